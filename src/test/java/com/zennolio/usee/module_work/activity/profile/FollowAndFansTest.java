/*
 * Tests the following and fans lists against the local server's follow store. list() waits for the
 * adapter and forces a layout pass so that rows exist as child views. The tests then tap a row to
 * open a profile, or tap its follow button, and check both the list and server.store().follows.
 * The last test follows the same user twice, once from the profile and once from a fans row that
 * is now out of date. It checks that the follow is counted once.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.userhomepage.LoggedInTestCase;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 51: my following list and my fans, with their follow buttons. */
public class FollowAndFansTest extends LoggedInTestCase {

    /**
     * Measures and lays out the list at a fixed 480×800, because RecyclerView creates its child
     * rows only during layout. Without this, getChildAt returns null.
     */
    private static RecyclerView list(android.app.Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.fans_recy);
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * A row index is used as a child index, which holds only while every row fits inside the 800
     * px layout.
     */
    private static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void followingListOpensProfileAndUnfollows() throws Exception {
        logIn("tom");
        ActivityController<MainActivity> main =
                startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), true);
        main.get().findViewById(R.id.rb_my).performClick();
        // The count view belongs to the tab's fragment, which is inflated after the tab click, so
        // the test waits for the view to exist before holding it.
        waitFor(() -> main.get().findViewById(R.id.tv_following_count) != null);
        TextView follows = main.get().findViewById(R.id.tv_following_count);
        waitFor(() -> "2".contentEquals(follows.getText()));
        main.get().findViewById(R.id.following_llt).performClick();
        FollowListActivity a = Robolectric.buildActivity(FollowListActivity.class, nextStartedActivity()).setup().get();
        RecyclerView rv = list(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Lily", name(rv, 0));

        // Tapping the second row's body opens UserPersonalInfoActivity with anchorId 1002 as an
        // extra.
        rv.getChildAt(1).performClick();
        Intent profile = nextStartedActivity();
        assertEquals(UserPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1002L, profile.getLongExtra("anchorId", 0));

        // The first row's attention_click unfollows. The row leaves the list, and the server's
        // follow set under 2001 no longer holds 1001.
        rv.getChildAt(0).findViewById(R.id.attention_click).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(!server.store().follows.get(2001).contains(1001));
        // Back on the "me" tab, the count is the one follow left.
        main.pause().resume();
        waitFor(() -> "1".contentEquals(follows.getText()));
    }

    @Test
    public void fansListFollowsBack() throws Exception {
        logIn("lily");
        FansActivity a = Robolectric.buildActivity(FansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)).setup().get();
        RecyclerView rv = list(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Tom", name(rv, 0));
        TextView button = rv.getChildAt(0).findViewById(R.id.attention);
        assertEquals(a.getString(R.string.addfollow), button.getText().toString());

        rv.getChildAt(0).findViewById(R.id.attention_click).performClick();
        // waitForRequests lets the follow request reach the server before the store is checked.
        waitForRequests();
        assertTrue(server.store().follows.get(1001).contains(2001));
        // The list is laid out again so the first row's label is read after the adapter has
        // rebound it.
        rv.layout(0, 0, 480, 800);
        assertEquals(a.getString(R.string.following),
                ((TextView) rv.getChildAt(0).findViewById(R.id.attention)).getText().toString());
    }

    /** Rule: following from the profile and again from the older fans row leaves one follow. */
    @Test
    public void followingTwiceKeepsOneFollow() throws Exception {
        logIn("lily");
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)).setup().get();
        RecyclerView rv = list(fans);
        rv.getChildAt(0).performClick();
        Intent open = nextStartedActivity();
        UserPersonalInfoActivity profile = Robolectric.buildActivity(UserPersonalInfoActivity.class, open).setup().get();
        TextView follow = profile.findViewById(R.id.tv_add_follow);
        // The profile first offers addfollow, and after the tap shows following.
        waitFor(() -> profile.getString(R.string.addfollow).contentEquals(follow.getText()));
        follow.performClick();
        waitFor(() -> profile.getString(R.string.following).contentEquals(follow.getText()));

        // Back on the fans list, Tom's row still offers to follow him.
        rv.getChildAt(0).findViewById(R.id.attention_click).performClick();
        waitFor(() -> fans.getString(R.string.following).contentEquals(
                ((TextView) rv.getChildAt(0).findViewById(R.id.attention)).getText()));

        // The follow set under 1001 still has a size of 2, and the profile reopened through
        // UserPersonalInfoTest.openProfile shows a fans count of 1, so the second follow added
        // nothing.
        assertEquals(2, server.store().follows.get(1001).size());
        UserPersonalInfoActivity again = com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoTest.openProfile(2001);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_fans_count)).getText().toString());
    }
}
