/*
 * Callback that receives a loaded native ad through AdLoad.
 */
package CyreNo;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeCallBack 
{
    void AdLoad(NativeAd nativeAd);
}
