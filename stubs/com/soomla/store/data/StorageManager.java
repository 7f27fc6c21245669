// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.data;

/** The store's storage of what the player has. */
public class StorageManager {

    private static final StorageManager instance = new StorageManager();
    private final VirtualCurrencyStorage virtualCurrencyStorage = new VirtualCurrencyStorage();

    public static StorageManager getInstance() {
        return instance;
    }

    public VirtualCurrencyStorage getVirtualCurrencyStorage() {
        return virtualCurrencyStorage;
    }
}
