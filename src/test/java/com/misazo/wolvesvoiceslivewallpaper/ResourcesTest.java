/*
 * Loads Resources directly for a 480 by 800 surface and checks the sprites it lists and the
 * parameters derived from them, and that a background is found by the start of its name.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest {

	@Test
	public void spriteNamesGiveTheirParameters() {
		Context context = RuntimeEnvironment.getApplication();
		// Rain and snowfall are enabled so that their sprites are loaded.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("rain_enabled", true).putBoolean("snowfall_enabled", true).commit();
		Resources resources = Resources.getAnInstance();
		// Scaled values such as sprite heights and wind depend on these sizes.
		resources.LoadResources(context, 480, 800);
		// bird, cloud, firefly, rain, snowfall, star, static; sparks are off
		assertEquals(7, resources.sprites.size());
		assertTrue(resources.sparks.isEmpty());

		SpriteParameters bird = resources.spritesParameters.get(0);
		assertEquals(SpriteType.BIRD, bird.getType());
		assertEquals(4, bird.getFrames());
		assertEquals(150, bird.getDelay());
		// n2wd: 2 per mille of 800 is 1.6, so -1
		assertEquals(-1, bird.getWind());
		// 4 % of the mean side 640
		assertEquals(25, resources.sprites.get(0).getHeight());

		SpriteParameters rain = resources.spritesParameters.get(3);
		assertTrue(rain.isTrajectoryRandom());
		assertEquals(24, rain.getGravity());
		assertEquals(-1, rain.getWind());

		SpriteParameters snowfall = resources.spritesParameters.get(4);
		assertEquals(3, snowfall.getGravity());
		assertEquals(1, snowfall.getWind());
		assertTrue(snowfall.getBehaviors().contains(SpriteBehavior.ROTATE));

		// The placement point of the static sprite that LiveWallpaperTest finds on screen.
		assertEquals(new Point(25, -30), resources.spritesParameters.get(6).getPosition());
	}

	@Test
	public void aBackgroundIsFoundByAPartOfItsName() {
		// "ground_night" is only the start of the full drawable name.
		Bitmap night = Resources.getAnInstance().getBitmap(RuntimeEnvironment.getApplication(), "ground_night", 480, 800);
		// The bitmap is scaled to the requested width of 480.
		assertEquals(480, night.getWidth());
		assertEquals(0xFF101A46, night.getPixel(100, 600));
	}
}
