/*
 * Fills the static SeventynineConstants fields the ad SDK reads, including HomeActivity's full
 * class name as the first activity path, then creates and initialises the SDK in onCreate. onStart
 * asks the SDK to show an ad each time the activity starts.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.os.Bundle;

import seventynine.sdk.SeventynineAdSDK;
import seventynine.sdk.SeventynineConstants;

public class InitiateAdsActivity extends Activity {

	SeventynineAdSDK seventynineAdSDK;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SeventynineConstants.strPublisherId = "YOUR_PUBLISHER_ID";

		SeventynineConstants.appContext = getApplicationContext();
			
		SeventynineConstants.strFirstActivityPath = "com.belvovex.fitness.hindi.android.activity.HomeActivity";
	
		SeventynineConstants.strIsStartZoneActive = "0";
		
		seventynineAdSDK = new SeventynineAdSDK();
		seventynineAdSDK.init(this);

	}
	
	@Override
	protected void onStart() {
		super.onStart();	
		seventynineAdSDK.showAd(this);
	}
}
