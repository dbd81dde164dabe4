/*
 * Exercises the wallet, VIP and tab-4 web pages against the local server. Each page's JavaScript
 * bridge is called directly by reflection, and the payment dialog is driven by clicks. Payment
 * tests check both sides: the orders recorded in MyProfileHandlers.stateOf(server).payOrders, and
 * the coin balance or VIP flag the app keeps. Alipay reports failure unless PayTask.setNextResult
 * primes a paid answer, and WeChat Pay only creates an order, so neither changes the balance.
 * Every page is expected to load with AppStatus.token as its key query parameter.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.MainActivity;

import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Jobs 83-84 and 88: wallet, VIP and the web pages reached from tab 4. */
public class WalletTest extends MyTabTestCase {

    /** Calls a method of the page's "bridge" object as the page's script would. */
    private static void js(WebView web, String method, String arg) throws Exception {
        // The bridge is whatever object the page registered under the name "bridge".
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("bridge");
        // getMethod finds only a public method taking exactly one String, so a bridge method with
        // any other signature makes this throw NoSuchMethodException.
        Method m = bridge.getClass().getMethod(method, String.class);
        // Lets invoke succeed even when the bridge's own class is not public, which Java
        // reflection would otherwise refuse from this package.
        m.setAccessible(true);
        m.invoke(bridge, arg);
    }

    /**
     * The payment method must be selected in the dialog before its confirm button is clicked, so
     * the two clicks keep this order.
     */
    private static void choose(Dialog pay, int method) {
        pay.findViewById(method).performClick();
        pay.findViewById(R.id.dialog_pay_chose_pay).performClick();
    }

    @Test
    public void unpaidRechargeLeavesTheBalanceUnchanged() throws Exception {
        logIn("tom");
        MainActivity tab = openMyTab();
        tap(tab, R.id.rl_recharge);
        assertEquals(PointIdStatus.COINMYWALLET, AppStatus.pointId);
        RechargeActivity wallet = Robolectric.buildActivity(RechargeActivity.class, nextStartedActivity()).setup().get();
        waitFor(() -> "100".equals(((TextView) wallet.findViewById(R.id.tv_all_money)).getText().toString()));
        android.support.v7.widget.RecyclerView bag = wallet.findViewById(R.id.rv_gift);
        // The gift list's adapter is attached asynchronously, so it is checked for null before its
        // count is read.
        waitFor(() -> bag.getAdapter() != null && bag.getAdapter().getItemCount() == 1);

        // The recharge page inside the wallet offers a coin package through the bridge.
        WebView page = wallet.findViewById(R.id.manage_webview);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(base + "/web/recharge.html?key=" + AppStatus.token));
        // The bridge receives the page's JSON as a string; the dialog shows the cost verbatim,
        // which is why "6.00" is expected with its decimals.
        js(page, "PayForCoin", "{\"cost\":\"6.00\",\"id\":\"1\"}");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("6.00", ((TextView) pay.findViewById(R.id.dialog_pay_chose_money)).getText().toString());
        choose(pay, R.id.dialog_pay_chose_alipay);
        // No paid result was primed, so Alipay reports failure and the failure toast appears.
        waitToast(wallet.getString(R.string.dialog_pay_chose_pay_fail));
        JsonObject order = MyProfileHandlers.stateOf(server).payOrders.get(0);
        assertEquals("COIN", order.get("payType").getAsString());
        assertEquals(String.valueOf(PointIdStatus.COINMYWALLET), order.get("pointId").getAsString());
        // The server's record and the screen both still show 100 coins after the failed payment.
        assertEquals(100, me().get("goldCoin").getAsInt());
        assertEquals("100", ((TextView) wallet.findViewById(R.id.tv_all_money)).getText().toString());

