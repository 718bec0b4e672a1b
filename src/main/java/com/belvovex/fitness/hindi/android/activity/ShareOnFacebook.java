/*
 * Starts a view intent for the sharer address and closes immediately.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens Facebook's share page for the "news" link, then closes.
 */
public class ShareOnFacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String news = getIntent().getStringExtra("news");
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(news))));
		finish();
	}
}
