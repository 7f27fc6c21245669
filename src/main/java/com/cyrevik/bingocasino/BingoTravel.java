package com.cyrevik.bingocasino;

import android.app.Activity;
import android.os.Bundle;

import com.soomla.store.data.StoreInfo;

/**
 * The game's base activity: it hands the store catalogue to the store at start, and leaves the
 * purchase of a pack to the activity that picks the billing service.
 */
public abstract class BingoTravel extends Activity {

	protected boolean googleIABV3 = false; // true: use google play IABv3.
	protected boolean isInAmazonMode = false; // true: use Amazon.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StoreInfo.getInstance().setStoreAssets(new HanaGameAssets());
	}

	// called by the game when the player picks a pack
	public abstract void buyConsumableItem(String itemsku);
}
