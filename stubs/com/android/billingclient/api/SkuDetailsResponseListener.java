// Stand-in for Play Billing (com.android.billingclient), not Google's library: see BillingClient.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
