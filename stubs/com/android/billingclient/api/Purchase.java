// Stand-in for Play Billing (com.android.billingclient), not Google's library: see BillingClient.
package com.android.billingclient.api;

import java.util.List;

/** A paid purchase: owned until it is consumed. */
public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {

        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    final String type;
    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    boolean acknowledged = false;

    Purchase(String sku, String type, String orderId, String purchaseToken) {
        this.sku = sku;
        this.type = type;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Every purchase here reports PURCHASED, whereas Play's can also be PENDING, which this
     * PurchaseState does not define.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
