/*
 * Builds analytics trackers on first request and caches them by TrackerName, so every screen
 * shares one tracker of each kind.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: it hands the screens their analytics tracker, one of each kind.
 */
public class FitnessApplication extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized, so two callers racing on a new name cannot each create a tracker for it.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X"));
		}
		return mTrackers.get(trackerId);
	}
}
