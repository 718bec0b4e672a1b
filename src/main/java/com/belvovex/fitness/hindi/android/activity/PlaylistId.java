/*
 * Passes a playlist id string unchanged to the YouTubeId constructor.
 */
package com.belvovex.fitness.hindi.android.activity;

/**
 * YouTube playlist ID
 *
 */
public class PlaylistId extends YouTubeId {

	public PlaylistId(String pId) {
		super(pId);
	}
}
