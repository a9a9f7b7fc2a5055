/*
 * Keeps the game's lasting state in the app's default SharedPreferences and exposes it through
 * static getters and setters. Android creates this Application once per process, and its onCreate
 * stores the instance and one shared Editor in static fields. Every static accessor reads through
 * sharedPref or writes through that one editor, so none may run before onCreate. Achievement and
 * quest setters store a counter and, the first time it reaches its target, queue a label in
 * GameData, start the unlock animation and record a shown flag so this happens once. Lists, cards
 * and trick history are stored as a size entry plus indexed keys, and matching load methods
 * rebuild them in saved order.
 */
package utility;

import CyreNo.AdsHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.welneto.bhabhi.Dashboard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * As an Application subclass, Android calls attachBaseContext and then onCreate on the single
 * instance before any activity starts, which is what lets the static methods below depend on the
 * static fields filled in there.
 */
public class GamePreferences extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null if called before the Application has been
     * created.
     */
    private static GamePreferences mInstance;
    /**
     * Read handle for the default preference file; every getter below goes through it, and it is
     * null until onCreate runs.
     */
    static SharedPreferences sharedPref;
    /**
     * A single Editor shared by every setter, so values put by one method stay staged until any
     * later commit or apply on it writes them all together.
     */
    static SharedPreferences.Editor editor;
   public AdsHelper mAdsHelper;

    /**
     * Returns the instance stored by onCreate rather than creating one, because Android owns the
     * Application's lifecycle.
     */
    public static GamePreferences getInstance() {
        return mInstance;
    }

    /**
     * Only stages the value on the shared editor with no commit. It reaches storage with the next
     * commit made by any other setter, and until then GetTakeCards still returns the previously
     * stored value.
     */
    public static void saveTakeCards(boolean value){
        editor.putBoolean("TakeCards",value);
    }

    public static boolean GetTakeCards(){
        // Defaults to false when the key has never been written.
        return sharedPref.getBoolean("TakeCards",false);
    }


    public static int GetCountForRateUs(){
        // Defaults to 0 when nothing has been stored.
        return sharedPref.getInt("CountForRateUs",0);
    }

    public static void setCountForRateUs(int value){
        // Writes and commits at once, so the count is on disk before the method returns.
        editor.putInt("CountForRateUs",value);
        editor.commit();
    }


    /**
     * Stages the flag without committing, like saveTakeCards; a later commit through the shared
     * editor persists it. The key must match GetCoinCollected exactly, since both spell it the
     * same way.
     */
    public static void SetCoinCollected(boolean val){
        editor.putBoolean("CoinCollcted",val);
    }

    public static boolean GetCoinCollected(){
        // Reads the same key string that SetCoinCollected writes; defaults to false.
        return sharedPref.getBoolean("CoinCollcted",false);
    }

    //========================================================- Achievements/Medals Starts-=========================================================

    //Welcome To BhaBhi
    public static int a_getWelComeTobhabhi(){
        // Returns 0 until a value has been stored.
        return sharedPref.getInt(GameParams.K_a_setWelComeTobhabhi,0);
    }
    /**
     * Unlike the other achievement setters, this one applies no cap: it stores any value and
     * queues the unlock on the first call whatever val is. Later calls only overwrite the number,
     * because the shown flag is already set by then.
     */
    public static void a_setWelComeTobhabhi(int val){
        editor.putInt(GameParams.K_a_setWelComeTobhabhi,val);
        editor.commit();
        // The order matters: the label is queued before achievementUnlockAnimation runs so the
        // animation can find it, and the shown flag is written last so the unlock is recorded only
        // after it has been queued.
        if(!a_getAchievementShown(GameParams.K_a_setWelComeTobhabhi_shown)){
            GameData.getInstance().mAchievementQueList.add("a-Welcome To Bhabhi");
            GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
            a_setAnQShown(GameParams.K_a_setWelComeTobhabhi_shown,true);
        }
    }
    /**
     * The claim flag is a separate boolean from the shown flag, so an achievement can be unlocked
     * and shown yet still unclaimed until a caller sets this to true.
     */
    public static boolean a_getWelComeTobhabhi_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setWelComeTobhabhi_claim,false);
    }
    public static void a_setWelComeTobhabhi_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setWelComeTobhabhi_claim,val);
        editor.commit();
    }




    //3 Player Game Won
    public static int a_get3PGameWin(){
        // Defaults to 0 for a player who has not won any game of this kind.
        return sharedPref.getInt(GameParams.K_a_set3PGameWin,0);
    }
    /**
     * Capped counter. The value is stored only while it is at most Dashboard.A_3PGAMEWON, and the
     * unlock fires when it equals that target. For a target of 10: a value of 9 is stored
     * silently, 10 is stored and queues the unlock once, and 11 is ignored, so the stored count
     * stays at 10.
     */
    public static void a_set3PGameWin(int val){
        // Values above the target are dropped here, so the counter never goes past the target and
        // later increments have no effect.
        if(val<=Dashboard.A_3PGAMEWON){
            editor.putInt(GameParams.K_a_set3PGameWin,val);
            editor.commit();
            // The shown check stops a second popup when the target value is written again, for
            // example after a restart that replays the same count.
            if(val==Dashboard.A_3PGAMEWON && !a_getAchievementShown(GameParams.K_a_set3PGameWin_shown)){
                // The "a-" prefix marks achievements in the same queue that quests fill with "q-"
                // labels.
                GameData.getInstance().mAchievementQueList.add("a-3 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_set3PGameWin_shown,true);
            }
        }

    }
    /**
     * Separate from the counter, so reaching the target does not by itself mark the reward as
     * claimed.
     */
    public static boolean a_get3PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_set3PGameWin_claim,false);
    }
    /**
     * Commits at once, so a claimed reward stays claimed across restarts.
     */
    public static void a_set3PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_set3PGameWin_claim,val);
        editor.commit();
    }

    //4 Player Game Won
    public static int a_get4PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_set4PGameWin,0);
    }
    /**
     * Same capped counter as a_set3PGameWin, with Dashboard.A_4PGAMEWON as the target and its own
     * shown key.
     */
    public static void a_set4PGameWin(int val){
        if(val<=Dashboard.A_4PGAMEWON){
            editor.putInt(GameParams.K_a_set4PGameWin,val);
            editor.commit();
            if(val==Dashboard.A_4PGAMEWON && !a_getAchievementShown(GameParams.K_a_set4PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("a-4 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_set4PGameWin_shown,true);
            }
        }

    }
    /**
     * Claim state for the four player achievement; defaults to false.
     */
    public static boolean a_get4PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_set4PGameWin_claim,false);
    }
    public static void a_set4PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_set4PGameWin_claim,val);
        editor.commit();
    }
    //5 Player Game Won
    public static int a_get5PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_set5PGameWin,0);
    }
    /**
     * Capped counter with target Dashboard.A_5PGAMEWON; values above the target are not stored and
     * the unlock fires once, at equality.
     */
    public static void a_set5PGameWin(int val){
        if(val<=Dashboard.A_5PGAMEWON){
            editor.putInt(GameParams.K_a_set5PGameWin,val);
            editor.commit();
            if(val==Dashboard.A_5PGAMEWON && !a_getAchievementShown(GameParams.K_a_set5PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("a-5 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_set5PGameWin_shown,true);
            }
        }

    }
    /**
     * Claim state for the five player achievement; defaults to false.
     */
    public static boolean a_get5PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_set5PGameWin_claim,false);
    }
    public static void a_set5PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_set5PGameWin_claim,val);
        editor.commit();
    }

    //6 Player Game Won
    public static int a_get6PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_set6PGameWin,0);
    }
    /**
     * Capped counter with target Dashboard.A_6PGAMEWON; it follows the same store, compare and
     * mark-shown order as the other win counters.
     */
    public static void a_set6PGameWin(int val){
        if(val<=Dashboard.A_6PGAMEWON){
            editor.putInt(GameParams.K_a_set6PGameWin,val);
            editor.commit();
            if(val==Dashboard.A_6PGAMEWON && !a_getAchievementShown(GameParams.K_a_set6PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("a-6 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_set6PGameWin_shown,true);
            }
        }

    }
    /**
     * Claim state for the six player achievement; defaults to false.
     */
    public static boolean a_get6PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_set6PGameWin_claim,false);
    }
    public static void a_set6PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_set6PGameWin_claim,val);
        editor.commit();
    }

    //Three Game In Row

    public static int a_getThreeGameInRow(){
        // The streak count as stored; defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setThreeGameInRow,0);
    }
    /**
     * Capped counter with target Dashboard.A_3GAMEROW. Only the value passed in is stored, so
     * whatever resets the streak has to write a lower number through this setter.
     */
    public static void a_setThreeGameInRow(int val){
        if(val<=Dashboard.A_3GAMEROW){
            editor.putInt(GameParams.K_a_setThreeGameInRow,val);
            editor.commit();
            if(val==Dashboard.A_3GAMEROW && !a_getAchievementShown(GameParams.K_a_setThreeGameInRow_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Three Game Row");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setThreeGameInRow_shown,true);
            }
        }

    }
    /**
     * Claim state for the three in a row achievement.
     */
    public static boolean a_getThreeGameInRow_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setThreeGameInRow_claim,false);
    }
    public static void a_setThreeGameInRow_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setThreeGameInRow_claim,val);
        editor.commit();
    }

    //Five Game In Row
    public static int a_getFiveGameInRow(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setFiveGameInRow,0);
    }
    /**
     * Capped counter with target Dashboard.A_5GAMEROW; a value equal to the target queues "a-Five
     * Game Row" once.
     */
    public static void a_setFiveGameInRow(int val){
        if(val<=Dashboard.A_5GAMEROW){
            editor.putInt(GameParams.K_a_setFiveGameInRow,val);
            editor.commit();
            if(val==Dashboard.A_5GAMEROW && !a_getAchievementShown(GameParams.K_a_setFiveGameInRow_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Five Game Row");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setFiveGameInRow_shown,true);
            }
        }

    }
    /**
     * Claim state for the five in a row achievement.
     */
    public static boolean a_getFiveGameInRow_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setFiveGameInRow_claim,false);
    }
    public static void a_setFiveGameInRow_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setFiveGameInRow_claim,val);
        editor.commit();
    }

    //Ten Game In Row
    public static int a_getTenGameInRow(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setTenGameInRow,0);
    }
    /**
     * Capped counter with target Dashboard.A_10GAMEROW; values above the target leave the stored
     * count unchanged.
     */
    public static void a_setTenGameInRow(int val){
        if(val<=Dashboard.A_10GAMEROW){
            editor.putInt(GameParams.K_a_setTenGameInRow,val);
            editor.commit();
            if(val==Dashboard.A_10GAMEROW && !a_getAchievementShown(GameParams.K_a_setTenGameInRow_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Ten Game Row");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setTenGameInRow_shown,true);
            }
        }

    }
    /**
     * Claim state for the ten in a row achievement.
     */
    public static boolean a_getTenGameInRow_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setTenGameInRow_claim,false);
    }
    public static void a_setTenGameInRow_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setTenGameInRow_claim,val);
        editor.commit();
    }
    //Classic Game Won
    public static int a_getClassicGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setClassicGameWin,0);
    }
    /**
     * Capped counter with target Dashboard.A_CLASSICGAMEWON, using the achievement keys; the quest
     * of the same name has its own separate keys further down.
     */
    public static void a_setClassicGameWin(int val){
        if(val<=Dashboard.A_CLASSICGAMEWON){
            editor.putInt(GameParams.K_a_setClassicGameWin,val);
            editor.commit();
            if(val==Dashboard.A_CLASSICGAMEWON && !a_getAchievementShown(GameParams.K_a_setClassicGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Classic Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setClassicGameWin_shown,true);
            }
        }

    }
    /**
     * Claim state for the classic mode achievement.
     */
    public static boolean a_getClassicGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setClassicGameWin_claim,false);
    }
    public static void a_setClassicGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setClassicGameWin_claim,val);
        editor.commit();
    }

    //Challenging Game Won
    public static int a_getChallengingGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setChallengingGameWin,0);
    }
    /**
     * Capped counter with target Dashboard.A_CHALLENGINGGAMEWON, using the same pattern as the
     * other win counters.
     */
    public static void a_setChallengingGameWin(int val){
        if(val<=Dashboard.A_CHALLENGINGGAMEWON){
            editor.putInt(GameParams.K_a_setChallengingGameWin,val);
            editor.commit();
            if(val==Dashboard.A_CHALLENGINGGAMEWON && !a_getAchievementShown(GameParams.K_a_setChallengingGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Challenging Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setChallengingGameWin_shown,true);
            }
        }

    }
    /**
     * Claim state for the challenging mode achievement.
     */
    public static boolean a_getChallengingGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setChallengingGameWin_claim,false);
    }
    public static void a_setChallengingGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setChallengingGameWin_claim,val);
        editor.commit();
    }

    //Pro Game Won
    public static int a_getProGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setProGameWin,0);
    }
    /**
     * Capped counter with target Dashboard.A_PROGAMEWON.
     */
    public static void a_setProGameWin(int val){
        if(val<=Dashboard.A_PROGAMEWON){
            editor.putInt(GameParams.K_a_setProGameWin,val);
            editor.commit();
            if(val==Dashboard.A_PROGAMEWON && !a_getAchievementShown(GameParams.K_a_setProGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Pro Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setProGameWin_shown,true);
            }
        }

    }
    /**
     * Claim state for the pro mode achievement.
     */
    public static boolean a_getProGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setProGameWin_claim,false);
    }
    public static void a_setProGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setProGameWin_claim,val);
        editor.commit();
    }

    //Watch Video
    public static int a_getWatchVideo(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setWatchVideo,0);
    }
    /**
     * Capped counter with target Dashboard.A_WATCHVIDEO; each call stores the value passed in
     * rather than adding to the stored one.
     */
    public static void a_setWatchVideo(int val){
        if(val<=Dashboard.A_WATCHVIDEO){
            editor.putInt(GameParams.K_a_setWatchVideo,val);
            editor.commit();
            if(val==Dashboard.A_WATCHVIDEO && !a_getAchievementShown(GameParams.K_a_setWatchVideo_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Watch Video");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setWatchVideo_shown,true);
            }
        }

    }
    /**
     * Claim state for the video achievement.
     */
    public static boolean a_getWatchVideo_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setWatchVideo_claim,false);
    }
    public static void a_setWatchVideo_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setWatchVideo_claim,val);
        editor.commit();
    }

    //level 7
    public static boolean a_getLevel7_claim(){
        // The level achievements have no counter here; their unlock is triggered from setLevel,
        // and only the claim flag is stored separately.
        return sharedPref.getBoolean(GameParams.K_a_setLevel7_claim,false);
    }
    /**
     * Commits at once, so the level 7 claim is kept across restarts.
     */
    public static void a_setLevel7_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setLevel7_claim,val);
        editor.commit();
    }

    //level 25
    public static boolean a_getLevel25_claim(){
        // Claim flag for the level 25 milestone that setLevel unlocks.
        return sharedPref.getBoolean(GameParams.K_a_setLevel25_claim,false);
    }
    public static void a_setLevel25_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setLevel25_claim,val);
        editor.commit();
    }

    //level 50
    public static boolean a_getLevel50_claim(){
        // Claim flag for the level 50 milestone that setLevel unlocks.
        return sharedPref.getBoolean(GameParams.K_a_setLevel50_claim,false);
    }
    public static void a_setLevel50_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setLevel50_claim,val);
        editor.commit();
    }

    //Spin The Wheel
    public static int a_getSpinWheel(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setSpinWheel,0);
    }
    /**
     * Capped counter with target Dashboard.A_SPINWHEEL.
     */
    public static void a_setSpinWheel(int val){
        if(val<=Dashboard.A_SPINWHEEL){
            editor.putInt(GameParams.K_a_setSpinWheel,val);
            editor.commit();
            if(val==Dashboard.A_SPINWHEEL && !a_getAchievementShown(GameParams.K_a_setSpinWheel_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Spin the wheel");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setSpinWheel_shown,true);
            }
        }

    }
    /**
     * Claim state for the spin achievement.
     */
    public static boolean a_getSpinWheel_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setSpinWheel_claim,false);
    }
    public static void a_setSpinWheel_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setSpinWheel_claim,val);
        editor.commit();
    }



    //Remove Ads
    public static int a_getRemoveAds(){
        // Stored as an int counter, like the other achievements, even though it tracks a single
        // action; defaults to 0.
        return sharedPref.getInt(GameParams.K_a_setRemoveAds,0);
    }
    /**
     * Capped counter with target Dashboard.A_REMOVEADS; the unlock fires once the stored value
     * equals that target.
     */
    public static void a_setRemoveAds(int val){
        if(val<=Dashboard.A_REMOVEADS){
            editor.putInt(GameParams.K_a_setRemoveAds,val);
            editor.commit();
            if(val==Dashboard.A_REMOVEADS && !a_getAchievementShown(GameParams.K_a_setRemoveAds_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Remove Ads");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setRemoveAds_shown,true);
            }
        }

    }
    /**
     * Claim state for the remove ads achievement.
     */
    public static boolean a_getRemoveAds_claim(){
        return sharedPref.getBoolean(GameParams.K_a_setRemoveAds_claim,false);
    }
    public static void a_setRemoveAds_claim(boolean val){
        editor.putBoolean(GameParams.K_a_setRemoveAds_claim,val);
        editor.commit();
    }




    //Achievement Shown
    public static void a_setAnQShown(String key, boolean val){
        // Generic flag writer used by every achievement and quest setter and by setLevel; the key
        // decides which unlock is marked as shown.
        editor.putBoolean(key,val);
        editor.commit();
    }
    public static boolean a_getAchievementShown(String key){
        // Defaults to false, so any key never written counts as not yet shown and its unlock can
        // still fire.
        return sharedPref.getBoolean(key,false);
    }

    //========================================================- Achievements/Medals Ends-=========================================================


    //========================================================- Quests/Task Starts-=========================================================

    //Classic Game Won
    public static int q_getClassicGameWin(){
        // Quest counters use their own GameParams keys, so they run independently of the
        // achievement counters with similar names.
        return sharedPref.getInt(GameParams.K_q_setClassicGameWin,0);
    }
    /**
     * Every quest shares a single target, Dashboard.Q_ALLTYPES. As with achievements, values above
     * it are dropped and reaching it queues a "q-" label once.
     */
    public static void q_setClassicGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_setClassicGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_setClassicGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-Classic Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_setClassicGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag; defaults to false.
     */
    public static boolean q_getClassicGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_setClassicGameWin_claim,false);
    }
    public static void q_setClassicGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_setClassicGameWin_claim,val);
        editor.commit();
    }


    //Challenging Game Won
    public static int q_getChallengingGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_setChallengingGameWin,0);
    }
    /**
     * Capped quest counter with the shared target Dashboard.Q_ALLTYPES.
     */
    public static void q_setChallengingGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_setChallengingGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_setChallengingGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-Challenging Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_setChallengingGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for challenging mode.
     */
    public static boolean q_getChallengingGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_setChallengingGameWin_claim,false);
    }
    public static void q_setChallengingGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_setChallengingGameWin_claim,val);
        editor.commit();
    }

    //Pro Game Won
    public static int q_getProGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_setProGameWin,0);
    }
    /**
     * Capped quest counter with the shared target Dashboard.Q_ALLTYPES.
     */
    public static void q_setProGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_setProGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_setProGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-Pro Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_setProGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for pro mode.
     */
    public static boolean q_getProGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_setProGameWin_claim,false);
    }
    public static void q_setProGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_setProGameWin_claim,val);
        editor.commit();
    }

    //Spin The Wheel
    public static int q_getSpinWheel(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_setSpinWheel,0);
    }
    /**
     * Capped quest counter; reaching Dashboard.Q_ALLTYPES queues "q-Spin the wheel" once.
     */
    public static void q_setSpinWheel(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_setSpinWheel,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_setSpinWheel_shown)){
                GameData.getInstance().mAchievementQueList.add("q-Spin the wheel");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_setSpinWheel_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for the spin quest.
     */
    public static boolean q_getSpinWheel_claim(){
        return sharedPref.getBoolean(GameParams.K_q_setSpinWheel_claim,false);
    }
    public static void q_setSpinWheel_claim(boolean val){
        editor.putBoolean(GameParams.K_q_setSpinWheel_claim,val);
        editor.commit();
    }

    //Watch Video
    public static int q_getWatchVideo(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_setWatchVideo,0);
    }
    /**
     * Capped quest counter with the shared target.
     */
    public static void q_setWatchVideo(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_setWatchVideo,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_setWatchVideo_shown)){
                GameData.getInstance().mAchievementQueList.add("q-Watch Video");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_setWatchVideo_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for the video quest.
     */
    public static boolean q_getWatchVideo_claim(){
        return sharedPref.getBoolean(GameParams.K_q_setWatchVideo_claim,false);
    }
    public static void q_setWatchVideo_claim(boolean val){
        editor.putBoolean(GameParams.K_q_setWatchVideo_claim,val);
        editor.commit();
    }

    //3 Player Game Won
    public static int q_get3PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_set3PGameWin,0);
    }
    /**
     * Capped quest counter for three player wins.
     */
    public static void q_set3PGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_set3PGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_set3PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-3 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_set3PGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for three player wins.
     */
    public static boolean q_get3PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_set3PGameWin_claim,false);
    }
    public static void q_set3PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_set3PGameWin_claim,val);
        editor.commit();
    }

    //4 Player Game Won
    public static int q_get4PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_set4PGameWin,0);
    }
    /**
     * Capped quest counter for four player wins.
     */
    public static void q_set4PGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_set4PGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_set4PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-4 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_set4PGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for four player wins.
     */
    public static boolean q_get4PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_set4PGameWin_claim,false);
    }
    public static void q_set4PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_set4PGameWin_claim,val);
        editor.commit();
    }

    //5 Player Game Won
    public static int q_get5PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_set5PGameWin,0);
    }
    /**
     * Capped quest counter for five player wins.
     */
    public static void q_set5PGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_set5PGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_set5PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-5 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_set5PGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for five player wins.
     */
    public static boolean q_get5PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_set5PGameWin_claim,false);
    }
    public static void q_set5PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_set5PGameWin_claim,val);
        editor.commit();
    }

    //6 Player Game Won
    public static int q_get6PGameWin(){
        // Defaults to 0.
        return sharedPref.getInt(GameParams.K_q_set6PGameWin,0);
    }
    /**
     * Capped quest counter for six player wins.
     */
    public static void q_set6PGameWin(int val){
        if(val<=Dashboard.Q_ALLTYPES){
            editor.putInt(GameParams.K_q_set6PGameWin,val);
            editor.commit();
            if(val==Dashboard.Q_ALLTYPES && !a_getAchievementShown(GameParams.K_q_set6PGameWin_shown)){
                GameData.getInstance().mAchievementQueList.add("q-6 Player Games Won");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_q_set6PGameWin_shown,true);
            }
        }

    }
    /**
     * Quest claim flag for six player wins.
     */
    public static boolean q_get6PGameWin_claim(){
        return sharedPref.getBoolean(GameParams.K_q_set6PGameWin_claim,false);
    }
    public static void q_set6PGameWin_claim(boolean val){
        editor.putBoolean(GameParams.K_q_set6PGameWin_claim,val);
        editor.commit();
    }

    //========================================================- Quests/Task Ends-=========================================================



    @Override
    public void onCreate() {
        // Must run first so the Application is fully set up before the static fields are filled
        // in.
        super.onCreate();
        // Stored before the preference handles so getInstance works from here on.
        mInstance = this;
        // The default preference file is keyed to the application context, so every screen reads
        // and writes the same file.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Created once and reused by every setter for the rest of the process.
        editor = sharedPref.edit();
        editor.apply();
    }

    /**
     * Runs before onCreate. MultiDex.install loads classes from secondary dex files on platforms
     * without built-in multidex support, so it has to happen before any such class is touched.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static int get_date() {
        // Day part of a stored date; 0 means no date has been stored yet.
        return sharedPref.getInt("_date", 0);
    }


    /**
     * Commits only the day part. The month and year are stored by their own setters, so a full
     * date takes three separate commits.
     */
    public static void set_date(int _date) {
        editor.putInt("_date", _date);
        editor.commit();
    }

    public static int get_month() {
        // Defaults to 0.
        return sharedPref.getInt("_month", 0);
    }


    public static void set_month(int _month) {
        editor.putInt("_month", _month);
        editor.commit();
    }

    public static int get_year() {
        // Defaults to 0.
        return sharedPref.getInt("_year", 0);
    }


    public static void set_year(int _year) {
        editor.putInt("_year", _year);
        editor.commit();
    }


    public static boolean get_ftime() {
        // Defaults to true, so the flag reads as first time until a caller stores false.
        return sharedPref.getBoolean("set_ftime", true);
    }


    /**
     * Commits at once.
     */
    public static void set_ftime(boolean b) {
        editor.putBoolean("set_ftime", b);
        editor.commit();
    }
    public static boolean get_ftimeOPEN() {
        // Also defaults to true until set false.
        return sharedPref.getBoolean("set_ftimeOPEN", true);
    }


    public static void set_ftimeOPEN(boolean b) {
        editor.putBoolean("set_ftimeOPEN", b);
        editor.commit();
    }

    /**
     * Write only in this class; no getter for this key appears here.
     */
    public static void set_ftime_wpShare(boolean b) {
        editor.putBoolean("set_ftime_wpShare", b);
        editor.commit();
    }

    public static int get_totaldays() {
        // Defaults to 0.
        return sharedPref.getInt("set_totaldays", 0);
    }


    public static void set_totaldays(int set_totaldays) {
        editor.putInt("set_totaldays", set_totaldays);
        editor.commit();
    }


    public static int get_dayofyear() {
        // The default is today's day of the year from Calendar, so an unset value reads as today;
        // on 1 February it returns 32 until a value has been stored.
        return sharedPref.getInt("d_year", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }


    /**
     * Commits the given day number.
     */
    public static void set_dayofyear(int set_dayofyear) {
        editor.putInt("d_year", set_dayofyear);
        editor.commit();
    }


    public static int get_totaldayofyear() {
        // Defaults to 0.
        return sharedPref.getInt("td_year", 0);
    }


    public static void set_totaldayofyear(int set_totaldayofyear) {
        editor.putInt("td_year", set_totaldayofyear);
        editor.commit();
    }

    public static int get_boot_no() {
        // Defaults to 0.
        return sharedPref.getInt("bns", 0);
    }


    /**
     * Negative input is clamped before storing: -3 is stored as 0, while 5 is stored unchanged.
     */
    public static void set_boot_no(int bns) {
        bns = bns < 0 ? 0 : bns;
        editor.putInt("bns", bns);
        editor.commit();
    }

    public static boolean getNotification() {
        // Stored under the short key "no"; defaults to true (on).
        return sharedPref.getBoolean("no", true);
    }


    public static void setNotification(boolean b) {
        editor.putBoolean("no", b);
        editor.commit();
    }

    public static boolean getVibrate() {
        // Defaults to true (on).
        return sharedPref.getBoolean("vibration", true);
    }


    public static void setVibrate(boolean b) {
        editor.putBoolean("vibration", b);
        editor.commit();
    }

    public static boolean getSound() {
        // Stored under "so"; defaults to true (on).
        return sharedPref.getBoolean("so", true);
    }


    public static void setSound(boolean b) {
        editor.putBoolean("so", b);
        editor.commit();
    }




    /**
     * Both the initial value and the read default are 50000, matching getChips, so on a fresh
     * install the chip count does not exceed the highest level.
     */
    public static long getHighestChipsLevel() {
        long lvl =50000;

        lvl = sharedPref.getLong("hcl", 50000);

        return lvl;

    }

    /**
     * Commits the new highest value and then, only if Dashboard.DashHandler exists, posts a
     * message whose what is EC.UPDATE_SCORE_IN_GOOGLE_LEADERBOARD. The message is handled later on
     * the handler's thread, and when the handler is null the send is skipped.
     */
    public static void setHighestChipsLevel(long v) {
        editor.putLong("hcl", v);
        editor.commit();
        Log.d("INFO. ","Handler in DASHBOARD 11");
        // DashHandler is static and may be null when the dashboard has not been created, so the
        // check guards the send.
        if (Dashboard.DashHandler != null) {
            Log.d("INFO. ","Handler in DASHBOARD 12");
            Message m = new Message();
            m.what = EC.UPDATE_SCORE_IN_GOOGLE_LEADERBOARD;
            Dashboard.DashHandler.sendMessage(m);
        }

    }
    public static boolean getResume() {
        return sharedPref.getBoolean("resume", false);
    }


    public static void setResume(boolean b) {
        editor.putBoolean("resume", b);
        editor.commit();
    }


    public static void setisLRC(boolean b) {
        editor.putBoolean("isLRC", b);
        editor.commit();
    }

    public static boolean getisLRC() {
        return sharedPref.getBoolean("isLRC", true);
    }


    public static void setisFTM(boolean b) {
        editor.putBoolean("isFTM", b);
        editor.commit();
    }
    public static boolean getisFTM() {
        return sharedPref.getBoolean("isFTM", true);
    }

    public static void setIsPurchase(boolean b) {
        editor.putBoolean("setIsPurchase", b);
        editor.commit();
    }

    public static boolean getIsPurchase() {
        return sharedPref.getBoolean("setIsPurchase", false);
    }

    public static void setFirstTimeLogin(boolean b) {
        editor.putBoolean("fl", b);
        editor.commit();
    }


    public static boolean getFirstTimeLogin() {
        return sharedPref.getBoolean("fl", true);
    }

    public static void setUsername(String s) {
        if (s.length() > 15) {
            s = s.substring(0, 15);
        }
        editor.putString("un0", s);
        editor.commit();
    }


    public static String getUsername() {
        return sharedPref.getString("un0", "GUEST");
    }



    /**
     * Stores the chip count and raises the highest level when the new count is above it. Starting
     * from the default 50000, setChips(60000) stores 60000 and also makes the highest level 60000.
     */
    public static void setChips(long v) {
        editor.putLong("chips", v);
        editor.commit();

        // Strictly greater, so writing a value equal to the current highest does not send the
        // leaderboard message again.
        if(v>getHighestChipsLevel()){
            setHighestChipsLevel(v);
        }
    }

    public static long getChips() {
        // Defaults to 50000 chips for a new player.
        return sharedPref.getLong("chips", 50000);
    }


    /**
     * Milestone checks use integer parts only, and only when the level goes up. From 6.8 to 7.2
     * the old level is 6 and the new one is 7, so level 7 unlocks. A jump from 6 to 8 skips 7,
     * because each check needs an exact match.
     */
    public static void setLevel(float lev) {
        int l=(int)getLevel();
        int level = (int) lev;
        // Setting an equal or lower level skips all milestone checks, but the new value is still
        // stored below.
        if(level>l){
            if(level==7 &&!a_getAchievementShown(GameParams.K_a_setLevel7_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Reach level 7");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setLevel7_shown,true);
            }
            if(level==25 &&!a_getAchievementShown(GameParams.K_a_setLevel25_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Reach level 25");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setLevel25_shown,true);
            }
            if(level==50 &&!a_getAchievementShown(GameParams.K_a_setLevel50_shown)){
                GameData.getInstance().mAchievementQueList.add("a-Reach level 50");
                GameData.getInstance().myBaseClassActivity.achievementUnlockAnimation();
                a_setAnQShown(GameParams.K_a_setLevel50_shown,true);
            }
        }

        // The fractional level is stored whatever the milestone outcome, so progress within a
        // level is kept.
        editor.putFloat("level", lev);
        editor.commit();
    }


    public static float getLevel() {
        // Defaults to 1.0 for a new player.
        return sharedPref.getFloat("level", 1);
    }

    public static void setVer(String ver) {
        editor.putString("ver", ver);
        editor.commit();
    }




    public static String getVer() {
        // Defaults to "1.0".
        return sharedPref.getString("ver", "1.0");
    }

    public static void setGamePlayed(int gp) {
        // Commits the total games played.
        editor.putInt("gpm", gp);
        editor.commit();
    }


    public static int getGamePlayed() {
        // Defaults to 0.
        return sharedPref.getInt("gpm", 0);
    }

    public static void setGameWon(int gw) {
        // Commits the total games won.
        editor.putInt("gw", gw);
        editor.commit();
    }




    public static int getGameWon() {
        // Defaults to 0.
        return sharedPref.getInt("gw", 0);
    }






    /**
     * Stored as a long under "bhwm" and committed at once.
     */
    public static void setBiggestHandWon(long gw) {
        editor.putLong("bhwm", gw);
        editor.commit();
    }


    public static long getBiggestHandWon() {
        // Defaults to 0.
        return sharedPref.getLong("bhwm", 0);
    }


    public static void setIsAppRated(boolean b) {
        editor.putBoolean("Rat", b);
        editor.commit();
    }


    /**
     * Defaults to false.
     */
    public static boolean getIsAppRated() {
        return sharedPref.getBoolean("Rat", false);
    }



    /**
     * Commits the table colour value as given.
     */
    public static void setTableColor(int tc) {
        editor.putInt("setTableColor", tc);
        editor.commit();
    }


    public static int getTableColor() {
        // Defaults to GameData.TABLE_GREEN.
        return sharedPref.getInt("setTableColor", GameData.TABLE_GREEN);

    }


    public static void setWhatsappUri(String s) {
        editor.putString("wpUri", s);
        editor.commit();
    }


    public static String getWhatsappUri() {
        // Defaults to an empty string.
        return sharedPref.getString("wpUri", "");
    }
    //for single image url
    public static String getUserAvatar() {
        // Defaults to null, so callers must handle a missing avatar.
        return sharedPref.getString("avatar", null);
    }
    /**
     * Both values go in one commit, so the type flag and the stored string are written together.
     */
    public static void setUserAvatar(String s, boolean isAvatar) {
        editor.putBoolean("isAvatar",isAvatar);
        editor.putString("avatar",s);
        editor.commit();

    }
    public static boolean getAvatarType(){
        // Defaults to true until setUserAvatar stores a value.
        return sharedPref.getBoolean("isAvatar", true);
    }





    /**
     * Logs the value before committing it.
     */
    public static void setGameSaved(boolean b) {
        Log.d("GameSaved",b+"");
        editor.putBoolean("GameSaved", b);
        editor.commit();
        editor.apply();
    }


    public static boolean getGameSaved() {
        // Uses the "GameSaved" key, which is separate from the "SGame" key used by save_GameSaved.
        return sharedPref.getBoolean("GameSaved", false);
    }


    public static void setGameModes(int b) {
        editor.putInt("GameModes", b);
        editor.commit();
    }


    public static Integer getGameModes() {
        // Autoboxed from getInt with the default GameData.CLASSIC, so it is never null.
        return sharedPref.getInt("GameModes", GameData.CLASSIC);
    }








    public static void setNumberOfPlayer(int b) {
        editor.putInt("NumberOfPlayer", b);
        editor.commit();
    }


    public static Integer getNumberOfPlayer() {
        // Defaults to GameData.FOUR.
        return sharedPref.getInt("NumberOfPlayer", GameData.FOUR);
    }








    public static void setProgress(int b) {
        editor.putInt("Progress", b);
        editor.commit();
    }


    public static int getProgress() {
        // Defaults to 0.
        return sharedPref.getInt("Progress", 0);
    }





    public static void setMagicTTimer(int b) {
        editor.putInt("MagicTTimer", b);
        editor.commit();
    }


    public static int getMagicTTimer() {
        // Defaults to 180.
        return sharedPref.getInt("MagicTTimer", 180);
    }

    public static void setMagicTIndex(int b) {
        editor.putInt("MagicTIndex", b);
        editor.commit();
    }


    public static int getMagicTIndex() {
        // Defaults to 0.
        return sharedPref.getInt("MagicTIndex", 0);
    }




    public static int getPidID() {
        // Defaults to 0.
        return sharedPref.getInt("I_pid", 0);

    }

    public static void setPidID(int pid) {
        // putInt returns the same editor, so commit can be chained on it.
        editor.putInt("I_pid", pid).commit();
    }


    /**
     * Returns true as soon as any network reports the CONNECTED state. A null manager, a null list
     * or no connected network gives false, and any exception is printed and also gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED)
                            return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }




    /***
     * Save persist game
     */


    public static boolean saveArray(ArrayList<Integer> M_Array,final String key, Context ctx) {

        // Stored format: key_size holds the count and key_0 to key_(n-1) hold the elements.
        // Shrinking a list leaves the old higher entries in place, but loads stop at the stored
        // size.
        editor.putInt(key + "_size", M_Array.size());

        for(int i=0;i<M_Array.size();i++) {
            editor.putInt(key + "_" + i, M_Array.get(i));

        }

       // Returns the result of commit, true when the write reached storage.
       return editor.commit();

    }

    /**
     * Same size plus index layout, with String values, read back by loadCameraGallaryAvatar.
     */
    public static boolean saveCameraGallaryAvatar(ArrayList<String> M_Array,final String key, Context ctx) {

        editor.putInt(key + "_size", M_Array.size());

        for(int i=0;i<M_Array.size();i++) {
            editor.putString(key + "_" + i, M_Array.get(i));

        }

        return editor.commit();

    }

    /**
     * Each card is stored as the "suit-rank" string from getCardString, which loadSavedCards turns
     * back into a Card with getCard.
     */
    public static boolean saveCards(ArrayList<Card> M_Array,final String key) {

        editor.putInt(key + "_size", M_Array.size());

        for(int i=0;i<M_Array.size();i++) {
            editor.putString(key + "_" + i, getCardString(M_Array.get(i)));

        }

        return editor.commit();

    }

    /**
     * Same layout with plain strings, read back by loadSavedKapat.
     */
    public static boolean saveKapat(ArrayList<String> M_Array,final String key) {

        editor.putInt(key + "_size", M_Array.size());

        for(int i=0;i<M_Array.size();i++) {
            editor.putString(key + "_" + i, M_Array.get(i));

        }

        return editor.commit();
    }

    /**
     * Commits the fallback seat index that loadArray uses when its list is empty.
     */
    public static void saveRandomAvatarSeatIndex(int val) {
        editor.putInt(GameData.KeyUserRandomAvatar,val);
        editor.commit();
    }
    public static int getRandomAvatarSeatIndex() {
        // Defaults to 23.
        return sharedPref.getInt(GameData.KeyUserRandomAvatar,23);
    }
    /**
     * Joins suit and rank with a dash, so a suit "S" and rank 12 give "S-12". If reading the card
     * throws, for example on a null card, the exception is printed and the empty string is
     * returned.
     */
    private static String getCardString(Card C){
        String cardString= "";

        try {
            cardString=C.getSuit()+"-"+C.getRank();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardString;
    }

    /**
     * Reverses getCardString: the part before the first dash becomes the suit and the next part is
     * parsed as the rank. The input must contain a dash followed by digits, or split or parseInt
     * throws.
     */
    private static Card getCard(String C){

        String c[]=C.split("-");
        Card card=new Card();

        card.setSuit(c[0]);
        card.setRank(Integer.parseInt(c[1]));

        return card;
    }




    /**
     * Never returns an empty list: when nothing is stored under the key, the list holds the single
     * value from getRandomAvatarSeatIndex, which is [23] if that value was never set either.
     */
    public static ArrayList<Integer> loadArray(String key, Context ctx) {

        int size = sharedPref.getInt(key + "_size", 0);
        ArrayList<Integer> dataArray= new ArrayList<Integer>();

        for(int i=0; i<size; i++) {
            // A missing indexed entry reads as 0.
            dataArray.add(sharedPref.getInt(key + "_" + i, 0));

        }
        if(dataArray.size()==0){
            dataArray.add(getRandomAvatarSeatIndex());
        }

        return dataArray;

    }
    /**
     * Returns an empty list when nothing is stored, and a null element for any indexed entry that
     * is missing.
     */
    public static ArrayList<String> loadCameraGallaryAvatar(String key) {

        int size = sharedPref.getInt(key + "_size", 0);
        ArrayList<String> dataArray= new ArrayList<String>();

        for(int i=0; i<size; i++) {
            dataArray.add(sharedPref.getString(key + "_" + i, null));

        }

        return dataArray;

    }


    /**
     * Each stored entry has to be a parsable card string, because a missing entry reads as "" and
     * getCard then throws.
     */
    public static ArrayList<Card> loadSavedCards(String key) {

        int size = sharedPref.getInt(key + "_size", 0);
        ArrayList<Card> dataArray= new ArrayList<Card>();

        for(int i=0; i<size; i++) {
            dataArray.add(getCard(sharedPref.getString(key + "_" + i, "")));
        }

        return dataArray;

    }

    /**
     * A missing entry reads as an empty string; the result may be an empty list.
     */
    public static ArrayList<String> loadSavedKapat(String key) {

        int size = sharedPref.getInt(key + "_size", 0);
        ArrayList<String> dataArray= new ArrayList<String>();

        for(int i=0; i<size; i++) {
            dataArray.add(sharedPref.getString(key + "_" + i, ""));
        }

        return dataArray;

    }




    /**
     * Same layout as saveArray, but its loader, loadSeatIndexArray, adds no fallback element.
     */
    public static boolean saveSeatIndexArray(ArrayList<Integer> M_Array,final String key) {

        editor.putInt(key + "_size", M_Array.size());

        for(int i=0;i<M_Array.size();i++) {
            editor.putInt(key + "_" + i, M_Array.get(i));

        }

        return editor.commit();

    }








    /**
     * Returns an empty list when nothing has been saved under the key.
     */
    public static ArrayList<Integer> loadSeatIndexArray(String key) {

        int size = sharedPref.getInt(key + "_size", 0);
        ArrayList<Integer> dataArray= new ArrayList<Integer>();

        for(int i=0; i<size; i++) {
            dataArray.add(sharedPref.getInt(key + "_" + i, 0));

        }

        return dataArray;

    }




    /**
     * Prefixes the given key so each seat or user has its own coin entry under key_User_Coins.
     */
    public static void save_Coins(String key,Long coins) {

        editor.putLong(key+"_User_Coins", coins);
        editor.commit();

    }
    public static Long receive_Coins(String key) {

        // Defaults to 0 for a key that has never been saved.
        return sharedPref.getLong(key+"_User_Coins", 0);

    }




    public static void save_User(String key,int id) {

        // Stores the id under key_User.
        editor.putInt(key+"_User", id);
        editor.commit();

    }

    public static int receive_User(String key) {

        // Defaults to 0.
        return sharedPref.getInt(key+"_User", 0);

    }



    public static void save_Turn(String turn) {

        // Stored as a single string under "save_Turn".
        editor.putString("save_Turn", turn);
        editor.commit();

    }
    public static String receive_Turn() {

        // Defaults to "4-4" when no turn has been saved.
        return sharedPref.getString("save_Turn", "4-4");

    }



    public static String receive_Round() {

        // Reads "CR_TR", a key that no method in this class writes; it defaults to "0-0".
        return sharedPref.getString("CR_TR", "0-0");

    }



    /**
     * Uses the key "BV", which is separate from the "save_BootValue" key used by save_BootValue,
     * so the two values do not overwrite each other.
     */
    public static void save_bootValue(Long bootValue) {

        editor.putLong("BV", bootValue);
        editor.commit();

    }
    public static Long receive_bootValue() {

        // Defaults to 0.
        return sharedPref.getLong("BV", 0);

    }

    public static void setselectedBootValue(long bootValue) {
        editor.putLong("selectedBootValue", bootValue);
        editor.commit();
    }

    public static Long getselectedBootValue() {
        // Defaults to 100.
        return sharedPref.getLong("selectedBootValue", 100);
    }

    public static void setmagicChestDataIndex(int index) {
        editor.putInt("magicChestDataIndex", index);
        editor.commit();
    }

    public static int getmagicChestDataIndex() {
        // Defaults to 0.
        return sharedPref.getInt("magicChestDataIndex", 0);
    }



    public static void save_GameSaved(boolean b) {

        // Uses "SGame", separate from the "GameSaved" flag.
        editor.putBoolean("SGame", b);
        editor.commit();

    }

    public static boolean receive_GameSaved() {

        return sharedPref.getBoolean("SGame", false);

    }


    public static void save_BootValue(long prizeValue) {

        editor.putLong("save_BootValue", prizeValue);
        editor.commit();

    }


    public static Long load_BootValue() {

        // Defaults to 0.
        return sharedPref.getLong("save_BootValue", 0);

    }
    public static void save_PrizeValue(long prizeValue) {

        editor.putLong("save_PrizeValue", prizeValue);
        editor.commit();

    }
    public static Long load_PrizeValue() {

        // Defaults to 0.
        return sharedPref.getLong("save_PrizeValue", 0);

    }

    /**
     * Only stages the writes on the shared editor with no commit, so they reach storage with the
     * next commit from any setter. It writes the same keys as save_History_CenterCards, so
     * whichever saver ran last decides what both loaders read.
     */
    public static void save_History_CenterCardsNew(ArrayList<HistoryCenterCards> History_CenterCards) {




        editor.putInt("HISTORY_CENTER_size",History_CenterCards.size());

        for (int i=0;i<History_CenterCards.size();i++){

            /***
             *  All Centers Cards saved one by one
             ***/

            Map<Integer,Card> Centers=new LinkedHashMap<>();
            // Cards are stored by their position s in the map's iteration order, and the map key
            // is saved alongside, so the loader can rebuild the same order with the same keys.
            Centers=History_CenterCards.get(i).getCards();

            editor.putInt("History_Center_"+i+"size",History_CenterCards.get(i).getCards().size());
            int s=0;

            for (Integer key:Centers.keySet()) {
                // Names are built by plain concatenation: trick 2, position 0 gives
                // "History_Center_20key", "History_Center_20Rank" and "History_Center_20Suit".
                editor.putInt("History_Center_"+i+s+"key",key);
                editor.putInt("History_Center_"+i+s+"Rank",Centers.get(key).getRank());
                editor.putString("History_Center_"+i+s+"Suit",Centers.get(key).getSuit());
                s++;
            }

            /***
             *  WinnerSeat and Win Type saved WithIn Same i loop
             ***/

            editor.putInt("History_Seat_"+i+"Winner",History_CenterCards.get(i).getWinnerSeatIndex());
            // The winner seat and winner type are stored once per trick, alongside that trick's
            // cards.
            editor.putString("History_Seat_"+i+"WinnerType",History_CenterCards.get(i).GetWinnerType());

        }
    }

    /**
     * Same key layout for HistoryCards, also staged without a commit.
     */
    public static void save_History_CenterCards(ArrayList<HistoryCards> History_CenterCards) {




        // The trick count goes under the same key the other saver uses.
        editor.putInt("HISTORY_CENTER_size",History_CenterCards.size());

        for (int i=0;i<History_CenterCards.size();i++){

            /***
             *  All Centers Cards saved one by one
             ***/

            Map<Integer,Card> Centers=new LinkedHashMap<>();
            Centers=History_CenterCards.get(i).getCards();

            // The card count for trick i goes under "History_Center_" + i + "size".
            editor.putInt("History_Center_"+i+"size",History_CenterCards.get(i).getCards().size());
            int s=0;

            for (Integer key:Centers.keySet()) {
                // Same concatenated names as the other saver, so either loader can read them.
                editor.putInt("History_Center_"+i+s+"key",key);
                editor.putInt("History_Center_"+i+s+"Rank",Centers.get(key).getRank());
                editor.putString("History_Center_"+i+s+"Suit",Centers.get(key).getSuit());
                s++;
            }

            /***
             *  WinnerSeat and Win Type saved WithIn Same i loop
             ***/

            editor.putInt("History_Seat_"+i+"Winner",History_CenterCards.get(i).getWinnerSeatIndex());
            // Winner data for trick i, keyed the same way as in the other saver.
            editor.putString("History_Seat_"+i+"WinnerType",History_CenterCards.get(i).GetWinnerType());

        }
    }

    /**
     * Rebuilds each trick from the indexed keys written by the savers. Missing values read as rank
     * 0, suit "", key 0, seat 0 and winner type "".
     */
    public static ArrayList<HistoryCenterCards> receive_History_CenterCardsNew() {

        int size = sharedPref.getInt("HISTORY_CENTER_size", 0);
        ArrayList<HistoryCenterCards> HistoryCards= new ArrayList<HistoryCenterCards>();

        for(int i=0; i<size; i++) {

            HistoryCenterCards centersCard=new HistoryCenterCards();

            Map<Integer,Card> Centers=new LinkedHashMap<>();
            int keys=sharedPref.getInt("History_Center_"+i+"size",0);

            for(int j=0;j<keys;j++){
                Card C=new Card();
                C.setRank(sharedPref.getInt("History_Center_"+i+j+"Rank",0));
                C.setSuit(sharedPref.getString("History_Center_"+i+j+"Suit",""));
                // Entries are put in index order j, so the LinkedHashMap keeps the order in which
                // they were saved.
                Centers.put(sharedPref.getInt("History_Center_"+i+j+"key",0),C);
            }

            int seat=sharedPref.getInt("History_Seat_"+i+"Winner",0);
            String winnerType=sharedPref.getString("History_Seat_"+i+"WinnerType","");

            centersCard.SetCards(Centers);
            centersCard.SetWinnerSeatIndex(seat);
            centersCard.SetWinnerType(winnerType);
            HistoryCards.add(centersCard);

        }
        return HistoryCards;

    }

    /**
     * Same rebuild as receive_History_CenterCardsNew, but it produces HistoryCards objects from
     * the same keys.
     */
    public static ArrayList<HistoryCards> receive_History_CenterCards() {

        int size = sharedPref.getInt("HISTORY_CENTER_size", 0);
        ArrayList<HistoryCards> HistoryCards= new ArrayList<HistoryCards>();

        for(int i=0; i<size; i++) {

            HistoryCards centersCard=new HistoryCards();

            Map<Integer,Card> Centers=new LinkedHashMap<>();
            int keys=sharedPref.getInt("History_Center_"+i+"size",0);

            for(int j=0;j<keys;j++){
                Card C=new Card();
                C.setRank(sharedPref.getInt("History_Center_"+i+j+"Rank",0));
                C.setSuit(sharedPref.getString("History_Center_"+i+j+"Suit",""));
                // Insertion order follows the saved positions.
                Centers.put(sharedPref.getInt("History_Center_"+i+j+"key",0),C);
            }

            int seat=sharedPref.getInt("History_Seat_"+i+"Winner",0);
            String winnerType=sharedPref.getString("History_Seat_"+i+"WinnerType","");

            centersCard.SetCards(Centers);
            centersCard.SetWinnerSeatIndex(seat);
            centersCard.SetWinnerType(winnerType);
            HistoryCards.add(centersCard);

        }
        return HistoryCards;

    }


    /**
     * Stages, without a commit, the count under "save_CenterFourCards" and each card under Seat_i
     * keys, with i following the map's iteration order; the next commit from any setter persists
     * them.
     */
    public static void save_CenterFourCards(Map<Integer,Card> CenterFourCards) {

        editor.putInt("save_CenterFourCards",CenterFourCards.size());

        int i=0;
        for (Integer key:CenterFourCards.keySet()) {
            editor.putInt("Seat_" + i + "key", key);
            editor.putInt("Seat_" + i + "Rank", CenterFourCards.get(key).getRank());
            editor.putString("Seat_" + i + "Suit", CenterFourCards.get(key).getSuit());
            i++;
        }
    }

    /**
     * Reads back in saved position order. For example, a map saved as {2: card A, 0: card B} is
     * stored as Seat_0key=2 and Seat_1key=0, and it is restored with key 2 first, then key 0.
     */
    public static Map<Integer,Card> receive_CenterFourCards() {
        Map<Integer,Card> Centers=new LinkedHashMap<>();
       // A count of 0, or one never saved, returns an empty map.
       int size = sharedPref.getInt("save_CenterFourCards", 0);

        for(int i=0; i<size; i++) {

            Card C=new Card();
            C.setRank(sharedPref.getInt("Seat_"+i+"Rank",0));
            C.setSuit(sharedPref.getString("Seat_"+i+"Suit",""));
            Centers.put(sharedPref.getInt("Seat_"+i+"key",0),C);

        }

        return Centers;

    }


}
