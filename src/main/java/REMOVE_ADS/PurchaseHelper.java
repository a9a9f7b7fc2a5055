/*
 * Connects to the billing library, asks for the details of the six in-app product ids and hands
 * them to the subclass. It launches a purchase flow for a chosen item and routes each purchase
 * update back as a callback. InitPurchase has to run first, because it sets the client and the
 * activity that StartPurchase and handlePurchase use. Started items are remembered so that a
 * consumed coin pack can be matched back to its PurchaseData. Handled tokens are remembered so
 * that one purchase gives one callback.
 */
package REMOVE_ADS;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The store's billing wrapper: loads the store's products, starts a purchase, and hands each
 * delivered purchase once to the callbacks (coin packs are consumed, remove-ads is kept).
 */
public abstract class PurchaseHelper implements PurchasesUpdatedListener {

    /** Product ids of the store, in the order of json/coinmarket.json; index 4 removes ads. */
    public final String[] PurchaseSkuCoin = {"bhabhi_coins_1", "bhabhi_coins_2", "bhabhi_coins_3",
            "bhabhi_coins_4", "bhabhi_remove_ads", "bhabhi_coins_5"};
    /**
     * Position of the remove-ads id in PurchaseSkuCoin; purchases of that id are acknowledged
     * instead of consumed.
     */
    private static final int REMOVE_ADS_INDEX = 4;

    private Activity activity;
    private BillingClient billingClient;
    /**
     * HashSet.add returns false for a token already here, which stops a second callback for the
     * same purchase.
     */
    private final HashSet<String> handledTokens = new HashSet<>();
    /**
     * Every item passed to StartPurchase; it turns a purchase's product id back into its
     * PurchaseData.
     */
    private final ArrayList<PurchaseData> requestedPurchases = new ArrayList<>();

    public abstract void onSkuDetailsResponse(List productDetails);

    public abstract void onPurchasesUpdated(PurchaseData purchaseData, int qty);

    public void onPurchasesRemoveAds() {
    }

    public abstract void onPurchasesCanceled();

    public abstract void onPurchasesAlreadyOwned();

    public void InitPurchase(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A failed setup still answers the subclass, with an empty list, so a screen
                // waiting for details gets a reply.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    onSkuDetailsResponse(Collections.emptyList());
                    return;
                }
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String sku : PurchaseSkuCoin) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku)
                            .setProductType(BillingClient.ProductType.INAPP).build());
                }
                // The details are handed on whatever the query's result code is.
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                        (queryResult, productDetails) -> onSkuDetailsResponse(productDetails));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void StartPurchase(PurchaseData purchaseData) {
        requestedPurchases.add(purchaseData);
        // The item is recorded first. If there is no client, the client isn't connected yet, or
        // the item's store product never loaded, the purchase is reported as canceled without
        // opening the flow.
        if (billingClient == null || !billingClient.isReady() || purchaseData.getProductDetails() == null) {
            onPurchasesCanceled();
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(purchaseData.getProductDetails()).build())).build();
        // launchBillingFlow only reports whether the flow could open, so OK is silent here; the
        // outcome of the purchase arrives later in onPurchasesUpdated.
        onBillingResult(billingClient.launchBillingFlow(activity, params));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            onBillingResult(result);
        }
    }

    private void onBillingResult(BillingResult result) {
        // Already owned has its own callback and OK is silent; every other code, a user cancel
        // included, counts as canceled.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            onPurchasesAlreadyOwned();
        } else if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            onPurchasesCanceled();
        }
    }

    private void handlePurchase(final Purchase purchase) {
        // The state test runs first. A pending purchase therefore returns before its token is
        // recorded, and it is still handled when a later update shows it PURCHASED.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !handledTokens.add(purchase.getPurchaseToken())) {
            return;
        }
        final String sku = purchase.getProducts().get(0);
        if (sku.equals(PurchaseSkuCoin[REMOVE_ADS_INDEX])) {
            // Remove-ads is acknowledged, not consumed, so it stays owned; the callback runs
            // whatever the acknowledge result is.
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    ackResult -> onPurchasesRemoveAds());
            return;
        }
        // Coin packs are consumed so they can be bought again. Chips are granted with the
        // purchase's quantity, but only after a successful consume and only for an item this
        // object started.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                (consumeResult, token) -> {
                    PurchaseData data = findPurchaseData(sku);
                    if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK && data != null) {
                        onPurchasesUpdated(data, purchase.getQuantity());
                    }
                });
    }

    private PurchaseData findPurchaseData(String sku) {
        for (PurchaseData data : requestedPurchases) {
            if (data.getSku().equals(sku)) {
                return data;
            }
        }
        return null;
    }

    public void DestroyBillingClient() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }
}
