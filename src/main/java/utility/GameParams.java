/*
 * Holds the string constants the game refers to by name: offer details, rating state, calendar and
 * first-open flags, save state, achievement (a_) and quest (q_) entries, profile fields,
 * statistics and settings. Every constant is a public static String that is not final, so any code
 * may reassign it and every later read sees the new text. Most values equal the field name without
 * its K_ prefix, but several keep the prefix or differ entirely. The value, not the field name, is
 * the string in use.
 */
package utility;

public class GameParams {

    /**
     * Offer group: each value is the field name minus K_, e.g. K_SetOfferPrice holds
     * "SetOfferPrice".
     */
    public static String K_SetOfferMsg="SetOfferMsg";
    public static String K_SetOfferPrice="SetOfferPrice";
    public static String K_SetOfferTime="SetOfferTime";


    /**
     * Rating entries keep the lowercase "set_" form in their values, unlike the "Set..." offer
     * group above, so the two families differ in case as well as name.
     */
    public static String K_set_IsRated="set_IsRated";
    public static String K_set_ratecount="set_ratecount";


    /**
     * K_set_ftime, K_set_ftimeOPEN and K_set_ftime_wpShare differ only by suffix, as do
     * K_set_dayofyear and K_set_totaldayofyear, so a wrong suffix selects a different entry rather
     * than failing.
     */
    public static String K_set_year="set_year";
    public static String K_set_date="set_date";
    public static String K_set_month="set_month";
    public static String K_set_dayofyear="set_dayofyear";
    public static String K_set_totaldayofyear="set_totaldayofyear";
    public static String K_set_totaldays="set_totaldays";
    public static String K_set_ftime="set_ftime";
    public static String K_set_ftimeOPEN="set_ftimeOPEN";
    public static String K_set_ftime_wpShare="set_ftime_wpShare";



    public static String K_set_IsFirstTimeGameOpenforlogin="set_IsFirstTimeGameOpenforlogin";

    /**
     * K_save_GameSaved ("save_GameSaved") and K_setGameSaved ("setGameSaved") are different
     * strings, so they never refer to the same entry even though both mention a saved game.
     */
    public static String K_receive_Played_ONE_TIME="receive_Played_ONE_TIME";
    public static String K_save_GameSaved="save_GameSaved";
    public static String K_save_BidCompleted="save_BidCompleted";


    /**
     * Levels 7, 25 and 50 come only as _shown/_claim pairs with no base entry. Unlike the groups
     * below, their values keep the leading K_, e.g. "K_a_setLevel7_shown".
     */
    public static String K_a_setLevel7_shown="K_a_setLevel7_shown";
    public static String K_a_setLevel7_claim="K_a_setLevel7_claim";
    public static String K_a_setLevel25_shown="K_a_setLevel25_shown";
    public static String K_a_setLevel25_claim="K_a_setLevel25_claim";
    public static String K_a_setLevel50_shown="K_a_setLevel50_shown";
    public static String K_a_setLevel50_claim="K_a_setLevel50_claim";

    /**
     * From here most items are triples: a base value plus _shown and _claim variants formed by
     * appending to the base. For example, "a_setThreeGameInRow" gives "a_setThreeGameInRow_shown"
     * and "a_setThreeGameInRow_claim".
     */
    public static String K_a_setThreeGameInRow="a_setThreeGameInRow";
    public static String K_a_setThreeGameInRow_shown="a_setThreeGameInRow_shown";
    public static String K_a_setThreeGameInRow_claim="a_setThreeGameInRow_claim";
    public static String K_a_setFiveGameInRow="a_setFiveGameInRow";
    public static String K_a_setFiveGameInRow_shown="a_setFiveGameInRow_shown";
    public static String K_a_setFiveGameInRow_claim="a_setFiveGameInRow_claim";
    public static String K_a_setTenGameInRow="a_setTenGameInRow";
    public static String K_a_setTenGameInRow_shown="a_setTenGameInRow_shown";
    public static String K_a_setTenGameInRow_claim="a_setTenGameInRow_claim";

    public static String K_a_set3PGameWin="a_set3PGameWin";
    public static String K_a_set3PGameWin_shown="a_set3PGameWin_shown";
    public static String K_a_set3PGameWin_claim="a_set3PGameWin_claim";
    public static String K_a_set4PGameWin="a_set4PGameWin";
    public static String K_a_set4PGameWin_shown="a_set4PGameWin_shown";
    public static String K_a_set4PGameWin_claim="a_set4PGameWin_claim";
    public static String K_a_set5PGameWin="a_set5PGameWin";
    public static String K_a_set5PGameWin_shown="a_set5PGameWin_shown";
    public static String K_a_set5PGameWin_claim="a_set5PGameWin_claim";
    public static String K_a_set6PGameWin="a_set6PGameWin";
    public static String K_a_set6PGameWin_shown="a_set6PGameWin_shown";
    public static String K_a_set6PGameWin_claim="a_set6PGameWin_claim";

    public static String K_a_setClassicGameWin="a_setClassicGameWin";
    public static String K_a_setClassicGameWin_shown="a_setClassicGameWin_shown";
    public static String K_a_setClassicGameWin_claim="a_setClassicGameWin_claim";
    public static String K_a_setProGameWin="a_setProGameWin";
    public static String K_a_setProGameWin_shown="a_setProGameWin_shown";
    public static String K_a_setProGameWin_claim="a_setProGameWin_claim";

    public static String K_a_setChallengingGameWin="a_setChallengingGameWin";
    public static String K_a_setChallengingGameWin_shown="a_setChallengingGameWin_shown";
    public static String K_a_setChallengingGameWin_claim="a_setChallengingGameWin_claim";

