/*
 * Loads current-affairs entries from the API, keeps only the daily ones and shows them in a list,
 * or a status message when there is nothing to show. onViewCreated binds the views and starts
 * loadDailyData, which swipe-to-refresh also re-runs. The Retrofit callback fills dailyModels,
 * builds a CaAdapter and registers this fragment as its listener, so taps arrive in onItemClick.
 * onItemClick opens PDF links in a viewer activity and any other link in a web view fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listeners.CaAdapter;
import adapter.MessageUtils;
import api.ApiClient;
import helpers.FragmentUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.model.CaModel;
import com.appx.core.model.CaResponse;
import com.wda.learning.R;
import com.wda.learning.R.id;
import com.wda.learning.R.string;

import java.util.ArrayList;
import java.util.List;

public class DailyCaFragment extends BaseFragment implements CaAdapter.CaItemListener {

    public RecyclerView recyclerView;
    public CaAdapter adapter;
    public TextView noInternetView, noDataView;
    public SwipeRefreshLayout refreshLayout;
    public List<CaModel> dailyModels;
    public Activity activity;
    public DailyCaFragment self;
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These fields are read by loadDailyData and its callback, so they must be set before the
        // first load below.
        activity = getActivity();
        self = this;
        resources = activity.getResources();
        recyclerView = view.findViewById(id.daily_rcv);
        recyclerView.setHasFixedSize(true);
        noInternetView = view.findViewById(id.dailyNoInternet);
        noDataView = view.findViewById(id.dailyNoData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = view.findViewById(id.dailyRefresh);
        // The first load runs as soon as the view exists; the refresh listener only re-runs the
        // same method on a pull-down gesture.
        loadDailyData();
        refreshLayout.setOnRefreshListener(() -> loadDailyData());
    }

    public final void loadDailyData() {
        // "connectivity" is the ConnectivityManager service name. A null active network info is
        // treated as offline and takes the else branch, showing the no-internet text without
        // making a request.
        Boolean isConnected = Boolean.valueOf(((ConnectivityManager) activity
                .getSystemService("connectivity")).getActiveNetworkInfo() != null);
        if (isConnected) {
            refreshLayout.setRefreshing(true);
            // While the request runs, noDataView doubles as a "please wait" label and the list is
            // hidden.
            noDataView.setText(resources.getString(string.please_wait_));
            recyclerView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            // A new list on each load keeps a refresh from appending a second copy of entries that
            // are already shown.
            dailyModels = new ArrayList<>();
            // The "-1" argument is passed as is. The request is asynchronous, so both callback
            // methods below update the views later, on the main thread under Retrofit's Android
            // defaults.
            ApiClient.getInstance().getApi().getCurrentAffairs("-1").enqueue(new Callback<CaResponse>() {
                @Override
                public void onResponse(Call<CaResponse> call, Response<CaResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            for (CaModel dailyModel : response.body().getData()) {
                                // getType() is a string parsed as an integer. An entry with type
                                // "1" is kept and one with type "2" is skipped, so a response with
                                // only non-daily entries ends in showNoData.
                                if (Integer.parseInt(dailyModel.getType()) == 1) {
                                    dailyModels.add(dailyModel);
                                }
                            }
                            if (!AppUtils.isEmptyList(dailyModels)) {
                                // Each successful load builds a new adapter over the new list
                                // instead of updating the old one.
                                adapter = new CaAdapter(activity, dailyModels, "Daily", getActivity());
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                noDataView.setVisibility(View.GONE);
                                noInternetView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Taps on items are routed to onItemClick through this listener.
                                adapter.listener = self;
                            } else {
                                showNoData(DailyCaFragment.this);
                            }
                        } else {
                            showNoData(DailyCaFragment.this);
                        }
                    } else if (401 == response.raw().code()) {
                        MessageUtils.showToast(activity, string.session_timeout, activity, Toast.LENGTH_SHORT);
                        logout();
                    } else {
                        noDataView.setText(resources.getString(string.no_response_from_server));
                        noDataView.setVisibility(View.VISIBLE);
                        noInternetView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Reached after every onResponse branch, so the refresh spinner stops whatever
                    // the outcome.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<CaResponse> call, Throwable throwable) {
                    // A network or parsing failure ends here rather than in onResponse, so the
                    // text says the server is not responding.
                    refreshLayout.setRefreshing(false);
                    noDataView.setText(resources.getString(string.server_not_responding));
                    noDataView.setVisibility(View.VISIBLE);
                    noInternetView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
            noInternetView.setText(resources.getString(string.no_internet_));
            noDataView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * It is static and takes the fragment explicitly so the anonymous callback can call it. It
     * shows the no-data text and hides the other two views.
     */
    public static void showNoData(DailyCaFragment fragment) {
        fragment.noDataView.setText(fragment.resources.getString(string.no_data_available));
        fragment.noDataView.setVisibility(View.VISIBLE);
        fragment.noInternetView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(CaModel model) {
        // The check is a case-sensitive suffix test. For example, "notes.pdf" opens
        // PdfViewerActivity with the url, the title and a "1" save flag, while "page.html" or
        // "notes.PDF" is shown in a WebViewFragment placed in the coordinator container.
        if (model.getPdfLink().endsWith(".pdf")) {
            Intent intent = new Intent(activity, PdfViewerActivity.class);
            intent.putExtra("url", model.getPdfLink());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("save_flag", "1");
            startActivity(intent);
        } else
            FragmentUtils.showFragment(activity, id.coordinator, WebViewFragment.newInstance(model.getPdfLink()), "WebViewFragment");
    }
}
