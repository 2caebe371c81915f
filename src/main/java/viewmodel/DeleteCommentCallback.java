package viewmodel;

import app.ui.DoubtExpandedFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a reply deleted from the doubt screen: the screen hears whether it went.
 */
public class DeleteCommentCallback implements Callback<Void> {
    public final DoubtExpandedFragment fragment;
    public final DoubtsViewModel viewModel;

    public DeleteCommentCallback(DoubtExpandedFragment fragment, DoubtsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Any non-2xx status reports false; the body is Void, so nothing else is read.
        fragment.onCommentDeleted(response.isSuccessful());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // A call that got no answer at all, with no network for example, also reports false.
        fragment.onCommentDeleted(false);
    }
}
