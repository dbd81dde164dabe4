/*
 * Follows the login screen's country-picker round trip. The prefix row starts
 * AlterCountryForLoginActivity for a result, and the test drives that screen's list and letter
 * column. It then feeds the picker's result back into the login screen by hand, because
 * Robolectric does not deliver results between activities built separately. marked reads which
 * letters currently show the highlight.
 */
package com.zennolio.usee.module_work.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.StartTestCase;
import com.zennolio.usee.module_work.activity.profile.AlterCountryForLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: picking the phone prefix's country from the login screen, and its letter column. */
public class AlterCountryForLoginTest extends StartTestCase {

    @Test
    public void chosenCountryPrefixShowsOnLogin() throws Exception {
        LoginActivity login = open(launch());
        click(login, R.id.ll_choose_contact);
        // The start is only recorded, not run; request code 4 is the code the login screen must
        // later receive its result under.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertTrue(started(AlterCountryForLoginActivity.class, request.intent));
        assertEquals(4, request.requestCode);

        AlterCountryForLoginActivity countries = open(request.intent);
        ListView list = countries.findViewById(R.id.alter_country_recy);
        // The list fills after a server reply, so the test polls until the adapter holds exactly 5
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // The letter column marks only the letter tapped last, also once scrolled past it.
        RecyclerView letters = countries.findViewById(R.id.rl_char_view);
        letters.getChildAt(0).performClick();
        waitFor(() -> "A".equals(marked(letters)));
        // Thirty scrolls of 30 px move the column 900 px in all; at each step the marked text must
        // be "A" or empty (empty once the A row has left the screen) and never another letter.
        for (int i = 0; i < 30; i++) {
            letters.scrollBy(0, 30);
            assertTrue(marked(letters), marked(letters).matches("A?"));
        }
        // Clicking through the shadow fires the list's item listener for position 0, as a user tap
        // would.
        shadowOf(list).performItemClick(0); // the list's first country
        assertTrue(countries.isFinishing());
        // The picker must finish with result code 16, the code that is passed back to the login
        // screen below.
        assertEquals(16, shadowOf(countries).getResultCode());

        shadowOf(login).receiveResult(request.intent, 16, shadowOf(countries).getResultIntent());
        // +852 is the prefix of the list's first country, so the position chosen above decides
        // this value.
        assertEquals("+852", text(login, R.id.tv_phone_prefix));
    }

    /** The letters shown marked (white on the circle), joined. */
    private static String marked(RecyclerView letters) {
        // Only attached children are read, so letters scrolled off screen never show up in the
        // result.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < letters.getChildCount(); i++) {
            TextView row = letters.getChildAt(i).findViewById(R.id.tv_letter);
            // A row counts as marked only when both hold: white text and a background set, so a
            // white row without the circle is skipped.
            if (row.getCurrentTextColor() == Color.WHITE && row.getBackground() != null) {
                out.append(row.getText());
            }
        }
        return out.toString();
    }
}
