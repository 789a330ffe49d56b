/*
 * A list preference for picking a background picture: it scans the app's drawable resources by
 * reflection and lists those whose names match an orientation postfix, after a leading
 * dynamic-gallery choice stored as "-1". The constructor fills three parallel lists of image ids,
 * labels and stored values, where index i of each describes the same row. onSetInitialValue
 * rebuilds the values with the same filter, and onPrepareDialogBuilder pairs the constructor's
 * labels and ids in an image adapter.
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

public class BackListPref extends ListPreference {
    /**
     * Drawable ids per row, parallel to entries; row 0 holds 0 for the dynamic choice.
     */
    private int[] resourceIds = null;
    /**
     * Fragment that listed drawable names must contain; stays "background" unless the first loop
     * finds an orientation-tagged background.
     */
    private String postfix;
    /**
     * Labels from the constructor: the dynamic-gallery text, then one space per picture. The
     * dialog reads these even after onSetInitialValue sets other entries.
     */
    private List<String> entries = null;
    private List<String> values = null;

public BackListPref(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.BackListPref);

        final ArrayList<Integer> imageIds = new ArrayList<Integer>();
        entries = new ArrayList<String>();
        values = new ArrayList<String>();

        Field[] fields = R.drawable.class.getFields();
        postfix = "background";

        imageIds.add(0);
        entries.add(context.getResources().getString(R.string.galleryDynamic));
        values.add(String.valueOf(-1));

        /* pick the orientation postfix from the first matching background drawable */
        for (int j = 0; j < fields.length; j++) {
            // The first name in field order that has "ground" and "_hor" or "_vert" decides, so
            // only backgrounds of that one orientation are listed below.
            if (fields[j].getName().contains("_hor") && fields[j].getName().contains("ground")) {
                postfix = "_hor";
                break;
            } else if (fields[j].getName().contains("_vert") && fields[j].getName().contains("ground")) {
                postfix = "_vert";
                break;
            }
        }

        for (int j = 0; j < fields.length; j++) {
            try {
                /* exclude _top, _bottom and blankstub pictures from the list */
                if (fields[j].getName().contains(postfix) && fields[j].getName().contains("ground") &&
                        !fields[j].getName().contains("_top") && !fields[j].getName().contains("_bottom") && !fields[j].getName().contains("blankstub")) {
                    // R.drawable fields are static, so getInt ignores its argument and returns the
                    // resource id; a reflection failure skips the field through the catch.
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
     * Rebuilds the list of selectable values from the background drawables
     * before the stored value is restored.
     */
    @Override
    protected void onSetInitialValue(final boolean restore, final Object defaultValue) {
        values = new ArrayList<>();
        // Leading "-1" plus the constructor's filter keep each value at the index of its image in
        // resourceIds, given the same field order.
        values.add(String.valueOf(-1));

        final Field[] fields = R.drawable.class.getFields();

        for (int j = 0; j < fields.length; j++) {
            try {
                if (fields[j].getName().contains(postfix) && fields[j].getName().contains("ground")
                        && !fields[j].getName().contains("_top") && !fields[j].getName().contains("_bottom")
                        && !fields[j].getName().contains("blankstub")) {
                    values.add(fields[j].getName());
                }
            } catch (final Exception e) {
                /* here we can do nothing */
            }
        }
        // Names become both entries and entry values here.
        setEntries(values.toArray(new CharSequence[values.size()]));
        setEntryValues(values.toArray(new CharSequence[values.size()]));
        super.onSetInitialValue(restore, defaultValue);
    }

    @Override
    protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
        // With nothing stored the lookup uses "1", which equals neither "-1" nor any drawable
        // name, so the index is -1.
        final int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
        final ListAdapter adapter = new ImageArrayAdapter(getContext(),
                R.layout.listitem, entries.toArray(new CharSequence[entries.size()]),
                resourceIds, index);
        // The adapter is set before the superclass prepares the rest of the dialog; this
        // preference, as a dialog click listener, receives row taps.
        builder.setAdapter(adapter, this);
        super.onPrepareDialogBuilder(builder);
    }

}
