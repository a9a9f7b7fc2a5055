/*
 * Sets up the IronSource SDK for interstitials and rewarded video and shows them on request. init
 * turns on client-side callbacks and sets the user id to the device advertiser id, or to the app
 * name when none is available. It then initialises both ad units and starts an interstitial load.
 * Each show call installs a new listener on the SDK before showing, so only the latest caller's
 * callback gets events. That listener turns close and failure events into AdsCallback calls, keeps
 * GameData.isAdRunning current and asks for the next interstitial.
 */
package CyreNo;

import android.app.Activity;
import android.util.Log;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.welneto.bhabhi.R;

import utility.GameData;

public class MyIronSonic 
{
    Activity mActivity;
    public final String TAG = "__AdsHelper__IS__";
    private Placement MyPlacement;

    boolean isAdComplete = false;

    public MyIronSonic(Activity activity)
    {
        mActivity = activity;
        init();
    }

    public void LoadAd()
    {
        // Requests an interstitial only when none is ready; rewarded video is never loaded
        // explicitly here.
        if (!IronSource.isInterstitialReady())
        {
            IronSource.loadInterstitial();
        }
    }

    protected void ShowInterstitialAds(AdsCallback adsCallback)
    {
        // The listener is set on the SDK, so it must be installed before showInterstitial, and it
        // replaces any earlier one.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener()
        {
            public void onAdClicked(AdInfo arg0)
            {
                Log.d(TAG, "onInterstitialAdClicked(IronSource): ");
            }

            public void onAdClosed(AdInfo arg0)
            {
                Log.d(TAG, "onInterstitialAdClosed(IronSource): ");
                GameData.isAdRunning = false;
                if (adsCallback != null)
                {
                    // true tells the caller that an interstitial actually played.
                    adsCallback.onAdintDismissed(true);
                }
                LoadAd();
            }

            public void onAdLoadFailed(IronSourceError arg0)
            {
                Log.d(TAG, "onInterstitialAdLoadFailed(IronSource): " + arg0.getErrorMessage());
                GameData.isAdRunning = false;
            }

            public void onAdOpened(AdInfo arg0)
            {
                Log.d(TAG, "onInterstitialAdOpened(IronSource): ");
                GameData.isAdRunning = true;
            }

            public void onAdReady(AdInfo arg0)
            {
                Log.d(TAG, "onInterstitialAdReady(IronSource): ");
            }

            public void onAdShowFailed(IronSourceError arg0, AdInfo arg1)
            {
                Log.d(TAG, "onInterstitialAdShowFailed(IronSource): " + arg0.getErrorMessage());
                GameData.isAdRunning = false;
                if (adsCallback != null)
                {
                    adsCallback.onAdintDismissed(false);
                }
                LoadAd();
            }

            public void onAdShowSucceeded(AdInfo arg0)
            {
                Log.d(TAG, "onInterstitialAdShowSucceeded(IronSource): ");
            }
        });
        IronSource.showInterstitial();
    }

    protected void ShowRewardedAds(String placementName,AdsCallback adsCallback)
    {
        // Holds the placement from onAdRewarded so that onAdClosed can tell whether a reward was
        // granted; the array lets the anonymous listener write it.
        final Placement[] myPlacement = {null};
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener()
        {
            public void onAdUnavailable()
            {
                Log.d(TAG, "onRewardedVideoAvailabilityChanged: ");
            }

            public void onAdAvailable(AdInfo adInfo)
            {
                Log.d(TAG, "onRewardedVideoAvailabilityChanged: ");
            }

            public void onAdOpened(AdInfo arg0)
            {
                Log.d(TAG, "onRewardedVideoAdOpened: ");
                GameData.isAdRunning = true;
            }

            public void onAdRewarded(Placement arg0, AdInfo arg1)
            {
                Log.d(TAG, "onRewardedVideoAdRewarded: ");
                myPlacement[0] = arg0;
                GameData.isAdRunning = true;
            }

            public void onAdClosed(AdInfo arg0)
            {
                // LoadAd here fetches the next interstitial, not another rewarded video.
                LoadAd();
                GameData.isAdRunning = false;
                Log.d(TAG, "onRewardedVideoAdClosed: ");
                GameData.isShowAd = false;
                if (adsCallback != null)
                {
                    // For example, if onAdRewarded fires before close, the placement is stored and
                    // onEarnedReward is called. If the video is closed without a reward, it stays
                    // null and onAdDismissed is called.
                    if (myPlacement[0] != null)
                    {
                        adsCallback.onEarnedReward();
                    } else
                    {
                        adsCallback.onAdDismissed();
                    }
                }
            }

            public void onAdClicked(Placement arg0, AdInfo arg1)
            {
                Log.d(TAG, "onRewardedVideoAdClicked: ");
            }

            // A failed show reaches the caller as onAdDismissed, with no reward.
            public void onAdShowFailed(IronSourceError arg0, AdInfo arg1)
            {
                Log.d(TAG, "onRewardedVideoAdShowFailed: " + arg0.getErrorMessage());
                GameData.isAdRunning = false;
                if (adsCallback != null)
                {
                    adsCallback.onAdDismissed();
                }
                LoadAd();
            }
        });
        // The placement name comes from AdsHelper, which passes AdsPlacement.DEFAULT_VIDEO unless
        // the caller gives another.
        IronSource.showRewardedVideo(placementName);
    }

    public void init()
    {
        // Client-side callbacks make reward events arrive through the listener inside the app.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // The app name is the fallback user id when no advertiser id is available.
        String advertisingId =this.mActivity.getResources().getString(R.string.app_name);
        String myAdAdvertisingId = IronSource.getAdvertiserId(this.mActivity);

        // A null or empty advertiser id keeps the app-name fallback.
        if (myAdAdvertisingId != null && !myAdAdvertisingId.contentEquals(""))
        {
            advertisingId = myAdAdvertisingId;
        }
        IronSource.setUserId(advertisingId);

        // Both ad units are initialised here, before any load or show call on them.
        IronSource.init(mActivity, mActivity.getString(R.string.id_Ironsource_App_key), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        LoadAd();
    }
}
