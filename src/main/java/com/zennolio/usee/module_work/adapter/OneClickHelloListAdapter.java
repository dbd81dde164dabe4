/*
 * Shows each OneClickHelloEntity.DataBean as a row in one_click_hello_item, with its nickname and
 * its small avatar loaded through FrescoUtil.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.OneClickHelloEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class OneClickHelloListAdapter extends BaseQuickAdapter<OneClickHelloEntity.DataBean, BaseViewHolder> {

    List<OneClickHelloEntity.DataBean> list = new ArrayList<OneClickHelloEntity.DataBean>();

    /**
     * Kept for converting dp to pixels during binding.
     */
    private Context context;

    public OneClickHelloListAdapter(Context context, List<OneClickHelloEntity.DataBean> data) {
        super(R.layout.one_click_hello_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneClickHelloEntity.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        SimpleDraweeView sd_head_image = helper.getView(R.id.sd_head_image);

        // Caps the name width at 50 dp converted to pixels for the screen density, e.g. 100 px at
        // density 2.
        tv_name.setMaxWidth(Utility.dip2px(context, 50));
        tv_name.setText(item.getNickName());
        FrescoUtil.loadUrl(item.getSmallImage(), sd_head_image);

    }

}
