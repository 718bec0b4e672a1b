/*
 * Shows a fixed about screen with no title bar. The text view renders a short HTML blurb
 * containing one link, and the close button finishes the activity. comScore is told when the
 * screen enters and leaves the foreground, on resume and pause.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.comscore.analytics.comScore;

public class AboutUs extends Activity {

	ImageButton close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; the platform rejects a request
		// made after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		close = (ImageButton) findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView about = (TextView) findViewById(R.id.aboutText);
		// Html.fromHtml turns the anchor, bold and break tags into styled spans, so the text shows
		// formatting rather than raw markup.
		about.setText(Html
				.fromHtml("<b><a href='http://www.wellness-portal.example/'>Wellness-portal.example</a></b>, a leading health portal provides latest health updates, news and tips,expert\u00e2\u20ac\u2122s advice on health problems and their solutions. Trusted by millions of people worldwide, we help everyone make smart choices for a better and healthier life.<br><br> Pregnancy Tips: This application provides information on pregnancy stages, pregnancy calendar and all other pregnancy related information. Find out how to deal with morning sickness and nausea, which pregnancy tests you'll required, what foods to eat and what not to eat, what symptoms to watch out for and more for a healthy pregnancy.<br><br>"));
		// Without LinkMovementMethod the link is drawn but taps on it do nothing.
		about.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onExitForeground in onPause so comScore counts only the time this screen is
		// visible.
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
}
