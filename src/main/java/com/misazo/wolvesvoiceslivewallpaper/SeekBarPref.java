package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A sprite's first frame beside a seek bar; the bar's value is the number of such sprites the
 * wallpaper draws, persisted as an int under the key.
 */
public class SeekBarPref extends Preference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Value and maximum of a bar given no other through setDefaultValue and setMaxValue; the
	 * wallpaper reads an unset bar with the same default.
	 */
	public static final int DEFAULT_VALUE = 10;
	private Bitmap bitmap;
	private int maxValue = 30;
	private int value = DEFAULT_VALUE;

	public SeekBarPref(Context context, Bitmap bitmap, int number) {
		super(context);
		this.bitmap = bitmap;
		// The order places the bar among the screen's preferences.
		setOrder(number);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// A restore falls back to the current value. Otherwise the default must be an Integer,
		// since a null one fails on unboxing.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(new ImageView(getContext()));
		// Zero width with weight 1 gives the bar the row's width left over by the image.
		layout.addView(new SeekBar(getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return layout;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		((ImageView) ((ViewGroup) view).getChildAt(0)).setImageBitmap(bitmap);
		SeekBar seekBar = (SeekBar) ((ViewGroup) view).getChildAt(1);
		// Detached so that setting the bound value isn't persisted as a user change.
		seekBar.setOnSeekBarChangeListener(null);
		seekBar.setMax(maxValue);
		seekBar.setProgress(value);
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		value = progress;
		// Every change is stored at once, including one set in code while the listener is
		// attached.
		persistInt(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
