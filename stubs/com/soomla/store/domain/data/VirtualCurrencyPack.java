// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.domain.data;

/** An amount of one currency, sold on Google Play under a product id. */
public class VirtualCurrencyPack {

    private final GoogleMarketItem mGoogleItem;
    private final int currencyAmount;
    private final VirtualCurrency currency;

    public VirtualCurrencyPack(String name, String description, String itemId, String productId,
                               double price, int currencyAmount, VirtualCurrency currency) {
        this.mGoogleItem = new GoogleMarketItem(productId);
        this.currencyAmount = currencyAmount;
        this.currency = currency;
    }

    public GoogleMarketItem getmGoogleItem() {
        return mGoogleItem;
    }

    public VirtualCurrency getVirtualCurrency() {
        return currency;
    }

    public int getCurrencyAmount() {
        return currencyAmount;
    }
}
