/*
 * Shows one of four preference screens, chosen by the SettingsFragment passed as the FRAGMENT
 * extra. Each screen is built from an XML resource plus the names of drawable resources found by
 * reflection on R.drawable. COMMON drops the transition and period lists when a background
 * drawable exists. ANIMATIONS adds one SeekBarPref for each sprite whose name contains _tr_.
 * BACKGROUNDS opens the background list at once, and EFFECTS keeps only the options whose
 * drawables exist. Every branch ends with the same ad step: a banner if the caller's adProcessed
 * extra was true, otherwise an interstitial whose display is reported back to the caller through
 * setResult.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentActivity extends PreferenceActivity {
		
	/**
	 * Copied from the launching Intent. When true, this screen offers a banner and skips the
	 * interstitial.
	 */
	private boolean adProcessed;	
	/**
	 * Default SharedPreferences; the ANIMATIONS branch reads the rain and snowfall flags from it.
	 */
	SharedPreferences prefs;		
	/**
	 * Values arrive as a Serializable extra from SettingsActivity, and each one selects one branch
	 * of onCreate.
	 */
	enum SettingsFragment {
		COMMON, 
		ANIMATIONS,
		BACKGROUNDS,
		EFFECTS
	}

	@Override 
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);	    
	    adProcessed = getIntent().getBooleanExtra("adProcessed", false);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
	    setContentView(R.layout.settings_fragment_layout);
		// Requires the FRAGMENT extra. Without it, fragment is null and the equals call below
		// throws.
		final SettingsFragment fragment = (SettingsFragment) getIntent().getExtras().get("FRAGMENT");
		if (fragment.equals(SettingsFragment.COMMON)) {		
			addPreferencesFromResource(R.xml.settings_fragment_common);
			Field[] flds = R.drawable.class.getFields();
			for (int i = 0; i < flds.length; i++) {
				try {					
					// Uses the same rule that hides the backgrounds button in SettingsActivity:
					// any drawable name containing "background" removes both lists.
					if (flds[i].getName().contains("background")) {
						final PreferenceScreen ps = (PreferenceScreen) findPreference("common_settings_screen");
						ListPreference transitionPref = (ListPreference) findPreference("transition");
						ps.removePreference(transitionPref);
						ListPreference periodPref = (ListPreference) findPreference("period");
						ps.removePreference(periodPref);							
						break;
					}				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (adProcessed) {
				showBanner(R.string.bannerAd);
			} else {
				showInterstitial();
			}
		} else if (fragment.equals(SettingsFragment.ANIMATIONS)) {				
			addPreferencesFromResource(R.xml.settings_fragment_animations);
			final PreferenceCategory animationsCategory = (PreferenceCategory) findPreference("animationsCategory");
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, the first decode only fills in outWidth, outHeight and
			// the densities, without allocating pixels.
			options.inJustDecodeBounds = true; 
			// raw bounds: the scale below is applied once
			options.inScaled = false;
			Bitmap btm = null;	
			// Counts every sprite that passes the filter, including those without _tr_, so a
			// seekBar key reflects the sprite's position among qualifying drawables. Example:
			// sprite_a (no _tr_) then sprite_tr_b gives the single bar the key seekBar2.
			int cnt = 1;
			Field[] flds = R.drawable.class.getFields();
			final boolean rain = prefs.getBoolean("rain_enabled", false);
			final boolean snowfall = prefs.getBoolean("snowfall_enabled", false);
			for (int i = 0; i < flds.length; i++) {
				try {					
					// A name containing _rain qualifies only while rain_enabled is on, and one
					// containing _snowfall only while snowfall_enabled is on. Turning either off
					// removes those bars and shifts the keys of later sprites.
					if (flds[i].getName().contains("sprite") && (!flds[i].getName().contains("_rain") || rain) && (!flds[i].getName().contains("_snowfall") || snowfall)) {
						if (flds[i].getName().contains("_tr_")) {
							int numberOfFrames = 1;						
							// The frame count comes from the name segment ending in "fr". Example:
							// sprite_tr_12fr splits into [sprite, tr, 12fr], and splitting "12fr"
							// on lowercase letters yields 12. Without such a segment the count
							// stays 1.
							String [] allPrefs = flds[i].getName().split("_");
							for (int j = 0; j < allPrefs.length; j++) {
								if (allPrefs[j].endsWith("fr")) {							
									numberOfFrames = Integer.valueOf(allPrefs[j].split("[a-z]")[0]);
									break;
							   	}
							}						
							BitmapFactory.decodeResource(getResources(), flds[i].getInt(i), options);
							// The full decode below applies density scaling, so the bounds are
							// scaled here by target density over source density. Example: 1200x200
							// at density 160 on a 320 screen gives scale 2, so 2400x400, and with
							// 12 frames the cropped frame is 200x400.
							float scale = (float) options.inTargetDensity / (float) options.inDensity;
							int scaledWidth = (int) (options.outWidth * scale + 0.5f);
							int scaledHeight = (int) (options.outHeight * scale + 0.5f);
							btm = BitmapFactory.decodeResource(getResources(), flds[i].getInt(i));
							btm = Bitmap.createBitmap(btm, 0, 0, scaledWidth / numberOfFrames, scaledHeight);//самый первый кадр				
							// Every preview is forced to 100x100 whatever the frame's aspect
							// ratio.
							btm = Bitmap.createScaledBitmap(btm, 100, 100, false);										
							SeekBarPref sp = new SeekBarPref(this, btm, cnt);							
							if (flds[i].getName().contains("_rain") || flds[i].getName().contains("_snowfall")) {
								// Rain and snowfall bars get a maximum and default of 100; other
								// bars keep the values SeekBarPref sets.
								sp.setMaxValue(100);
								sp.setDefaultValue(100);
							}
							sp.setKey("seekBar" + cnt);
							cnt++;
							animationsCategory.addPreference(sp);
						} else {
							cnt++;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
			if (adProcessed) {
				showBanner(R.string.bannerAd);
			} else {
				showInterstitial();
			}
		} else if (fragment.equals(SettingsFragment.BACKGROUNDS)) {		
			addPreferencesFromResource(R.xml.settings_fragment_backgrounds);	
			final PreferenceScreen ps = (PreferenceScreen) findPreference("backgrounds_settings_screen");
		    final Preference list_bakgrounds = findPreference("listBackground");
		    final int listClick = list_bakgrounds.getOrder();
		    // Simulates a click at the list's order position, so the background chooser opens as
		    // soon as this screen appears.
		    ps.onItemClick(null, null, listClick, 0);
			if (adProcessed) {
				showBanner(R.string.bannerAd);
			} else {
				showInterstitial();
			}
		} else if (fragment.equals(SettingsFragment.EFFECTS)) {	
			addPreferencesFromResource(R.xml.settings_fragment_effects);		
			boolean gls = false;
			boolean ovr = false;
			boolean rain = false;
			boolean snowfall = false;
			boolean sparks = false;
			boolean mist = false;
			boolean web = false;
			Field[] flds = R.drawable.class.getFields();
			List<String> checkBoxList = new ArrayList<String>();
			List<String> checkBoxVals = new ArrayList<String>();
		    // Entry 0 is always "none" with value "0", and the listeners below treat "0" as
		    // switched off.
		    checkBoxList.add(getResources().getString(R.string.none));
		    checkBoxVals.add("0");
			for (int i = 0; i < flds.length; i++) {
				// The checks form an else-if chain, so each name sets at most one flag: a glass
				// name is never tested for overlay, and a name containing both overlay and _rain
				// sets only ovr. Any glass drawable sets gls, but only names that also contain
				// _hor add a list entry.
				if (flds[i].getName().contains("drops_on_glass") || flds[i].getName().contains("misted_glass") || flds[i].getName().contains("frozen_glass")) {
					gls = true;
					if (flds[i].getName().contains("drops_on_glass") && flds[i].getName().contains("_hor")) {
					    checkBoxList.add(getResources().getString(R.string.dropsonGlass));
					    checkBoxVals.add(getResources().getString(R.string.drops_on_glass));						    
					} else if (flds[i].getName().contains("misted_glass") && flds[i].getName().contains("_hor")) {
					    checkBoxList.add(getResources().getString(R.string.mistedGlass));
					    checkBoxVals.add(getResources().getString(R.string.misted_glass));					    
					} else if (flds[i].getName().contains("frozen_glass") && flds[i].getName().contains("_hor")) {
					    checkBoxList.add(getResources().getString(R.string.frozenGlass));
					    checkBoxVals.add(getResources().getString(R.string.frozen_glass));					    
					}
			   	} else if (flds[i].getName().contains("overlay")) {
			   		ovr = true;
			   	} else if (flds[i].getName().contains("_rain")) {
			   		rain = true;
			   	} else if (flds[i].getName().contains("_snowfall")) {
			   		snowfall = true;
			   	} else if (flds[i].getName().contains("spark_")) {
			   		sparks = true;
			   	} else if (flds[i].getName().contains("_fog")) {
			   		mist = true;
			   	} else if (flds[i].getName().contains("_web")) {
			   		web = true;
			   	}				
			}
			final PreferenceScreen ps = (PreferenceScreen) findPreference("effects_settings_screen");
			final ListPreference prefEf = (ListPreference) findPreference("effects");
			final OvListPref prefOv = (OvListPref) findPreference("listOverlay");
			final CheckBoxPreference rain_enabled = (CheckBoxPreference) findPreference("rain_enabled"); 
			final CheckBoxPreference snowfall_enabled = (CheckBoxPreference) findPreference("snowfall_enabled");
			final CheckBoxPreference sparks_enabled = (CheckBoxPreference) findPreference("sparks_enabled");
			final CheckBoxPreference mist_enabled = (CheckBoxPreference) findPreference("mist_enabled");
			final CheckBoxPreference web_enabled = (CheckBoxPreference) findPreference("web_enabled");
			if (gls) {
				prefEf.setEntries(checkBoxList.toArray(new CharSequence[checkBoxList.size()]));
				prefEf.setEntryValues(checkBoxVals.toArray(new CharSequence[checkBoxVals.size()]));
				// glass effect and overlay exclude each other
				prefEf.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		            @Override
		            public boolean onPreferenceChange(Preference preference, Object newValue) {
		            	// Picking a glass effect other than "0" resets the overlay list to its
		            	// first entry, and the overlay listener does the reverse. Returning true
		            	// lets the new value be saved.
		            	if(!"0".equals(newValue)) prefOv.setValueIndex(0);
		                return true;
		            }
		        });
				prefOv.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		            @Override
		            public boolean onPreferenceChange(Preference preference, Object newValue) {
		            	if(!"0".equals(newValue)) prefEf.setValueIndex(0);
		                return true;
		            }
		        });
			} else ps.removePreference(prefEf);
			// Each option whose drawable kind was not found in R.drawable is removed from the
			// screen.
			if (!ovr) ps.removePreference(prefOv);
			if (!rain) ps.removePreference(rain_enabled);
			if (!snowfall) ps.removePreference(snowfall_enabled);
			if (!sparks) ps.removePreference(sparks_enabled);
			if (!mist) ps.removePreference(mist_enabled);
			if (!web) ps.removePreference(web_enabled);
			if (adProcessed) {
				showBanner(R.string.bannerAd);
			} else {
				showInterstitial();
			}
		}
	}
	
 	private void showInterstitial() {
		// Shows the shared interstitial only when it exists and has loaded. The RESULT_OK Intent
		// carrying adProcessed true makes SettingsActivity pass true on later launches, so later
		// screens show a banner instead.
		if (!adProcessed && Utilities.interstitial != null && Utilities.interstitial.isLoaded()) {
			Utilities.interstitial.show();
			Intent intent = new Intent();
			intent.putExtra("adProcessed", true);
			setResult(RESULT_OK, intent);
		}
	}
	
	/**
	 * Builds an AdView in code using the unit id held in the given string resource, requests test
	 * ads on the emulator, and appends the view to adViewBanner_LinearLayout. A resource value of
	 * "0" skips all of this.
	 */
	protected boolean showBanner(int bnrAdRes) {
		boolean res = false;
		String bannerAd = getResources().getString(bnrAdRes); 
		if (!bannerAd.equals("0")) {
			AdView mAdView = new AdView(this);
	        mAdView.setAdSize(AdSize.BANNER);
	        mAdView.setAdUnitId(bannerAd);			    
	        AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
			mAdView.loadAd(adRequest);
			LinearLayout ll = findViewById(R.id.adViewBanner_LinearLayout);
	        ll.addView(mAdView);	
		}
		return res;
	}

}
