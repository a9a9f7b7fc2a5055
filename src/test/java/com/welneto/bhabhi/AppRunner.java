package com.welneto.bhabhi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Runs the app as its launcher and its own screens do: each screen is opened from the intent that the one before started. */
final class AppRunner {
    /**
     * Only screens opened by next are kept here. focus and destroy find no controller for any
     * other screen.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private AppRunner() {
    }

    /** Lets time pass in frames, so that animations run to their end as on a device. */
    static void idle(long millis) {
        // Time advances in steps of 20 ms, the last one shorter. For example, idle(50) runs 20, 20
        // and 10 ms.
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(Math.min(20, millis - t), TimeUnit.MILLISECONDS);
        }
    }

    static Dashboard startHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen gets 2.1 s to start the home screen; the home screen then gets 1 s to
        // settle.
        idle(2100);
        Dashboard home = next(splash, Dashboard.class);
        idle(1000);
        return home;
    }

    /** Opens the screen that {@code from} started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // The started intent must name exactly the expected screen class, or the test fails here.
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen's window gets the focus, as the top window on a device has. */
    static void focus(Activity activity) {
        CONTROLLERS.get(activity).windowFocusChanged(true);
    }

    /** Closes a screen opened by {@link #next} through its whole life cycle. */
    static void destroy(Activity activity) {
        // Removing the controller keeps the map from holding a destroyed screen.
        CONTROLLERS.remove(activity).pause().stop().destroy();
    }

    /** From the home screen: the LAN lobby. */
    static MultiPlayerActivity openLobby() {
        Dashboard home = startHome();
        click(home, R.id.btnMultiplayer);
        return next(home, MultiPlayerActivity.class);
    }

    /** From the home screen: private table, create it with its first rules or with the given choices clicked. */
    static Playing openTable(Dashboard home, int... choices) {
        click(home, R.id.btnPrivateTable);
        CreateCustomTable table = next(home, CreateCustomTable.class);
        idle(1000);
        for (int choice : choices) {
            click(table, choice);
        }
        click(table, R.id.CreateTable);
        return next(table, Playing.class);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A short idle lets work posted by the click run before the caller checks its effect.
        idle(10);
    }
}
