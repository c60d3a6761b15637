/*
 * Hosts four tabs (All, Playlist, Album, Artist), each running its own activity. It records which
 * player the library is picking for, taken from the launching intent, in a static field that the
 * tab activities read. Each addTab call inflates an indicator and keeps its label in a list whose
 * order matches the tab indexes. The change listener recolours the labels so that only the current
 * tab's label is black and the rest are white.
 */
package com.a1b.dualmusicplayer.tabActivities;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.a1b.dualmusicplayer.R;

import java.util.ArrayList;

public class MainTabBarActivity extends TabActivity implements TabHost.OnTabChangeListener{

	 TabHost tabHost;
	 private ArrayList<View> tabIndicatorList = null;
	 private ArrayList<View> tabIndicatorTitleTxtList = null;
	 /**
	  * Static so the child tab activities can read it directly; it is 1 until onCreate overwrites
	  * it.
	  */
	 public static int selectedPlayer = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bar);
		
		// Requires the launching intent to carry extras; if the PLAYER key is missing, getInt
		// yields 0.
		selectedPlayer = getIntent().getExtras().getInt("PLAYER");
		
		tabIndicatorList = new ArrayList<View>();
		tabIndicatorTitleTxtList = new ArrayList<View>();
		setTabs();
		// Colours the label of the first tab, which is current once setup ends; the other labels
		// keep the layout's colour until a tab change.
		TextView allTxt = (TextView) tabIndicatorTitleTxtList
				.get(0);
		allTxt.setTextColor(Color.BLACK);
	}
	
	private void setTabs() {
		
		addTab("All", AllSongsTabActivity.class);
		addTab("Playlist", PlaylistTabActivity.class);
		addTab("Album", AlbumTabActivity.class);
		addTab("Artist", ArtistTabActivity.class);
	}

	/**
	 * labelId is both the visible label and the tag suffix, so "Album" gives the tag "tabAlbum".
	 */
	private void addTab(String labelId, Class<?> c) {
		tabHost = getTabHost();

		Intent intent = new Intent(this, c);
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tabHost.getTabWidget(), false);
		TextView title = (TextView) tabIndicator
				.findViewById(R.id.tabitem_label);
		title.setText(labelId);
		tabIndicatorTitleTxtList.add(title);
		tabIndicatorList.add(tabIndicator);
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
		// The listener is registered again on every call, but it is always this same activity.
		tabHost.setOnTabChangedListener(this);

	}

	@Override
	public void onTabChanged(String tabId) {

		// Highlight the selected tab's label in black, the others in white
		for (int i = 0; i < tabIndicatorList.size(); i++) {

			TextView txtLabel = (TextView) tabIndicatorTitleTxtList.get(i);
			// Relies on the label list order matching the tab indexes, since both grow by one
			// entry per addTab, in the same order.
			if (tabHost.getCurrentTab() == i) {
				txtLabel.setTextColor(Color.BLACK);
			} else {
				txtLabel.setTextColor(Color.WHITE);
			}
		}
	}
}
