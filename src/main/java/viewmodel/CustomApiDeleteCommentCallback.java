package viewmodel;

import app.ui.DoubtExpandedFragment;

/**
 * The answer to a reply deleted on the backend of DoubtsViewModel.apiUrl: the same handling as DeleteCommentCallback.
 */
public class CustomApiDeleteCommentCallback extends DeleteCommentCallback {

    /**
     * Behaves exactly as DeleteCommentCallback; it adds nothing.
     */
    public CustomApiDeleteCommentCallback(DoubtExpandedFragment fragment, DoubtsViewModel viewModel) {
        super(fragment, viewModel);
    }
}
