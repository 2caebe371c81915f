package app.common;

import com.appx.core.model.PaymentDetailsModel;
import com.bumptech.glide.Glide;

import app.databinding.ScrollBinding;

/**
 * Fills the payment sheet's details: the item's name, thumbnail and price kicker, and the amount to pay.
 */
public class CommonUtils {

    /**
     * amount is shown exactly as given. Glide loads the thumbnail later and ties the request to
     * the root view's lifecycle.
     */
    public static void bindPaymentDetails(ScrollBinding binding, PaymentDetailsModel details, String courseName,
                                          String amount) {
        binding.courseName.setText(courseName);
        binding.priceKicker.setText(details.getPriceKicker());
        binding.amount.setText(amount);
        Glide.with(binding.getRoot()).load(details.getCourseThumbnail()).into(binding.thumbnail);
    }
}
