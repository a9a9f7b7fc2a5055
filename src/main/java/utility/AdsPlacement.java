/*
 * Keeps five public placement label strings; because they are static but not final, any code can
 * reassign them at run time.
 */
package utility;

public class AdsPlacement {
    public static String SPINNER_VIDEO = "Spinner_Start";
    public static String LEVELUP2X_VIDEO = "Level_Complete";
    public static String DAILYBONUS2X_VIDEO = "Daily_Bonus";
    public static String MAGICBONUS2X_VIDEO = "Magic_Complete";
    public static String DEFAULT_VIDEO = "DefaultRewardedVideo";
}
