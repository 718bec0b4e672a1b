package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the Google Mobile Ads SDK's PublisherAdView (the ad service is not rebuilt here):
 * a grey box of the requested size that shows the word "Ad" once an ad is loaded.
 */
public class PublisherAdView extends TextView {

	public PublisherAdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSizes(AdSize... adSizes) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSizes[0].getWidth() * density));
		setMinimumHeight((int) (adSizes[0].getHeight() * density));
	}

	public void loadAd(PublisherAdRequest request) {
		setText("Ad");
	}
}
