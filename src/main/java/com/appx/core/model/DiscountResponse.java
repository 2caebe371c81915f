/*
 * Carries one DiscountModel, the coupon verdict, which is null unless set.
 */
package com.appx.core.model;

public class DiscountResponse {
    private DiscountModel data;

    public DiscountModel getData() {
        return data;
    }
}
