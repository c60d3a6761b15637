/*
 * Checks, under Robolectric, that a song's position in ms and a ring's percent progress convert
 * both ways, and how a CircularSeekBar turns touches into progress and listener calls. The second
 * test lays out a 200 px ring, presses its top, drags it clockwise and reads the listener's log.
 */
package com.a1b.dualmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.a1b.dualmusicplayer.util.CircularSeekBar;
import com.a1b.dualmusicplayer.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the rings: a song's position as a ring's progress and back, and a touch's angle
 * as progress.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void progressAndPositionAgreeAtAStartMiddleAndEnd() {
		// Each pair is a position in ms and its percent of a 180000 ms song; 90000 of 180000 gives
		// 50.
		int[][] positions = { { 0, 0 }, { 90000, 50 }, { 180000, 100 } };
		for (int[] position : positions) {
			assertEquals(position[1], Utility.getProgressPercentage(position[0], 180000));
			assertEquals(position[0], Utility.progressToTimer(position[1], 180000));
		}
	}

	private static boolean touch(CircularSeekBar ring, int action, float x, float y) {
		// The ring's return value says whether it took the touch.
		return ring.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void aRingsProgressFollowsTheAngleFromTheTopAndAPressOffItIsNotTaken() {
		final StringBuilder heard = new StringBuilder();
		CircularSeekBar ring = new CircularSeekBar(RuntimeEnvironment.getApplication(), null);
		ring.layout(0, 0, 200, 200);
		ring.setMax(100);
		ring.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser) {
				// A "?" in the log marks progress not set by the user.
				heard.append(" " + progress + (fromUser ? "" : "?"));
			}

			public void onStopTrackingTouch(CircularSeekBar seekBar) {
				heard.append(" stop");
			}

			public void onStartTrackingTouch(CircularSeekBar seekBar) {
				heard.append("start");
			}
		});

		// The ring runs 90 px round the centre (100, 100), inside its thumb.
		assertFalse(touch(ring, MotionEvent.ACTION_DOWN, 100, 100));
		// 40 px from the centre is off the 90 px ring, so this press is refused like the centre
		// one.
		assertFalse(touch(ring, MotionEvent.ACTION_DOWN, 100, 60));
		assertTrue(touch(ring, MotionEvent.ACTION_DOWN, 100, 10));
		// Right of centre is a quarter turn clockwise from the top, so 25; the bottom is half, so
		// 50.
		touch(ring, MotionEvent.ACTION_MOVE, 190, 100);
		touch(ring, MotionEvent.ACTION_MOVE, 100, 190);
		touch(ring, MotionEvent.ACTION_UP, 100, 190);
		assertEquals("start 0 25 50 stop", heard.toString());
		assertEquals(50, ring.getProgress());
	}
}
