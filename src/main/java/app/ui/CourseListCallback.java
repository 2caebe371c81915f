/*
 * Serves a course category fragment in two roles, picked by mode. As a swipe-refresh listener, it
 * reloads the course list through the fragment's view model. As a LiveData observer in mode 1, an
 * emitted value only stops the refresh spinner. In any other mode, the value is read as a
 * sub-category response and becomes a pager adapter for the fragment's view pager.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.CourseSubCategoryResponse;

import app.ui.listeners.SubCategoryPagerAdapter;
import app.viewmodel.CategoryViewModel;

public final class CourseListCallback implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final int mode;
    public final CourseCategoryFragment fragment;

    public CourseListCallback(CourseCategoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        CategoryViewModel categoryViewModel = this.fragment.viewModel;
        categoryViewModel.loadCourseList(null);
        // A second load is requested only when the course list LiveData still holds no value right
        // after the first request.
        if (categoryViewModel.courseList.getValue() == null) {
            categoryViewModel.loadCourseList(null);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.mode) {
            case 1:
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                // The cast assumes that outside mode 1 this observer is attached to data emitting
                // CourseSubCategoryResponse; any other type throws ClassCastException. A null
                // value leaves the current pager adapter untouched.
                CourseSubCategoryResponse courseSubCategoryResponse = (CourseSubCategoryResponse) obj;
                if (courseSubCategoryResponse != null) {
                    SubCategoryPagerAdapter pagerAdapter = new SubCategoryPagerAdapter(fragment.getChildFragmentManager(), courseSubCategoryResponse.getTypes(), fragment.courseId, Boolean.TRUE);
                    fragment.viewPager.setAdapter(pagerAdapter);
                    return;
                }
                return;
        }
    }
}
