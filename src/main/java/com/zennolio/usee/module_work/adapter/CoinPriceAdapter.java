/*
 * Binds coin packages as selectable rows and reports the chosen package through OnSelectListener.
 * Selection is tracked in two ways. selectedItem is compared by reference on each bind to restore
 * the highlight, and lastClickItemView is the row view whose highlight the next click must clear.
 * initOne preselects a package while none has been chosen.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolio.usee.module_work.GsonEntity.CoinPriceEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class CoinPriceAdapter extends BaseQuickAdapter<CoinPriceEntity.DataBean, BaseViewHolder> {
    private OnSelectListener onSelectListener;
    private View lastClickItemView;
    private CoinPriceEntity.DataBean selectedItem;
    private List<CoinPriceEntity.DataBean> dataBeanList = new ArrayList<>();
    private Context context;

    public CoinPriceAdapter(Context context, List<CoinPriceEntity.DataBean> data) {
        super(R.layout.item_coin_price, data);
        this.context = context;
        dataBeanList = data;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinPriceEntity.DataBean item) {
        helper.setText(R.id.coin_price_text, item.getPrice() + " " + context.getString(R.string.usd_));
        helper.setText(R.id.coins_num, item.getCoin());
        // Reference comparison, so an equal but distinct DataBean object is not treated as
        // selected.
        boolean selected = item == selectedItem;
        helper.itemView.findViewById(R.id.coin_price_rel).setSelected(selected);
        helper.itemView.findViewById(R.id.coin_price_text).setSelected(selected);
        helper.itemView.findViewById(R.id.coins_num).setSelected(selected);
        // Rebinding the selected item refreshes lastClickItemView, so after scrolling the next
        // click clears the view that now shows it.
        if (selected) {
            lastClickItemView = helper.itemView;
        }
        initOne(helper, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previously highlighted row unless it is this same view, then
                // highlights this one and records it. onSelectListener must be non-null by the
                // time a row is tapped.
                if (lastClickItemView != null && lastClickItemView != helper.itemView) {
                    lastClickItemView.findViewById(R.id.coin_price_rel).setSelected(false);
                    lastClickItemView.findViewById(R.id.coin_price_text).setSelected(false);
                    lastClickItemView.findViewById(R.id.coins_num).setSelected(false);
                }

                helper.itemView.findViewById(R.id.coin_price_rel).setSelected(true);
                helper.itemView.findViewById(R.id.coin_price_text).setSelected(true);
                helper.itemView.findViewById(R.id.coins_num).setSelected(true);

                lastClickItemView = helper.itemView;
                selectedItem = item;

                onSelectListener.onSelect(item);
            }
        });
    }

    //第一个item钻石选中的时候
    private void initOne(BaseViewHolder helper, CoinPriceEntity.DataBean item) {
        // While nothing is selected yet, a row whose price equals the first item's price is
        // preselected as it binds. The listener is called during binding, so it must be set
        // before the adapter binds any row.
        for (int i = 0; i < dataBeanList.size(); i++) {
            // The loop index is unused, and selectedItem is set on the first match, so the body
            // runs at most once; an empty list preselects nothing. With prices 0.99, 4.99 and
            // 0.99, the first bound row priced 0.99 becomes selected.
            if (selectedItem == null && dataBeanList.get(0).getPrice() == item.getPrice()) {
                selectedItem = item;
                helper.itemView.findViewById(R.id.coin_price_rel).setSelected(true);
                helper.itemView.findViewById(R.id.coin_price_text).setSelected(true);
                helper.itemView.findViewById(R.id.coins_num).setSelected(true);
                lastClickItemView = helper.itemView;

                onSelectListener.onSelect(item);
            }
        }
    }


    /**
     * Receives the package chosen either by a click or by the initial preselection.
     */
    public interface OnSelectListener {
        void onSelect(CoinPriceEntity.DataBean coin);
    }

}
