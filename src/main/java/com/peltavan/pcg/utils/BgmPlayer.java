/*
 * Plays looping or one-shot audio from raw resource ids through two Android MediaPlayer objects,
 * one for background music and one for sound effects, held by a single shared instance. Each play
 * call either creates a player, swaps it for a new resource, or restarts the current one. Pause
 * and resume are paired through a paused flag, so resume only restarts a player that pause
 * actually paused. release frees both players and clears the shared instance, so the next
 * getInstance builds a new one. The stored volume is applied to the music player only.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.media.MediaPlayer;

//音乐播放类
public class BgmPlayer {
    /**
     * Created by the first getInstance call and set back to null by release.
     */
    private static BgmPlayer instance = null;
    private static final String TAG = "Bg_Music";

    /**
     * Context from the getInstance call that created the instance; contexts passed on later calls
     * are ignored until release.
     */
    private Context context;
    private MediaPlayer musicPlayer;
    private MediaPlayer effectPlayer;

    /**
     * True only after pauseMusic paused a playing player; resumeMusic checks it, so resuming after
     * stopMusic does nothing.
     */
    private boolean musicPaused;

    private boolean effectPaused;

    /**
     * Zero means no music player has been created yet; otherwise it is the resource the current
     * player was built from, compared against each new request.
     */
    private int musicResId;

    private int effectResId;

    /**
     * Set together with rightVolume by setVolume, so both channels always hold the same value.
     */
    private float leftVolume;

    private float rightVolume;


    private BgmPlayer(Context context) {
        this.context = context;
    }

    /**
     * Get the shared instance
     *
     * @return the shared instance
     */
    public static BgmPlayer getInstance(Context context) {
        // When the instance already exists, the argument is not used.
        if (instance == null) {
            instance = new BgmPlayer(context);
        }
        return instance;
    }


    /**
     * Chooses among three cases, for example: first playMusic(A) creates a player for A; a second
     * playMusic(A) stops, re-prepares and seeks to 0, so A restarts from the beginning;
     * playMusic(B) releases A's player and creates one for B. MediaPlayer.create returns null on
     * failure, which the null check below only logs.
     */
    public void playMusic(int soundId, boolean loop) {
        //播放器初始化
        if (musicResId == 0) {
            musicPlayer = MediaPlayer.create(this.context, soundId);
            musicResId = soundId;
        } else if (musicResId != soundId) {
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            musicPlayer = MediaPlayer.create(this.context, soundId);
            musicResId = soundId;
        } else if (musicPlayer != null) {
            // A stopped MediaPlayer must be prepared again before start will work, hence the
            // prepare right after stop.
            musicPlayer.stop();
            try {
                musicPlayer.prepare();
            } catch (Exception ex) {
                // A failed prepare is only logged, and execution still reaches seekTo and start.
                LogUtils.logVerbose(TAG, "playBackgroundMusic: error state");
            }
            musicPlayer.seekTo(0);
        }

        if (musicPlayer == null) {
            LogUtils.logVerbose(TAG, "playBackgroundMusic: background media player is null");
        } else {
            musicPlayer.setLooping(loop);
            musicPlayer.start();
            musicPaused = false;
        }
    }


    public void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPaused = false;
        }
    }

    /**
     * Makes the same three-way choice as playMusic on the effect player and its resource id, but
     * without the seekTo step when the same id is replayed.
     */
    public void playEffect(int soundId, boolean loop) {
        //播放器初始化
        if (effectResId == 0) {
            effectPlayer = MediaPlayer.create(this.context, soundId);
            effectResId = soundId;
        } else if (effectResId != soundId) {
            if (effectPlayer != null) {
                effectPlayer.release();
            }
            effectPlayer = MediaPlayer.create(this.context, soundId);
            effectResId = soundId;
            LogUtils.logDebug(getClass().getSimpleName() + "新路径");
        } else if (effectPlayer != null) {
            effectPlayer.stop();
            try {
                effectPlayer.prepare();
            } catch (Exception ex) {
                LogUtils.logVerbose(TAG, "playEffect: error state");
            }
            LogUtils.logDebug(getClass().getSimpleName() + "老路径");
        }


        if (effectPlayer == null) {
            LogUtils.logVerbose(TAG, "playBackgroundMusic: background media player is null");
        } else {
            effectPlayer.setLooping(loop);
            effectPlayer.start();
            effectPaused = false;
        }
    }

    /**
     * Stop playing the sound effect
     */
    public void stopEffect() {
        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPaused = false;
        }
    }

    /**
     * Pause playing the background music
     */
    public void pauseMusic() {
        // The isPlaying check keeps musicPaused from being set for a player that was stopped or
        // never started.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            musicPaused = true;
        }
    }

    /**
     * Pause playing the effect music
     */
    public void pauseEffect() {
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
            effectPaused = true;
        }
    }

    /**
     * Resume playing the sound effect
     */
    public void resumeEffect() {
        if (effectPlayer != null && effectPaused) {
            effectPlayer.start();
            effectPaused = false;
        }
    }

    /**
     * Resume playing the background music
     */
    public void resumeMusic() {
        if (musicPlayer != null && musicPaused) {
            musicPlayer.start();
            musicPaused = false;
        }
    }

    /**
     * Restarts the current effect from the beginning. When prepare throws, nothing is started and
     * effectPaused keeps its old value.
     */
    public void rewindEffect() {
        if (effectPlayer != null) {
            effectPlayer.stop();
            try {
                effectPlayer.prepare();
                effectPlayer.seekTo(0);
                effectPlayer.start();
                effectPaused = false;
            } catch (Exception ex) {
                LogUtils.logVerbose(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public void rewindMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            try {
                musicPlayer.prepare();
                musicPlayer.seekTo(0);
                musicPlayer.start();
                musicPaused = false;
            } catch (Exception ex) {
                LogUtils.logVerbose(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    /**
     * Whether or not playing background music
     *
     * @return is playing background music ?
     */
    public boolean isMusicPlaying() {
        return (musicPlayer == null) ? false : musicPlayer.isPlaying();
    }

    /**
     * @return whether the effect is playing
     */
    public boolean isEffectPlaying() {
        return (effectPlayer == null) ? false : effectPlayer.isPlaying();
    }

    /**
     * release the shared player
     */
    public void release() {
        // Released players are dropped. Clearing instance and context lets the next getInstance
        // create a new instance bound to a fresh context.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        if (effectPlayer != null) {
            effectPlayer.release();
        }
        musicPlayer = null;
        effectPlayer = null;

        instance = null;
        context = null;
    }

    /**
     * Get the volume of background music
     *
     * @return volume
     */
    public float getVolume() {
        // Returns 0 while no music player exists, even if setVolume stored a value earlier.
        // Otherwise it returns the average of the two equal channels, which is the last value set.
        if (musicPlayer != null) {
            return (leftVolume + rightVolume) / 2;
        }
        return 0;
    }

    /**
     * Set the volume of background music
     */
    public void setVolume(final float volume) {
        // The value is stored even when there is no player, but only a player that exists at this
        // moment receives it.
        rightVolume = leftVolume = volume;
        if (musicPlayer != null) {
            musicPlayer.setVolume(leftVolume, rightVolume);
        }
    }


}
