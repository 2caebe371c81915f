/*
 * Wraps a single root view, given at construction, and returns it from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public class ButtonBinding implements ViewBinding {
    private final View root;

    public ButtonBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
