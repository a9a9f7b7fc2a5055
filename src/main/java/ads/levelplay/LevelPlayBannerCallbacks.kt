package ads.levelplay

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

// Empty default bodies for LevelPlayBannerAdViewListener callbacks
object LevelPlayBannerCallbacks {
    /**
     * Each method takes the listener only so the signature fits a callback; the body never reads
     * it, so a null listener is accepted and nothing is dispatched.
     */
    @JvmStatic
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op by default
    }

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op by default
    }

    /**
     * Display failures are dropped here too, so the error is neither logged nor rethrown.
     */
    @JvmStatic
    fun onAdDisplayFailed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
        // No-op by default
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op by default
    }

    @JvmStatic
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op by default
    }

    @JvmStatic
    fun onAdCollapsed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
        // No-op by default
    }
}
