/*
 * Robolectric tests that launch SlotsAndroid through the app's launcher intent and drive purchases
 * through the billing classes under stubs, checking the store's setup log, the crediting of
 * currency packs, consumption after the player taps OK, acknowledgement, and the catalogue the
 * game hands to StoreInfo. The stub BillingClient posts every callback to the main looper, so each
 * async step needs idle() before its effects can be asserted. Its paying flag and its list of
 * owned purchases are static, and so is the StorageManager that holds balances. For that reason,
 * tests compare each balance with the value read just before the purchase rather than with fixed
 * totals.
 */
package com.cyrevik.bingocasino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.soomla.store.data.StorageManager;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotsAndroidTest {

	private static final String CASH1 = "com.tapgame.bingotravel.cash1";
	private static final String COINS6 = "com.tapgame.bingotravel.coins6";
	private static final String FINISHED = "Order process finished.";

	/**
	 * Paying is a static flag in the stub client, so a test that left it on would make the next
	 * test's unpaid buy succeed, for example in unpaidBuyIsCanceledAndCreditsNothing.
	 */
	@After
	public void stopPaying() {
		BillingClient.setPaying(false);
	}

	// job 1; the README's start command runs this test alone
	@Test
	public void startsFromLauncherOpensStoreAndClosesItOnDestroy() {
		ActivityController<SlotsAndroid> game = start();
		// start() has already idled the main looper, so the posted setup callback has run and its
		// log line exists by the time this is checked.
		assertTrue(logged("HanaGoogleStore", "Setup successful. Querying inventory."));
		assertTrue(logged("UMConfigure", "appkey YOUR_UMENG_APP_KEY, channel GooglePlay"));
		assertTrue(logged("KochavaTracker", "app GUID YOUR_KOCHAVA_APP_GUID"));
		game.destroy();
		assertTrue(logged("HanaGoogleStore", "Destroying helper."));
	}

	// job 2
	@Test
	public void paidPackIsCreditedThenConsumedOnOk() {
		SlotsAndroid game = start().get();
		BillingClient.setPaying(true);
		int cashes = balance(HanaGameAssets.CASHES_CURRENCY);
		// The upper-cased id must still credit the 20-cash pack, so the test expects the game to
		// match product ids without regard to case.
		game.buyConsumableItem(CASH1.toUpperCase());
		// Runs the posted product-details callback, then the purchase update that credits the pack
		// and shows the thank-you alert.
		idle();
		assertEquals(cashes + 20, balance(HanaGameAssets.CASHES_CURRENCY));
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase succeeded", shadowOf(thanks).getTitle());
		assertEquals("Thank you!", shadowOf(thanks).getMessage());
		clickOk();
		// waitScreen() returns the last progress dialog shown, so this checks the dialog opened by
		// the OK click, which must already be closed once the consume callback has run.
		assertEquals("Processing order", shadowOf(waitScreen()).getTitle());
		assertFalse(waitScreen().isShowing());
		assertEquals(FINISHED, ShadowToast.getTextOfLatestToast());
	}

	// job 2a
	@Test
	public void unpaidBuyIsCanceledAndCreditsNothing() {
		SlotsAndroid game = start().get();
		int cashes = balance(HanaGameAssets.CASHES_CURRENCY);
		// Paying is off here, so the stub answers the billing flow with USER_CANCELED and an empty
		// purchase list.
		game.buyConsumableItem(CASH1);
		idle();
		assertTrue(logged("HanaGoogleStore", "Purchase canceled"));
		assertEquals(cashes, balance(HanaGameAssets.CASHES_CURRENCY));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// job 2b
	@Test
	public void alreadyOwnedPackIsQueriedAgainCreditedOnceAndConsumed() {
		SlotsAndroid game = start().get();
		BillingClient.setPaying(true);
		int coins = balance(HanaGameAssets.COINS_CURRENCY);
		game.buyConsumableItem(COINS6); // paid; its OK is not clicked, so it stays owned
		idle();
		// The stub still owns the first COINS6 purchase, so this flow ends with
		// ITEM_ALREADY_OWNED, and the game is expected to query its purchases again.
		game.buyConsumableItem(COINS6);
		idle();
		assertTrue(logged("HanaGoogleStore", "Purchase failed with error"));
		assertEquals("Please wait", shadowOf(waitScreen()).getTitle());
		// 200000 is one COINS6 credit; crediting the re-found purchase a second time would give
		// coins + 400000.
		assertEquals(coins + 200000, balance(HanaGameAssets.COINS_CURRENCY));
		clickOk();
		assertFalse(waitScreen().isShowing());
		assertEquals(FINISHED, ShadowToast.getTextOfLatestToast());
	}

	// job 3
	@Test
	public void startCreditsAndConsumesPurchaseOwnedFromBefore() {
		BillingClient.setPaying(true);
		// The purchase now sits in the stub's static owned list before the game exists, so the
		// inventory query run by start() is what must find and credit it.
		buyOutsideGame(CASH1);
		int cashes = balance(HanaGameAssets.CASHES_CURRENCY);
		start();
		assertEquals(cashes + 20, balance(HanaGameAssets.CASHES_CURRENCY));
		clickOk();
		assertEquals(FINISHED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restoredOrderCreditedBeforeIsOnlyConsumed() {
		ActivityController<SlotsAndroid> first = start();
		BillingClient.setPaying(true);
		int cashes = balance(HanaGameAssets.CASHES_CURRENCY);
		first.get().buyConsumableItem(CASH1); // credited; the game closes before its OK is clicked
		idle();
		// Destroying the game before OK leaves the purchase owned, so the next start finds it
		// again.
		first.destroy();
		start();
		assertTrue(logged("HanaGoogleStore", "has been provided before. Skipped"));
		// Still + 20 rather than + 40: the restarted game must recognise the order as already
		// credited and only consume it.
		assertEquals(cashes + 20, balance(HanaGameAssets.CASHES_CURRENCY));
		clickOk();
		assertEquals(FINISHED, ShadowToast.getTextOfLatestToast());
	}

	// job 4
	@Test
	public void catalogueGivenAtStartFindsPackByProductId() {
		start();
		VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(CASH1);
		assertSame(HanaGameAssets.CASHES_CURRENCY, pack.getVirtualCurrency());
		assertEquals(20, pack.getCurrencyAmount());
		HanaGameAssets assets = new HanaGameAssets();
		VirtualCurrency[] currencies = assets.getVirtualCurrencies();
		assertEquals(2, currencies.length);
		assertSame(HanaGameAssets.CASHES_CURRENCY, currencies[1]);
		VirtualCurrencyPack[] packs = assets.getVirtualCurrencyPacks();
		// 18 packs in a fixed order: index 0 is the first coin pack, 6 the first cash pack and 17
		// the 200-coin offer; the currencies array has cashes at index 1.
		assertEquals(18, packs.length);
		assertSame(HanaGameAssets.COINS_PACK_1, packs[0]);
		assertSame(HanaGameAssets.CASHES_PACK_1, packs[6]);
		assertSame(HanaGameAssets.COIN_OFFER_200, packs[17]);
		assertEquals(1, assets.getVirtualCategories().length);
		assertEquals(0, assets.getVirtualGoods().length);
		assertEquals(0, assets.getGoogleManagedItems().length);
	}

	// job 5
	@Test
	public void purchaseIsAcknowledgedOnlyOnce() {
		SlotsAndroid game = start().get();
		BillingClient.setPaying(true);
		Purchase purchase = buyOutsideGame(CASH1);
		// A second store object on the same activity, separate from the one the game opened at
		// start, so the test can call its acknowledgement directly.
		HanaGoogleStore store = new HanaGoogleStore(game, "YOUR_BASE64_PUBLIC_KEY");
		store.setIAPWaitScreen(true, "Processing order", "Please wait...");
		store.openStore(); // finds the purchase and asks for its OK
		idle();
		store.acknowledgeOnePurchase(purchase);
		idle();
		assertTrue(purchase.isAcknowledged());
		assertFalse(waitScreen().isShowing());
		assertEquals(FINISHED, ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		store.acknowledgeOnePurchase(purchase);
		idle();
		// An unchanged toast count shows that acknowledging an already acknowledged purchase does
		// not finish the order again.
		assertEquals(toasts, ShadowToast.shownToastCount());
		clickOk(); // consumes it
	}

	// job 6
	@Test
	public void alertShowsTitleAndMessageAndOkClosesIt() {
		HanaGoogleStore store = new HanaGoogleStore(start().get(), "YOUR_BASE64_PUBLIC_KEY");
		store.showAlertDialog("Bingo", "No more cards today.");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bingo", shadowOf(alert).getTitle());
		assertEquals("No more cards today.", shadowOf(alert).getMessage());
		clickOk();
		assertFalse(alert.isShowing());
	}

	/**
	 * Checks that the manifest's launcher activity is SlotsAndroid, then runs it through create,
	 * start and resume and idles so that the store's posted setup has completed.
	 */
	private static ActivityController<SlotsAndroid> start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SlotsAndroid.class.getName(), launch.getComponent().getClassName());
		ActivityController<SlotsAndroid> game = Robolectric.buildActivity(SlotsAndroid.class, launch).setup();
		idle();
		return game;
	}

	// a purchase made while the game was not running: Play owns it, the game has not seen it
	private static Purchase buyOutsideGame(String productId) {
		// A plain Activity with its own client, so no listener of the game sees this purchase
		// until the game queries the owned purchases.
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Purchase> bought = new ArrayList<>();
		final BillingClient client = BillingClient.newBuilder(activity)
				.setListener((result, purchases) -> bought.addAll(purchases)).enablePendingPurchases().build();
		// The billing flow is launched from inside the details callback, and one idle() runs both
		// posted callbacks in order, since tasks posted while idling also run.
		client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(productId))
						.setType(BillingClient.SkuType.INAPP).build(),
				(result, details) -> client.launchBillingFlow(activity,
						BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build()));
		idle();
		// With paying off, the flow is canceled and bought stays empty, so get(0) throws; callers
		// turn paying on first.
		return bought.get(0);
	}

	private static void idle() {
		// In Robolectric's paused looper mode, handler posts from the stub run only here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickOk() {
		// Taps the positive button of the most recent alert; if no alert was shown, the lookup
		// returns null and this throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static ProgressDialog waitScreen() {
		ProgressDialog waitScreen = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Keeps the last progress dialog in the shown order, so the result is the most recent
			// one, or null if none was shown.
			if (dialog instanceof ProgressDialog) waitScreen = (ProgressDialog) dialog;
		}
		return waitScreen;
	}

	private static int balance(VirtualCurrency currency) {
		// The storage is a process-wide singleton, so balances carry over between tests in the
		// same run.
		return StorageManager.getInstance().getVirtualCurrencyStorage().getBalance(currency);
	}

	private static boolean logged(String tag, String text) {
		// Substring match over every entry logged under the tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}
}
