package com.zennolio.usee.module_common.application;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;

import com.zennolio.usee.module_common.entity.UserInformation;
import com.zennolio.usee.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What AppStatus saves through SPUtils when memory runs low is back after the process restarts. */
public class AppStatusTest extends AppTestCase {

    @Test
    public void savedStateSurvivesARestart() {
        AppStatus app = (AppStatus) RuntimeEnvironment.getApplication();
        AppStatus.ownUserInfo.setNickName("Tom");
        AppStatus.host = "127.0.0.1";
        AppStatus.prot = 8902;
        AppStatus.isVerify = false;
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

        // The process is killed: the statics are back at their defaults, then the app starts again.
        AppStatus.ownUserInfo = new UserInformation();
        AppStatus.host = "";
        AppStatus.prot = 0;
        AppStatus.isVerify = true;
        app.onCreate();

        assertEquals("Tom", AppStatus.ownUserInfo.getNickName());
        assertEquals("127.0.0.1", AppStatus.host);
        assertEquals(8902, AppStatus.prot);
        assertEquals(false, AppStatus.isVerify);
    }
}
