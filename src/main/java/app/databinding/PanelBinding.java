/*
 * Holds a root view and one panel button view, both fixed at construction; getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public class PanelBinding implements ViewBinding {
    private final View root;
    public final View panelButton;

    public PanelBinding(View root, View panelButton) {
        this.root = root;
        this.panelButton = panelButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
