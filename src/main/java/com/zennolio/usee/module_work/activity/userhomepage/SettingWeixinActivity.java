/*
 * Lets the signed-in user view and change their WeChat id. onCreate fills the input from
 * AppStatus.ownUserInfo when that holds a non-empty value, and the commit button goes through
 * onClick to gotoCommit. gotoCommit rejects empty text and otherwise posts the text to the server.
 * A 200 reply shows a success toast and closes the screen, while any other code is passed to
 * GotoWebViewUtil.next with the server message. goToVipDialog is a separate entry point that
 * builds one dialog the first time and reuses it on later calls.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

public class SettingWeixinActivity extends BranchBaseActivity implements View.OnClickListener {

    private EditText editText;
    /**
     * Created on the first goToVipDialog call and kept for the life of the activity, so later
     * calls only replace its text and listener.
     */
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;

    /**
     * Starts the screen with no extras, so what it shows depends only on what ownUserInfo holds at
     * that moment.
     */
    public static void openSettingWeixinActivity(Context context){
        Intent intent=new Intent(context,SettingWeixinActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_weixin);

        setTitle(R.string.my_weixin, false, true);
        editText=(EditText) findViewById(R.id.setting_weixin_code);
        // Only a non-empty stored id is copied in; otherwise the field is left as the layout
        // defines it.
        if (!TextUtils.isEmpty(AppStatus.ownUserInfo.wechat)){
            editText.setText(AppStatus.ownUserInfo.getWechat());
        }
        findViewById(R.id.setting_weixin_commit).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the commit button id is handled here.
        super.onClick(v);
        if (v.getId() == R.id.setting_weixin_commit){
            gotoCommit();
        }
    }

    private void gotoCommit() {
        String weixin=editText.getText().toString();
        // TextUtils.isEmpty does not treat whitespace as empty, so a value of "  " passes this
        // check and is sent.
        if (TextUtils.isEmpty(weixin)){
            ToastUtil.showToast(R.string.my_weixin_hint_input_empty);
        }else{

            RequestParam requestParam=new RequestParam(HttpAPI.createWeChat());
            requestParam.put("wechat",weixin);
            HttpSender.enqueuePost(requestParam, new JsonCallback<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity respone) {
                    // Only code 200 counts as success, and only then is the activity finished; for
                    // any other code the screen stays open with its input.
                    if (respone.getCode()==200){
                        ToastUtil.showToast(R.string.my_weixin_hint_input_success);
                        SettingWeixinActivity.this.finish();
                    }else{
                        GotoWebViewUtil.next(SettingWeixinActivity.this,respone.getCode(),respone.getMsg());
                    }
                }
            });
        }



    }
    public void goToVipDialog(final Context context,int contentId) {
        if (goToChargeOrSendGiftsDialog == null) {
            // Built with the context of the first call; later calls reuse this dialog even when
            // they pass another context.
            goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog.setContext(context.getResources().getString(contentId));
        // context must be an Activity because it is cast here. Showing is skipped while that
        // activity is finishing, but the text above and the listener below are still set.
        if (!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog.show();
        }
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }
}
