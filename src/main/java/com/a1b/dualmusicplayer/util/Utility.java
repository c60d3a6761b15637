package com.a1b.dualmusicplayer.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.provider.MediaStore;
import android.view.Display;

/**
 * Queries of the device's media store for the song picker, and the conversions between a song's
 * position and the progress of its ring.
 */
public class Utility {

	/**
	 * The columns each song list hands on: file name, album and path.
	 */
	private static final String[] SONG_COLUMNS = { MediaStore.Audio.Media.DISPLAY_NAME,
			MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA };

	/**
	 * Every music track, by title.
	 */
	public static Cursor getTrackTrackcursor(Context context) {
		String[] projection = { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA };
		return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
				MediaStore.Audio.Media.TITLE);
	}

	public static Cursor getAllAlbumListcursor(Context context) {
		String[] projection = { MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ALBUM_ART };
		return context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Audio.Albums.ALBUM);
	}

	public static Cursor getAlbumSongListcursor(Context context, String albumName) {
		return getSongListcursor(context, MediaStore.Audio.Media.ALBUM, albumName);
	}

	public static Cursor getArtistcursor(Context context) {
		String[] projection = { MediaStore.Audio.Artists.ARTIST };
		return context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Audio.Artists.ARTIST);
	}

	public static Cursor getArtistSongListcursor(Context context, String artistName) {
		return getSongListcursor(context, MediaStore.Audio.Media.ARTIST, artistName);
	}

	/**
	 * The music tracks whose column holds the given value, by title.
	 */
	private static Cursor getSongListcursor(Context context, String column, String value) {
		return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				SONG_COLUMNS, MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + column + " = ?",
				new String[] { value }, MediaStore.Audio.Media.TITLE);
	}

	public static Cursor getPlaylistcursor(Context context) {
		String[] projection = { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME };
		return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Audio.Playlists.NAME);
	}

	/**
	 * The tracks of the playlist with the given id, in the playlist's order.
	 */
	public static Cursor getPlaylistSongListcursor(Context context, long playlistId) {
		return context.getContentResolver().query(
				MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
				SONG_COLUMNS, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
	}

	/**
	 * How far into the song the position is, from 0 to 100.
	 */
	public static int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/**
	 * The position in milliseconds that a progress from 0 to 100 stands for.
	 */
	public static int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}

	public static void overrideGetSize(Display display, Point outSize) {
		display.getSize(outSize);
	}
}
