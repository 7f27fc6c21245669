/*
 * Defines a fixed catalogue of in-app purchases for the Soomla store library: three virtual
 * currencies, one category and eighteen currency packs. Each pack ties a display name, an item id,
 * a product id built from prefix, a USD price and an amount of one currency. All items are static
 * final fields created once when the class loads, in declaration order, so each currency object
 * must exist before the packs that refer to it. The IStoreAssets getters hand these objects to the
 * library as fresh arrays, and the goods and managed-item lists are empty.
 */
package com.cyrevik.bingocasino;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

/**
 * Implements the library's IStoreAssets contract. Every getter builds its array from the static
 * fields, so instances hold no state of their own.
 */
public class HanaGameAssets implements IStoreAssets {

	/**
	 * Item ids passed as the third argument of each VirtualCurrency below. Unlike the pack product
	 * ids, they carry no prefix.
	 */
	public final static String CASHES_CURRENCY_ITEM_ID = "currency_cashes";
	public final static String COINS_CURRENCY_ITEM_ID = "currency_coins";
	public final static String POWERUP_CURRENCY_ITEM_ID = "currency_powerupes";
	
	/**
	 * A compile-time constant, so every product id below is folded into a constant too:
	 * CASHES_PACK_1_PRODUCT_ID is prefix followed by ".cash1". Changing prefix changes every
	 * product id at once.
	 */
	public final static String prefix = "com.tapgame.bingotravel";
	
	/**
	 * Cash product ids, each used once, by the CASHES_PACK with the same number.
	 */
	public final static String CASHES_PACK_1_PRODUCT_ID = prefix + ".cash1";
	public final static String CASHES_PACK_2_PRODUCT_ID = prefix + ".cash2";
	public final static String CASHES_PACK_3_PRODUCT_ID = prefix + ".cash3";
	public final static String CASHES_PACK_4_PRODUCT_ID = prefix + ".cash4";
	public final static String CASHES_PACK_5_PRODUCT_ID = prefix + ".cash5";
	public final static String CASHES_PACK_6_PRODUCT_ID = prefix + ".cash6";
	
	/**
	 * Coin product ids, each used once, by the COINS_PACK with the same number.
	 */
	public final static String COINS_PACK_1_PRODUCT_ID = prefix + ".coins1";
	public final static String COINS_PACK_2_PRODUCT_ID = prefix + ".coins2";	
	public final static String COINS_PACK_3_PRODUCT_ID = prefix + ".coins3";
	public final static String COINS_PACK_4_PRODUCT_ID = prefix + ".coins4";
	public final static String COINS_PACK_5_PRODUCT_ID = prefix + ".coins5";
	public final static String COINS_PACK_6_PRODUCT_ID = prefix + ".coins6";
	
	/**
	 * Powerup ids use only the suffixes 5 and 4, matching POWERUP_PACK_5 and POWERUP_PACK_4 below.
	 */
	public final static String POWERUP_PACK_5_PRODUCT_ID = prefix + ".powerup5";
	public final static String POWERUP_PACK_4_PRODUCT_ID = prefix + ".powerup4";
	public final static String DAUBALERT_PRODUCT_ID = prefix + ".daubalert";
	/**
	 * Offer ids share the prefix but carry no pack number, which keeps them distinct from the
	 * numbered pack ids.
	 */
	public final static String POWERUP_OFFER_200_ID = prefix + ".powerupoffer200";
	public final static String CASH_OFFER_200_ID = prefix + ".cashoffer200";
	public final static String COIN_OFFER_200_ID = prefix + ".coinoffer200";
	
	
	// Categories
	public static final VirtualCategory GENERAL_CATEGORY =
			new VirtualCategory("General", 0);	
	
