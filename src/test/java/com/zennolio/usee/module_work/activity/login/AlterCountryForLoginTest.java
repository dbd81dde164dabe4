package com.zennolio.usee.module_work.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.StartTestCase;
import com.zennolio.usee.module_work.activity.profile.AlterCountryForLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: picking the phone prefix's country from the login screen. */
public class AlterCountryForLoginTest extends StartTestCase {

    @Test
    public void chosenCountryPrefixShowsOnLogin() throws Exception {
        LoginActivity login = open(launch());
        click(login, R.id.ll_choose_contact);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertTrue(started(AlterCountryForLoginActivity.class, request.intent));
        assertEquals(4, request.requestCode);

        AlterCountryForLoginActivity countries = open(request.intent);
        ListView list = countries.findViewById(R.id.alter_country_recy);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        shadowOf(list).performItemClick(0); // the list's first country
        assertTrue(countries.isFinishing());
        assertEquals(16, shadowOf(countries).getResultCode());

        shadowOf(login).receiveResult(request.intent, 16, shadowOf(countries).getResultIntent());
        assertEquals("+852", text(login, R.id.tv_phone_prefix));
    }
}
