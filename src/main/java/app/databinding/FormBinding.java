/*
 * Holds a root view and its primary button view, both fixed at construction; getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public class FormBinding implements ViewBinding {
    private final View root;
    public final View primaryButton;

    public FormBinding(View root, View primaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
