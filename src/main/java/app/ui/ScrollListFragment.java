package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appx.core.model.ListResponse;
import com.wda.learning.R;

import java.util.List;

import adapter.MessageUtils;
import api.ApiClient;
import app.ui.listeners.RowAdapter;
import databinding.FragmentScrollListBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the list screens that ScrollLoadListener serves: rows of text in a list inside the scroll view, shown
 * 15 at a time as the user scrolls to the bottom.
 */
public abstract class ScrollListFragment extends BaseFragment {
    /**
     * The number of rows each reveal adds.
     */
    public static final int STEP = 15;
    public FragmentScrollListBinding binding;
    public RowAdapter adapter;
    // True while a load-more placeholder row shows (the screens that show one).
    public boolean loadingMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentScrollListBinding.inflate(inflater, container);
        adapter = new RowAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setAdapter(adapter);
        return binding.getRoot();
    }

    // Fetches every row of the server's list of that name into rows and shows the first 15.
    public void load(String name, List<String> rows) {
        // The server sends the whole list in one response.
        ApiClient.getInstance().getApi().getRows(name).enqueue(new Callback<ListResponse<String>>() {
            @Override
            public void onResponse(Call<ListResponse<String>> call, Response<ListResponse<String>> response) {
                if (response.isSuccessful()) {
                    // Rows are appended to what rows already holds.
                    rows.addAll(response.body().getData());
                    // The adapter is empty at first, so this shows rows 0 to 14.
                    showNextRows(rows);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<String>> call, Throwable throwable) {
                // On failure, rows stays as it was and nothing is shown.
                MessageUtils.showToast(context, R.string.server_not_responding, context, Toast.LENGTH_SHORT);
            }
        });
    }

    // Shows up to 15 more of rows after those shown.
    public void showNextRows(List<String> rows) {
        // With 40 rows: 15 shown gives subList(15, 30), 30 shown gives subList(30, 40), and 40
        // shown gives an empty list. itemCount must not exceed rows.size(), or subList throws
        // IndexOutOfBoundsException, so any placeholder row must be gone first.
        adapter.addAll(rows.subList(adapter.itemCount(), Math.min(adapter.itemCount() + STEP, rows.size())));
    }
}
