package com.belvovex.fitness.hindi.android.activity;

/**
 * YouTube id that identifies a single video.
 */
public class VideoId extends YouTubeId {

	/**
	 * The id is passed unchanged to YouTubeId; nothing else is stored.
	 */
	public VideoId(String pId) {
		super(pId);
	}
	
}
