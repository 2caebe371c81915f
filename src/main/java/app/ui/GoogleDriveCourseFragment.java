/*
 * Shows the Google Drive courses of one category. It reads "sub_category" and "category" from the
 * fragment arguments and starts a GoogleDriveCourseLoader off the main thread against an
 * activity-scoped CategoryViewModel. It then hands the view model's courseList updates to a
 * SubCategoryCourseObserver. A selected course is stored as JSON through the view model's
 * preferences editor.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.GoogleDriveCourseModel;
import com.google.gson.Gson;
import com.wda.learning.R;
import com.wda.learning.R.id;

import listeners.GoogleDriveCourseListener;
import observers.SubCategoryCourseObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;
import app.viewmodel.CategoryViewModel;
import viewmodel.GoogleDriveCourseLoader;

import java.util.List;

public class GoogleDriveCourseFragment extends BaseFragment implements GoogleDriveCourseListener {

    public RecyclerView recyclerView;
    public CategoryViewModel viewModel;

    public LinearLayout noNetworkLayout;
    public String category = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_sub_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(id.recycler);

        // Because the provider is tied to the activity, every fragment of that activity gets the
        // same CategoryViewModel instance and the same courseList.
        viewModel = new ViewModelProvider(requireActivity()).get(CategoryViewModel.class);

        noNetworkLayout = view.findViewById(id.no_network_layout);

        // getArguments() must be non-null here; a fragment created without arguments stops at this
        // line.
        String parentCategory = getArguments().getString("sub_category");
        category = getArguments().getString("category");

        // runs the course loader for this category on the given scheduler
        new ObservableFromCallable<>(new GoogleDriveCourseLoader(viewModel, category, 2)).subscribeOn(Schedulers.io()).subscribe();

        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed
        // and resume with a new observer when it is recreated.
        viewModel.courseList.observe(getViewLifecycleOwner(), new SubCategoryCourseObserver(this, parentCategory));

    }

    @Override
    public void onCoursesLoaded(List<GoogleDriveCourseModel> courses) {
    }

    @Override
    public void onCourseSelected(GoogleDriveCourseModel course) {
        // The course is stored as its full Gson JSON under a fixed key. commit() writes
        // synchronously, so the value is stored once this method returns.
        viewModel.editor.putString("SELECTED_GOOGLE_DRIVE_COURSE", new Gson().toJson(course));
        viewModel.editor.commit();
    }

    @Override
    public void showNoNetwork() {
        // The list is hidden and the no-network layout shown; nothing in this class switches them
        // back.
        recyclerView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
