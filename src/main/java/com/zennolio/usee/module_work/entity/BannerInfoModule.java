/*
 * Shows a list of banner images from the network in a BGABanner. getBannerInfo sends an
 * asynchronous GET and turns the response entries into a BannerInfo. The new BannerInfo is
 * compared with bannerModle, the model currently shown, and updateBannerInfo is called only when
 * they differ. That call replaces bannerModle and rebinds the view, so bannerModle always holds
 * what the banner last received.
 */
package com.zennolio.usee.module_work.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BannerEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one BGABanner: fetches the banner list from a URL and rebinds the view only when the
 * images or titles differ from the ones already shown.
 */
public class BannerInfoModule {

    private final String TAG = BannerInfoModule.class.getSimpleName();

    //广告列表
    public BannerInfo bannerModle = null;
    private BGABanner banner = null;
    private Context context = null;
    private BGABanner.Delegate delegate = null;
    private int itmeLayoutID = 0;

    //构造函数
    public BannerInfoModule(Context tcontext, int tlayout, BGABanner bn, BGABanner.Delegate dlt) {
        itmeLayoutID = tlayout;
        banner = bn;
        context = tcontext;
        delegate = dlt;
        // Starts with empty lists, so the first response that yields at least one image differs
        // from this model and triggers a bind.
        bannerModle = new BannerInfo();
    }

    //跟新数据
    private void updateBannerInfo(BannerInfo info) {
        bannerModle = info;
        banner.setVisibility(View.VISIBLE);
        // Auto-play is on only when there is more than one image; for example, a single image
        // stays still and three images rotate.
        banner.setAutoPlayAble(bannerModle.listImgUrl.size() > 1);
        // Each page is built from itmeLayoutID with one image URL; no tips are passed, so the
        // titles are not shown by the banner.
        banner.setData(itmeLayoutID, bannerModle.listImgUrl, null);
        banner.setDelegate(delegate);
    }

    //条目
    public class BannerInfo {
        /**
         * The three lists run in parallel: index i of each describes the same response entry.
         */
        public List<String> listImgUrl = new ArrayList<>();
        public List<String> listTittle = new ArrayList<>();
        public List<String> listOplink = new ArrayList<>();

        /**
         * Appends to the lists and never clears them, so each response is loaded into a fresh
         * BannerInfo.
         */
        public void setData(List<BannerEntity.DataBean> jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                try {
                    BannerEntity.DataBean obj = jsonArray.get(i);
                    listImgUrl.add(obj.getImage());
                    listTittle.add(obj.getName());
                    listOplink.add(obj.getLink());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns at once; the result arrives later in the JsonCallback, and only onSuccess changes
     * the banner.
     */
    public void getBannerInfo(String url) {
        String strurl =url;
        RequestParam param = new RequestParam(strurl);
        HttpSender.<BannerEntity>enqueueGet(param, new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity bannerEntity) {
                // The status code is read from the response body, so a reply that parses but
                // carries another code only shows its message as a toast.
                if (bannerEntity.getCode() == 200) {
                    List<BannerEntity.DataBean> list = bannerEntity.getData();
                    // A null or empty data list leaves bannerModle unchanged and only sets the
                    // default background.
                    if (list != null && list.size() > 0) {
                        BannerInfo newModle = new BannerInfo();
                        newModle.setData(list);
                        // Rebinds only when the image URLs, the title count or some title at the
                        // same position differs.
                        if (newModle.listTittle.size() == bannerModle.listTittle.size() && newModle.listImgUrl.equals(bannerModle.listImgUrl)) {
                            // Reached when the URLs and the title count match; the first title
                            // that differs at the same index triggers one rebind, and if every
                            // title matches, nothing is redrawn.
                            for (int j = 0; j < newModle.listTittle.size(); j++) {
                                if (!TextUtils.equals(newModle.listTittle.get(j), bannerModle.listTittle.get(j))) {
                                    updateBannerInfo(newModle);
                                    break;
                                }
                            }
                        } else {
                            updateBannerInfo(newModle);
                        }
                    } else {
                        banner.setBackgroundResource(R.drawable.bannerdefault);
                    }
                } else {
                    ToastUtil.showToast(bannerEntity.getMsg());
                }
            }
            @Override
            public void onFailure(String message) {
                // Network and parse failures are passed to the base JsonCallback without touching
                // the banner.
                super.onFailure(message);
            }
        });
    }
}
