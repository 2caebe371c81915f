package androidx.fragment.app;

import androidx.annotation.NonNull;

/**
 * FragmentPagerAdapter under the short names its subclasses use: q is getItem, c getCount, e getPageTitle.
 */
public abstract class e0_2 extends FragmentPagerAdapter {

    public e0_2(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public abstract Fragment q(int position);

    public abstract int c();

    public abstract CharSequence e(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return q(position);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}
