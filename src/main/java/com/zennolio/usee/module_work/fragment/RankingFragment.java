/*
 * Shows a web page inside a fragment. onCreateView inflates the layout, reads the "tittle" and
 * "url" arguments, swaps a ViewStub for a ManageWebView, loads the url and wires two buttons. Each
 * button steps back through web history, or finishes the host activity once no history remains.
 * Resume, pause and destroy are passed on to the ManageWebView when it exists.
 */
package com.zennolio.usee.module_work.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixderen.module.lib.base.BaseFragment;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.ManageWebView;

public class RankingFragment extends BaseFragment {
    private View view;
    /**
     * Stays empty only when there are no arguments. If a bundle exists but has no "url" key,
     * Bundle.getString returns null and that null replaces this value.
     */
    private String startUrl = "";
    private String tittle ="" ;
    public ManageWebView manageWebView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_webview, container, false);
        getExtra();

        // ViewStub.inflate replaces the stub with its layout and returns the inflated root, which
        // is cast to ManageWebView.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.viewStub);
        if(viewStub != null){
            manageWebView = (ManageWebView) viewStub.inflate();
        }
        manageWebView.setUrl(startUrl);
        initListener();

        return view;
    }
    /**
     * Reloads the initial url. It does nothing until onCreateView has set manageWebView and its
     * inner webView is non-null.
     */
    public void ReLoadStartUrl(){
        if(manageWebView!=null && manageWebView.webView!=null){
            manageWebView.setUrl(startUrl);
        }

    }
    private void getExtra() {
        Bundle bandle = getArguments();
        if (bandle != null) {
            tittle = bandle.getString("tittle");
            startUrl = bandle.getString("url");
        }
    }
    /**
     * Both buttons follow the same rule. If the WebView has history, they go back one page; on the
     * first page, they finish the host activity and leave the screen.
     */
    private void initListener() {

        manageWebView.closePageLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manageWebView.webView.canGoBack()) {
                    manageWebView.webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        manageWebView.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manageWebView.webView.canGoBack()) {
                    manageWebView.webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against lifecycle calls that arrive before onCreateView has set manageWebView.
        if (manageWebView != null) {
            manageWebView.onResume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (manageWebView != null) {
            manageWebView.onPause();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manageWebView != null) {
            manageWebView.onDestroy();
        }
    }
}
