package com.zennolio.usee.module_work.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;

import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.VipPayEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.PermissionUtils;
import com.zennolio.usee.module_work.view.ManageWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Full-screen web page in a ManageWebView (the app's H5 pages: VIP, ranking, help, share, pay
 * results...). The page's own title replaces the bar text once loaded. With titleHide the title
 * bar is hidden and only a close button floats over the page. Back and close step back through
 * the web history before closing the screen.
 */
public class WebViewActivity extends BranchBaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE_HIDE = "titleHide";

    private ManageWebView manageWebView;

    /**
     * @param titleHide true for pages that draw their own title: the bar is hidden and a close
     *                  button is shown instead
     */
    public static void startActivity(Context context, String url, boolean titleHide) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE_HIDE, titleHide);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page opened now starts with no pending "payment done, close the pages" request.
        AppStatus.isFinishWebView = false;
        setContentView(R.layout.activity_webview);
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewStub);
        manageWebView = (ManageWebView) viewStub.inflate();
        manageWebView.doShowTitle(getIntent().getBooleanExtra(KEY_TITLE_HIDE, false));
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        };
        manageWebView.back.setOnClickListener(backListener);
        manageWebView.closePageLlt.setOnClickListener(backListener);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            manageWebView.setUrl(url);
        }
    }

    private void goBack() {
        if (manageWebView.webView != null && manageWebView.webView.canGoBack()) {
            manageWebView.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && manageWebView != null && manageWebView.webView != null
                && manageWebView.webView.canGoBack()) {
            manageWebView.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A payment page that finished (JS paySuccessAlipay) asks the page below it to close too.
        if (AppStatus.isFinishWebView) {
            AppStatus.isFinishWebView = false;
            finish();
            return;
        }
        manageWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        manageWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manageWebView != null && manageWebView.webView != null) {
            manageWebView.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ManageWebView.FILECHOOSER_RESULTCODE) {
            // The page's <input type="file">: hand the picked file (or nothing) back to it.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            ValueCallback<Uri[]> arrayCallback = manageWebView.getmUploadArrayMessage();
            ValueCallback<Uri> callback = manageWebView.getmUploadMessage();
            if (arrayCallback != null) {
                arrayCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                manageWebView.setmUploadArrayMessage(null);
            } else if (callback != null) {
                callback.onReceiveValue(result);
                manageWebView.setmUploadMessage(null);
            }
        } else if ((requestCode == 2 || requestCode == 22) && resultCode == RESULT_OK) {
            // The page's photo upload (JS localOpenFileUpload): the album's pick (2), or the
            // camera's picture in ManageWebView.imageUri (22), goes to the page as a quoted URI.
            Uri photo = requestCode == 22 ? ManageWebView.imageUri : data == null ? null : data.getData();
            if (photo != null) {
                manageWebView.doAcceptAndroidPhoto(JSONObject.quote(photo.toString()));
            }
        }
    }

    /**
     * The end of a VIP payment started on this page (PayChoseDialog, WXPayEntryActivity), as the
     * coin page takes CoinPayEvent: state 1 (paid) makes the user VIP and reloads the page to show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipPayEvent vipPayEvent) {
        ToastUtil.showToast(vipPayEvent.getState() == 1 ? R.string.dialog_pay_chose_pay_success
                : R.string.dialog_pay_chose_pay_fail);
        if (vipPayEvent.getState() == 1) {
            AppStatus.ownUserInfo.setVip(true);
            manageWebView.webView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Continues the page's request that had to ask for a permission first.
        if (granted && requestCode == PermissionUtils.REQUEST_CODE_LOCATION) {
            manageWebView.isAllowed = true;
            manageWebView.pushLocationInfo();
        } else if (granted && requestCode == PermissionUtils.REQUEST_CODE_CALL) {
            manageWebView.call();
        } else if (granted && requestCode == PermissionUtils.REQUEST_CODE_CAMERA) {
            manageWebView.doTakePhoto();
        }
    }
}