	public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArDBWZJm7nFgRP6nSXHZl+SsyaFlF5knU0v4MAj5rTYGhuTiHZthSHQ+zvkQqlzUCTpcAy4ctHpdbO39NSWlTjgirVq011YPAeSCEAlZlGI/ucMbPkhQMR7wXETZntTneoHsZSKnjrU8l9Umd8MCeSh+1MAlCo1I5T/7mFRZyfl+OJN8eVeHntOPRDyWK0fd9JKRZTdLOZ21lSRDHybbS5FJeZeprRH5TIaCvJIcDaLl/fAsqtcZh0XxOzZdszq9tq/jPeTvOGCSmt/hLwizum10b06HH3Pt/nW1+llt+vwoRM6CfzZ5qpl9X2divLq1OWR7mTUsjGHcRr+bYwORehQIDAQAB";
	// Currency Items
	public static final VirtualCurrency COINS_CURRENCY = new VirtualCurrency(
		"Coins", 
		"", 
		COINS_CURRENCY_ITEM_ID
	);
	/**
	 * The currency objects come before any pack because static fields initialise top to bottom,
	 * and each pack's last argument must already refer to one of them.
	 */
	public static final VirtualCurrency CASHES_CURRENCY = new VirtualCurrency(
		"Cashes", 
		"", 
		CASHES_CURRENCY_ITEM_ID
	);
	/**
	 * Currency of the two powerup packs, DAUBALERT and POWERUP_OFFER_200.
	 */
	public static final VirtualCurrency POWERUP_CURRENCY = new VirtualCurrency(
			"Powerup", 
			"", 
			POWERUP_CURRENCY_ITEM_ID
	);
	

	// Product Pack 1	
	public static final VirtualCurrencyPack COINS_PACK_1 = new VirtualCurrencyPack(
        "2200 Coins",                                       // name
        "2200 Coins to speed up game play.", 				// description
        "coins_1",                                          // item id
        COINS_PACK_1_PRODUCT_ID,                            // product id
        1.99,                                             // purchase value in USD
        2200,                                              // currency amount
        COINS_CURRENCY                                      // currency
	);	
	/**
	 * Coin packs give more coins per dollar as the price rises: pack 1 gives 2200 / 1.99 ≈ 1106,
	 * and this pack gives 6000 / 4.99 ≈ 1202.
	 */
	public static final VirtualCurrencyPack COINS_PACK_2 = new VirtualCurrencyPack(
		"6000 Coins",                                       // name
		"6000 Coins to speed up game play.", 				// description
		"coins_2",                                			// item id
		COINS_PACK_2_PRODUCT_ID,                            // product id
		4.99,                                             // purchase value in USD
		6000,                                              // currency amount
		COINS_CURRENCY                                      // currency
	);	
	/**
	 * 13000 / 9.99 ≈ 1301 coins per dollar.
	 */
	public static final VirtualCurrencyPack COINS_PACK_3 = new VirtualCurrencyPack(
		"13000 Coins",                                       // name
		"13000 Coins to speed up game play.", 				// description
		"coins_3",                                			// item id
		COINS_PACK_3_PRODUCT_ID,                            // product id
		9.99,                                             // purchase value in USD
		13000,                                              // currency amount
		COINS_CURRENCY                                      // currency
	);
	/**
	 * 30000 / 19.99 ≈ 1501 coins per dollar.
	 */
	public static final VirtualCurrencyPack COINS_PACK_4 = new VirtualCurrencyPack(
		"30000 Coins",                                       // name
		"30000 Coins to speed up game play.", 				// description
		"coins_4",                                			// item id
		COINS_PACK_4_PRODUCT_ID,                            // product id
		19.99,                                             // purchase value in USD
		30000,                                              // currency amount
		COINS_CURRENCY                                      // currency
	);	
	/**
	 * 90000 / 49.99 ≈ 1800 coins per dollar.
	 */
	public static final VirtualCurrencyPack COINS_PACK_5 = new VirtualCurrencyPack(
		"90000 Coins",                                       // name
		"90000 Coins to speed up game play.", 				// description
		"coins_5",                                			// item id
		COINS_PACK_5_PRODUCT_ID,                            // product id
		49.99,                                             // purchase value in USD
		90000,                                              // currency amount
		COINS_CURRENCY                                      // currency
	);	
	/**
	 * The top coin tier, at about 2000 coins per dollar (200000 / 99.99), nearly double pack 1's
	 * rate.
	 */
	public static final VirtualCurrencyPack COINS_PACK_6 = new VirtualCurrencyPack(
		"200000 Coins",                                       // name
		"200000 Coins to speed up game play.", 				// description
		"coins_6",                                			// item id
		COINS_PACK_6_PRODUCT_ID,                            // product id
		99.99,                                             // purchase value in USD
		200000,                                              // currency amount
		COINS_CURRENCY                                      // currency
	);	
	/**
	 * Cash packs use the same six price points as the coin packs, 1.99 to 99.99, but with smaller
	 * amounts: 20 / 1.99 ≈ 10 cashes per dollar here.
	 */
	public static final VirtualCurrencyPack CASHES_PACK_1 = new VirtualCurrencyPack(
			"20 Cashes",                                       // name
			"20 Cashes to speed up game play.", 				// description
			"cashes_1",                                          // item id
			CASHES_PACK_1_PRODUCT_ID,                            // product id
			1.99,                                             // purchase value in USD
			20,                                              // currency amount
			CASHES_CURRENCY                                      // currency
	);	
	
