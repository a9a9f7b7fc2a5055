// Stand-in for the IronSource SDK (not served by any registry here). After init its interstitial and
// rewarded video are available; a show drives the listener on the main thread in the order a real
// show does (opened, shown / rewarded, closed), and a shown interstitial is loaded again on request.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    private static boolean initialized;
    private static boolean interstitialReady;
    private static String userId;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * In this stub, init only sets a flag and ignores the app key and the units. The real SDK
     * initializes the named ad units for that app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        initialized = true;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getAdvertiserId(Activity activity) {
        return null;
    }

    public static void loadInterstitial() {
        if (initialized) {
            interstitialReady = true;
            if (interstitialListener != null) {
                LevelPlayInterstitialListener listener = interstitialListener;
                MAIN.post(() -> listener.onAdReady(new AdInfo()));
            }
        }
    }

    public static boolean isInterstitialReady() {
        return initialized && interstitialReady;
    }

    /**
     * Here availability is true as soon as init has run, with no load needed. The real SDK reports
     * whether a rewarded video has actually loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void showInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener == null) {
            return;
        }
        if (!isInterstitialReady()) {
            MAIN.post(() -> listener.onAdShowFailed(new IronSourceError("no interstitial loaded"), new AdInfo()));
            return;
        }
        interstitialReady = false;
        AdInfo info = new AdInfo();
        MAIN.post(() -> listener.onAdOpened(info));
        MAIN.post(() -> listener.onAdShowSucceeded(info));
        MAIN.post(() -> listener.onAdClosed(info));
    }

    public static void showRewardedVideo(String placementName) {
        LevelPlayRewardedVideoListener listener = rewardedListener;
        if (listener == null) {
            return;
        }
        if (!isRewardedVideoAvailable()) {
            MAIN.post(() -> listener.onAdShowFailed(new IronSourceError("no rewarded video"), new AdInfo()));
            return;
        }
        AdInfo info = new AdInfo();
        MAIN.post(() -> listener.onAdOpened(info));
        MAIN.post(() -> listener.onAdRewarded(new Placement(placementName), info));
        MAIN.post(() -> listener.onAdClosed(info));
    }

    /**
     * Empty in this stub, as is onPause; the real SDK acts on these lifecycle calls.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
