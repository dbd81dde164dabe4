package com.zennolio.usee.module_work.activity.profile;

import android.view.View;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Tests that start from the main screen's "me" tab (tab 4, PersonalInfoFragment). */
public abstract class MyTabTestCase extends ProfileTestCase {

    /**
     * Opens the main screen as the login does once it succeeded, and taps its "me" tab. The
     * services the main screen starts on its own are taken off the started list, so a test sees
     * only what the tab started.
     */
    protected MainActivity openMyTab() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> myTab(main) != null && myTab(main).getView() != null && myTab(main).getView().isShown());
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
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
