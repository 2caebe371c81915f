package com.appx.core.model;

import java.io.Serializable;

/**
 * A product of the store. Sizes and colours are comma lists; the prices are integer text, price being the price of
 * one item with its shipping.
 */
public class ProductDataItem implements Serializable {
    private String id;
    private String title;
    private String description;
    private String image;
    /**
     * Comma lists, e.g. "S,M,L"; split on commas to get the choices.
     */
    private String sizes;
    private String colors;
    /**
     * Integer text that includes shipping. E.g. price 550 with shippingPrice 50 means
     * priceWithoutShipping 500.
     */
    private String price;
    private String priceWithoutShipping;
    private String shippingPrice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getSizes() {
        return sizes;
    }

    public String getColors() {
        return colors;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithoutShipping() {
        return priceWithoutShipping;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }
}
