/*
 * Shows the bytes in a RecyclerView built in code, with one adapter created along with the
 * fragment. After the view is created, it requests the bytes from the API. A successful response
 * appends them to the adapter's items and refreshes the list, and a network failure shows an error
 * message. Each row uses the platform's two-line item layout, with the title above the text.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.BytesModel;
import com.appx.core.model.ListResponse;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import adapter.MessageUtils;
import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the short current-affairs bytes from the server: each one's title and text.
 */
public class BytesFragment extends BaseFragment {
    public RecyclerView bytesList;
    /**
     * Created with the fragment rather than in onCreateView, so its items list outlives a
     * recreated view.
     */
    public BytesAdapter adapter = new BytesAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bytesList = new RecyclerView(inflater.getContext());
        // A RecyclerView lays out nothing without a layout manager; this one stacks the rows
        // vertically.
        bytesList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        bytesList.setAdapter(adapter);
        return bytesList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiClient.getInstance().getApi().getBytes().enqueue(new Callback<ListResponse<BytesModel>>() {
            @Override
            public void onResponse(Call<ListResponse<BytesModel>> call, Response<ListResponse<BytesModel>> response) {
                // An unsuccessful response changes nothing and shows no message.
                if (response.isSuccessful()) {
                    adapter.items.addAll(response.body().getData());
                    // The whole list is rebound, since the count of added items is not passed on.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<BytesModel>> call, Throwable t) {
                MessageUtils.showMessage(context, R.string.something_went_wrong_, context, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Static, so it keeps no reference to the fragment; it only reads items, which the fragment
     * fills.
     */
    public static class BytesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<BytesModel> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract. The holder keeps
            // no view fields, so each bind looks its text views up by id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) { };
        }

        /**
         * text1 and text2 are the ids that simple_list_item_2 gives its two text views.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(items.get(position).getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(items.get(position).getText());
        }

        @Override
        public int getItemCount() {
            // Reports the list's size directly, so every change to items must be followed by a
            // notify call.
            return items.size();
        }
    }
}
