/*
 * All four fields are final and set once by the constructor, in the order coupon, source, item
 * type, item id. All four are strings, so passing two of them in swapped order still compiles.
 */
package com.appx.core.model;

/**
 * A coupon to check for an item.
 */
public class DiscountRequestModel {
    private final String coupon;
    private final String source;
    private final String itemType;
    private final String itemId;

    public DiscountRequestModel(String coupon, String source, String itemType, String itemId) {
        this.coupon = coupon;
        this.source = source;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getSource() {
        return source;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemId() {
        return itemId;
    }
}
