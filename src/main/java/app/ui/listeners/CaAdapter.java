/*
 * Adapts a list of CaModel to item_ca rows: each holder finds the title view once, and each bind
 * sets the title and a row click that hands the bound model to listener. The constructor keeps
 * activity and items but not label or host, and listener is a public field that the caller sets.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.model.CaModel;
import com.wda.learning.R;

import java.util.List;

import adapters.ButtonAdapter;
import adapters.ButtonRowBinding;

/**
 * Rows of current-affairs items ("Daily" or "Monthly"), each showing its title; a tap goes to the listener.
 */
public class CaAdapter extends RecyclerView.Adapter<CaAdapter.ViewHolder> {
    public Activity activity;
    public List<CaModel> items;
    public CaItemListener listener;

    public CaAdapter(Activity activity, List<CaModel> items, String label, Activity host) {
        this.activity = activity;
        this.items = items;
    }

    public interface CaItemListener {
        void onItemClick(CaModel model);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ca, parent, false));
        // The title passes its taps on to the row.
        holder.title.setOnClickListener(new ClickRouter(new ButtonAdapter.ViewHolder(new ButtonRowBinding(holder.itemView, holder.itemView))));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // items is the caller's list itself, so changes to it show only after a matching notify
        // call.
        CaModel model = items.get(position);
        holder.title.setText(model.getTitle());
        // listener is read when a row is tapped, so it may be assigned after binding, but it must
        // be non-null by the first tap.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(model));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ca_title);
        }
    }
}
