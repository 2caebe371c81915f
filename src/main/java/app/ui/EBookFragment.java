/*
 * Shows e-book study material in a list with swipe-to-refresh. loadEbooks runs on view creation
 * and on every refresh gesture. When online, it shows a wait message and asks the content view
 * model to fetch material of type "4", passing this fragment as the EBookView; the view model then
 * reports through showEbooks or showNoData. When offline, it shows the no-internet text and stops
 * the spinner. Each result handler stops the spinner and decides which of the list, the no-data
 * text and the no-item layout is visible.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.StudyModel;
import com.wda.learning.R;

import java.util.List;

import app.adapter.EBookAdapter;
import app.listener.EBookView;
import logging.AppLogger;
import utils.AppUtils;
import app.viewmodel.ContentViewModel;

public class EBookFragment extends BaseFragment implements EBookView {
    public static final int DEFAULT_VALUE = 0;
    public List<StudyModel> ebooks;
    public EBookAdapter ebookAdapter;
    public TextView noInternetText, noDataText;
    public RecyclerView ebookList;
    public LinearLayout noItemLayout;
    public SwipeRefreshLayout refreshLayout;
    public ContentViewModel ebookViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ebook, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ebookList = view.findViewById(R.id.eBook_rcv);
        ebookList.setHasFixedSize(true);
        noInternetText = view.findViewById(R.id.ebookNoInternet);
        noDataText = view.findViewById(R.id.ebookNoData);
        ebookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = view.findViewById(R.id.ebookRefresh);
        noItemLayout = view.findViewById(R.id.no_item_layout);
        // Stays hidden until a result arrives; only showEbooks changes it.
        noItemLayout.setVisibility(View.GONE);
        ebookViewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        loadEbooks();
        refreshLayout.setOnRefreshListener(() -> loadEbooks());
    }

    public final void loadEbooks() {
        if (AppUtils.isOnline(getActivity())) {
            // The spinner is started here, not by the gesture alone, so it also shows on the first
            // load; each result handler turns it off.
            refreshLayout.setRefreshing(true);
            noDataText.setText(AppUtils.getString(R.string.please_wait_));
            ebookList.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            // String.valueOf(4) sends the type as the text "4".
            ebookViewModel.fetchStudyMaterial(String.valueOf(4), this);
        } else {
            refreshLayout.setRefreshing(false);
            noInternetText.setText(AppUtils.getString(R.string.no_internet_));
            noDataText.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
            ebookList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEbooks(List<StudyModel> ebooks) {
        refreshLayout.setRefreshing(false);
        this.ebooks = ebooks;
        AppLogger.log(ebooks.toString());
        // A new adapter is built for each result rather than the old one being refreshed.
        ebookAdapter = new EBookAdapter(getActivity(), this.ebooks);
        ebookList.setAdapter(ebookAdapter);
        ebookAdapter.notifyDataSetChanged();
        noDataText.setVisibility(View.GONE);
        noInternetText.setVisibility(View.GONE);
        ebookList.setVisibility(View.VISIBLE);
        // An empty result still shows the (empty) list, and the no-item layout appears as well.
        noItemLayout.setVisibility(this.ebooks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoData() {
        // Does not change the no-item layout, which keeps whatever showEbooks last set.
        refreshLayout.setRefreshing(false);
        noDataText.setText(AppUtils.getString(R.string.no_data_available));
        noDataText.setVisibility(View.VISIBLE);
        noInternetText.setVisibility(View.GONE);
        ebookList.setVisibility(View.GONE);
    }
}
