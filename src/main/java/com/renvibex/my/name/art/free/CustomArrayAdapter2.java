package com.renvibex.my.name.art.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Shows each drawable of the list as an image; the text dialog's font strip uses it.
 */
public class CustomArrayAdapter2 extends ArrayAdapter<Integer> {

    public CustomArrayAdapter2(Context context, Integer[] drawables) {
        super(context, 0, drawables);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
