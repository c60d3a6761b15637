/*
 * Drives the home screen under Robolectric and checks its two players through their views and
 * private fields. Each test builds a fresh activity over the test music, finds views by resource
 * name, taps them, and reads each MediaPlayer's shadow for its state, data source, position and
 * channel levels. Songs are loaded through the picker's All tab. The main looper is idled to let
 * time pass, which moves playback on and runs past the ends of songs. Where player 2 is tested
 * after player 1, player 1's state is taken first and compared at the end.
 */
package com.a1b.dualmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a1b.dualmusicplayer.AddNetworks.AdMobNetworkService;
import com.a1b.dualmusicplayer.AddNetworks.ConstantCodes;
import com.a1b.dualmusicplayer.AddNetworks.RaveMobNetworkService;
import com.a1b.dualmusicplayer.util.CircularSeekBar;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;
import com.revmob.ads.popup.RevMobPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The home screen's two players, their rings, the ads and analytics. Each control test runs on
 * player 1, then on player 2 while player 1 plays on, untouched.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActTest {

	/**
	 * Index 0 names the upper player's views and index 1 the lower's; the button names are the
	 * last part of their ids.
	 */
	private static final String[] SIDES = { "up", "down" };
	private static final String[] BUTTONS = { "play", "next", "repeat", "stop", "minus", "previous",
			"shuffle", "list", "plus" };

	/**
	 * The controller is kept so a test can drive the lifecycle further, as the analytics test does
	 * with pause and stop.
	 */
	private ActivityController<HomeScreenAct> controller;
	private HomeScreenAct home;

	@Before
	public void setUp() {
		// The test music goes in before the activity is built, since setup takes the activity
		// through its creation and start.
		TestMusic.install();
		controller = Robolectric.buildActivity(HomeScreenAct.class).setup();
		home = controller.get();
	}

	private View view(String name) {
		// Ids are looked up by name at run time, so a test can build them from a player number and
		// a button name.
		return home.findViewById(home.getResources().getIdentifier(name, "id", home.getPackageName()));
	}

	private View button(int player, String name) {
		// For example, player 2 and "play" give the id btn_downplayer_play.
		return view("btn_" + SIDES[player - 1] + "player_" + name);
	}

	private void tap(int player, String name) {
		button(player, name).performClick();
	}

	private MediaPlayer player(int player) {
		// Reads the activity's private field mPlayer1 or mPlayer2.
		return ReflectionHelpers.getField(home, "mPlayer" + player);
	}

	private DataSource source(int player) {
		return shadowOf(player(player)).getDataSource();
	}

	/** The row of the All tab that the player has loaded. */
	private int track(int player) {
		// Compares each row's fifth entry, its path, with the player's data source; -1 means that
		// no row matches.
		for (int i = 0; i < TestMusic.TRACKS.length; i++) {
			if (DataSource.toDataSource(TestMusic.TRACKS[i][4]).equals(source(player))) {
				return i;
			}
		}
		return -1;
	}

	private int image(int player, String name) {
		// The resource that the button's drawable was made from, which tells which icon it shows.
		return shadowOf(((ImageView) button(player, name)).getDrawable()).getCreatedFromResId();
	}

	/** Loads all tracks on the player through the All tab, starting at the given row. */
	private void load(int player, int row) {
		TestMusic.pick(home, button(player, "list").getId(), "tabAll", row);
	}

	private void idle(long millis) {
		// Moves the main looper's clock on, so work posted with a delay runs as if that much time
		// had passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** What the other player was doing, to show that a player's controls leave it alone. */
	private String state(int player) {
		MediaPlayer other = player(player);
		// The playing flag, source and both channel levels are joined in one string, so one equals
		// check covers them all.
		return other.isPlaying() + " " + source(player) + " " + shadowOf(other).getLeftVolume() + " "
				+ shadowOf(other).getRightVolume();
	}

	@Test
	public void startShowsBothPlayersRingsAndTheBanner() {
		RelativeLayout main = (RelativeLayout) view("mainlayout");
		for (int player = 1; player <= 2; player++) {
			for (String name : BUTTONS) {
				// Every control of each player sits directly in mainlayout and is shown.
				assertEquals(main, button(player, name).getParent());
				assertTrue(button(player, name).isShown());
			}
			assertEquals(main, view("player" + player + "_txt_ttltrack").getParent());
			assertEquals(main, view("player" + player + "_txt_albumname").getParent());
		}
		assertTrue(view("circularSeekBar_clockwise") instanceof CircularSeekBar);
		assertTrue(view("circularSeekBar_anticlockwise").isShown());
		ViewGroup ad = (ViewGroup) view("toprelative_advertisement");
		// The banner is the ad container's first child and has been laid out with a height.
		assertTrue(ad.getChildAt(0) instanceof AdView);
		assertTrue(ad.getChildAt(0).getHeight() > 0);
	}

	@Test
	public void playPausesAndResumesAndStopThenPlayStartsTheSongAgain() {
		for (int player = 1; player <= 2; player++) {
			// Player 1's state is taken before player 2 is touched; player 1 plays on from its own
			// iteration.
			String other = player == 2 ? state(1) : null;
			load(player, 1);
			assertTrue(player(player).isPlaying());
			assertEquals(R.drawable.btn_pause, image(player, "play"));

			tap(player, "play");
			assertFalse(player(player).isPlaying());
			assertEquals(R.drawable.btn_play, image(player, "play"));
			tap(player, "play");
			assertTrue(player(player).isPlaying());
			assertEquals(R.drawable.btn_pause, image(player, "play"));

			// Three seconds pass so that a restart from 0 can be told apart from a plain resume.
			idle(3000);
			tap(player, "stop");
			assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player(player)).getState());
			assertEquals(R.drawable.btn_play, image(player, "play"));
			tap(player, "play");
			assertTrue(player(player).isPlaying());
			// Within 100 ms of 0, so play after stop restarts the song rather than resuming at 3
			// s.
			assertEquals(0, player(player).getCurrentPosition(), 100);
			assertEquals(1, track(player));

			// After stop, next plays the next song, and play then pauses it.
			tap(player, "stop");
			tap(player, "next");
			tap(player, "play");
			assertFalse(player(player).isPlaying());
			assertEquals(2, track(player));

			// A song that can't be opened shows play, and play tries it again.
			ShadowMediaPlayer.addException(DataSource.toDataSource(TestMusic.TRACKS[3][4]), new IOException());
			// Once row 3's path is made to fail, play resumes row 2 and next moves on to row 3,
			// whose failure leaves the play icon.
			tap(player, "play");
			tap(player, "next");
			assertEquals(R.drawable.btn_play, image(player, "play"));
			// The second try meets the same failure, so the icon stays on play.
			tap(player, "play");
			assertEquals(R.drawable.btn_play, image(player, "play"));
			if (player == 2) {
				assertEquals(other, state(1));
			}
		}
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() {
		for (int player = 1; player <= 2; player++) {
			String other = player == 2 ? state(1) : null;
			load(player, 0);
			tap(player, "previous");
			// Rows run from 0 to 3, so previous from the first wraps to the last, and next from
			// there wraps back to 0.
			assertEquals(3, track(player));
			tap(player, "next");
			assertEquals(0, track(player));
			tap(player, "next");
			assertEquals(1, track(player));
			// The title label shows row 1's file name, not its title.
			assertEquals("bravo.mp3", ((TextView) view("player" + player + "_txt_ttltrack")).getText().toString());
			tap(player, "previous");
			assertEquals(0, track(player));
			if (player == 2) {
				assertEquals(other, state(1));
			}
		}
	}

	@Test
	public void repeatAndShuffleToggleAndTurnEachOtherOff() {
		for (int player = 1; player <= 2; player++) {
			tap(player, "repeat");
			assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.btn_repeat_active, image(player, "repeat"));
			// Turning shuffle on clears repeat's field as well as its icon, and turning repeat on
			// clears shuffle in the same way.
			tap(player, "shuffle");
			assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.btn_sufle_active, image(player, "shuffle"));
			assertEquals(R.drawable.btn_repeat, image(player, "repeat"));
			assertFalse(ReflectionHelpers.<Boolean>getField(home, "isPlayer" + player + "Repeat"));
			tap(player, "repeat");
			assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.btn_sufle, image(player, "shuffle"));
			assertFalse(ReflectionHelpers.<Boolean>getField(home, "isPlayer" + player + "Shuffle"));
			tap(player, "repeat");
			assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.btn_repeat, image(player, "repeat"));
			// Shuffle is off at this point, so the first tap turns it on and the second turns it
			// off.
			tap(player, "shuffle");
			tap(player, "shuffle");
			assertEquals("Shuffle is OFF", ShadowToast.getTextOfLatestToast());
			assertEquals(R.drawable.btn_sufle, image(player, "shuffle"));
		}
		// Player 2's taps left player 1's icons as they were.
		assertEquals(R.drawable.btn_repeat, image(1, "repeat"));
		assertEquals(R.drawable.btn_sufle, image(1, "shuffle"));
	}

	@Test
	public void theEndOfASongPlaysTheNextTheSameOrARandomOne() {
		for (int player = 1; player <= 2; player++) {
			// After the last song comes the first (10 s long).
			load(player, 3);
			// Row 3 runs 40 s, so 40.5 s takes it past its end and playback moves on to row 0.
			idle(40500);
			assertEquals(0, track(player));
			assertTrue(player(player).isPlaying());

			// With repeat, the first plays again rather than the second.
			tap(player, "repeat");
			// 10.5 s is just past the end of row 0's 10 s.
			idle(10500);
			assertEquals(0, track(player));
			assertTrue(player(player).isPlaying());

			// With shuffle, a song of the list plays on.
			tap(player, "shuffle");
			idle(10500);
			assertTrue(player(player).isPlaying());
			// Shuffle may pick any row, so the test checks only that some row of the list is
			// loaded.
			assertNotEquals(-1, track(player));
			tap(player, "shuffle");
		}
	}

	/** The level of the player's own channel: right for player 1, left for player 2. */
	private float level(int player) {
		return player == 1 ? shadowOf(player(1)).getRightVolume() : shadowOf(player(2)).getLeftVolume();
	}

	@Test
	public void plusAndMinusMoveTheLevelOnTheirOwnChannelOnly() {
		for (int player = 1; player <= 2; player++) {
			String other = player == 2 ? state(1) : null;
			load(player, 0);
			float level = level(player);
			tap(player, "plus");
			// Each plus step adds 0.1 to the player's own channel, while the other channel stays
			// at 0.
			assertEquals(level + 0.1f, level(player), 0.0001f);
			assertEquals(0f, player == 1 ? shadowOf(player(1)).getLeftVolume() : shadowOf(player(2)).getRightVolume(), 0f);
			// The level stays between 0 and 1.
			tap(player, "minus");
			tap(player, "minus");
			assertEquals(0f, level(player), 0f);
			// Eleven steps of 0.1 from 0 would reach 1.1, yet the level ends at 1.
			for (int i = 0; i < 11; i++) {
				tap(player, "plus");
			}
			assertEquals(1f, level(player), 0f);
			if (player == 2) {
				assertEquals(other, state(1));
			}
		}
	}

	/** A press, a drag to the point at the given angle (clockwise from the top) and a lift. */
	private void drag(CircularSeekBar ring, double screenDegrees) {
		int[] at = new int[2];
		view("mainlayout").getLocationInWindow(at);
		// The ring's centre in window coordinates: mainlayout's place in the window plus the
		// ring's left and top, as dispatchTouchEvent expects.
		float cx = at[0] + ring.getLeft() + ring.getWidth() / 2f;
		float cy = at[1] + ring.getTop() + ring.getHeight() / 2f;
		// The radius that the ring draws on, its half width less its 10 dp thumb radius, so both
		// touches land on the ring.
		float r = ring.getWidth() / 2f - 10 * home.getResources().getDisplayMetrics().density;
		double a = Math.toRadians(screenDegrees);
		// Measured clockwise from the top, sin moves x to the right and cos moves y up, which
		// screen y counts downward; at 90 degrees the point is (cx + r, cy).
		float x = cx + (float) (r * Math.sin(a));
		float y = cy - (float) (r * Math.cos(a));
		long now = SystemClock.uptimeMillis();
		// The press is at the ring's top point, which lies on the ring, so the ring takes the
		// gesture; the move then sets the progress from its own angle.
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy - r, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs any work left on the main looper before the test reads the results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachRingShowsItsSongsProgressAndDraggingItSeeks() {
		// Player 1 loads row 2 and player 2 loads row 3; the positions checked below make these 30
		// s and 40 s long.
		load(1, 2);
		load(2, 3);
		CircularSeekBar clockwise = (CircularSeekBar) view("circularSeekBar_clockwise");
		CircularSeekBar anticlockwise = (CircularSeekBar) view("circularSeekBar_anticlockwise");
		idle(6000);
		// Six seconds into each song: 6000 * 100 / 30000 = 20 on player 1's ring and 6000 * 100 /
		// 40000 = 15 on player 2's.
		assertEquals(20, clockwise.getProgress());
		assertEquals(15, anticlockwise.getProgress());

		// Player 1's ring at its 3 o'clock point: a quarter of its 30 s song.
		drag(clockwise, 90);
		assertEquals(25, clockwise.getProgress());
		// A progress of 25 seeks to 25 * 30000 / 100 = 7500 ms.
		assertEquals(7500, player(1).getCurrentPosition(), 100);

		// Player 2's ring is mirrored: its quarter lies at 9 o'clock on the screen.
		drag(anticlockwise, 270);
		// The mirrored ring gets the touch in its own flipped coordinates, so the 270 degree point
		// reads as 90 degrees, or 25; player 2 seeks to 25 * 40000 / 100 = 10000 ms while player 1
		// stays at 7500.
		assertEquals(25, anticlockwise.getProgress());
		assertEquals(10000, player(2).getCurrentPosition(), 100);
		assertEquals(7500, player(1).getCurrentPosition(), 100);
	}

	@Test
	public void adsShowByTypeAndTheFullScreenOneOnEveryTwentiethTap() {
		// Counts are compared with their values at the start of the test, not with zero.
		int shown = RevMobFullscreen.shown;
		// Taps alternate between the players and stop at the first full-screen show, which lines
		// the count up at a known point; 20 taps are enough to reach it.
		for (int i = 0; i < 20 && RevMobFullscreen.shown == shown; i++) {
			tap(i % 2 + 1, "repeat");
		}
		assertEquals(shown + 1, RevMobFullscreen.shown);
		// Nineteen taps of another button show nothing, and the twentieth, a minus on player 2,
		// shows the next, so the count runs across both players and all buttons.
		for (int i = 0; i < 19; i++) {
			tap(i % 2 + 1, "shuffle");
		}
		assertEquals(shown + 1, RevMobFullscreen.shown);
		tap(2, "minus");
		assertEquals(shown + 2, RevMobFullscreen.shown);

		RelativeLayout layout = new RelativeLayout(home);
		// An AdMob request of any type other than the banner type adds nothing to the layout.
		new AdMobNetworkService().addAdMobNetwork(home, layout, ConstantCodes.ADMOB_APPID, "Popup");
		assertEquals(0, layout.getChildCount());
		new AdMobNetworkService().addAdMobNetwork(home, layout, ConstantCodes.ADMOB_APPID,
				ConstantCodes.BANNER_TYPE_KEYCODE);
		assertTrue(layout.getChildAt(0) instanceof AdView);

		RaveMobNetworkService raveMob = new RaveMobNetworkService();
		// Cleared so that the RevMob banner becomes the first child.
		layout.removeAllViews();
		raveMob.addRaveMobNetwork(home, layout, ConstantCodes.BANNER_TYPE_KEYCODE);
		assertTrue(layout.getChildAt(0) instanceof RevMobBanner);
		int popups = RevMobPopup.shown;
		raveMob.addRaveMobNetwork(home, layout, ConstantCodes.POPUP_TYPE_KEYCODE);
		assertEquals(popups + 1, RevMobPopup.shown);
		raveMob.addRaveMobNetwork(home, layout, ConstantCodes.FULLSCREEN_TYPE_KEYCODE);
		assertEquals(shown + 3, RevMobFullscreen.shown);
		int opened = RevMobLink.opened;
		raveMob.addRaveMobNetwork(home, layout, ConstantCodes.LINK_TYPE_KEYCODE);
		// The link type adds its button after the banner left at index 0, and the link opens only
		// when the button is clicked.
		Button more = (Button) layout.getChildAt(1);
		assertEquals("More Add", more.getText().toString());
		assertEquals(opened, RevMobLink.opened);
		more.performClick();
		assertEquals(opened + 1, RevMobLink.opened);
	}

	@Test
	public void theHomeScreenReportsItsStartAndStop() {
		List<String> events = EasyTracker.getInstance(home).events;
		// After setup, the latest tracked event is the activity's start; after pause and stop, it
		// is its stop.
		assertEquals("start HomeScreenAct", events.get(events.size() - 1));
		controller.pause().stop();
		assertEquals("stop HomeScreenAct", events.get(events.size() - 1));
	}
}
