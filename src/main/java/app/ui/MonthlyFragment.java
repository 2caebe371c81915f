/*
 * Shows current-affairs entries of type 2 and opens each one in either a PDF viewer or a web view.
 * onViewCreated binds the views and calls loadMonthlyCourses. That method checks connectivity,
 * fetches the whole list with "-1", keeps the type-2 items, and switches between the recycler, a
 * no-data text and a no-internet text so that exactly one is visible. A swipe reloads through a
 * listener given this fragment, and the adapter reports taps back through onItemClick.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.model.CaModel;
import com.appx.core.model.CaResponse;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.ui.listeners.CaAdapter;
import adapter.MessageUtils;
import helpers.FragmentUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

public class MonthlyFragment extends BaseFragment implements CaAdapter.CaItemListener {
    /**
     * Holds this fragment so the anonymous network callback can register it as the adapter's
     * listener; set in onViewCreated.
     */
    public MonthlyFragment self;
    /**
     * Replaced by a new list on every load, so a reload never appends to items from an earlier
     * one.
     */
    public List<CaModel> monthlyList;
    public Activity activity;
    public RecyclerView recycler;
    public TextView noDataText, noInternetText;
    public SwipeRefreshLayout refreshLayout;
    public Resources resources;
    public CaAdapter adapter;

    // Show no data layout
    public static void showNoData(MonthlyFragment fragment) {
        // Static and taking the fragment explicitly, so the anonymous callback can call it as
        // showNoData(MonthlyFragment.this).
        fragment.noDataText.setText(fragment.resources.getString(R.string.no_data_available));
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.noInternetText.setVisibility(View.GONE);
        fragment.recycler.setVisibility(View.GONE);
    }

    public final void loadMonthlyCourses() {
        // A non-null active network only means some network is up, not that the server is
        // reachable; unreachable servers end in onFailure.
        if (Boolean.valueOf(((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null)) {

            refreshLayout.setRefreshing(true);
            noDataText.setText(resources.getString(R.string.please_wait_));
            recycler.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            monthlyList = new ArrayList<>();

            // Network call
            ApiClient.getInstance().getApiService().getCaList("-1").enqueue(new Callback<CaResponse>() {
                @Override
                public void onResponse(Call<CaResponse> call, Response<CaResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            for (CaModel c : response.body().getData()){
                                // The type string is parsed as an integer, so a non-numeric type
                                // throws NumberFormatException inside the callback. Only type 2 is
                                // kept; for example, types "1", "2", "2" yield two items.
                                if (Integer.parseInt(c.getType()) == 2){
                                    monthlyList.add(c);
                                }
                            }
                            if (!AppUtils.isListEmpty(monthlyList)) {
                                // A new adapter is built on each successful load rather than
                                // updating the old one.
                                adapter = new CaAdapter(activity, monthlyList, "Monthly", activity);
                                recycler.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                noDataText.setVisibility(View.GONE);
                                noInternetText.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                // Set after the adapter is attached, which routes item taps to
                                // onItemClick on this fragment.
                                adapter.listener = self;
                            } else {
                                // No data available
                                showNoData(MonthlyFragment.this);
                            }
                        } else {
                            // No data available
                            showNoData(MonthlyFragment.this);
                        }
                    } else {
                        // HTTP 401 is treated as an expired session: a toast is shown and the user
                        // is logged out. Every other unsuccessful code shows the no-response
                        // message.
                        if (401 == response.raw().code()) {
                            MessageUtils.showToast(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                            logout();
                        } else {
                            // No response
                            noDataText.setText(resources.getString(R.string.no_response_from_server));
                            noDataText.setVisibility(View.VISIBLE);
                            noInternetText.setVisibility(View.GONE);
                            recycler.setVisibility(View.GONE);
                        }
                    }
                    // Reached on every onResponse path, including the 401 logout, so the spinner
                    // always stops.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<CaResponse> call, Throwable throwable) {
                    // Runs when no HTTP response arrived at all, such as on an I/O error, as
                    // opposed to an error status code.
                    refreshLayout.setRefreshing(false);

                    // Server not responding
                    noDataText.setText(resources.getString(R.string.server_not_responding));
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetText.setVisibility(View.GONE);
                    recycler.setVisibility(View.GONE);
                }
            });
        } else {
            // Internet unavailable
            refreshLayout.setRefreshing(false);
            // When offline, no request is made; the spinner is stopped in case a swipe started it.
            noInternetText.setText(resources.getString(R.string.no_internet_));
            noDataText.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monthly, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be attached here; a null activity would make the getResources call
        // throw.
        activity = getActivity();
        self = this;
        resources = activity.getResources();

        // Init widgets
        recycler = view.findViewById(R.id.monthly_rcv);
        recycler.setHasFixedSize(true);
        noInternetText = view.findViewById(R.id.monthlyNoInternet);
        noDataText = view.findViewById(R.id.monthlyNoData);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Must be assigned before loadMonthlyCourses, which immediately calls setRefreshing on it.
        refreshLayout = view.findViewById(R.id.monthlyRefresh);

        // Load list
        loadMonthlyCourses();

        // Reload list on swipe
        refreshLayout.setOnRefreshListener(new MonthlyRefreshListener(this));
    }

    @Override
    public void onItemClick(CaModel monthlyModel) {
        // Only a link ending in lowercase ".pdf" opens the PDF viewer with save_flag "1"; for
        // example ".../notes.PDF" goes to the web view fragment added to the coordinator container
        // instead.
        if (monthlyModel.getPdfLink().endsWith(".pdf")){
            Intent intent = new Intent(activity, PdfViewerActivity.class);
            intent.putExtra("url", monthlyModel.getPdfLink());
            intent.putExtra("title", monthlyModel.getTitle());
            intent.putExtra("save_flag", "1");
            startActivity(intent);
        }else {
            FragmentUtils.addFragment(activity, R.id.coordinator, WebViewFragment.newInstance(monthlyModel.getPdfLink()), "WebViewFragment");
        }
    }
}
