/*
 * Opens each settings section as its own SettingsFragmentActivity, driving its preferences and
 * dialogs through Robolectric's looper, and checks the keys and values they store. The animations
 * section shows a SeekBarPref per random-trajectory sprite keyed by its place, the backgrounds
 * section opens a picker at once, and in the effects section the glass effect and the overlay
 * reset each other to "0". pick imitates a user choosing a list row.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsFragmentActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	/**
	 * The section is chosen by the enum in the FRAGMENT extra.
	 */
	private SettingsFragmentActivity open(SettingsFragmentActivity.SettingsFragment fragment) {
		Intent intent = new Intent(context, SettingsFragmentActivity.class).putExtra("FRAGMENT", fragment);
		return Robolectric.buildActivity(SettingsFragmentActivity.class, intent).setup().get();
	}

	/** Picks a row of a list preference's dialog as a user would. */
	private static void pick(PreferenceScreen screen, Preference preference, int row) {
		// The position passed is the preference's order, so this picks the right row only when the
		// screen lists preferences in their order from 0.
		screen.onItemClick(null, null, preference.getOrder(), 0);
		// the dialog shows on the next frame
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Clicks the given row of the dialog's list.
		shadowOf(dialog.getListView()).performItemClick(row);
		// the choice is stored when the dismissed dialog reports back
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void commonShowsTransitionAndPeriod() {
		SettingsFragmentActivity common = open(SettingsFragmentActivity.SettingsFragment.COMMON);
		assertNotNull(common.findPreference("transition"));
		assertNotNull(common.findPreference("period"));
	}

	@Test
	public void animationsShowABarPerRandomSpriteKeyedByItsPlace() {
		// Rain is enabled so that it takes place 4.
		prefs.edit().putBoolean("rain_enabled", true).commit();
		SettingsFragmentActivity animations = open(SettingsFragmentActivity.SettingsFragment.ANIMATIONS);
		// bird 1, cloud 2, firefly 3, rain 4, star 5, static 6; snowfall is off and not counted
		for (int place = 1; place <= 7; place++) {
			// Only the random-trajectory sprites at places 3, 4 and 5 get a bar.
			assertEquals("seekBar" + place, place == 3 || place == 4 || place == 5, animations.findPreference("seekBar" + place) != null);
		}
		// getView builds the row through onCreateView and onBindView.
		ViewGroup rain = (ViewGroup) ((SeekBarPref) animations.findPreference("seekBar4")).getView(null, animations.getListView());
		SeekBar rainBar = (SeekBar) rain.getChildAt(1);
		// The rain bar's maximum and value are both 100.
		assertEquals(100, rainBar.getMax());
		assertEquals(100, rainBar.getProgress());
		// The bar's image is 100 px wide.
		assertEquals(100, ((ImageView) rain.getChildAt(0)).getDrawable().getIntrinsicWidth());

		ViewGroup star = (ViewGroup) ((SeekBarPref) animations.findPreference("seekBar5")).getView(null, animations.getListView());
		SeekBar starBar = (SeekBar) star.getChildAt(1);
		assertEquals(SeekBarPref.DEFAULT_VALUE, starBar.getProgress());
		// Setting the progress calls onProgressChanged, which persists the value at once.
		starBar.setProgress(3);
		assertEquals(3, prefs.getInt("seekBar5", 0));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void animationsShowTheBarsOnADenseScreen() {
		SettingsFragmentActivity animations = open(SettingsFragmentActivity.SettingsFragment.ANIMATIONS);
		assertNotNull(animations.findPreference("seekBar3"));
	}

	@Test
	public void backgroundsOpensThePickerAndStoresTheDrawableName() {
		SettingsFragmentActivity backgrounds = open(SettingsFragmentActivity.SettingsFragment.BACKGROUNDS);
		// The backgrounds section shows the picker dialog as soon as it opens.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListAdapter rows = dialog.getListView().getAdapter();
		// Four rows: the gallery and three backgrounds.
		assertEquals(4, rows.getCount());
		CheckedTextView gallery = (CheckedTextView) rows.getView(0, null, dialog.getListView());
		assertEquals(context.getString(R.string.galleryDynamic), gallery.getText().toString());
		// The gallery row has image id 0, so it shows text and no drawable.
		assertNull(gallery.getCompoundDrawables()[0]);
		// The gallery row is checked as the current choice.
		assertTrue(gallery.isChecked());
		for (int row = 1; row < 4; row++) {
			assertNotNull(((CheckedTextView) rows.getView(row, null, dialog.getListView())).getCompoundDrawables()[0]);
		}

		// Row 3 stores the drawable name of the night background.
		shadowOf(dialog.getListView()).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ground_night_hor", prefs.getString("listBackground", null));
	}

	@Test
	public void effectsListTheGlassEffectsWhichExcludeTheOverlay() {
		SettingsFragmentActivity effects = open(SettingsFragmentActivity.SettingsFragment.EFFECTS);
		PreferenceScreen screen = (PreferenceScreen) effects.findPreference("effects_settings_screen");
		ListPreference glass = (ListPreference) effects.findPreference("effects");
		ListPreference overlay = (ListPreference) effects.findPreference("listOverlay");
		// Entries and values of the glass list, "0" meaning none.
		assertEquals("[None, Drops on glass, Frozen glass, Misted glass]", Arrays.toString(glass.getEntries()));
		assertArrayEquals(new CharSequence[] {"0", "drops_on_glass", "frozen_glass", "misted_glass"}, glass.getEntryValues());
		for (String box : new String[] {"rain_enabled", "snowfall_enabled", "sparks_enabled", "mist_enabled", "web_enabled"}) {
			assertNotNull(box, effects.findPreference(box));
		}

		// Row 3 of the glass list is misted glass.
		pick(screen, glass, 3);
		assertEquals("misted_glass", glass.getValue());
		// Choosing an overlay resets the glass effect to "0".
		pick(screen, overlay, 1);
		assertEquals("overlay_hor_frame", overlay.getValue());
		assertEquals("0", glass.getValue());
		// Choosing a glass effect in turn resets the overlay to "0".
		pick(screen, glass, 1);
		assertEquals("drops_on_glass", glass.getValue());
		assertEquals("0", overlay.getValue());
	}
}
