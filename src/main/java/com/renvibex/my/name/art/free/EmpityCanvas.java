/*
 * Shows a chosen background card with two draggable name labels, lets the user edit each label's
 * text, font, color and size in a popup editor, and saves or shares a snapshot of the finished
 * card. onCreate reads the "cardIndex" extra to pick the background from
 * Constant.imageGallerysimple and the preset label layout in SetPosition. onTouch then tells a
 * double tap, which opens addTextDialogBox1, from a drag, which shifts the label's margins. The
 * editor's pickers write the static Constant.textSize, Constant.textColor and Constant.typeface,
 * which AddText applies to the label on OK, while setDragIMAGE and setDraggableImgs also render
 * the text as an embossed bitmap into the DraggableImageView, tracking slots in three hash maps.
 * Saving goes ahead only after both labels' editors have been closed, as recorded in the touch and
 * touch2 flags, and it writes the bitmaplayout view as a JPEG.
 */
package com.renvibex.my.name.art.free;

import DragListener.DraggableBitmap;
import DragListener.DraggableImageView;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renvibex.my.name.art.free.helpingclasses.CustomData;
import com.renvibex.my.name.art.free.helpingclasses.HSVColorPickerDialog;
import com.renvibex.my.name.art.free.helpingclasses.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Acts as the touch listener for both name labels and the click listener for the toolbar buttons
 * and the editor's color, font and size buttons. It also applies myTypefaces in onItemClick and
 * receives permission results for the request codes declared below.
 */
