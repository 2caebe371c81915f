package com.appx.core.model;

/**
 * The cart's order: the item bought (a CourseModel), its id and type, and the gateway's transaction id once paid.
 */
public class OrderModel {
    public Object item;
    public String itemId;
    public String itemType;
    /**
     * Starts as "" rather than null and stays so until the gateway's transaction id is set.
     */
    public String transactionId = "";
    public boolean isStudyMaterialSelected;
    public boolean isBookSelected;
}
