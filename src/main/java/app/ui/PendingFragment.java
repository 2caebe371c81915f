/*
 * A screen whose whole view is one button, built in code with no layout and labelled with the
 * pending string.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.listeners.MultiClickListener;

/**
 * A screen whose one button registers MultiClickListener's case 26, which throws as written.
 */
public class PendingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is BaseFragment's field, so it must already be set when onCreateView runs.
        Button button = new Button(context);
        button.setText(com.wda.learning.R.string.pending);
        button.setOnClickListener(new MultiClickListener(this));
        return button;
    }
}
