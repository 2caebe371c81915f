/*
 * Shows special exam items from the course API in a RecyclerView and opens the video player for a
 * tapped item. onViewCreated builds the adapter, requests the first page, then registers a
 * load-more listener and the fragment itself as click handler. Each successful non-empty response
 * appends its items to the adapter, while a static list shared by every instance is refilled with
 * only the latest page. A 401 response shows a session timeout message and logs out.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.activity.YoutubePlayerActivity;
import com.appx.core.model.EPSpecialResponse;
import com.appx.core.model.ExamSpecialModel;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import adapters.ExamAdapter;
import adapters.ExamClickListener;
import adapter.MessageUtils;
import api.ApiClient;
import bindings.FragmentLiveBinding;
import logging.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodels.ExamViewModel;

public class CurrentAffairsFragment extends BaseFragment implements ExamClickListener {

    public FragmentLiveBinding binding;
    public Activity activity;
    public ExamAdapter adapter;
    public ExamViewModel viewModel;
    public RelativeLayout noDataLayout;
    /**
     * Replaced by each successful response's data list, never accumulated.
     */
    public List<ExamSpecialModel> fetchedItems = new ArrayList<>();
    public static List<ExamSpecialModel> sharedExamList = new ArrayList<>();

    /**
     * Total reported by the server as a string; a non-numeric value throws NumberFormatException
     * inside onResponse.
     */
    public int totalCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        viewModel = new ViewModelProvider(this).get(ExamViewModel.class);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        TextView noDataText = view.findViewById(R.id.no_data_text);
        adapter = new ExamAdapter(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        requireContext().getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
        // Offset 0 requests the first page; the offset is sent as a string.
        loadExams(0);
        adapter.loadMoreListener = new VideoLoadMoreListener(this);
        adapter.clickListener = this;
    }

    /**
     * Shows the progress bar and enqueues an asynchronous request for the page at start; both
     * callbacks hide the bar again.
     */
    public final void loadExams(int start) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getCourseApi().getSpecialExams(String.valueOf(start)).enqueue(new Callback<EPSpecialResponse>() {
            @Override
            public void onResponse(Call<EPSpecialResponse> call, Response<EPSpecialResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        totalCount = Integer.parseInt(response.body().getTotal());
                        fetchedItems = response.body().getData();
                        // An empty page leaves the adapter and empty-state layout untouched,
                        // though isLoading is still reset below.
                        if (fetchedItems.size() > 0) {

                            sharedExamList.clear();

                            sharedExamList.addAll(fetchedItems);

                            // At least one item was just copied, so this hides the empty-state
                            // layout.
                            if (sharedExamList.size() <= 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            binding.recyclerView.getRecycledViewPool().clear();

                            // Appends instead of replacing, so pages accumulate: two pages of 10
                            // items leave 20 in the adapter.
                            adapter.items.addAll(sharedExamList);
                            adapter.notifyDataSetChanged();

                        }
                        // Reset only on status 200; a non-200 body or a missing body leaves
                        // isLoading unchanged.
                        adapter.isLoading = false;
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no parsed body, the raw HTTP message is shown instead.
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_SHORT).show();
                }

                // A 401 triggers the session-timeout message and logout regardless of which branch
                // ran above.
                if (401 == response.raw().code()) {
                    MessageUtils.showMessage(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                    logout();
                }

            }

            @Override
            public void onFailure(Call<EPSpecialResponse> call, Throwable t) {
                // On a network or conversion failure the toast is skipped once the fragment has no
                // activity, but the error is always logged.
                binding.progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(requireContext(), getActivity().getResources().getString(R.string.something_went_wrong_), Toast.LENGTH_SHORT).show();
                }
                AppLogger.logError(t, "onFailure: ");
            }
        });

    }

    @Override
    public void onVideoClicked(ExamSpecialModel item) {

        // The item id is parsed to an int; a non-numeric id throws before the player opens.
        viewModel.trackEvent(Integer.parseInt(item.getId()), 6, "Viewed");

        Intent intent = new Intent(requireActivity(), YoutubePlayerActivity.class);
        intent.putExtra("url", item.getLink());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("is_notification", false);
        intent.putExtra("is_current_affair", true);
        startActivity(intent);
    }
}
