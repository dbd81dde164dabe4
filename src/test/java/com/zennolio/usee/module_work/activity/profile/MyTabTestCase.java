package com.zennolio.usee.module_work.activity.profile;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** Tests that start from the main screen's "me" tab (tab 4, PersonalInfoFragment). */
public abstract class MyTabTestCase extends ProfileTestCase {

    /**
     * Opens the main screen as the login does once it succeeded, and taps its "me" tab. The
     * services the main screen starts on its own are taken off the started list, so a test sees
     * only what the tab started.
     */
    protected MainActivity openMyTab() throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> myTab(main) != null && myTab(main).getView() != null && myTab(main).getView().isShown());
        while (app.getNextStartedService() != null) {
            // the main screen's socket and XMPP services
        }
        return main;
    }

    protected static PersonalInfoFragment myTab(MainActivity main) {
        return (PersonalInfoFragment) main.getSupportFragmentManager().findFragmentByTag(PersonalInfoFragment.class.getName());
    }

    /** Taps a row of the "me" tab. */
    protected static void tap(MainActivity main, int id) {
        View v = myTab(main).getView().findViewById(id);
        org.junit.Assert.assertTrue("no view " + id, v != null);
        v.performClick();
    }
}
