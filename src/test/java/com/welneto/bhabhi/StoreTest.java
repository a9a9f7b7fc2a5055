/*
 * Drives the coin store from the home screen under Robolectric with the billing stub, which never
 * connects, finds no products and ends every flow unpaid; a purchase succeeds only when a test
 * passes one to BillingClient.deliverPurchase. Results are read from the pack list, the latest
 * popup or toast, and GamePreferences, where the tests expect 50000 chips before any purchase.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.idle;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import CyreNo.AdsCallback;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h480dp-land")
public class StoreTest {

    /**
     * Opens the store from a fresh home screen; the 500 ms wait lets the store's posted work,
     * including the billing stub's posted answers, run before the list is read.
     */
    private CoinMarket openStore() {
        Dashboard home = startHome();
        click(home, R.id.btnStore);
        CoinMarket store = next(home, CoinMarket.class);
        idle(500);
        return store;
    }

    /**
     * RecyclerView binds only rows near the visible area, so the list is scrolled there and given
     * time to lay out; otherwise findViewHolderForAdapterPosition returns null and itemView
     * throws.
     */
    private static View pack(CoinMarket store, int position) {
        RecyclerView list = store.findViewById(R.id.mRecyclerView);
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the newest dialog, so it must run after the popup in question has opened.
     */
    private static String popupMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPopupMessage)).getText().toString();
    }

    @Test
    public void packsShowTheBundledPricesWhenBillingGivesNone() {
        CoinMarket store = openStore();
        // Six packs show even though the stub's product query returns an empty list.
        assertEquals(6, ((RecyclerView) store.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertEquals("$0.99", ((TextView) pack(store, 0).findViewById(R.id.Price)).getText().toString());
        assertEquals("REMOVE ADS", ((TextView) pack(store, 4).findViewById(R.id.CoinQty)).getText().toString());
    }

    @Test
    public void buyingOnTheUnpaidStoreEndsUnableToPurchase() {
        CoinMarket store = openStore();
        pack(store, 1).findViewById(R.id.btnPurchase).performClick();
        idle(100);
        // The stub ends the flow without a purchase; the store must end at this message and credit
        // nothing, leaving 50000.
        assertEquals("UNABLE TO PURCHASE THIS ITEM.TRY AGAIN LATER.", popupMessage());
        assertEquals(50000, GamePreferences.getChips());
    }

    @Test
    public void buyingWithoutNetworkAsksToCheckTheConnection() {
        CoinMarket store = openStore();
        for (NetworkInfo network : ((ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        pack(store, 0).findViewById(R.id.btnPurchase).performClick();
        assertEquals(store.getString(R.string._TextCrosscheckConnectivity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveredCoinPackIsCreditedOnce() {
        CoinMarket store = openStore();
        pack(store, 2).findViewById(R.id.btnPurchase).performClick();
        idle(100);
        // Delivered twice with one token but credited once: 50000 + 500000 = 550000, while a
        // second credit would give 1050000.
        Purchase purchase = new Purchase("bhabhi_coins_3", 1, "token-1", Purchase.PurchaseState.PURCHASED);
        BillingClient.deliverPurchase(purchase);
        BillingClient.deliverPurchase(purchase);
        idle(100);
        assertEquals(50000 + 500000, GamePreferences.getChips());
        assertTrue(popupMessage().contains("500,000"));
    }

    @Test
    public void removeAdsStopsInterstitialsAndTheBanner() {
        Dashboard home = startHome();
        click(home, R.id.btnStore);
        CoinMarket store = next(home, CoinMarket.class);
        idle(500);
        pack(store, 4).findViewById(R.id.btnPurchase).performClick();
        idle(100);
        BillingClient.deliverPurchase(new Purchase("bhabhi_remove_ads", 1, "token-2", Purchase.PurchaseState.PURCHASED));
        idle(100);
        assertTrue(GamePreferences.getIsPurchase());
        // Starts true, so the check passes only if ShowInterstitialAd calls back before returning,
        // and with false.
        boolean[] shown = {true};
        GamePreferences.getInstance().mAdsHelper.ShowInterstitialAd(new AdsCallback() {
            @Override
            public void onAdintDismissed(boolean isShowSuccess) {
                shown[0] = isShowSuccess;
            }
        });
        assertFalse(shown[0]);
        Playing game = AppRunner.openTable(home);
        AppRunner.focus(game);
        // The 2 s wait lets the table screen's posted work run before its banner view's tag is
        // read; that tag must be Boolean false.
        idle(2000);
        assertEquals(false, game.findViewById(R.id.adViewPlaying).getTag());
    }
}
