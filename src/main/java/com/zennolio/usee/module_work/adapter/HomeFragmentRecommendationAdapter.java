/*
 * Binds each hot-rank result row into one of three layouts inside the same item view, chosen at
 * bind time. convert copies the row's fields and looks up its child views into instance fields,
 * then sizes the cell and calls showNear, showBig or showSmall. Those helpers read the fields
 * convert just filled, so they only work after convert has run for the current row. The signed-in
 * user's anchor flag picks the near layout; otherwise isScreen picks either the full-width big
 * layout, with call prices set through setVoiceAndVideo, or the half-width small one. Every path
 * ends by setting the online indicator from the row's user status.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.AnchorHotRankTopEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.List;

public class HomeFragmentRecommendationAdapter extends BaseQuickAdapter<RoomHotRankEntity.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Per-row values copied from the item in convert; they are overwritten on every bind, so they
     * only describe the row currently being bound.
     */
    private String nickName, smallImage, autograph, distanceStr, occupation;
    private int distance;
    private long anchorId, chatPrice;
    private int voiceChatPrice;
    private boolean voiceChatOpen;
    private Context context;
    TextView tv_tag_small;
    private RelativeLayout rlbig;
    private int type;
    AnchorHotRankTopEntity.DataBean dataBean;
    private int star;
    private boolean isScreen;
    private boolean anchor;
    private LinearLayout ll_voice_call, ll_video_call;
    private TextView tv_voice_price, tv_video_price;
    TextView tvTag;
    /**
     * Cell side for the two-column small layout: screen width minus three 5dp gaps, halved with
     * integer division. For a 1080px screen where 5dp is 15px, (1080 - 45) / 2 = 517px.
     */
    private final int width;
    private SimpleDraweeView iv_picture;
    private TextView tv_nick_name, tv_anchorId, tv_distance,
            tv_away_from,tv_anchorId_big,tv_nick_name_big,tv_distance_big;
    private RelativeLayout rl_near,rlSmall;
    private SimpleDraweeView sd_head_image_near;
    private TextView tv_nick_name_near;
    private ImageView iv_away_from;

    /**
     * dataBean is read on every bind for its id, which decides whether showSmall touches the
     * occupation tag; isScreen picks the big layout over the small one for non-anchor users.
     */
    public HomeFragmentRecommendationAdapter(@Nullable List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data, Context context, AnchorHotRankTopEntity.DataBean dataBean, boolean isScreen) {
        super(R.layout.fm_recommendation_homepage_item, data);
        this.context = context;
        this.isScreen = isScreen;
        this.dataBean = dataBean;
        width = (DeviceUtil.getWidth(ApplicationUtils.getContext()) - Utility.dip2px(ApplicationUtils.getContext(), 5.0f) * 3) / 2;

    }


    /**
     * Called for each bound row. The fields are refreshed and the views fetched before any helper
     * runs, because the show helpers write to whatever views the fields hold at that moment.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        nickName = item.getNickName();
        anchorId = item.getAnchorId();
        autograph = item.getAutograph();
        chatPrice = item.getChatPrice();
        voiceChatOpen = item.isVoiceChatOpen();
        voiceChatPrice = item.getVoiceChatPrice();
        distance = item.getDistance();
        distanceStr = item.getDistanceStr();
        occupation = item.getOccupation();
        smallImage = item.getSmallImage();
        ImageView iv_is_online_or_not = helper.getView(R.id.iv_is_online_or_not);

        RelativeLayout view = helper.getView(R.id.rl_homepage_item);

        rlbig = helper.getView(R.id.rl_big);
        tvTag = helper.getView(R.id.tv_tag);
        tv_tag_small=helper.getView(R.id.tv_tag_small);
        rlSmall = helper.getView(R.id.rl_small);
        tv_nick_name = helper.getView(R.id.tv_nick_name);
        tv_nick_name_big = helper.getView(R.id.tv_nick_name_big);
        tv_nick_name_near = helper.getView(R.id.tv_nick_name_near);
        tv_distance = helper.getView(R.id.tv_distance);
        tv_distance_big = helper.getView(R.id.tv_distance_big);
        iv_away_from = helper.getView(R.id.iv_away_from);
        tv_away_from = helper.getView(R.id.tv_away_from);
        tv_anchorId = helper.getView(R.id.tv_anchorId);
        tv_anchorId_big = helper.getView(R.id.tv_anchorId_big);
        iv_picture = helper.getView(R.id.iv_picture);
        rv_star = helper.getView(R.id.rv_star);
        rl_near = helper.getView(R.id.rl_near);
        sd_head_image_near = helper.getView(R.id.sd_head_image_near);

        // type is reread from dataBean on each bind; showSmall compares it with 2.
        type = dataBean.getId();
        anchor = AppStatus.ownUserInfo.isAnchor();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The large picture URL is the big image with its 640 suffix appended. It is loaded before
        // the layout choice, and showNear then hides iv_picture.
        FrescoUtil.loadUrl(item.getBigImage() + item.getSmallPhotoSuffix640(), iv_picture);
        // userStatus is a double compared with 0, 1 and 2 below; any other value leaves the
        // indicator text and dot as the previous binding of this recycled view left them.
        double userStatus = item.getUserStatus();
        // Anchor users get a fixed 160dp tall cell, with the width left as it was, showing the
        // near layout.
        if (AppStatus.ownUserInfo.isAnchor()) {
            layoutParams.height = Utility.dip2px(ApplicationUtils.getContext(), 160);
            view.setLayoutParams(layoutParams);
            showNear();
        } else {
            // isScreen gives a square as wide as the screen. The call-button views are looked up
            // only here because only showBig and setVoiceAndVideo use them.
            if (isScreen) {
                layoutParams.width = DeviceUtil.getWidth(ApplicationUtils.getContext());
                layoutParams.height = DeviceUtil.getWidth(ApplicationUtils.getContext());
                view.setLayoutParams(layoutParams);
                ll_voice_call = helper.getView(R.id.ll_voice_call);
                ll_video_call = helper.getView(R.id.ll_video_call);
                tv_video_price = helper.getView(R.id.tv_video_price);
                tv_voice_price = helper.getView(R.id.tv_voice_price);
                chatPrice = item.getChatPrice();

                showBig();

            } else {
                // Otherwise the cell is a square of the precomputed half-width, so two cells fit
                // per row with the 5dp gaps.
                layoutParams.height = width;
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
                showSmall();
            }

        }


        helper.getView(R.id.ll_shape_is_online_or_not).setVisibility(View.VISIBLE);
        if (userStatus == 0) {
            helper.setText(R.id.tv_is_online_or_not, ApplicationUtils.getContext().getResources().getString(R.string.is_off_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (userStatus == 1) {
            helper.setText(R.id.tv_is_online_or_not, ApplicationUtils.getContext().getResources().getString(R.string.is_on_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (userStatus == 2) {
            helper.setText(R.id.tv_is_online_or_not, ApplicationUtils.getContext().getResources().getString(R.string.is_chatting));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_chatting);
        }
    }

    /**
     * Hides the small, big and picture views and fills the near layout with nickname, small avatar
     * and distance.
     */
    private void showNear() {
        rlSmall.setVisibility(View.GONE);
        rlbig.setVisibility(View.GONE);
        iv_picture.setVisibility(View.GONE);
        rl_near.setVisibility(View.VISIBLE);
        tv_nick_name_near.setText(nickName);
        FrescoUtil.loadUrl(smallImage, sd_head_image_near);
        double newDistance = 0;
        // Divides the raw distance by 1000 and rounds to two decimals: 12345 becomes round(1234.5)
        // = 1235, then 12.35, shown as 12.35km.
        newDistance = (double) Math.round(distance / 10.0) / 100;

        if (AppStatus.ownUserInfo.isAnchor()) {
            // A zero distance hides both the text and its icon rather than showing 0.0km.
            if (distance == 0) {
                tv_away_from.setVisibility(View.GONE);
                iv_away_from.setVisibility(View.GONE);
            } else {
                tv_away_from.setVisibility(View.VISIBLE);
                iv_away_from.setVisibility(View.VISIBLE);
                tv_away_from.setText(newDistance + "km");
            }
        } else {
            tv_away_from.setVisibility(View.VISIBLE);
            iv_away_from.setVisibility(View.VISIBLE);
            tv_away_from.setText(distanceStr);
        }

    }

    /**
     * Shows the small layout with nickname, autograph and the video price followed by the
     * coins_min string; a price of 30 becomes "30 " plus that string.
     */
    private void showSmall() {
        rlSmall.setVisibility(View.VISIBLE);
        rlbig.setVisibility(View.GONE);
        rl_near.setVisibility(View.GONE);
        tv_nick_name.setText(nickName);
        tv_anchorId.setSelected(true);
        tv_anchorId.setText(autograph);
        tv_distance.setText(String.valueOf(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min)));


        // The rotated occupation tag is only touched when the list id is 2; for other ids tvTag
        // keeps whatever visibility and text it already had.
        if (type == 2) {
            if (occupation != null && occupation.length() > 0) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(occupation);
                tvTag.setRotation(-45f);
            } else {
                tvTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the big layout: tv_nick_name_big gets autograph and tv_anchorId_big gets nickName,
     * then the tag and call buttons are set.
     */
    private void showBig() {
        rlbig.setVisibility(View.VISIBLE);
        // tvTag is made visible first and then hidden again below when occupation is null or
        // empty.
        tvTag.setVisibility(View.VISIBLE);
        rlSmall.setVisibility(View.GONE);
        rl_near.setVisibility(View.GONE);
        tv_nick_name_big.setSelected(true);
        tv_nick_name_big.setText(autograph);
        tv_anchorId_big.setText(nickName);
        tv_distance_big.setText(String.valueOf(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min)));


        if (occupation != null && occupation.length() > 0) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(occupation);
            tvTag.setRotation(-45f);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        setVoiceAndVideo();
    }

    private RecyclerView rv_star;
    private StartAdapter startAdapter;

    //星星
    private void showStar() {
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_star.setLayoutManager(linearLayoutManager);
        startAdapter = new StartAdapter(ApplicationUtils.getContext(), star);
        rv_star.setAdapter(startAdapter);
    }

    /**
     * Hides both call buttons on the user's own card, matched by comparing anchorId with the
     * signed-in user id. Otherwise video is always shown with chatPrice, while voice, with
     * voiceChatPrice, appears only when voiceChatOpen is true.
     */
    private void setVoiceAndVideo() {
        if (anchorId == AppStatus.ownUserInfo.getUserId()) {
            ll_video_call.setVisibility(View.GONE);
            ll_voice_call.setVisibility(View.GONE);
        } else {
            if (voiceChatOpen) {
                ll_video_call.setVisibility(View.VISIBLE);
                ll_voice_call.setVisibility(View.VISIBLE);
                tv_video_price.setText(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min));
                tv_voice_price.setText(voiceChatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min));
            } else {
                ll_video_call.setVisibility(View.VISIBLE);
                ll_voice_call.setVisibility(View.GONE);
                tv_video_price.setText(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min));
            }
        }
    }

    public void notifyDataSetChanged(boolean isScreen) {
        notifyDataSetChanged();
    }

    /**
     * Only changes the flag; rows already bound keep their layout until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setIsScreen(boolean isScreen) {
        this.isScreen = isScreen;
    }
}
