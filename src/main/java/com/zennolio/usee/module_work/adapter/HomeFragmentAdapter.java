/*
 * Binds each ranked user entry to one shared item layout and picks which of its sub-layouts to
 * show from three inputs: the list type (the id of the `dataBean` given to the constructor),
 * whether the signed-in user is an anchor, and the `isScreen` flag. `convert` first copies the
 * item's values into instance fields and looks up the row's views into fields. The private
 * `show`/`set` helpers then read those fields, so they are only valid while `convert` runs for
 * that same item. Each bind overwrites every value field and looks up most view fields again, so
 * nothing carries over from one item's values to the next. `notifyDataSetChanged(boolean)` and
 * `setIsScreen` change `isScreen`, which only takes effect on the next bind.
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

public class HomeFragmentAdapter extends BaseQuickAdapter<RoomHotRankEntity.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Per-item values copied from the current item at the top of `convert`; each helper reads them
     * instead of taking parameters.
     */
    private int distance;
    private String color;
    private String nickName;
    private String autograph;
    private long anchorId;
    private String smallImage;
    private long chatPrice;
    private int age;
    private String distanceStr;
    private int sex;
    private String occupation;
    private boolean voiceChatOpen;
    private int voiceChatPrice;

    /**
     * View references re-fetched from the current holder on each bind; they point at the row being
     * bound, not at any fixed row.
     */
    TextView tvTag;
    private TextView tag_text;
    private TextView tv_nick_name;
    private TextView tv_anchorId;
    private TextView tv_distance;
    private TextView tv_nick_name_big;
    private TextView tv_nick_name_near;
    private TextView tv_distance_big;
    private TextView tv_anchorId_big;
    private TextView tv_location;
    private TextView tv_away_from;
    private TextView tv_voice_price;
    private ImageView iv_away_from;
    private SimpleDraweeView iv_picture;
    private SimpleDraweeView sd_head_image_near;
    private RecyclerView rv_star;
    private RelativeLayout rlSmall;
    private RelativeLayout rlbig;
    private RelativeLayout rlNear;
    private LinearLayout ll_near;
    private RelativeLayout rl_name;
    private RelativeLayout rl_near_new;
    private SimpleDraweeView sd_near_new;
    private TextView tv_nick_name_near_new;
    private TextView tv_distance_near_new;
    private TextView tv_age;
    private TextView tv_near_new_occupation;
    private ImageView iv_sex_near_new;
    private LinearLayout ll_near_new_sex;
    private TextView tv_video_price;
    private LinearLayout ll_voice_call;
    private LinearLayout ll_video_call;

    private Context context;
    private boolean anchor;
    /**
     * Set from `dataBean.getId()` on every bind, so one adapter instance uses a single type for
     * all its rows. Values 1, 2, 3 and 9 get their own sizing; any other value gets no size or
     * sub-layout change.
     */
    private int type;
    AnchorHotRankTopEntity.DataBean dataBean;
    private boolean isScreen;

    /**
     * Two-column cell side in pixels: screen width minus three 5-unit gaps from `Utility.dip2px`,
     * halved. For example, a 1080 px screen where 5 becomes 15 px gives (1080 - 45) / 2 = 517.
     */
    private final int width;
    /**
     * Three-column cell side: screen width minus four gaps, divided by three. With the same
     * numbers, (1080 - 60) / 3 = 340.
     */
    private final int widthforThree;
    private StartAdapter startAdapter;
    private OnVoiceOrVideoListener followListener;
    private int star;
    TextView tv_tag_small;
    private ImageView iv_video_auth;

    public HomeFragmentAdapter(@Nullable List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data, Context context, AnchorHotRankTopEntity.DataBean dataBean, boolean isScreen) {
        super(R.layout.fm_homepage_item, data);
        this.context = context;
        this.dataBean = dataBean;
        this.isScreen = isScreen;
        // Both widths are computed once here from the application context. A change in screen
        // width later does not update them.
        width = (DeviceUtil.getWidth(ApplicationUtils.getContext()) - Utility.dip2px(ApplicationUtils
                .getContext(), 5) * 3) / 2;
        widthforThree = (DeviceUtil.getWidth(ApplicationUtils.getContext()) - Utility.dip2px(ApplicationUtils
                .getContext(), 5) * 4) / 3;

    }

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
        smallImage = item.getSmallImage();
        star = item.getStar();
        age = item.getAge();
        sex = item.getSex();
        occupation = item.getOccupation();
        color = item.getColor();

        // Every row shows the status indicator, so its views are fetched here. The other views
        // become fields for the helpers.
        ImageView iv_is_online_or_not = helper.getView(R.id.iv_is_online_or_not);
        RelativeLayout view = helper.getView(R.id.rl_homepage_item);
        rlbig = helper.getView(R.id.rl_big);
        tvTag = helper.getView(R.id.tv_tag);
        tv_tag_small = helper.getView(R.id.tv_tag_small);
        rlSmall = helper.getView(R.id.rl_small);
        rlNear = helper.getView(R.id.rl_near);
        ll_near = helper.getView(R.id.ll_near);
        tv_nick_name = helper.getView(R.id.tv_nick_name);
        tv_nick_name_big = helper.getView(R.id.tv_nick_name_big);
        tv_nick_name_near = helper.getView(R.id.tv_nick_name_near);
        tv_distance = helper.getView(R.id.tv_distance);
        tv_distance_big = helper.getView(R.id.tv_distance_big);
        iv_away_from = helper.getView(R.id.iv_away_from);
        tv_away_from = helper.getView(R.id.tv_away_from);
        tv_anchorId = helper.getView(R.id.tv_anchorId);
        tv_anchorId_big = helper.getView(R.id.tv_anchorId_big);
        tv_location = helper.getView(R.id.tv_location);
        tag_text = helper.getView(R.id.tag_text);
        iv_picture = helper.getView(R.id.iv_picture);
        sd_head_image_near = helper.getView(R.id.sd_head_image_near);
        rv_star = helper.getView(R.id.rv_star);
        rl_name = helper.getView(R.id.rl_name);
        sd_near_new = helper.getView(R.id.sd_near_new);
        rl_near_new = helper.getView(R.id.rl_near_new);
        tv_nick_name_near_new = helper.getView(R.id.tv_nick_name_near_new);
        iv_sex_near_new = helper.getView(R.id.iv_sex_near_new);
        tv_age = helper.getView(R.id.tv_age);
        tv_near_new_occupation = helper.getView(R.id.tv_near_new_occupation);
        tv_distance_near_new = helper.getView(R.id.tv_distance_near_new);
        ll_near_new_sex = helper.getView(R.id.ll_near_new_sex);
        iv_video_auth = helper.getView(R.id.iv_video_auth);
        type = dataBean.getId();
        anchor = AppStatus.ownUserInfo.isAnchor();

        // Non-anchors on type 3 get the separate near-new card and the main card is hidden. Every
        // other case shows the main card and hides the near-new card, so a recycled row never
        // shows both.
        if (!AppStatus.ownUserInfo.isAnchor()) {//判断是否是主播
            if (type == 3) {
                rl_near_new.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                setNearNew();
            } else {
                view.setVisibility(View.VISIBLE);
                rl_near_new.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            rl_near_new.setVisibility(View.GONE);
        }
        // Picks the image view for the main card. Anchors on type 3 or type 2 get the head image
        // through `setThree`. Non-anchors on type 3 load nothing here, because their main card is
        // hidden. Everyone else gets the large picture through `setThreeElse`.
        if (type == 3) {
            if (AppStatus.ownUserInfo.isAnchor()) {
                setThree(item);
            }
        } else {
            if (anchor) {
                if (type == 2) {
                    setThree(item);
                } else {
                    setThreeElse(item);
                }
            } else {
                setThreeElse(item);
            }
        }

        // The layout params object is changed in place and passed back with `setLayoutParams` so
        // the new size is applied. For types outside 1, 2, 3 and 9, nothing is resized, and the
        // row keeps whatever size its view already had.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        double userStatus = item.getUserStatus();
        // Type 2 has three cases. Anchors get a fixed 160-unit height and the near sub-layout.
        // Non-anchors with `isScreen` get a full-screen-width square and the big sub-layout. Other
        // non-anchors get a `width` square and the small sub-layout.
        if (type == 2) {
            if (AppStatus.ownUserInfo.isAnchor()) {//判断是否是主播
                layoutParams.height = Utility.dip2px(ApplicationUtils.getContext(), 160);
                view.setLayoutParams(layoutParams);
                showNear();
            } else {

                if (isScreen) {
                    layoutParams.width = DeviceUtil.getWidth(ApplicationUtils.getContext());
                    layoutParams.height = DeviceUtil.getWidth(ApplicationUtils.getContext());
                    view.setLayoutParams(layoutParams);
                    // The call buttons and price views are fetched only here, because `showBig`
                    // calls `setVoiceAndVideo`, which needs them. They must be assigned before
                    // `showBig` runs.
                    ll_voice_call = helper.getView(R.id.ll_voice_call);
                    ll_video_call = helper.getView(R.id.ll_video_call);
                    tv_video_price = helper.getView(R.id.tv_video_price);
                    tv_voice_price = helper.getView(R.id.tv_voice_price);
                    chatPrice = item.getChatPrice();
                    showBig();
                } else {
                    layoutParams.height = width;
                    layoutParams.width = width;
                    view.setLayoutParams(layoutParams);
                    showSmall();
                }
            }
        } else if (type == 1 || type == 9) {
            layoutParams.height = width;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            showSmall();
        } else {
            // Only anchors get sizing here. For non-anchors on type 3, the near-new card set up
            // above is what they see.
            if (type == 3) {//附近
                if (AppStatus.ownUserInfo.isAnchor()) {//判断是否是主播
                    layoutParams.height = Utility.dip2px(ApplicationUtils.getContext(), 160);
                    view.setLayoutParams(layoutParams);
                    showNear();
                }
            }

        }

        View logCondition = helper.getView(R.id.ll_shape_is_online_or_not);
        logCondition.setVisibility(View.VISIBLE);
        // `userStatus` is read as a double and matched exactly against 0, 1 and 2 for the offline,
        // online and chatting texts and dots. Any other value leaves the text and dot as they were
        // on this holder.
        if (userStatus == 0) {
            helper.setText(R.id.tv_is_online_or_not, ApplicationUtils.getContext().getResources().getString(R.string
                    .is_off_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (userStatus == 1) {
            helper.setText(R.id.tv_is_online_or_not, ApplicationUtils.getContext().getResources().getString(R.string
                    .is_on_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (userStatus == 2) {
            helper.setText(R.id.tv_is_online_or_not, ApplicationUtils.getContext().getResources().getString(R.string
                    .is_chatting));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_chatting);
        }
    }

    /**
     * Fills the near-new card from the shared fields. It is only reached for non-anchors on type
     * 3.
     */
    private void setNearNew() {

        FrescoUtil.loadUrl(smallImage, sd_near_new);
        tv_nick_name_near_new.setText(nickName);
        tv_distance_near_new.setText(distanceStr);
        // An age of 0 or below clears the text of tv_age.
        if (age > 0) {
            tv_age.setText(String.valueOf(age));
        } else {
            tv_age.setText("");
        }
        // A null or empty occupation hides the label with INVISIBLE rather than GONE, so the label
        // keeps its space in the card.
        if (occupation != null && occupation.length() > 0) {
            tv_near_new_occupation.setVisibility(View.VISIBLE);
            tv_near_new_occupation.setText(occupation);
        } else {
            tv_near_new_occupation.setVisibility(View.INVISIBLE);
        }
        // Only `sex == 1` selects the `nan` drawables. Every other value, including 0, falls to
        // the `nv` set.
        if (sex == 1) {
            iv_sex_near_new.setBackgroundResource(R.drawable.nan);
            ll_near_new_sex.setBackgroundResource(R.drawable.shape_near_new_nan);
        } else {
            ll_near_new_sex.setBackgroundResource(R.drawable.shape_near_new);
            iv_sex_near_new.setBackgroundResource(R.drawable.nv);
        }


    }

    /**
     * Shows the large picture and hides the head image. The URL is the big image joined with the
     * 640 suffix from the item.
     */
    private void setThreeElse(RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        sd_head_image_near.setVisibility(View.GONE);
        iv_picture.setVisibility(View.VISIBLE);
        FrescoUtil.loadUrl(item.getBigImage() + item.getSmallPhotoSuffix640(), iv_picture);
    }


    /**
     * Shows the head image and hides the large picture. When 119 units converted by `dip2px` are
     * wider than a three-column cell, it shrinks the image, `ll_near`, `rlNear` and `rl_name` to
     * that cell width. With 119 giving 357 px and a 340 px cell, all four become 340 px wide, and
     * the image and `rl_name` also become 340 px tall.
     */
    private void setThree(RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        sd_head_image_near.setVisibility(View.VISIBLE);
        iv_picture.setVisibility(View.GONE);
        if (Utility.dip2px(ApplicationUtils.getContext(), 119) > widthforThree) {
            ViewGroup.LayoutParams layoutParams = sd_head_image_near.getLayoutParams();
            layoutParams.width = widthforThree;
            layoutParams.height = widthforThree;
            sd_head_image_near.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = ll_near.getLayoutParams();
            layoutParams1.width = widthforThree;
            ll_near.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = rlNear.getLayoutParams();
            layoutParams2.width = widthforThree;
            rlNear.setLayoutParams(layoutParams2);
            ViewGroup.LayoutParams layoutParams3 = rl_name.getLayoutParams();
            layoutParams3.width = widthforThree;
            layoutParams3.height = widthforThree;
            rl_name.setLayoutParams(layoutParams3);
        }
        // The head image URL is the small image plus the same 640 suffix used for the large
        // picture.
        FrescoUtil.loadUrl(item.getSmallImage() + item.getSmallPhotoSuffix640(), sd_head_image_near);
    }

    /**
     * Callbacks for the voice and video call actions. Each receives the item of the row involved.
     */
    public interface OnVoiceOrVideoListener {
        void onVoiceCall(RoomHotRankEntity.DataBean.PageBean.ResultBean item);

        void onVideoCall(RoomHotRankEntity.DataBean.PageBean.ResultBean item);

    }


    /**
     * Shows only the near sub-layout, with the nickname and a distance label.
     */
    private void showNear() {
        rlSmall.setVisibility(View.GONE);
        rlbig.setVisibility(View.GONE);
        rlNear.setVisibility(View.VISIBLE);
        tv_nick_name_near.setText(nickName);
        // metres to kilometres, rounded to two decimals
        double newDistance = Math.round(distance / 10.0) / 100.0;
        // For anchors, a distance of exactly 0 hides both the distance text and its icon.
        // Otherwise the computed kilometre value is shown. The other branch uses the
        // server-supplied `distanceStr` as-is.
        if (AppStatus.ownUserInfo.isAnchor()) {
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
     * Shows only the small sub-layout. The text view named `tv_anchorId` receives the autograph,
     * not the id. The price line is `chatPrice`, a space, then the coins-per-minute string.
     */
    private void showSmall() {
        rlSmall.setVisibility(View.VISIBLE);
        rlbig.setVisibility(View.GONE);
        rlNear.setVisibility(View.GONE);
        tv_nick_name.setText(nickName);
        tv_anchorId.setSelected(true);
        tv_anchorId.setText(autograph);
        tv_distance.setText(String.valueOf(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min)));
        // The rotated occupation tag is only set for type 2. For types 1 and 9, `tvTag` keeps
        // whatever visibility it had before.
        if (type == 2) {
            if (occupation != null && occupation.length() > 0) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(occupation);
                tvTag.setRotation(-45);
            } else {
                tvTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the big sub-layout. The view named `tv_nick_name_big` gets the autograph and
     * `tv_anchorId_big` gets the nickname. The tag is made visible first, then hidden again below
     * if there is no occupation.
     */
    private void showBig() {
        rlbig.setVisibility(View.VISIBLE);
        tvTag.setVisibility(View.VISIBLE);
        rlSmall.setVisibility(View.GONE);
        rlNear.setVisibility(View.GONE);
        tv_nick_name_big.setSelected(true);
        tv_nick_name_big.setText(autograph);
        tv_anchorId_big.setText(nickName);
        tv_distance_big.setText(String.valueOf(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min)));
        // Non-empty occupation is shown on the tag rotated by -45 degrees. A null or empty
        // occupation removes the tag with GONE.
        if (occupation != null && occupation.length() > 0) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(occupation);
            tvTag.setRotation(-45);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // Must run last, after the call views were fetched in `convert`'s full-screen branch.
        setVoiceAndVideo();
    }

    private void showStar() {
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_star.setLayoutManager(linearLayoutManager);
        startAdapter = new StartAdapter(ApplicationUtils.getContext(), star);
        rv_star.setAdapter(startAdapter);
    }


    /**
     * When the row's `anchorId` equals the signed-in user's id, both call buttons are hidden.
     * Otherwise video is always offered at `chatPrice`, and voice is added at `voiceChatPrice`
     * only when `voiceChatOpen` is true.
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
                tv_voice_price.setText(voiceChatPrice + " " + ApplicationUtils.getContext().getString(R.string
                        .coins_min));
            } else {
                ll_video_call.setVisibility(View.VISIBLE);
                ll_voice_call.setVisibility(View.GONE);
                tv_video_price.setText(chatPrice + " " + ApplicationUtils.getContext().getString(R.string.coins_min));
            }

        }
    }

    /**
     * Stores a single listener, replacing any earlier one.
     */
    public void setOnVoiceOrVideoListener(OnVoiceOrVideoListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Updates the flag and then rebinds every row, so type-2 rows for non-anchors switch between
     * the big and small sub-layouts right away.
     */
    public void notifyDataSetChanged(boolean isScreen) {
        this.isScreen = isScreen;
        notifyDataSetChanged();

    }

    /**
     * Only stores the flag. Rows already bound keep their layout until they are bound again.
     */
    public void setIsScreen(boolean isScreen) {
        this.isScreen = isScreen;
    }
}
