/*
 * Submits a WeChat id from SettingWeixinActivity under two accounts. The server refuses "tom", who
 * is offered monthly VIP in a dialog; his screen stays open and his stored wechat field stays
 * empty. The account "jack" saves his id, sees the success toast, and the screen finishes.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.ProfileTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 86: set my WeChat id for others to buy; the server lets VIP members only. */
public class SettingWeixinActivityTest extends ProfileTestCase {

    @Test
    public void vipMemberSavesWeChatIdAndOthersAreOfferedVip() throws Exception {
        logIn("tom");
        SettingWeixinActivity screen = Robolectric.buildActivity(SettingWeixinActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.setting_weixin_code)).setText("tom_wx");
        click(screen, R.id.setting_weixin_commit);
        // The offer dialog appears only after the server answers, so the test polls for a showing
        // dialog before reading its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(ApplicationUtils.getString(R.string.be_month_vip_submit_appointment),
                ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(screen.isFinishing());
        // An empty string proves the refused request changed nothing on the server.
        assertEquals("", me().get("wechat").getAsString());

        // Logging in again within the same test switches the app's user, so the second screen
        // submits as the second account.
        logIn("jack");
        SettingWeixinActivity vip = Robolectric.buildActivity(SettingWeixinActivity.class, new Intent()).setup().get();
        ((EditText) vip.findViewById(R.id.setting_weixin_code)).setText("jack_wx");
        click(vip, R.id.setting_weixin_commit);
        waitFor(vip::isFinishing);
        waitToast(vip.getString(R.string.my_weixin_hint_input_success));
        assertEquals("jack_wx", me().get("wechat").getAsString());
    }
}
