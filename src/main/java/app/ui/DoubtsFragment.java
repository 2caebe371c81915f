/*
 * Builds a scrolling vertical list in code and asks DoubtsViewModel for the doubt exams and the
 * doubts, with this fragment as the listener. It appends a text row per doubt each time
 * onDoubtsLoaded is called. A tap on a row puts that doubt into a new DoubtExpandedFragment's
 * arguments and adds it to the coordinator container.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.DoubtListDataModel;
import com.wda.learning.R;

import java.util.List;

import helpers.FragmentUtils;
import listener.DoubtsListener;
import viewmodel.DoubtsViewModel;

/**
 * The signed-in user's doubts, one row each; a tap opens the doubt with its replies (DoubtExpandedFragment).
 */
public class DoubtsFragment extends BaseFragment implements DoubtsListener {
    public LinearLayout list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes one direct child, so the rows go into this LinearLayout instead.
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DoubtsViewModel viewModel = new ViewModelProvider(this).get(DoubtsViewModel.class);
        // Both requests report back to this fragment through DoubtsListener.
        viewModel.getDoubtExams(this);
        viewModel.getDoubts(this);
    }

    @Override
    public void onDoubtsLoaded(List<DoubtListDataModel> doubts) {
        // Rows are appended, not replaced, so each call adds its doubts below those already shown.
        for (DoubtListDataModel doubt : doubts) {
            TextView row = new TextView(context);
            row.setText(doubt.getDoubt());
            // The values are raw pixels: 48 on the left and right, 32 on the top and bottom.
            row.setPadding(48, 32, 48, 32);
            // The lambda captures this iteration's doubt, so each row opens its own doubt.
            row.setOnClickListener(v -> open(doubt));
            list.addView(row);
        }
    }

    private void open(DoubtListDataModel doubt) {
        Bundle arguments = new Bundle();
        // putSerializable accepts only Serializable values, so DoubtListDataModel is one; it is
        // stored under the key "doubt".
        arguments.putSerializable("doubt", doubt);
        DoubtExpandedFragment fragment = new DoubtExpandedFragment();
        fragment.setArguments(arguments);
        FragmentUtils.addFragment(getActivity(), R.id.coordinator, fragment, "DoubtExpandedFragment");
    }
}
