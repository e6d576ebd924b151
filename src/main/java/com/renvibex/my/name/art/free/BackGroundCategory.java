/*
 * Shows a grid of the bundled images listed in Constant.imageGallery, one cell per entry, with a
 * banner ad in the adlayout container, and opens EmpityCanvas with the tapped position as the
 * "cardIndex" extra. onCreate measures the display and builds an ImageAdapter, and that adapter's
 * getView fetches every cell bitmap through cacheImage. cacheImage decodes a resource once, scales
 * it to half the display size and keeps it in a map keyed by position. The half-screen sizes and
 * the cache are activity fields the inner adapter reads, so onCreate sets them before the adapter
 * is attached.
 */
package com.renvibex.my.name.art.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.util.HashMap;

public class BackGroundCategory extends Activity {
	private GridView gridView;

	/**
	 * Half the display width in pixels, set in onCreate; it is both the scaling target width and
	 * the cell height passed to ImageAdapter.
	 */
	private int screenWidth;

	int screenHeight;

	/**
	 * Grows by one bitmap for each distinct position drawn and is emptied as a whole when decoding
	 * or scaling runs out of memory.
	 */
	private HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	private ImageAdapter galleryAdapter;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		setContentView(R.layout.activity_back_ground_category);
		LinearLayout adLayout=findViewById(R.id.adlayout);
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(mAdView);
		mAdView.loadAd(new AdRequest.Builder()
				.build());
		// The ad is requested either way; only the container's visibility follows connectivity,
		// checked once at creation.
		if (isConnectingToInternet()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Halving keeps decoded bitmaps smaller than the display, e.g. a 1080x1920 display gives a
		// 540x960 scaling target.
		screenWidth = metrics.widthPixels / 2;
		screenHeight = metrics.heightPixels / 2;

		Bundle exBundle = getIntent().getExtras();
		if (exBundle != null) {
			exBundle.getInt("Index");
		}
		gridView = findViewById(R.id.gridView);
		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						
						// getCount returns Constant.imageGallery.length, so position is a valid
						// index into that array.
						startActivity(new Intent(BackGroundCategory.this,EmpityCanvas.class).putExtra("cardIndex", position));
						

					}
				});
		galleryAdapter = new ImageAdapter(this, screenWidth);
		gridView.setAdapter(galleryAdapter);
	}

	/**
	 * Returns the cached bitmap for position, or decodes Constant.imageGallery[position], scales
	 * it with FIT to screenWidth by screenHeight and stores it. On OutOfMemoryError the whole map
	 * is cleared and the method returns whatever captureBitmap held when the error hit, which is
	 * null if decoding itself failed.
	 */
	private Bitmap cacheImage(Integer position) {
		Bitmap captureBitmap = null;
		try {
			if (cache.containsKey(position)) {
				captureBitmap = cache.get(position);
			} else {
				captureBitmap = BitmapFactory.decodeResource(getResources(),
						Constant.imageGallery[position], null);
				captureBitmap = Constant.createScaledBitmap(captureBitmap,
						ScalingUtilities.ScalingLogic.FIT, screenWidth,
						screenHeight);
				cache.put(position, captureBitmap);
			}
		} catch (OutOfMemoryError e) {
			cache.clear();
		}
		return captureBitmap;
	}


	/**
	 * getItem and getItemId return null and 0, so the click listener works from position alone.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater layoutInflater;
		private int width;

		public ImageAdapter(Context c) {
			context = c;
		}

		public ImageAdapter(Context c, int width) {

			context = c;
			this.width = width;
		}

		@Override
		public int getCount() {
			return Constant.imageGallery.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not used, so each call inflates a fresh galleryadapter layout and
			// adds a new ImageView to it.
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = layoutInflater.inflate(R.layout.galleryadapter, null);

			RelativeLayout layout = v.findViewById(R.id.galleryLayout);

			ImageView imageView = new ImageView(context);
			layout.addView(imageView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, width));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The cell is width pixels tall, half the screen width, and FIT_XY stretches the
			// bitmap to fill it whatever its aspect ratio.
			layout.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, width));
			imageView.setImageBitmap(cacheImage(position));

			return v;

		}
	}
	/**
	 * Returns true as soon as any reported network is in the CONNECTED state; returns false if the
	 * service or the network list is null, or if none is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {

						return true;
					}

		}
		return false;
	}

}
