/*
 * Binds the fans list: nickname, optional signature, avatar and a follow button whose look depends
 * on whether the follow is mutual. Taps on the button and on the row are handed to the
 * onDoFollowListener, which must be set before any row is tapped because the handlers call it with
 * no null check. notifyItemUpdate refreshes the whole list after a follow state changes.
 */
package com.zennolio.usee.module_work.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.FansEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansEntity.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private List<FansEntity.DataBean.PageBean.ResultBean> dataList = new ArrayList<>();


    public FansAdapter(List<FansEntity.DataBean.PageBean.ResultBean> data) {
        super(R.layout.item_follow, data);
        dataList = data;
    }

    /**
     * 刷新数据
     */
    public void notifyItemUpdate(FansEntity.DataBean.PageBean.ResultBean item) {
        // Redraws every row rather than just one, so any changed field on the item shows after
        // this call.
        notifyDataSetChanged();
    }

    private onDoFollowListener followListener;

    public void setOnDoFollowListener(onDoFollowListener followListener) {
        this.followListener = followListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final FansEntity.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getNickName());
        // An empty signature hides the signature view; the else branch shows it again on recycled
        // rows.
        if (item.getAutograph().isEmpty()) {
            helper.getView(R.id.tv_sign).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_sign).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sign, item.getAutograph());
        }
        SimpleDraweeView headImage = helper.getView(R.id.head_image);
        String imageUrl = item.getSmallImage();
        // Avatar URL is the small image address plus the 64 suffix.
        FrescoUtil.loadUrl(imageUrl + item.getSmallPhotoSuffix64(), headImage);
        TextView attention = helper.getView(R.id.attention);

        //是否相互关注
        if (item.getReciprocalStatus() == 1) {
            //已经关注
            attention.setSelected(true);
            // Only a reciprocal status of exactly 1 shows the selected "following" state; any
            // other value shows the unselected follow-back state.
            attention.setText(R.string.following);
        } else {
            //未关注
            attention.setSelected(false);
            attention.setText(R.string.addfollow);
        }
        helper.getView(R.id.attention_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button tap only reports the item; following or unfollowing is left to the
                // listener.
                followListener.onDoFollow(item);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere else on the row is reported separately through onItemClick.
                followListener.onItemClick(item);
            }
        });
    }

    /**
     * Callback for the two tap targets of a fans row.
     */
    public interface onDoFollowListener {
        void onDoFollow(FansEntity.DataBean.PageBean.ResultBean item);

        void onItemClick(FansEntity.DataBean.PageBean.ResultBean item);
    }
}
