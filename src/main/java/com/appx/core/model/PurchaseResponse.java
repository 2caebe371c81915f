package com.appx.core.model;

/**
 * The server's record of a purchase request: paid once it carries the gateway's transaction id.
 */
public class PurchaseResponse {
    private Purchase data;

    public Purchase getData() {
        return data;
    }

    public static class Purchase {
        /**
         * False until the purchase carries the gateway's transaction id, and false when omitted.
         */
        private boolean paid;

        public boolean isPaid() {
            return paid;
        }
    }
}
