package com.misazo.wolvesvoiceslivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

/**
 * The part of the wallpaper host that Robolectric lacks: a SurfaceHolder whose lockCanvas() draws
 * on a Bitmap. No other member does anything.
 */
class BitmapHolder {

	static SurfaceHolder on(final Bitmap bitmap) {
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(bitmap) : null);
	}
}
