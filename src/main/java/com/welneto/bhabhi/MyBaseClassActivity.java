/*
 * Every screen extends this activity. onCreate and onResume register the screen as the game's
 * current one, and onCreate hides the system bars. onStart and onStop keep one count of started
 * screens shared by all screens. Helpers give the restart check, the seek bar drawable and the
 * queued unlock notices.
 */
package com.welneto.bhabhi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import utility.GameData;
import utility.GamePreferences;

/**
 * Base of every screen: full screen, the shared fonts, the restart check, and the notice that
 * shows unlocked achievements and quests.
 */
public class MyBaseClassActivity extends Activity {

    public static Typeface fontBold = Typeface.DEFAULT_BOLD;
    public static Typeface fontNormal = Typeface.DEFAULT;
    /**
     * Static, so it counts started screens across every subclass together.
     */
    private static int startedActivities;
    /**
     * Non-null while a notice is on screen, and that blocks a second one.
     */
    private TextView achievementNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameData.getInstance().myBaseClassActivity = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Android starts the next screen before it stops the one being replaced, so moving between
        // screens doesn't drop the count to zero.
        startedActivities++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameData.getInstance().myBaseClassActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedActivities--;
    }

    /**
     * True when this process is not the one whose id SplashActivity stored: the app was restarted
     * behind a screen, so it starts again at SplashActivity.
     */
    public boolean MyPIDisChanged() {
        if (GamePreferences.getPidID() == android.os.Process.myPid()) {
            return false;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK removes every screen of the task, so the app starts fresh from
        // the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Callers must return at once on true, since this screen is finishing.
        finish();
        return true;
    }

    public void screen() {
        // STICKY keeps the bars hidden: a swipe shows them briefly, and they hide again by
        // themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Progress drawable of the boot value seek bars. */
    public Drawable createDrawable() {
        Drawable track = new ColorDrawable(Color.DKGRAY);
        Drawable progress = new ClipDrawable(new ColorDrawable(Color.rgb(242, 169, 0)), Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, progress});
        // The ids tell a ProgressBar which layer is the track and which to clip by progress; the
        // ClipDrawable grows from the start edge as its level rises.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    /** True when no screen of the app is started. */
    public boolean isApplicationBroughtToBackground() {
        // Zero means every started screen has been stopped.
        return startedActivities <= 0;
    }

    /**
     * Shows the queued unlocks one after the other: "a-" entries are achievements, "q-" quests.
     */
    public void achievementUnlockAnimation() {
        // One notice at a time: a call made while one is shown, or with an empty queue, does
        // nothing.
        if (achievementNotice != null || GameData.getInstance().mAchievementQueList.isEmpty()) {
            return;
        }
        String entry = GameData.getInstance().mAchievementQueList.remove(0);
        // Entries are taken first in, first out, and the two-character prefix is cut off; any
        // entry not starting with "q-" shows as an achievement.
        String title = entry.startsWith("q-") ? "Quest completed: " : "Achievement unlocked: ";
        achievementNotice = new TextView(this);
        achievementNotice.setText(title + entry.substring(2));
        achievementNotice.setTextColor(Color.WHITE);
        achievementNotice.setBackgroundColor(Color.argb(220, 30, 58, 95));
        achievementNotice.setPadding(24, 12, 24, 12);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) findViewById(android.R.id.content)).addView(achievementNotice, params);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) achievementNotice.getParent()).removeView(achievementNotice);
                achievementNotice = null;
                // After 2.5 s the notice is removed and the next entry shows, so the chain ends
                // when the queue is empty.
                achievementUnlockAnimation();
            }
        }, 2500);
    }
}
