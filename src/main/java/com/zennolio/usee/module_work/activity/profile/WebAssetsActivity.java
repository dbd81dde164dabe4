package com.zennolio.usee.module_work.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;

/**
 * Shows the user privacy statement, an HTML page shipped in the app's assets, so it can be read
 * before login and without a network.
 */
public class WebAssetsActivity extends BranchBaseActivity {

    private static final String PRIVACY_STATEMENT_URL = "file:///android_asset/privacy_statement.html";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WebAssetsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_assets);
        setTitle(R.string.user_privacy_statement_title, false, true);
        WebView webView = (WebView) findViewById(R.id.web_assets_webview);
        webView.loadUrl(PRIVACY_STATEMENT_URL);
    }
}