	 /**
	  * 55 / 4.99 ≈ 11 cashes per dollar, about one more per dollar than pack 1.
	  */
	 public static final VirtualCurrencyPack CASHES_PACK_2 = new VirtualCurrencyPack(
		   "55 Cashes",                                       // name
		   "55 Cashes to speed up game play.", 				// description
		   "cashes_2",                                          // item id
		   CASHES_PACK_2_PRODUCT_ID,                            // product id
		   4.99,                                             // purchase value in USD
		   55,                                              // currency amount
		   CASHES_CURRENCY                                      // currency
	 );	
	 
	/**
	 * 120 / 9.99 ≈ 12 cashes per dollar.
	 */
	public static final VirtualCurrencyPack CASHES_PACK_3 = new VirtualCurrencyPack(
		"120 Cashes",                                       // name
		"120 Cashes to speed up game play.", 				// description
		"cashes_3",                                          // item id
		CASHES_PACK_3_PRODUCT_ID,                            // product id
		9.99,                                             // purchase value in USD
		120,                                              // currency amount
		CASHES_CURRENCY                                      // currency
	 ); 
	/**
	 * 260 / 19.99 ≈ 13 cashes per dollar.
	 */
	public static final VirtualCurrencyPack CASHES_PACK_4 = new VirtualCurrencyPack(
		"260 Cashes",                                       // name
		"260 Cashes to speed up game play.", 				// description
		"cashes_4",                                          // item id
		CASHES_PACK_4_PRODUCT_ID,                            // product id
		19.99,                                             // purchase value in USD
		260,                                              // currency amount
		CASHES_CURRENCY                                      // currency
	);
	/**
	 * 700 / 49.99 ≈ 14 cashes per dollar.
	 */
	public static final VirtualCurrencyPack CASHES_PACK_5 = new VirtualCurrencyPack(
		"700 Cashes",                                       // name
		"700 Cashes to speed up game play.", 				// description
		"cashes_5",                                          // item id
		CASHES_PACK_5_PRODUCT_ID,                            // product id
		49.99,                                             // purchase value in USD
		700,                                              // currency amount
		CASHES_CURRENCY                                      // currency
	);    
	/**
	 * 1500 / 99.99 ≈ 15 cashes per dollar, ending the step of about one extra cash per dollar at
	 * each tier.
	 */
	public static final VirtualCurrencyPack CASHES_PACK_6 = new VirtualCurrencyPack(
		"1500 Cashes",                                       // name
		"1500 Cashes to speed up game play.", 				// description
		"cashes_6",                                          // item id
		CASHES_PACK_6_PRODUCT_ID,                            // product id
		99.99,                                             // purchase value in USD
		1500,                                              // currency amount
		CASHES_CURRENCY                                      // currency
	);    
	
	
	/**
	 * Item id powerup_4 pairs with the product suffix powerup4. Five powerups at 4.99 is about one
	 * per dollar.
	 */
	public static final VirtualCurrencyPack POWERUP_PACK_4 = new VirtualCurrencyPack(
			"5 Powerups",                                       // name
			"5 Powerups to speed up game play.", 				// description
			"powerup_4",                                          // item id
			POWERUP_PACK_4_PRODUCT_ID,                            // product id
			4.99,                                             // purchase value in USD
			5,                                              // currency amount
			POWERUP_CURRENCY                                      // currency
	);	
	/**
	 * 20 / 14.99 ≈ 1.33 powerups per dollar, a better rate than POWERUP_PACK_4.
	 */
	public static final VirtualCurrencyPack POWERUP_PACK_5 = new VirtualCurrencyPack(
			"20 Powerups",                                       // name
			"20 Powerups to speed up game play.", 				// description
			"powerup_5",                                          // item id
			POWERUP_PACK_5_PRODUCT_ID,                            // product id
			14.99,                                             // purchase value in USD
			20,                                              // currency amount
			POWERUP_CURRENCY                                      // currency
	);	
	/**
	 * Sold as a currency pack whose amount is 0, so the pack itself credits no powerups. The four
	 * hours in its description are not held in any field here.
	 */
	public static final VirtualCurrencyPack DAUBALERT = new VirtualCurrencyPack(
            "Daub Alert Reminder",                                       // name
            "4 hours daub alert for missing numbers", 				// description
            "daubalert",                                          // item id
            DAUBALERT_PRODUCT_ID,                            // product id
            0.99,                                             // purchase value in USD
            0,                                              // currency amount
            POWERUP_CURRENCY                                      // currency
    );    
	 
