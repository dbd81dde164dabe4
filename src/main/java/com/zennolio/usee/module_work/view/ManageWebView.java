/*
 * Hosts a web page inside a RelativeLayout with a title bar, a progress bar and a two-way
 * JavaScript bridge. After inflation, onFinishInflate looks up the child views, configures the
 * WebView and registers a JsInterface under the name "bridge". Page calls reach that interface on
 * a background thread, so UI changes go through uiHandler or runOnUiThread; results go back to the
 * page by loading "javascript:" URLs such as getLocationHandler, getScanResult and
 * acceptAndroidPhoto. File-chooser callbacks wait in fields that the hosting Activity reads
 * through the getters after startActivityForResult returns. The host must forward onPause,
 * onResume and onDestroy, and must not touch the WebView after onDestroy.
 */
package com.zennolio.usee.module_work.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.LocationUtil;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.dialog.DialogPhotoSelect;
import com.zennolio.usee.module_work.dialog.PayChoseDialog;
import com.zennolio.usee.module_work.utils.PermissionUtils;
import com.zennolio.usee.module_work.utils.ShareUtils;
import com.zennolio.usee.module_work.utils.WebURLUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context must be an Activity, because the back button, the bridge and the pickers all cast it
 * to Activity; the inflated layout must contain every view id looked up in initTitle and initView.
 */
