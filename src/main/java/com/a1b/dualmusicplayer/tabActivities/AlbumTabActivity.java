/*
 * Shows the device's albums in a list and, when one is tapped, returns that album's songs as the
 * result to the calling or parent activity. onCreate reads the album cursor into parallel name and
 * artwork lists, then binds the names to the list. Its click handler queries the songs of the
 * tapped album and fills three parallel lists: display name, album and file path. These go into
 * the result intent with start position 0. The back button opens the home screen and finishes
 * instead.
 */
package com.a1b.dualmusicplayer.tabActivities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.a1b.dualmusicplayer.HomeScreenAct;
import com.a1b.dualmusicplayer.R;
import com.a1b.dualmusicplayer.util.Utility;

import java.util.ArrayList;

public class AlbumTabActivity extends Activity {

	private Button btnBack = null;

	private ListView allSongsList = null;

	/**
	 * Parallel lists filled by the item click handler: index i of title, albumList and data all
	 * describe the same song.
	 */
	private ArrayList<String> title = null;
	private ArrayList<String> albumList = null;
	private ArrayList<String> name = null;
	private ArrayList<String> data = null;
	/**
	 * Filled alongside name in onCreate, so index i holds the art of album i; the adapter stores
	 * it but draws only names.
	 */
	private ArrayList<String> albumArtUris = null;
	private Button topPlayerBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liblist);

		title = new ArrayList<String>();
		albumList = new ArrayList<String>();
		name = new ArrayList<String>();
		data = new ArrayList<String>();
		albumArtUris = new ArrayList<String>();

		topPlayerBtn = (Button) findViewById(R.id.top_playerbtn);
		// Labels which player slot this picker serves, read from the static field that
		// MainTabBarActivity sets from its launching intent.
		topPlayerBtn.setText("Player "
				+ String.valueOf(MainTabBarActivity.selectedPlayer));
		allSongsList = (ListView) findViewById(R.id.listview_songslist);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent previousIntent = new Intent(AlbumTabActivity.this,
						HomeScreenAct.class);
				startActivity(previousIntent);
				finish();
			}
		});

		Cursor cur = Utility.getAllAlbumListcursor(this);
		// An empty cursor skips both the adapter and the click handler, so the list stays blank
		// and taps do nothing.
		if (cur.getCount() > 0) {
			cur.moveToFirst();

			do {
				String nm = cur.getString(cur
						.getColumnIndex("album"));
				String albumArt = cur.getString(cur
						.getColumnIndex("album_art"));

				name.add(nm);
				albumArtUris.add(albumArt);
				Log.d("Album Name : ", nm);

			} while (cur.moveToNext());

			// name and albumArtUris have the same length here, one entry per album row.
			CustomList adapter = new CustomList(this, name, albumArtUris);

			allSongsList.setAdapter(adapter);

			allSongsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Log.d("AlbumName : ", name.get(position));
					// The tapped position indexes name because the adapter is backed by that same
					// list.
					Cursor songsCur = Utility.getAlbumSongListcursor(AlbumTabActivity.this, name.get(position));
					if (songsCur.getCount() > 0) {
						songsCur.moveToFirst();

						do {
							String ttl = songsCur
									.getString(songsCur
											.getColumnIndex("_display_name"));
							String albm = songsCur
									.getString(songsCur
											.getColumnIndex("album"));
							String dt = songsCur
									.getString(songsCur
											.getColumnIndex("_data"));

							title.add(ttl);
							albumList.add(albm);
							data.add(dt);
							

						} while (songsCur.moveToNext());
					}
					
					// If songs were found, they are returned starting at index 0. If none were
					// found, the activity finishes without setting a result, so the caller gets
					// the default cancelled code.
					if (data.size() > 0) {
						Intent intent = new Intent();
						intent.putExtra("SongTTLList", title);
						intent.putExtra("SongAlbumList", albumList);
						intent.putExtra("SongUriList", data);
						intent.putExtra("SelectedPos", 0);

						// Inside a tab host, the parent is the activity that returns to the
						// caller, so the result is set there. When this activity runs on its own,
						// the result is set here.
						if (getParent() == null) {
							setResult(RESULT_OK, intent);
						} else {
							getParent().setResult(RESULT_OK, intent);
						}
						finish();
						
					} else {
						finish();
					}
					

				}
			});
		}
	}

	/**
	 * Adapter backed by the album name list; each row binds only the name text.
	 */
	public class CustomList extends ArrayAdapter<String> {

		private final Activity context;
		private final ArrayList<String> name;
		private final ArrayList<String> imageUri;

		Bitmap bitmap = null;

		public CustomList(Activity context, ArrayList<String> songsname,
				ArrayList<String> songAlbumThumb) {
			super(context, R.layout.listitem_layout, songsname);
			this.context = context;
			this.name = songsname;
			this.imageUri = songAlbumThumb;

		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			// A new row is inflated for every position; the view passed in for reuse is not used.
			View rowView = inflater.inflate(R.layout.listitem_layout, null,
					true);
			TextView txtTitle = (TextView) rowView.findViewById(R.id.txt_name);

			txtTitle.setText(name.get(position));

			return rowView;
		};
	}
}
