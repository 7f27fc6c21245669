/*
 * Sells consumable in-app items through the Play Billing client and credits each paid order only
 * once. openStore builds the client and connects to it. When setup succeeds, it re-reads owned
 * purchases so that any left unconsumed are delivered. Each purchase, whether it comes from the
 * update listener or from that query, passes through handlePurchase. handlePurchase credits
 * virtual currency through a preference flag keyed by order, then shows a dialog whose OK button
 * consumes the purchase. The single progress dialog is shared across these asynchronous steps and
 * is only touched on the UI thread. openStore must run before buyConsumableItem or any query,
 * because they use the client it creates.
 */
package com.cyrevik.bingocasino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StorageManager;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.util.ArrayList;
import java.util.List;

public class HanaGoogleStore {


    // The helper object
    private BillingClient mBillingClient;

    // Will be set to true once the setup is done
    boolean mSetupDone = false;
    /**
     * The activity launches the billing flow, hosts every dialog, and owns the preferences file
     * that holds the delivered-order flags.
     */
    private Activity mainActivity = null;
    /**
     * The application context is used only for toasts shown from billing callbacks.
     */
    private Context mContext = null;
    private String mBase64PublicKey;
    /**
     * The progress dialog is only read or written inside runOnUiThread; null means no wait screen
     * is showing.
     */
    private ProgressDialog iapProgressDialog = null;


    // Debug tag, for logging
    static final String TAG = "HanaGoogleStore";


    /**
     * Only stores references and does no billing work, so openStore must follow before any
     * purchase call.
     */
    public HanaGoogleStore(Activity ctx, String base64PublicKey){
        mainActivity = ctx;
        mContext = ctx.getApplicationContext();
        mBase64PublicKey = base64PublicKey;
    }

