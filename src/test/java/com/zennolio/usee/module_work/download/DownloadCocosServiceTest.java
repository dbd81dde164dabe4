/*
 * Starts Splash, takes the service intent it launched, and runs DownloadCocosService on that
 * intent twice in the test. It then waits until each pack folder under Constant.FILE_PATH holds a
 * config.json, and checks that the list and animation config files exist beside them.
 */
package com.zennolio.usee.module_work.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 93: the big-gift animation packs are fetched and unpacked where the animation reads them. */
public class DownloadCocosServiceTest extends AppTestCase {

    @Test
    public void splashFetchesAndUnpacksEveryPack() throws Exception {
        Robolectric.buildActivity(Splash.class).create();
        // getNextStartedService takes the intent from Robolectric's queue of started services; it
        // is checked here and reused to build the service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadCocosService.class.getName(), started.getComponent().getClassName());

        // Splash starts it twice (onCreate and initSplash); both starts reach the one service.
        Robolectric.buildIntentService(DownloadCocosService.class, started).create().handleIntent().handleIntent();

        File rose = new File(Constant.FILE_PATH, "rose");
        File car = new File(Constant.FILE_PATH, "car");
        waitFor(() -> new File(rose, "config.json").isFile() && new File(car, "config.json").isFile());
        assertTrue(new File(Constant.FILE_PATH, "list.json").isFile());
        assertTrue(new File(Constant.FILE_PATH, "AnimationConfig.json").isFile());
    }
}
