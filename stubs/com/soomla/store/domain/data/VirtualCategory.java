// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.domain.data;

/** A category of the store's goods. */
public class VirtualCategory {

    public VirtualCategory(String name, int id) {
    }
}
