// Stand-in for Play Billing (com.android.billingclient), not Google's library: see BillingClient.
package com.android.billingclient.api;

/** A product on sale: its id and type. */
public class SkuDetails {

    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }
}
