package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.fragment.DynamicFragment;
import com.zennolio.usee.module_work.fragment.FollowDynamicFragment;
import com.zennolio.usee.module_work.fragment.HotDynamicFragment;

import org.junit.Test;

import java.util.List;

/** Job 59: the moments tab shows the newest moments; a tap opens the moment. */
public class MomentFeedTest extends MomentsTestCase {

    @Test
    public void momentsTabShowsNewestFeedAndOpensDetail() throws Exception {
        logIn("tom");
        MainActivity main = openMomentsTab();
        RecyclerView list = feed(main);
        // On the 320dp screen the tab titles fit beside the Post button, none cut off.
        ViewGroup tabs = main.getSupportFragmentManager().findFragmentByTag(DynamicFragment.class.getName())
                .getView().findViewById(R.id.tb_main_video);
        assertTrue(tabs.getWidth() > 0 && tabs.getChildAt(0).getWidth() <= tabs.getWidth());

        // Newest first; the VIP-topic moment (4) is left out for a non-VIP viewer.
        List<String> shown = contents(list);
        assertEquals("First post here.", shown.get(0));
        assertTrue(shown.contains("Good morning everyone!"));
        assertFalse(shown.contains("Dance practice"));

        // The Follow page shows only the authors Tom follows (Lily and Mia).
        FollowDynamicFragment follow = null;
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(DynamicFragment.class.getName())
                .getChildFragmentManager().getFragments()) {
            if (f instanceof FollowDynamicFragment && f.getArguments().getInt(FollowDynamicFragment.KEY_TYPE) == 1) {
                follow = (FollowDynamicFragment) f;
            }
        }
        RecyclerView followed = follow.getView().findViewById(R.id.recyclerview);
        waitFor(() -> followed.getAdapter().getItemCount() > 0);
        layout(followed);
        assertTrue(contents(followed).contains("Good morning everyone!"));
        assertFalse(contents(followed).contains("First post here."));

        row(list, 0).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra(DynamicDetailActivity.KEY_DYNAMIC_ID));
    }

    /** The "newest" page of the moments tab, loaded. */
    public static RecyclerView feed(MainActivity main) throws Exception {
        waitFor(() -> hot(main) != null && hot(main).getView() != null);
        RecyclerView list = hot(main).getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        layout(list);
        return list;
    }

    /** The moment rows' texts, top to bottom (the topic header left out). */
    static List<String> contents(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null) {
                out.add(content.getText().toString());
            }
        }
        return out;
    }

    /** The moment row at data position i (after the topic header). */
    static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static HotDynamicFragment hot(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(DynamicFragment.class.getName());
        if (tab == null || !tab.isAdded()) {
            return null;
        }
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof HotDynamicFragment) {
                return (HotDynamicFragment) f;
            }
        }
        for (Fragment f : tab.getFragmentManager().getFragments()) {
            if (f instanceof HotDynamicFragment) {
                return (HotDynamicFragment) f;
            }
        }
        return null;
    }
}
