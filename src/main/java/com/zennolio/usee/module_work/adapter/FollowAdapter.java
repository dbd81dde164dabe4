/*
 * Binds the list of users the viewer follows, with nickname, optional signature, avatar and a
 * follow button. Every row is drawn in the selected "following" state, and taps on that button or
 * on the row go to the onCancelFollowListener, which must be set before any row is tapped.
 * notifyItemRemoved drops one user from the list and redraws all rows.
 */
package com.zennolio.usee.module_work.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.FollowEntty;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowEntty.DataBean.PageBean.ResultBean, BaseViewHolder> {

    private List<FollowEntty.DataBean.PageBean.ResultBean> dataList = new ArrayList<>();

    public FollowAdapter(List<FollowEntty.DataBean.PageBean.ResultBean> data) {
        super(R.layout.item_follow, data);
        // Same list object the base adapter displays, so removing from it changes what is shown.
        dataList = data;
    }

    /**
     * 刷新数据
     */
    public void notifyItemRemoved(FollowEntty.DataBean.PageBean.ResultBean item){
        // Removal goes by list equality on the item; if nothing matches the list is unchanged but
        // all rows are still redrawn.
        dataList.remove(item);
        notifyDataSetChanged();
    }

    private onCancelFollowListener cancelFollowListener;

    public void setOnCancelFollowListener(onCancelFollowListener cancelFollowListener){
        this.cancelFollowListener = cancelFollowListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowEntty.DataBean.PageBean.ResultBean item) {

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
        FrescoUtil.loadUrl(item.getSmallImage() + item.getSmallPhotoSuffix64(), headImage);
        TextView attention = helper.getView(R.id.attention);
        //已经关注
        attention.setSelected(true);
        // The state is fixed for every row and no field of the item is checked.
        attention.setText(R.string.following);
        helper.getView(R.id.attention_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button tap only reports the item; the listener does the unfollow and may
                // then call notifyItemRemoved.
                cancelFollowListener.onCancelFollow(item);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere else on the row is reported through onItemClick.
                cancelFollowListener.onItemClick(item);
            }
        });
    }

    /**
     * Callback for the two tap targets of a followed-user row.
     */
    public interface onCancelFollowListener {
        void onCancelFollow(FollowEntty.DataBean.PageBean.ResultBean item);
        void onItemClick(FollowEntty.DataBean.PageBean.ResultBean item);
    }
}
