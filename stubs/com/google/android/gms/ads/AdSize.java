// Stand-in for the Google Mobile Ads library's AdSize: the banner size, in dp.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	/**
	 * Private here; the library's constructor is public.
	 */
	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
