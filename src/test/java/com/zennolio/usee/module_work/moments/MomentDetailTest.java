/*
 * Tests DynamicDetailActivity against the local server: open builds the activity for a moment id
 * and waits until the header and the comments have been laid out. The tests post a comment, reply
 * by tapping a comment row before sending, check that a like survives the redraw a reply causes,
 * and check that empty text is refused. Results are read from server.store().comments, where a
 * reply lands in its parent comment's subList rather than as a new entry. layout, texts, string
 * and lastToast come from MomentsTestCase.
 */
package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 62: a moment's detail with its gift ranking and comments; commenting and replying. */
public class MomentDetailTest extends MomentsTestCase {

    private DynamicDetailActivity open(String momentId) throws Exception {
        // The moment to show is passed as the KEY_DYNAMIC_ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra(DynamicDetailActivity.KEY_DYNAMIC_ID, momentId);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // the header (moment, gift row, comment title) and the comments
        waitFor(() -> {
            // The list is laid out again on each poll so rows that arrived since have views whose
            // texts can be read.
            layout(list);
            return list.getAdapter().getItemCount() > 1 && texts(list).contains("Good morning everyone!");
        });
        return detail;
    }

    @Test
    public void detailShowsMomentGiftsAndCommentsAndTakesCommentAndReply() throws Exception {
        logIn("jack");
        DynamicDetailActivity detail = open("1");
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        List<String> shown = texts(list);
        assertTrue(shown.contains("Good morning!"));
        // The newest-comment title carries the count, "1" here and "2" once a comment is posted.
        assertTrue(shown.contains(string(R.string.text_newest_comment, "1")));
        RecyclerView gifts = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerview);
        // the gift ranking is a request of its own
        waitFor(() -> gifts.getAdapter().getItemCount() == 2); // reward entry + Jack

        // a comment
        EditText box = detail.findViewById(R.id.et_comment);
        box.setText("Nice one");
        detail.findViewById(R.id.tv_to_comment).performClick();
        // The seeded comment plus the new one makes two entries in the store.
        waitFor(() -> server.store().comments.size() == 2);
        JsonObject posted = server.store().comments.get(1);
        assertEquals("Nice one", posted.get("content").getAsString());
        // 2002 is Jack, the logged-in account.
        assertEquals(2002, posted.get("userId").getAsInt());
        // The box is cleared only once the post succeeds, so this is polled as well.
        waitFor(() -> box.getText().length() == 0);
        layout(list);
        assertTrue(texts(list).contains(string(R.string.text_newest_comment, "2")));

        // a reply to Tom's comment: tap it, write, send
        int tomsRow = -1;
        // Rows without a holder are skipped; the last matching row is kept.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains("Good morning!")) {
                tomsRow = i;
            }
        }
        // Tapping a comment row makes it the reply target for the next send.
        list.findViewHolderForAdapterPosition(tomsRow).itemView.performClick();
        box.setText("Thanks Tom");
        detail.findViewById(R.id.tv_to_comment).performClick();
        JsonObject toms = server.store().comments.get(0);
        // The reply shows up in the parent comment's subList, and its toUserId is 2001, Tom, the
        // comment's author.
        waitFor(() -> toms.has("subList") && toms.getAsJsonArray("subList").size() == 1);
        JsonObject reply = toms.getAsJsonArray("subList").get(0).getAsJsonObject();
        assertEquals("Thanks Tom", reply.get("content").getAsString());
        assertEquals(2001, reply.get("toUserId").getAsInt());
    }

    /** A liked comment stays liked, with its new count, when a reply redraws its row. */
    @Test
    public void likedCommentStaysLikedAfterReply() throws Exception {
        logIn("jack");
        DynamicDetailActivity detail = open("1");
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        int tomsRow = rowOf(list, "Good morning!");
        android.widget.CheckBox like = list.findViewHolderForAdapterPosition(tomsRow).itemView.findViewById(R.id.img_zan);
        like.performClick();
        assertTrue(like.isChecked());
        // The like label is kept so it can be compared after the reply redraws the row.
        String liked = like.getText().toString();

        list.findViewHolderForAdapterPosition(tomsRow).itemView.performClick();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("Thanks Tom");
        detail.findViewById(R.id.tv_to_comment).performClick();
        JsonObject toms = server.store().comments.get(0);
        waitFor(() -> toms.has("subList") && toms.getAsJsonArray("subList").size() == 1);
        layout(list);
        // The row is looked up again because the reply can shift positions and replace the holder.
        like = list.findViewHolderForAdapterPosition(rowOf(list, "Good morning!")).itemView.findViewById(R.id.img_zan);
        assertTrue(like.isChecked());
        assertEquals(liked, like.getText().toString());
    }

    /**
     * Returns the first adapter position whose laid-out row shows the text, or -1.
     */
    private static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void commentWithoutTextIsRefused() throws Exception {
        logIn("jack");
        DynamicDetailActivity detail = open("1");
        // With an empty box, only the toast is expected.
        detail.findViewById(R.id.tv_to_comment).performClick();
        assertEquals(string(R.string.submit_dynamic_comment_empty), lastToast());
        idleMain(); // ButterKnife takes the next click once the looper has run
        // Whitespace only reaches the stand-in, which refuses it too.
        ((EditText) detail.findViewById(R.id.et_comment)).setText("   ");
        detail.findViewById(R.id.tv_to_comment).performClick();
        waitFor(() -> "The comment is empty".equals(lastToast()));
        // Still one comment: neither the empty nor the whitespace-only attempt was stored.
        assertEquals(1, server.store().comments.size());
    }
}
