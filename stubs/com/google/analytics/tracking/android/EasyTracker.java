// Stand-in for the analytics SDK's automatic tracker: activity starts and hits go to the Android log.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {
	private static final Tracker tracker = new Tracker("EasyTracker");

	public static EasyTracker getInstance() {
		return new EasyTracker();
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void activityStart(Activity activity) {
		tracker.trackView(activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
	}
}
