package androidx.fragment.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FragmentStatePagerAdapter whose pages, count and titles come from q, c and e.
 */
public abstract class h0_2 extends FragmentStatePagerAdapter {

    public h0_2(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    public abstract Fragment q(int position);

    public abstract int c();

    @Nullable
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}
