/*
 * Serves as shared global state: static fields hold screen dimensions, game settings, avatars,
 * names, the current Activity, Context and handler. A single instance, reached through
 * getInstance, carries fields such as isOutOfChips and two lists. Static helpers format coin
 * amounts with US grouping and abbreviations, and they scale layout sizes from gameWidth and
 * gameHeight, so those two fields must be set first. The class also builds random ids and avatars
 * and checks connectivity.
 */
package utility;

import HandlerUtils.GameHandlerClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class GameData {

    public static int PRO = 3;
    public static int FOUR = 4;

    public static int TABLE_BLUE = 1;
    public static int TABLE_GREEN = 0;
    public static int TABLE_RED = 2;
    public static int TABLE_BLACK = 3;

    public static int CLASSIC = 1;
    public static int CHALLENGING = 2;


    public static int gameType = 1;


    public static int THREE = 3;

    public static int FIVE = 5;

    public static int SIX = 6;

    public static String Save_UserCards = "UserCards";

    public static String KeyUserRandomAvatar = "KeyUserRandomAvatar";

    /**
     * Both stay 0 until assigned; getScreenWidth then returns 0, and getAppScreenSize's float
     * division yields NaN or Infinity.
     */
    public static int gameHeight, gameWidth;
    public static float screenSize;
    public static float appScreenSizeManual;
    public static int mGamePhase;
    public static int NumberOfPlayers = 4;

    public static String fileNameDetails = "DataFile";
    public static String fileNameScoreboards = "ScoreDetails";
    public static Activity activity;

    /**
     * UserImages and UserName both hold 25 entries, so a single index in 0–24 is valid for either
     * array.
     */
    public static Integer[] UserImages = {R.drawable.u1, R.drawable.u2, R.drawable.u3,
            R.drawable.u4, R.drawable.u5, R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10,
            R.drawable.u11, R.drawable.u12, R.drawable.u13, R.drawable.u14, R.drawable.u15,
            R.drawable.u16, R.drawable.u17, R.drawable.u18, R.drawable.u19, R.drawable.u20,
            R.drawable.u21, R.drawable.u22, R.drawable.u23, R.drawable.u24, R.drawable.u25};
    public static String[] UserName = {"Ace", "Blaze", "Comet", "Dash", "Echo", "Falcon",
            "Ghost", "Hawk", "Iris", "Jet", "Bad-Boy", "Karma",
            "Lynx", "Maverick", "Nova", "Onyx", "Pixel", "Quest",
            "Raven", "Storm", "Titan", "Ultra", "Viper",
            "Wolf", "Zephyr"};

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static GameHandlerClass currentHandler;


    public static boolean isShowAd, isAdRunning, isAdComplete;

    //multiplayer


    public static int mDeviceUniqueIDForMultiPlayer;
    public static String mDeviceUniqueRommId;
    public boolean isOutOfChips = false;

    public static boolean isGEAWD;

    public MyBaseClassActivity myBaseClassActivity;

    public ArrayList<String> mAchievementQueList = new ArrayList<>();

    public boolean isACanimationRunning = false;

    public ArrayList<Integer> defaultRobotIndex = new ArrayList<>();


    public static FirebaseAnalytics mFirebaseAnalytics;

    private GameData() {

    }

    /**
     * Null or the text "null" yields "0"; other input is parsed as a long and grouped US-style,
     * e.g. "1234567" becomes "1,234,567". Non-numeric text throws NumberFormatException, which
     * both callers catch.
     */
    private static String GetNumberFormat(String value) {
        if (value == null || value.equals("null"))
            return "0";
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        return format.format(Long.valueOf(value));
    }

    /**
     * Returns gameWidth / gameHeight to at most two decimals in the default locale, e.g. 1920 /
     * 1080 = 1.777… gives "1.78", or "1,78" where the locale uses a decimal comma.
     */
    public static String getAppScreenSize(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale;

        scale = (float) GameData.gameWidth / (float) GameData.gameHeight;

        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(scale);

    }


    /**
     * US symbols give a dot separator, which Double.valueOf needs to parse the text back; e.g.
     * 1.23456 formats as "1.23" and returns 1.23.
     */
    private static double RoundTo2Decimals(double val) {
        DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df2.format(val));
    }

    /**
     * Amounts of at least 10,000,000 are divided by that and suffixed " C"; those of at least
     * 100,000 are divided by 100,000 and suffixed " L"; smaller ones get plain grouping. A whole
     * quotient prints one decimal, e.g. 20,000,000 gives "2.0 C", while 123,456 rounds to "1.23
     * L". Any exception returns the raw digits.
     */
    public static String getCoinsFormat(long val) {

        String newValue = "";
        double incVal = 0;
        try {
            // Math.abs makes negatives work the same way, e.g. -200,000 gives "-2.0 L";
            // Math.abs(Long.MIN_VALUE) stays negative, so that value takes the plain grouped
            // branch.
            if ((Math.abs(val) >= 10000000)) {

                incVal = ((double) val) / 10000000;
                newValue = incVal * 10 % 10 == 0 ? (incVal * 10 / 10.0) + " C" : RoundTo2Decimals(incVal) + " C";
            } else if (((Math.abs(val) >= 100000))) {

                incVal = val / 100000.0;
                newValue = incVal * 10 % 10 == 0 ? (incVal * 10 / 10.0) + " L" : RoundTo2Decimals(incVal) + " L";
            } else {
                newValue = GameData.GetNumberFormat(String.valueOf(val));

            }
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(val);
        }
        return newValue;
    }

    public static GameData getInstance() {
        return gameData;
    }


    private static GameData gameData = new GameData();

    public static final long NEW_GAME_TIME = 15000L;

    public static long bootValue;


    /**
     * Builds five characters, each a 50/50 choice between a letter a–z and a digit 0–9, then
     * upper-cases them, e.g. "K3Q7A"; results are not guaranteed unique.
     */
    public String getRandomId() {
        StringBuffer buf = new StringBuffer("");
        for (int i = 0; i < 5; i++) {
            boolean b = new Random().nextBoolean();
            if (b) {
                buf.append((char) (new Random().nextInt(26) + 'a'));

            } else {
                buf.append(new Random().nextInt(10));
            }
        }
        return buf.toString().toUpperCase();
    }


    /**
     * Both arrays hold 14 entries to match nextInt(14); e.g. index 0 saves seat index 23 and
     * returns ra1.
     */
    public static int getRandomUserImageOnGameStart() {
        Integer[] intimg = {R.drawable.ra1, R.drawable.ra2, R.drawable.ra3, R.drawable.ra4, R.drawable.ra5,
                R.drawable.ra6, R.drawable.ra7, R.drawable.ra8, R.drawable.ra9, R.drawable.ra10,
                R.drawable.ra11, R.drawable.ra12, R.drawable.ra13, R.drawable.ra14};
        // Seat indices matching the avatars above
        Integer[] seatIndex = {23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36};
        int randValue = new Random().nextInt(14);
        //generate random index and save in prefrence
        GamePreferences.saveRandomAvatarSeatIndex(seatIndex[randValue]);
        return intimg[randValue];
    }


    /**
     * Always uses full US grouping with no abbreviation, e.g. 2,500,000 gives "2,500,000".
     */
    public static String getCoinsFormat(long val, boolean isAbb) {
        String newValue = "";

        try {
            newValue = GameData.GetNumberFormat(String.valueOf(val));

        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(val);
        }
        return newValue;
    }


    /**
     * Scales a size from a 640-wide design to the real width, multiplying before dividing to keep
     * integer precision, e.g. gameWidth 1280 and i 100 give 200.
     */
    public static int getScreenWidth(int i) {
        return (GameData.gameWidth * i / 640);
    }

    /**
     * Scales from a design height chosen by getScreenSize, e.g. screenSize 1.78 selects 383, so
     * gameHeight 1080 and i 100 give 108000 / 383 = 281.
     */
    public static int getScreenHeight(int i) {
        int screenHeight = GameData.getInstance().getScreenSize();
        screenHeight = GameData.gameHeight * i / screenHeight;
        return screenHeight;
    }

    /**
     * Returns true as soon as any reported network is CONNECTED; a missing service, a null list,
     * or any exception, including one from a null context, yields false.
     */
    public boolean IsNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (    NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * Maps screenSize to a design height of 320 plus a band offset: below 1.0 gives 551 and above
     * 2.0 gives 341. Bands share their edges and the first match wins, so exactly 2.0 gives 362;
     * NaN matches no band and returns 320.
     */
    public int getScreenSize() {
        int resolution = 320;

        if (GameData.screenSize < 1.0f) {
            resolution = resolution + (3 * 77);
        } else if (GameData.screenSize >= 1.0f && GameData.screenSize <= 1.12) {
            resolution = resolution + (3 * 70);
        } else if (GameData.screenSize >= 1.12 && GameData.screenSize <= 1.23) {
            resolution = resolution + (3 * 63);
        } else if (GameData.screenSize >= 1.23 && GameData.screenSize <= 1.34) {
            resolution = resolution + (3 * 56);
        } else if (GameData.screenSize >= 1.34 && GameData.screenSize <= 1.45) {
            resolution = resolution + (3 * 49);
        } else if (GameData.screenSize >= 1.45 && GameData.screenSize <= 1.56) {
            resolution = resolution + (3 * 42);
        } else if (GameData.screenSize >= 1.56 && GameData.screenSize <= 1.67) {
            resolution = resolution + (3 * 35);
        } else if (GameData.screenSize >= 1.67 && GameData.screenSize <= 1.77) {
            resolution = resolution + (3 * 28);
        } else if (GameData.screenSize >= 1.77 && GameData.screenSize <= 1.89) {
            resolution = resolution + (3 * 21);
        } else if (GameData.screenSize >= 1.89 && GameData.screenSize <= 2.0f) {
            resolution = resolution + (3 * 14);
        } else if (GameData.screenSize >= 2.0f) {
            resolution = resolution + (3 * 7);
        }

        return resolution;
    }

    /**
     * Shortens names of two or more words to the first word plus the second word's initial, e.g.
     * "Alpha Beta Gamma" gives "Alpha B.". A doubled space leaves an empty second element, so
     * substring throws, the exception is caught and the trimmed name is returned; a null name
     * throws before the try.
     */
    public String getUserName(String name) {
        name = name.trim();
        String formattedName = name;
        try {
            String[] arr = name.split(" ");
            if (arr.length > 1)
                formattedName = arr[0] + " " + arr[1].substring(0, 1) + ".";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedName;
    }

    public static void setTVMarquee(@NonNull TextView textView) {
        textView.setSingleLine(true);
        textView.setAllCaps(true);
    }


}
