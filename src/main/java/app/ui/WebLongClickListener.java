package app.ui;

import android.view.View;

/**
 * Swallows long presses, so the web page shows no text-selection or link menu.
 */
public final class WebLongClickListener implements View.OnLongClickListener {
    /**
     * One shared instance, since the listener holds no state.
     */
    public static final WebLongClickListener INSTANCE = new WebLongClickListener();

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long press as handled.
        return true;
    }
}
