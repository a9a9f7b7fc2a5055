// Stand-in for Unity LevelPlay (not served by any registry here): the ad info that banner callbacks carry.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
