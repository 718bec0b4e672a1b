/*
 * Wraps an integer id, parsed from the text before the first slash (e.g. "18/x" gives 18);
 * equality and hashing use only that id.
 */
package com.belvovex.fitness.hindi.android.activity;

public class Format {

	protected int mId;
	

	public Format(String pFormatString) {
		mId = Integer.parseInt(pFormatString.split("/")[0]);
	}
	
	public Format(int pId) {
		mId = pId;
	}
	
	public int getId() {
		return mId;
	}
	
	
	
	@Override
	public boolean equals(Object pObject) {
		return (pObject instanceof Format) && (((Format)pObject).mId == mId);
	}

	@Override
	public int hashCode() {
		return mId;
	}
	
}