public class EmpityCanvas extends Activity implements View.OnTouchListener,AdapterView.OnItemClickListener,View.OnClickListener,ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Receives this activity's onResume, onPause and onBackPressed calls, each forwarded before
     * the matching super call.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private static final String TAG = "empitycanvas";
    String text1 = "His Name";
    String text2 = "Her Name";
    /**
     * Public Pictures directory, read once when the activity object is built; saveImage appends
     * folderName to it when external storage is mounted.
     */
    private String externalStorage = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).toString();
    /**
     * Wrapped in slashes, so "externalStorage + folderName" is a directory path ending in a
     * separator; saveImage still adds its own "/" before the file name.
     */
    private String folderName = "/" + "WriteText" + "/";
    public static RelativeLayout empity;
    public static RelativeLayout rletwrite;
    public static EditText etwrite;
    RelativeLayout RelScroll;
    /**
     * The two name labels. textView is slot 0 and textView2 is slot 1 in addTextDialogBox1, and
     * onTouch handles each one with its own debounce time and flags.
     */
    private TextView textView ,textView2;
    /**
     * Display size in pixels, filled in onCreate before SetPosition runs, because its preset
     * positions are fractions of these values.
     */
    float screenWidth, screenheight;
    /**
     * etText and tvPreview point at the views of the most recently built editor dialog;
     * textWatcher and every picker callback read these fields, so they act on the newest dialog.
     */
    private EditText etText;
    private TextView tvPreview;
    /**
     * Font thumbnail strip inside the editor, reassigned for each dialog and filled by
     * setupCustomLists.
     */
    private HorizontalListView mHlvCustomList;
    Button textSize;
    private ViewGroup mRootLayout;
    boolean selectframe = true, writetext = true;
    String tempTypeFace = "ALGER.TTF";
    /**
     * Each label has its own params object, so onTouch can change one label's margins without
     * moving the other.
     */
    RelativeLayout.LayoutParams layoutParams,layoutParams2;
    private Dialog alert;
    /**
     * Maps a slot index to the value returned by dragimageview.addOverlayBitmap; a slot present
     * here is re-rendered with replaceOverlayBitmap instead of adding another overlay.
     */
    private HashMap<Integer, Integer> replaceMap = new HashMap<>();
    /**
     * Maps a text to its slot index, so rendering the same text again reuses its slot.
     */
    private HashMap<String, Integer> hashMapCounter = new HashMap<>();
    /**
     * Maps a slot index to its text, written when a label is confirmed; the font and color pickers
     * use it to find the text of the active overlay.
     */
    private HashMap<Integer, String> hashMapStrings = new HashMap<>();
    /**
     * Static, so the next free slot survives across instances of this activity in the same
     * process; setDraggableImgs advances it only for the first new text.
     */
    static int indexHashmap = 0;
    /**
     * Text most recently rendered as an overlay; while it is empty the font and color pickers only
     * show "No Text To Change".
     */
    String lastEditTextTxt = "";
    /**
     * Index into fontNames for textAsBitmap; the font grid sets it to the tapped position, and it
     * stays in effect for every later render.
     */
    private int fontIndex = 0;
    /**
     * Decoded font-grid thumbnails keyed by grid position, so scrolling the grid back does not
     * decode the same drawable again.
     */
    private HashMap<Integer, Bitmap> fontCache = new HashMap<Integer, Bitmap>();
    /**
     * Shared by setDraggableImgs, which leaves the current slot here (one past it after an add),
     * and textSizePopUp, which uses it as the preselected row.
     */
    int index = 0;
    /**
     * Counts new texts placed: at 0 and 1 setDraggableImgs assigns indexHashmap slots, and above 1
     * it takes the active overlay's slot.
     */
    int txt1 = 0;
    ImageView fontbtn;
    DraggableImageView dragimageview;
    ImageView img;
    /**
     * Overlay text color used by the font grid and the toolbar color picker; starts red, matching
     * the red used by setDragIMAGE.
     */
    private int colorCode = Color.RED;
    /**
     * Base font names; textAsBitmap loads "fonts/" + name + ".ttf" from assets. Each entry lines
     * up by position with fontImg, 17 entries each, because the tapped grid position becomes
     * fontIndex.
     */
    private String[] fontNames =new String[]{"ABEAKRG", "Abel-Regular", "Actionis", "Admiration Pains",
            "Adore You", "ALBAS", "AlexandriaFLF","Alsscrp", "Amplify_PersonalUseOnly", "Bastarda K", "Big Winks", "Block Letter",
            "Catalina", "Chafexp", "Cinderella", "GoldenEye 007","Kirnberg Alternate"};
    /**
     * Thumbnails for the font grid, in the same order as fontNames.
     */
    private int[] fontImg = new int[]{R.drawable.abeakrg, R.drawable.abel_regular, R.drawable.actionis, R.drawable.admiration_pains,
            R.drawable.adore_you, R.drawable.albas, R.drawable.alexandria,R.drawable.alsscrp,
            R.drawable.amplify_personaluseonly, R.drawable.bastardak, R.drawable.big_winks, R.drawable.block_letter,
            R.drawable.catalina, R.drawable.chafexp,R.drawable.cinderella, R.drawable.goldeneye007, R.drawable.kirnbergalternate};
    ImageView colorbtn, framesbtn;
    /**
     * Offset between the finger's raw position and the label's margins, set on ACTION_DOWN; both
     * labels share it, so a drag uses the offset from the most recent down event.
     */
    private int _xDelta;
    private int _yDelta;
    /**
     * touch and touch2 turn true when a label's editor closes through Cancel or through OK with
     * text; they enable dragging and are both needed to save. The checkpopup flags keep a double
     * tap from opening a second editor.
     */
    boolean touch=false,touch2=false, checkpopup = false,checkpopup2 = false;
    /**
     * countTypefacemenu alternates between 0 and 1 as the editor's font button shows and hides
     * RelScroll.
     */
    private int countmenutop = 0, countmenubottom = 0, countTypefacemenu = 0;
    private CustomData[] mCustomData = new CustomData[] {
            new CustomData(Color.LTGRAY, "AlexBrush Regular","AlexBrush-Regular.ttf"),
            new CustomData(Color.LTGRAY, "Allura Regular","Allura-Regular.otf"),
            new CustomData(Color.LTGRAY, "ANUDI","ANUDI.ttf"),
            new CustomData(Color.LTGRAY, "Barrio Regular","Barrio-Regular.otf"),
            new CustomData(Color.LTGRAY, "black jack","black_jack.ttf"),
            new CustomData(Color.LTGRAY, "Capture it","Capture_it.ttf"),
            new CustomData(Color.LTGRAY, "DancingScript Regular","DancingScript-Regular.otf"),
            new CustomData(Color.LTGRAY, "Daniel Black","Daniel-Black.otf"),
            new CustomData(Color.LTGRAY, "Good Dog","GoodDog.otf"),
            new CustomData(Color.LTGRAY, "GrandHotel Regular","GrandHotel-Regular.otf"),
            new CustomData(Color.LTGRAY, "GreatVibes Regular","GreatVibes-Regular.otf"),
            new CustomData(Color.LTGRAY, "KaushanScript Regular","KaushanScript-Regular.otf"),
            new CustomData(Color.LTGRAY, "LearningCurve OT","LearningCurve_OT.otf"),
            new CustomData(Color.LTGRAY, "Lobster","Lobster_1.3.otf"),
            new CustomData(Color.LTGRAY, "Pacifico.ttf","Pacifico.ttf"),
            new CustomData(Color.LTGRAY, "SEASRN","SEASRN__.ttf"),
            new CustomData(Color.LTGRAY, "Windsong","Windsong.ttf")};
    /**
     * Asset file names indexed by list position in this activity's onItemClick; positions must
     * match the list that delivers the clicks.
     */
    private String[] myTypefaces = {"AlexBrush-Regular.ttf",
            "Allura-Regular.otf",
            "ANUDI.ttf",
            "Barrio-Regular.otf",
            "black_jack.ttf",
            "Capture_it.ttf",
            "DancingScript-Regular.otf",
            "Daniel-Black.otf",
            "GoodDog.otf",
            "GrandHotel-Regular.otf",
            "GreatVibes-Regular.otf",
            "KaushanScript-Regular.otf",
            "LearningCurve_OT.otf",
            "Lobster_1.3.otf",
            "Pacifico.ttf",
            "SEASRN__.ttf",
            "Windsong.ttf"};
    private int i = 0;

    /**
     * Event time of the last tap-like ACTION_UP on the first label; an event less than 200 ms
     * later counts as the second tap. Static, so it is shared across instances.
     */
    private static long mDeBounce = 0;
    /**
     * Same role as mDeBounce, for the second label.
     */
    private static long mDeBounce2 = 0;
    /**
     * One watcher reused by every editor dialog; it copies the etText field into tvPreview, so it
     * follows whichever dialog was built last.
     */
    TextWatcher textWatcher = new TextWatcher()
    {
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count)
        {

        }
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after)
        {

        }

        public void afterTextChanged(Editable s)
        {
            tvPreview.setText(etText.getText().toString());
        }
    };
    /**
     * Pending size chosen in textSizePopUp; only the OK button copies it to Constant.textSize.
     */
    private int size = 0;
    public static Button okbtn;
    /**
     * Static interstitial loaded in onCreate and reloaded after each close, so the save button
     * finds a ready ad once loading has finished.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Request codes sent by MarshMallowPermission and matched in onRequestPermissionsResult;
     * OVERLAY_PERMISSION_REQ_CODE is only matched there.
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE=1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE=2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE=3;
    public static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE=4;
    public static final int GET_TASKS_PERMISSION_REQUEST_CODE=5;
    public static final int OVERLAY_PERMISSION_REQ_CODE=1234;
    private ImageView share, save;
    /**
     * App indexing client, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    /**
     * Typeface last loaded from assets; onCreate, AddText and the typeface pickers overwrite it.
     */
    Typeface tf;
    /**
     * Editor dialog most recently built by addTextDialogBox1; its own OK and Cancel handlers close
     * it.
     */
    private Dialog alertDialog;
    private Button dialogokbtn;
    private Button cencilbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empity_canvas);
        // Both labels start with Constant.inittypeface and Constant.inittextColor; SetPosition may
        // override color and size for the chosen card.
        tf = Typeface.createFromAsset(getAssets(), Constant.inittypeface);
        mRootLayout = findViewById(R.id.canvasview);
        textView = mRootLayout.findViewById(R.id.imageView);
        textView2 = mRootLayout.findViewById(R.id.imageView2);
        // WRAP_CONTENT RelativeLayout params let onTouch cast getLayoutParams() and move the label
        // through its margins.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // This placeholder text, compared case-insensitively in addTextDialogBox1, is shown as a
        // hint instead of as editable text.
        textView.setText("His name");
        textView.setTextColor(Constant.inittextColor);
        textView.setTypeface(tf);
        // TextView.setTextSize(float) takes scaled pixels, so 50 grows with the user's font scale.
        textView.setTextSize(50);
        textView.setOnTouchListener(this);

        layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView2.setLayoutParams(layoutParams2);
        textView2.setText("Her name");
        textView2.setTextColor(Constant.inittextColor);
        textView2.setTypeface(tf);
        textView2.setTextSize(50);
        textView2.setOnTouchListener(this);
        // The banner is created and its load requested in every case; the connectivity check only
        // decides whether its container is shown.
        LinearLayout adLayout = findViewById(R.id.adlayout1);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.adMobId));
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (isConnectingToInternet())
        {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }
        // Loaded here and again from onAdClosed, so a new ad is requested after each display.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interadMobId));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                super.onAdClosed();
            }
        });
        // Initializes the shared image loader with default settings on the application context
        // each time this activity is created.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
        ImageLoader.getInstance().init(config);
        share = findViewById(R.id.shareimgbtn);
        share.setOnClickListener(this);
        save = findViewById(R.id.saveimgbtn);
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        framesbtn = findViewById(R.id.frames);
        framesbtn.setOnClickListener(this);
        colorbtn = findViewById(R.id.colorpickerbtn);
        colorbtn.setOnClickListener(this);
        fontbtn = findViewById(R.id.fontstylebtn);
        fontbtn.setOnClickListener(this);
        // dragimageview holds the text overlays rendered by setDraggableImgs; img holds the card
        // background.
        dragimageview = findViewById(R.id.imageview);
        img = findViewById(R.id.imgbg);
        // Screen size must be read before SetPosition, which places the labels at fractions of it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenheight = displayMetrics.heightPixels;
        // With no extras, or no "cardIndex" key, card 0 is used; the value also indexes
        // Constant.imageGallerysimple, so it must lie within that array.
        int cardIndex = 0;
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            cardIndex = extra.getInt("cardIndex");
        }
        SetPosition(cardIndex);
        img.setImageResource(Constant.imageGallerysimple[cardIndex]);
        // Moves both labels to the end of their parent's child order, so they are drawn over their
        // siblings and get touches first.
        textView.bringToFront();
        textView2.bringToFront();
        client = new GoogleApiClient.Builder(EmpityCanvas.this).addApi(AppIndex.API).build();
    }
    /**
     * Builds a fresh default request for every load of the shared interstitial.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Applies the preset label layout for a card: an optional color and size, then absolute x and
     * y in pixels. Positions mix screen fractions with fixed pixel offsets, so an offset like -140
     * is not scaled by density. Example on a 1080x1920 screen, card 0: the first label sits at x
     * 360, y 128 and the second at x 360, y about 274 (1920 / 7). Unknown indices keep the
     * onCreate color, size 50 and layout position.
     */
    private void SetPosition(int cardindex) {
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch(cardindex){
            case 0: textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,  this.getApplicationContext().getResources().getDisplayMetrics());
                Log.i("pixles::",""+pixels);
                Log.i("screenWidth::","" + screenWidth + "screenheight:::" + screenheight);

                settextpositions(screenWidth / 3, screenheight / 15, screenWidth / 3, screenheight / 7);
                break;
            case 1:
                // On 1080x1920 the first label lands at (400, 480) and the second at (520, 960),
                // one below the other and slightly offset.
                settextpositions(screenWidth / 2 - 140, screenheight / 4, screenWidth / 2 - 20, screenheight / 2);
                break;
            case 2:
                settextpositions(screenWidth / 5, screenheight / 4 + 40, screenWidth / 2 + 80, screenheight / 3 + 100);
                break;
            case 3:
                settextpositions(screenWidth / 5, screenheight / 2, screenWidth / 5, screenheight / 2 + 120);
                break;
            case 4:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                // Cards that shrink the text to 35 or 40 do so before positioning; the size holds
                // until the editor's OK applies Constant.textSize.
                textView.setTextSize(35);
                textView2.setTextSize(35);
                // On 1080 wide, 1080/6 - 10 = 170 and 1080/2 + 80 = 620, so the names sit side by
                // side at half height (y 960 on 1920).
                settextpositions(screenWidth / 6 - 10, screenheight / 2, screenWidth / 2 + 80, screenheight / 2);
                break;
            case 5:
                settextpositions(screenWidth / 2 + 60, screenheight / 15, screenWidth / 2 + 60, screenheight / 4);
                break;
            case 6:
                textView.setTextSize(35);
                textView2.setTextSize(35);
                // On 1920 tall both labels sit at y 380 (480 - 100), side by side at x 236 and 620
                // on a 1080-wide screen.
                settextpositions(screenWidth / 5 + 20, screenheight / 4 - 100, screenWidth / 2 + 80, screenheight / 4 - 100);
                break;
            case 7:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                textView.setTextSize(40);
                textView2.setTextSize(40);
                settextpositions(screenWidth / 5, screenheight / 2, screenWidth / 5, screenheight / 2 + 60);
                break;
            case 8:
                settextpositions(screenWidth / 5, screenheight / 2, screenWidth / 5, screenheight / 2 + 120);
                break;
            case 9:
                // Side-by-side layout at the top: on 1080x1920 the labels start at x 120 and 560,
                // both at y 128.
                settextpositions(screenWidth / 9, screenheight / 15, screenWidth / 2 + 20, screenheight / 15);
                break;
            case 10:
                settextpositions(screenWidth / 2 + 40, screenheight / 3, screenWidth / 2 + 40, screenheight / 2);
                break;
            case 11:
                settextpositions(screenWidth / 2 + 20, screenheight / 2 + 60, screenWidth / 2 + 20, screenheight / 2 + 140);
                break;
            case 12:
                // White text for this card; cases that set no color keep Constant.inittextColor
                // from onCreate.
                textView.setTextColor(Color.WHITE);
                textView2.setTextColor(Color.WHITE);
                settextpositions(screenWidth / 2 + 40, screenheight / 3, screenWidth / 2 + 40, screenheight / 2);
                break;
            case 13:
                settextpositions(screenWidth / 2 - 70, screenheight / 2 + 40, screenWidth / 2 - 70, screenheight / 2 + 120);
                break;
            case 14:
                settextpositions(screenWidth / 2 + 60, screenheight / 15, screenWidth / 2 + 60, screenheight / 4);
                break;
            case 15:
                settextpositions(screenWidth / 5, screenheight / 3, screenWidth / 2 + 20, screenheight / 3);
                break;
            case 16:
                settextpositions(screenWidth / 6 - 20, screenheight / 2 + 40, screenWidth / 2 + 50, screenheight / 2 + 40);
                break;
            case 17:
                settextpositions(screenWidth / 2 + 30, screenheight / 15, screenWidth / 2 + 30, screenheight / 4);
                break;
            case 18:
                settextpositions(screenWidth / 5 - 20, screenheight / 2 + 100, screenWidth / 2 + 80, screenheight / 2 + 100);
                break;
            case 19:
                settextpositions(screenWidth / 3, screenheight / 15, screenWidth / 2 - 40, screenheight / 2 + 100);
                break;
            case 20:
                settextpositions(screenWidth / 2 + 30, screenheight / 15, screenWidth / 2 + 30, screenheight / 2 + 20);
                break;
            case 21:
                settextpositions(screenWidth / 2 + 20, screenheight / 5, screenWidth / 2 + 20, screenheight / 3);
                break;
            case 22:
                settextpositions(screenWidth / 2 + 20, screenheight / 2 + 60, screenWidth / 2 + 20, screenheight / 2 + 140);
                break;
            case 23:
                settextpositions(screenWidth / 5 - 40, screenheight / 2 + 140, screenWidth / 2 + 80, screenheight / 2 + 140);
                break;
            case 24:
                settextpositions(screenWidth / 5 - 40, screenheight / 5, screenWidth / 5 - 40, screenheight / 3);
                break;
            case 25:
                settextpositions(screenWidth / 5 - 40, screenheight / 5, screenWidth / 5 - 40, screenheight / 3);
                break;
            case 26:
                settextpositions(screenWidth / 9, screenheight / 15, screenWidth / 2 + 20, screenheight / 15);
                break;
            case 27:
                settextpositions(screenWidth/10,screenheight/15,screenWidth/2+20,screenheight/15);
                break;
            case 28:
                settextpositions(screenWidth/10,screenheight/15,screenWidth/2+20,screenheight/15);
                break;
            case 29:
                settextpositions(screenWidth / 2 - 70, screenheight / 2, screenWidth / 2 - 70, screenheight / 2 + 100);
                break;
            case 30:
                settextpositions(screenWidth / 2 + 30, screenheight / 15, screenWidth / 2 + 30, screenheight / 4);
                break;
            case 31:
                settextpositions(screenWidth / 2 - 70, screenheight / 2 + 10, screenWidth / 2 - 70, screenheight / 2 + 100);
                break;
            case 32:
                settextpositions(screenWidth / 2 + 30, screenheight / 15, screenWidth / 2 + 30, screenheight / 4);
                break;
            case 33:
                settextpositions(screenWidth / 3 - 20, screenheight / 3 - 10, screenWidth / 3 - 20, screenheight / 2 + 10);
                break;
            case 34:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                settextpositions(screenWidth / 8, screenheight / 2, screenWidth / 8, screenheight / 2 + 120);
                break;
            case 35:
                settextpositions(screenWidth / 2 - 70, screenheight / 2 - 30, screenWidth / 2 - 70, screenheight / 2 + 50);
                break;
            case 36:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                settextpositions(screenWidth / 5 - 40, screenheight / 3, screenWidth / 5 - 40, screenheight / 2 + 30);
                break;
            case 37:
                textView.setTextColor(Color.RED);
                textView2.setTextColor(Color.RED);
                settextpositions(screenWidth / 2 + 30, screenheight / 15, screenWidth / 2 + 30, screenheight / 4);
                break;
            case 38:
                settextpositions(screenWidth / 6 - 40, screenheight / 5 + 50, screenWidth / 6 - 40, screenheight / 3 + 50);
                break;
            case 39:
                settextpositions(screenWidth / 5 - 50, screenheight / 2 + 40, screenWidth / 2 + 30, screenheight / 2 + 40);
                break;
            case 40:
                settextpositions(screenWidth / 6 - 40, screenheight / 15, screenWidth / 6 - 40, screenheight / 5);
                break;
            case 41:
                textView.setTextColor(Color.RED);
                textView2.setTextColor(Color.RED);
                textView.setTextSize(40);
                textView2.setTextSize(40);
                settextpositions(screenWidth / 3, screenheight / 2 + 140, screenWidth / 2 + 100, screenheight / 2 + 140);
                break;
            case 42:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                settextpositions(screenWidth / 8, screenheight / 15, screenWidth / 2 + 40, screenheight / 15);
                break;
            case 43:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                settextpositions(screenWidth / 6 - 50, screenheight / 2 + 40, screenWidth / 2 + 40, screenheight / 2 + 40);
                break;
            case 44:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                textView.setTextSize(35);
                textView2.setTextSize(35);
                settextpositions(screenWidth / 5 - 10, screenheight / 2 - 20, screenWidth / 2 + 30, screenheight / 2 - 20);
                break;
            case 45:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                textView.setTextSize(35);
                textView2.setTextSize(35);
                settextpositions(screenWidth / 5 - 40,screenheight/3,screenWidth/5-40,screenheight/2-20);
                break;
            case 46:
                textView.setTextSize(35);
                textView2.setTextSize(35);
                textView.setTextColor(Color.RED);
                textView2.setTextColor(Color.RED);
                // The second label sits 40 pixels lower than the first here (height/2 + 60 against
                // height/2 + 20), not on the same line.
                settextpositions(screenWidth / 8, screenheight / 2 + 20, screenWidth / 2 + 60, screenheight / 2 + 60);
                break;
            case 47:
                settextpositions(screenWidth / 5 - 50, screenheight / 2 + 60, screenWidth / 2 + 30, screenheight / 2 + 80);
                break;
            case 48:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                settextpositions(screenWidth/2+30, screenheight / 15, screenWidth / 2 + 30, screenheight / 4);
                break;
            case 49:
                textView.setTextColor(Color.RED);
                textView2.setTextColor(Color.RED);
                textView.setTextSize(40);
                textView2.setTextSize(40);
                // On 1080x1920 the first label is at (135, 192) and the second at (560, 240).
                settextpositions(screenWidth / 8, screenheight/10, screenWidth / 2 + 20, screenheight / 8);
                break;
            case 50:
                textView.setTextColor(Color.RED);
                textView2.setTextColor(Color.RED);
                settextpositions(screenWidth / 2 + 30, screenheight / 15, screenWidth / 2 + 30, screenheight / 4);
                break;
            case 51:
                settextpositions(screenWidth / 3 - 20, screenheight / 15, screenWidth / 3 - 20, screenheight / 7);
                break;
            case 52:
                textView.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                textView.setTextSize(35);
                textView2.setTextSize(35);
                settextpositions(screenWidth / 3, screenheight / 15, screenWidth / 3, screenheight / 7);
                break;
            case 53:
                settextpositions(screenWidth / 3 - 20, screenheight / 15, screenWidth / 2 + 30, screenheight / 2 + 40);
                break;
            case 54:
                settextpositions(screenWidth/5 - 40,screenheight/5,screenWidth/5 - 40,screenheight/3);
                break;
            default:
                break;

        }
    }

    /**
     * setX and setY work through translation relative to the layout position, so onTouch's later
     * margin changes move the label on top of this offset instead of resetting it.
     */
    public void settextpositions(float x, float y, float x2, float y2) {
        textView.setX(x);
        textView.setY(y);
        textView2.setX(x2);
        textView2.setY(y2);
    }
    /**
     * Records the confirmed text under the label's slot (0 or 1) and renders it at 90 px in red
     * with the current fontNames[fontIndex]. Because lastEditTextTxt is set first,
     * setDraggableImgs sees a matching string when called from here.
     */
    private void setDragIMAGE(String text,int innerindex) {
        lastEditTextTxt = text;  // first time text
        hashMapStrings.put(innerindex, lastEditTextTxt);

        Bitmap bitmap = textAsBitmap(lastEditTextTxt, 90, Color.RED, null);
        if (bitmap != null)
            setDraggableImgs(bitmap, lastEditTextTxt);
    }
    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; returns
     * false when there is no connectivity service, no network list or no connected network.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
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
    @Override
    protected void onResume() {
        startAppAd.onResume();
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());

        client.disconnect();
    }
    @Override
    public void onClick(View v) {
        // Toolbar buttons and the editor dialog's color, font and size buttons all route here by
        // view id.
        switch(v.getId()){
            case R.id.saveimgbtn:
                // The interstitial is shown at most once while Constant.interstitialShown stays
                // set, and only if one has finished loading. Saving still goes ahead.
                if (!Constant.interstitialShown) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        Constant.interstitialShown = true;
                    }
                }
                // Saving needs both labels confirmed; the first label is checked first, so with
                // neither done only "First Write Text" appears.
                if(touch==false){
                    Toast.makeText(getApplicationContext(),"First Write Text",Toast.LENGTH_LONG).show();
                }    else if(touch2==false){
                    Toast.makeText(getApplicationContext(), " Write Second Name", Toast.LENGTH_LONG).show();
                }    else {
                    try {
                        // An IOException from saveImage is printed to the log.
                        saveImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.shareimgbtn:
                // Snapshot of the same bitmaplayout view that saveImage writes.
                Bitmap big =       Util.loadBitmapFromView(findViewById(R.id.bitmaplayout));
                Util.shareme(big,getApplicationContext());
                File file;
                // Written to the app's external cache as img.png, so each share overwrites the
                // previous file.
                File shareDir1 = getApplicationContext().getExternalCacheDir();
                file = new File(shareDir1,"img.png");
                // A failed write ends the share, so no intent points at a missing or partial
                // file.
                try {
                    FileOutputStream outStream = new FileOutputStream(file);
                    big.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                }
                catch (IOException e) {
                    break;
                }
                Intent i1=new Intent(android.content.Intent.ACTION_SEND);
                i1.setType("image/*");
                i1.putExtra(Intent.EXTRA_STREAM, Uri.parse(("file://" + file)));
                try {
                    // Any exception from starting the chooser is caught, and the share ends with
                    // no message.
                    startActivity(Intent.createChooser(i1,"Share photo"));
                } catch (Exception e) {
                }
                break;
            // Opens the background categories and finishes this activity, so the current card and
            // its edits are not kept.
            case R.id.frames:    Intent intent = new Intent(this, BackGroundCategory.class);
                startActivity(intent);
                finish();
                break;
            // colorpickerbtn recolors the rendered overlay, while colorpick, inside the editor,
            // sets the label color that OK applies.
            case R.id.colorpickerbtn:  showColorPickerDialog();
                break;
            case R.id.fontstylebtn:   fontPopup();
                break;
            case R.id.colorpick: colorpickerDialogue();
                break;
            // RelScroll belongs to the editor built by addTextDialogBox1, and this button exists
            // only in that editor; the counter toggles it between visible and invisible.
            case R.id.font: if (countTypefacemenu == 0) {
                RelScroll.setVisibility(View.VISIBLE);
                countTypefacemenu++;
            } else {
                RelScroll.setVisibility(View.INVISIBLE);
                countTypefacemenu = 0;
            }
                break;
            case R.id.size:  textSizePopUp();
                break;
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are not affected by the label moving under the finger during the
        // drag.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (view.getId()) {
            case R.id.imageView:
                // The gap is measured from the last recorded tap to this event, whatever its
                // action, so the DOWN of a second tap within 200 ms lands here. "checkpopup" stops
                // a second editor from opening while one is already showing.
                if (Math.abs(mDeBounce - event.getEventTime()) < 200)
                {
                    touch=false;
                    if (checkpopup == false) {
                        addTextDialogBox1(textView,0);
                        checkpopup = true;
                    }
                    return true;
                }
                // The start point is the event's first historical sample, or the current point
                // when there is none, in which case the under-3-pixel test below passes.
                int intCurrentY = Math.round(event.getY());
                int intCurrentX = Math.round(event.getX());
                int intStartY = (event.getHistorySize() > 0) ? Math.round(event.getHistoricalY(0)) : intCurrentY;
                int intStartX = (event.getHistorySize() > 0) ? Math.round(event.getHistoricalX(0)) : intCurrentX;
                // A tap-like UP, under 3 pixels of movement, only records its time; the next event
                // within 200 ms then counts as a double tap. Example: UP at 1000 ms and the next
                // DOWN at 1150 ms give a gap of 150 and open the editor, while a DOWN at 1250 ms
                // falls through to the drag code.
                if(event.getAction() == MotionEvent.ACTION_UP )  {
                    if (Math.abs(intCurrentX-intStartX) < 3 && Math.abs(intCurrentY-intStartY) < 3)
                    {
                        // A recorded time later than this gesture's down time means the gesture
                        // was already counted, so the time is not moved forward.
                        if(mDeBounce > event.getDownTime()) {
                            return true;
                        }
                        mDeBounce = event.getEventTime();
                        return true;
                    }
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK)  {
                    case MotionEvent.ACTION_DOWN:
                        // Until the editor has been confirmed or cancelled once, every press opens
                        // it, even without a double tap.
                        if (touch == false) {
                            addTextDialogBox1(textView,0);
                        }
                        // Example: a finger at raw X 500 with leftMargin 120 gives _xDelta 380;
                        // moving to X 560 then sets leftMargin 180, keeping the finger's offset
                        // inside the label.
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        _xDelta = X - lParams.leftMargin;
                        _yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are ignored until touch is true, so an unconfirmed label stays
                        // where SetPosition put it.
                        if (touch == true) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.leftMargin = X - _xDelta;
                            layoutParams.topMargin = Y - _yDelta;
                            layoutParams.rightMargin = -250;
                            layoutParams.bottomMargin = -250;
                            view.setLayoutParams(layoutParams);
                            Log.i("x1::y1::",""+textView.getX()+"::"+textView.getY());
                            Log.i("x2::y2::",""+textView2.getX()+"::"+textView2.getY());
                        }
                        break;
                }
                break;
            case R.id.imageView2:
                // Same double-tap, tap and drag handling as the first label, with its own
                // mDeBounce2, checkpopup2 and touch2, but the shared _xDelta and _yDelta.
                if (Math.abs(mDeBounce2 - event.getEventTime()) < 200)
                {   touch2=false;
                    if (checkpopup2 == false) {
                        addTextDialogBox1(textView2,1);
                        checkpopup2 = true;
                    }
                    return true;
                }

                int intCurrentY1 = Math.round(event.getY());
                int intCurrentX1 = Math.round(event.getX());
                int intStartY1 = (event.getHistorySize() > 0) ? Math.round(event.getHistoricalY(0)) : intCurrentY1;
                int intStartX1 = (event.getHistorySize() > 0) ? Math.round(event.getHistoricalX(0)) : intCurrentX1;
                if( event.getAction() == MotionEvent.ACTION_UP )  {
                    if (Math.abs(intCurrentX1-intStartX1) < 3 && Math.abs(intCurrentY1-intStartY1) < 3)
                    {
                        if(mDeBounce2 > event.getDownTime()) {
                            return true;
                        }
                        mDeBounce2 = event.getEventTime();
                        return true;
                    }
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        if(touch2==false){
                            addTextDialogBox1(textView2,1);}

                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        _xDelta = X - lParams.leftMargin;
                        _yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(touch2==true) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.leftMargin = X - _xDelta;
                            layoutParams.topMargin = Y - _yDelta;
                            layoutParams.rightMargin = -250;
                            layoutParams.bottomMargin = -250;
                            view.setLayoutParams(layoutParams);
                        }
                        break;
                }
                break;
        }
        // Redraws the canvas after every event; returning true keeps the rest of the gesture
        // coming to this listener.
        mRootLayout.invalidate();
        return true;
    }
    /**
     * Builds a fresh editor dialog for one label and rebinds the shared fields RelScroll, etText,
     * tvPreview, textSize and mHlvCustomList to it, so the pickers and textWatcher act on this
     * dialog. index is the label's slot: 0 for textView, 1 for textView2.
     */
    private void addTextDialogBox1(final TextView tv1,final int index) {
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.add_text_popup);
        alertDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RelScroll = alertDialog.findViewById(R.id.LayouthlvSimpleList);
        etText = alertDialog.findViewById(R.id.et_text);
        // Placeholder names become a hint, so the field starts empty; a real name is loaded into
        // the field for editing.
        if (tv1.getText().toString().equalsIgnoreCase("His name") || tv1.getText().toString().equalsIgnoreCase("Her name")) {
            etText.setHint(tv1.getText());
        } else {
            etText.setText(tv1.getText().toString());
        }
        tvPreview = alertDialog.findViewById(R.id.tv_preview_data);
        // The preview starts with the field's text; textWatcher keeps it in step as the user
        // types.
        tvPreview.setText(etText.getText().toString());
        etText.addTextChangedListener(textWatcher);
        textSize = alertDialog.findViewById(R.id.size);
       textSize.setOnClickListener(this);
        dialogokbtn = alertDialog.findViewById(R.id.okbtn);
        cencilbtn = alertDialog.findViewById(R.id.cencilbtn);
        mHlvCustomList = alertDialog.findViewById(R.id.hlvSimpleList);
        Button colorp = alertDialog.findViewById(R.id.colorpick);
        Button font = alertDialog.findViewById(R.id.font);
        colorp.setOnClickListener(this);
        font.setOnClickListener(this);
        // Must run after mHlvCustomList is found, since it sets that list's adapter.
        setupCustomLists();
        dialogokbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty text updates the label with the Constant style, renders it into the
                // overlay, and marks the label confirmed. Empty text restores the placeholder and
                // leaves the flags as they were, so a press still opens the editor while touch
                // stays false.
                if (!etText.getText().toString().equalsIgnoreCase("") && !etText.getText().toString().equalsIgnoreCase(null)) {
                    AddText(etText.getText().toString(), tv1);
                    setDragIMAGE(etText.getText().toString(), index);
                    if (index == 0) {
                        touch = true;
                        checkpopup = false;
                    }else if(index == 1){
                        touch2 = true;
                        checkpopup2 = false;
                    }
                } else {
                    if(index==0){
                        textView.setText("His name");
                    }else if(index==1){
                        textView2.setText("Her name");
                    }
                }
                alertDialog.cancel();
            }

        });
        cencilbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also marks the label confirmed, which enables its drag and meets the save
                // check even when no name was entered; both popup flags are then cleared.
                if(index==0){
                    touch = true;
                    checkpopup = false;  }else if(index==1){
                    touch2 = true;
                    checkpopup2 = false;
                }
                checkpopup = false;
                checkpopup2 = false;
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Applies the style chosen in the editor. That style lives in static Constant fields, so it
     * carries over to the other label and to later editors; Constant.typeface must name an asset
     * file.
     */
    private void AddText(String text,TextView tv) {
        tv.setTextSize(Constant.textSize);
        tv.setTextColor(Constant.textColor);
        tf = Typeface.createFromAsset(getAssets(),Constant.typeface);
        tv.setTypeface(tf);
        tv.setText(text);
    }
    /**
     * Fills the editor's thumbnail strip with 41 font previews. A tap stores the matching
     * R.array.fontArray entry in Constant.typeface at once, so the choice persists even if the
     * editor is cancelled; fontArray must list asset paths in the same order, with an entry for
     * each thumbnail.
     */
    private void setupCustomLists() {
        Integer[] value = new Integer[] {R.drawable.font_01, R.drawable.font_02, R.drawable.font_03,
                R.drawable.font_04, R.drawable.font_05, R.drawable.font_06, R.drawable.font_07, R.drawable.font_08,
                R.drawable.font_09,R.drawable.font_10,R.drawable.alger,R.drawable.arlrdbd,R.drawable.baskvill,R.drawable.bauhs93,
                R.drawable.bod_pstc,R.drawable.bradhitc,R.drawable.broadw,R.drawable.brushsci,R.drawable.centaur,R.drawable.coopbl,R.drawable.engr,R.drawable.freescpt,R.drawable.frscript,R.drawable.impact,R.drawable.itcblkad,R.drawable.itcedscr,R.drawable.anglesoctagon,R.drawable.bladeline,R.drawable.blockletter,R.drawable.breecbo,R.drawable.bulletcampus,R.drawable.cassandratwo,R.drawable.circusornate,R.drawable.corleone,R.drawable.dovelovetrial,
                R.drawable.earthkid,R.drawable.elektra,R.drawable.englishgothic,R.drawable.feathergraphy,R.drawable.magnetob,R.drawable.metalord};
        final String[] fontString = getResources().getStringArray(R.array.fontArray);
        CustomArrayAdapter2  adapter2 = new CustomArrayAdapter2(getApplicationContext(), value);
        mHlvCustomList.setAdapter(adapter2);
        mHlvCustomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Constant.typeface = fontString[position];
                tf = Typeface.createFromAsset(getAssets(),fontString[position]);
                tvPreview.setTypeface(tf);
                tvPreview.setText(etText.getText().toString());
            }
        });
    }
    /**
     * Editor color picker: the chosen color goes straight to Constant.textColor and the preview,
     * and the label takes it only when OK calls AddText.
     */
    private void colorpickerDialogue() {
        HSVColorPickerDialog cpd2 = new HSVColorPickerDialog(this, 0xff4488cc, new HSVColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void colorSelected(Integer color) {
                Constant.textColor = color;
                tvPreview.setTextColor(color);
                tvPreview.setText(etText.getText().toString());
            }
        });
        cpd2.setTitle("Pick text color");
        cpd2.show();
    }
    /**
     * Size picker for the dialog preview and for Constant.textSize.
     */
    private void textSizePopUp() {
        final CharSequence[] items = {"10", "20", "30", "40","50","60","70","80","90","100"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Text Size");
        // The preselected row comes from the "index" field, which setDraggableImgs also writes.
        // "size" starts at that row's size, so OK without a tap applies the row shown as picked.
        size=(index+1)*10;
        builder.setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                index = item;
                // Row to size: item 0 gives 10 and item 9 gives 100, matching the labels.
                size=(item+1)*10;
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AddText applies Constant.textSize to the label on the editor's OK; Cancel here
                // keeps the previous size.
                Constant.textSize = size;
                tvPreview.setTextSize(size);
                tvPreview.setText(etText.getText().toString());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Constant.typeface= myTypefaces[position];
        tf = Typeface.createFromAsset(getAssets(), myTypefaces[position]);
        tvPreview.setTypeface(tf);
        tvPreview.setText(etText.getText().toString());
    }
    /**
     * Draws one line of text into a bitmap sized to fit it. The typeface always comes from
     * fontNames[fontIndex], so fontIndex must be set before calling.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, String font) {
        // The emboss filter shades glyph edges as if lit along the y axis, with ambient 0.3,
        // specular 0.7 and a blur radius of 2.
        float[] direction = { 0, 1, 0 };
        float light = 0.3f;
        float specular = 0.7f;
        float blur = 2f;

        EmbossMaskFilter filter = new EmbossMaskFilter(direction, light, specular, blur);

        Paint paint = new Paint();
        paint.setMaskFilter(filter);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // A name with no matching file under fonts/ in assets makes createFromAsset throw, so each
        // fontNames entry must match a file there.
        Typeface faceHeader = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[fontIndex]+".ttf");
        paint.setTypeface(faceHeader);
        float baseline = -paint.ascent(); // ascent() is negative
        // The bitmap is the tight text box: width from measureText and height from ascent to
        // descent, each rounded. Example: ascent -84 and descent 22 give baseline 84 and height
        // 106. Empty text gives width 0, which createBitmap rejects, so callers must pass
        // non-empty text.
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Drawn at the baseline, so the tallest ascent touches the top edge of the bitmap.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    /**
     * Chooses the overlay slot for a rendered text, leaves it in index, and either adds the bitmap
     * as a new overlay or replaces the one already recorded for that slot. Text seen before takes
     * its slot from hashMapCounter. For new text, the first two go to indexHashmap and later ones
     * to the active overlay, if there is one.
     */
    private void setDraggableImgs(Bitmap bmp, String string) {
        DraggableBitmap stamp = new DraggableBitmap(bmp);
        if (string.equalsIgnoreCase(lastEditTextTxt)){
            // Example: the first new text finds txt1 at 0, so it gets slot 0, indexHashmap becomes
            // 1 and txt1 1; the next new text gets slot 1 and txt1 becomes 2. A third new text
            // reuses the active overlay's slot, or slot 1 when none is active.
            if (!hashMapCounter.containsKey(lastEditTextTxt)) {
                if (txt1 > 1) {
                    if (dragimageview.getActiveBitmapIndex() >= 0) {
                        indexHashmap = dragimageview.getActiveBitmapIndex();
                    }
                    index = indexHashmap;
                    hashMapCounter.put(lastEditTextTxt, indexHashmap);
                } else if (txt1 <= 1) {
                    hashMapStrings.put(indexHashmap, lastEditTextTxt);
                    index = indexHashmap;
                    hashMapCounter.put(lastEditTextTxt, indexHashmap);
                    if (txt1 == 0) {
                        indexHashmap++;
                    }
                    txt1++;
                }
            } else {
                index = hashMapCounter.get(lastEditTextTxt);
            }
            // A new slot is added and its handle stored; index then moves one past it, which
            // textSizePopUp reads as the preselected row.
            if (!replaceMap.containsKey(index)) {
                replaceMap.put(index, dragimageview.addOverlayBitmap(stamp));
                index++;
            } else {
                // A known slot is replaced in place, so restyling the same text swaps its bitmap
                // rather than stacking another.
                dragimageview.replaceOverlayBitmap(stamp, replaceMap.get(index));
            }
        }
    }
    /**
     * Shows a grid of font thumbnails for the overlay text. A tap sets fontIndex, takes the active
     * overlay's text when one is active, and re-renders it in colorCode through setDraggableImgs.
     * With no rendered text yet the dialog just closes with a message.
     */
    private void fontPopup(){
        final Dialog dialog = new Dialog(this, R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cake_popup);
        dialog.setCancelable(true);
        TextView popupHeaderTxtView = dialog.findViewById(R.id.popupHeaderTxtView);
        // A local typeface for the header only; the tf field is left unchanged.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/GoldenEye 007.ttf");
        popupHeaderTxtView.setTypeface(tf);
        popupHeaderTxtView.setText("Select Text Font");
        GridView gridView = dialog.findViewById(R.id.gridView);
        FontAdapter adapter = new FontAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!lastEditTextTxt.equalsIgnoreCase("") && !lastEditTextTxt.isEmpty() && lastEditTextTxt!=null) {
                    fontIndex = position;
                    if (dragimageview.getActiveBitmapIndex() >= 0) {
                        lastEditTextTxt = hashMapStrings.get(dragimageview.getActiveBitmapIndex());
                    }
                    Bitmap bitmap = textAsBitmap(lastEditTextTxt, 90, colorCode, null);
                    if (bitmap != null) {
                        setDraggableImgs(bitmap, lastEditTextTxt);
                    }
                    dialog.cancel();
                }
                else {
                    Toast.makeText(EmpityCanvas.this,"No Text To Change", Toast.LENGTH_LONG).show();
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }
    /**
     * Holds the child views of a recycled grid cell, stored in the cell's tag.
     */
    static class ViewHolder{
        ProgressBar progressBar;
        ImageView imageView;
    }
    /**
     * Grid adapter over fontImg. Positions line up with fontNames through fontIndex.
     */
    public class FontAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        FontAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return fontImg.length;
        }
        @Override
        public Object getItem(int position) {
            return fontImg[position];
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when none is recycled; recycled cells reuse the holder from
            // their tag and just get the new thumbnail.
            ViewHolder  holder;
            View view = convertView;
            if(view == null){
                view = inflater.inflate(R.layout.cake_adapter,parent,false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = view.findViewById(R.id.image);
                view.setTag(holder);
            }else{
                holder = (ViewHolder)view.getTag();
            }
            // cacheImageFont can return null after running out of memory, which leaves the cell
            // without an image.
            holder.imageView.setImageBitmap(cacheImageFont(position));
            return view;
        }
    }
    /**
     * Returns the thumbnail for a grid position, decoding it once at full size in ARGB_8888 and
     * caching it. The createScaledBitmap call keeps the same width and height, so it yields a
     * same-size copy.
     */
    private Bitmap cacheImageFont(Integer position) {
        Bitmap captureBitmap =null;
        try {
            if (fontCache.containsKey(position)) {
                captureBitmap = fontCache.get(position);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = 1;
                options.inPurgeable = true;
                captureBitmap = BitmapFactory.decodeResource(getResources(), fontImg[position], options);
                captureBitmap = Bitmap.createScaledBitmap(captureBitmap, captureBitmap.getWidth(), captureBitmap.getHeight(), true);
                fontCache.put(position, captureBitmap);
            }
        }catch (OutOfMemoryError e){
            fontCache.clear();
        }
        return captureBitmap;
    }
    /**
     * Toolbar color picker for the overlay. Once text has been rendered, the chosen color becomes
     * colorCode, and the active overlay's text, or else the last rendered text, is re-rendered
     * with the current font into its slot.
     */
    private void showColorPickerDialog() {

        // The picker opens at red, whatever colorCode currently holds.
        int initialColor = Color.RED;
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, initialColor, new ColorPickerDialog.OnColorSelectedListener()
        {

            @Override
            public void onColorSelected(int color)
            {
                if (lastEditTextTxt.equalsIgnoreCase("") || lastEditTextTxt.isEmpty() || lastEditTextTxt==null)
                {
                    Toast.makeText(EmpityCanvas.this, "No Text To Change", Toast.LENGTH_LONG).show();
                } else
                {
                    colorCode = color;
                    if (dragimageview.getActiveBitmapIndex() >= 0)
                    {
                        lastEditTextTxt = hashMapStrings.get(dragimageview.getActiveBitmapIndex());
                    }
                    Bitmap bitmap = textAsBitmap(lastEditTextTxt, 90, colorCode, fontNames[fontIndex]);
                    if (bitmap != null)
                    {
                        setDraggableImgs(bitmap, lastEditTextTxt);
                    } else
                    {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "No Text Entered Yet...", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        colorPickerDialog.show();
    }
    @Override
    public void onActivityResult( int requestCode, int resultCode,
                                  Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode)  {
                case SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE:
                    if(data!=null) { Integer.valueOf(data.getStringExtra("result"));    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            if (Constant.BACK_ACTION)
            {
                Constant.BACK_ACTION = false;
            } else
            {
                finish();
            }
        }

        return false;
    }
    @Override
    protected void onDestroy() {
        Constant.BACK_ACTION = false;
        super.onDestroy();
    }
    /**
     * Only a read-write mount counts; a read-only mount reports a different state, and saveImage
     * then uses internal storage.
     */
    public static boolean isSdPresent()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Writes a JPEG of the bitmaplayout view into the WriteText folder: under public Pictures when
     * external storage is mounted, otherwise under the app's files directory. File names are a
     * timestamp to the second, so two saves in the same second write the same file and the second
     * replaces the first.
     */
    private void saveImage() throws IOException {
        String _location;
        if (isSdPresent()) {
            File folder = new File(externalStorage + folderName);
            if (!folder.exists()) {
                // If the folder still does not exist after this, opening the stream below throws
                // FileNotFoundException, which shows a toast.
                folder.mkdirs();
            }
            _location = externalStorage + folderName;
        } else {
            try{
                // getFilesDir() already exists, so mkdir only has to make the one WriteText level.
                File myNewFolder = new File(getFilesDir() + folderName);
                if (!myNewFolder.exists()){
                    myNewFolder.mkdir();
                }
            }catch(Exception e){

                Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            _location = getFilesDir() + folderName;
        }

        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
        String dateNow = formatter.format(currentDate.getTime());
        File file = new File(_location + "/" + dateNow + ".9.JPEG");
        try {
            // The stream is opened before the capture, so a missing folder fails before any bitmap
            // is made.
            FileOutputStream fos = new FileOutputStream(file);
            RelativeLayout saveimag = findViewById(R.id.bitmaplayout);
            saveimag.setDrawingCacheEnabled(true);
            // createBitmap copies the drawing cache before it is disabled, because disabling the
            // cache releases the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(saveimag.getDrawingCache());
            saveimag.setDrawingCacheEnabled(false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // An IOException from closing the stream propagates to onClick; only
            // FileNotFoundException is shown below.
            fos.close();
            Toast.makeText(this, "Successfully saved", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(this, e.toString() + "Error", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // Forwards to StartAppAd before the default back handling finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }
    /**
     * Builds a VIEW action, marked completed, for this screen; onStart and onStop each build a
     * fresh one to start and end indexing.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("EmpityCanvas Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }
    /**
     * Request codes map to the constants above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {

            case OVERLAY_PERMISSION_REQ_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this,"SYSTEM_ALERT_WINDOW Permission Denied ", Toast.LENGTH_LONG).show();
                    }
                }
            case RECORD_PERMISSION_REQUEST_CODE:
                // Only the first grant result is read; an empty array, as from a cancelled
                // request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission Granted",Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();

                }
                break;

            case EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE:
                // A granted storage permission shows nothing; only a denial gets a message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();

                }
                break;
            case SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission Granted",Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();

                }
                break;
            case CAMERA_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission Granted",Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();

                }
                break;
            case GET_TASKS_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission Granted",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * Runtime-permission helper bound to one activity. Check methods report whether a permission
     * is already granted, and request methods ask for it with the request codes matched in
     * onRequestPermissionsResult above.
     */
    public class MarshMallowPermission {

        Activity activity;

        public MarshMallowPermission(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each check method maps the granted or denied result to true or false and requests
         * nothing.
         */
        public boolean checkPermissionToGetTasks()
        {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_TASKS);
            if (result == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                return false;
            }
        }

        public boolean checkPermissionForSysAlertWindow()
        {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        public boolean checkPermissionForRecord() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        public boolean checkPermissionForExternalStorage() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        public boolean checkPermissionForCamera() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        /**
         * When the system says a rationale should be shown, only a toast appears and no request is
         * made; the request is sent only otherwise.
         */
        public void requestPermissionForSysAlertWindow()
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                Toast.makeText(activity,"SYSTEM ALERT WINDOW permission needed to draw lock over other apps. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.SYSTEM_ALERT_WINDOW}, SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
            }
        }
        /**
         * Same rationale-or-request pattern as requestPermissionForSysAlertWindow, with
         * GET_TASKS_PERMISSION_REQUEST_CODE.
         */
        public void requestPermissionToGetTasks()
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_TASKS)) {
                Toast.makeText(activity, "GET TASKS permission needed to know about Tasks. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_TASKS}, GET_TASKS_PERMISSION_REQUEST_CODE);
            }
        }
        /**
         * Same rationale-or-request pattern, for audio recording with
         * RECORD_PERMISSION_REQUEST_CODE.
         */
        public void requestPermissionForRecord() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, "Microphone permission needed for recording. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
            }
        }
        /**
         * Same rationale-or-request pattern, for external storage writes with
         * EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE.
         */
        public void requestPermissionForExternalStorage() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity,"External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        }
        /**
         * Same rationale-or-request pattern, for the camera with CAMERA_PERMISSION_REQUEST_CODE.
         */
        public void requestPermissionForCamera()
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }
}