    public static String K_a_setRemoveAds="a_setRemoveAds";
    public static String K_a_setRemoveAds_shown="a_setRemoveAds_shown";
    public static String K_a_setRemoveAds_claim="a_setRemoveAds_claim";

    public static String K_a_setWelComeTobhabhi="a_setWelComeTobhabhi";
    public static String K_a_setWelComeTobhabhi_shown="a_setWelComeTobhabhi_shown";
    public static String K_a_setWelComeTobhabhi_claim="a_setWelComeTobhabhi_claim";

    /**
     * The spin-wheel triple breaks that pattern. Its base value is "a_setSpinWheel", but its
     * _shown and _claim values start with "K_a_setSpinWheel", so the variants cannot be built by
     * appending a suffix to the base value.
     */
    public static String K_a_setSpinWheel="a_setSpinWheel";
    public static String K_a_setSpinWheel_shown="K_a_setSpinWheel_shown";
    public static String K_a_setSpinWheel_claim="K_a_setSpinWheel_claim";


    public static String K_a_setWatchVideo="a_setWatchVideo";
    public static String K_a_setWatchVideo_shown="a_setWatchVideo_shown";
    public static String K_a_setWatchVideo_claim="a_setWatchVideo_claim";




    /**
     * The q_ group repeats the player-count, mode, spin-wheel and video triples of the a_ group
     * with a q_ prefix, so an a_ entry and a q_ entry of the same name are distinct strings. The
     * level, in-a-row, ad-removal and welcome items have no q_ counterpart.
     */
    public static String K_q_set3PGameWin="q_set3PGameWin";
    public static String K_q_set3PGameWin_shown="q_set3PGameWin_shown";
    public static String K_q_set3PGameWin_claim="q_set3PGameWin_claim";
    public static String K_q_set4PGameWin="q_set4PGameWin";
    public static String K_q_set4PGameWin_shown="q_set4PGameWin_shown";
    public static String K_q_set4PGameWin_claim="q_set4PGameWin_claim";
    public static String K_q_set5PGameWin="q_set5PGameWin";
    public static String K_q_set5PGameWin_shown="q_set5PGameWin_shown";
    public static String K_q_set5PGameWin_claim="q_set5PGameWin_claim";
    public static String K_q_set6PGameWin="q_set6PGameWin";
    public static String K_q_set6PGameWin_shown="q_set6PGameWin_shown";
    public static String K_q_set6PGameWin_claim="q_set6PGameWin_claim";

    public static String K_q_setClassicGameWin="q_setClassicGameWin";
    public static String K_q_setClassicGameWin_shown="q_setClassicGameWin_shown";
    public static String K_q_setClassicGameWin_claim="q_setClassicGameWin_claim";
    public static String K_q_setProGameWin="q_setProGameWin";
    public static String K_q_setProGameWin_shown="q_setProGameWin_shown";
    public static String K_q_setProGameWin_claim="q_setProGameWin_claim";

    public static String K_q_setChallengingGameWin="q_setChallengingGameWin";
    public static String K_q_setChallengingGameWin_shown="q_setChallengingGameWin_shown";
    public static String K_q_setChallengingGameWin_claim="q_setChallengingGameWin_claim";

    public static String K_q_setSpinWheel="q_setSpinWheel";
    /**
     * Same irregularity as the a_ spin-wheel pair: these two values keep the K_ prefix while
     * K_q_setSpinWheel does not.
     */
    public static String K_q_setSpinWheel_shown="K_q_setSpinWheel_shown";
    public static String K_q_setSpinWheel_claim="K_q_setSpinWheel_claim";


    public static String K_q_setWatchVideo="q_setWatchVideo";
    public static String K_q_setWatchVideo_shown="q_setWatchVideo_shown";
    public static String K_q_setWatchVideo_claim="q_setWatchVideo_claim";






    /**
     * K_DefaultAvtar and K_DefaultName hold plain values ("deafaultuser", "Guest") that do not
     * follow the field-name pattern of the entries around them.
     */
    public static String K_avatar="avatar";
    public static String K_DefaultAvtar="deafaultuser";
    public static String K_DefaultName="Guest";
    public static String K_isAvatar="isAvatar";
    public static String K_setUsername="setUsername";

    /**
     * Solo play counts (K_setGamePlayedSolo, K_setGameWonSolo) are separate strings from the
     * general played/won ones. Likewise, the min/max point pairs with and without "loc" are four
     * distinct values.
     */
    public static String K_setChips="setChips";
    public static String K_setGamePlayed="setGamePlayed";
    public static String K_setGameWon="setGameWon";
    public static String K_setGamePlayedSolo="setGamePlayedSolo";
    public static String K_setGameWonSolo="setGameWonSolo";
    public static String K_setGameType="setGameType";
    public static String K_setMinGamPoints="setMinGamPoints";
    public static String K_setMaxGamPoints="setMaxGamPoints";
    public static String K_setLevel="setLevel";
    public static String K_setTableColor="setTableColor";
    public static String K_setSound="setSound";
    public static String K_setVibrate="setVibrate";
    public static String K_setNotification="setNotification";
    public static String K_setMinPointsloc="setMinPointsloc";
    public static String K_setMaxPointsloc="setMaxPointsloc";
    public static String K_setWinnerIsDeclared="setWinnerIsDeclared";
    public static String K_set_GameSpeed="set_GameSpeed";

    public static String K_setIsPurchase="setIsPurchase";

    public static String K_SetNotificationData="SetNotificationData";


    public static String K_setHighestHandWon="setHighestHandWon";
    public static String K_setBiggestHandWon="setBiggestHandWon";
    public static String K_setHighestChipsLevel="setHighestChipsLevel";
    public static String K_setGameSaved="setGameSaved";
}
