/*
 * Tests of the home tab's search and ranking buttons: each clicks a button on MainActivity, takes
 * the recorded started intent and builds the target activity from it with Robolectric, since
 * Robolectric records starts but does not launch them. Searches are sent as an Enter key press on
 * the edit box, and the results, history and recommendation lists are judged by their visibility
 * and adapter counts. The ranking test compares the URL extra with the URL the WebView's shadow
 * last loaded.
 */
package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.SearchActivity;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 31 and 32: the home tab's search and ranking buttons. */
public class SearchAndRankingTest extends LoggedInTestCase {

    /** Job 31: a name lists only matching users, is kept in the history, and a result opens the profile. */
    @Test
    public void searchListsMatchingUsersAndKeepsHistory() throws Exception {
        logIn("tom");
        MainActivity main = startMain().get();
        homePager(main);
        main.findViewById(R.id.iv_search).performClick();
        Intent open = nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is reused here and for the second visit, so both instances get the
        // same extras.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        EditText edit = search.findViewById(R.id.search_edit);
        enter(edit); // empty keyword: refused, nothing is asked
        assertEquals(search.getString(R.string.place_input_search_info), MainPromptsTest.toastText());
        // An empty keyword leaves the results list hidden as well as showing the toast.
        assertEquals(View.GONE, search.findViewById(R.id.search_anchor_list).getVisibility());

        edit.setText("li");
        enter(edit);
        RecyclerView results = search.findViewById(R.id.search_anchor_list);
        // "li" matches exactly one user in the server's data, and the keyword becomes the single
        // TextView in the history.
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter() != null
                && results.getAdapter().getItemCount() == 1);
        ViewGroup history = search.findViewById(R.id.search_history_list);
        assertEquals(1, history.getChildCount());
        assertEquals("li", ((TextView) history.getChildAt(0)).getText().toString());

        // A fixed measure and layout pass creates the row views; without it
        // findViewHolderForAdapterPosition has no holder to return.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);
        assertEquals("Lily", ((TextView) results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        tapRow(results, 0);
        Intent profile = nextStartedActivity();
        assertEquals(UserPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with Lily's id, 1001, as a long extra.
        assertEquals(1001L, profile.getLongExtra("anchorId", 0));

        // the history is kept for the next visit
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ViewGroup kept = again.findViewById(R.id.search_history_list);
        // A new activity instance still lists one entry, so the history outlives the first
        // instance.
        assertEquals(1, kept.getChildCount());
    }

    /**
     * A keyword nobody matches, even right after one that found someone, shows "nobody found" with
     * recommended anchors instead.
     */
    @Test
    public void searchWithoutMatchShowsRecommendations() throws Exception {
        logIn("tom");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("li");
        enter(edit);
        RecyclerView results = search.findViewById(R.id.search_anchor_list);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // A miss straight after a hit checks that earlier results do not stay on screen.
        edit.setText("zz");
        enter(edit);
        RecyclerView recommended = search.findViewById(R.id.rv_recommend);
        // The empty-state view and two recommended anchors must both be present before the hidden
        // results list is checked.
        waitFor(() -> search.findViewById(R.id.nodata_search).getVisibility() == View.VISIBLE
                && recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, search.findViewById(R.id.search_anchor_list).getVisibility());
    }

    /** Job 32: the ranking button opens the configured ranking page with the login key. */
    @Test
    public void rankingOpensConfiguredPage() throws Exception {
        logIn("tom");
        MainActivity main = startMain().get();
        homePager(main);
        main.findViewById(R.id.iv_rank).performClick();
        Intent open = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The expected URL is the base, the page path, the login token as key, device=Android and
        // anchorId 2001, the logged-in account's id.
        String url = base + "/web/ranking.html?key=" + AppStatus.token + "&device=Android&anchorId=2001";
        assertEquals(url, open.getStringExtra(WebViewActivity.KEY_URL));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // The WebView is searched for through the whole decor view instead of looked up by id.
        WebView web = findWebView(page.getWindow().getDecorView());
        // ManageWebView adds its own parameters (again) behind the ones GotoWebViewUtil put on
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));
    }

    /**
     * Both the down and the up event are sent, so the edit box sees a full Enter press.
     */
    private static void enter(EditText edit) {
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Depth-first over children in order; returns the first WebView found, or null when the tree
     * has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
