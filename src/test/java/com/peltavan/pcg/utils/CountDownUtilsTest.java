package com.peltavan.pcg.utils;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The crane room's repeat while a control is held: two presses (two fingers), then a lift. */
@RunWith(RobolectricTestRunner.class)
public class CountDownUtilsTest {

    @Test
    public void cancelStopsAnEarlierIntervalToo() throws Exception {
        int[] first = {0};
        // Two intervals started back to back; a single cancel must stop the first one too.
        CountDownUtils.startInterval(20, tick -> first[0]++);
        CountDownUtils.startInterval(20, tick -> { });
        CountDownUtils.cancel();
        // 200 ms covers about ten 20 ms ticks. idle() then runs any tick already posted, so a
        // missed cancel would be counted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, first[0]);
    }
}
