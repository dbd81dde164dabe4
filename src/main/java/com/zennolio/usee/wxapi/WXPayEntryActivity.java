/*
 * Receives WeChat payment results and rebroadcasts them on the EventBus. onCreate builds the
 * IWXAPI from the app id read from manifest meta-data and hands it the launching intent;
 * onNewIntent does the same for later intents, and the SDK then calls onResp. onResp splits
 * extData to choose between a vip or coin event, turning errCode 0 into status 1, then finishes.
 */
package com.zennolio.usee.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennolio.usee.module_work.Event.CoinPayEvent;
import com.zennolio.usee.module_work.Event.VipPayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    /**
     * Created in onCreate; onNewIntent depends on it already existing.
     */
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appid=getWechatAppid();
        api = WXAPIFactory.createWXAPI(this, appid);
        DebugLog.e("paywechat",appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means any later getIntent call sees the newest intent
        // instead of the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only pay responses are handled; other response types leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp param = (PayResp) baseResp;
            // extData is "payType[,extra]"; vip payments carry an integer after the comma
            String[] temp = param.extData.split(",");
            String paytype = temp[0];
            if (paytype.equals("vip_pay")) {
                // For example, extData "vip_pay,3" with errCode 0 posts VipPayEvent(3, 1); any
                // nonzero errCode gives status 0.
                EventBus.getDefault().post(new VipPayEvent(Integer.parseInt(temp[1]), baseResp.errCode == 0 ? 1 : 0));
            } else if (paytype.equals("coin_pay")) {
                // Coin payments read nothing after the comma.
                EventBus.getDefault().post(new CoinPayEvent(baseResp.errCode == 0 ? 1 : 0));
            }
            // Runs for every pay response, even one whose payType matched neither branch.
            finish();
        }
    }
    public String getWechatAppid() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = ApplicationUtils.getContext().getPackageManager()
                    .getApplicationInfo(ApplicationUtils.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // The id comes from the WECHAT_APP_ID meta-data entry in the app's manifest.
            String msg = appInfo.metaData.getString("WECHAT_APP_ID");
            return msg;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return "YOUR_WECHAT_APP_ID";
    }

}
