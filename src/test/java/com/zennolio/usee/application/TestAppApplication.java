package com.zennolio.usee.application;

import java.io.File;

/**
 * Robolectric loads this in place of the manifest's AppApplication (the "Test" prefix). Robolectric
 * gives the app no native-library folder, which a device always has and Fresco's SoLoader reads
 * at start-up; this gives it an empty one, then starts the app as usual.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        File libs = new File(getApplicationInfo().dataDir, "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}
