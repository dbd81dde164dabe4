package com.zennolio.usee.module_work.activity.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the launcher screen routes by the saved token. */
public class SplashTest extends AppTestCase {

    @Test
    public void withoutTokenOpensLogin() throws Exception {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
