/*
 * Binds followed users into square cards through BaseQuickAdapter, with one item layout. The card
 * side is computed once in the constructor from the screen width. For each item, convert sizes the
 * card and loads the picture, then stores the item's views and texts in fields before calling
 * showSmall, which reads those fields. It also picks an online-state label and dot from the item's
 * userStatus.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.List;

public class HomeFollowFragmentAdapter extends BaseQuickAdapter<RoomHotRankEntity.DataBean.PageBean.ResultBean, BaseViewHolder> {
    private TextView tv_nick_name;
    private Context context;
    private SimpleDraweeView iv_picture;
    private TextView tv_anchorId;
    private String nickName;
    private String autograph;
    /**
     * Side length in pixels of every square card.
     */
    private final int width;
    TextView tvTag;
    TextView tv_tag_small;

    public HomeFollowFragmentAdapter(@Nullable List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data,  Context context) {
        super(R.layout.fm_follow_homepage_item, data);
        this.context = context;
        // Screen width minus three 5dp gaps, split between two cards. For example, 1080px at 3x
        // density gives (1080-45)/2 = 517px.
        width = (DeviceUtil.getWidth(ApplicationUtils.getContext()) - Utility.dip2px(ApplicationUtils.getContext(), 5) * 3) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomHotRankEntity.DataBean.PageBean.ResultBean item) {
        nickName = item.getNickName();
        autograph = item.getAutograph();
        ImageView iv_is_online_or_not = helper.getView(R.id.iv_is_online_or_not);
        RelativeLayout view = helper.getView(R.id.rl_homepage_item);
        tvTag = helper.getView(R.id.tv_tag);
        tv_tag_small = helper.getView(R.id.tv_tag_small);
        tv_nick_name = helper.getView(R.id.tv_nick_name);
        tv_anchorId = helper.getView(R.id.tv_anchorId);
        iv_picture = (SimpleDraweeView) helper.getView(R.id.iv_picture);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        double userStatus = item.getUserStatus();
        //给图片设置宽高,为了屏幕适配
        layoutParams.height = width;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        // The picture URL is the big image with the 640 suffix appended.
        FrescoUtil.loadUrl(item.getBigImage() + item.getSmallPhotoSuffix640(), iv_picture);
        // Must stay after the field assignments above, since showSmall writes the name and
        // signature stored for this item.
        showSmall();

        helper.getView(R.id.ll_shape_is_online_or_not).setVisibility(View.VISIBLE);
        // Statuses 0, 1 and 2 map to offline, online and chatting. Any other value leaves the
        // label and dot from the item this reused view showed before.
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


    private void showSmall() {
        tv_nick_name.setText(nickName);
        // The signature view is marked selected before its text is set.
        tv_anchorId.setSelected(true);
        tv_anchorId.setText(autograph);

    }

    /**
     * The flag is ignored, and the whole list is refreshed.
     */
    public void notifyDataSetChanged(boolean isScreen) {
        notifyDataSetChanged();


    }
}
