/*
 * Renders search results as rows with ID, nickname, avatar and an online-status indicator. A
 * listener set through setLookClickListener receives the tapped row's item. The divider under the
 * last row is hidden by comparing the holder's layout position with the size of the list kept from
 * the constructor.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.AttentionAndFansInfo;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAnchorListAdapter extends BaseQuickAdapter<AttentionAndFansInfo, BaseViewHolder> {
    /**
     * The same list object passed to the base adapter, used only to find the last row.
     */
    List<AttentionAndFansInfo> data = new ArrayList<>();
    private onLookClickListener onLookClickListener;
    private Context context;

    public SearchAnchorListAdapter(@Nullable List<AttentionAndFansInfo> data, SearchActivity searchActivity) {
        super(R.layout.search_anchor_item, data);
        this.data = data;
        this.context = searchActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionAndFansInfo item) {
        int layoutPosition = helper.getLayoutPosition();
        // With three results, the row at position 2 hides its bottom line and positions 0 and 1
        // show it. Both branches set visibility because rows are reused.
        if (layoutPosition == data.size() - 1) {
            helper.getView(R.id.v_bottom_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_id, "ID " + String.valueOf(item.getId()));
        helper.setText(R.id.tv_name, item.getNickName());
        String photoUrl = item.getSmallImage();
        SimpleDraweeView headImage = (SimpleDraweeView) helper.getView(R.id.head_image);
        // A null URL, an empty one or the literal text "null" all fall back to the default head
        // image.
        if (photoUrl != null && !photoUrl.equals("") && !photoUrl.equals("null")) {
            if (!photoUrl.startsWith("http")) {
                photoUrl = "http://" + photoUrl;
            }
            FrescoUtil.loadUrl(photoUrl, headImage);
        } else {
            headImage.setImageResource(R.drawable.defaulthead);
        }

        ImageView iv_is_online_or_not = (ImageView) helper.getView(R.id.iv_is_online_or_not);
        int userStatus = item.getUserStatus();
        // Only statuses 0, 1 and 2 are handled; any other value leaves the text and dot a reused
        // row already had.
        if (userStatus == 0) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_off_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (userStatus == 1) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_on_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (userStatus == 2) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_chatting));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_chatting);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is not null-checked, so setLookClickListener must be called before
                // any row can be clicked.
                onLookClickListener.onLookClick(v, item);

            }
        });
    }

    public void setLookClickListener(SearchAnchorListAdapter.onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }


    /**
     * Implemented by the screen that hosts the results, which receives the clicked row view and
     * its item.
     */
    public interface onLookClickListener {
        void onLookClick(View v, AttentionAndFansInfo item);
    }

}