    /**
     * The update listener field is initialized when the object is constructed, so it is already
     * non-null when the builder receives it here. Each call builds and connects a new client.
     */
    public void openStore(){

        // initialize the billing client helper, set the listener
        mBillingClient = BillingClient
                .newBuilder(mainActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        logDebug("GoogleBillingHelper created.");

        // Connect with Google Play, which is an asynchronous operation.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK result marks setup done and triggers the purchase query; any other
                // code is only logged through complain.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    mSetupDone = true;
                    Log.d(TAG, "Setup finished.");
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    try {
                        // Recovers purchases paid in an earlier session but not yet consumed. Each
                        // one goes through handlePurchase, where the preference flag stops it from
                        // being credited a second time.
                        startQueryPurchasesAsync();
                    }
                    catch (IllegalStateException e){
                        e.printStackTrace();
                        Log.w(TAG, "Hana Google Store onBillingSetupFinished queryPurchases warning: " + e.toString());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Log.w(TAG, "Hana Google Store onBillingSetupFinished queryPurchases warning: " + e.toString());
                    }

                }
                else {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + billingResult.getDebugMessage());
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                logDebug("Billing service disconnected.");
            }
        });
    }

    /**
     * Receives the outcome of flows started by launchBillingFlow; buyConsumableItem itself never
     * sees whether the user paid.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // see handle purchase below
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    // Only PURCHASED entries are handed on, so pending purchases are skipped here.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(purchase);
                    }
                }
            }
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                logDebug("Purchase canceled - Response: " + billingResult.getDebugMessage());
            }
            else if (
                    (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            ){
                complain("Purchase failed with error - Response code: "+billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Log.d(TAG, "Query inventory to get and consume already owned item. Then user can purchase again...");

                    //you can consume previous purchase here. HanaGoogleStore will handle it in callback for each purchase.
                    mainActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            setIAPWaitScreen(true, "Please wait", "Processing previous uncompleted order. Try again later.");
                            startQueryPurchasesAsync();//get and consume previous purchases.
                        }
                    });
                }

            } else {
                // Handle any other error codes.
                complain("Purchase failed with error - Response code: "+billingResult.getResponseCode());
            }
        }
    };

    /**
     * There are two asynchronous steps. The first fetches SkuDetails for the single sku, and the
     * second launches the purchase UI; the payment result arrives later in
     * purchasesUpdatedListener.
     */
    public void buyConsumableItem(final String sku){
        Log.d(TAG, "Launching purchase flow for consumable item " + sku);
        final List skuList = new ArrayList<> ();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // to make a purchase we need SkuDetails object. We get that object using the sku id. The SkuDetails object is returned by the onSkuDetailsResponse callback method.
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && !skuDetailsList.isEmpty()) {

                            // The query asked for exactly one sku, so the first entry is the one
                            // to buy.
                            final SkuDetails skuDetails = skuDetailsList.get(0);
                            final BillingFlowParams purchaseParams =
                                    BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();

                            // OK here only means the purchase screen opened; it says nothing about
                            // payment.
                            int responseCode = mBillingClient.launchBillingFlow(mainActivity, purchaseParams).getResponseCode();

                            if (responseCode != BillingClient.BillingResponseCode.OK){
                                complain("failed to launch purchase flow for "+sku);
                            }
                        }
                        else{
                            complain("Problem query sku detail for "+sku);
                        }
                    }
                });
    }

    /**
     * The item is credited first and consumed only after the user taps OK. If consuming fails or
     * the app stops before then, the purchase stays owned and the next query runs this again; the
     * preference flag then skips the credit and the consume is retried.
     */
    public void handlePurchase(Purchase purchase) {
        Log.d(TAG, "Purchase successful. Providing to user. Start consuming.");

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "Purchase state is not PURCHASED. Do nothing.");
            return;
        }


        //handle business logic here and add to internal inventory. for consumable item, a gold point for example
        provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId(), purchase.getPurchaseToken());

        // The purchase is wrapped in a list because the consume step takes a list. It is final so
        // the click handler can capture it.
        final List purchases = new ArrayList();
        purchases.add(purchase);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("Purchase succeeded");
                builder.setMessage("Thank you!");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                        // consume the purchase item here.
                        Log.d(TAG, "Start consuming.");
                        // This wait screen stays up until the consume or acknowledge callback
                        // hides it.
                        setIAPWaitScreen(true, "Processing order", "Please wait...");
                        try{
                            startConsumeOrAcknowledgeAsync(purchases);
                        }
                        catch(IllegalStateException e){
                            e.printStackTrace();
                            Log.w(TAG, "Hana Google Store consume after purchase warning: "+e.toString());
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Log.w(TAG, "Hana Google Store consume after purchase warning: "+e.toString());
                        }

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });


    }

    /**
     * In-app purchases are queried first, then subscriptions. Both go through handlePurchase, and
     * from there the credit and consume steps.
     */
    public void startQueryPurchasesAsync() {
        startQueryPurchasesForSkuTypeAsync(BillingClient.SkuType.INAPP);
        startQueryPurchasesForSkuTypeAsync(BillingClient.SkuType.SUBS);
    }

    public void startQueryPurchasesForSkuTypeAsync(String skuType) {

        // Query for purchases
        // Since these items are instantly consumed, your app should always check for items that
        // have not been consumed and process them appropriately.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(skuType);
        // A null or non-OK result is ignored silently, so nothing is redelivered on that pass.
        if (result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK){
            // Check for any items that need to be consumed or acknowledged, and process them
            for(Purchase purchase : result.getPurchasesList()) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * This returns false for every sku, so startConsumeOrAcknowledgeAsync consumes every purchase,
     * including those from the subscription query.
     */
    public boolean isSubscriptionSku(String productSku){
        return false;
    }

    public void startConsumeOrAcknowledgeAsync(List<Purchase> purchases){

        //if sku is subscription item, then acknowledge the purchase else consume it.
        for (Purchase purchase:purchases) {
            if (isSubscriptionSku(purchase.getSku())){
                acknowledgeOnePurchase(purchase);
            }
            else{
                consumeOnePurchase(purchase);
            }
        }

    }

    /**
     * Consuming releases ownership so the same sku can be bought again. The callback hides the
     * wait screen whatever the result, but shows the toast only on OK.
     */
    public void consumeOnePurchase(Purchase purchase){
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {

                setIAPWaitScreen(false, null, null);


                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    Toast.makeText(mContext,"Order process finished.",Toast.LENGTH_SHORT).show();

                }

            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);
    }

    // only for subscription sku items
    public void acknowledgeOnePurchase(Purchase purchase){
        // A purchase that is already acknowledged returns here before any request is sent.
        if(purchase.isAcknowledged()){
            // acknowledged already, return
            return;
        }
        // acknowledge the purchase now for subscription purchase
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                setIAPWaitScreen(false, null, null);
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
                    Toast.makeText(mContext,"Order process finished.",Toast.LENGTH_SHORT).show();
                }
            }
        };

        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    }

    //return true if the order is provided now. return false if it was provided before.
    public boolean provideProduct2UserNoDuplicate(final String itemsku, final String orderid, final String purchaseToken){
        //the orderid is saved in preferences to prevent providing an order twice
        String key = orderid;
        if (orderid==null || orderid.length()==0){
            key=purchaseToken;  //use purchaseToken if orderid is empty.
        }

        if (GetBoolPreferences(key)==false ) { // provide item to user if it's not in preferences
            // The flag is committed before crediting, and provideProduct2User catches its own
            // exceptions. A credit that fails is therefore not attempted again for this key.
            SavePreferences(key, true);
            provideProduct2User(itemsku);   //provide products
            Log.d(TAG, itemsku+" orderid: "+key+" is just provided");
            return true;
        }
        else{
            Log.d(TAG, itemsku+" orderid: "+key+" has been provided before. Skipped");
            return false;
        }

    }


    /**
     * Finds the currency pack whose Google product id matches the sku, adds that pack's currency
     * amount to stored currency, and then tells the store event handlers. Any exception is printed
     * and swallowed, so the caller cannot tell a failed credit from a successful one.
     */
    public void provideProduct2User(String itemsku)
    {

        try {
            //in soomla, get StoreAssets via StoreInfo
            VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(itemsku);
            GoogleMarketItem googleitem = pack.getmGoogleItem();
            //add virtual currency

            StorageManager.getInstance().getVirtualCurrencyStorage().add(pack.getVirtualCurrency(), pack.getCurrencyAmount());


            //notify Soomla store event handlers of the market purchase
            StoreEventHandlers.getInstance().onMarketPurchase(googleitem);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only logs; the billing client is left as it is.
     */
    public void closeStore() {
        Log.d(TAG, "Destroying helper.");
    }

    /**
     * Errors are only written to the log at error level; nothing is shown to the user.
     */
    void complain(String message) {
        Log.e(TAG, "**** HanaGoogleStore Error: " + message);

    }



    /**
     * The dialog is posted to the UI thread, so this can be called from billing callbacks. It
     * cannot be cancelled and closes only through its OK button.
     */
    public void showAlertDialog( final String title, final String message){
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }


    /**
     * Only one dialog exists at a time. Showing while one is already up re-shows it and keeps its
     * old title and message. For example, after ITEM_ALREADY_OWNED shows "Please wait", the later
     * "Processing order" call still displays "Please wait" until a consume callback hides it.
     * Hiding clears the field so the next show builds a fresh dialog.
     */
    public void setIAPWaitScreen( final boolean bShow, final String title, final String message){
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {

                if (bShow) {
                    if (iapProgressDialog == null) {
                        iapProgressDialog = new ProgressDialog(mainActivity);
                        iapProgressDialog.setTitle(title);
                        iapProgressDialog.setMessage(message);
                        iapProgressDialog.setCancelable(false);
                        iapProgressDialog.setIndeterminate(true);

                    }
                    iapProgressDialog.show();
                }
                else{
                    if (iapProgressDialog != null){
                        iapProgressDialog.dismiss();
                        iapProgressDialog = null;
                    }

                }
            }
        });
    }



    void logDebug(String msg) {
        Log.d(TAG, msg);
    }


    public void SavePreferences(String key, boolean value){
        // getPreferences uses a file private to this activity, so the delivered-order flags are
        // only visible through this same activity.
        SharedPreferences sharedPreferences = mainActivity.getPreferences(Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the flag is stored before provideProduct2UserNoDuplicate
        // goes on to credit the item.
        editor.commit();
    }
    public boolean GetBoolPreferences(String key){
        SharedPreferences sharedPreferences = mainActivity.getPreferences(Context.MODE_PRIVATE);
        // A missing key reads as false, meaning the order has not been provided yet.
        return sharedPreferences.getBoolean(key, false);
    }



}
