/*
 * Asks ConnectivityManager afresh on every call and caches nothing.
 */
package com.zalrira.android.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class WaitForInternetCallback {

	private final Context context;

	public WaitForInternetCallback(Context context) {
		this.context = context;
	}

	public boolean checkConnection() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network comes back as null and reads as offline. A network that is present but
		// not yet connected also gives false.
		return network != null && network.isConnected();
	}
}
