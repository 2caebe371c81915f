/*
 * Shows the server's products in a RecyclerView, one two-line row per product with its title and a
 * price prefixed by the rs string. The adapter is set only after a successful response; an
 * unsuccessful or failed call shows a short something-went-wrong message instead. Tapping a row
 * replaces the store container with a ProductInfoFragment carrying that product, on the back
 * stack, so Back returns to the list.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.model.ListResponse;
import com.appx.core.model.ProductDataItem;
import com.wda.learning.R;

import java.util.List;

import adapter.MessageUtils;
import adapters.ItemAdapter;
import api.ApiClient;
import app.databinding.CardBinding;
import app.ui.ProductInfoFragment;
import app.ui.listeners.MultiClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

/**
 * The store: the products from the server, a tap opens one's details. hiddenView stays hidden until a click
 * reveals it.
 */
public class StoreActivity extends AppCompatActivity {
    public View hiddenView;
    public RecyclerView productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        AppUtils.init(this);
        hiddenView = findViewById(R.id.hidden_view);
        productList = findViewById(R.id.product_list);
        // The list has a layout manager but no adapter until the products arrive, so it shows
        // nothing in the meantime.
        productList.setLayoutManager(new LinearLayoutManager(this));
        ApiClient.getInstance().getApi().getProducts().enqueue(new Callback<ListResponse<ProductDataItem>>() {
            @Override
            public void onResponse(Call<ListResponse<ProductDataItem>> call, Response<ListResponse<ProductDataItem>> response) {
                if (!response.isSuccessful()) {
                    // Non-2xx answers take the same path as network failures; the throwable is
                    // null here, and onFailure does not read it.
                    onFailure(call, null);
                    return;
                }
                productList.setAdapter(new ProductAdapter(response.body().getData()));
            }

            @Override
            public void onFailure(Call<ListResponse<ProductDataItem>> call, Throwable throwable) {
                MessageUtils.showMessage(StoreActivity.this, R.string.something_went_wrong_, StoreActivity.this, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * The product travels as a Serializable under the data key, so ProductDataItem has to stay
     * Serializable.
     */
    private void openProduct(ProductDataItem product) {
        Bundle args = new Bundle();
        args.putSerializable("data", product);
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setArguments(args);
        // addToBackStack makes Back pop the detail fragment and show the store again, rather than
        // close the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.store_container, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Holds the list from the response as given; the adapter itself never changes it, so no change
     * notifications are sent.
     */
    private class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ProductDataItem> products;

        ProductAdapter(List<ProductDataItem> products) {
            this.products = products;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the platform's two-line list item: text1 gets the title and text2 the price.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // The title and the price pass their taps on to the row.
            row.findViewById(android.R.id.text1).setOnClickListener(new MultiClickListener(new CardBinding(row)));
            row.findViewById(android.R.id.text2).setOnClickListener(new ClickRouter(new ItemAdapter.ViewHolder(row, row)));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row's click listener is set again on each bind, so a recycled row opens the
            // product it currently shows.
            ProductDataItem product = products.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(product.getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    String.format("%s %s", getString(R.string.rs), product.getPrice()));
            holder.itemView.setOnClickListener(v -> openProduct(product));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
