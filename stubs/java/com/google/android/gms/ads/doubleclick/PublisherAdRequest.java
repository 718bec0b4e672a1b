package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the Google Mobile Ads SDK's PublisherAdRequest (the ad service is not rebuilt
 * here): an empty request made by its Builder.
 */
public final class PublisherAdRequest {

	private PublisherAdRequest() {
	}

	public static final class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
