/*
 * Opens the settings menu and checks that each section button starts SettingsFragmentActivity with
 * its section in the FRAGMENT extra and an adProcessed flag, and that exit finishes the menu. It
 * also follows the ad flow: the first section is opened with adProcessed false and shows no
 * banner, and once its result returns to the menu later sections are opened with the flag true and
 * show a banner.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {

	private SettingsActivity menu;

	@Before
	public void openMenu() {
		menu = Robolectric.setupActivity(SettingsActivity.class);
	}

	/**
	 * Asserts the button is visible, clicks it and returns the intent it started.
	 */
	private Intent click(int buttonId) {
		View button = menu.findViewById(buttonId);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void eachSectionButtonOpensItsSectionAndExitFinishes() {
		int[] buttons = {R.id.settings_common_button, R.id.settings_animations_button, R.id.settings_backgrounds_button, R.id.settings_effects_button};
		// The buttons are listed in the same order as the section enum's values.
		SettingsFragmentActivity.SettingsFragment[] sections = SettingsFragmentActivity.SettingsFragment.values();
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = click(buttons[i]);
			assertEquals(SettingsFragmentActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(sections[i], intent.getSerializableExtra("FRAGMENT"));
			assertTrue(intent.hasExtra("adProcessed"));
		}
		menu.findViewById(R.id.settings_exit_button).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void firstSectionShowsTheInterstitialAndTheNextOneABanner() {
		Intent first = click(R.id.settings_common_button);
		// The default is true, so false shows the flag was set explicitly.
		assertFalse(first.getBooleanExtra("adProcessed", true));
		SettingsFragmentActivity section = Robolectric.buildActivity(SettingsFragmentActivity.class, first).setup().get();
		assertFalse(Utilities.interstitial.isLoaded());
		// The first section adds no banner to the layout.
		assertEquals(0, ((LinearLayout) section.findViewById(R.id.adViewBanner_LinearLayout)).getChildCount());
		Intent result = shadowOf(section).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(section).getResultCode());

		// Hands the section's result back to the menu, which then opens later sections with
		// adProcessed true.
		shadowOf(menu).receiveResult(first, Activity.RESULT_OK, result);
		Intent next = click(R.id.settings_effects_button);
		assertTrue(next.getBooleanExtra("adProcessed", false));
		section = Robolectric.buildActivity(SettingsFragmentActivity.class, next).setup().get();
		// The later section adds one banner view.
		assertEquals(1, ((LinearLayout) section.findViewById(R.id.adViewBanner_LinearLayout)).getChildCount());
	}
}
