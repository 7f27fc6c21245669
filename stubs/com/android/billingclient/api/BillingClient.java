// Stand-in for Play Billing (com.android.billingclient), not Google's library. It keeps the owned,
// unconsumed purchases of this process, as Play keeps them for the user, and calls its listeners on
// the main thread. A billing flow is unpaid (USER_CANCELED) unless a test has called setPaying(true).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paying = false;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: whether the billing flows launched from now on are paid. */
    public static void setPaying(boolean paying) {
        BillingClient.paying = paying;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, whose build() throws when no listener is set or pending purchases
         * are not enabled, this build() checks neither, and enablePendingPurchases does nothing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Setup always succeeds here, and the service never reports a disconnect, unlike a real
        // connection to Play.
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        // Any product id gets details here, with no price, whereas Play returns only products set
        // up for the app.
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails product = params.skuDetails;
        final BillingResult result;
        final List<Purchase> purchases = new ArrayList<>();
        if (findOwned(product.sku, null) != null) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
        } else if (!paying) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled.");
        } else {
            Purchase purchase = new Purchase(product.sku, product.type,
                    "GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
            owned.add(purchase);
            purchases.add(purchase);
            result = ok();
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return ok();
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.type.equals(skuType)) purchases.add(purchase);
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, purchases);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        owned.remove(findOwned(null, params.purchaseToken));
        mainHandler.post(() -> listener.onConsumeResponse(ok(), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = findOwned(null, params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    // the owned purchase of that product, or with that token
    private static Purchase findOwned(String sku, String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
        }
        return null;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}
