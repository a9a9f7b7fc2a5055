/*
 * Startup screen that runs once per launch, records the process id, turns on Firebase analytics,
 * messaging and crash reporting, resets saved game state when the stored version differs, and
 * clears notifications. After a 2000 ms delay it measures the splash frame, stores landscape game
 * dimensions and their aspect ratio in GameData, then opens Dashboard and closes itself. The
 * delayed task runs on a GameHandlerClass that the activity pauses, resumes and clears along with
 * its lifecycle.
 */
package com.welneto.bhabhi;

import HandlerUtils.GameHandlerClass;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import utility.GameData;
import utility.GamePreferences;

public class SplashActivity extends MyBaseClassActivity {
	private static final String TAG = "SplashActivity___";

	GameHandlerClass splashHandler;
	NotificationManager notificationManager;

	/**
	 * Returns the default display's size in pixels through Display.getSize.
	 */
	public static Point getAppUsableScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Saves the current process id before the base class's onCreate runs.
		GamePreferences.setPidID(android.os.Process.myPid());

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashactivity);

		splashHandler = new GameHandlerClass(SplashActivity.this, "splashHandler");

		FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
		GameData.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		GameData.mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Early values from display metrics; the delayed task below replaces them once the layout
		// is measured.
		GameData.gameHeight = metrics.heightPixels;
		GameData.gameWidth = metrics.widthPixels;

		// Any stored version other than "3.7" is overwritten and the saved game flag is cleared.
		if (!GamePreferences.getVer().contentEquals("3.7")) { // Resetting game Data on client app Update
			GamePreferences.setVer("3.7");
			GamePreferences.setGameSaved(false);
		}


		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(notificationManager != null)
			notificationManager.cancelAll();
		
		splashHandler.postDelayedClass(new Runnable() {

			@Override
			public void run() {

				GameData.gameHeight = findViewById(R.id.frmSp).getHeight();
				GameData.gameWidth = findViewById(R.id.frmSp).getWidth();
				// A frame that has not been laid out reports 0, so the display metrics are used
				// instead.
				if (GameData.gameWidth <= 0 || GameData.gameHeight <= 0) {
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					GameData.gameHeight = metrics.heightPixels;
					GameData.gameWidth = metrics.widthPixels;
				}

				// Swaps the two values so width is always the larger, treating the game as
				// landscape.
				if (GameData.gameHeight > GameData.gameWidth) {
					int dummy = GameData.gameHeight;
					GameData.gameHeight = GameData.gameWidth;
					GameData.gameWidth = dummy;
				}

				// For example, 1920 by 1080 gives a ratio of about 1.78.
				GameData.screenSize = ((float) GameData.gameWidth / GameData.gameHeight);

				Intent i = new Intent(SplashActivity.this, Dashboard.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

				finish();
				overridePendingTransition(0, R.anim.fadein);

			}
		}, 2000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending Dashboard launch if the activity is destroyed during the delay.
		if(splashHandler != null)
			splashHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the handler while the activity is in the background; onResume resumes it.
		if(splashHandler != null)
			splashHandler.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();

		GameData.context = this;
		GameData.activity = this;
		if(splashHandler!=null)
			splashHandler.resume();
	}

}
