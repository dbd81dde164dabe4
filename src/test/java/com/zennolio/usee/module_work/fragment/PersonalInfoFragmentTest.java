/*
 * Exercises the "me" tab of MainActivity under different logged-in accounts. Each test opens the
 * tab through openMyTab and reads its views from the fragment root, which root fetches anew each
 * time. The accounts see different things: one sees a recharge price and a list of two visitors,
 * the anchor account sees call prices with the VIP and visitor rows hidden, and the VIP account
 * shows the vip drawable. One test taps a visitor, confirms the dialog and posts a socket reply
 * through EventBus to reach the recharge dialog. AppStatus fields are process-wide statics, so the
 * test that sets isFilterRobot restores it in finally.
 */
package com.zennolio.usee.module_work.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.profile.MyTabTestCase;

import org.junit.Test;

/** Jobs 67-68: the main screen's "me" tab shows my summary and my visitors. */
public class PersonalInfoFragmentTest extends MyTabTestCase {

    /**
     * Looks the fragment view up on every call instead of caching it, because openMyTab can
     * produce a new activity and fragment.
     */
    private static View root(MainActivity main) {
        return myTab(main).getView();
    }

    @Test
    public void showsMySummaryAndVisitors() throws Exception {
        logIn("tom");
        MainActivity main = openMyTab();
        // The nickname is filled in from a request, so the test waits for it before reading the
        // other fields.
        waitFor(() -> "Tom".equals(((TextView) root(main).findViewById(R.id.tv_nick_name)).getText().toString()));
        View v = root(main);
        assertEquals("100", ((TextView) v.findViewById(R.id.recharge_price)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_visitor_record).getVisibility());
        android.support.v7.widget.RecyclerView rv = v.findViewById(R.id.rv_visitor_record);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void tappingAVisitorCallsThemOverTheSocket() throws Exception {
        logIn("tom");
        MainActivity main = openMyTab();
        android.support.v7.widget.RecyclerView rv = root(main).findViewById(R.id.rv_visitor_record);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Measuring with specs of 0 (UNSPECIFIED) and then laying out at a fixed 1000x300 makes
        // the RecyclerView bind its rows, so a view holder exists for position 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 300);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sd_visitor_record).performClick();
        // On mobile data the app asks first; confirming places the call (fromWhere 6), which
        // starts the socket service when it is not connected yet.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The yes button comes from the common module's resources, hence the other R class.
        confirm.findViewById(com.zennolio.usee.module_common.R.id.yes).performClick();
        Intent service = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.zennolio.usee.module_work.socket.SocketService.class.getName(), service.getComponent().getClassName());
        // pointId is a static set along the call path; COINVISITOR shows the call was placed from
        // the visitor list.
        assertEquals(com.zennolio.usee.module_common.entity.PointIdStatus.COINVISITOR, com.zennolio.usee.module_common.application.AppStatus.pointId);

        // With too few coins the socket answers the dial 3102, and the tab offers recharge.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.zennolio.usee.module_work.Event.WhereVideoDialResp(
                com.zennolio.usee.module_common.OTOMsgProto.VideoDialResp.newBuilder().setErr(
                        com.zennolio.usee.module_common.OTOMsgProto.PlainMsg.newBuilder().setCode(3102)).build(), 6));
        // The reply carries the same fromWhere 6 as the call placed above, and after it the latest
        // dialog must be the recharge offer.
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zennolio.usee.module_work.dialog.GoToChargeDialog);
    }

    @Test
    public void anchorSeesPricesInsteadOfWalletRows() throws Exception {
        logIn("lily");
        MainActivity main = openMyTab();
        waitFor(() -> "Lily".equals(((TextView) root(main).findViewById(R.id.tv_nick_name)).getText().toString()));
        View v = root(main);
        assertEquals(View.VISIBLE, v.findViewById(R.id.anthor_info_llt).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rl_vip_privileges).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rl_visitor_record).getVisibility());
        assertEquals("30" + main.getString(R.string.coins_min), ((TextView) v.findViewById(R.id.voice_chat_price)).getText().toString());
    }

    @Test
    public void vipBadgeAndTheRobotFilterHidingPaidRows() throws Exception {
        logIn("jack");
        MainActivity main = openMyTab();
        waitFor(() -> "Jack".equals(((TextView) root(main).findViewById(R.id.tv_nick_name)).getText().toString()));
        android.widget.ImageView badge = root(main).findViewById(R.id.iv_vip);
        assertEquals(R.drawable.vip, org.robolectric.Shadows.shadowOf(badge.getBackground()).getCreatedFromResId());

        // The static is set before a second openMyTab so the new screen sees it when it is built.
        // The finally block restores false even if an assertion fails, so later tests start from
        // the default.
        com.zennolio.usee.module_common.application.AppStatus.isFilterRobot = true;
        try {
            MainActivity filtered = openMyTab();
            waitFor(() -> "Jack".equals(((TextView) root(filtered).findViewById(R.id.tv_nick_name)).getText().toString()));
            View v = root(filtered);
            assertEquals(View.GONE, v.findViewById(R.id.rl_recharge).getVisibility());
            assertEquals(View.GONE, v.findViewById(R.id.rl_visitor_record).getVisibility());
            assertEquals(View.GONE, v.findViewById(R.id.rl_vip_privileges).getVisibility());
        } finally {
            com.zennolio.usee.module_common.application.AppStatus.isFilterRobot = false;
        }
    }
}
