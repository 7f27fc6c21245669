// Replacement for the Soomla store API, written for this project from its callers: not the Soomla library.
package com.soomla.store.domain.data;

/** A good of the store; the game's catalogue has none. */
public class VirtualGood {
}
