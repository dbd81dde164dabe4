/*
 * Drives the moments screens through Robolectric clicks against a local server whose store the
 * tests read back. The tests cover four cases: reporting another user's moment with a chosen
 * reason, reporting with no reason, deleting one's own moment from the feed, and deleting one's
 * own comment from the detail screen. Each test logs in first. It then reaches the operation
 * dialog through ShadowDialog.getLatestDialog and polls with waitFor until the asynchronous loads
 * and requests settle. Only then does it assert on the server store and the visible list texts.
 * The row helper finds a feed item by its exact content text.
 */
package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.activity.dynamic.ReportActivity;

import localserver.DynamicHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 65: reporting someone else's moment, deleting one's own moment and a comment. */
public class ReportAndDeleteTest extends MomentsTestCase {

    /**
     * Returns the first attached child whose tv_content text equals content exactly. It scans
     * laid-out child views, not adapter data, so only rows that are on screen can match. It
     * returns null when nothing matches, and callers chain findViewById on the result.
     */
    private static View row(RecyclerView list, String content) {
        // Layout runs first so the RecyclerView has attached children to scan; before layout
        // getChildCount can be zero.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void othersMomentIsReportedWithTheChosenReason() throws Exception {
        logIn("tom");
        RecyclerView feed = MomentFeedTest.feed(openMomentsTab());
        row(feed, "Good morning everyone!").findViewById(R.id.img_more).performClick();
        Dialog operate = ShadowDialog.getLatestDialog();
        // Ids and labels cross over here. On another user's moment the view with id tv_del_comment
        // carries the report label, while on one's own items tv_report carries the delete label.
        TextView report = operate.findViewById(R.id.tv_del_comment);
        assertEquals(string(R.string.text_dynamic_report), report.getText().toString());
        report.performClick();

        // The click only records a start intent. The test checks its target and then builds
        // ReportActivity itself from that same intent, so the moment id extra carries over.
        Intent intent = nextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.recyclerview);
        // Four reasons come from the server, and position 1 is the one the store later records as
        // "Harassment".
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        layout(reasons);
        reasons.getChildAt(1).performClick();
        // Runs the work the selection click posted, so the chosen reason is set before submit is
        // pressed.
        idleMain();
        screen.findViewById(R.id.btn_report).performClick();
        // The screen finishes once the report request returns, so its finishing means the store
        // already holds the report.
        waitFor(screen::isFinishing);
        JsonObject sent = DynamicHandlers.state(server.store()).reports.get(0);
        assertEquals(1, sent.get("momentId").getAsInt());
        assertEquals("Harassment", sent.get("content").getAsString());
        assertEquals(string(R.string.tips_dynamic_report_success), lastToast());
    }

    /** Rule: a report sent with no reason chosen is kept, with its empty reason. */
    @Test
    public void reportWithNoReasonIsKept() throws Exception {
        logIn("tom");
        // Opens the report screen directly with moment id 1 as an int extra, with no reason ever
        // clicked.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                        .putExtra(ReportActivity.KEY_DYNAMIC_ID, 1)).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.recyclerview);
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.btn_report).performClick();
        waitFor(screen::isFinishing);
        JsonObject sent = DynamicHandlers.state(server.store()).reports.get(0);
        assertEquals(1, sent.get("momentId").getAsInt());
        assertEquals("", sent.get("content").getAsString());
        assertEquals(string(R.string.tips_dynamic_report_success), lastToast());
    }

    @Test
    public void ownMomentIsDeletedFromFeedAndServer() throws Exception {
        logIn("tom");
        RecyclerView feed = MomentFeedTest.feed(openMomentsTab());
        row(feed, "First post here.").findViewById(R.id.img_more).performClick();
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_report);
        assertEquals(string(R.string.text_dynamic_del_comment), delete.getText().toString());
        delete.performClick();
        // Deletion marks the store entry at index 4 with "_removed" rather than dropping it. The
        // loop below then checks that no adapter item keeps id 5, the moment behind that entry.
        waitFor(() -> server.store().dynamics.get(4).has("_removed"));
        for (Object o : ((com.zennolio.usee.module_work.adapter.HotDynamicAdapter) feed.getAdapter()).getData()) {
            assertFalse(((com.zennolio.usee.module_work.entity.DynamicBean) o).getId() == 5);
        }
    }

    @Test
    public void ownCommentIsDeletedFromDetail() throws Exception {
        logIn("tom");
        // The detail screen takes the moment id as the String "1", unlike the int extra the report
        // screen takes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra(DynamicDetailActivity.KEY_DYNAMIC_ID, "1");
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // Each poll lays the list out again so texts sees current rows. Position 0 holds the
        // moment itself, so more than one item means at least one comment has loaded.
        waitFor(() -> {
            layout(list);
            return list.getAdapter().getItemCount() > 1 && texts(list).contains("Good morning everyone!");
        });
        RecyclerView.ViewHolder comment = list.findViewHolderForAdapterPosition(1);
        assertTrue(texts(comment.itemView).contains("Good morning!"));
        // A long press on a comment opens the same operation dialog, with delete again on
        // tv_report.
        comment.itemView.performLongClick();
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_report);
        assertEquals(string(R.string.text_dynamic_del_comment), delete.getText().toString());
        delete.performClick();
        // Passes only when both the server's comment list is empty and the comment text has left
        // the laid-out list.
        waitFor(() -> {
            layout(list);
            return server.store().comments.isEmpty() && !texts(list).contains("Good morning!");
        });
    }
}
