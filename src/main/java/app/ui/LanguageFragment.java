/*
 * A SettingsFragment whose click listener is a MultiClickListener built with this fragment.
 */
package app.ui;

import android.view.View;

import app.ui.listeners.MultiClickListener;

public class LanguageFragment extends SettingsFragment {

    @Override
    View.OnClickListener clickListener() {
        return new MultiClickListener(this);
    }
}
