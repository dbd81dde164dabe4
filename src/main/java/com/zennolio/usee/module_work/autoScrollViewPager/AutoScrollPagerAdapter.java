/*
 * Supplies the pages of an auto-scrolling banner pager from a list of banner entries. Each page is
 * a Fresco SimpleDraweeView that loads the entry's image with a default drawable for both
 * placeholder and failure, center-crop scaling and rounded corners. A view handed back for reuse
 * keeps its holder in its tag, so only its image and click handler are rebound. Tapping a page
 * opens the entry's link in WebViewActivity; for one entry name, session and user fields are first
 * appended to the link as query parameters.
 */
package com.zennolio.usee.module_work.autoScrollViewPager;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.BannerEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollPagerAdapter extends RecyclingPagerAdapter {

    /**
     * Set once by getScreenWidth in the constructor to the default display's width in pixels.
     */
    private int screenWidth;

    private Context mContext;
    private List<BannerEntity.DataBean> bannerList = new ArrayList<>();
    private int size;

    public AutoScrollPagerAdapter(Context context, List<BannerEntity.DataBean> imageList) {
        mContext = context;
        // Holds the caller's list object itself, so getCount follows later changes to it while
        // size does not.
        bannerList = imageList;
        // Captured once here and used as the modulo base in getPosition.
        size = imageList.size();
        getScreenWidth();
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    /**
     * Wraps a page index into the range 0 to size - 1, e.g. with size 3 the position 7 maps to 7 %
     * 3 = 1.
     */
    private int getPosition(int position) {
        return position % size;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A fresh view gets a new holder stored as its tag; a reused view gives its holder back
        // through getTag, so no new drawee is made.
        if ( view == null) {
            holder = new ViewHolder();
            holder.simpleDraweeView = new SimpleDraweeView(mContext);
            view = holder.simpleDraweeView;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Captured by the click listener below, so a click always acts on the entry bound in this
        // call.
        BannerEntity.DataBean dataBean = bannerList.get(getPosition(position));
        FrescoUtil.loadUrl(dataBean.getImage(), holder.simpleDraweeView);

        // The hierarchy is configured on every bind, so a reused view ends with the same
        // placeholder, failure image, center-crop and 6-unit corner radius as a new one.
        GenericDraweeHierarchy hierarchy = holder.simpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.bannerdefault);
        hierarchy.setFailureImage(R.drawable.bannerdefault);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(6));
        // A new listener replaces the one from the view's previous binding, so a recycled page
        // never opens the old entry's link.
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            private String url;
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap do nothing.
                if(!TextUtils.isEmpty(dataBean.getLink())){
                    if("分成推广".equals(dataBean.getName())){
                       // Starts the query with "?", so the link is expected to have no query of
                       // its own; the token, user id and invite code go in unencoded, while
                       // nickname and head image are escaped with Uri.encode.
                       url = dataBean.getLink() + "?key=" + AppStatus.token + "&device=Android&anchorId=" + AppStatus.ownUserInfo.getUserId() + "&nickName=" + Uri.encode(AppStatus.ownUserInfo.getNickName()) + "&icon=" + Uri.encode(AppStatus.ownUserInfo.getHeadImage()) + "&inviteCode=" + AppStatus.ownUserInfo.getInviteCode();
                    }else {
                        url = dataBean.getLink();
                    }
                    WebViewActivity.startActivity(mContext,url , false);
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        SimpleDraweeView simpleDraweeView;
    }

    /**
     * Reads the default display's size into a Point, keeps its x in screenWidth, logs it and
     * returns it.
     */
    private int getScreenWidth() {


        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        screenWidth = size.x;
        Log.e("width", "" + screenWidth);
        return screenWidth;

    }
}
