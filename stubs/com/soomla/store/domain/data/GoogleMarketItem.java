// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.domain.data;

/** A product as Google Play sells it. */
public class GoogleMarketItem {

    private final String productId;

    public GoogleMarketItem(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
