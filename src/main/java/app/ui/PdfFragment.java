package app.ui;

/**
 * The current-affairs hub's page for its PDF title, which the hub does not list: an empty screen.
 */
public class PdfFragment extends BaseFragment {
}
