package app.viewmodel;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appx.core.activity.CartActivity;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.DiscountRequestModel;
import com.appx.core.model.DiscountResponse;
import com.wda.learning.R;

import adapter.MessageUtils;
import api.CourseApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * The cart's payment: the amount to pay after an applied coupon, the coupon check and the purchase request.
 */
public class PaymentViewModel extends BaseViewModel {
    /**
     * The same client as api, under the name the coupon call uses.
     */
    public CourseApi courseApi = api;
    /**
     * Whole percent of the applied coupon; 0 until one is applied.
     */
    public int discountPercent;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
    }

    // A purchase is sent for a signed-in user only.
    public boolean isReady() {
        return isLoggedIn();
    }

    // The price less the applied coupon's percent.
    public long getTransactionAmount(String price) {
        long amount = Long.parseLong(price.trim());
        // Integer arithmetic drops the fraction: 999 at 15% gives 999 - 14985 / 100 = 999 - 149 =
        // 850. parseLong throws on anything but digits after trimming.
        return amount - amount * discountPercent / 100;
    }

    // Asks the server about the coupon; shows its message, and on success the lowered amount.
    public void applyCoupon(CartActivity activity, DiscountRequestModel request) {
        courseApi.applyCoupon(request.getCoupon(), request.getSource(), request.getItemType(), request.getItemId())
                .enqueue(new Callback<DiscountResponse>() {
                    @Override
                    public void onResponse(Call<DiscountResponse> call, Response<DiscountResponse> response) {
                        if (!response.isSuccessful()) {
                            // An unsuccessful status takes the failure path, with no throwable.
                            onFailure(call, null);
                            return;
                        }
                        DiscountModel discount = response.body().getData();
                        activity.paymentBinding.couponMessage.setText(discount.getMessage());
                        // The message shows either way. The percent and the amount change only
                        // when the coupon is applied.
                        if (discount.isApplied()) {
                            discountPercent = discount.getPercent();
                            activity.paymentBinding.amount.setText(activity.amountToPay());
                            activity.paymentBinding.couponAppliedLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<DiscountResponse> call, Throwable throwable) {
                        MessageUtils.showMessage(application, R.string.something_went_wrong_, application, Toast.LENGTH_SHORT);
                    }
                });
    }
}
