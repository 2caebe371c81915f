/*
 * Observes a list of Google-Drive courses and shows in the fragment's RecyclerView only those
 * whose sub-category equals parentCategory. A null list makes the fragment show its no-network
 * state instead. The shown courses and the adapter's titles are filled in one loop, so a row's
 * position indexes both, and a tap passes that course to the fragment.
 */
package observers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.GoogleDriveCourseModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.GoogleDriveCourseFragment;
import app.ui.listeners.RowAdapter;

/**
 * Shows the Google-Drive courses of one sub-category in the fragment's list, a tap choosing one; no list means no
 * network.
 */
public class SubCategoryCourseObserver implements Observer<List<GoogleDriveCourseModel>> {
    public final GoogleDriveCourseFragment fragment;
    public final String parentCategory;

    public SubCategoryCourseObserver(GoogleDriveCourseFragment fragment, String parentCategory) {
        this.fragment = fragment;
        this.parentCategory = parentCategory;
    }

    @Override
    public void onChanged(List<GoogleDriveCourseModel> courses) {
        if (courses == null) {
            fragment.showNoNetwork();
            return;
        }
        // shown and adapter.items grow together. With courses A(x), B(y), C(x) and parentCategory
        // x, the titles are [A, C], and a tap at position 1 selects C.
        List<GoogleDriveCourseModel> shown = new ArrayList<>();
        RowAdapter adapter = new RowAdapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(v -> fragment.onCourseSelected(shown.get(position)));
            }
        };
        for (GoogleDriveCourseModel course : courses) {
            // equals makes this an exact, case-sensitive match.
            if (course.getSubCategory().equals(parentCategory)) {
                shown.add(course);
                adapter.items.add(course.getTitle());
            }
        }
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.noNetworkLayout.setVisibility(View.GONE);
        fragment.recyclerView.setAdapter(adapter);
    }
}
