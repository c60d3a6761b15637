/*
 * Lists every track from the device's track cursor and, on a tap, returns the whole track list to
 * the caller along with the tapped position. onCreate reads four columns per row into parallel
 * lists. The title is shown in the list, and the display name, album and file path are sent back
 * in the result intent. The back button opens the home screen and finishes instead.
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

public class AllSongsTabActivity extends Activity {

	private Button btnBack = null;

	private ListView allSongsList = null;

	/**
	 * Parallel lists with one entry per cursor row, so index i of name, ttl, albumList and data is
	 * the same track.
	 */
	private ArrayList<String> name = null;
	private ArrayList<String> ttl = null;
	private ArrayList<String> albumList = null;
	private ArrayList<String> data = null;
	private ArrayList<Bitmap> imgBitmap = null;
	private Button topPlayerBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liblist);

		name = new ArrayList<String>();
		ttl = new ArrayList<String>();
		albumList = new ArrayList<String>();
		data = new ArrayList<String>();
		imgBitmap = new ArrayList<Bitmap>();

		topPlayerBtn = (Button) findViewById(R.id.top_playerbtn);
		topPlayerBtn.setText("Player "
				+ String.valueOf(MainTabBarActivity.selectedPlayer));

		allSongsList = (ListView) findViewById(R.id.listview_songslist);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent previousIntent = new Intent(AllSongsTabActivity.this,
						HomeScreenAct.class);
				startActivity(previousIntent);
				finish();
			}
		});

		Cursor cur = Utility.getTrackTrackcursor(this);

		// Zero rows leaves the list without an adapter or a click handler, so nothing is shown or
		// returned.
		if (cur.getCount() > 0) {
			cur.moveToFirst();

			do {
				String nm = cur.getString(cur
						.getColumnIndex("title"));
				String displayName = cur.getString(cur
						.getColumnIndex("_display_name"));
				String album = cur.getString(cur
						.getColumnIndex("album"));
				String dt = cur.getString(cur
						.getColumnIndex("_data"));

				name.add(nm);
				ttl.add(displayName);
				albumList.add(album);
				data.add(dt);
				Log.d("Album Name : ", nm + " , " + dt);

			} while (cur.moveToNext());

			// The adapter is backed by name, so a tapped position indexes all four lists.
			CustomList adapter = new CustomList(this, name);

			allSongsList.setAdapter(adapter);

			allSongsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent intent = new Intent();
					intent.putExtra("SongTTLList", ttl);
					intent.putExtra("SongAlbumList", albumList);
					intent.putExtra("SongUriList", data);
					// Unlike the album and artist tabs, the start index here is the tapped row:
					// tapping the third row sends 2 along with the full list.
					intent.putExtra("SelectedPos", position);

					// Inside a tab host, the result is set on the parent, which returns to the
					// caller; otherwise it is set on this activity.
					if (getParent() == null) {
						setResult(RESULT_OK, intent);
					} else {
						getParent().setResult(RESULT_OK, intent);
					}
					finish();

				}
			});

		}
	}

	/**
	 * Adapter over the title list; each row shows one title in the txt_name view.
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
			// A fresh row is inflated for every position rather than reusing the view passed in.
			View rowView = inflater.inflate(R.layout.listitem_layout, null,
					true);
			TextView txtTitle = (TextView) rowView.findViewById(R.id.txt_name);

			txtTitle.setText(name.get(position));

			return rowView;
		};
	}
}
