// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.data;

import com.soomla.store.domain.data.VirtualCurrency;

import java.util.HashMap;
import java.util.Map;

/** The player's balance of each currency, kept by the currency's item id. */
public class VirtualCurrencyStorage {

    private final Map<String, Integer> balances = new HashMap<>();

    public int getBalance(VirtualCurrency currency) {
        return balances.getOrDefault(currency.getItemId(), 0);
    }

    public void add(VirtualCurrency currency, int amount) {
        balances.merge(currency.getItemId(), amount, Integer::sum);
    }
}
