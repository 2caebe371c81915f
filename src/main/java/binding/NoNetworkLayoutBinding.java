/*
 * Wraps an already inflated no-network layout: bind takes its root view, and the text child is
 * looked up by id once when the binding is built.
 */
package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.wda.learning.R;

public class NoNetworkLayoutBinding implements ViewBinding {
    public final View noNetworkLayout;
    public final View noNetworkText;

    private NoNetworkLayoutBinding(View root) {
        noNetworkLayout = root;
        // findViewById returns null when the given root has no view with this id.
        noNetworkText = root.findViewById(R.id.no_network_text);
    }

    public static NoNetworkLayoutBinding bind(View view) {
        return new NoNetworkLayoutBinding(view);
    }

    @Override
    public View getRoot() {
        return noNetworkLayout;
    }
}
