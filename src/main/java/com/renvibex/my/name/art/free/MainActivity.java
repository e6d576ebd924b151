/*
 * Lists the JPEG files of the saved-work folder once, in onCreate, and shows them in a grid of
 * square cells half the screen wide. Each cell decodes its file when the grid asks for its view.
 * decodeForCell downsamples the file so the bitmap stays near cell size, and CENTER_CROP trims it
 * to the square. The file array is fixed when the activity is created, so files saved later show
 * only in a newly created instance.
 */
package com.renvibex.my.name.art.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Saved-work screen: a grid of the JPEGs that EmpityCanvas.saveImage wrote.
 */
public class MainActivity extends Activity {

    private File[] saved;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same folder that saveImage writes to.
        File folder = EmpityCanvas.isSdPresent()
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WriteText")
                : new File(getFilesDir(), "WriteText");
        // The extension test ignores case, so "a.JPEG" is listed but "a.jpg" is not.
        saved = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".jpeg");
            }
        });
        // listFiles returns null when the folder does not exist or can't be read, as before the
        // first save. The empty array keeps getCount at 0.
        if (saved == null) {
            saved = new File[0];
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // One cell edge is half the screen width in pixels. decodeForCell also uses it as the
        // smallest size a decoded bitmap may shrink to.
        cellSize = metrics.widthPixels / 2;
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new SavedAdapter());
    }

    /**
     * Decodes a saved card at the largest power-of-two reduction that still covers the cell.
     */
    private Bitmap decodeForCell(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; it allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Halving goes on only while both halved sides still reach cellSize. For a 2000x1500 file
        // and cellSize 360: at 1 the halves are 1000x750, so it becomes 2; at 2 they are 500x375,
        // so it becomes 4; at 4, 2000/8=250 is below 360, so the file decodes at 500x375.
        while (options.outWidth / (options.inSampleSize * 2) >= cellSize
                && options.outHeight / (options.inSampleSize * 2) >= cellSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private class SavedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return saved.length;
        }

        @Override
        public Object getItem(int position) {
            return saved[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView == null ? new ImageView(MainActivity.this) : (ImageView) convertView;
            imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every getView call decodes from disk on the UI thread, also when a recycled view is
            // bound to a new position.
            imageView.setImageBitmap(decodeForCell(saved[position]));
            return imageView;
        }
    }
}
