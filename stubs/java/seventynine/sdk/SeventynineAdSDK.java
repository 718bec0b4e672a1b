package seventynine.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Seventynine ad SDK (the ad service is not rebuilt here): showing the ad is an
 * interstitial that closes at once, so it opens the app's first activity and finishes the ad
 * screen.
 */
public class SeventynineAdSDK {

	public void init(Activity activity) {
	}

	public void showAd(Activity activity) {
		activity.startActivity(new Intent().setClassName(activity,
				SeventynineConstants.strFirstActivityPath));
		activity.finish();
	}
}
