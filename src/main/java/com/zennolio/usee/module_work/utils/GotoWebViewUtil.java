/*
 * Opens server-configured web pages and shows the VIP, coin and WeChat dialogs. Each page method
 * looks its base URL up in AppStatus.configMap, appends the session token, device and user fields
 * as query parameters, and starts WebViewActivity. The WeChat flow starts at checkWechat, which
 * asks the server whether viewing needs VIP and then spends coins at once, asks for confirmation
 * after a balance check, or offers VIP; costCoin then refreshes the balance and shows the number.
 * All state lives in static fields shared by every call, and the dialog methods cast their Context
 * to Activity, so they need an Activity.
 */
package com.zennolio.usee.module_work.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.dialog.ShowWechatDialog;
import com.zennolio.usee.module_work.entity.CheckWechatEntity;
import com.zennolio.usee.module_work.entity.WatchWechatEntity;
import com.zennolio.usee.module_work.global.HttpAPI;

import java.util.Calendar;

public class GotoWebViewUtil {
    /**
     * Shared by every page method and only overwritten when the config entry exists, so a missing
     * entry reopens the previous page's URL, or passes null if none was built yet.
     */
    private static String url;
    /**
     * Set to 1 when the signed-in user has the VIP flag, else 0; it is sent as the isVip query
     * value.
     */
    private static int type;

    /**
     * Holds the one VIP prompt on screen. Each new prompt dismisses the previous one, and
     * clearDialogOnDestroy drops the reference when its activity is destroyed.
     */
    private static GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;
    /**
     * Overwritten by every request, so it only ever holds the latest one built.
     */
    private static RequestParam requestParam;
    /**
     * Holds the WeChat-number dialog now shown; it is replaced, not cleared, by each new number.
     */
    private static ShowWechatDialog showWechatDialog;

