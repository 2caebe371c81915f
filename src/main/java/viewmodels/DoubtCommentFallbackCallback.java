package viewmodels;

import app.ui.DoubtExpandedFragment;
import viewmodel.DoubtsViewModel;

/**
 * The answer to a reply posted to the app's own backend (DoubtCommentCallback serves another one): the same
 * handling.
 */
public class DoubtCommentFallbackCallback extends DoubtCommentCallback {

    /**
     * Adds nothing of its own, so answers from this backend get exactly the parent's handling.
     */
    public DoubtCommentFallbackCallback(DoubtExpandedFragment fragment, DoubtsViewModel viewModel) {
        super(fragment, viewModel);
    }
}
