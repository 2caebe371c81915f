package viewmodels;

import app.ui.DoubtExpandedFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.DoubtsViewModel;

/**
 * The answer to a reply posted from the doubt screen: the progress dialog closes and the screen hears whether the
 * reply was stored.
 */
public class DoubtCommentCallback implements Callback<Void> {
    public final DoubtExpandedFragment fragment;
    public final DoubtsViewModel viewModel;

    public DoubtCommentCallback(DoubtExpandedFragment fragment, DoubtsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The dialog closes before the screen hears, on both paths, so it never stays open.
        fragment.dismissProgressDialog();
        // Any non-2xx status reports the reply as not stored.
        fragment.onReplyPosted(response.isSuccessful());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // A call with no answer, with no network for example, also reports false.
        fragment.dismissProgressDialog();
        fragment.onReplyPosted(false);
    }
}
