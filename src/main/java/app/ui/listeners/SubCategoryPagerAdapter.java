package app.ui.listeners;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.ui.GoogleDriveCourseFragment;

/**
 * A tab per sub-category (type) of a category, each the Google-Drive courses of that sub-category. A new adapter
 * makes new pages, which load their courses again.
 */
public class SubCategoryPagerAdapter extends FragmentStatePagerAdapter {
    public final List<String> types;
    public final String category;

    public SubCategoryPagerAdapter(FragmentManager fragmentManager, List<String> types, String category, Boolean googleDrive) {
        // Pages out of sight may be destroyed, with their saved state kept. Only the page on
        // screen is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
        // googleDrive is not kept.
        this.category = category;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each new page gets its type under "sub_category" and the category under "category", and
        // loads its own courses.
        Bundle arguments = new Bundle();
        arguments.putString("sub_category", types.get(position));
        arguments.putString("category", category);
        Fragment fragment = new GoogleDriveCourseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The type's name is also the tab's title.
        return types.get(position);
    }
}
