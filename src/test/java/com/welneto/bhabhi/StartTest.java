package com.welneto.bhabhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartTest {
    @Test
    public void splashReachesDashboardAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dashboard, Dashboard.getInstance());
    }
}
