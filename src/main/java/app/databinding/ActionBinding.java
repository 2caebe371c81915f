/*
 * Holds a root view and one action button view, both fixed at construction; getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public class ActionBinding implements ViewBinding {
    private final View root;
    public final View actionButton;

    public ActionBinding(View root, View actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
