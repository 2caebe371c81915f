package androidx.fragment.app;

/**
 * A FragmentStatePagerAdapter whose pages, count and titles come from q, c and e.
 */
public abstract class h0_2 extends FragmentStatePagerAdapter {

    public h0_2(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment q(int position);

    public abstract int c();

    public abstract CharSequence e(int position);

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
