/*
 * Loads the wallpaper's sounds and bitmaps from the generated resource classes and picks each
 * drawable by substrings of its name. One shared instance, from getAnInstance, holds the results
 * in public fields: LoadResources fills the sound pool, the sprite and spark strips with their
 * parsed parameters, and the backgrounds. The name suffixes _hor and _vert choose between
 * landscape and portrait art. Drawable names also carry settings as underscore-separated tokens,
 * which parseSpriteParameters turns into SpriteParameters. getBitmap, getOverlay and getMist each
 * decode and scale one bitmap on demand; they share the bounds-only options object and the stream
 * field with LoadResources.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class Resources {

	/**
	 * Created on the first call to getAnInstance and returned by every later call.
	 */
	private static Resources		resources			= null;

	/**
	 * Each bitmap in sprites or sparks is appended right after its SpriteParameters entry is added
	 * to the matching parameter list.
	 */
	public ArrayList<Bitmap>		sprites, grounds, sparks;
	public ArrayList<SpriteParameters>	spritesParameters, sparksParameters;
	/**
	 * Pool ids from SoundPool.load, in the field order of R.raw; a raw field whose load throws
	 * keeps 0.
	 */
	public int[]						soundsIDs;
	/**
	 * options is used for full background decodes; bitmapOptions gets inJustDecodeBounds, so
	 * decodes with it return no bitmap and only fill outWidth and outHeight.
	 */
	private BitmapFactory.Options		options, bitmapOptions;
	/**
	 * Reused for every resource stream; each one is closed before the next is opened on the normal
	 * path.
	 */
	private InputStream				is;
	public SoundPool				soundPool;
	SharedPreferences prefs;

	/**
	 * Starts with empty lists so callers can read the fields before LoadResources runs; the sound
	 * pool is only built there.
	 */
	private Resources() {
		sprites = new ArrayList<Bitmap>();
		
		sparks = new ArrayList<Bitmap>();
		grounds = new ArrayList<Bitmap>();
		options = new BitmapFactory.Options();
		bitmapOptions = new BitmapFactory.Options();
		soundPool = null;
	}

	
	public static Resources getAnInstance() {

		if (resources == null) {
			resources = new Resources();
		}
		return resources;
	}

	
	/**
	 * Fills all loaded lists for a screen of d_width by d_height pixels, reading the rain,
	 * snowfall and spark switches from the default shared preferences.
	 */
	public boolean LoadResources(Context context, int d_width, int d_height) {
		options.inPurgeable = true;
		// Set once here, so every later decodeStream call with bitmapOptions in this method reads
		// bounds only.
		bitmapOptions.inJustDecodeBounds = true;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// A pool of one stream, so only one of these sounds plays at a time.
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
		// Every field of R.raw is a static int resource id, so getInt returns the id and ignores
		// its argument.
		Field[] drawables = R.raw.class.getFields();
		System.gc();
		soundsIDs = new int[drawables.length];

		for (int i = 0; i < drawables.length; i++) {
			try {
				soundsIDs[i] = soundPool.load(context,
						drawables[i].getInt(drawables[i]), 1);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}

		// New lists on each call, so a reload replaces the previous sprites and sparks instead of
		// appending to them.
		spritesParameters = new ArrayList<SpriteParameters>();
		sparksParameters = new ArrayList<SpriteParameters>();
		sprites = new ArrayList<Bitmap>();
		sparks = new ArrayList<Bitmap>();

		// Missing keys read as false, so rain, snowfall and spark art stay unloaded until switched
		// on.
		boolean enabled_rain = prefs.getBoolean("rain_enabled", false);
		boolean enabled_snowfall = prefs.getBoolean("snowfall_enabled", false);
		boolean enabled_sparks = prefs.getBoolean("sparks_enabled", false);

		

		try {
			drawables = R.drawable.class.getFields();
			// Sprite heights are percentages of the mean screen side: 1080 by 1920 gives a coeff
			// of 1500.
			int coeff = (d_height+d_width)/2;
			for (int i = 0; i < drawables.length; i++) {
				// The sprite test comes first, so a name holding both sprite and spark goes to
				// this branch.
				if (drawables[i].getName().contains("sprite")) {
					// Skips switched-off weather and art for the other orientation: portrait skips
					// _hor and landscape skips _vert, while a square screen keeps both.
					if ((drawables[i].getName().contains("_rain") && !enabled_rain)
							|| (drawables[i].getName().contains("_snowfall") && !enabled_snowfall)
							|| (d_width<d_height && drawables[i].getName().contains("_hor"))
							|| (d_width>d_height && drawables[i].getName().contains("_vert"))) {
						continue;
					}

					int id = context.getResources().getIdentifier(
							drawables[i].getName(), "drawable",
							context.getPackageName());
					is = context.getResources().openRawResource(id);

					// A blankstub gets default parameters and is decoded at its own size, with no
					// scaling.
					if (drawables[i].getName().contains("blankstub")) {
						spritesParameters.add(new SpriteParameters());
						try {
							sprites.add(BitmapFactory.decodeResource(
									context.getResources(),
									drawables[i].getInt(drawables[i])));
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						is.close();
						continue;

					}

					SpriteParameters param = parseSpriteParameters(
							drawables[i].getName(), d_width, d_height);
					spritesParameters.add(param);

					// bounds only, fills bitmapOptions.outWidth/outHeight
					BitmapFactory.decodeStream(is, null, bitmapOptions);

					// size_px is the sprite height as a percent of coeff, and frames is the number
					// of frames laid side by side in the strip.
					int size_px = param.getSize();
					int frames = param.getFrames();

					// shrink width until it divides evenly into frames
					bitmap_si: for (int m = 0; m < 101; m++) {
						// Integer math left to right: with coeff 1500, size 20 and a 605 by 100
						// strip, the height is 300 and the width is 300*605/100 = 1815. 1815/6 is
						// 302.5, so the loop tries m = 1, 2 and 3 and stops at a width of 1812
						// with six frames of 302 pixels.
						if (isInt((double) (coeff * size_px / 100
								* bitmapOptions.outWidth / bitmapOptions.outHeight - m)
								/ frames)) {
							try {
								Bitmap tmp = BitmapFactory.decodeResource(
										context.getResources(),
										drawables[i].getInt(drawables[i]));
								// Decodes the full strip, then scales it with filtering to the
								// trimmed width and to a height of coeff*size_px/100.
								tmp = Bitmap
										.createScaledBitmap(
												tmp,
												coeff * size_px
														/ 100
														* bitmapOptions.outWidth
														/ bitmapOptions.outHeight - m,
												coeff * size_px / 100, true);
								sprites.add(tmp);

							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
							// Stops at the first fitting m, so the smallest trim is used and
							// exactly one bitmap is added.
							break bitmap_si;
						}
					}
					is.close();

				} else if (drawables[i].getName().contains("spark")) {

					// Spark drawables are loaded only when the spark preference is on.
					if (!enabled_sparks) {
						continue;
					}

					int id = context.getResources().getIdentifier(
							drawables[i].getName(), "drawable",
							context.getPackageName());
					is = context.getResources().openRawResource(id);

					SpriteParameters param = parseSpriteParameters(
							drawables[i].getName(), d_width, d_height);
					// Set after parsing, so every spark is a STAR whatever type token its name
					// holds.
					param.setType(SpriteType.STAR);
					sparksParameters.add(param);

					BitmapFactory.decodeStream(is, null, bitmapOptions);

					int size_px = param.getSize();
					int frames = param.getFrames();

					// The same width fitting as for sprites, with the results added to sparks.
					bitmap_si: for (int m = 0; m < 101; m++) {
						if (isInt((double) (coeff * size_px / 100
								* bitmapOptions.outWidth / bitmapOptions.outHeight - m)
								/ frames)) {
							try {
								Bitmap tmp = BitmapFactory.decodeResource(
										context.getResources(),
										drawables[i].getInt(drawables[i]));
								tmp = Bitmap
										.createScaledBitmap(
												tmp,
												coeff * size_px
														/ 100
														* bitmapOptions.outWidth
														/ bitmapOptions.outHeight - m,
												coeff * size_px / 100, true);
								sparks.add(tmp);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
							break bitmap_si;
						}
					}
					is.close();

				}
			}
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		// Screen aspect ratio, compared with each background's ratio so that the scaled image
		// covers the screen.
		float r1 = (float) d_width / d_height;
		float r2;
		grounds = new ArrayList<Bitmap>();

		try {
			drawables = R.drawable.class.getFields();

			for (int i = 0; i < drawables.length; i++) {

				if (!drawables[i].getName().contains("background")) {
					continue;
				}

				// Keeps backgrounds not marked for the other orientation; on a square screen both
				// tests are false, so every background is skipped.
				if (!(d_width < d_height && !drawables[i].getName().contains("_hor")
						|| d_width > d_height
						&& !drawables[i].getName().contains("_vert"))) {
					continue;
				}

				int id = context.getResources().getIdentifier(
						drawables[i].getName(), "drawable",
						context.getPackageName());
				is = context.getResources().openRawResource(id);

				// A blankstub background is decoded with default options and kept at its own size.
				if (drawables[i].getName().contains("blankstub")) {
					grounds.add(BitmapFactory.decodeStream(is, null, null));
					is.close();
					continue;
				}

				BitmapFactory.decodeStream(is, null, bitmapOptions);
				r2 = (float) bitmapOptions.outWidth / bitmapOptions.outHeight;
				// A screen wider than the image scales to screen width and lets the height
				// overflow; otherwise the height matches: a 2000 by 1000 image on a 1920 by 1080
				// screen becomes 2160 by 1080.
				if (r1 > r2) {
					grounds.add(Bitmap.createScaledBitmap(BitmapFactory
							.decodeResource(context.getResources(), id, options), d_width,
							(int) (d_width / r2), true));
				} else {
					grounds.add(Bitmap.createScaledBitmap(BitmapFactory
							.decodeResource(context.getResources(), id, options),
							(int) (d_height * r2), d_height, true));
				}
				is.close();
			}

			
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Returns the first drawable whose name contains name, scaled to cover the screen and cropped
	 * around its centre to exactly d_width by d_height, or null when nothing matches.
	 */
	public Bitmap getBitmap(Context context, String name, int d_width,
			int d_height) {
		bitmapOptions.inJustDecodeBounds = true;
		Field[] drawables = R.drawable.class.getFields();

		for (int i = 0; i < drawables.length; i++) {
			// A substring match in R.drawable field order, with no orientation filter.
			if (drawables[i].getName().contains(name)) {
				int id = context.getResources().getIdentifier(drawables[i].getName(), "drawable",
						context.getPackageName());
				is = context.getResources().openRawResource(id);

				BitmapFactory.decodeStream(is, null, bitmapOptions);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				float r1 = (float) d_width / d_height;
				float r2 = (float) bitmapOptions.outWidth
						/ bitmapOptions.outHeight;

				try {
					Bitmap crop;
					if (r1 > r2) {

						// Example: a 1000 by 2000 image on a 1080 by 1920 screen scales to 1080 by
						// 2160, and the crop starts at y = (2160-1920)/2 = 120.
						crop = Bitmap
								.createBitmap(
										Bitmap.createScaledBitmap(BitmapFactory
												.decodeResource(context
														.getResources(),
														drawables[i]
																.getInt(drawables[i])),
												d_width, (int) (d_width / r2),
												true),
										0,
										(int) (d_width / r2 - d_height) / 2,
										d_width, d_height);
					} else {

						crop = Bitmap
								.createBitmap(
										Bitmap.createScaledBitmap(BitmapFactory
												.decodeResource(context
														.getResources(),
														drawables[i]
																.getInt(drawables[i])),
												(int) (d_height * r2),
												d_height, true),
										(int) (d_height * r2 - d_width) / 2, 0,
										d_width, d_height);
					}
					return crop;

				} catch (java.lang.OutOfMemoryError e) {
					// Retries once at half the width with the same height, so the crop comes out
					// half as wide as the screen; another OutOfMemoryError in the retry is not
					// caught here.
					d_width = d_width / 2;
					r1 = (float) d_width / d_height;
					if (r1 > r2) {

						try {
							Bitmap crop;
							crop = Bitmap
									.createBitmap(
											Bitmap.createScaledBitmap(
													BitmapFactory
															.decodeResource(context
																	.getResources(),
																	drawables[i]
																			.getInt(drawables[i])),
													d_width,
													(int) (d_width / r2), true),
											0,
											(int) (d_width / r2 - d_height) / 2,
											d_width, d_height);
							return crop;
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						}
					} else {

						try {
							Bitmap crop;
							crop = Bitmap
									.createBitmap(
											Bitmap.createScaledBitmap(
													BitmapFactory
															.decodeResource(context
																	.getResources(),
																	drawables[i]
																			.getInt(drawables[i])),
													(int) (d_height * r2),
													d_height, true),
											(int) (d_height * r2 - d_width) / 2,
											0, d_width, d_height);
							return crop;
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						}

					}

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		}
		return null;

	}

	/**
	 * Returns a scaled overlay whose name contains overlayName and fits the current orientation,
	 * or null.
	 */
	public Bitmap getOverlay(Context context, String overlayName, int d_width,
			int d_height) {
		Bitmap out = null;
		// Names shorter than two characters return null without searching.
		if (overlayName.length() < 2) {
			return out;
		}
		bitmapOptions.inJustDecodeBounds = true;
		Field[] drawables = R.drawable.class.getFields();

		for (int i = 0; i < drawables.length; i++) {
			if (drawables[i].getName().contains(overlayName)) {
				// The same orientation test as for backgrounds, so a square screen matches no
				// overlay.
				if (!(d_width>d_height && !drawables[i].getName().contains(
						"_vert")
						|| d_width<d_height && !drawables[i].getName().contains(
								"_hor"))) {
					continue;
				}
				int id = context.getResources().getIdentifier(drawables[i].getName(),
						"drawable", context.getPackageName());
				is = context.getResources().openRawResource(id);

				BitmapFactory.decodeStream(is, null, bitmapOptions);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				float r  = (float) bitmapOptions.outWidth
						/ bitmapOptions.outHeight;

				try {
					// Top and bottom strips keep their aspect at screen width, so 1000 by 200
					// becomes 1080 by 216 on a 1080-wide screen; any other overlay is stretched to
					// the full screen.
					if (drawables[i].getName().contains("_bottom")
						|| drawables[i].getName().contains("_top")) {
					
					out = Bitmap.createScaledBitmap(BitmapFactory
											.decodeResource(context
													.getResources(),
													drawables[i]
															.getInt(drawables[i])),
											d_width, (int) (d_width / r),
											true);
				}else{
					out = Bitmap.createScaledBitmap(BitmapFactory
							.decodeResource(context
									.getResources(),
									drawables[i]
											.getInt(drawables[i])),
							d_width, d_height,
							true);
				}
					
					// Returns the first overlay decoded without a reflection error.
					return out;

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		}
		return out;

	}

	/**
	 * Returns the first drawable containing _fog_, scaled to screen width at its own aspect, or
	 * null if none exists; orientation is not checked.
	 */
	public Bitmap getMist(Context context, int d_width, int d_height) {
		Bitmap out = null;

		bitmapOptions.inJustDecodeBounds = true;
		Field[] drawables = R.drawable.class.getFields();

		for (int i = 0; i < drawables.length; i++) {
			if (drawables[i].getName().contains("_fog_") ) {
				
				int id = context.getResources().getIdentifier(drawables[i].getName(), "drawable", context.getPackageName());
				is = context.getResources().openRawResource(id);

				BitmapFactory.decodeStream(is, null, bitmapOptions);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				float r = (float) bitmapOptions.outWidth / bitmapOptions.outHeight;

				try {
					
					out = Bitmap.createScaledBitmap(BitmapFactory
											.decodeResource(context
													.getResources(),
													drawables[i]
															.getInt(drawables[i])),
											d_width, (int) (d_width / r),
											true);
					return out;

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		}
		return out;

	}
	
	
	/**
	 * Reads settings from underscore-separated tokens in a drawable name. fr, pr and ms take the
	 * digits before the first letter, so "6fr" gives 6 frames. A token holding "pos" gives x and y, with
	 * a leading n meaning minus, so "n20pos30" gives (-20, 30). An unparsable number throws
	 * NumberFormatException.
	 */
	private SpriteParameters parseSpriteParameters(String name, int width,
			int height) {
		SpriteParameters spriteParameters = new SpriteParameters();
		String[] parameters = name.split("_");
		for (String parameter : parameters) {
			// The endsWith tests are checked in this order, so a token ending in fr is read as
			// frames before any later test.
			if (parameter.endsWith("fr")) {
				spriteParameters.setFrames(Integer.valueOf(parameter
						.split("[a-z]")[0]));
			} else if (parameter.endsWith("pr")) {
				spriteParameters.setSize(Integer.valueOf(parameter
						.split("[a-z]")[0]));
			} else if (parameter.contains("pos")) {
				// Splits around pos, so n20pos30 gives x n20 and y 30.
				String x = parameter.split("pos")[0];
				String y = parameter.split("pos")[1];
				int x1, y1;
				if (x.startsWith("n")) {
					x1 = Integer.valueOf(x.replaceFirst("n", "-"));
				} else {
					x1 = Integer.valueOf(x);
				}
				if (y.startsWith("n")) {
					y1 = Integer.valueOf(y.replaceFirst("n", "-"));
				} else {
					y1 = Integer.valueOf(y);
				}
				spriteParameters.setPosition(new Point(x1, y1));

			} else if (parameter.equals("tr")) {
				// Only the exact token tr turns on a random trajectory.
				spriteParameters.setTrajectoryRandom(true);
			} else if (parameter.endsWith("ms")) {
				spriteParameters.setDelay(Integer.valueOf(parameter
						.split("[a-z]")[0]));
			} else if (parameter.endsWith("gr")) {
				// Any n in the token makes gravity negative, and every n is removed before the
				// digits are read.
				if (parameter.contains("n")) {
					int gr = Integer.valueOf(parameter.replace("n", "").split("[a-z]")[0]);
					if (gr == 0) {
						spriteParameters.setGravity(0);
					} else {
						// Scaled by the larger screen side: 5 on a 1920-pixel side gives
						// 1920*5/1000 = 9.6, stored as 9, or -9 with n.
						float tmpgravity = (float) ((width > height) ? width
								: height)
								* gr / 1000;
						// A nonzero setting below one pixel is raised to one: 1 on an 800-pixel
						// side gives 0.8, stored as -1 here.
						if (tmpgravity < 1) {
							spriteParameters.setGravity(-1);
						} else {
							spriteParameters.setGravity(-(int) tmpgravity);
						}
					}

				} else {
					int gr = Integer.valueOf(parameter.split("[a-z]")[0]);
					if (gr == 0) {
						spriteParameters.setGravity(0);
					} else {
						float tmpgravity = (float) ((width > height) ? width
								: height)
								* gr / 1000;
						if (tmpgravity < 1) {
							spriteParameters.setGravity(1);
						} else {
							spriteParameters.setGravity((int) tmpgravity);
						}
					}
				}
			} else if (parameter.endsWith("wd")) {
				// Wind follows the same sign and scaling rules as gravity: 3 on a 1920 side gives
				// 5.76, stored as 5.
				if (parameter.contains("n")) {
					int wd = Integer.valueOf(parameter.replace("n", "").split("[a-z]")[0]);
					if (wd == 0) {
						spriteParameters.setWind(0);
					} else {
						float tmpgravity = (float) ((width > height) ? width
								: height)
								* wd / 1000;
						if (tmpgravity < 1) {
							spriteParameters.setWind(-1);
						} else {
							spriteParameters.setWind(-(int) tmpgravity);
						}
					}

				} else {
					int wd = Integer.valueOf(parameter.split("[a-z]")[0]);
					if (wd == 0) {
						spriteParameters.setWind(0);
					} else {
						float tmpgravity = (float) ((width > height) ? width
								: height)
								* wd / 1000;
						if (tmpgravity < 1) {
							spriteParameters.setWind(1);
						} else {
							spriteParameters.setWind((int) tmpgravity);
						}
					}
				}
			} else if (parameter.equals("firefly")) {
				// Each type token overwrites the type, so the last one in the name wins.
				spriteParameters.setType(SpriteType.FIREFLY);
			} else if (parameter.equals("star")) {
				spriteParameters.setType(SpriteType.STAR);
			} else if (parameter.equals("butterfly")) {
				spriteParameters.setType(SpriteType.BUTTERFLY);
			} else if (parameter.equals("bubble")) {
				spriteParameters.setType(SpriteType.BUBBLE);
			} else if (parameter.equals("leaf")) {
				spriteParameters.setType(SpriteType.LEAF);
			}else if (parameter.equals("cloud")) {
				spriteParameters.setType(SpriteType.CLOUD);
			}else if (parameter.equals("fish")) {
				spriteParameters.setType(SpriteType.FISH);
			} else if (parameter.equals("bird")) {
				spriteParameters.setType(SpriteType.BIRD);
			} else if (parameter.equals("diamond")) {
				spriteParameters.setType(SpriteType.DIAMOND);
			} else if (parameter.equals("flower")) {
				spriteParameters.setType(SpriteType.FLOWER);
			} else if (parameter.equals("heart")) {
				spriteParameters.setType(SpriteType.HEART);
			} else if (parameter.equals("snow")) {
				spriteParameters.setType(SpriteType.SNOW);
			} else if (parameter.equals("coffee")) {
				spriteParameters.setType(SpriteType.COFFEE);
			} else if (parameter.equals("nut")) {
				spriteParameters.setType(SpriteType.NUT);
			} else if (parameter.equals("rain")) {
				spriteParameters.setType(SpriteType.RAIN);
			} else if (parameter.equals("snowfall")) {
				spriteParameters.setType(SpriteType.SNOWFALL);
			} else if (parameter.equals("pumpkin")) {
				spriteParameters.setType(SpriteType.PUMPKIN);
			} else if (parameter.equals("meteor")) {
				spriteParameters.setType(SpriteType.METEOR);
			} else if (parameter.equals("static")) {
				spriteParameters.setType(SpriteType.STATIC);
			}else if (parameter.equals("rotate")) {
				// Behaviour tokens are added through addBehavior instead of replacing the type.
				spriteParameters.addBehavior(SpriteBehavior.ROTATE);
			}else if (parameter.equals("pendulum")) {
				spriteParameters.addBehavior(SpriteBehavior.PENDULUM);
			}else if (parameter.equals("scale")) {
				spriteParameters.addBehavior(SpriteBehavior.SCALE);
			}
		}
		return spriteParameters;

	}

	/**
	 * True when in has no fractional part: 302.0 passes and 302.5 fails, since the cast truncates
	 * toward zero.
	 */
	private boolean isInt(double in) {
		int i = (int) in;
		if (in - i == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Replaces sprites, grounds and both option objects, drops the sound pool reference and
	 * requests a garbage collection; sparks, both parameter lists and soundsIDs keep their
	 * contents until the next LoadResources.
	 */
	public void clear() {
		sprites = new ArrayList<Bitmap>();
		
		grounds = new ArrayList<Bitmap>();
		options = new BitmapFactory.Options();
		bitmapOptions = new BitmapFactory.Options();
		soundPool = null;
		System.gc();
	}
	

}
