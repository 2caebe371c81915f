/*
 * Inflates fragment_tabs against a parent without attaching it, then finds the pager and the first
 * page by id. Both are null if the layout lacks them, and the caller must add the root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.wda.learning.R;

public class FragmentTabsBinding implements ViewBinding {
    private final View root;
    public final ViewPager pager;
    public final View firstPage;

    private FragmentTabsBinding(View root) {
        this.root = root;
        pager = root.findViewById(R.id.pager);
        firstPage = root.findViewById(R.id.first_page);
    }

    public static FragmentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentTabsBinding(inflater.inflate(R.layout.fragment_tabs, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
