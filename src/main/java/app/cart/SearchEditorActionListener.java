/*
 * Listens for keyboard editor actions and passes only the search action on to the fragment.
 */
package app.cart;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.InstructorFragment;

/**
 * The keyboard's search action in the instructor's search box: runs the search.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final InstructorFragment fragment;

    public SearchEditorActionListener(InstructorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false so the TextView still handles them itself, for example moving
        // focus on next. Returning true marks the search action as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        fragment.search();
        return true;
    }
}
