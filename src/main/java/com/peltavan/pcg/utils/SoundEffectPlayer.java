/*
 * Lazily creates a single SoundPool-backed player on the application context and preloads four
 * short effects, whose sample ids are passed straight to play. release frees the pool and clears
 * the singleton, so the next getInstance builds and reloads a fresh player.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.peltavan.pcg.R;

//短音效播放（SoundPool）
public class SoundEffectPlayer {
    private static SoundEffectPlayer instance = null;

    private SoundPool soundPool;

    private SoundEffectPlayer(Context context) {
        // At most 4 streams play at once; a srcQuality of 0 is the default.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // Ids follow load order: 1 success, 2 defeat, 3 count-down tick (claw move), 4 start chime (grab).
        soundPool.load(context, R.raw.game_success, 1);
        soundPool.load(context, R.raw.game_defeat, 1);
        soundPool.load(context, R.raw.game_count_down, 1);
        soundPool.load(context, R.raw.game_start, 1);
    }

    public static SoundEffectPlayer getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new SoundEffectPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void play(int soundId, boolean loop) {
        if (soundPool != null) {
            // Plays at full volume on both channels at normal rate; loop -1 repeats until stopped
            // and 0 plays once. After release, soundPool is null and this does nothing.
            soundPool.play(soundId, 1f, 1f, 1, loop ? -1 : 0, 1f);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }
}
