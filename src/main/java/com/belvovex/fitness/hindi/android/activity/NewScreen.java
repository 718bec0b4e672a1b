package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows a pushed message, the HTML of the "msg" extra.
 */
public class NewScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText(Html.fromHtml(getIntent().getStringExtra("msg")));
		setContentView(message);
	}
}
