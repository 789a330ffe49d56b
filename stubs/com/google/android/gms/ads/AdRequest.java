// Stand-in for the Google Mobile Ads library's AdRequest, which no registry here serves:
// only the members this app calls. A request carries no targeting; it only starts a load.
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static class Builder {

		/**
		 * Ignores deviceId, unlike the library.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
