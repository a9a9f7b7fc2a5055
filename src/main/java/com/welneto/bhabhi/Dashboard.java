/*
 * Sets up the home screen after the restart check. It builds the main-thread handler through which
 * other code asks for a leaderboard score submit or a chips redraw. It makes the ads helper and
 * the device ids once per process, opens the daily reward on a new day, starts the leaderboard
 * sign-in and schedules a reminder. Clicks lead to the other screens. onResume points the shared
 * game context at this screen and redraws chips and level.
 */
package com.welneto.bhabhi;

import CyreNo.AdsHelper;
import CyreNo.LeaderBoardLogin;
import Popups.Popup_DailyRewrad;
import Popups.Popup_Moregames;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;

import utility.EC;
import utility.GameData;
import utility.GamePreferences;
import utility.GameSound;
import utility.LocalNotification;

/**
 * The home screen: chips and level, the daily reward, and the way to every other screen.
 */
public class Dashboard extends MyBaseClassActivity implements View.OnClickListener {

    /** The boot table of every table, the same as CreateCustomTable's. */
    public static final long[] bootValues = CreateCustomTable.bootValues;

    /** Targets of the achievements (A_*) and of every quest (Q_ALLTYPES). */
    public static final int A_3PGAMEWON = 10, A_4PGAMEWON = 10, A_5PGAMEWON = 10, A_6PGAMEWON = 10,
            A_3GAMEROW = 3, A_5GAMEROW = 5, A_10GAMEROW = 10, A_CLASSICGAMEWON = 25,
            A_CHALLENGINGGAMEWON = 25, A_PROGAMEWON = 25, A_WATCHVIDEO = 10, A_SPINWHEEL = 10,
            A_REMOVEADS = 1, Q_ALLTYPES = 5;

    public static boolean IsPopUpFirstTimes = true;
    public static boolean IsPopUpIsOpen;
    public static boolean isGamePlayed;
    public static long CoinsWhenStarted;
    /**
     * Assigned in onCreate and set back to null in onDestroy, so senders find null while no
     * Dashboard exists.
     */
    public static Handler DashHandler;

    private static Dashboard instance;
    private LeaderBoardLogin leaderBoardLogin;

    public static Dashboard getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the process changed, the base class has already started SplashActivity and finished
        // this screen, so nothing else is built.
        if (MyPIDisChanged()) return;
        setContentView(R.layout.content_dashboard);
        instance = this;
        // Runs on the main looper, so messages sent from any thread touch the views on the UI
        // thread; what values other than these two are ignored.
        DashHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == EC.UPDATE_SCORE_IN_GOOGLE_LEADERBOARD) {
                    leaderBoardLogin.submitScore();
                } else if (msg.what == EC.M_AddCoinAnim) {
                    showChipsAndLevel();
                }
            }
        };
        if (GamePreferences.getInstance().mAdsHelper == null) {
            GamePreferences.getInstance().mAdsHelper = new AdsHelper(this);
        }
        // A null room id means the ids were never made in this process.
        if (GameData.mDeviceUniqueRommId == null) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // Masking with Integer.MAX_VALUE clears the sign bit so the id is never negative: a
            // hash of -5 becomes 2147483643. Without an Android id, a random non-negative int is
            // used.
            GameData.mDeviceUniqueIDForMultiPlayer = androidId != null ? androidId.hashCode() & Integer.MAX_VALUE
                    : new Random().nextInt(Integer.MAX_VALUE);
            GameData.mDeviceUniqueRommId = GameData.getInstance().getRandomId();
        }
        for (int id : new int[]{R.id.btnPrivateTable, R.id.btnMultiplayer, R.id.btnStore, R.id.btnSpin,
                R.id.btnHelp, R.id.btnLeaderboard}) {
            findViewById(id).setOnClickListener(this);
        }
        openDailyRewardOnNewDay();
        leaderBoardLogin = new LeaderBoardLogin(this);
        leaderBoardLogin.startSignInIntent(true);
        scheduleReminder();
    }

    private void showChipsAndLevel() {
        ((TextView) findViewById(R.id.tvChips)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
        ((TextView) findViewById(R.id.tvLevel)).setText("LEVEL " + (int) GamePreferences.getLevel());
    }

    /** The first visit of a calendar day opens the daily reward; a missed day starts the streak again. */
    private void openDailyRewardOnNewDay() {
        Calendar today = Calendar.getInstance();
        int date = today.get(Calendar.DAY_OF_MONTH), month = today.get(Calendar.MONTH), year = today.get(Calendar.YEAR);
        // The same stored day, month and year means today's reward was already handled.
        if (GamePreferences.get_date() == date && GamePreferences.get_month() == month && GamePreferences.get_year() == year) {
            return;
        }
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls months and years over, so on January 1 yesterday is December 31 of
        // the year before.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        boolean consecutive = GamePreferences.get_date() == yesterday.get(Calendar.DAY_OF_MONTH)
                && GamePreferences.get_month() == yesterday.get(Calendar.MONTH)
                && GamePreferences.get_year() == yesterday.get(Calendar.YEAR);
        // A visit on the day after the stored date passes the stored day total on; any longer gap
        // passes 0.
        new Popup_DailyRewrad(this, consecutive ? GamePreferences.get_totaldays() : 0, date, month, year);
    }

    private void scheduleReminder() {
        // The same request code and Intent give the same PendingIntent, and FLAG_UPDATE_CURRENT
        // reuses it. set therefore replaces the earlier alarm, and each launch moves the single
        // reminder to one day from now.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, LocalNotification.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, reminder);
    }

    @Override
    public void onClick(View v) {
        GameSound.getInstance(this).buttonClick();
        int id = v.getId();
        // When signed in, the leaderboard opens directly; otherwise a sign-in starts. The return
        // keeps this button out of the screen choice below.
        if (id == R.id.btnLeaderboard) {
            if (leaderBoardLogin.isSignedIn()) {
                leaderBoardLogin.showLeaderboard(leaderBoardLogin.getSignedInAccount());
            } else {
                leaderBoardLogin.startSignInIntent(false);
            }
            return;
        }
        // Unmatched ids fall to Help; of the six registered buttons, only btnHelp gets there.
        Class<?> screen = id == R.id.btnPrivateTable ? CreateCustomTable.class
                : id == R.id.btnMultiplayer ? MultiPlayerActivity.class
                : id == R.id.btnStore ? CoinMarket.class
                : id == R.id.btnSpin ? Spinner.class : Help.class;
        startActivity(new Intent(this, screen));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two sign-in request codes are forwarded, and the login helper tells them apart
        // by the code.
        if (requestCode == LeaderBoardLogin.LOGIN_CODE || requestCode == LeaderBoardLogin.NEW_LOGIN_CODE) {
            leaderBoardLogin.onActivityResult(data, requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyPIDisChanged()) return;
        GameData.context = this;
        GameData.activity = this;
        // Chips and level are redrawn on every return, since other screens change them.
        showChipsAndLevel();
    }

    @Override
    public void onBackPressed() {
        // Back opens the more-games popup instead of closing the screen.
        new Popup_Moregames(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the current instance clears the statics, so destroying an older Dashboard can't
        // null the fields a newer one set.
        if (instance == this) {
            instance = null;
            DashHandler = null;
        }
    }
}
