/*
 * Runs LiveWallpaper's engine in Robolectric onto a Bitmap through BitmapHolder and checks pixel
 * colours after advancing the main looper, which runs the posted frames. Each test calls show
 * before touching or idling, and destroy ends the engine after it; tests that show twice destroy
 * the first engine themselves. The colour constants are the values the tests expect at the sampled
 * points for each background and overlay.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {

	/**
	 * Expected colours of the three gallery backgrounds at the sampled points.
	 */
	private static final int FOREST = 0xFF1E5A28, MOUNTAINS = 0xFF6E5A8C, NIGHT = 0xFF101A46;
	private static final int PLACED = 0xFFFF3BD4, GRASS = 0xFF2DBE3C, WEB = 0xFFB4B4B4, FRAME = 0xFF8B4513;

	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private WallpaperService.Engine engine;
	private Bitmap screen;

	/** Starts the wallpaper as its host does, on a surface of the given size, without the random-trajectory sprites. */
	private void show(int width, int height) {
		// commit writes at once, so setup in the new engine already reads these values.
		prefs.edit().putInt("seekBar3", 0).putInt("seekBar4", 0).commit();
		engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
		engine.onCreate(null);
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The surface change runs setup and draws the first frame.
		engine.onSurfaceChanged(BitmapHolder.on(screen), PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		// 40 ms is one frame delay, so the posted runner draws once more.
		idle(40);
	}

	/**
	 * Advances the main looper's clock, running every draw due within that time.
	 */
	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now; meta state is 0.
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private boolean sparkShown() {
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				// The colour the test treats as a drawn spark.
				if (screen.getPixel(x, y) == 0xFFFF7A00) {
					return true;
				}
			}
		}
		return false;
	}

	@After
	public void destroy() {
		// Releases the sound pool and clears the shared Resources before the next test.
		engine.onDestroy();
	}

	@Test
	public void drawsGalleryBackgroundPlacedSpriteAndTheOverlayOfTheOrientation() {
		prefs.edit().putString("listOverlay", "overlay_hor_grass_bottom").commit();
		show(480, 800);
		assertEquals(FOREST, screen.getPixel(100, 600));
		// 25 % right of and 30 % above the centre
		assertEquals(PLACED, screen.getPixel(360, 160));
		// Near the bottom of 800 px, where the bottom-aligned grass overlay lies.
		assertEquals(GRASS, screen.getPixel(100, 735));
		engine.onDestroy();

		// In landscape the _hor overlay name is used unchanged.
		show(800, 480);
		assertEquals(FOREST, screen.getPixel(100, 300));
		assertEquals(PLACED, screen.getPixel(600, 96));
		assertEquals(GRASS, screen.getPixel(400, 475));
	}

	@Test
	public void galleryChangesAfterItsPeriodInTurnAndFades() {
		// A 5 s period, and transition "0" so each change is immediate, without fading.
		prefs.edit().putString("period", "5").putString("transition", "0").commit();
		show(480, 800);
		// After the forest comes mountains, then night, then forest again, following the gallery's
		// wrap from the last index back to 1.
		int[] turn = {MOUNTAINS, NIGHT, FOREST};
		for (int colour : turn) {
			// Before the period has passed the previous background is still shown.
			assertNotEquals(colour, screen.getPixel(100, 600));
			idle(5000);
			assertEquals(colour, screen.getPixel(100, 600));
		}
		engine.onDestroy();

		prefs.edit().putString("transition", "1").commit();
		show(480, 800);
		// About halfway through the 1000 ms fade both backgrounds are mixed, so the pixel matches
		// neither.
		idle(5000 + 480);
		int half = screen.getPixel(100, 600);
		assertNotEquals(FOREST, half);
		assertNotEquals(MOUNTAINS, half);
		// After another second the fade is over and only the new background shows.
		idle(1000);
		assertEquals(MOUNTAINS, screen.getPixel(100, 600));
	}

	@Test
	public void tapPlaysAHowlAndSendsSpritesAwayDragLeavesSparksWhenEnabled() throws Exception {
		show(480, 800);
		Field field = engine.getClass().getDeclaredField("sprites");
		field.setAccessible(true);
		// The engine's private sprite list is read by reflection and copied.
		List<Sprite> sprites = new ArrayList<Sprite>((List<Sprite>) field.get(engine));
		for (Sprite sprite : sprites) {
			// All sprites are placed at (100, 300), so a tap at (0, 0) lies up and to the left of
			// each of them.
			sprite.setXPosition(100);
			sprite.setYPosition(300);
		}
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		idle(40);
		assertTrue(shadowOf(Resources.getAnInstance().soundPool).wasResourcePlayed(R.raw.howl_1)
				|| shadowOf(Resources.getAnInstance().soundPool).wasResourcePlayed(R.raw.howl_2));
		for (Sprite sprite : sprites) {
			// away from the finger at twice the speed, instead of the sprite's own way
			assertEquals(100 + 2 * Math.abs(sprite.getXDelta()), sprite.getXPosition());
			assertEquals(300 + 2 * Math.abs(sprite.getYDelta()), sprite.getYPosition());
		}

		touch(MotionEvent.ACTION_MOVE, 40, 20);
		idle(40);
		// Sparks are off, so the drag draws none.
		assertFalse(sparkShown());

		prefs.edit().putBoolean("sparks_enabled", true).commit();
		// Hiding and showing applies the new setting through setup.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// The down sets the start point of the next move's spark.
		touch(MotionEvent.ACTION_DOWN, 100, 600);
		touch(MotionEvent.ACTION_MOVE, 140, 620);
		idle(40);
		assertTrue(sparkShown());
		// a spark is dropped once its 4 frames of 100 ms have run
		Thread.sleep(450);
		// This frame drops the expired spark.
		idle(40);
		assertFalse(sparkShown());
	}

	@Test
	public void settingsTakeEffectWhenTheWallpaperIsNextShown() {
		prefs.edit().putString("listBackground", "ground_night_hor").putString("period", "5")
				.putString("effects", "frozen_glass").putBoolean("web_enabled", true).putBoolean("mist_enabled", true).commit();
		show(480, 800);
		idle(5000);
		assertEquals(NIGHT, screen.getPixel(100, 600));
		// The screen's centre is covered by the frozen glass effect.
		assertNotEquals(NIGHT, screen.getPixel(240, 400));
		// The web lies at the top of the screen.
		assertEquals(WEB, screen.getPixel(240, 2));
		// The mist lies at the bottom of the screen.
		assertNotEquals(NIGHT, screen.getPixel(100, 735));

		prefs.edit().putString("effects", "0").putString("listOverlay", "overlay_hor_frame").putBoolean("mist_enabled", false).commit();
		// While the wallpaper stays visible the changed settings are not applied yet.
		idle(40);
		assertNotEquals(FRAME, screen.getPixel(4, 400));
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		idle(40);
		// After hiding and showing, the frame overlay is drawn and the glass effect and mist are
		// gone.
		assertEquals(FRAME, screen.getPixel(4, 400));
		assertEquals(NIGHT, screen.getPixel(240, 400));
		assertEquals(NIGHT, screen.getPixel(100, 735));
	}
}
