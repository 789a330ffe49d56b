package com.misazo.wolvesvoiceslivewallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * Rows of the background and overlay lists: each row shows its image, or its text when the image
 * id is 0, and the row at index is checked.
 */
public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
    private int[] imageIds;
    private int index;

    public ImageArrayAdapter(Context context, int layout, CharSequence[] entries, int[] imageIds, int index) {
        super(context, layout, entries);
        this.imageIds = imageIds;
        this.index = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        // A zero id shows the row's text with no image; imageIds needs an entry for every row.
        row.setCompoundDrawablesWithIntrinsicBounds(imageIds[position], 0, 0, 0);
        // Set on every bind, since a recycled row may come in checked from another position.
        row.setChecked(position == index);
        return row;
    }
}
