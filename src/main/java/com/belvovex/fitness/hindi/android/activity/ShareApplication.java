/*
 * Has no layout. On create it builds a plain-text send intent with the app name as the subject and
 * the store link as the text, launches the chooser and finishes at once.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the app's store address through the chooser, then closes.
 */
public class ShareApplication extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.belvovex.fitness.hindi.android.activity");
		startActivity(Intent.createChooser(share, "Share via"));
		finish();
	}
}
