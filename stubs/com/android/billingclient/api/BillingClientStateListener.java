// Stand-in for Play Billing (not served by any registry here): told how connecting to the billing service went.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
