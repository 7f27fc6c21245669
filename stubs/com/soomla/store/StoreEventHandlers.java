// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store;

import android.util.Log;

import com.soomla.store.domain.data.GoogleMarketItem;

/** Tells of the store's events; here, by the log. */
public class StoreEventHandlers {

    private static final StoreEventHandlers instance = new StoreEventHandlers();

    public static StoreEventHandlers getInstance() {
        return instance;
    }

    public void onMarketPurchase(GoogleMarketItem googleMarketItem) {
        Log.d("SOOMLA StoreEventHandlers", "Market purchase: " + googleMarketItem.getProductId());
    }
}
