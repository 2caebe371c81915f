package androidx.navigation;

import android.view.View;

/**
 * Bridge for the navigation calls of MultiClickListener: a(view) finds the view's NavController, e(id) navigates.
 */
public final class s_2 {
    private final NavController controller;

    private s_2(NavController controller) {
        this.controller = controller;
    }

    public static s_2 a(View view) {
        return new s_2(Navigation.findNavController(view));
    }

    public void e(int actionId) {
        controller.navigate(actionId);
    }
}
