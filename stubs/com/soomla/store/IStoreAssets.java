// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store;

import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

/** The catalogue the game hands to the store. */
public interface IStoreAssets {
    VirtualCurrency[] getVirtualCurrencies();
    VirtualGood[] getVirtualGoods();
    VirtualCurrencyPack[] getVirtualCurrencyPacks();
    VirtualCategory[] getVirtualCategories();
    GoogleMarketItem[] getGoogleManagedItems();
}