	/**
	 * Same price and amount as POWERUP_PACK_4 (5 for 4.99). It differs only in its ids, name and
	 * description.
	 */
	public static final VirtualCurrencyPack POWERUP_OFFER_200 = new VirtualCurrencyPack(
			"Powerup Offer 200%",                                       // name
			"5 power-ups and 4 hours daub alert.", 				// description
			"PowerupOffer200",                                          // item id
			POWERUP_OFFER_200_ID,                            // product id
			4.99,                                             // purchase value in USD
			5,                                              // currency amount
			POWERUP_CURRENCY                                      // currency
	);	
	/**
	 * 40 cashes for 1.99 is twice CASHES_PACK_1's 20 at the same price, which matches the 200% in
	 * the name.
	 */
	public static final VirtualCurrencyPack CASH_OFFER_200 = new VirtualCurrencyPack(
            "Cash Offer 200%",                                       // name
            "40 cashes and 4 hours daub alert.", 				// description
            "CashOffer200",                                          // item id
            CASH_OFFER_200_ID,                            // product id
            1.99,                                             // purchase value in USD
            40,                                              // currency amount
            CASHES_CURRENCY                                      // currency
    );
	/**
	 * 4400 coins for 1.99 doubles COINS_PACK_1's 2200 at the same price, as the cash offer does.
	 */
	public static final VirtualCurrencyPack COIN_OFFER_200 = new VirtualCurrencyPack(
            "Coin Offer 200%",                                       // name
            "4400 coins and 4 hours daub alert.", 				// description
            "CoinOffer200",                                          // item id
            COIN_OFFER_200_ID,                            // product id
            1.99,                                             // purchase value in USD
            4400,                                              // currency amount
            COINS_CURRENCY                                      // currency
    );
	
	 
	 
	/**
	 * Returns a new array on each call, holding coins then cashes.
	 */
	@Override
	public VirtualCurrency[] getVirtualCurrencies() {
		return new VirtualCurrency[]{COINS_CURRENCY, CASHES_CURRENCY};
	}

	/**
	 * Returns an empty array rather than null, because nothing here is sold as a virtual good,
	 * only currency packs.
	 */
	@Override
	public VirtualGood[] getVirtualGoods() {
		return new VirtualGood[0];
	}

	/**
	 * Lists all eighteen packs in a new array on each call, grouped as coins, then cashes, then
	 * powerup, daub alert and offer packs. A pack declared above but left out of this list would
	 * not be offered through this method.
	 */
	@Override
	public VirtualCurrencyPack[] getVirtualCurrencyPacks() {
		return new VirtualCurrencyPack[] {
				COINS_PACK_1, COINS_PACK_2, COINS_PACK_3, COINS_PACK_4, COINS_PACK_5,COINS_PACK_6,
				CASHES_PACK_1, CASHES_PACK_2, CASHES_PACK_3, CASHES_PACK_4, CASHES_PACK_5, CASHES_PACK_6,
				POWERUP_PACK_4, POWERUP_PACK_5, DAUBALERT, POWERUP_OFFER_200, CASH_OFFER_200, COIN_OFFER_200
		};
	}

	/**
	 * Returns the one category declared above. None of the packs here takes a category argument.
	 */
	@Override
	public VirtualCategory[] getVirtualCategories() {
		return new VirtualCategory[]{
			GENERAL_CATEGORY
		};
	}

	/**
	 * Returns an empty GoogleMarketItem array, so every paid item comes through the currency
	 * packs.
	 */
	@Override
	public GoogleMarketItem[] getGoogleManagedItems() {
	    return new GoogleMarketItem[]{};
	}
}
