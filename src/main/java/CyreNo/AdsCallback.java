/*
 * Hooks with empty defaults that the ad show paths call when an ad ends.
 */
package CyreNo;

public abstract class AdsCallback 
{
    public void onEarnedReward()
    {

    }

    public void onAdDismissed()
    {

    }
    public void onAdintDismissed(boolean isShowSuccess)
    {

    }
}
