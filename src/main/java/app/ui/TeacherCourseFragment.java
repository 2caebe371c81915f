/*
 * Lists one teacher's paid courses. onCreateView first renders a list cached as JSON in shared
 * preferences, then asks the view model to fetch fresh data. The result arrives through this
 * fragment's listener methods, onCoursesLoaded or onNetworkError. Fetching repeats on every
 * onResume and every swipe. Selecting a course stores it as JSON under SELECTED_TEACHER_COURSE.
 * The teacher id is set only by the one-argument constructor, so it stays null if the empty
 * constructor is used.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.TeacherDetailsActivity;
import com.appx.core.model.TeacherPaidCourseModel;
import com.google.gson.Gson;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.TeacherCourseAdapter;
import callbacks.TeacherCourseListener;
import app.viewmodel.CategoryViewModel;
import viewmodels.TeacherCourseListTypeToken;

/**
 * A simple {@link Fragment} subclass.
 */
public class TeacherCourseFragment extends BaseFragment implements TeacherCourseListener {
	
	public RecyclerView recycler;
    public String teacherId;
    public CategoryViewModel viewModel;
    public LinearLayout noCourseLayout, noNetworkLayout;
    public TeacherCourseAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public TeacherCourseFragment self;
    public TeacherCourseListener listener;

    public TeacherCourseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so on first display the courses are requested twice: once from
        // onCreateView and once here.
        viewModel.fetchTeacherCourses(listener, teacherId);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teacher_course, container, false);
        self = this;
        listener = this;
        refreshLayout = view.findViewById(R.id.swipe_layout);
        // The layout also holds a main section; this screen hides it and shows only the teacher
        // section.
        view.findViewById(R.id.main_layout).setVisibility(View.GONE);
        view.findViewById(R.id.teacher_layout).setVisibility(View.VISIBLE);

        noCourseLayout = view.findViewById(R.id.no_course_layout);
        viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        viewModel.fetchTeacherCourses(listener, teacherId);
        recycler = view.findViewById(R.id.course_list);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        // Show the course list cached in preferences until the fresh one arrives
        viewModel.courseListType = new TeacherCourseListTypeToken().getType();
        // When nothing usable is cached, the parse can yield null, which is replaced by an empty
        // list so the no-course layout is shown.
        List<TeacherPaidCourseModel> paidCourse = new Gson().fromJson(viewModel.sharedPreferences.getString("TEACHER_ALL_COURSE_LIST", ""), viewModel.courseListType);
        if (paidCourse == null){
            paidCourse = new ArrayList<>();
        }
        // Called directly to render the cached list; this also stops any refresh spinner.
        onCoursesLoaded(paidCourse);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				viewModel.fetchTeacherCourses(listener, teacherId);
            }
        });
        return view;
    }

    @SuppressLint({"ValidFragment"})
    public TeacherCourseFragment(String teacherId) {
		this.teacherId = teacherId;
	}

	@Override
	public void onCourseSelected(TeacherPaidCourseModel course) {
		viewModel.editor.putString("SELECTED_TEACHER_COURSE", new Gson().toJson(course));
		// commit() writes synchronously, so the selected course is stored before this method
		// returns.
		viewModel.editor.commit();
	}

	@Override
	public void onCoursesLoaded(List<TeacherPaidCourseModel> courses) {
		refreshLayout.setRefreshing(false);
		// An empty list shows the no-course layout but leaves the no-network layout's visibility
		// as it was.
		if(courses.isEmpty()) {
			recycler.setVisibility(View.GONE);
			noCourseLayout.setVisibility(View.VISIBLE);
		}else{
			recycler.setVisibility(View.VISIBLE);
			noCourseLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			// Casts the host activity to TeacherDetailsActivity, so hosting this fragment anywhere
			// else throws ClassCastException. The adapter and layout manager are rebuilt on every
			// load.
			adapter = new TeacherCourseAdapter(getActivity(), self,courses,false,true,(TeacherDetailsActivity) getActivity());
			recycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
			recycler.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetworkError() {
		refreshLayout.setRefreshing(false);
		recycler.setVisibility(View.GONE);
		// Only the list is hidden here; the no-course layout keeps whatever visibility it had.
		noNetworkLayout.setVisibility(View.VISIBLE);
	}
}
