/*
 * Handles the timetable request for TimeTableVideoFragment. On a failed status, the error body is
 * parsed as JSON and its "message" string goes to showError; a network failure shows the app's
 * server-not-responding text. On success, the fragment filters the list down to active videos. The
 * refresh spinner then stops, the no-network view hides, the empty-state view shows only if
 * nothing is left, and the list gets a new LiveAdapter.
 */
package viewmodel;

import android.view.View;

import com.appx.core.model.ListResponse;
import com.appx.core.model.LiveVideoModel;
import com.google.gson.JsonParser;
import com.wda.learning.R;

import java.util.List;

import app.ui.TimeTableVideoFragment;
import app.ui.listeners.LiveAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the timetable's active classes (or that there are none), or the server's error message.
 */
public class TimeTableResponseCallback implements Callback<ListResponse<LiveVideoModel>> {
    private final TimeTableViewModel viewModel;
    private final TimeTableVideoFragment fragment;

    public TimeTableResponseCallback(TimeTableViewModel viewModel, TimeTableVideoFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ListResponse<LiveVideoModel>> call, Response<ListResponse<LiveVideoModel>> response) {
        if (!response.isSuccessful()) {
            fragment.showError(JsonParser.parseReader(response.errorBody().charStream()).getAsJsonObject().get("message").getAsString());
            return;
        }
        List<LiveVideoModel> videos = fragment.filterActiveVideos(response.body().getData());
        fragment.binding.timetableSwipeRefresh.setRefreshing(false);
        fragment.binding.noNetwork.noNetworkLayout.setVisibility(View.GONE);
        // If the server returns three videos and none is active, videos is empty, so the no-class
        // layout shows while the list stays visible but empty.
        fragment.binding.noLiveClassLayout.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.binding.timetableList.setVisibility(View.VISIBLE);
        fragment.binding.timetableList.setAdapter(new LiveAdapter(fragment.activity, videos, fragment));
    }

    @Override
    public void onFailure(Call<ListResponse<LiveVideoModel>> call, Throwable t) {
        fragment.showError(viewModel.application.getString(R.string.server_not_responding));
    }
}
