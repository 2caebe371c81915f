/*
 * Carries a DashboardFragment as the GreetingListener stored in the fragment's static field.
 */
package app.ui;

public class DashboardHolder implements DashboardFragment.GreetingListener {
    public final DashboardFragment fragment;

    public DashboardHolder(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}
