package com.belvovex.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the app's server (CommonUtilities.SERVER_URL) about this device's GCM registration id.
 */
public final class ServerUtilities {

	/**
	 * Posts the id; on an HTTP 200 the device is marked registered on the server and true is
	 * returned.
	 */
	public static boolean register(Context context, String regId) {
		boolean registered = post("regId=" + URLEncoder.encode(regId));
		if (registered) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
		return registered;
	}

	/** Asks the server to forget the id, and marks the device not registered on it. */
	public static void unregister(Context context, String regId) {
		post("regId=" + URLEncoder.encode(regId) + "&unregister=true");
		GCMRegistrar.setRegisteredOnServer(context, false);
	}

	private static boolean post(String form) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL)
					.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			conn.disconnect();
			return status == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		}
	}
}
