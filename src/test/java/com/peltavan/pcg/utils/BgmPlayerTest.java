package com.peltavan.pcg.utils;

import com.peltavan.pcg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** J30 music and sound: the room's music and an effect, each played again with the same sound. */
@RunWith(RobolectricTestRunner.class)
public class BgmPlayerTest {

    @Test
    public void theSameMusicAndEffectPlayAgain() {
        // Every source gets a 60 s length and no preparation delay, so players prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // Collects the shadow of every player made, so the stricter state check can be set on
        // each.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> made.add(shadow));
        BgmPlayer player = BgmPlayer.getInstance(RuntimeEnvironment.getApplication());
        player.playMusic(R.raw.bgm1, true);
        player.playEffect(R.raw.game_start, false);
        // from here a call the player's state does not allow fails, as on a device
        for (ShadowMediaPlayer p : made) p.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Playing the same music and effect again must pass the device-like state check.
        player.playMusic(R.raw.bgm1, true);
        player.playEffect(R.raw.game_start, false);
        assertTrue(player.isMusicPlaying());
        assertTrue(player.isEffectPlaying());
        player.release();
    }
}
