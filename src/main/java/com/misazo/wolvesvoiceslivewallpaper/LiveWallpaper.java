/*
 * Each engine handed out by the service draws the wallpaper as a frame loop: it loads art and
 * reads the settings in setup(), then draws a frame and reposts itself every FRAME_DELAY ms on the
 * handler while visible. setup() runs on every surface change, and on becoming visible only after
 * a settings change, so edits made while the wallpaper shows wait for the next show. Touches share
 * state with drawFrame: a tap plays a random sound and gives every sprite a push away from the
 * finger, and a drag adds sparks that drawFrame renders until their time runs out. Within setup
 * the background is chosen before the sprites, whose constructor takes its size.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The live wallpaper. For each surface size it loads the art through Resources, then draws the
 * background, the sprites and the effects a frame at a time while visible.
 */
public class LiveWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Milliseconds between frames, so about 25 frames a second.
		 */
		private static final int FRAME_DELAY = 40;
		/**
		 * Milliseconds the previous gallery background takes to fade out under the new one.
		 */
		private static final int FADE_TIME = 1000;
		// frames a tap sends the sprites away for
		private static final int PUSH_FRAMES = 25;
		/**
		 * The handler is bound to the thread that builds the engine, so every draw runs there too.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private final Random random = new Random();
		private final Paint backgroundPaint = new Paint();
		private SharedPreferences prefs;
		private SurfaceHolder holder;
		private Resources resources;
		// kept from the load: Resources.clear() of another engine drops the shared pool
		private SoundPool soundPool;
		private int[] soundsIDs;
		private int width, height, offset;
		private float xOffset;
		/**
		 * settingsChanged is set by the preference listener and is read only when the wallpaper
		 * becomes visible.
		 */
		private boolean visible, settingsChanged;
		private Bitmap background, previousBackground, effect, web, mist;
		private String effectName;
		// the values BackListPref lists, "-1" and then the gallery's drawable names; null for a
		// chosen or fixed background
		private CharSequence[] gallery;
		private int galleryIndex;
		/**
		 * shownAt is the uptime in ms when the current gallery background appeared; period is the
		 * time in ms before the next one.
		 */
		private long shownAt, period;
		private boolean fade;
		private ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		// each spark with the time its animation runs
		private Map<Sprite, Integer> sparks = new LinkedHashMap<Sprite, Integer>();
		/**
		 * The last touch point, where the next drag spark starts.
		 */
		private int touchX, touchY;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// The engine receives touch events only after this call.
			setTouchEventsEnabled(true);
			prefs = PreferenceManager.getDefaultSharedPreferences(LiveWallpaper.this);
			// Paired with the unregister in onDestroy.
			prefs.registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			this.width = width;
			this.height = height;
			// setup comes first because draw needs the background and the sprites it builds.
			setup();
			draw();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// The holder is null until the first onSurfaceChanged, and draw locks its canvas, so
			// nothing is drawn before then.
			if (visible && holder != null) {
				// Settings are applied only here, so changing them while the wallpaper is shown
				// leaves the current frame unchanged.
				if (settingsChanged) {
					setup();
				}
				draw();
			} else {
				// Stops the loop: without the pending runner nothing reposts a frame.
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			settingsChanged = true;
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// xOffset runs from 0 to 1 as the home screen scrolls and sets the background's scroll
			// in drawFrame.
			this.xOffset = xOffset;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// soundPool and soundsIDs come from setup, so taps are handled after the first
				// surface change; the sound plays at full volume on both channels, priority 0, no
				// loop, normal rate.
				soundPool.play(soundsIDs[random.nextInt(soundsIDs.length)], 1, 1, 0, 0, 1);
				for (Sprite sprite : sprites) {
					// Sprite x is in background coordinates, so offset is added to compare with
					// the finger; with a centre at 150 and the finger at 100 the signum is +1,
					// pushing the sprite right, away from the finger; a centre on the finger gives
					// 0.
					sprite.setTempXDirection(Integer.signum(sprite.getXPosition() + offset + sprite.getWidth() / 2 - x));
					sprite.setTempYDirection(Integer.signum(sprite.getYPosition() + sprite.getHeight() / 2 - y));
					sprite.setTempCounter(PUSH_FRAMES);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE && !resources.sparks.isEmpty()) {
				// the sparks list is loaded only when sparks_enabled is on
				int k = random.nextInt(resources.sparks.size());
				SpriteParameters param = resources.sparksParameters.get(k);
				// The spark is built from the previous and the current touch point, both shifted
				// into background coordinates; it lives frames times delay ms, for 4 frames of 100
				// ms that is 400 ms.
				sparks.put(new Sprite(LiveWallpaper.this, resources.sparks.get(k), param, width, height, 0, touchX - offset, touchY, x - offset, y), param.getFrames() * param.getDelay());
			}
			// Stored on every event, a down included, so the next move's spark starts here.
			touchX = x;
			touchY = y;
			super.onTouchEvent(event);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Cleared so a draw already under way does not post another frame.
			visible = false;
			handler.removeCallbacks(drawRunner);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			Resources.getAnInstance().clear();
			if (soundPool != null) {
				soundPool.release();
			}
		}

		/**
		 * Loads the art for the surface size and reads the settings: the background, the sprites
		 * with their counts from the Animations bars, the glass effect or overlay, web and mist.
		 */
		private void setup() {
			// Cleared first so only a later change triggers another setup.
			settingsChanged = false;
			resources = Resources.getAnInstance();
			// The old pool is released before LoadResources builds a new shared one.
			if (soundPool != null) {
				soundPool.release();
			}
			resources.LoadResources(LiveWallpaper.this, width, height);
			soundPool = resources.soundPool;
			soundsIDs = resources.soundsIDs;
			gallery = null;
			previousBackground = null;
			// A non-empty grounds list fixes the background; gallery stays null and no timed
			// change happens.
			if (!resources.grounds.isEmpty()) {
				background = resources.grounds.get(0);
			} else {
				String name = prefs.getString("listBackground", "-1");
				// "-1" means the gallery; its entry values start with "-1", so the first shown
				// background is at index 1.
				if (name.equals("-1")) {
					gallery = new BackListPref(LiveWallpaper.this, null).getEntryValues();
					galleryIndex = 1;
					name = gallery[galleryIndex].toString();
				}
				background = resources.getBitmap(LiveWallpaper.this, name, width, height);
				// The setting is in seconds: "60" gives 60000 ms, multiplied as a long.
				period = Integer.parseInt(prefs.getString("period", "60")) * 1000L;
				fade = prefs.getString("transition", "1").equals("1");
				// Starts the clock for the first gallery change.
				shownAt = SystemClock.uptimeMillis();
			}

			// A new list replaces the old one, so sprites of the previous size are not drawn
			// again.
			sprites = new ArrayList<Sprite>();
			sparks.clear();
			for (int i = 0; i < resources.sprites.size(); i++) {
				SpriteParameters param = resources.spritesParameters.get(i);
				// Parameters without a type give no sprite.
				if (param.getType() == null) {
					continue;
				}
				int count = 1;
				// Only random-trajectory sprites take a count from a bar; others get one sprite
				// each.
				if (param.isTrajectoryRandom()) {
					boolean falling = param.getType() == SpriteType.RAIN || param.getType() == SpriteType.SNOWFALL;
					// The key is the sprite's 1-based place: index 3 reads "seekBar4"; rain and
					// snowfall default to 100, the rest to SeekBarPref.DEFAULT_VALUE.
					count = prefs.getInt("seekBar" + (i + 1), falling ? 100 : SeekBarPref.DEFAULT_VALUE);
				}
				for (int j = 0; j < count; j++) {
					// The background must already be set here, since its width and height are
					// passed to each sprite.
					sprites.add(new Sprite(LiveWallpaper.this, i, resources.sprites.get(i), param, width, height, 0, background.getWidth(), background.getHeight()));
				}
			}

			// The glass effect is tried first; when it gives no image the overlay list is used
			// instead.
			effectName = prefs.getString("effects", "0");
			effect = resources.getOverlay(LiveWallpaper.this, effectName, width, height);
			if (effect == null) {
				// the overlay list holds the _hor names
				effectName = prefs.getString("listOverlay", "0");
				// In portrait "overlay_hor_frame" becomes "overlay_vert_frame".
				if (width < height) {
					effectName = effectName.replace("_hor", "_vert");
				}
				effect = resources.getOverlay(LiveWallpaper.this, effectName, width, height);
			}
			// Web and mist stay null when off, and drawEffect skips null images.
			web = prefs.getBoolean("web_enabled", false) ? resources.getOverlay(LiveWallpaper.this, "_web", width, height) : null;
			mist = prefs.getBoolean("mist_enabled", false) ? resources.getMist(LiveWallpaper.this, width, height) : null;
		}

		private void draw() {
			// Removing a pending runner keeps extra draws, from surface or visibility changes,
			// from starting a second loop.
			handler.removeCallbacks(drawRunner);
			// lockCanvas can return null; the frame is then skipped but the loop goes on.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				drawFrame(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			if (visible) {
				handler.postDelayed(drawRunner, FRAME_DELAY);
			}
		}

		private void drawFrame(Canvas canvas) {
			long now = SystemClock.uptimeMillis();
			if (gallery != null && now - shownAt >= period) {
				// Cycles through indices 1 to length - 1, never 0 which is "-1": with 4 values, 1
				// goes to 2, 2 to 3, 3 back to 1.
				galleryIndex = galleryIndex % (gallery.length - 1) + 1;
				// The old background is kept only when fading.
				previousBackground = fade ? background : null;
				background = resources.getBitmap(LiveWallpaper.this, gallery[galleryIndex].toString(), width, height);
				// Resetting shownAt also restarts the fade clock used below.
				shownAt = now;
			}
			int alpha = 255;
			if (previousBackground != null) {
				canvas.drawBitmap(previousBackground, 0, 0, null);
				// Alpha grows linearly with time since the change: after 500 ms it is 500 * 255 /
				// 1000 = 127; from 1000 ms on it stays 255 and the old image is dropped.
				alpha = (int) Math.min(255, (now - shownAt) * 255 / FADE_TIME);
				if (alpha == 255) {
					previousBackground = null;
				}
			}
			// With no fade alpha is 255, so the background is drawn opaque.
			backgroundPaint.setAlpha(alpha);
			// a fixed background wider than the screen scrolls with the home screen
			offset = (int) ((width - background.getWidth()) * xOffset);
			// The background is centred vertically: 900 px tall on an 800 px screen gives y = -50.
			canvas.drawBitmap(background, offset, (height - background.getHeight()) / 2, backgroundPaint);

			for (Sprite sprite : sprites) {
				// Sprites get the same offset so they scroll with the background.
				sprite.render(canvas, offset);
			}
			Iterator<Map.Entry<Sprite, Integer>> it = sparks.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Sprite, Integer> spark = it.next();
				// a spark's start is wall-clock time
				if (System.currentTimeMillis() - spark.getKey().getStarded() >= spark.getValue()) {
					// Removing through the iterator keeps the loop valid; the LinkedHashMap keeps
					// insertion order, so newer sparks are drawn over older ones.
					it.remove();
				} else {
					spark.getKey().render(canvas, offset);
				}
			}

			// The effects are drawn last, above the sprites, in this order.
			drawEffect(canvas, effect, effectName);
			drawEffect(canvas, web, "_web");
			drawEffect(canvas, mist, "_bottom");
		}

		/**
		 * Draws an image named _bottom at the bottom, others from the top: the whole-screen ones
		 * fill the screen and the _top ones lie at the top.
		 */
		private void drawEffect(Canvas canvas, Bitmap bitmap, String name) {
			if (bitmap != null) {
				// A bottom image 65 px tall on an 800 px screen is drawn at y = 735.
				canvas.drawBitmap(bitmap, 0, name.contains("_bottom") ? height - bitmap.getHeight() : 0, null);
			}
		}
	}
}
