/*
 * Shows a screen without a title bar that lists other apps; tapping any of the seven app images
 * opens that app's store page, and the close button finishes the screen. Every image listener
 * follows the same steps: build an ACTION_VIEW intent, try the market: URI, and on
 * ActivityNotFoundException put a web URL for the same package on that intent and start it again.
 * onResume and onPause report foreground changes to comScore.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.comscore.analytics.comScore;

public class MoreApps extends Activity {
	ImageButton close;
	ImageView mba,preg,zalrira,preghindi,ssc,sarkari_naukri,banking;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_NO_TITLE must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moreapps);
		close=(ImageButton)findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes this screen and returns to the activity that started it.
				finish();
			}
		});
		mba=(ImageView)findViewById(R.id.mba);
        // Each listener below names its package twice, once in each URI, so both strings must be
        // changed together.
        mba.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      // The fallback reuses this intent: setData swaps the market: URI for the web URL
			      // and keeps ACTION_VIEW.
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.mba.android.activity"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.mba.android.activity"));
			    		startActivity(myWebLink);
			    	}
			}
		});
        preg=(ImageView)findViewById(R.id.preg);
        preg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.belvovex.zalrira.android.activity"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvovex.zalrira.android.activity"));
			    		startActivity(myWebLink);
			    	}
			}
		});
        zalrira=(ImageView)findViewById(R.id.zalrira);
        zalrira.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.hindi.zalrira.android.activity"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hindi.zalrira.android.activity"));
			    		startActivity(myWebLink);
			    	}
			}
		});
        preghindi=(ImageView)findViewById(R.id.preghindi);
        preghindi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.belvovex.preghindijagran.android.activity"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvovex.preghindijagran.android.activity"));
			    		startActivity(myWebLink);
			    	}
			}
		});
        ssc=(ImageView)findViewById(R.id.ssc);
        ssc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.ssc.android.activity"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.ssc.android.activity"));
			    		startActivity(myWebLink);
			    	}
			}
		});
        // The field sarkari_naukri is bound to the view id R.id.sarkari.
        sarkari_naukri=(ImageView)findViewById(R.id.sarkari);
        sarkari_naukri.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.android.activity.snaukri"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity.snaukri"));
			    		startActivity(myWebLink);
			    	}
			}
		});
        // The field banking is bound to the view id R.id.bank.
        banking=(ImageView)findViewById(R.id.bank);
        banking.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			      Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					try {
			    		myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.android.activity"));
			    		startActivity(myWebLink);
			    	} catch (ActivityNotFoundException anfe) {
			    		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"));
			    		startActivity(myWebLink);
			    	}
			}
		});
	}
	
	/**
	 * Paired with onPause so comScore sees matching foreground entries and exits.
	 */
	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
}
