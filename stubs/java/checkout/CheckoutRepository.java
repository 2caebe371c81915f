package checkout;

import com.appx.core.activity.CartActivity;

/**
 * Stand-in for the payment gateway's checkout behind CartActivity.checkoutRepository (billing is not rebuilt here).
 * It takes no payment and answers unpaid; only a test's own call to setPaid(true) makes it answer paid, with a
 * transaction id made from the order.
 */
public class CheckoutRepository {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        CheckoutRepository.paid = paid;
    }

    public void checkout(CartActivity activity, Long amount, String itemType, String itemId, String coupon) {
        if (paid) {
            activity.onPaymentSuccess("pay_" + itemType + "_" + itemId + "_" + amount);
        } else {
            activity.onPaymentError(0, "unpaid");
        }
    }
}
