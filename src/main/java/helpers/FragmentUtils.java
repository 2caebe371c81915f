package helpers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Opens a screen in a container of the host, on the back stack so that Back returns to the screen before.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
        // replace removes whatever is in the container, and the back-stack entry lets Back undo
        // that. commit only schedules the change.
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    public static void addFragment(Activity activity, int containerId, Fragment fragment, String tag) {
        // activity must be a FragmentActivity; any other Activity fails the cast.
        addFragment(((FragmentActivity) activity).getSupportFragmentManager(), containerId, fragment, tag);
    }

    public static void showFragment(Activity activity, int containerId, Fragment fragment, String tag) {
        // Same job as addFragment; both names are kept.
        addFragment(activity, containerId, fragment, tag);
    }
}
