/*
 * Shows the device's artists in a list and, when one is tapped, returns that artist's songs as the
 * result to the calling or parent activity. onCreate reads the artist column into the name list
 * and binds it to the list view. Its click handler queries the songs of the tapped artist and
 * fills parallel lists of display name, album and file path. These are sent back with start
 * position 0. The back button opens the home screen and finishes instead.
 */
package com.a1b.dualmusicplayer.tabActivities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

public class ArtistTabActivity extends Activity {

	private Button btnBack = null;
	
	private ListView allSongsList = null;

	/**
	 * Parallel lists filled by the click handler: index i of title, albumList and data describe
	 * the same song.
	 */
	private ArrayList<String> title = null;
	private ArrayList<String> albumList = null;
	/**
	 * One artist name per cursor row; this list also backs the adapter.
	 */
	private ArrayList<String> name = null;
	private ArrayList<String> data = null;
	private Button topPlayerBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liblist);
		
		name = new ArrayList<String>();
		title = new ArrayList<String>();
		albumList = new ArrayList<String>();
		data = new ArrayList<String>();
		
		topPlayerBtn = (Button) findViewById(R.id.top_playerbtn);
		// Shows which player slot the selection is for, read from the static value
		// MainTabBarActivity set.
		topPlayerBtn.setText("Player "+String.valueOf(MainTabBarActivity.selectedPlayer));
		allSongsList  = (ListView) findViewById(R.id.listview_songslist);
		
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent previousIntent = new Intent(ArtistTabActivity.this, HomeScreenAct.class);
				startActivity(previousIntent);
				finish();
			}
		});

		
		Cursor cur = Utility.getArtistcursor(this);
		// With no artist rows, neither the adapter nor the click handler is set, so the screen
		// stays empty.
		if (cur.getCount() > 0) {
			cur.moveToFirst();

			do {
				String nm = cur.getString(cur
						.getColumnIndex("artist"));

				name.add(nm);
				Log.d("Artist Name : ", nm);

			} while (cur.moveToNext());

			CustomList adapter = new CustomList(this, name);

			allSongsList.setAdapter(adapter);

			allSongsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Log.d("ArtistName : ", name.get(position));

					// Songs are looked up by the tapped artist's name; position indexes name
					// because the adapter shares that list.
					Cursor songsCur = Utility.getArtistSongListcursor(
							ArtistTabActivity.this, name.get(position));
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

					// If songs were found, they are returned. If none were found, the activity
					// finishes without a result, so the caller sees the default cancelled code.
					if (data.size() > 0) {
						Intent intent = new Intent();
						intent.putExtra("SongTTLList", title);
						intent.putExtra("SongAlbumList", albumList);
						intent.putExtra("SongUriList", data);
						// Playback is asked to start at the artist's first song, index 0.
						intent.putExtra("SelectedPos", 0);

						// Inside a tab host, the result is set on the parent so it reaches the
						// caller; otherwise it is set on this activity.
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
	 * Adapter over the artist name list; each row binds only the name text.
	 */
	public class CustomList extends ArrayAdapter<String> {

		private final Activity context;
		private final ArrayList<String> name;

		public CustomList(Activity context, ArrayList<String> songsname) {
			super(context, R.layout.listitem_layout, songsname);
			this.context = context;
			this.name = songsname;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			// Each call inflates a new row; the recycled view argument is ignored.
			View rowView = inflater.inflate(R.layout.listitem_layout, null, true);
			TextView txtTitle = (TextView) rowView.findViewById(R.id.txt_name);
				
			txtTitle.setText(name.get(position));
			
			return rowView;
		}
	}
}
