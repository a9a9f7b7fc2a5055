// Stand-in for Google Mobile Ads (not served by any registry here): the reward earned.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    /**
     * Fixed values; real items carry the configured reward.
     */
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
