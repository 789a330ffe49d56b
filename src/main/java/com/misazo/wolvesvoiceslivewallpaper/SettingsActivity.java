/*
 * Shows the wallpaper's settings menu: each option button opens SettingsFragmentActivity with one
 * SettingsFragment value, and a banner ad and two WebViews fill the rest of the screen. Which
 * buttons appear depends on the names of the drawable resources in R.drawable, which are read by
 * reflection. The adProcessed flag makes a round trip: every launch passes it as an extra, and
 * onActivityResult copies back whatever the child returns. Once a child reports an interstitial as
 * shown, later launches carry true. Links clicked inside either WebView leave the app for an
 * external browser activity.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

public class SettingsActivity extends Activity implements View.OnClickListener {	
	
	/**
	 * Starts false. It is sent with every child launch and replaced in onActivityResult whenever a
	 * result Intent comes back.
	 */
	public boolean adProcessed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Advertising is prepared before the layout is set, ahead of the banner request made by
	    // showBanner below.
	    Utilities.prepareAdvertising(this);
	    
	    setContentView(R.layout.settings_layout);
	   
	    final Button common_button = findViewById(R.id.settings_common_button);
		final Button animations_button = findViewById(R.id.settings_animations_button);
		final Button backgrounds_button = findViewById(R.id.settings_backgrounds_button);		
		final Button effects_button = findViewById(R.id.settings_effects_button);
		// The effects button starts hidden, and only the second drawable scan below can reveal it.
		effects_button.setVisibility(View.GONE);
		final Button exit_button = findViewById(R.id.settings_exit_button);

		common_button.setOnClickListener(this);
		animations_button.setOnClickListener(this);		
		// Lists every drawable resource field by name; both scans below reuse this array.
		Field[] flds = R.drawable.class.getFields();
		// Any drawable whose name contains "background" hides the backgrounds button and ends the
		// scan. Until then, each non-matching field attaches the same listener again. Example:
		// fields [icon, sprite_a, background_1] attach the listener twice and then hide the
		// button.
		for (int i = 0; i < flds.length; i++) {
			try {
				if (flds[i].getName().contains("background")) {
					backgrounds_button.setVisibility(View.GONE);
					break;
				} else {
					backgrounds_button.setOnClickListener(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The listener is attached while the button is still hidden, so the button responds as
		// soon as the scan below makes it visible.
		effects_button.setOnClickListener(this);
		// The first matching effect drawable makes the button visible.
		for (int i = 0; i < flds.length; i++) {
			try {			
				if (flds[i].getName().contains("drops_on_glass") || flds[i].getName().contains("misted_glass") || flds[i].getName().contains("frozen_glass") || flds[i].getName().contains("overlay") || flds[i].getName().contains("_rain") || flds[i].getName().contains("_snowfall") || flds[i].getName().contains("spark_") || flds[i].getName().contains("_fog") || flds[i].getName().contains("_web")) {
					effects_button.setVisibility(View.VISIBLE);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		exit_button.setOnClickListener(this);	
		
		// The return value is ignored; a banner loads only when the bannerAd string is not "0".
		showBanner();
		
	    // The package name is the only URL the social WebView keeps for itself; navigation to any
	    // other URL is sent to an external browser.
	    final String socs_nets_main_url = getPackageName();
	    final WebView socs_web_view = findViewById(R.id.socs_web_view);
	    socs_web_view.getSettings().setJavaScriptEnabled(true);
	    socs_web_view.getSettings().setLoadWithOverviewMode(true);
	    socs_web_view.getSettings().setUseWideViewPort(true);
	    socs_web_view.setBackgroundColor(Color.BLACK);
	    // Overview mode, a wide viewport, FAR zoom and initial scale 1 together make the page zoom
	    // out so its full width fits the view.
	    socs_web_view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
	    socs_web_view.setInitialScale(1);
	    socs_web_view.setWebViewClient(new WebViewClient() {
	        // Returning false lets the WebView load the URL itself. Returning true after firing
	        // ACTION_VIEW keeps the WebView on its current page. If no activity can handle the
	        // Intent, the exception is only logged and the click has no visible effect.
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            super.shouldOverrideUrlLoading(view, url);            
	            if(url.equals(socs_nets_main_url)) return false; // don't open urls from html into external web browsers		            
	            //open clicked url in browser 
	            final Intent browserIntent = new Intent();
	            browserIntent.setAction(Intent.ACTION_VIEW);
	        	browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
	            browserIntent.setData(Uri.parse(url));
	            try {
	            	startActivity(browserIntent);
	            } catch (ActivityNotFoundException e) {
	            	e.printStackTrace();
	            }
	            return true;
	        }
	        @Override
	        public void onPageFinished(WebView view, String url) {
	            super.onPageFinished(view, url);	            
	            // Asks for a fresh layout pass once loading completes, so the view is measured
	            // against the loaded content.
	            socs_web_view.requestLayout();
	        }
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            super.onPageStarted(view, url, favicon);
	        }	        
	        @Override
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
	        	super.onReceivedError(view, errorCode, description, failingUrl);
	            // On a load error the page is replaced with an empty HTML document, so the black
	            // background shows in place of the WebView's own error page.
	            socs_web_view.loadData("<!DOCTYPE html><html><head></head><body></body></html>", "text/html", "utf-8");	            
	        }
	    });	   
	 		
		// The result is discarded here. The check before the promotion page loads is the one used.
		Utilities.isInternetConnection(this);
	    final String apps_url = "http://apps-promo.example/promotion/adverts/";
	    final WebView apps_web_view = findViewById(R.id.apps_web_view);
	    apps_web_view.getSettings().setJavaScriptEnabled(true);
	    apps_web_view.getSettings().setLoadWithOverviewMode(true);
	    apps_web_view.getSettings().setUseWideViewPort(true);
	    apps_web_view.setBackgroundColor(Color.BLACK);
	    apps_web_view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
	    apps_web_view.setInitialScale(1);
	    // Same link policy as the social view: only the fixed promotion URL stays inside the
	    // WebView.
	    apps_web_view.setWebViewClient(new WebViewClient() {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            super.shouldOverrideUrlLoading(view, url);            
	            if(url.equals(apps_url)) return false; // don't open urls from html into external web browsers		            
	            //open clicked url in browser 
	            final Intent browserIntent = new Intent();
	            browserIntent.setAction(Intent.ACTION_VIEW);
	        	browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
	            browserIntent.setData(Uri.parse(url));
	            try {
	            	startActivity(browserIntent);
	            } catch (ActivityNotFoundException e) {
	            	e.printStackTrace();
	            }
	            return true;
	        }
	        @Override
	        public void onPageFinished(WebView view, String url) {
	            super.onPageFinished(view, url);	            
	            apps_web_view.requestLayout();
	        }
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            super.onPageStarted(view, url, favicon);
	        }	        
	        @Override
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
	        	super.onReceivedError(view, errorCode, description, failingUrl);
	            apps_web_view.loadData("<!DOCTYPE html><html><head></head><body></body></html>", "text/html", "utf-8");	            
	        }
	    });	    
	    // The promotion page loads only when a connection is reported. Otherwise the view stays
	    // empty on its black background.
	    if(Utilities.isInternetConnection(this)) {
	    	apps_web_view.loadUrl(apps_url);
	    }
	}	
	
 	/**
 	 * Uses the AdView declared in the layout. The bannerAd string value "0" turns banners off; the
 	 * method returns true only when an ad request was sent.
 	 */
 	protected boolean showBanner() {
 		boolean res = false;
		String bannerAd = getResources().getString(R.string.bannerAd); 
		if (!bannerAd.equals("0")) {
			AdView mAdView = findViewById(R.id.adViewBanner_settings);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			res = true;
		}
		return res;
	}

	@Override
	public void onClick(View v) {
		Intent fragmentActivity_Intent;
		// Each option button starts SettingsFragmentActivity with its own SettingsFragment value
		// and the current adProcessed flag. Request codes 1 to 4 differ, but onActivityResult
		// handles all of them the same way. The exit button only finishes this activity.
		switch (v.getId()) { 	
		    case R.id.settings_common_button:       	
		        fragmentActivity_Intent = new Intent(this, SettingsFragmentActivity.class);
		        fragmentActivity_Intent.putExtra("FRAGMENT", SettingsFragmentActivity.SettingsFragment.COMMON);
		        fragmentActivity_Intent.putExtra("adProcessed", adProcessed);
		        startActivityForResult(fragmentActivity_Intent, 1);		 	            
		        break;
		    case R.id.settings_animations_button:       	
		        fragmentActivity_Intent = new Intent(this, SettingsFragmentActivity.class);
		        fragmentActivity_Intent.putExtra("FRAGMENT", SettingsFragmentActivity.SettingsFragment.ANIMATIONS);
		        fragmentActivity_Intent.putExtra("adProcessed", adProcessed);
		        startActivityForResult(fragmentActivity_Intent, 2);
		        break;
		    case R.id.settings_backgrounds_button:       	
		        fragmentActivity_Intent = new Intent(this, SettingsFragmentActivity.class);
		        fragmentActivity_Intent.putExtra("FRAGMENT", SettingsFragmentActivity.SettingsFragment.BACKGROUNDS);
		        fragmentActivity_Intent.putExtra("adProcessed", adProcessed);
		        startActivityForResult(fragmentActivity_Intent, 3);
	            break;
		    case R.id.settings_effects_button:       	
		        fragmentActivity_Intent = new Intent(this, SettingsFragmentActivity.class);
		        fragmentActivity_Intent.putExtra("FRAGMENT", SettingsFragmentActivity.SettingsFragment.EFFECTS);
		        fragmentActivity_Intent.putExtra("adProcessed", adProcessed);
		        startActivityForResult(fragmentActivity_Intent, 4);
	            break;
		    case R.id.settings_exit_button:
		    	finish();
		        break;
		    default:
		    	break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent, meaning the child never called setResult, leaves the flag unchanged.
		// Otherwise the extra replaces the flag, and it becomes false if the extra is absent.
		if (data != null)
			adProcessed = data.getBooleanExtra("adProcessed", false);		
	}		

}
