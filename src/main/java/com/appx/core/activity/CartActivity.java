/*
 * Builds a one-item order from the launching intent, shows its name and payable price, and gives
 * the pay button a CartClickListener built with 0. amountToPay recomputes the price shown and is
 * also called by PaymentViewModel's coupon callback once discountPercent changes. onPaymentSuccess
 * stores the gateway's transaction id on the order, then runs a listener built with 1.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.CourseModel;
import com.appx.core.model.OrderModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

import adapter.MessageUtils;
import app.cart.CartClickListener;
import app.databinding.ScrollBinding;
import app.viewmodel.PaymentViewModel;
import checkout.CheckoutRepository;
import utils.AppUtils;

/**
 * The cart: the order of one item (extras itemId, itemType, courseName, price, priceKicker, courseThumbnail) and
 * its pay button, which opens the payment sheet. A gateway payment is recorded as a purchase once it is paid.
 */
public class CartActivity extends AppCompatActivity {
    public SharedPreferences shareReferenceManager;
    public List<CourseModel> upsellItems = new ArrayList<>();
    public ScrollBinding paymentBinding;
    public BottomSheetDialog paymentDialog;
    public OrderModel orderModel = new OrderModel();
    public PaymentViewModel paymentViewModel;
    /**
     * The same instance as paymentViewModel; both names point at one view model.
     */
    public PaymentViewModel viewModel;
    public CheckoutRepository checkoutRepository = new CheckoutRepository();
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        shareReferenceManager = AppUtils.getPreferences(this);
        // ViewModelProvider keeps this instance across configuration changes, so an applied
        // coupon's discountPercent survives a rotation.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        viewModel = paymentViewModel;
        Intent intent = getIntent();
        // amountToPay needs the price extra to be present and, once an "EMI - " prefix is removed,
        // a whole number, or it throws.
        CourseModel item = new CourseModel(intent.getStringExtra("courseName"), intent.getStringExtra("price"),
                intent.getStringExtra("priceKicker"), intent.getStringExtra("courseThumbnail"));
        orderModel.item = item;
        orderModel.itemId = intent.getStringExtra("itemId");
        orderModel.itemType = intent.getStringExtra("itemType");
        ((TextView) findViewById(R.id.cart_name)).setText(item.getCourseName());
        ((TextView) findViewById(R.id.cart_price)).setText(amountToPay());
        statusView = findViewById(R.id.cart_status);
        findViewById(R.id.pay_button).setOnClickListener(new CartClickListener(this, 0));
    }

    // The amount to pay, after an applied coupon.
    public String amountToPay() {
        // For example, "EMI - 1200" becomes "1200"; with discountPercent 10, getTransactionAmount
        // returns 1200 - 1200 * 10 / 100 = 1080.
        String price = ((CourseModel) orderModel.item).getPrice().replace("EMI - ", "");
        // The rs string, a space, then the whole-number amount.
        return String.format("%s %s", getString(R.string.rs), paymentViewModel.getTransactionAmount(price));
    }

    // The gateway took the payment: record the purchase with its transaction id.
    public void onPaymentSuccess(String transactionId) {
        orderModel.transactionId = transactionId;
        // Calls onClick directly with a null view, reusing the pay-button listener's logic without
        // a real click.
        new CartClickListener(this, 1).onClick(null);
    }

    /**
     * Neither code nor response is shown; the user sees only the generic payment-failed message.
     */
    public void onPaymentError(int code, String response) {
        MessageUtils.showMessage(this, R.string.payment_failed, this, Toast.LENGTH_SHORT);
    }
}
