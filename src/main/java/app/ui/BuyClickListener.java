/*
 * Reads the product and the user's current choices from the given ProductInfoFragment at the
 * moment of the tap, then starts CartActivity with them as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.appx.core.activity.CartActivity;
import com.wda.learning.R;

/**
 * Buy on the product's details: opens the cart for the product at the chosen quantity, size and colour.
 */
public class BuyClickListener implements View.OnClickListener {
    private final ProductInfoFragment fragment;

    public BuyClickListener(ProductInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Example: a title Shirt with size M and colour Red gives the name "Shirt (M, Red)". A
        // quantity of 2 at price 500 gives "2 x " followed by the rs string and " 500".
        fragment.startActivity(new Intent(fragment.context, CartActivity.class)
                .putExtra("itemId", fragment.product.getId())
                .putExtra("itemType", "product")
                .putExtra("courseName", String.format("%s (%s, %s)", fragment.product.getTitle(),
                        fragment.selectedSize, fragment.selectedColor))
                .putExtra("price", fragment.totalPrice)
                .putExtra("priceKicker", String.format("%s x %s %s", fragment.selectedQuantity,
                        fragment.getString(R.string.rs), fragment.product.getPrice()))
                .putExtra("courseThumbnail", fragment.product.getImage()));
    }
}
