/*
 * Shows a list of course categories and, below it, sub-category pages. On view creation it starts
 * a category fetch if online, or logs and shows a no-connection toast if offline. It then fills
 * the list at once from a JSON copy cached in shared preferences, and swaps in a new adapter each
 * time the view model's categories LiveData emits. Swipe-to-refresh, the sub-category observer and
 * the drive-list observer are all CourseListCallback instances told apart by a mode number.
 * loadCourseList runs last, after every observer is attached.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.model.CourseCategoryItem;
import com.wda.learning.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.adapter.CourseCategoryAdapter;
import adapter.MessageUtils;
import com.google.gson.Gson;
import logging.AppLogger;
import utils.AppUtils;
import app.viewmodel.CategoryListCallback;
import app.viewmodel.CategoryViewModel;

public class CourseCategoryFragment extends BaseFragment implements CourseCategoryAdapter.CategoryClickListener {
    /**
     * Cleared on every view creation; nothing in this class adds to it.
     */
    public List<String> categoryNames = new ArrayList<>();
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached; both adapters are built with it.
     */
    public Context context;
    public RecyclerView categoryList;
    public List<CourseCategoryItem> categories = new ArrayList<>();
    public CategoryViewModel viewModel;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager viewPager;
    // The category whose sub-categories show as tabs; null for every category.
    public String courseId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_category_fragment, container, false);
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the fragment from holding a detached context.
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList = view.findViewById(R.id.course_category_rv);
        CategoryViewModel categoryViewModel = viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        // The fetch result is handled by CategoryListCallback, which stores it. This screen shows the
        // cached list below at once, then the fresh one when it comes (observed at the end).
        if (AppUtils.isOnline(categoryViewModel.application))
            categoryViewModel.api.fetchCategories().enqueue(new CategoryListCallback(categoryViewModel));
        else {
            AppLogger.log("fetchCategories No Network");
            Application application = categoryViewModel.application;
            MessageUtils.show(application, R.string.no_connection, application, Toast.LENGTH_SHORT);
        }

        // Generic list type, so Gson can rebuild the cached JSON as a list of category items.
        Type type = new CourseCategoryListType(this).getType();
        categories = new ArrayList<>();
        // An absent key yields "", which Gson's fromJson turns into null rather than an empty
        // list.
        String jsonData = AppUtils.getSharedPreferences(getContext()).getString("ALL_GD_CATEGORIES_LIST", "");
        categories = new Gson().fromJson(jsonData, type);
        // Covers that null case, so the adapter below always gets a list, possibly empty.
        if (categories == null) {
            categories = new ArrayList<>();
        }

        categoryNames.clear();
        CourseCategoryAdapter courseCategoryAdapter = new CourseCategoryAdapter(context, categories, this);

        categoryList.setLayoutManager(new LinearLayoutManager(context));
        categoryList.setHasFixedSize(true);
        categoryList.setAdapter(courseCategoryAdapter);
        // Each emission builds a new adapter instead of updating the first one, so the cached list
        // is fully replaced by the fresh one.
        viewModel.categories.observe(getViewLifecycleOwner(), fresh -> categoryList.setAdapter(new CourseCategoryAdapter(context, fresh, this)));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        viewPager = view.findViewById(R.id.sub_category_pager);
        // Mode 0 is shared by the refresh gesture and the sub-category observer; mode 1 handles
        // the drive list.
        swipeRefreshLayout.setOnRefreshListener(new CourseListCallback(this, 0));
        viewModel.subCategories.observe(getViewLifecycleOwner(), new CourseListCallback(this, 0));
        viewModel.googleDriveList.observe(getViewLifecycleOwner(), new CourseListCallback(this, 1));
        viewModel.loadCourseList(courseId);
    }
}
