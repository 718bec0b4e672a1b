package seventynine.sdk;

import android.content.Context;

/**
 * Stand-in for the Seventynine ad SDK's settings (the ad service is not rebuilt here): the static
 * fields that the app sets before it starts the SDK.
 */
public class SeventynineConstants {

	public static String strPublisherId;
	public static Context appContext;
	public static String strFirstActivityPath;
	public static String strIsStartZoneActive;
}
