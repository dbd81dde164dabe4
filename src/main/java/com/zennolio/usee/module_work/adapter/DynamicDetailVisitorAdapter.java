/*
 * Binds a visitor and gift list with two row types: type 0 shows a circular avatar and type 1 uses
 * a gift header layout with no data bound to it. Avatars at adapter positions 1 to 3 get a 2-pixel
 * border in a fixed colour and all others get none, and a missing picture falls back to a bundled
 * drawable.
 */
package com.zennolio.usee.module_work.adapter;

import android.graphics.Color;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.DynamicGiftInfo;

import java.util.List;

/**
 * 动态详情下的来访adapter
 */

public class DynamicDetailVisitorAdapter extends BaseMultiItemQuickAdapter<DynamicGiftInfo, BaseViewHolder> {

    public DynamicDetailVisitorAdapter(List<DynamicGiftInfo> data) {
        super(data);

        // Item view type 0 uses the visitor avatar layout and type 1 the gift header layout.
        addItemType(0, R.layout.item_visitor);
        addItemType(1, R.layout.item_dynamic_gift_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicGiftInfo item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.sim_head);
        if (helper.getItemViewType() != 1) {
            // Positions 1, 2 and 3 get a bordered avatar; position 0 and anything after 3 fall
            // through to the borderless branch.
            if (helper.getAdapterPosition() <= 3 && helper.getAdapterPosition() > 0) {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(16f);
                roundingParams.setBorder(Color.parseColor("#FFFFE11B"), 2f);
                roundingParams.setRoundAsCircle(true);
                simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
            } else {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(16f);
                // Border width 0 is set explicitly so a recycled view that had a border loses it.
                roundingParams.setBorder(Color.parseColor("#FFFFE11B"), 0f);
                roundingParams.setRoundAsCircle(true);
                simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
            }
            if (item.getPic() == null || "".equals(item.getPic())) {
                FrescoUtil.loadUrl("res:///" + R.drawable.icon_dynamic_gift_rank, simpleDraweeView);
            } else {
                FrescoUtil.loadUrl(item.getPic(), simpleDraweeView);
            }

        }

    }
}
