/*
 * A YouTubeId subtype built from the same single string id.
 */
package com.belvovex.fitness.hindi.android.activity;

public class FileId extends YouTubeId {
    
	public FileId(String pId) {
        super(pId);
    }
    
}
