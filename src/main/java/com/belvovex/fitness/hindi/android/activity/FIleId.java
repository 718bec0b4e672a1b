package com.belvovex.fitness.hindi.android.activity;

/**
 * A YouTubeId built from the given id string, with no added behaviour.
 */
public class FIleId extends YouTubeId {
    
	public FIleId(String pId) {
        super(pId);
    }
    
}
