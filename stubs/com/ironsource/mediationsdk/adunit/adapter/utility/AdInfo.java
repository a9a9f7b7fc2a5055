// Stand-in for the IronSource SDK (not served by any registry here): the ad info handed to listeners.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
