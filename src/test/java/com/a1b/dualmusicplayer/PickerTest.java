/*
 * Walks the song picker from start to end: a home screen button opens the tab activity for one
 * player, a tab lists the test music, and a tapped row comes back as the list of songs that the
 * player then plays. Each test builds a fresh home screen over the test music. TestMusic's helpers
 * open the picker and a tab and make the pick. assertPlays then checks both the MediaPlayer's
 * shadow and that player's title and album labels.
 */
package com.a1b.dualmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.a1b.dualmusicplayer.tabActivities.MainTabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The song picker, from the home screen's buttons to the song that the player then plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	private HomeScreenAct home;

	@Before
	public void setUp() {
		TestMusic.install();
		home = Robolectric.buildActivity(HomeScreenAct.class).setup().get();
	}

	private void assertPlays(int player, String path, String title, String album) {
		// Reads the private field for player 1 or 2, then checks that it plays the given path and
		// that the labels show the given title and album.
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(home, "mPlayer" + player);
		assertTrue(mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(path), shadowOf(mediaPlayer).getDataSource());
		int titleId = player == 1 ? R.id.player1_txt_ttltrack : R.id.player2_txt_ttltrack;
		int albumId = player == 1 ? R.id.player1_txt_albumname : R.id.player2_txt_albumname;
		assertEquals(title, ((TextView) home.findViewById(titleId)).getText().toString());
		assertEquals(album, ((TextView) home.findViewById(albumId)).getText().toString());
	}

	@Test
	public void playWithNoSongsAndListOpenThePickerForTheirPlayer() {
		// With no songs loaded on player 1, play starts the picker for a result and passes the
		// player number as the PLAYER extra.
		home.findViewById(R.id.btn_upplayer_play).performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MainTabBarActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.intent.getIntExtra("PLAYER", 0));

		MainTabBarActivity picker = TestMusic.openPicker(home, R.id.btn_downplayer_list);
		Activity tab = TestMusic.openTab(picker, "tabAll");
		assertEquals("Player 2", ((Button) tab.findViewById(R.id.top_playerbtn)).getText().toString());

		TabHost tabHost = picker.getTabHost();
		String[] labels = { "All", "Playlist", "Album", "Artist" };
		// The labels are checked with the first tab and then the third tab selected: the selected
		// tab's label is black and every other label is white.
		for (int selected : new int[] { 0, 2 }) {
			tabHost.setCurrentTab(selected);
			for (int i = 0; i < labels.length; i++) {
				TextView label = (TextView) shadowOf(shadowOf(tabHost).getSpecByTag("tab" + labels[i]))
						.getIndicatorAsView().findViewById(R.id.tabitem_label);
				assertEquals(labels[i], label.getText().toString());
				assertEquals(i == selected ? Color.BLACK : Color.WHITE, label.getCurrentTextColor());
			}
		}
	}

	@Test
	public void allTabPlaysTheTappedTrackOfTheWholeList() {
		MainTabBarActivity picker = TestMusic.openPicker(home, R.id.btn_upplayer_list);
		ListView list = (ListView) TestMusic.openTab(picker, "tabAll").findViewById(R.id.listview_songslist);
		assertEquals(4, list.getAdapter().getCount());
		// The list shows titles, so row 1 reads Bravo, while the player's label later shows the
		// file name.
		assertEquals("Bravo", list.getAdapter().getItem(1));

		Intent result = TestMusic.pick(home, R.id.btn_upplayer_list, "tabAll", 1);
		// The whole list of 4 comes back, and row 1 is the song that plays.
		assertEquals(4, result.getStringArrayListExtra("SongUriList").size());
		assertPlays(1, "/music/bravo.mp3", "bravo.mp3", "First Album");

		// A track with no file name or album shows the placeholders.
		TestMusic.pick(home, R.id.btn_upplayer_list, "tabAll", 3);
		// Row 3 plays from its own path while both labels show the placeholder texts.
		assertPlays(1, "/music/echo.mp3", "currentplayingsong", "Not Available");
	}

	@Test
	public void playlistTabPlaysTheTappedPlaylistFromItsFirstSong() {
		// Playlist row 1 returns its songs in play order, charlie then alpha, and the first of
		// them plays.
		Intent result = TestMusic.pick(home, R.id.btn_downplayer_list, "tabPlaylist", 1);
		assertEquals(Arrays.asList("/music/charlie.mp3", "/music/alpha.mp3"),
				result.getStringArrayListExtra("SongUriList"));
		assertPlays(2, "/music/charlie.mp3", "charlie.mp3", "Second Album");

		// The empty playlist closes the tab and hands back nothing.
		MainTabBarActivity picker = TestMusic.openPicker(home, R.id.btn_downplayer_list);
		Activity tab = TestMusic.openTab(picker, "tabPlaylist");
		ListView list = (ListView) tab.findViewById(R.id.listview_songslist);
		// Row 0 is the empty playlist: its tab finishes without setting a result on the parent
		// picker, so the picker's result intent stays null.
		list.performItemClick(list, 0, 0);
		assertTrue(tab.isFinishing());
		assertNull(shadowOf(picker).getResultIntent());
	}

	@Test
	public void albumTabPlaysTheTappedAlbumFromItsFirstSong() {
		// Album row 1 returns its two songs sorted by title, alpha then bravo, and alpha plays on
		// player 1.
		Intent result = TestMusic.pick(home, R.id.btn_upplayer_list, "tabAlbum", 1);
		assertEquals(Arrays.asList("/music/alpha.mp3", "/music/bravo.mp3"),
				result.getStringArrayListExtra("SongUriList"));
		assertPlays(1, "/music/alpha.mp3", "alpha.mp3", "First Album");
	}

	@Test
	public void artistTabPlaysTheTappedArtistFromTheirFirstSong() {
		// Artist row 0 returns that artist's two songs by title, alpha then charlie, and alpha
		// plays on player 2.
		Intent result = TestMusic.pick(home, R.id.btn_downplayer_list, "tabArtist", 0);
		assertEquals(Arrays.asList("/music/alpha.mp3", "/music/charlie.mp3"),
				result.getStringArrayListExtra("SongUriList"));
		assertPlays(2, "/music/alpha.mp3", "alpha.mp3", "First Album");
	}

	@Test
	public void backClosesThePickerAndOpensTheHomeScreen() {
		MainTabBarActivity picker = TestMusic.openPicker(home, R.id.btn_upplayer_list);
		Activity tab = TestMusic.openTab(picker, "tabArtist");
		// Back starts the home screen again as a new activity and finishes the tab, with no result
		// handed back.
		tab.findViewById(R.id.btn_back).performClick();
		assertEquals(HomeScreenAct.class.getName(),
				shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tab.isFinishing());
	}
}
