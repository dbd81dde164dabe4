/*
 * Exercises the topic screens. These are the topic tiles above the feed, a topic's two pages of
 * moments, VIP gating both when opening a topic and when choosing one for a new moment, paging of
 * the topic list, and the personal mode of TopicDynamicActivity. The helpers topicRow and pages
 * wait for asynchronous loads and force layout so the tests can click children and read texts.
 * Pages are read in the fragment manager's order. The first page holds hot or own moments and the
 * second holds newest or liked ones.
 */
package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.AddDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 64 and 66: topics and a topic's moments; my moments and the ones I liked. */
public class TopicsTest extends MomentsTestCase {

    /** The topic tiles above the feed. */
    private static RecyclerView topicRow(RecyclerView feed) throws Exception {
        // The tiles are a nested RecyclerView inside the feed's first item. It holds four tiles,
        // and index 3 is the "more" tile used below.
        RecyclerView row = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.head_dynamic);
        waitFor(() -> row.getAdapter().getItemCount() == 4);
        // Lays the feed out again so the nested row's children are attached before callers click
        // them by index.
        layout(feed);
        return row;
    }

    /** The moments shown by each list page of the screen, page by page. */
    private static List<List<String>> pages(TopicDynamicActivity screen, int count) throws Exception {
        List<List<String>> out = new ArrayList<>();
        // Waits until exactly count fragments exist, so none is missed and no extra one is read.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == count);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView().findViewById(R.id.recyclerview);
            // Each page must show at least one item before it is read; a page that never fills
            // keeps this waiting.
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            layout(list);
            out.add(MomentFeedTest.contents(list));
        }
        return out;
    }

    @Test
    public void topicTileOpensTheTopicsMostLikedMoments() throws Exception {
        logIn("tom");
        RecyclerView row = topicRow(MomentFeedTest.feed(openMomentsTab()));
        row.getChildAt(0).performClick(); // "Daily life"
        Intent intent = nextStartedActivity();
        assertEquals(TopicDynamicActivity.class.getName(), intent.getComponent().getClassName());
        TopicDynamicActivity screen = Robolectric.buildActivity(TopicDynamicActivity.class, intent).setup().get();
        // Two pages: index 0 is the hot list and index 1 the newest list.
        List<List<String>> pages = pages(screen, 2);
        // hot: the topic's moments, most liked first; newest: newest first
        assertEquals("Good morning everyone!", pages.get(0).get(0));
        assertFalse(pages.get(0).contains("New photos"));
        assertEquals("First post here.", pages.get(1).get(0));
        // its post button opens the posting screen
        screen.findViewById(R.id.picker_image_preview_photos_select).performClick();
        assertEquals(AddDynamicActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipTopicStaysClosedToNonVip() throws Exception {
        logIn("tom");
        RecyclerView row = topicRow(MomentFeedTest.feed(openMomentsTab()));
        row.getChildAt(2).performClick(); // "Private moments", a VIP topic
        assertEquals(string(R.string.tips_vip_topic),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The gate shows a dialog instead of starting the topic screen, so no activity is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The shared static AppStatus.pointId is set to DYNAMICGENDERTOPICS when the gate shows.
        assertEquals(com.zennolio.usee.module_common.entity.PointIdStatus.DYNAMICGENDERTOPICS,
                com.zennolio.usee.module_common.application.AppStatus.pointId);

        // nor can it be chosen for a new moment
        row.getChildAt(3).performClick(); // "more"
        Intent more = nextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), more.getComponent().getClassName());
        // Only the target of the "more" intent is checked. A separate intent in TYPE_CHOOSE_TOPIC
        // mode then tests choosing.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra(TopicListActivity.KEY_TYPE_TOPIC, TopicListActivity.TYPE_CHOOSE_TOPIC);
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, choose).setup().get();
        RecyclerView topics = list.findViewById(R.id.recycler_view);
        // The chooser lists three topics, and index 2 is the VIP one. Picking it shows
        // tips_vip_topic_choose and leaves the screen open instead of returning a choice.
        waitFor(() -> topics.getAdapter().getItemCount() == 3);
        layout(topics);
        topics.getChildAt(2).performClick();
        assertEquals(string(R.string.tips_vip_topic_choose),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(list.isFinishing());
    }

    /** Job 64: load-more at the foot of the topic list brings the next page (20 topics a page). */
    @Test
    public void topicListLoadsItsNextPage() throws Exception {
        logIn("tom");
        // Adds 20 copies of the first topic with ids 100 to 119. The store then has 3 + 20 = 23
        // topics: 20 fill the first page and load-more brings the last 3.
        for (int i = 0; i < 20; i++) {
            JsonObject topic = server.store().topics.get(0).deepCopy();
            topic.addProperty("id", 100 + i);
            server.store().topics.add(topic);
        }
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)).setup().get();
        RecyclerView topics = list.findViewById(R.id.recycler_view);
        waitFor(() -> topics.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> topics.getAdapter().getItemCount() == 23);
    }

    @Test
    public void myMomentsAndLikedOnes() throws Exception {
        logIn("tom");
        // With an empty title the screen shows the logged-in user's own moments on the first page
        // and the moments they liked on the second.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDynamicActivity.class)
                .putExtra(TopicDynamicActivity.KEY_TITLE, "");
        TopicDynamicActivity screen = Robolectric.buildActivity(TopicDynamicActivity.class, intent).setup().get();
        List<List<String>> pages = pages(screen, 2);
        assertEquals(java.util.Collections.singletonList("First post here."), pages.get(0));
        assertEquals(java.util.Collections.singletonList("Good morning everyone!"), pages.get(1));
    }
}