public class ManageWebView extends RelativeLayout {
    final String TAG = "ManageWebView";
    private Context context;
    public LinearLayout closePageLlt;
    private View manageWebViewTitle;
    private TextView titleTxt;
    public WebView webView;
    private ProgressBar manageProgressBar;
    private String title;
    private String url;
    /**
     * Request code that every web file chooser passes to startActivityForResult; the host's
     * onActivityResult must check for this same value to answer mUploadMessage or
     * mUploadArrayMessage.
     */
    public static final int FILECHOOSER_RESULTCODE = 274;
    /**
     * Request code used only by doSelectPhoto for the album picker.
     */
    private static final int FILECHOOSER_RESULTCODE_ARRAY = 2;
    private static final int FILECHOOSER_RESULTCODE_FROM_JS_CAMERA = 3;
    private static final int FILECHOOSER_RESULTCODE_FROM_JS_ALBUM = 4;
    private static final int RESULTCODE_EditPicture = 5;
    /**
     * These are message codes for uiHandler, a separate namespace from the request codes above, so
     * the repeated values 2 and 3 do not collide.
     */
    private static final int UPDATE_SHARE_STATUE = 1;
    private static final int SET_TITLE = 2;
    private static final int UPDATE_NavigationBar = 3;
    /**
     * Static, so they hold the last capture set up by doTakePhoto across all instances; the host
     * reads them when the camera returns with request code 22.
     */
    public static Uri imageUri;
    public static File outputFile;
    public View back;
    private boolean isFragmentFrom;
    private boolean titleHide; // 是否隐藏title
    /**
     * The single-Uri chooser callback saved by the openFileChooser overloads, held until the host
     * delivers a result.
     */
    private ValueCallback<Uri> mUploadMessage = null;
    private ValueCallback<Uri[]> mUploadArrayMessage = null;
    private boolean fullScreen = false;
    private TextView shareBtn = null;
    /**
     * When true, setUrl first passes the URL through WebURLUtil.MosaicInfo; change it through
     * needParams before calling setUrl.
     */
    public boolean needParams = true;
    public String phone;
    /**
     * Method names that nativeSupport reports to the page, filled by jsSupportMethod during
     * initView.
     */
    private HashMap<String, Integer> jsSupportMethod = new HashMap<String, Integer>();
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    /**
     * The native share button does not share by itself; it runs the page's global shareHandler, so
     * the shared content is decided on the page side.
     */
    @SuppressLint("SetJavaScriptEnabled")
    View.OnClickListener shareBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            webView.loadUrl("javascript:shareHandler()");
        }
    };
    private String shareUrl = "";
    private int shareType;
    /**
     * Public flag sent unchanged to the page as "isAllowed" by pushLocationInfo.
     */
    public boolean isAllowed = false;
    /**
     * Set to true by the bridge's getLocation, so the page can tell that the location push answers
     * its own request.
     */
    private boolean reqFromH5 = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread during inflation. Bridge methods run off that thread, so they post here instead
     * of touching views. An exception in any case, such as a null obj in the navigation-bar case,
     * is caught and logged.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case UPDATE_SHARE_STATUE:
                        String status = (String) msg.obj;
                        // "1" shows the button and "0" hides it; any other value leaves it as it
                        // is.
                        if ("1".equals(status)) {
                            shareBtn.setVisibility(VISIBLE);
                        } else if ("0".equals(status)) {
                            shareBtn.setVisibility(GONE);
                        }
                        break;
                    case SET_TITLE:
                        titleTxt.setText((String) msg.obj);
                        break;
                    case UPDATE_NavigationBar:
                        String navigationBarStatus = (String) msg.obj;
                        if (navigationBarStatus.equals("1")){
                            manageWebViewTitle.setVisibility(VISIBLE);
                        } else if (navigationBarStatus.equals("0")){
                            manageWebViewTitle.setVisibility(GONE);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * None of the constructors looks up child views; they are found only in onFinishInflate.
     */
    public ManageWebView(Context context) {
        this(context, null);
    }

    public ManageWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must run after inflation, since webView is null until initView. With needParams true, the
     * URL is loaded in the form that MosaicInfo returns.
     */
    public void setUrl(String url) {
        if (needParams) {
            url = WebURLUtil.MosaicInfo(context, url);
        }
        DebugLog.d(TAG, url);
        webView.loadUrl(url);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Stores the flag that showNavigationBar("1") reads to keep the close area hidden, and returns
     * that same value.
     */
    public boolean isFragmentFrom(boolean isFragment) {
        this.isFragmentFrom = isFragment;
        return isFragmentFrom;
    }

    public void doShowClosePageImage() {
        closePageLlt.setVisibility(VISIBLE);
    }

    public void doShowTitle(){
        manageWebViewTitle.setVisibility(VISIBLE);
    }

    /**
     * The close area and the title bar are shown in turn: true shows only the close area, false
     * shows only the title bar.
     */
    public void doShowTitle(boolean titleHide){
        this.titleHide = titleHide;
        if (titleHide) {
            closePageLlt.setVisibility(VISIBLE);
            manageWebViewTitle.setVisibility(GONE);
        } else {
            closePageLlt.setVisibility(GONE);
            manageWebViewTitle.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initTitle() {
        closePageLlt = findViewById(R.id.close_page_llt);
        manageWebViewTitle = findViewById(R.id.manage_webView_title);
        titleTxt = (TextView) findViewById(R.id.title_center_text);
        shareBtn = (TextView) findViewById(R.id.title_right_btn);
        back = findViewById(R.id.rl_back);
        if (fullScreen) {
            manageWebViewTitle.setVisibility(GONE);
        }
        shareBtn.setText(getResources().getString(R.string.share));
        shareBtn.setVisibility(GONE);
        shareBtn.setOnClickListener(shareBtnClick);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });

        titleTxt.setText(title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        initTitle();
        jsSupportMethod();
        manageProgressBar = (ProgressBar) findViewById(R.id.manage_progressBar);
        webView = (WebView) findViewById(R.id.manage_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webSettings.setGeolocationEnabled(true);
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        // Pages reach the methods below as window.bridge; only methods annotated with
        // @JavascriptInterface are callable from script.
        webView.addJavascriptInterface(new JsInterface(), "bridge");
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content compatibility mode is set only on API 21 and newer.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A WebView keeps only the last client set, so this anonymous subclass is the one in
        // effect: it keeps MyWebViewClient's URL routing and cancels any load that reports an SSL
        // error.
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * 通过js把Android的经纬度传给H5
     */
    @SuppressLint("SetJavaScriptEnabled")
    public  void pushLocationInfo(){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because loadUrl must be called there, even though
                // getLocation calls this from the bridge thread.
                LocationUtil.LoactionInfo info = LocationUtil.getLngAndLat(context); // 获取经纬度
                JSONObject object = new JSONObject();
                try {
                    object.put("isAllowed", isAllowed);
                    object.put("reqFromH5", reqFromH5);
                    object.put("latitude", info.latitude);
                    object.put("longtitude", info.longtitude);
                    object.put("type", "WGS84");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, with isAllowed false after a page request, the page receives
                // getLocationHandler({"isAllowed":false,"reqFromH5":true,"latitude":…,"longtitude":…,"type":"WGS84"}),
                // with the key spelled as the code writes it.
                final String ret_str = "javascript:getLocationHandler(" + object.toString() + ")";
                webView.loadUrl(ret_str);
            }
        });
    }

    /**
     * Calls loadUrl directly, so the caller must be on the UI thread. For a code of ab"c,
     * JSONObject.quote gives "ab\"c", and the page receives getScanResult("ab\"c").
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void doGetScanResult(String code) {
        // 作为JS字符串字面量转义后传入
        final String scanResult = "javascript:getScanResult(" + JSONObject.quote(code) + ")";
        webView.loadUrl(scanResult);
        DebugLog.e("12345678",scanResult);
    }

    /**
     * photoInfo is inserted as written, so it must already be a valid script expression, for
     * example JSON object text; unlike doGetScanResult, nothing here quotes it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void doAcceptAndroidPhoto(String photoInfo) {
        final String ret_str = "javascript:acceptAndroidPhoto(" + photoInfo + ")";
        webView.loadUrl(ret_str);
    }

    /**
     * Needs API 19 for evaluateJavascript; the value the script returns is logged, with the script
     * text used as the log tag.
     */
    @TargetApi(19)
    private void evaluateJavaScript(WebView webView) {
        String jsFunc = "JS\u65b9\u6cd5";
        webView.evaluateJavascript(jsFunc, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //可以获取js方法的返回值
                DebugLog.e(jsFunc,s);
            }
        });
    }

    /**
     * Taking a photo goes ahead only when PermissionUtils.getCamera returns 0; any other result
     * returns without opening the camera.
     */
    private void doSelectHead() {
        DialogPhotoSelect dialogPhotoSelect = new DialogPhotoSelect(context);
        dialogPhotoSelect.show();//显示弹出选择头像对话框
        dialogPhotoSelect.setOnSelectClickListener(new DialogPhotoSelect.onSelectClickListener() {
            @Override
            public void onTakePhoto() {
                if (PermissionUtils.getCamera(context) != 0) return;
                doTakePhoto();
            }

            @Override
            public void onSelectPhoto() {
                doSelectPhoto();
            }
        });
    }

    public void doTakePhoto() {
        outputFile = new File(context.getExternalCacheDir(), System.currentTimeMillis() + "_temp.jpg");
        try {
            if (outputFile.exists()) outputFile.delete();
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < 24) { // SDK < 24
            imageUri = Uri.fromFile(outputFile);
        } else {
            imageUri = FileProvider.getUriForFile(context, AppStatus.packageName + ".FileProvider", outputFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) context).startActivityForResult(intent, 22);
    }

    /**
     * Opens the system picker over external images and returns through request code
     * FILECHOOSER_RESULTCODE_ARRAY.
     */
    private void doSelectPhoto() {
        Intent choosePicIntent = new Intent(Intent.ACTION_PICK, null);
        choosePicIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(choosePicIntent, FILECHOOSER_RESULTCODE_ARRAY);
    }

    /**
     * Reads the share fields that doSharePrepare just filled. WeChat friends get the description
     * plus a newline and the URL as text, and Moments get the URL as text. Facebook and every
     * other platform share webView.getUrl(), the page currently loaded, instead of shareUrl.
     */
    private void doShare() {
        OnekeyShare onekeyShare = new OnekeyShare();
        //关闭sso授权
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if (Wechat.NAME.equals(platform.getName())) {
                    ShareUtils.shareWechat(shareTitle, shareUrl, shareDesc + "\n" + shareUrl, shareImage, shareParams, shareType);
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    ShareUtils.sharePyq(shareTitle, shareUrl, shareUrl, shareImage, shareParams, shareType);
                } else if (Facebook.NAME.equals(platform.getName())) {
                    ShareUtils.shareFaceBook(webView.getUrl(), shareTitle, shareImage, shareParams, shareType);
                } else {
                    ShareUtils.shareOther(webView.getUrl(), shareTitle, shareImage, shareParams, shareType);
                }
            }
        });
        onekeyShare.show(context);
    }

    /**
     * The pay dialog of the page's PayForVip (type 2) and PayForCoin (type 1), shown on the UI
     * thread because the bridge calls come on a background thread.
     */
    private void showPayChose(final int type, final int vipTypeOrCoinId, final String cost) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayChoseDialog payChoseDialog = new PayChoseDialog(context);
                payChoseDialog.show();
                payChoseDialog.setType(type).setVipTypeOrCoinId(vipTypeOrCoinId).setMoney(cost);
            }
        });
    }

    /**
     * Only these twelve names report support; nativeSupport answers 0 for any other name,
     * including bridge methods that are not listed, such as close or PayForVip.
     */
    private void jsSupportMethod() {
        jsSupportMethod.put("nativeSupport", 1);
        jsSupportMethod.put("shareButtonStatus", 1);
        jsSupportMethod.put("setTitle", 1);
        jsSupportMethod.put("getLocation", 1);
        jsSupportMethod.put("share", 1);
        jsSupportMethod.put("showNavigationBar", 1);
        jsSupportMethod.put("showShareButton", 1);
        jsSupportMethod.put("shareHandler", 1);
        jsSupportMethod.put("openUserHomePage", 1);
        jsSupportMethod.put("localOpenFileUpload", 1);
        jsSupportMethod.put("navigateBack", 1);
        jsSupportMethod.put("scanPaymentCode", 1);
    }

    /**
     * Invalid JSON is logged and the share is dropped. For example, {"title":"T"} gives type 4,
     * the current on-screen title as the description and empty image and URL, and the URL falls
     * back to the invite link when the INVITECODE config exists.
     */
    private void doSharePrepare(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        shareTitle = jsonObject.optString("title");
        shareDesc = jsonObject.optString("desc");
        shareImage = jsonObject.optString("image");
        shareUrl = jsonObject.optString("url");
        shareType = jsonObject.optInt("type", 4);
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = titleTxt.getText().toString();
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = titleTxt.getText().toString();
        }
        if (TextUtils.isEmpty(shareImage)){
        }
        if (TextUtils.isEmpty(shareUrl)) {
            LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.INVITECODE);
            if (dataBean != null) {
                // The invite URL is the config value followed by token, device, user id,
                // URI-encoded nickname and head image, and the invite code; without that config
                // entry, shareUrl stays empty.
                shareUrl = dataBean.getData()
                        + "?key=" + AppStatus.token
                        + "&device=" + "Android"
                        + "&anchorId=" + AppStatus.ownUserInfo.getUserId()
                        + "&nickName=" + Uri.encode(AppStatus.ownUserInfo.getNickName())
                        + "&icon=" + Uri.encode(AppStatus.ownUserInfo.getHeadImage())
                        + "&inviteCode=" + AppStatus.ownUserInfo.getInviteCode()
                ;
            }
        }
        // Parsing and logging are inside their own try, so a URL that cannot be parsed still
        // reaches doShare.
        try {
            // 不记录查询参数，避免token写入日志
            DebugLog.i(TAG, "shareUrl" + Uri.parse(shareUrl).buildUpon().clearQuery().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        doShare();
    }

    /**
     * Chrome client for the page: it handles geolocation prompts, file choosers, the progress bar
     * and page titles.
     */
    private class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback
                callback) {
            DebugLog.e(TAG, "onGeolocationPermissionsShowPrompt");

            // The user answers for this request only; the answer is not remembered.
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.web_location_prompt, origin))
                    .setPositiveButton(R.string.web_location_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(R.string.web_location_deny, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadArrayMessage = filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * Unlike the other overloads, this one accepts any MIME type; acceptType itself is
         * ignored.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }


        // js弹窗内容可在此捕获
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            return super.onJsAlert(view, url, message, result);
        }

        /**
         * The bar is hidden at 100 and shown with the current value for anything less, so a new
         * load shows it again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                manageProgressBar.setVisibility(GONE);
            } else {
                manageProgressBar.setVisibility(VISIBLE);
                manageProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String mtitle) {
            if (!TextUtils.isEmpty(mtitle)) {
                if (mtitle.length() > 24) {
                    return;
                }
                titleTxt.setText(mtitle);
            }
            super.onReceivedTitle(view, mtitle);
        }
    }



    /**
     * Routes URLs before the WebView loads them; returning true keeps the WebView from loading the
     * URL.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bridge-loaded marker URL is let through to the WebView unchanged.
            if ("wvjbscheme://__BRIDGE_LOADED__".equals(url)) {
                return false;
            } else if (url.contains("tel")) {
                phone = url;
                doCall();
                return true;
            } else {
                Uri uri = Uri.parse(url);
                String type = uri.getQueryParameter("openType");
                // For example, a URL with ?openType=1 opens in an external app through ACTION_VIEW
                // and is not loaded here.
                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                    return true;
                } else if (url.contains("fullscreen")) {
                    manageWebViewTitle.setVisibility(GONE);
                }
                if (url.contains("landscape")) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                }

            }
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Hides the whole WebView; it stays hidden until something sets it visible again.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            webView.setVisibility(GONE);
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Downloads are not done in the app; the URL is handed to whatever Activity handles
         * ACTION_VIEW for it.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        }
    }

    public static String formatEncode(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) return "";
        try {
            URL url = new URL(originUrl);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), url.getRef());
            return uri.toURL().toString();
        } catch (MalformedURLException | URISyntaxException e) {
            return originUrl;
        }
    }

    //js交互
    public class JsInterface {

        @JavascriptInterface
        public void showNavigationBar(final String status) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status.equals("0")) {
                        manageWebViewTitle.setVisibility(GONE);
                        closePageLlt.setVisibility(GONE);
                    } else if (status.equals("1")) {
                        manageWebViewTitle.setVisibility(VISIBLE);
                        if (isFragmentFrom == true){
                            closePageLlt.setVisibility(GONE);
                        } else {
                            closePageLlt.setVisibility(VISIBLE);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void getLocation(){
            // Continues only when PermissionUtils.doApplyLocationPermission returns 0; otherwise
            // the page gets no reply from this call.
            if (PermissionUtils.doApplyLocationPermission(context) != 0) return;
            reqFromH5 = true;
            pushLocationInfo();
        }

        @JavascriptInterface
        public void share(String json){
            doSharePrepare(json);
        }

        @JavascriptInterface
        public void showShareButton(final String status) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status.equals("0")) {
                        shareBtn.setVisibility(GONE);
                    } else if (status.equals("1")) {
                        shareBtn.setVisibility(VISIBLE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void close() {
            ((Activity) context).finish();
        }

        //支付
        @JavascriptInterface
        public void webPay(String status) {
            if ("1".equals(status)) {//支付成功
                AppStatus.ownUserInfo.setVip(true);
                AppStatus.isFinishWebView = true;
            }
        }

        @JavascriptInterface
        public void paySuccessAlipay(String status){
            if ("1".equals(status)) {//支付成功
                ((WebViewActivity)context).finish();
                AppStatus.isFinishWebView = true;
            }
        }
        //支付宝支付
        @JavascriptInterface
        public void payByAlipay(String url) {
            // Opens the given URL in a new WebViewActivity; the third argument is passed as false.
            DebugLog.e(TAG, url);
            WebViewActivity.startActivity(context, url, false);
        }

        @JavascriptInterface
        public void shareButtonStatus(String status) {
            uiHandler.sendMessage(uiHandler.obtainMessage(UPDATE_SHARE_STATUE, status));
        }
        //是否支持该 api
        @JavascriptInterface
        public int nativeSupport(String method) {
            // A HashMap allows a null key, so a null name gives null here and the answer is 0; for
            // example, "share" gives 1 and "close" gives 0.
            Integer supported = jsSupportMethod.get(method);
            return  supported != null && supported == 1 ? 1 : 0;
        }

        @JavascriptInterface
        public void setTitle(String title) {
            uiHandler.sendMessage(uiHandler.obtainMessage(SET_TITLE, title));
        }

        @JavascriptInterface
        public void openUserHomePage(String uid) {
            // A non-numeric uid makes Long.valueOf throw NumberFormatException, which this method
            // does not catch.
            if (uid != null) {
                UserPersonalInfoActivity.startActivity(context, Long.valueOf(uid));
            }
        }

        @JavascriptInterface
        public void navigateBack(int typeStuse) {
            // Values of 1 or less, for example 0 or 1, finish the Activity; 2 and higher do
            // nothing here.
            if (typeStuse <= 1) {   //返回到 webview 的最底层
                ((Activity) context).finish();
            }
        }
        @JavascriptInterface
        public void scanPaymentCode(){
        }

        @JavascriptInterface
        public void PayForVip(String json){
            JSONObject jsonObject =null;
            try {
                jsonObject = new JSONObject(json);
               final String cost = jsonObject.getString("cost");
               final String type = jsonObject.getString("type");
                showPayChose(2, Integer.parseInt(type), cost);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void PayForCoin(String json){
            JSONObject jsonObject =null;
            try {
                jsonObject = new JSONObject(json);
                final String cost = jsonObject.getString("cost");
                final String id = jsonObject.getString("id");
                showPayChose(1, Integer.parseInt(id), cost);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void localOpenFileUpload(final String action) {
            // Any action other than "getPhoto", including null, is ignored.
            if (!(action != null && action.equals("getPhoto")))
                return;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listed device models go straight to the album picker; every other model
                    // gets the dialog that also offers the camera.
                    if (Build.MODEL.equalsIgnoreCase("SM-N9008S")
                            || Build.MODEL.equalsIgnoreCase("SM-N9002")
                            || Build.MODEL.equalsIgnoreCase("SM-N9006")
                            || Build.MODEL.equalsIgnoreCase("SM-N9008")
                            || Build.MODEL.equalsIgnoreCase("SM-N9009")
                            || Build.MODEL.equalsIgnoreCase("SM-N9008V")) {
                        doSelectPhoto();
                    } else {
                        doSelectHead();
                    }
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    public void call() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
        context.startActivity(intent);
    }

    private void doCall() {
        // Calls only when PermissionUtils.doCallPermission returns 0.
        if (PermissionUtils.doCallPermission(context) != 0) return;
        call();
    }

    /**
     * 生命周期
     */
    public void onPause() {
        //暂停webview网页,当前界面不可见,暂停了，声频，视频等都需要暂停
        webView.onPause();
        // pauseTimers is global, so it pauses timers in every WebView in the process, not only
        // this one.
        webView.pauseTimers();
    }

    public void onResume() {
        // The timers are global too, so they are resumed before this WebView is resumed.
        webView.resumeTimers();
        // 激活WebView为活跃状态，能正常执行网页的响应
        webView.onResume();
    }

    public void needParams(boolean needParams) {
        this.needParams = needParams;
    }

    /**
     * After this call webView is null, so any later call to setUrl, onPause, pushLocationInfo or
     * the bridge methods that load script throws NullPointerException.
     */
    public void onDestroy() {
        webView.destroy();
        webView = null;
    }

    /**
     * These accessors let the hosting Activity reach the pending chooser callbacks from
     * onActivityResult, answer them, and replace them, for example with null once answered.
     */
    public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    public void setmUploadArrayMessage(ValueCallback<Uri[]> mUploadArrayMessage) {
        this.mUploadArrayMessage = mUploadArrayMessage;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return this.mUploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadArrayMessage() {
        return this.mUploadArrayMessage;
    }
}
