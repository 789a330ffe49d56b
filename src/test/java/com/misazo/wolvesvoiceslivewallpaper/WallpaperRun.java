/*
 * Drives one engine through a portrait and then a landscape surface with most effects on, saving
 * three PNG frames for each: after starting, after a tap and drag, and after the gallery period.
 * It then prints which howl sounds the taps played, destroys the engine and starts
 * SettingsActivity. The engine is hidden after each size so the frame loop stops before the next
 * surface change.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the wallpaper in its host, Robolectric, as the README says: not a test, surefire's
 * default run leaves it out. The frames go to target/wallpaper-run/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperRun {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A 5 s gallery period, the bottom grass overlay, every effect on and 20 rain drops
		// through seekBar4.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("period", "5")
				.putString("listOverlay", "overlay_hor_grass_bottom")
				.putBoolean("sparks_enabled", true)
				.putBoolean("mist_enabled", true)
				.putBoolean("web_enabled", true)
				.putBoolean("rain_enabled", true)
				.putInt("seekBar4", 20)
				.commit();
		WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
		File dir = new File("target/wallpaper-run");
		dir.mkdirs();
		// One engine serves both sizes, so the second surface change runs setup again.
		engine.onCreate(null);
		for (int[] size : new int[][] {{480, 800}, {800, 480}}) {
			String name = size[0] < size[1] ? "portrait" : "landscape";
			Bitmap screen = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			engine.onSurfaceChanged(BitmapHolder.on(screen), PixelFormat.RGBA_8888, size[0], size[1]);
			engine.onVisibilityChanged(true);
			// 1000 ms runs 25 frames before the first save.
			ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
			save(screen, new File(dir, name + "-1-start.png"));
			long t = SystemClock.uptimeMillis();
			engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size[0] / 2, size[1] / 2, 0));
			for (int i = 1; i <= 8; i++) {
				// Each of the 8 moves goes 20 px right and 10 px down from the centre, leaving a
				// spark between consecutive points.
				engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, size[0] / 2 + i * 20, size[1] / 2 + i * 10, 0));
				ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
			}
			save(screen, new File(dir, name + "-2-tap-and-drag.png"));
			// 5000 ms covers the gallery period, so the background changes before the third save.
			ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
			save(screen, new File(dir, name + "-3-after-period.png"));
			// Stops the frame loop before the next size.
			engine.onVisibilityChanged(false);
		}
		// Read before onDestroy, while the shared pool still exists.
		ShadowSoundPool soundPool = shadowOf(Resources.getAnInstance().soundPool);
		System.out.println("sounds played on taps: howl_1 " + soundPool.wasResourcePlayed(R.raw.howl_1) + ", howl_2 " + soundPool.wasResourcePlayed(R.raw.howl_2));
		engine.onDestroy();
		Robolectric.setupActivity(SettingsActivity.class);
		System.out.println("frames written to " + dir.getAbsolutePath() + "; SettingsActivity started");
	}

	private static void save(Bitmap screen, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
