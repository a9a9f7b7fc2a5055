/*
 * Checks helpers that need an Android context under Robolectric: a game handler that can hold and
 * replay posts, seat rotation for online play, button sounds gated by the sound setting, and card
 * images built from card strings. Three tests build SplashActivity to get a context with the app's
 * resources; the handler test needs only a plain Activity.
 */
package quarero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welneto.bhabhi.R;
import com.welneto.bhabhi.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import HandlerUtils.GameHandlerClass;
import quarero.connection.ClientConnectionDataModel;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;
import quarero.online_data.CardImageOnline;
import quarero.online_data.UserDataModelOnline;
import utility.GameData;

@RunWith(RobolectricTestRunner.class)
public class GameHelpersTest {

    @Test
    public void pausedGameHandlerKeepsItsPostsAndReplaysThemWithTheirDelays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameHandlerClass handler = new GameHandlerClass(activity, "test");
        List<String> ran = new ArrayList<>();
        // Paused before posting, so both posts are held: 5 s of looper time runs neither.
        handler.pause();
        handler.postClass(() -> ran.add("now"));
        handler.postDelayedClass(() -> ran.add("later"), 1000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(ran.isEmpty());
        // After resume the plain post runs within 10 ms, but the 1000 ms post runs only after
        // another full second, so its delay counts from resume, not from when it was posted.
        handler.resume();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(List.of("now"), ran);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("now", "later"), ran);
        handler.pause();
        handler.postClass(() -> ran.add("dropped"));
        // clear() while paused drops the held post, so resuming runs nothing and the list stays at
        // two.
        handler.clear();
        handler.resume();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(2, ran.size());
    }

    @Test
    public void seatsTurnSoThatThisDeviceSitsAtTheBottom() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GameData.NumberOfPlayers = 4;
        ServerSeatHelperMultiPlayer.Init(2, 4);
        int[] rotations = new int[4];
        for (int seat = 0; seat < 4; seat++) {
            rotations[seat] = new UserDataModelOnline(activity, new ClientConnectionDataModel(seat, seat, "P" + seat, 100, "", false)).getCardRotation();
        }
        // This device is server seat 2: it is local 0 (no turn); seat 3 sits next, seat 0 across.
        assertEquals(0, rotations[2]);
        assertEquals(180, rotations[0]);
        // Seats 1 and 3 sit to either side, so their turns mirror: 90 on one means 270 on the
        // other.
        assertEquals(rotations[1], 360 - rotations[3]);
    }

    @Test
    public void buttonSoundsPlayOnlyWhileTheSoundSettingIsOn() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The private soundPool field is read by reflection so the shadow SoundPool can say which
        // sound resources were played.
        android.media.SoundPool pool = org.robolectric.util.ReflectionHelpers.getField(utility.GameSound.getInstance(activity), "soundPool");
        utility.GamePreferences.setSound(false);
        // A fresh popup is built after each setting change, and its left button's click must play
        // buttonclick only while sound is on.
        new Popups.Popup_Moregames(activity, true);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.buttonclick));
        utility.GamePreferences.setSound(true);
        new Popups.Popup_Moregames(activity, true);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.leftbtn).performClick();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.buttonclick));
    }

    @Test
    public void cardStringGivesItsFaceAndRank() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CardImageOnline ace = new CardImageOnline(activity);
        ace.Create("k-14");
        // 'k-14' is suit k, rank 14; the ace is drawn from k1, while rank 10 keeps its number, as
        // l10 shows.
        assertEquals(R.drawable.k1, shadowOf(ace.getDrawable()).getCreatedFromResId());
        CardImageOnline ten = new CardImageOnline(activity);
        ten.Create("l-10");
        assertEquals(R.drawable.l10, shadowOf(ten.getDrawable()).getCreatedFromResId());
        CardImageOnline otherAce = new CardImageOnline(activity);
        otherAce.Create("c-14");
        // The rank comparator ignores suit, so two aces compare 0; ace against ten gives 1,
        // placing the ace after the ten in an ascending sort.
        assertEquals(0, CardImageOnline.comparatorRankSort.compare(ace, otherAce));
        assertEquals(1, CardImageOnline.comparatorRankSort.compare(ace, ten));
    }
}