    public static void goToVip(Context context) {
        if (AppStatus.ownUserInfo.isVip()) {
            type = 1;
        } else {
            type = 0;
        }
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.VIPINTRODUCE);
        if (dataBean != null) {
            // type follows the raw VIP flag set just above, not the expiry check in isVip().
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId() + "&isVip=" + type
                    + "&headImage=" + AppStatus.ownUserInfo.getHeadImage();
        }
        WebViewActivity.startActivity(context, url, false);
    }

    public static void goToPrivacypolicy(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.PRIVACYPOLICY);
        if (dataBean != null) {
            // The privacy page is opened with no query parameters.
            url = dataBean.getData();
        }
        WebViewActivity.startActivity(context, url, false);
    }

    public static void goToFansdevoterank(Context context, int userId) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.FANSDEVOTERANK);
        if (dataBean != null) {
            // Uses the given userId as anchorId, so the ranking can be for any user rather than
            // the signed-in one.
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + userId;
        }
        WebViewActivity.startActivity(context, url, false);
    }

    public static void goToMylevel(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.MYLEVEL);
        if (dataBean != null) {
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        WebViewActivity.startActivity(context, url, false);
    }

    public static void goToShare(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.SHARE);
        if (dataBean != null) {
            // Nickname and head image go through Uri.encode so spaces, & or non-ASCII text cannot
            // split the query string; the other values are appended raw.
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId()
                    + "&nickName=" + Uri.encode(AppStatus.ownUserInfo.getNickName())
                    + "&icon=" + Uri.encode(AppStatus.ownUserInfo.getHeadImage())
                    + "&inviteCode=" + AppStatus.ownUserInfo.getInviteCode();
        }
        WebViewActivity.startActivity(context, url, false);
    }

    public static void goToHelpcenter(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.HELPCENTER);
        if (dataBean != null) {
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        WebViewActivity.startActivity(context, url, false);
    }

    public static void goToIncomeDetails(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.INCOMEDETAILS);
        if (dataBean != null) {
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        WebViewActivity.startActivity(context, url, true);
    }

    public static void goToRank(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.RANKING);
        if (dataBean != null) {
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        WebViewActivity.startActivity(context, url, true);
    }

    public static void goToLuckDraw(Context context) {
        // Set before the page opens, so code that reads AppStatus.pointId afterwards sees
        // PointIdStatus.ACTIVITY.
        AppStatus.pointId = PointIdStatus.ACTIVITY;
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.DRAWPRIZEPAGE);
        if (dataBean != null) {
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        WebViewActivity.startActivity(context, url, true);
    }

    public static void goToActivityRules(Context context) {
        LiveConfig.DataBean dataBean;
        dataBean = AppStatus.configMap.get(LiveConfigStatus.ACTIVERULE);
        if (dataBean != null) {
            url = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android"
                    + "&anchorId=" + AppStatus.ownUserInfo.getUserId();
        }
        WebViewActivity.startActivity(context, url, true);
    }

    public static void goToVipDialog(Context context) {
        // Defaults the message to the be_vip_chat string.
        goToVipDialog(context, R.string.be_vip_chat);
    }

    public static void goToVipDialog(final Context context, int contentId) {
        // Only one prompt is kept, so the previous one is dismissed and dropped first.
        if (goToChargeOrSendGiftsDialog != null) {
            goToChargeOrSendGiftsDialog.dismiss();
            goToChargeOrSendGiftsDialog = null;
        }
        goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        String str=context.getResources().getString(contentId);
        goToChargeOrSendGiftsDialog.setContext(str);
        // The cast fails with ClassCastException unless context is an Activity. A finishing
        // activity gets no dialog shown, but the listener and cleanup below still run.
        if(!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog.show();
        }
        // Attaching the listener after show() is enough, since it only acts on a later click,
        // which opens the VIP page.
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
        // Registers cleanup so the static field does not keep this dialog after its activity is
        // destroyed.
        clearDialogOnDestroy((Activity) context);
    }

    public static void goToVipForWechatDialog(final Context context, String string) {
        if (goToChargeOrSendGiftsDialog != null) {
            goToChargeOrSendGiftsDialog.dismiss();
            goToChargeOrSendGiftsDialog = null;
        }
        goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        // Works like the resource-id overload but takes the message text directly.
        goToChargeOrSendGiftsDialog.setContext(string);
        if(!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog.show();
        }
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
        clearDialogOnDestroy((Activity) context);
    }

    /*
     * 判断是否是vip
     * */
    public static boolean isVip(){
        // Anchors always count as VIP. Others need the VIP flag and an expiry time in
        // milliseconds, stored as a numeric string, that is not yet past.
        if(AppStatus.ownUserInfo.isAnchor()){
            return true;
        }
        if(AppStatus.ownUserInfo.isVip()){
            String vipExpirationTime = AppStatus.ownUserInfo.getVipExpirationTime();
            // Long.valueOf throws NumberFormatException if the stored time is not numeric; null
            // and empty values are screened out first.
            if(vipExpirationTime != null &&  !TextUtils.isEmpty(vipExpirationTime) && Long.valueOf(vipExpirationTime) >= System.currentTimeMillis()){
                return true;
            }
        }
        return false;
    }
    /*VIP有效期超过10年才算至尊VIP*/
    public static boolean isSupremeVip(){
        // Anchors qualify outright. Others need an expiry more than ten years from now: an expiry
        // of now plus 11 years is supreme, now plus 9 years is not.
        if(AppStatus.ownUserInfo.isAnchor()){
            return true;
        }
        if(AppStatus.ownUserInfo.isVip()){
            String vipExpirationTime = AppStatus.ownUserInfo.getVipExpirationTime();
            if(vipExpirationTime != null && !TextUtils.isEmpty(vipExpirationTime)){
                Calendar vip_calendar=Calendar.getInstance();
                vip_calendar.setTimeInMillis(Long.valueOf(vipExpirationTime));
                Calendar deadline=Calendar.getInstance();
                // The check uses strict after(), so an expiry exactly ten years out does not
                // count.
                deadline.add(Calendar.YEAR,10);
                if(vip_calendar.after(deadline)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean fillterChannle(){

        String extensionChannel = AppStatus.extensionChannel;
        return true;
    }
    /*
    * 要不要vip才可以接通专区(一对一，一对多会用到)
    * */
    public static boolean isCallNeedVip(){
        if(fillterChannle()){
            return false;
        }
        LiveConfig.DataBean dataBean;
        // With a FORCEVIP entry, only a non-zero value asks for VIP, since string2int maps bad
        // text to 0; without an entry, VIP is required. In both cases a user who passes isVip()
        // never needs it.
        dataBean = AppStatus.configMap.get(LiveConfigStatus.FORCEVIP);
        if(dataBean!=null){
            boolean isForceVip=DynamicUtils.string2int(dataBean.getData())!=0;
            return isForceVip && !isVip();
        }else{
            return !isVip();
        }
    }
    /*
    * 判断用户是否有VIP权限
    * */
    public static boolean isVipForUser(boolean vip,String vipExpirationTime){
        // Unlike isVip() there is no null or empty check, so vipExpirationTime must be numeric or
        // Long.valueOf throws NumberFormatException. Anchors get no special case here.
        return vip && Long.valueOf(vipExpirationTime) >= System.currentTimeMillis();
    }
    public static void goToWatchWechatDialog(final Context context, final int needCoin, final long id){
        final GoToChargeDialog goToChargeDialog = new GoToChargeDialog(context);
        goToChargeDialog.setContext(String.format(ApplicationUtils.getString(R.string.go_to_watch_wechat),""+needCoin));
        goToChargeDialog.setLeft(ApplicationUtils.getString(R.string.no_money));
        goToChargeDialog.setRight(ApplicationUtils.getString(R.string.want_to_watch));
        if(!((Activity) context).isFinishing()) {
            goToChargeDialog.show();
        }
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener(){
            @Override
            public void onLookClick() {
                // Confirming re-reads the balance from the server rather than using the cached
                // user cash.
                requestParam = new RequestParam(HttpAPI.getcoinResidue());
                HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                    @Override
                    public void onSuccess(CoinResidueEntity respone) {
                        if (respone.getCode() == 200) {
                            CoinResidueEntity.DataBean data = respone.getData();
                            int coin = data.getCoin();
                            // The balance must exceed the price: with needCoin 50, a balance of 51
                            // spends and a balance of 50 goes to the recharge prompt. Responses
                            // other than 200 do nothing and leave this dialog open.
                            if (coin > needCoin) {
                                goToChargeDialog.dismiss();
                                costCoin(context, id, needCoin);
                            } else {
                                goToChargeDialog.dismiss();
                                showGoToRechargeDialog(context);
                            }
                        }
                    }
                });
            }
        });
    }

    private static void costCoin(final Context context, final long id, final int needCoin) {
        requestParam = new RequestParam(HttpAPI.watchWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<WatchWechatEntity>() {
            @Override
            public void onSuccess(WatchWechatEntity respone) {
                // The cached balance is refreshed after every response, before the code is
                // checked.
                getCoin();
                // Codes 200 and 333 both carry the number in data and show it; any other code
                // shows the server message as a toast.
                if (respone.getCode() == 200) {
                    String data = respone.getData();
                    showWechatNumber(context,data);
                } else if (respone.getCode() == 333){
                    String data = respone.getData();
                    showWechatNumber(context,data);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Writes the server balance into AppStatus.ownUserInfo. On a non-200 code the cached value is
     * left as it was.
     */
    private static void getCoin() {
        requestParam = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
            @Override
            public void onSuccess(CoinResidueEntity respone) {
                if (respone.getCode() == 200) {
                    CoinResidueEntity.DataBean data = respone.getData();
                    int coin = data.getCoin();
                    AppStatus.ownUserInfo.setUserCash(coin);
                }
            }
        });
    }

    private static void showWechatNumber(Context context, String data) {
        // Dismisses any earlier number dialog so only one is shown; this field is not cleared when
        // the activity is destroyed.
        if(showWechatDialog != null){
            showWechatDialog.dismiss();
            showWechatDialog = null;
        }
        showWechatDialog = new ShowWechatDialog(context,data);
        if(!((Activity) context).isFinishing()) {
            showWechatDialog.show();
        }
    }

    private static void showGoToRechargeDialog(final Context context){
        // Builds a fresh dialog each time, held only by the listener closure and not by a static
        // field.
        final GoToChargeDialog goToChargeDialog = new GoToChargeDialog(context);
        goToChargeDialog.setContext(ApplicationUtils.getString(R.string.go_to_charge));
        if(!((Activity) context).isFinishing()) {
            goToChargeDialog.show();
        }
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener(){
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(context);
                goToChargeDialog.dismiss();
            }
        });
    }


    public static void checkWechat(final Context context, final Long id) {
        // Read once, before the request. Its data is the coin price, parsed with Integer.valueOf,
        // which throws NumberFormatException on non-integer text. When the entry is missing,
        // neither coin path below does anything.
        final LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.SHOWWECHATCOIN);
        requestParam = new RequestParam(HttpAPI.showWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<CheckWechatEntity>() {
            @Override
            public void onSuccess(CheckWechatEntity respone) {
                if (respone.getCode() == 200) {
                    // The free path calls costCoin straight away and skips the confirm dialog and
                    // balance check that VIP-required users get.
                    if(respone.isData()){
                        //查看微信不需要vip
                        if(dataBean != null){
                            costCoin(context, id, Integer.valueOf(dataBean.getData()));
                        }
                    } else {
                        //查看微信需要vip
                        if(isVip()){
                            if(dataBean != null){
                                goToWatchWechatDialog(context,Integer.valueOf(dataBean.getData()), id);
                            }
                        } else {
                            String string = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                            goToVipForWechatDialog(context,string);
                        }
                    }
                }else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }
    /**
     * supreme_vip is a string resource id shown as the right button text; otherwise this works
     * like the other VIP prompts.
     */
    public static void goToVipDialog(final Context context, String msg,int supreme_vip) {
        if (goToChargeOrSendGiftsDialog != null) {
            goToChargeOrSendGiftsDialog.dismiss();
            goToChargeOrSendGiftsDialog = null;
        }
        goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        goToChargeOrSendGiftsDialog.setContext(msg);
        goToChargeOrSendGiftsDialog.setContextRightButton(context.getResources().getString(supreme_vip));
        if(!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog.show();
        }
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
        clearDialogOnDestroy((Activity) context);
    }

    private static void clearDialogOnDestroy(final Activity activity) {
        // Captures the dialog tracked now, so this activity's callback does not clear a later
        // prompt stored in the field.
        final GoToChargeOrSendGiftsDialog dialog = goToChargeOrSendGiftsDialog;
        // An activity that is already destroyed sends no callback, so the reference is dropped
        // here.
        if (activity.isDestroyed()) {
            goToChargeOrSendGiftsDialog = null;
            return;
        }
        final Application application = activity.getApplication();
        // One callback is registered per call. It stays registered until this activity is
        // destroyed, then unregisters itself so the Application no longer holds it or the activity
        // it captures.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    if (goToChargeOrSendGiftsDialog == dialog) {
                        goToChargeOrSendGiftsDialog = null;
                    }
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }
    /*
    * 根据错误码来弹出相应的弹框
    * */
    public static void next(Context context,int code,String msg) {
        // 335 offers supreme VIP with the Supreme_vip button, 349 and 350 show the monthly VIP
        // text with the be_vip button, and any other code only toasts msg.
        if(code==335){
            goToVipDialog(context,ApplicationUtils.getString(R.string.be_vip_submit_appointment),R.string.Supreme_vip);
        }else if(code==349){
            goToVipDialog(context,ApplicationUtils.getString(R.string.be_month_vip_submit_appointment),R.string.be_vip);
        }else if(code==350){
            goToVipDialog(context,ApplicationUtils.getString(R.string.be_month_vip_submit_appointment),R.string.be_vip);
        }else {
            ToastUtil.showToast(msg);
        }
    }
}
