// Stand-in for Google Mobile Ads (not served by any registry here): the status that initialization reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
