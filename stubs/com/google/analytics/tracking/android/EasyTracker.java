/*
 * Stand-in for Google Analytics' EasyTracker, which no package registry serves: it sends nothing
 * and keeps what it was told, in order, where a test can read it.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class EasyTracker {

	private static EasyTracker instance;

	public final ArrayList<String> events = new ArrayList<String>();

	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		events.add("start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		events.add("stop " + activity.getClass().getSimpleName());
	}
}
