/*
 * Wraps the Google Mobile Ads SDK for one activity, holding at most one loaded interstitial and
 * one loaded rewarded ad. Each load first checks the network, then returns if an ad is already
 * held or its in-flight flag is set, so repeated LoadAd calls do not stack requests. The load
 * callbacks fill the ad field and clear the flag. The show methods need the matching ad to be
 * loaded, so callers check IsInterstitialAdLoaded or IsRewardedAdLoaded first, as AdsHelper does.
 * They then turn full-screen events into AdsCallback calls, empty the used slot and start a new
 * load, while GameData.isShowAd is true only while an ad is on screen.
 */
package CyreNo;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welneto.bhabhi.R;

import utility.GameData;
import utility.GamePreferences;

public class GoogleAds 
{
    /**
     * Null means no interstitial is ready; non-null is a loaded ad that has not been shown yet.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private final Activity mActivity;
    /**
     * True from the load request until either load callback runs, which blocks a second request in
     * the meantime.
     */
    private boolean InterstitialAdLoading;
    private boolean RewardedInterstitialAdLoading;
    private boolean RewardedAdLoading;
    private final String TAG ="__AdsHelper__GA__";


    public GoogleAds(Activity activity)
    {
        mActivity = activity;
        // The completion listener is empty, and loading starts right after this call without
        // waiting for it.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener()
        {
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {

            }
        });
        // Starts preloading both formats as soon as the object exists.
        LoadAd();
    }

    protected boolean IsInterstitialAdLoaded()
    {
        return mInterstitialAd != null;
    }

    
    protected boolean IsRewardedAdLoaded()
    {
        return mRewardedAd != null;
    }

    public void LoadAd()
    {
        LoadRewardedAd();
        LoadInterstitialAd();
    }

    protected void LoadInterstitialAd()
    {
        if(!GameData.getInstance().IsNetworkAvailable(mActivity))
        {
            return;
        }
        // A held ad or a pending request means there is nothing to do, so LoadAd can be called
        // freely.
        if ((mInterstitialAd != null) || InterstitialAdLoading)
        {
            return;
        }

        // Purchased users never request interstitials, but rewarded ads are still loaded for them.
        if(!GamePreferences.getIsPurchase())
        {
            InterstitialAdLoading = true;

            InterstitialAd.load(mActivity, mActivity.getResources().getString(R.string.admob_interstitialAd), new AdRequest.Builder().build(), new InterstitialAdLoadCallback()
            {
                // A failure leaves the slot empty and clears the flag, so the next
                // LoadInterstitialAd call retries.
                public void onAdFailedToLoad(LoadAdError loadAdError)
                {
                    Log.d(TAG, "onAdFailedToLoad(i): " + loadAdError.getMessage());
                    mInterstitialAd = null;
                    InterstitialAdLoading = false;
                }

                public void onAdLoaded(InterstitialAd interstitialAd)
                {
                    Log.d(TAG, "onAdLoaded(I): ");
                    mInterstitialAd = interstitialAd;
                    InterstitialAdLoading = false;
                }
            });
        }
    }



    protected void LoadRewardedAd()
    {
        if(!GameData.getInstance().IsNetworkAvailable(mActivity))
        {
            return;
        }
        if ((mRewardedAd != null) || RewardedAdLoading)
        {
            return;
        }
        
        RewardedAdLoading = true;

        // Rewarded ads load whatever the purchase state is.
        RewardedAd.load(mActivity, mActivity.getResources().getString(R.string.admob_rewardAd), new AdRequest.Builder().build(), new RewardedAdLoadCallback()
        {
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                Log.d(TAG, "onAdFailedToLoad(R): " + loadAdError.getMessage());
                mRewardedAd = null;
                RewardedAdLoading = false;
            }

            public void onAdLoaded(RewardedAd rewardedAd)
            {
                Log.d(TAG, "onAdLoaded(R): ");
                mRewardedAd = rewardedAd;
                RewardedAdLoading = false;
            }
        });
    }

    /**
     * Clearing the references makes both IsXLoaded checks report false. The loading flags are
     * untouched, so a load already in flight can still fill a slot afterwards.
     */
    protected void OnDestroyAdsObject()
    {
        mRewardedAd = null;
        mInterstitialAd = null;
    }

    protected void ShowGoogleInterstitialAd(AdsCallback adsCallback)
    {
        Log.d(TAG, "ShowInterstitialAd: ");
        // mInterstitialAd must be non-null here.
        mInterstitialAd.show(mActivity);
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            public void onAdDismissedFullScreenContent()
            {
                super.onAdDismissedFullScreenContent();
                Log.d(TAG, "onAdDismissedFullScreenContent(I): ");
                if (adsCallback != null)
                {
                    adsCallback.onAdintDismissed(true);
                }
                // The slot is cleared before reloading; otherwise LoadInterstitialAd would see the
                // old ad and return without a request.
                mInterstitialAd = null;
                LoadInterstitialAd();
                GameData.isShowAd = false;
            }

            
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(TAG, "onAdFailedToShowFullScreenContent(I): ");
                if (adsCallback != null)
                {
                    adsCallback.onAdintDismissed(false);
                }
                mInterstitialAd = null;
                GameData.isShowAd = false;
                LoadInterstitialAd();
            }

            
            public void onAdShowedFullScreenContent()
            {
                super.onAdShowedFullScreenContent();
                Log.d(TAG, "onAdShowedFullScreenContent(I): ");
                GameData.isShowAd = true;
            }
        });
    }

    
    protected void ShowGoogleRewardedAd(AdsCallback adsCallback)
    {
        // The one-element array lets the two anonymous listeners share and change the earned
        // reward, because they can only capture effectively final locals.
        final RewardItem[] earnedReward = {null};
        mRewardedAd.show(mActivity, new OnUserEarnedRewardListener()
        {
            public void onUserEarnedReward(RewardItem rewardItem)
            {
                Log.d(TAG, "onUserEarnedReward(R): ");
                Log.d(TAG, "The user earned the reward.");
                Log.d(TAG, "onUserEarnedReward: Amount  --->   " + rewardItem.getAmount() + "   |   Type  --->   " + rewardItem.getType());
                // The reward is only recorded here; the caller learns of it when the ad is
                // dismissed.
                earnedReward[0] = rewardItem;
            }
        });
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                Log.d(TAG, "onAdFailedToShowFullScreenContent(R): ");
                mRewardedAd = null;
                earnedReward[0] = null;
                LoadRewardedAd();
                GameData.isShowAd = false;
                if (adsCallback != null)
                {
                    adsCallback.onAdDismissed();
                }
            }

            public void onAdDismissedFullScreenContent()
            {
                Log.d(TAG, "onAdDismissedFullScreenContent(R): ");
                if (adsCallback != null)
                {
                    // For example, if the user watches to the end, onUserEarnedReward sets
                    // earnedReward[0] and dismissal calls onEarnedReward. If the user closes
                    // early, it stays null and onAdDismissed is called.
                    if(earnedReward[0] == null)
                    {
                        adsCallback.onAdDismissed();
                    }
                    else
                    {
                        adsCallback.onEarnedReward();
                    }
                }
                GameData.isShowAd = false;
                earnedReward[0] = null;
            }

            public void onAdShowedFullScreenContent()
            {
                Log.d(TAG, "onAdShowedFullScreenContent(R): ");
                // The slot is emptied and a new load starts as soon as the ad appears, so the next
                // rewarded ad can be fetched while this one plays.
                mRewardedAd = null;
                earnedReward[0] = null;
                LoadRewardedAd();
                GameData.isShowAd = true;
            }
        });
    }
}
