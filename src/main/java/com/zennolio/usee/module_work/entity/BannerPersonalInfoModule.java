/*
 * Shows a user's photo covers in a BGABanner. The photos come from an already-loaded list rather
 * than from a request. getBannerInfo builds a BannerInfo from that list and compares it with
 * bannerModle. It rebinds through updateBannerInfo only when the image URLs, the title count or a
 * title at the same index differs. Auto-play is always off here.
 */
package com.zennolio.usee.module_work.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerPersonalInfoModule {

    private final String TAG = "BannerInfoModule";

    //广告列表
    public BannerInfo bannerModle = null;
    private BGABanner banner = null;
    private Context context = null;
    private BGABanner.Delegate delegate = null;
    private int itmeLayoutID = 0;

    //构造函数
    public BannerPersonalInfoModule(Context tcontext, int tlayout, BGABanner bn, BGABanner.Delegate dlt) {
        itmeLayoutID = tlayout;
        banner = bn;
        context = tcontext;
        delegate = dlt;
        // Empty initial model, so the first non-empty list whose entries parse always differs and
        // binds.
        bannerModle = new BannerInfo();
    }

    //跟新数据
    private void updateBannerInfo(BannerInfo info) {
        bannerModle = info;
        banner.setVisibility(View.VISIBLE);
        // Auto-play is forced off whatever the photo count.
        banner.setAutoPlayAble(false);
        banner.setData(itmeLayoutID, bannerModle.listImgUrl, null);
        banner.setDelegate(delegate);
    }

    //条目
    public class BannerInfo {
        /**
         * Parallel lists: index i of each comes from the same cover entry.
         */
        public List<String> listImgUrl = new ArrayList<>();
        public List<String> listTittle = new ArrayList<>();


        public void setData(List<AnchorInformationEntity.DataBean.UserPhotoCoversBean> jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                try {
                    AnchorInformationEntity.DataBean.UserPhotoCoversBean obj = jsonArray.get(i);
                    // The URL is the photo's address followed by its 640 size suffix, joined with
                    // no separator.
                    listImgUrl.add(obj.getImgAddress() + obj.getSmallPhotoSuffix640());
                    listTittle.add(obj.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread; a null or empty list returns without changing the
     * view or bannerModle.
     */
    public void getBannerInfo(List<AnchorInformationEntity.DataBean.UserPhotoCoversBean> info) {

        List<AnchorInformationEntity.DataBean.UserPhotoCoversBean> list = info;
        if (list != null && list.size() > 0) {
            BannerInfo newModle = new BannerInfo();
            newModle.setData(list);
            // Rebinds only when the image URLs, the title count or some title at the same position differs.
            if (newModle.listTittle.size() == bannerModle.listTittle.size() && newModle.listImgUrl.equals(bannerModle.listImgUrl)) {
                // Same-sized lists with equal URLs reach here; the first title mismatch rebinds
                // once, and if all titles match, the view is left as it is.
                for (int j = 0; j < newModle.listTittle.size(); j++) {
                    if (!TextUtils.equals(newModle.listTittle.get(j), bannerModle.listTittle.get(j))) {
                        updateBannerInfo(newModle);
                        break;
                    }
                }
            } else {
                updateBannerInfo(newModle);
            }
        }
    }

}
