/*
 * Chooses between two ad networks for one activity, using a GoogleAds and a MyIronSonic instance.
 * Interstitials try Google first and fall back to IronSource. Rewarded videos try IronSource first
 * and fall back to Google. If neither network has an ad ready, the callback fires at once with a
 * no-show result and both networks are asked to load again.
 */
package CyreNo;

import android.app.Activity;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.welneto.bhabhi.R;

import utility.AdsPlacement;
import utility.GameData;
import utility.GamePreferences;

public class AdsHelper 
{
    private static final String TAG = "__AdsHelper__";
    private final Activity mActivity;
    private GoogleAds mGoogleAds;
    private MyIronSonic mIronSource;

    public AdsHelper(Activity activity)
    {
        mActivity = activity;
        // Init creates each network object only if it is absent, so calling it again before a show
        // rebuilds nothing.
        Init();
    }

    private void Init()
    {
        if (mGoogleAds == null)
        {
            mGoogleAds = new GoogleAds(mActivity);
        }
        if (mIronSource == null)
        {
            mIronSource = new MyIronSonic(mActivity);
        }
    }

    /**
     * Checks only Google's rewarded slot; a ready IronSource rewarded video is not counted here.
     */
    public boolean IsRewardedAdLoaded()
    {
        return  mGoogleAds.IsRewardedAdLoaded();
    }


    /**
     * IronSource LoadAd requests only an interstitial; Google LoadAd requests each format it
     * neither holds nor is already loading.
     */
    public void LoadAllAds()
    {
        mIronSource.LoadAd();
        mGoogleAds.LoadAd();
    }

    /**
     * Drops only the Google ad references; the IronSource object is left as is.
     */
    public void OnDestroyAdsObject()
    {
        if(mGoogleAds != null)
        {
            mGoogleAds.OnDestroyAdsObject();
        }
    }


    // Method For Show Interstitial Ad ---> ---> --->
    public void ShowInterstitialAd(AdsCallback adsCallback)
    {
        // Purchased players and offline devices get onAdintDismissed(false) straight away, so the
        // game continues as if the ad were skipped.
        if(GamePreferences.getIsPurchase() || !GameData.getInstance().IsNetworkAvailable(mActivity))
        {
            if(adsCallback != null)
            {
                adsCallback.onAdintDismissed(false);
            }
            return;
        }
        Init();
        if (mGoogleAds.IsInterstitialAdLoaded())
        {
            mGoogleAds.ShowGoogleInterstitialAd(adsCallback);
        }
        else if (IronSource.isInterstitialReady())
        {
            mIronSource.ShowInterstitialAds(adsCallback);
        }
        else
        {
            if(adsCallback != null)
            {
                adsCallback.onAdintDismissed(false);
            }
            // Reloads after the failure callback so that a later call may find an ad.
            LoadAllAds();
        }
    }
    // Method For Show Interstitial Ad <--- <--- <--- 

    // Method For Show Rewarded Ad ---> ---> --->
    public void ShowRewardedAd(AdsCallback adsCallback)
    {
        ShowRewardedAd(AdsPlacement.DEFAULT_VIDEO, adsCallback);
    }

    public void ShowRewardedAd(String placementName,AdsCallback adsCallback)
    {
        // A purchase does not skip rewarded ads; only a missing network does, and it also shows a
        // toast.
        if(!GameData.getInstance().IsNetworkAvailable(mActivity))
        {
            if(adsCallback != null)
            {
                adsCallback.onAdDismissed();
            }
            Toast.makeText(mActivity,mActivity.getResources().getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_SHORT).show();
            return;
        }

        Init();
        // IronSource comes first here, the reverse of the interstitial order.
        if (IronSource.isRewardedVideoAvailable())
        {
            mIronSource.ShowRewardedAds(placementName,adsCallback);
        }
        else if (mGoogleAds.IsRewardedAdLoaded())
        {
            mGoogleAds.ShowGoogleRewardedAd(adsCallback);
        }
        else
        {
            Toast.makeText(mActivity,mActivity.getResources().getString(R.string._TextVideonotavsavailable), Toast.LENGTH_SHORT).show();
            if(adsCallback != null)
            {
                adsCallback.onAdDismissed();
            }
            LoadAllAds();
        }
    }
    // Method For Show Rewarded Ad <--- <--- <---
}
