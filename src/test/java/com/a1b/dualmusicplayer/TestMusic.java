package com.a1b.dualmusicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TabHost;

import com.a1b.dualmusicplayer.tabActivities.MainTabBarActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's music for the tests: a small provider for the media store's authority holding four
 * tracks and two playlists, each track playable by the host's MediaPlayer; and the steps by which
 * the app hands the picker's choice to a player.
 */
public class TestMusic {

	/** Title, file name, album, artist, path and length in ms of each track. */
	static final String[][] TRACKS = {
			{ "Alpha", "alpha.mp3", "First Album", "Ann", "/music/alpha.mp3", "10000" },
			{ "Bravo", "bravo.mp3", "First Album", "Bob", "/music/bravo.mp3", "20000" },
			{ "Charlie", "charlie.mp3", "Second Album", "Ann", "/music/charlie.mp3", "30000" },
			{ "Echo", "", "", "Cy", "/music/echo.mp3", "40000" } };

	/** Registers the provider, fills it and makes each track playable. */
	static void install() {
		Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		long[] ids = new long[TRACKS.length];
		for (int i = 0; i < TRACKS.length; i++) {
			ContentValues track = new ContentValues();
			track.put("title", TRACKS[i][0]);
			track.put("_display_name", TRACKS[i][1]);
			track.put("album", TRACKS[i][2]);
			track.put("artist", TRACKS[i][3]);
			track.put("_data", TRACKS[i][4]);
			track.put("is_music", 1);
			ids[i] = ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track));
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TRACKS[i][4]),
					new ShadowMediaPlayer.MediaInfo(Integer.parseInt(TRACKS[i][5]), 0));
		}
		playlist(resolver, "Empty");
		long road = playlist(resolver, "Road");
		member(resolver, road, ids[2], 1);
		member(resolver, road, ids[0], 2);
	}

	private static long playlist(ContentResolver resolver, String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		return ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
	}

	private static void member(ContentResolver resolver, long playlist, long track, int order) {
		ContentValues values = new ContentValues();
		values.put("audio_id", track);
		values.put("play_order", order);
		resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist), values);
	}

	/** Clicks the home screen's button and builds the picker from the intent it started. */
	static MainTabBarActivity openPicker(HomeScreenAct home, int buttonId) {
		home.findViewById(buttonId).performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
		return Robolectric.buildActivity(MainTabBarActivity.class, started.intent).setup().get();
	}

	/** Builds the picker's tab so tagged, as the TabHost would start it inside the picker. */
	static Activity openTab(MainTabBarActivity picker, String tag) {
		TabHost tabHost = picker.getTabHost();
		Intent intent = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent();
		Activity tab = Robolectric.buildActivity(tabClass(intent), intent).setup().get();
		shadowOf(tab).setParent(picker);
		return tab;
	}

	private static Class<? extends Activity> tabClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Picks a row of a tab for the player whose button is clicked, and hands the picker's result
	 * back to the home screen, as the picker's finishing does on a device. Returns that result.
	 */
	static Intent pick(HomeScreenAct home, int buttonId, String tag, int row) {
		MainTabBarActivity picker = openPicker(home, buttonId);
		Activity tab = openTab(picker, tag);
		ListView list = (ListView) tab.findViewById(R.id.listview_songslist);
		list.performItemClick(list, row, row);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		Intent result = shadowOf(picker).getResultIntent();
		shadowOf(home).receiveResult(started.intent, shadowOf(picker).getResultCode(), result);
		return result;
	}

	/**
	 * The media store's audio tables, each named after the last segment of its content URI.
	 */
	public static class Provider extends ContentProvider {

		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT,"
					+ " album TEXT, artist TEXT, _data TEXT, is_music INTEGER)");
			db.execSQL("CREATE VIEW albums AS SELECT album, NULL AS album_art FROM media GROUP BY album");
			db.execSQL("CREATE VIEW artists AS SELECT artist FROM media GROUP BY artist");
			db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
			db.execSQL("CREATE TABLE playlist_map (playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
			db.execSQL("CREATE VIEW members AS SELECT m.playlist_id, m.play_order, a.* FROM playlist_map m"
					+ " JOIN media a ON a._id = m.audio_id");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			String table = uri.getLastPathSegment();
			if (table.equals("members")) {
				selection = "playlist_id = ?";
				selectionArgs = new String[] { uri.getPathSegments().get(3) };
			}
			return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			String table = uri.getLastPathSegment();
			if (table.equals("members")) {
				table = "playlist_map";
				values.put("playlist_id", uri.getPathSegments().get(3));
			}
			return ContentUris.withAppendedId(uri, db.insert(table, null, values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
