package com.cyrevik.bingocasino;

import android.os.Bundle;

import com.kochava.base.Tracker;
import com.umeng.commonsdk.UMConfigure;

public class SlotsAndroid extends BingoTravel {

	private String TAG = "SlotsAndroid";

	// ============== google play iap BEGIN ==================================

	// The helper object
	private HanaGoogleStore hanaGoogleStore = null;

	// ===============google play iap END ===================================



	public SlotsAndroid(){ //constructor
		googleIABV3 = true; /// true: use google play IABv3. false, use google play IABv2.
		isInAmazonMode = false; //true: use Amazon. false: use Google play.
	}
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 

		//for GoogleIABV3
		hanaGoogleStore = new HanaGoogleStore(this,"YOUR_BASE64_PUBLIC_KEY");
		hanaGoogleStore.openStore();



		/* statistics for umeng */
		String appkey = "YOUR_UMENG_APP_KEY";
		String channel = "GooglePlay";
		String pushSecret = "YOUR_UMENG_PUSH_SECRET";
		UMConfigure.init(this, appkey, channel, 0, pushSecret);

		//statistics for kochava
		Tracker.Configuration kochavaConfig = new Tracker.Configuration(getApplicationContext())
				.setAppGuid("YOUR_KOCHAVA_APP_GUID");
		Tracker.configure(kochavaConfig);

	}

	@Override
	protected void onDestroy() {
		//dispose billing service in google play service
		if (hanaGoogleStore != null) hanaGoogleStore.closeStore();


		super.onDestroy();
	}

	@Override
	public void buyConsumableItem(String itemsku) {
		buyConsumableItemUsingGoogleIABV3(itemsku.toLowerCase());
	}




	// google play IABv3 ====================================================


	//google billing library consumable item purchase
	public void buyConsumableItemUsingGoogleIABV3(String itemsku){
		// launch the purchase UI flow.
		if (hanaGoogleStore != null) hanaGoogleStore.buyConsumableItem(itemsku);
	}



	// ============== google play iap END ==================================



}
