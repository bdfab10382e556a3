// Stand-in for the analytics SDK's tracker: each hit is written to the Android log, nothing is sent.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String screen) {
		trackView(screen);
	}

	public void trackView(String screen) {
		Log.i("Tracker", trackingId + " view " + screen);
	}

	public void trackEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
