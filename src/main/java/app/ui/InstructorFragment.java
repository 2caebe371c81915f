/*
 * Shows one instructor's profile and lets the user search that instructor's courses. onCreateView
 * builds an InstructorBinding by looking up each required child. onViewCreated reads the teacher
 * id from the arguments and wires the search and clear buttons, and onResume asks the
 * CategoryViewModel to load the instructor before filling the name and picture. Searches go
 * through the SearchViewModel and return via showSearchResults or showError, which swap the search
 * and clear buttons and show or hide the shared course list. teacherId, the view models and the
 * view fields are set in onViewCreated, so the later callbacks depend on that step.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CourseClickListener;
import app.callbacks.CourseView;
import app.callbacks.SearchResultView;
import app.callbacks.TestSeriesView;
import app.cart.SearchEditorActionListener;
import app.cart.TextCheckUtils;
import logging.AppLogger;
import app.ui.listeners.CourseAdapter;
import utils.AppUtils;
import app.viewbinding.InstructorBinding;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.SearchViewModel;
import androidx.viewbinding.ViewBindings;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.InstructorDataItem;
import com.appx.core.model.ProductDataItem;
import com.appx.core.model.SearchRequestModel;
import com.appx.core.model.TestSeriesModel;
import com.bumptech.glide.Glide;
import com.wda.learning.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InstructorFragment extends BaseFragment implements CourseView, SearchResultView, CourseClickListener, TestSeriesView {

    /**
     * Passed as the int argument of every search request.
     */
    public static final int DEFAULT_INT = 0;
    public CategoryViewModel viewModel;
    public SearchViewModel searchViewModel;
    /**
     * Read from the Teacher_ID argument; it is passed both to the instructor load and to each
     * search request.
     */
    public String teacherId;
    public InstructorBinding binding;
    public TextView nameView, headlineView, featuresView;
    public CircleImageView pictureView;
    public RecyclerView courseRecycler;
    /**
     * Replaced by a new CourseAdapter each time a course list or search result is shown.
     */
    public CourseAdapter adapter;
    /**
     * Cached in onViewCreated and used as the context for toasts.
     */
    public Activity activity;

    public final void search() {
        // Blank text only shows a toast and sends no request.
        if (!TextCheckUtils.isBlank((EditText) binding.searchText)) {
            // The typed text and the teacher id go into the request, and the results come back to
            // this fragment through its SearchResultView methods.
            SearchRequestModel request = new SearchRequestModel(((EditText) binding.searchText).getText().toString(),
                    "Dashboard", "", "", "", DEFAULT_INT, this.teacherId);
            AppLogger.log(request.toString());
            searchViewModel.performSearch(this, request);
        } else {
            Toast.makeText(activity, getResources().getString(R.string.please_enter_text_to_search_), Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instructor, null, false);
        // id follows each lookup, so the exception names the first required child that is missing.
        // All twelve views must exist, and the root must be a ScrollView.
        int id = R.id.clear;
        FrameLayout clear = (FrameLayout) ViewBindings.findChildViewById(view, R.id.clear);
        if (clear != null) {
            id = R.id.course_recycler;
            RecyclerView courseList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.course_recycler);
            if (courseList != null) {
                id = R.id.course_search_layout;
                LinearLayout courseSearchLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.course_search_layout);
                if (courseSearchLayout != null) {
                    id = R.id.features;
                    TextView features = (TextView) ViewBindings.findChildViewById(view, R.id.features);
                    if (features != null) {
                        id = R.id.header;
                        ImageView header = (ImageView) ViewBindings.findChildViewById(view, R.id.header);
                        if (header != null) {
                            id = R.id.headline;
                            TextView headline = (TextView) ViewBindings.findChildViewById(view, R.id.headline);
                            if (headline != null) {
                                id = R.id.name;
                                TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                                if (name != null) {
                                    id = R.id.name_ll;
                                    LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.name_ll);
                                    if (nameLayout != null) {
                                        id = R.id.picture;
                                        CircleImageView picture = (CircleImageView) ViewBindings.findChildViewById(view, R.id.picture);
                                        if (picture != null) {
                                            id = R.id.plans;
                                            TextView plans = (TextView) ViewBindings.findChildViewById(view, R.id.plans);
                                            if (plans != null) {
                                                id = R.id.search;
                                                FrameLayout search = (FrameLayout) ViewBindings.findChildViewById(view, R.id.search);
                                                if (search != null) {
                                                    id = R.id.search_text;
                                                    EditText searchText = (EditText) ViewBindings.findChildViewById(view, R.id.search_text);
                                                    if (searchText != null) {
                                                        ScrollView root = (ScrollView) view;
                                                        binding = new InstructorBinding(root, clear, courseList,
                                                                courseSearchLayout, features, header, headline, name,
                                                                nameLayout, picture, plans, search, searchText);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // When the view goes away the CURRENT_INSTRUCTOR preference is overwritten with an empty
        // string. apply changes the in-memory value at once and writes to disk in the background.
        AppUtils.getPreferences(getContext()).edit().putString("CURRENT_INSTRUCTOR", "").apply();
        super.onDestroyView();
    }

    @Override
    public void onCourseSelected(CourseModel course) {
        // Course taps from the adapter are handed to the view model's openCourse.
        viewModel.openCourse(course);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadInstructor is given this fragment and the teacher id. The selected instructor is
        // read right after, so the views show whatever the view model holds at that moment.
        viewModel.loadInstructor(this, teacherId);
        InstructorDataItem instructor = viewModel.getSelectedInstructor();
        // A missing instructor is replaced by an empty item, so the text and image calls below
        // still have an object to read from.
        if (instructor == null) instructor = new InstructorDataItem();
        nameView.setText(instructor.getName());
        // Glide shows the app logo as the placeholder until the picture loads.
        Glide.with(getActivity()).load(instructor.getPicture()).placeholder(R.drawable.app_logo).into(pictureView);
        featuresView.setVisibility(View.GONE);
        headlineView.setVisibility(View.GONE);
        // The features text is made expandable, with 3 lines and the view_full_description string,
        // only when the text already in the view is longer than 200 characters.
        if (featuresView.getText().length() > 200) {
            AppUtils.makeExpandable(featuresView, 3, getString(R.string.view_full_description), true);
        }
    }

    /**
     * An error returns the header to its search state: the clear button is hidden, the search
     * button is shown, the message is toasted and the list is hidden.
     */
    @Override
    public void showError(String msg) {
        ((FrameLayout) binding.clear).setVisibility(View.GONE);
        ((FrameLayout) binding.search).setVisibility(View.VISIBLE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        courseRecycler.setVisibility(View.GONE);
    }

    @Override
    public void hideResults() {
        courseRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showCourseList(List<CourseModel> courses) {
        // Unlike showSearchResults, this leaves the list's visibility unchanged. Nested scrolling
        // is off so the list scrolls with the outer ScrollView, and up to 20 off-screen rows are
        // cached.
        courseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        courseRecycler.setHasFixedSize(true);
        courseRecycler.setNestedScrollingEnabled(false);
        courseRecycler.setItemViewCacheSize(20);
        adapter = new CourseAdapter(getActivity(), this, courses, false, false);
        courseRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResults(List<CourseModel> sr) {
        ((FrameLayout) binding.clear).setVisibility(View.VISIBLE);
        ((FrameLayout) binding.search).setVisibility(View.GONE);
        // Any result, even an empty one, switches the header to the clear button first; an empty
        // or null list then only toasts and hides the list.
        if (AppUtils.isNullOrEmpty(sr)) {
            Toast.makeText(activity, "No Results Found", Toast.LENGTH_SHORT).show();
            courseRecycler.setVisibility(View.GONE);
        } else {
            courseRecycler.setVisibility(View.VISIBLE);
            courseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            courseRecycler.setHasFixedSize(true);
            courseRecycler.setNestedScrollingEnabled(false);
            courseRecycler.setItemViewCacheSize(20);
            adapter = new CourseAdapter(getActivity(), this, sr, false, false);
            courseRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments; with no arguments this call throws.
        this.teacherId = getArguments().getString("Teacher_ID");
        this.activity = getActivity();
        courseRecycler = view.findViewById(R.id.course_recycler);
        viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // These fields point at the same views the binding holds, looked up again by id.
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.pictureView = (CircleImageView) view.findViewById(R.id.picture);
        this.headlineView = (TextView) view.findViewById(R.id.headline);
        TextView durationView = view.findViewById(R.id.duration);
        this.featuresView = (TextView) view.findViewById(R.id.features);
        SharedPreferences loginPreferences = getContext().getSharedPreferences("login-check", Context.MODE_PRIVATE);
        SharedPreferences.Editor loginPreferencesEditor = loginPreferences.edit();
        // The course search layout starts hidden. The clear button then restores the search
        // button, empties the text and hides the list, undoing what showSearchResults did.
        binding.courseSearchLayout.setVisibility(View.GONE);
        ((FrameLayout) binding.clear).setOnClickListener(v -> {
            ((FrameLayout) binding.clear).setVisibility(View.GONE);
            ((FrameLayout) binding.search).setVisibility(View.VISIBLE);
            ((EditText) binding.searchText).setText("");
            courseRecycler.setVisibility(View.GONE);
        });
        ((EditText) binding.searchText).setOnEditorActionListener(new SearchEditorActionListener(this));
        ((FrameLayout) binding.search).setOnClickListener(v -> search());
    }

    /**
     * The remaining callbacks come from the implemented interfaces and do nothing here; course
     * lists reach the screen only through showCourseList and showSearchResults.
     */
    @Override
    public void onFetchFailed() {}

    @Override
    public void onFetchStarted() {}

    @Override public void onDiscountLoaded(DiscountModel d) {}
    @Override public void onDataChanged() {}
    @Override public void onNoData() {}
    @Override public void onLoadingChanged(boolean f) {}
    @Override public void onCoursesLoaded(List<CourseModel> d) {}
    @Override public void onCourseAction(CourseModel c) {}
    @Override public void onRefresh() {}
    @Override public void onProductsLoaded(List<ProductDataItem> d) {}
    @Override public void onRecordsLoaded(List<AllRecordModel> s) {}
    @Override public void onTestSeriesClicked(TestSeriesModel t) {}
    @Override public void onYoutubeClassesLoaded(List<AllRecordYoutubeClassModel> r) {}
    @Override public void onTestSeriesLoaded(List<TestSeriesModel> t) {}
    @Override public void onSearchCleared() {}
    @Override public void onTabSelected() {}
    @Override public void onPageChanged() {}
}
