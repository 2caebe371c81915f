/*
 * Finds the player view in the inflated activity_simple_exo_player layout and hands back its
 * LinearLayout root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.wda.learning.R;

/**
 * Binding of activity_simple_exo_player: the player in its LinearLayout.
 */
public class ActivitySimpleExoPlayerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PlayerView player;

    private ActivitySimpleExoPlayerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findChildViewById searches below the root, not the root itself, and returns null when no
        // child has the player id.
        player = ViewBindings.findChildViewById(rootView, R.id.player);
    }

    public static ActivitySimpleExoPlayerBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, and the cast fails if its root is not a
        // LinearLayout.
        return new ActivitySimpleExoPlayerBinding((LinearLayout) inflater.inflate(R.layout.activity_simple_exo_player, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
