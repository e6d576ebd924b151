/*
 * Drives StartActivity through Robolectric's setupActivity and checks what happens at launch and
 * on button clicks. If WRITE_EXTERNAL_STORAGE is not granted, launch must request it with the
 * activity's own request code and still put an AdView first in the ad layout. If it is granted
 * beforehand, no request is made and a WriteText folder must exist. Each test builds its own
 * activity.
 */
package com.renvibex.my.name.art.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launchWithoutStorageAsksForItAndShowsTheBanner() {
        // Guards that Robolectric built the manifest's application class rather than a plain
        // Application before the activity starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplicaion);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        // Holds the most recent permission request; only its first permission is checked, so extra
        // permissions in the same request would not fail the test.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(StartActivity.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        ViewGroup adLayout = activity.findViewById(R.id.adlayout33);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void launchWithStorageMakesTheWriteTextFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setupActivity so the permission check made during launch already sees it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        // Robolectric's external storage is not mounted, so the folder goes under the files dir.
        assertTrue(new File(activity.getFilesDir(), "WriteText").isDirectory());
        // Null means launch made no permission request at all.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void buttonsOpenTheGridAndTheSavedWork() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        activity.findViewById(R.id.startnew).performClick();
        // getNextStartedActivity takes started intents in order, so each click's intent is read
        // before the next click.
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackGroundCategory.class.getName(), grid.getComponent().getClassName());
        activity.findViewById(R.id.mysaved).performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), saved.getComponent().getClassName());
    }
}
