package com.zalrira.android.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionUtil {

	/**
	 * Opens an HTTP GET and returns its body. Any answer but 200 throws IOException.
	 */
	public static InputStream openHttpConnection(String urlString) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + status + " from " + urlString);
		}
		return conn.getInputStream();
	}
}
