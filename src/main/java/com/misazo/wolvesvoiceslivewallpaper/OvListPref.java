/*
 * A list preference for picking an overlay picture: the constructor lists drawables whose names
 * contain both "overlay" and "hor_", after a "no overlay" row stored as "0", in three parallel
 * lists of image ids, labels and values. onSetInitialValue rebuilds the values with the same name
 * test, and onPrepareDialogBuilder shows the constructor's labels with their images in the dialog.
 */
package com.misazo.wolvesvoiceslivewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class OvListPref extends ListPreference {
    private int[] resourceIds = null;
    /**
     * Labels built once in the constructor: the no-overlay text, then a single space for each
     * picture.
     */
    private List<String> entries = null;
    private List<String> values = null;

public OvListPref(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.BackListPref);

        ArrayList<Integer> imageIds = new ArrayList<>();
        entries = new ArrayList<>();
        values = new ArrayList<>();

        Field[] fields = R.drawable.class.getFields();

        // Row 0 is the no-overlay choice, with no image id and stored value "0".
        imageIds.add(0);
        entries.add(context.getResources().getString(R.string.noOverlay));
        values.add(String.valueOf(0));

        for (int j = 0; j < fields.length; j++) {
            try {
                /* only horizontal overlay pictures go into the list */
                if (fields[j].getName().contains("overlay") && fields[j].getName().contains("hor_")) {
                    // The static field's value is the resource id; the argument to getInt is
                    // ignored for static fields.
                    final int resID = fields[j].getInt(j);
                    imageIds.add(resID);
                    entries.add(" ");
                    values.add(fields[j].getName());
                }
            } catch (final Exception e) {
                /* here we can do nothing */
            }
        }
        setEntries(entries.toArray(new CharSequence[entries.size()]));
        setEntryValues(values.toArray(new CharSequence[values.size()]));
        resourceIds = new int[imageIds.size()];
        for (int j = 0; j < resourceIds.length; j++) {
            resourceIds[j] = imageIds.get(j);
        }
        arr.recycle();
    }

    /**
     * Rebuilds the list of selectable values from the overlay drawables
     * before the stored value is restored.
     */
    @Override
    protected void onSetInitialValue(final boolean restore, final Object defaultValue) {
        values = new ArrayList<>();
        // The leading "0" and the same name test keep values aligned with resourceIds.
        values.add(String.valueOf(0));

        final Field[] fields = R.drawable.class.getFields();

        for (int j = 0; j < fields.length; j++) {
            try {
                if (fields[j].getName().contains("overlay") && fields[j].getName().contains("hor_")) {
                    values.add(fields[j].getName());
                }
            } catch (final Exception e) {
                /* here we can do nothing */
            }
        }
        // Names serve as both entries and values; the dialog still uses the constructor's labels.
        setEntries(values.toArray(new CharSequence[values.size()]));
        setEntryValues(values.toArray(new CharSequence[values.size()]));
        super.onSetInitialValue(restore, defaultValue);
    }

    @Override
    protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
        // The default "1" matches neither "0" nor any drawable name, so an unset preference gives
        // index -1.
        final int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
        final ListAdapter adapter = new ImageArrayAdapter(getContext(),
                R.layout.listitem, entries.toArray(new CharSequence[entries.size()]),
                resourceIds, index);
        // The adapter is set before the superclass prepares the rest of the dialog.
        builder.setAdapter(adapter, this);
        super.onPrepareDialogBuilder(builder);
    }

}
