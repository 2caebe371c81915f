/*
 * Makes a single button the whole view, labelled with the language-switch text, whose taps go to a
 * MultiClickListener built on this fragment. Before the button is made, the host activity and a
 * fragment-scoped SettingViewModel are stored in public fields.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.wda.learning.R;

import app.ui.listeners.MultiClickListener;
import app.viewmodel.SettingViewModel;

/**
 * The app's language: a tap switches between English and Hindi and restarts the screen.
 */
public class SettingsFragment extends BaseFragment {
    public SettingViewModel settingViewModel;
    public Context hostContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostContext = requireActivity();
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        Button language = new Button(context);
        language.setText(R.string.switch_language);
        language.setOnClickListener(clickListener());
        return language;
    }

    /**
     * Each call builds a new listener wrapping this fragment.
     */
    View.OnClickListener clickListener() {
        return new MultiClickListener(this);
    }
}
