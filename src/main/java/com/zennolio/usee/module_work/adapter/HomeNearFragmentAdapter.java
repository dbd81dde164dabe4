/*
 * Binds each result row into the nearby-users grid item, picking its look from the signed-in
 * user's anchor flag. convert copies the row's name, image, distance, age, sex and occupation into
 * instance fields and looks up child views. It then either sizes the cell to 160dp and calls
 * showNear, or shows rl_near_new, hides rl_homepage_item and calls setNearNew. Both helpers read
 * the fields convert has just set, so they rely on convert running first for the same row. The
 * online indicator is set last from the row's user status.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.AnchorHotRankTopEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.List;

public class HomeNearFragmentAdapter extends BaseQuickAdapter<RoomHotRankEntity.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Overwritten on each bind, so they hold only the row being bound.
     */
    private String nickName, smallImage, distanceStr, occupation;
    private int age;
    private int sex;
    private int distance;
    private Context context;
    private RelativeLayout rlNear, rl_near_new;
    AnchorHotRankTopEntity.DataBean dataBean;
    private SimpleDraweeView sd_head_image_near;
    private TextView tv_nick_name_near;
    private ImageView iv_away_from, iv_sex_near_new;
    private TextView tv_away_from;
    private TextView tag_text;//标签
    private SimpleDraweeView sd_near_new;//附近新样式 头像
    private TextView tv_nick_name_near_new;//名称
    private TextView tv_age;//年龄
    private TextView tv_near_new_occupation;//职业
    private TextView tv_distance_near_new;//距离
    private LinearLayout ll_near_new_sex;

    public HomeNearFragmentAdapter(@Nullable List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data, Context context) {
        super(R.layout.fm_near_homepage_item, data);
        this.context = context;
    }


    /**
     * Views are fetched into fields before the branch because showNear and setNearNew write
     * through those fields.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        nickName = item.getNickName();
        distance = item.getDistance();
        distanceStr = item.getDistanceStr();
        smallImage = item.getSmallImage();
        age = item.getAge();
        sex = item.getSex();
        occupation = item.getOccupation();
        ImageView iv_is_online_or_not = helper.getView(R.id.iv_is_online_or_not);
        RelativeLayout view = helper.getView(R.id.rl_homepage_item);
        rlNear = helper.getView(R.id.rl_near);
        tv_nick_name_near = helper.getView(R.id.tv_nick_name_near);
        iv_away_from = helper.getView(R.id.iv_away_from);
        tv_away_from = helper.getView(R.id.tv_away_from);
        tag_text = helper.getView(R.id.tag_text);//标签
        sd_head_image_near = helper.getView(R.id.sd_head_image_near);
        sd_near_new = helper.getView(R.id.sd_near_new);
        rl_near_new = helper.getView(R.id.rl_near_new);
        tv_nick_name_near_new = helper.getView(R.id.tv_nick_name_near_new);
        iv_sex_near_new = helper.getView(R.id.iv_sex_near_new);
        tv_age = helper.getView(R.id.tv_age);
        tv_near_new_occupation = helper.getView(R.id.tv_near_new_occupation);
        tv_distance_near_new = helper.getView(R.id.tv_distance_near_new);
        ll_near_new_sex = helper.getView(R.id.ll_near_new_sex);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Compared below with 0, 1 and 2; other values leave the indicator as the previous binding
        // of this recycled view left it.
        double userStatus = item.getUserStatus();
        if (AppStatus.ownUserInfo.isAnchor()) {
            layoutParams.height = Utility.dip2px(ApplicationUtils.getContext(), 160);
            view.setLayoutParams(layoutParams);
            showNear();
        } else {
            rl_near_new.setVisibility(View.VISIBLE);
            // For non-anchor users rl_homepage_item is set GONE and rl_near_new VISIBLE, so the
            // views setNearNew fills are the ones shown.
            view.setVisibility(View.GONE);
            setNearNew();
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
     * Fills the newer layout: avatar, name, preformatted distance text, age, occupation and a sex
     * badge.
     */
    private void setNearNew() {
        FrescoUtil.loadUrl(smallImage, sd_near_new);
        tv_nick_name_near_new.setText(nickName);//名称
        tv_distance_near_new.setText(distanceStr);
        // Age is only written when it is positive. Otherwise tv_age is cleared.
        if (age > 0) {
            tv_age.setText(String.valueOf(age));
        } else {
            tv_age.setText("");
        }
        // A null or empty occupation makes the view INVISIBLE, not GONE, so it still takes up its
        // space in the layout.
        if (occupation != null && occupation.length() > 0) {
            tv_near_new_occupation.setVisibility(View.VISIBLE);
            tv_near_new_occupation.setText(occupation);
        } else {
            tv_near_new_occupation.setVisibility(View.INVISIBLE);
        }

        // sex 1 picks the nan icon and badge; every other value, including 0, picks the nv pair.
        if (sex == 1) {
            iv_sex_near_new.setBackgroundResource(R.drawable.nan);
            ll_near_new_sex.setBackgroundResource(R.drawable.shape_near_new_nan);
        } else {
            ll_near_new_sex.setBackgroundResource(R.drawable.shape_near_new);
            iv_sex_near_new.setBackgroundResource(R.drawable.nv);
        }
    }


    /**
     * Shows rl_near with name, small avatar and distance.
     */
    private void showNear() {
        rlNear.setVisibility(View.VISIBLE);
        tv_nick_name_near.setText(nickName);
        FrescoUtil.loadUrl(smallImage, sd_head_image_near);
        double newDistance = 0;
        // Distance is divided by 1000 and rounded to two decimals: 850 gives round(85.0) = 85,
        // then 0.85, shown as 0.85km.
        newDistance = (double) Math.round(distance / 10.0) / 100;

        if (AppStatus.ownUserInfo.isAnchor()) {
            // For anchor users a zero distance hides both the text and the icon; non-anchor users
            // instead see distanceStr as given.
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
     * Rebinds every row by calling the no-argument notifyDataSetChanged.
     */
    public void notifyDataSetChanged(boolean isScreen) {
        notifyDataSetChanged();
    }
}
