package com.renvibex.my.name.art.free;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

/**
 * MyApplicaion class extends MultiDexApplication to enable support of multiple .dex files
 */

public class MyApplicaion extends MultiDexApplication {

    public MyApplicaion() {
    }

    /**
     * Installs the secondary dex files here, before onCreate runs, so classes outside the primary
     * dex can load.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
