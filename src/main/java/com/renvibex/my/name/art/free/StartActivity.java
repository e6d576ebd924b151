/*
 * Acts as the launch screen: it shows a StartApp splash, resets Constant.interstitialShown and,
 * when write-external-storage permission is already granted, creates a WriteText directory and
 * points mFileTemp at temp_img.png inside it. Without that permission it only issues the request
 * and leaves mFileTemp unset. A banner ad is loaded and its container is shown only when a network
 * is connected. The startnew button opens BackGroundCategory and the mysaved button opens
 * MainActivity through the shared intent field. Back, resume and pause events go to the StartAppAd
 * instance before the framework's own handling.
 */
package com.renvibex.my.name.art.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;

public class StartActivity extends Activity implements View.OnClickListener {

    Button startnew, more, rate, mysave;
    /**
     * Reassigned by onClick to whichever screen a button opens.
     */
    Intent intent;

    /**
     * Receives the back, resume and pause callbacks forwarded at the bottom of this class.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    String appAdd = "https://play.google.com/store/apps/details?id=com.example.stylish.name.maker";

    private ImageView border;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        StartAppAd.showSplash(this, savedInstanceState);
        setContentView(R.layout.activity_start);
        // The flag starts false each time this screen is created.
        Constant.interstitialShown = false;

        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(
                this);
        // If storage permission is missing, the request is made and the directory branch is
        // skipped, so mFileTemp stays null for this creation.
        if (!marshMallowPermission.checkPermissionForExternalStorage()) {
            marshMallowPermission.requestPermissionForExternalStorage();
        } else {
            String state = Environment.getExternalStorageState();
            // When external storage is not mounted, for example removed or unavailable, the
            // directory goes under the app's private getFilesDir instead.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/WriteText/");
                // mkdirs also creates any missing parent directories; the exists check skips the
                // call when the directory is already there.
                if (!file.exists()) {
                    file.mkdirs();
                }
                String path = Environment.getExternalStorageDirectory()
                        + "/WriteText/";
                // For example, this yields <external storage root>/WriteText/temp_img.png.
                mFileTemp = new File(path, TEMP_PHOTO_FILE_NAME);
            } else {
                File file = new File(getFilesDir() + "/WriteText/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                String path = getFilesDir() + "/WriteText/";

                mFileTemp = new File(path, TEMP_PHOTO_FILE_NAME);
            }
        }
        LinearLayout adLayout = findViewById(R.id.adlayout33);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.adMobId));
        adLayout.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder()
                .build());

        // The ad is requested regardless; connectivity only decides whether its container is
        // visible.
        if (isConnectingToInternet()) {
            adLayout.setVisibility(View.VISIBLE);

        } else {
            adLayout.setVisibility(View.GONE);

        }

        startnew = findViewById(R.id.startnew);
        startnew.setOnClickListener(this);


        mysave = findViewById(R.id.mysaved);

        mysave.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Only startnew and mysaved register this listener; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.startnew:
                intent = new Intent(this, BackGroundCategory.class);

                startActivity(intent);

                break;
            case R.id.mysaved:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Returns true on the first network reporting CONNECTED and false when the service, the list
     * or every state says otherwise, matching the check in BackGroundCategory.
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


    /**
     * Each permission request passes its own code, 1 to 7 with none repeated, so a result callback
     * can tell which request is being answered.
     */
    public static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE = 4;
    public static final int READ_CALL_LOG_PERMISSION_REQUEST_CODE = 6;
    public static final int GET_TASKS_PERMISSION_REQUEST_CODE = 5;
    public static final int OVERLAY_PERMISSION_REQ_CODE = 7;
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    File mFileTemp;
    /**
     * Joined with the WriteText directory path in onCreate to form mFileTemp.
     */
    public static String TEMP_PHOTO_FILE_NAME = "temp_img.png";

    /**
     * Inner class, so its request methods pass the enclosing StartActivity.this to ActivityCompat
     * while its checks use the stored cntxt. Each check returns true only when checkSelfPermission
     * reports PERMISSION_GRANTED. Each request first shows a long toast when
     * shouldShowRequestPermissionRationale is true, and then always makes the request with its
     * matching code.
     */
    public class MarshMallowPermission {

