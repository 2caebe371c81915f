/*
 * Shows a timetable list with pull-to-refresh, a no-network panel and a no-live-class panel.
 * onCreateView builds FragmentTimeTableVideoBinding by looking up each required child in turn,
 * failing with the first missing view's name. It then creates both view models, stores the
 * activity and a self reference, registers a TimeTableRefreshListener and calls secureWindow. Each
 * onResume calls refresh. refresh requests the timetable through the view model's api and hands
 * the reply to a TimeTableResponseCallback with this fragment as listener, or reports NO_NETWORK
 * when offline. The callback methods show errors, check the screenshot setting and store a
 * selected live video or record as JSON.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.LiveVideoModel;
import com.wda.learning.R;

import binding.NoNetworkLayoutBinding;
import databinding.FragmentTimeTableVideoBinding;
import com.google.gson.Gson;
import listener.LiveVideoCallback;
import listener.RecordCallback;
import logging.AppLogger;
import utils.AppUtils;
import viewmodel.BaseViewModel;
import viewmodel.LiveVideoViewModel;
import viewmodel.TimeTableResponseCallback;
import viewmodel.TimeTableViewModel;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeTableVideoFragment extends BaseFragment implements LiveVideoCallback, RecordCallback {

    public FragmentTimeTableVideoBinding binding;
    public LiveVideoViewModel liveVideoViewModel;
    public TimeTableViewModel timeTableViewModel;
    public Activity activity;
    public Dialog loadingDialog;
    /**
     * Self reference handed to the view models as their listener and callback target.
     */
    public TimeTableVideoFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_table_video, container, false);
        // missingId tracks the id being looked up, so the exception below names the first view
        // that is absent.
        int missingId = R.id.no_live_class_layout;
        RelativeLayout noLiveClassLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.no_live_class_layout);
        if (noLiveClassLayout != null) {
            missingId = R.id.no_live_course_image;
            ImageView noLiveCourseImage = (ImageView) ViewBindings.findChildViewById(view, R.id.no_live_course_image);
            if (noLiveCourseImage != null) {
                missingId = R.id.no_network;
                View noNetworkView = ViewBindings.findChildViewById(view, R.id.no_network);
                if (noNetworkView != null) {
                    // no_network is an included layout, so it gets its own binding for the views
                    // inside it.
                    NoNetworkLayoutBinding noNetwork = NoNetworkLayoutBinding.bind(noNetworkView);
                    missingId = R.id.timetable_list;
                    RecyclerView timetableList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.timetable_list);
                    if (timetableList != null) {
                        missingId = R.id.timetable_swipe_refresh;
                        SwipeRefreshLayout timetableSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.timetable_swipe_refresh);
                        if (timetableSwipeRefresh != null) {
                            binding = new FragmentTimeTableVideoBinding((LinearLayout) view, noLiveClassLayout, noLiveCourseImage, noNetwork, timetableList, timetableSwipeRefresh, 1);
                            // Created here so they exist before refresh runs, because onResume
                            // always follows onCreateView.
                            timeTableViewModel = new ViewModelProvider(this).get(TimeTableViewModel.class);
                            liveVideoViewModel = new ViewModelProvider(this).get(LiveVideoViewModel.class);
                            activity = getActivity();
                            fragment = this;
                            // Built against the activity but not shown here.
                            loadingDialog = new Dialog(activity);
                            binding.timetableSwipeRefresh.setOnRefreshListener(new TimeTableRefreshListener(this));
                            liveVideoViewModel.secureWindow(fragment);

                            // Both binding variants share the same root view.
                            LinearLayout root;
                            switch (binding.variant) {
                                case 0:
                                    root = binding.rootView;
                                    break;
                                default:
                                    root = binding.rootView;
                                    break;
                            }
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId makes the message
        // readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including the first time it appears.
        refresh();
    }

    public void refresh() {
        TimeTableViewModel viewModel = timeTableViewModel;
        TimeTableVideoFragment listener = fragment;
        AppLogger.log("fetchTimeTable");
        // Connectivity is checked with the view model's application context, so this check does
        // not depend on the activity.
        if (AppUtils.isNetworkConnected(viewModel.application)) {
            HashMap<String, String> params = new HashMap<>();
            // The request parameters are the logged-in user's id from the view model's login
            // manager and type "1".
            params.put("userid", viewModel.loginManager.getUserId());
            params.put("type", "1");
            viewModel.api.getTimeTable(params).enqueue(new TimeTableResponseCallback(viewModel, listener));
        } else {
            // Offline, no request is sent; the view model's error handler is given the listener
            // and the NO_NETWORK code.
            viewModel.handleError(listener, BaseViewModel.NO_NETWORK);
        }
    }

    @Override
    public void showError(String message) {
        // Stops the spinner and shows the message in the no-network panel, hiding both the list
        // and the no-live-class layout.
        binding.timetableSwipeRefresh.setRefreshing(false);
        ((LinearLayout) binding.noNetwork.noNetworkLayout).setVisibility(View.VISIBLE);
        ((TextView) binding.noNetwork.noNetworkText).setText(message);
        binding.timetableList.setVisibility(View.GONE);
        binding.noLiveClassLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isScreenshotAllowed() {
        Window window = activity.getWindow();
        int currentFlags = window.getAttributes().flags;
        // True only when the ACTIVATE_SCREENSHOT preference is false and FLAG_SECURE is clear on
        // the window. For example, a set FLAG_SECURE or a true preference each makes it false.
        return !prefs.getBoolean("ACTIVATE_SCREENSHOT", false) && (currentFlags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    @Override
    public void saveSelectedLiveVideo(LiveVideoModel model) {
        BaseViewModel viewModel = liveVideoViewModel;
        // The model is stored as Gson JSON under a fixed key, replacing any earlier selection.
        // commit writes synchronously, and its result is not checked.
        viewModel.editor.putString("SELECTED_LIVE_VIDEO_MODEL", new Gson().toJson(model));
        viewModel.editor.commit();
    }

    @Override
    public void saveSelectedRecord(AllRecordModel model) {
        BaseViewModel viewModel = liveVideoViewModel;
        // Follows the same pattern as saveSelectedLiveVideo but with its own key, so a selected
        // record and a selected live video are kept side by side.
        viewModel.editor.putString("SELECTED_RECORD_VIDEO", new Gson().toJson(model));
        viewModel.editor.commit();
    }

    /**
     * Keeps, in their original order, the videos whose app status is anything but "0": statuses
     * "1", "0", "2" keep the first and third. Each model must have a non-null status, since equals
     * is called on it.
     */
    public final List<LiveVideoModel> filterActiveVideos(List<LiveVideoModel> videoModels) {
        List<LiveVideoModel> filteredVideos = new ArrayList<>();
        for (LiveVideoModel videoModel : videoModels) {
            if (!videoModel.getAppStatus().equals("0")) {
                filteredVideos.add(videoModel);
            }
        }
        return filteredVideos;
    }
}
