/*
 * Groups a LinearLayout root, a RelativeLayout, a nested NoNetworkLayoutBinding, a RecyclerView, a
 * SwipeRefreshLayout and an int. The caller hands all of them in, and they are stored unchanged.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import binding.NoNetworkLayoutBinding;

public class FragmentTimeTableVideoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RelativeLayout noLiveClassLayout;
    public final NoNetworkLayoutBinding noNetwork;
    public final RecyclerView timetableList;
    public final SwipeRefreshLayout timetableSwipeRefresh;
    /**
     * variant is kept as given, and this class attaches no meaning to its value.
     */
    public final int variant;

    /**
     * Nothing is inflated or looked up here, and no argument is checked for null.
     */
    public FragmentTimeTableVideoBinding(LinearLayout rootView, RelativeLayout noLiveClassLayout, View noLiveCourseImage,
                                         NoNetworkLayoutBinding noNetwork, RecyclerView timetableList,
                                         SwipeRefreshLayout timetableSwipeRefresh, int variant) {
        this.rootView = rootView;
        this.noLiveClassLayout = noLiveClassLayout;
        this.noNetwork = noNetwork;
        this.timetableList = timetableList;
        this.timetableSwipeRefresh = timetableSwipeRefresh;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
