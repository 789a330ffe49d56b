package com.misazo.wolvesvoiceslivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Helpers shared by the settings screens: the interstitial ad and the connection check.
 */
public class Utilities {

	/**
	 * Loaded by prepareAdvertising; the first section screen shows it.
	 */
	public static InterstitialAd interstitial;

	public static void prepareAdvertising(Activity activity) {
		// Each call replaces the shared ad that the section screens read.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getResources().getString(R.string.interstitialAd));
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public static boolean isInternetConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as no connection, as does one still
		// connecting.
		return info != null && info.isConnected();
	}
}
