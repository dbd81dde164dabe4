/*
 * Shows appointment types as single-choice rows, each with a label and a checked mark, where the
 * checked flag lives on each DataBean. Tapping a row moves the check onto that row.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolio.usee.module_work.GsonEntity.AppointmentTypeListEntity;
import com.zennolio.usee.module_work.R;

import java.util.List;

public class AppointmentTyeAdapter extends BaseQuickAdapter<AppointmentTypeListEntity.DataBean, BaseViewHolder> {

    public AppointmentTyeAdapter(@Nullable List<AppointmentTypeListEntity.DataBean> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentTypeListEntity.DataBean item) {

        helper.setText(R.id.radio_1, item.getName());
        helper.setChecked(R.id.radio_1, item.isChecked());

        // The click listener is installed from convert, so it exists only after a row has been
        // bound, and each bind replaces it. A tap clears the flag on every bean, sets it on the
        // tapped one and redraws all rows, leaving exactly one checked.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (AppointmentTypeListEntity.DataBean bean : mData) {
                    bean.setChecked(false);
                }
                mData.get(position).setChecked(true);
                notifyDataSetChanged();
            }
        });
    }
}
