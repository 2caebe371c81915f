/*
 * Drives the store flow under Robolectric: a product is picked from StoreActivity, its quantity is
 * changed, CartActivity opens with extras that carry the price, and the payment sheet's coupon and
 * pay controls are worked. openProduct, cart, sheet and apply each leave the screen ready for the
 * next step. Results are read from views, toasts, started intents and the purchases the stub
 * server records. CheckoutRepository's paid flag is static, so unpaid resets it after each test so
 * that a paid checkout does not carry into the next one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.appx.core.activity.CartActivity;
import com.appx.core.activity.StoreActivity;
import com.google.gson.JsonObject;
import com.wda.learning.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.databinding.ScrollBinding;
import checkout.CheckoutRepository;

public class StoreTest extends ScreenTest {

    @After
    public void unpaid() {
        CheckoutRepository.setPaid(false);
    }

    @Test
    public void theStoreListsTheProductsAndATapShowsTheDetails() {
        ProductInfoFragment product = openProduct();
        assertEquals("Exam notebook set", product.nameView.getText().toString());
        assertEquals("Rs 500", product.priceView.getText().toString());
        // The total is price plus shipping: 500 + 50 = 550.
        assertEquals("Rs 50", product.shippingView.getText().toString());
        assertEquals("Rs 550", product.totalView.getText().toString());
    }

    @Test
    public void quantityChangesTheTotalAndBuyOpensTheCart() {
        ProductInfoFragment product = openProduct();
        // Spinner position 2 gives quantity 3 here: 3 x 550 = 1650, the total checked below.
        product.quantitySpinner.setSelection(2);
        idle();
        assertEquals("Rs 1650", product.totalView.getText().toString());
        product.buyButton.performClick();
        Intent cart = shadowOf(product.getActivity()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart gets the total as a bare number without the "Rs " prefix, and the name gains
        // the chosen variant in parentheses.
        assertEquals("1650", cart.getStringExtra("price"));
        assertEquals("Exam notebook set (A5, Blue)", cart.getStringExtra("courseName"));
    }

    @Test
    public void aValidCouponLowersThePriceAndPayRecordsTheOrder() {
        ScrollBinding sheet = sheet(cart("1650"));
        // With a plain number as the price the EMI option is hidden; the later tests pass "EMI -
        // 2999" to show it.
        assertEquals(View.GONE, sheet.emiLayout.getVisibility());
        assertEquals("Rs 1650", sheet.amount.getText().toString());
        apply(sheet, "SAVE10");
        // SAVE10 takes 10% off: 1650 - 165 = 1485.
        assertEquals("Rs 1485", sheet.amount.getText().toString());
        assertEquals(View.VISIBLE, sheet.couponAppliedLayout.getVisibility());
        // While the static paid flag is false, this tap records one purchase with paid false.
        sheet.detailsLayout.performClick();
        waitFor(() -> server.purchases().size() == 1);
        JsonObject purchase = server.purchases().get(0).getAsJsonObject();
        assertEquals("301", purchase.get("itemId").getAsString());
        assertFalse(purchase.get("paid").getAsBoolean());
    }

    @Test
    public void unknownExpiredAndEmptyCouponsLeaveThePrice() {
        ScrollBinding sheet = sheet(cart("1650"));
        // Both rejected codes set a message in the sheet and leave the amount at 1650.
        apply(sheet, "NOPE");
        assertEquals("Invalid coupon code", sheet.couponMessage.getText().toString());
        apply(sheet, "DIWALI20");
        assertEquals("This coupon has expired", sheet.couponMessage.getText().toString());
        assertEquals("Rs 1650", sheet.amount.getText().toString());
        // An empty code gets no message in the sheet; the app shows a toast instead.
        sheet.couponInput.setText("");
        sheet.walletLayout.performClick();
        assertEquals(context.getString(R.string.coupon_alert), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidCheckoutLeavesTheOrderUnpaid() {
        CartActivity cart = cart("EMI - 2999");
        // Tapping the EMI option while the paid flag is false fails the payment, marks the order
        // unpaid and records no purchase.
        sheet(cart).emiLayout.performClick();
        idle();
        assertEquals(context.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.order_unpaid), cart.statusView.getText().toString());
        assertTrue(server.purchases().isEmpty());
    }

    @Test
    public void aPaidCheckoutIsRecordedAsPurchased() {
        // Set before the cart is built; unpaid clears it after the test.
        CheckoutRepository.setPaid(true);
        CartActivity cart = cart("EMI - 2999");
        sheet(cart).emiLayout.performClick();
        String paid = context.getString(R.string.order_paid);
        waitFor(() -> paid.equals(cart.statusView.getText().toString()));
        // The transaction id holds the item type, item id and amount from the cart's extras:
        // product, 301, 2999.
        assertEquals("pay_product_301_2999", server.purchases().get(0).getAsJsonObject()
                .get("transactionId").getAsString());
    }

    private ProductInfoFragment openProduct() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // The list shows two products; the first is tapped for its details.
        waitFor(() -> store.productList.getChildCount() == 2);
        assertEquals("Study lamp", ((TextView) store.productList.getChildAt(1)
                .findViewById(android.R.id.text1)).getText().toString());
        store.productList.getChildAt(0).performClick();
        idle();
        // The detail fragment is placed in store_container.
        return (ProductInfoFragment) store.getSupportFragmentManager().findFragmentById(R.id.store_container);
    }

    private CartActivity cart(String price) {
        Intent intent = new Intent(context, CartActivity.class).putExtra("itemId", "301")
                .putExtra("itemType", "product").putExtra("courseName", "Exam notebook set")
                .putExtra("price", price).putExtra("priceKicker", "3 x Rs 550");
        // setup runs the activity through create, start, resume and visible.
        return Robolectric.buildActivity(CartActivity.class, intent).setup().get();
    }

    private static ScrollBinding sheet(CartActivity cart) {
        // Tapping pay shows the payment dialog; paymentBinding holds its views.
        cart.findViewById(R.id.pay_button).performClick();
        idle();
        assertTrue(cart.paymentDialog.isShowing());
        return cart.paymentBinding;
    }

    private static void apply(ScrollBinding sheet, String coupon) {
        // The coupon toggle is tapped on every call, and in one test apply runs twice, so the
        // second tap must still leave the container visible or the assert fails.
        sheet.couponToggle.performClick();
        assertEquals(View.VISIBLE, sheet.couponContainer.getVisibility());
        // Clearing the message first means the wait below sees only the reply to this code, not
        // the one before.
        sheet.couponMessage.setText("");
        sheet.couponInput.setText(coupon);
        // In this sheet walletLayout is the control that applies the coupon.
        sheet.walletLayout.performClick();
        waitFor(() -> sheet.couponMessage.length() > 0);
    }
}
