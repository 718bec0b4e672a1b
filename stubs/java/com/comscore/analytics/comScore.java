package com.comscore.analytics;

/**
 * Stand-in for the comScore analytics SDK (the analytics service is not rebuilt here): the
 * foreground calls that the screens make are accepted and measure nothing.
 */
public class comScore {

	public static void onEnterForeground() {
	}

	public static void onExitForeground() {
	}
}
