// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.domain.data;

/** A currency of the game, kept in storage by its item id. */
public class VirtualCurrency {

    private final String itemId;

    public VirtualCurrency(String name, String description, String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
