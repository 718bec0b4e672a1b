package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Plays the video of a "ytv://<id>" intent full screen, in a WebView on YouTube's embed page.
 */
public class OpenYouTubePlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The scheme-specific part of "ytv://<id>" is "//<id>".
		YouTubeId videoId = new VideoId(getIntent().getData().getSchemeSpecificPart().substring(2));
		WebView player = new WebView(this);
		player.getSettings().setJavaScriptEnabled(true);
		setContentView(player);
		player.loadUrl("https://www.youtube.com/embed/" + videoId.getId() + "?autoplay=1");
	}
}
