/*
 * Opens another user's profile page with openProfile and checks the header, the tabs, and what
 * each tab's fragment loads. It also covers following and unfollowing, the controls hidden on
 * one's own page, the impressions list and the secrets tab. openProfile builds
 * UserPersonalInfoActivity with the "anchorId" extra and waits until tabs exist, because they
 * appear only once loading finishes. openTab clicks the parent view of a tab and polls the
 * fragment manager until the matching fragment has a view. Expected values come from the server's
 * seed data, such as user 1001's nickname, fans count, evaluations and moments.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.UserImpressionActivity;
import com.zennolio.usee.module_work.activity.secret.PersonalSecretListFragment;
import com.zennolio.usee.module_work.fragment.PersonalDataFragment;
import com.zennolio.usee.module_work.fragment.PersonalDynamicFragment;
import com.zennolio.usee.module_work.tabview.TabLayout;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;


/** Jobs 46-48: another user's profile page, following them, their impression tags. */
public class UserPersonalInfoTest extends LoggedInTestCase {

    /**
     * Public and static so other tests, such as the video tests, can open a profile the same way;
     * the uid is passed as a long under "anchorId".
     */
    public static UserPersonalInfoActivity openProfile(long uid) throws Exception {
        UserPersonalInfoActivity a = Robolectric.buildActivity(UserPersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPersonalInfoActivity.class)
                        .putExtra("anchorId", uid)).setup().get();
        // The tab layout starts empty, so returning earlier would make callers' getTabAt calls
        // fail.
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() > 0);
        return a;
    }

    private static String text(UserPersonalInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the tab and waits for the view of its fragment. */
    private static View openTab(UserPersonalInfoActivity a, int tab, Class<? extends Fragment> type) throws Exception {
        ((View) ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).getCustomView().getParent()).performClick();
        // A one-element array lets the lambda hand back the found view, since a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            // Every fragment is scanned and the last match wins; a matching fragment whose view is
            // still null is passed over until its view has been created.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Job 46: the header, the tabs of an anchor's page, the voice introduction playing, her moments. */
    @Test
    public void profileShowsUserTabsAndPlaysVoiceIntro() throws Exception {
        logIn("tom");
        UserPersonalInfoActivity a = openProfile(1001);

        assertEquals("Lily", text(a, R.id.tv_nick_name));
        // User 1001 has 2 fans in the seed data; the follow test checks the same kind of count
        // rising to 3 and falling back to 2 on user 1002.
        assertEquals("2", text(a, R.id.tv_fans_count));
        assertEquals(a.getString(R.string.is_off_line), text(a, R.id.tv_is_online_or_not)); // not on the room socket
        assertEquals("Let's have a video chat!", text(a, R.id.tv_signature));
        assertEquals("60", text(a, R.id.chat_price));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // An anchor's page has six tabs: index 0 is data, 1 moments, 2 videos, 3 albums and 4
        // secrets, as the tests here and the video tests use them.
        assertEquals(6, tabs.getTabCount());
        assertEquals(a.getString(R.string.albums), ((TextView) tabs.getTabAt(3).getCustomView()).getText().toString());
        // The data tab lists the profile rows and the evaluations
        assertEquals("(2)", ((TextView) a.findViewById(R.id.tv_like)).getText().toString());
        // The data fragment's own view is searched, so ids inside it are found even where the
        // activity holds similar lists.
        View data = openTab(a, 0, PersonalDataFragment.class);
        assertEquals("86%", ((TextView) data.findViewById(R.id.tv_rate_of_connection)).getText().toString());
        // A pull-down reloads the two evaluations instead of adding them again.
        RecyclerView evaluations = data.findViewById(R.id.rv_evaluation_list);
        waitFor(() -> evaluations.getAdapter() != null && evaluations.getAdapter().getItemCount() == 2);
        // The current adapter is kept so the refresh can be detected. The wait below passes only
        // once a new adapter is set. A count still at 2 then shows the list was replaced, not
        // appended to.
        RecyclerView.Adapter<?> first = evaluations.getAdapter();
        ((SmartRefreshLayout) data.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> evaluations.getAdapter() != first);
        assertEquals(2, evaluations.getAdapter().getItemCount());

        // Every source the media player opens now reports 8000 ms, which is 8 whole seconds, so
        // the label reads 8''.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        assertEquals("8''", text(a, R.id.tv_play_audio));
        a.findViewById(R.id.ll_audio_call_introduce).performClick();
        waitFor(() -> AudioHelper.getInstance().isPlaying());
        // The shared AudioHelper is stopped so the voice intro does not keep playing into the
        // steps or tests that follow.
        AudioHelper.getInstance().stopPlayer();
        // The moments tab lists Lily's two moments only.
        RecyclerView moments = openTab(a, 1, PersonalDynamicFragment.class).findViewById(R.id.recyclerview);
        // The moments list must settle at exactly two items, those of user 1001.
        waitFor(() -> moments.getAdapter() != null && ((BaseQuickAdapter<?, ?>) moments.getAdapter()).getData().size() == 2);
    }

    /** Job 47: the follow button follows, then unfollows, and the stand-in keeps the state. */
    @Test
    public void followThenUnfollow() throws Exception {
        logIn("jack");
        UserPersonalInfoActivity a = openProfile(1002);
        TextView follow = a.findViewById(R.id.tv_add_follow);
        assertEquals(a.getString(R.string.addfollow), follow.getText().toString());

        // The first click follows: the label turns to the following text, the fans count goes from
        // 2 to 3, and the server's follow set of user 2002 gains 1002.
        follow.performClick();
        waitFor(() -> a.getString(R.string.following).contentEquals(follow.getText()));
        assertEquals("3", text(a, R.id.tv_fans_count));
        assertTrue(server.store().follows.get(2002).contains(1002));

        // A second click on the same button unfollows, which restores the label and the count and
        // removes 1002 from the set.
        follow.performClick();
        waitFor(() -> a.getString(R.string.addfollow).contentEquals(follow.getText()));
        assertEquals("2", text(a, R.id.tv_fans_count));
        assertTrue(!server.store().follows.get(2002).contains(1002));
    }

    /** Rule: on one's own profile the follow button and the message/gift/call bar are hidden. */
    @Test
    public void ownProfileHidesFollowAndCallButtons() throws Exception {
        // The account "lily" is user 1001, so profile 1001 is her own page and 1002 is someone
        // else's in the same session.
        logIn("lily");
        UserPersonalInfoActivity own = openProfile(1001);
        assertEquals(View.GONE, own.findViewById(R.id.tv_add_follow).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.rl_person_info_bottom).getVisibility());

        UserPersonalInfoActivity other = openProfile(1002);
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_add_follow).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.rl_person_info_bottom).getVisibility());
    }

    /** Job 48: "more" on the impressions of the data tab lists all of them. */
    @Test
    public void moreImpressionsOpensTheList() throws Exception {
        logIn("tom");
        UserPersonalInfoActivity a = openProfile(1001);
        a.findViewById(R.id.rl_more_user_impression).performClick();
        // The click only starts an intent; the test builds UserImpressionActivity from that intent
        // itself.
        Intent next = nextStartedActivity();
        assertEquals(UserImpressionActivity.class.getName(), next.getComponent().getClassName());

        UserImpressionActivity list = Robolectric.buildActivity(UserImpressionActivity.class, next).setup().get();
        com.zennolio.usee.module_work.view.flow.TagFlowLayout tags = list.findViewById(R.id.id_flowlayout);
        // The seed data gives user 1001 three impression tags, each a child of the flow layout.
        assertEquals(3, tags.getChildCount());
    }

    /** Jobs 46 and 52: the secrets tab of an anchor's page lists the questions put to her. */
    @Test
    public void secretsTabListsTheAnchorsQuestions() throws Exception {
        logIn("tom");
        UserPersonalInfoActivity a = openProfile(1001);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(a.getString(R.string.little_secrets), ((TextView) tabs.getTabAt(4).getCustomView()).getText().toString());
        // The secrets list loads after the tab opens, so the expected count of 3 is awaited rather
        // than asserted.
        RecyclerView list = openTab(a, 4, PersonalSecretListFragment.class).findViewById(R.id.recyclerview);
        // The current official question, then Mia's and Tom's questions to Lily (seed secrets 3
        // and 4), not Tom's to Mia.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
    }
}
