/*
 * Handles the server's answer to a purchase request for the cart screen. A successful response
 * sets the cart activity's status text from the isPaid flag in the response data. An unsuccessful
 * response and a network failure both end in the generic error message. Of the constructor's
 * arguments, only the activity is kept.
 */
package app.data;

import android.widget.Toast;

import com.appx.core.activity.CartActivity;
import com.appx.core.model.OrderModel;
import com.appx.core.model.PurchaseResponse;
import com.wda.learning.R;

import adapter.MessageUtils;
import app.viewmodel.PaymentViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the cart's purchase request: the cart shows the order as paid, or as placed with the payment pending.
 */
public class PaymentCallback implements Callback<PurchaseResponse> {
    private final CartActivity activity;

    public PaymentCallback(PaymentViewModel viewModel, int mode, CartActivity activity, OrderModel orderModel) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
        // A non-2xx response goes through onFailure with a null throwable. onFailure never reads
        // it, so the user sees the same message as for a network failure.
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        // isPaid true picks order_paid, and false picks order_pending.
        activity.statusView.setText(response.body().getData().isPaid() ? R.string.order_paid : R.string.order_pending);
    }

    @Override
    public void onFailure(Call<PurchaseResponse> call, Throwable throwable) {
        MessageUtils.showMessage(activity, R.string.something_went_wrong_, activity, Toast.LENGTH_SHORT);
    }
}
