// Stand-in for Google Mobile Ads (not served by any registry here): the native ad type that NativeCallBack hands on.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
