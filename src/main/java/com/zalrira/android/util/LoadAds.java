/*
 * Builds a standard banner ad view, adds it to the given container and requests an ad. The
 * container is then made visible, so a container that starts hidden appears once the request is
 * issued.
 */
package com.zalrira.android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class LoadAds {

	
	 public static void getAdmobAds(Activity ctx, ViewGroup ll) {

	       String AD_UNIT_STANDARD_BANNER = "/0000000/AD_UNIT_ID_PLACEHOLDER";

	        PublisherAdView adView = new PublisherAdView(ctx);
	        adView.setAdUnitId(AD_UNIT_STANDARD_BANNER);
	        
	        adView.setAdSizes(AdSize.BANNER);
	        // The view is attached before loadAd so the banner has a parent to draw in when the ad
	        // arrives.
	        ll.addView(adView);
	        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        ll.setVisibility(View.VISIBLE);
	        
	       
	    }
}
