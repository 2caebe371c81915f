/*
 * Binds the payment sheet layout. inflate builds the ScrollView root from R.layout.scroll, and the
 * private constructor looks up each child by id, so inflate is the only way to get an instance.
 * The section views (details, EMI, coupon, wallet) are plain Views, while the image, text and
 * input fields have their widget types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wda.learning.R;

/**
 * View binding of the cart's payment sheet (layout scroll).
 */
public class ScrollBinding implements ViewBinding {
    private final ScrollView rootView;
    /**
     * Unlike rootView, these fields are not final, so callers may reassign them after
     * construction.
     */
    public View detailsLayout;
    public View emiLayout;
    public View couponToggle;
    public View couponContainer;
    public View walletLayout;
    public View couponAppliedLayout;
    public ImageView thumbnail;
    public TextView courseName;
    public TextView priceKicker;
    public TextView amount;
    public TextView couponMessage;
    public EditText couponInput;

    /**
     * Each lookup searches the root's subtree. ViewBindings.findChildViewById returns null for an
     * id the layout does not contain, so such a field stays null.
     */
    private ScrollBinding(ScrollView rootView) {
        this.rootView = rootView;
        detailsLayout = ViewBindings.findChildViewById(rootView, R.id.details_layout);
        emiLayout = ViewBindings.findChildViewById(rootView, R.id.emi_layout);
        couponToggle = ViewBindings.findChildViewById(rootView, R.id.coupon_toggle);
        couponContainer = ViewBindings.findChildViewById(rootView, R.id.coupon_container);
        walletLayout = ViewBindings.findChildViewById(rootView, R.id.wallet_layout);
        couponAppliedLayout = ViewBindings.findChildViewById(rootView, R.id.coupon_applied_layout);
        thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        courseName = ViewBindings.findChildViewById(rootView, R.id.course_name);
        priceKicker = ViewBindings.findChildViewById(rootView, R.id.price_kicker);
        amount = ViewBindings.findChildViewById(rootView, R.id.amount);
        couponMessage = ViewBindings.findChildViewById(rootView, R.id.coupon_message);
        couponInput = ViewBindings.findChildViewById(rootView, R.id.coupon_input);
    }

    public static ScrollBinding inflate(LayoutInflater inflater) {
        // The root of R.layout.scroll must be a ScrollView, or the cast throws. With no parent,
        // the root's layout_ attributes get no LayoutParams, so whoever adds this view supplies
        // its own.
        return new ScrollBinding((ScrollView) inflater.inflate(R.layout.scroll, null, false));
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
