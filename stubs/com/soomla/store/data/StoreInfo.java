// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.VirtualCurrencyPack;

/** The catalogue the store was given, looked up by the store. */
public class StoreInfo {

    private static final StoreInfo instance = new StoreInfo();
    private IStoreAssets storeAssets;

    public static StoreInfo getInstance() {
        return instance;
    }

    public void setStoreAssets(IStoreAssets storeAssets) {
        this.storeAssets = storeAssets;
    }

    /** The catalogue's pack sold under that Play product id, or null when there is none. */
    public VirtualCurrencyPack getPackByGoogleProductId(String productId) {
        if (storeAssets == null) return null;
        for (VirtualCurrencyPack pack : storeAssets.getVirtualCurrencyPacks()) {
            if (pack.getmGoogleItem().getProductId().equals(productId)) return pack;
        }
        return null;
    }
}
