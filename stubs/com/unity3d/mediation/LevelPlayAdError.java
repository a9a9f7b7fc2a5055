// Stand-in for Unity LevelPlay (not served by any registry here): the error that a failed banner reports.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
