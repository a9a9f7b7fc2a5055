// Stand-in for Unity LevelPlay (not served by any registry here): the banner listener type.
package com.unity3d.mediation.banner;

public interface LevelPlayBannerAdViewListener {
}
