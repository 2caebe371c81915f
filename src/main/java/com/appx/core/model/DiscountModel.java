package com.appx.core.model;

/**
 * The server's verdict on a coupon: applied or not, the percent off, and the message to show.
 */
public class DiscountModel {
    private boolean applied;
    /**
     * Percent off, e.g. 20 on a price of 500 leaves 400; 0 when the server omits it.
     */
    private int percent;
    private String message;

    public boolean isApplied() {
        return applied;
    }

    public int getPercent() {
        return percent;
    }

    public String getMessage() {
        return message;
    }
}