        Context cntxt;

        public MarshMallowPermission(Context context) {
            cntxt = context;
        }

        public boolean checkPermissionToGetTasks() {
            int result = ContextCompat.checkSelfPermission(cntxt,
                    "android.permission.GET_TASKS");
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForSysAlertWindow() {
            int result = ContextCompat.checkSelfPermission(cntxt,
                    "android.permission.SYSTEM_ALERT_WINDOW");
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForRecord() {
            int result = ContextCompat.checkSelfPermission(cntxt,
                    "android.permission.RECORD_AUDIO");
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * onCreate uses this result to choose between requesting storage access and creating the
         * WriteText directory.
         */
        public boolean checkPermissionForExternalStorage() {
            int result = ContextCompat.checkSelfPermission(cntxt,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForCamera() {
            int result = ContextCompat.checkSelfPermission(cntxt,
                    "android.permission.CAMERA");
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForREAD_CALL_LOG() {
            int result = ContextCompat.checkSelfPermission(cntxt,
                    "android.permission.READ_CALL_LOG");
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * The toast appears only when the platform says a rationale should be shown, which happens
         * after an earlier denial.
         */
        public void requestPermissionForSysAlertWindow() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    StartActivity.this, "android.permission.SYSTEM_ALERT_WINDOW")) {
                Toast.makeText(
                        cntxt,
                        "SYSTEM ALERT WINDOW permission needed to draw lock over other apps. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
            // Runs whether or not the toast appeared, using request code 4.
            ActivityCompat
                    .requestPermissions(
                            StartActivity.this,
                            new String[]{"android.permission.SYSTEM_ALERT_WINDOW"},
                            SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
        }

        public void requestPermissionToGetTasks() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    StartActivity.this, "android.permission.GET_TASKS")) {
                Toast.makeText(
                        cntxt,
                        "GET TASKS permission needed to know about Tasks. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(StartActivity.this,
                    new String[]{"android.permission.GET_TASKS"},
                    GET_TASKS_PERMISSION_REQUEST_CODE);
        }

        public void requestPermissionForRecord() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    StartActivity.this, "android.permission.RECORD_AUDIO")) {
                Toast.makeText(
                        cntxt,
                        "Microphone permission needed for recording. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(StartActivity.this,
                    new String[]{"android.permission.RECORD_AUDIO"},
                    RECORD_PERMISSION_REQUEST_CODE);
        }

        /**
         * Called from onCreate when checkPermissionForExternalStorage returns false; the request
         * carries code 2.
         */
        public void requestPermissionForExternalStorage() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    StartActivity.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(
                        cntxt,
                        "External Storage permission needed. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
            // Runs after the optional toast, so the system dialog is requested every time this
            // method is called.
            ActivityCompat
                    .requestPermissions(
                            StartActivity.this,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }

        /**
         * Follows the same pattern with the CAMERA permission and request code 3.
         */
        public void requestPermissionForCamera() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    StartActivity.this, "android.permission.CAMERA")) {
                Toast.makeText(
                        cntxt,
                        "Camera permission needed. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(StartActivity.this,
                    new String[]{"android.permission.CAMERA"},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }

        /**
         * Follows the same pattern with the READ_CALL_LOG permission and request code 6.
         */
        public void requestPermissionForREAD_CALL_LOG() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    StartActivity.this, "android.permission.READ_CALL_LOG")) {
                Toast.makeText(
                        cntxt,
                        "READ_CALL_LOG permission needed. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(StartActivity.this,
                    new String[]{"android.permission.READ_CALL_LOG"},
                    READ_CALL_LOG_PERMISSION_REQUEST_CODE);
        }

    }


    /**
     * The ad object handles the back press before super, whose default behavior finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The ad object is told about the resume before the framework's onResume runs.
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The ad object is told about the pause before the framework's onPause runs.
        startAppAd.onPause();
        super.onPause();
    }
}