        // WeChat Pay hands the order to the WeChat app, which is not here: nothing is paid.
        js(page, "PayForCoin", "{\"cost\":\"6.00\",\"id\":\"1\"}");
        choose(ShadowDialog.getLatestDialog(), R.id.dialog_pay_chose_wx_pay);
        // No toast is awaited on the WeChat path, so the test waits for the second order to reach
        // the server instead.
        waitFor(() -> MyProfileHandlers.stateOf(server).payOrders.size() == 2);
        assertEquals("wechat", MyProfileHandlers.stateOf(server).payOrders.get(1).get("channel").getAsString());
        assertEquals(100, me().get("goldCoin").getAsInt());
    }

    @Test
    public void anchorWalletShowsIncomeAndItsDetailsPage() throws Exception {
        logIn("lily");
        // These properties are written into the server's user record before the wallet is built,
        // so the screen loads 300 and 1200 from it.
        me().addProperty("revenueTotal", 1200);
        me().addProperty("revenueRemaining", 300);
        RechargeActivity wallet = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        waitFor(() -> "300".equals(((TextView) wallet.findViewById(R.id.tv_income_balance)).getText().toString()));
        assertEquals("1200", ((TextView) wallet.findViewById(R.id.recharge_price)).getText().toString());
        // The user-only section is hidden for this account, which sees its income instead of
        // recharge.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_for_user).getVisibility());
        click(wallet, R.id.rl_total_flow);
        assertTrue(openedPage().startsWith(base + "/web/income.html?key=" + AppStatus.token));
    }

    @Test
    public void vipIsBoughtOnlyWhenThePaymentIsPaid() throws Exception {
        logIn("tom");
        // Forcing the flag to false gives a known starting state whatever the login returned.
        AppStatus.ownUserInfo.setVip(false);
        MainActivity tab = openMyTab();
        tap(tab, R.id.rl_vip_privileges);
        assertEquals(PointIdStatus.VIPINTRODUCE, AppStatus.pointId);
        WebViewActivity vipPage = Robolectric.buildActivity(WebViewActivity.class, nextStartedActivity()).setup().get();
        WebView page = vipPage.findViewById(R.id.manage_webview);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(base + "/web/vip.html?key=" + AppStatus.token));

        // The page passes the cost and type as JSON; the same payload is sent twice, first failing
        // and then paying.
        js(page, "PayForVip", "{\"cost\":\"30\",\"type\":\"1\"}");
        choose(ShadowDialog.getLatestDialog(), R.id.dialog_pay_chose_alipay);
        waitToast(vipPage.getString(R.string.dialog_pay_chose_pay_fail));
        assertEquals("VIP", MyProfileHandlers.stateOf(server).payOrders.get(0).get("payType").getAsString());
        assertFalse(AppStatus.ownUserInfo.isVip());

        // A paid Alipay answer (set by this test): the user is VIP and the page is loaded again.
        PayTask.setNextResult("9000", "", "");
        js(page, "PayForVip", "{\"cost\":\"30\",\"type\":\"1\"}");
        choose(ShadowDialog.getLatestDialog(), R.id.dialog_pay_chose_alipay);
        waitToast(vipPage.getString(R.string.dialog_pay_chose_pay_success));
        assertTrue(AppStatus.ownUserInfo.isVip());
        // Only the paid attempt reloads the page, so exactly one reload counts both that the
        // success did it and that the failure did not.
        assertEquals(1, Shadows.shadowOf(page).getReloadInvocations());
    }

    /**
     * Asserts that the started intent names WebViewActivity, builds that activity, and returns the
     * URL its WebView loaded last.
     */
    private String openedPage() throws Exception {
        Intent intent = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return Shadows.shadowOf((WebView) page.findViewById(R.id.manage_webview)).getLastLoadedUrl();
    }

    @Test
    public void tabRowsOpenTheirWebPagesWithMyToken() throws Exception {
        logIn("tom");
        MainActivity tab = openMyTab();
        tap(tab, R.id.rl_top_fans);
        assertTrue(openedPage().startsWith(base + "/web/fansRank.html?key=" + AppStatus.token));
        tap(tab, R.id.level_rel);
        assertTrue(openedPage().startsWith(base + "/web/myLevel.html?key=" + AppStatus.token));
        tap(tab, R.id.rl_share_reward);
        Intent shareIntent = nextStartedActivity();
        Activity sharePage = Robolectric.buildActivity(WebViewActivity.class, shareIntent).setup().get();
        WebView shareWeb = sharePage.findViewById(R.id.manage_webview);
        assertTrue(Shadows.shadowOf(shareWeb).getLastLoadedUrl().startsWith(base + "/web/share.html?key=" + AppStatus.token));
        // The page's photo upload: the photo picked in the album goes back to the page.
        js(shareWeb, "localOpenFileUpload", "getPhoto");
        ShadowDialog.getLatestDialog().findViewById(R.id.albums).performClick();
        String photo = "content://media/external/images/media/7";
        giveResult(sharePage, Shadows.shadowOf(sharePage).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse(photo)));
        // The picked URI is JSON-quoted and handed back to the page's acceptAndroidPhoto function
        // through a javascript: URL.
        assertEquals("javascript:acceptAndroidPhoto(" + org.json.JSONObject.quote(photo) + ")", Shadows.shadowOf(shareWeb).getLastLoadedUrl());
        // The page's share call goes to the share sheet, which shares to WeChat.
        int[] shared = {0};
        cn.sharesdk.framework.Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
        wechat.setPlatformActionListener(new cn.sharesdk.framework.PlatformActionListener() {
            @Override
            public void onComplete(cn.sharesdk.framework.Platform platform, int action, java.util.HashMap<String, Object> res) {
                shared[0] = action;
            }

            @Override
            public void onError(cn.sharesdk.framework.Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(cn.sharesdk.framework.Platform platform, int action) {
            }
        });
        // The finally block removes the listener from the shared platform object, so a failed
        // assertion does not leave it attached for other tests.
        try {
            js(shareWeb, "share", "{\"title\":\"Join me\",\"desc\":\"Video chat\",\"url\":\"\"}");
            assertEquals(cn.sharesdk.framework.Platform.ACTION_SHARE, shared[0]);
        } finally {
            wechat.setPlatformActionListener(null);
        }
        // A link on the page marked openType=1 opens outside the app.
        String outside = "https://example.com/event?openType=1";
        // Returning true means the WebView does not load the link itself; the app starts an
        // ACTION_VIEW intent for it instead.
        assertTrue(Shadows.shadowOf(shareWeb).getWebViewClient().shouldOverrideUrlLoading(shareWeb, outside));
        Intent opened = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(outside, opened.getDataString());
        // A page asking for the location waits for the user's answer, which is not remembered.
        String[] answer = {null};
        Shadows.shadowOf(shareWeb).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example",
                (origin, allow, retain) -> answer[0] = origin + " " + allow + " " + retain);
        // The callback has not run yet, because the prompt waits for a dialog answer.
        assertEquals(null, answer[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> answer[0] != null);
        // The expected string encodes the origin, allowed as true and retained as false, in the
        // order the callback received them.
        assertEquals("https://maps.example true false", answer[0]);
        tap(tab, R.id.rl_help_center);
        assertTrue(openedPage().startsWith(base + "/web/help.html?key=" + AppStatus.token));
        // The activity-rules row lives on the settings screen rather than the tab, so that screen
        // is built on its own.
        PersonSetttingActivity settings = Robolectric.buildActivity(PersonSetttingActivity.class, new Intent()).setup().get();
        click(settings, R.id.rl_activity_rules);
        assertTrue(openedPage().startsWith(base + "/web/activityRules.html?key=" + AppStatus.token));
    }
}
