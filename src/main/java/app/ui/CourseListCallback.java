package app.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.CourseSubCategoryResponse;
import com.appx.core.model.GoogleDriveCourseListResponse;

import java.util.Objects;

import app.ui.listeners.SubCategoryPagerAdapter;
import app.viewmodel.CategoryViewModel;

/**
 * Handles swipe refresh and acts as the observer for two LiveData values, chosen by mode. Mode 1
 * is the Google Drive list; any other mode is the sub-category response.
 */
public final class CourseListCallback implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final int mode;
    public final CourseCategoryFragment fragment;

    public CourseListCallback(CourseCategoryFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        CategoryViewModel categoryViewModel = this.fragment.viewModel;
        // If courseList still holds no value right after this call, the load is requested a second
        // time.
        categoryViewModel.loadCourseList(null);
        if (categoryViewModel.courseList.getValue() == null) {
            categoryViewModel.loadCourseList(null);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.mode) {
            case 1:
                CourseCategoryFragment courseCategoryFragment = this.fragment;
                GoogleDriveCourseListResponse googleDriveCourseListResponse = (GoogleDriveCourseListResponse) obj;
                // Only the refresh indicator is stopped here.
                courseCategoryFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                CourseCategoryFragment courseCategoryFragment2 = this.fragment;
                CourseSubCategoryResponse courseSubCategoryResponse = (CourseSubCategoryResponse) obj;
                int i2 = CourseCategoryFragment.DEFAULT_VALUE;
                Objects.requireNonNull(courseCategoryFragment2);
                // A null response leaves the current pager adapter in place.
                if (courseSubCategoryResponse != null) {
                    SubCategoryPagerAdapter pagerAdapter = new SubCategoryPagerAdapter(courseCategoryFragment2.getChildFragmentManager(), courseSubCategoryResponse.getTypes(), courseCategoryFragment2.courseId, Boolean.TRUE);
                    courseCategoryFragment2.viewPager.setAdapter(pagerAdapter);
                    return;
                }
                return;
        }
    }
}
