package com.belvovex.fitness.hindi.android.activity;

/**
 * A YouTube id: a video, a playlist or a file, as its subclasses say.
 */
public abstract class YouTubeId {

	protected String mId;

	public YouTubeId(String pId) {
		mId = pId;
	}

	public String getId() {
		return mId;
	}
}
