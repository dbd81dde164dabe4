/*
 * Binds each gift entry into one item_user_gift row, showing its icon and a quantity badge. The
 * icon is loaded through Fresco when a URL is present, and the list given to the constructor
 * becomes the rows the base adapter shows.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.UserGiftEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeCheckRewardGiftListAdapter extends BaseQuickAdapter<UserGiftEntity.DataBean, BaseViewHolder> {
    private Context context;
    private List<UserGiftEntity.DataBean> dataList = new ArrayList<>();

    public RechargeCheckRewardGiftListAdapter(Context context, List<UserGiftEntity.DataBean> data) {
        super(R.layout.item_user_gift, data);
        // The same list object is handed to the base adapter and kept here, so both refer to one
        // collection rather than to copies.
        this.dataList = data;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGiftEntity.DataBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.image_gift);
        TextView tv_count = helper.getView(R.id.tv_count);

        // An empty or null icon string counts as no icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            FrescoUtil.loadUrl(item.getIcon(), simpleDraweeView);
        } else {
            // Clearing the controller drops any image still held by a reused row, so a gift
            // without an icon never shows the previous row's picture.
            simpleDraweeView.setController(null);
        }

        // A quantity of 3 renders as "×3"; zero or a negative count clears the text.
        int quantity = item.getQuantity();
        if (quantity > 0) {
            tv_count.setText("×" + quantity);
        } else {
            tv_count.setText("");
        }

    }
}
