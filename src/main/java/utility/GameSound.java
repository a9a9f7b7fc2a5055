/*
 * One shared SoundPool is built on the first getInstance call. It loads ten effects up front and
 * keeps the ID of each. Every public method plays one of those IDs through play. play reads
 * GamePreferences.getSound on each call, so turning the setting off silences the next effect
 * without rebuilding the pool. Callers may pass any Context, because only its application context
 * is kept.
 */
package utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.welneto.bhabhi.R;

/**
 * The game's sound effects, played only while the sound setting is on.
 */
public class GameSound {
    /**
     * The single shared instance. It is null until the first getInstance call and is never
     * replaced after that.
     */
    private static GameSound instance;
    private final SoundPool soundPool;
    private final int buttonClickId, coinCollectionId, cardDistributeId, cardThrowId, levelId,
            rewardId, magicChestId, tholaId, spinnerId, winnerId;

    private GameSound(Context context) {
        // At most four streams play at once, and SoundPool decides which stream yields when a
        // fifth starts. All ten effects use the same priority, 1.
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // load returns an ID at once while decoding goes on in the background. A play of an effect
        // that has not finished loading may stay silent.
        buttonClickId = soundPool.load(context, R.raw.buttonclick, 1);
        coinCollectionId = soundPool.load(context, R.raw.coincollection, 1);
        cardDistributeId = soundPool.load(context, R.raw.carddistribute, 1);
        cardThrowId = soundPool.load(context, R.raw.cardthrow, 1);
        levelId = soundPool.load(context, R.raw.open_level_popup, 1);
        rewardId = soundPool.load(context, R.raw.open_reward_popup, 1);
        magicChestId = soundPool.load(context, R.raw.magicboxfull, 1);
        tholaId = soundPool.load(context, R.raw.sound_thola, 1);
        spinnerId = soundPool.load(context, R.raw.spiner_sound, 1);
        winnerId = soundPool.load(context, R.raw.winner, 1);
    }

    public static synchronized GameSound getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so this static instance
            // never holds on to an activity after that activity closes.
            instance = new GameSound(context.getApplicationContext());
        }
        return instance;
    }

    private void play(int soundId) {
        if (GamePreferences.getSound()) {
            // Both channels play at full volume with priority 1. A loop count of 0 plays the
            // effect once, at normal speed 1f.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void buttonClick() {
        play(buttonClickId);
    }

    public void CoinCollection() {
        play(coinCollectionId);
    }

    public void cardDistribute() {
        play(cardDistributeId);
    }

    public void cardPickThrow() {
        play(cardThrowId);
    }

    public void levelSound() {
        play(levelId);
    }

    public void rewardSound() {
        play(rewardId);
    }

    public void magicChestFull() {
        play(magicChestId);
    }

    public void soundThola() {
        play(tholaId);
    }

    public void spinnerSound() {
        play(spinnerId);
    }

    public void winner() {
        play(winnerId);
    }
}
