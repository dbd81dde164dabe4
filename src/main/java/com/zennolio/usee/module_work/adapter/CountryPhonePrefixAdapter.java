package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolio.usee.module_work.GsonEntity.CountryPhonePrefixEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for countries with their phone prefix, by English name. A letter header (the
 * country's nameSort) is shown above the first country of each run with the same letter. Clicks
 * are left to the list's item click listener; getItem returns the DataBean.
 */
public class CountryPhonePrefixAdapter extends BaseAdapter {
    private Context context;
    private List<CountryPhonePrefixEntity.DataBean> dataBeanList = new ArrayList<>();

    /**
     * The caller's list itself is kept.
     */
    public CountryPhonePrefixAdapter(Context context, List<CountryPhonePrefixEntity.DataBean> dataBeanList) {
        this.context = context;
        if (dataBeanList != null) {
            this.dataBeanList = dataBeanList;
        }
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_phoneprefix, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.alpha = (TextView) convertView.findViewById(R.id.country_alpha);
            viewHolder.name = (TextView) convertView.findViewById(R.id.country_name);
            viewHolder.tv_phone_prefix = (TextView) convertView.findViewById(R.id.tv_phone_prefix);
            viewHolder.tv_english_name = (TextView) convertView.findViewById(R.id.tv_english_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CountryPhonePrefixEntity.DataBean dataBean = dataBeanList.get(position);
        viewHolder.name.setText(dataBean.getNameEn());
        viewHolder.tv_phone_prefix.setText(dataBean.getPhonePrefix());
        // The name already is the English one.
        viewHolder.tv_english_name.setVisibility(View.GONE);

        // Row 0 compares with " ", so it always gets a header.
        String currentStr = String.valueOf(dataBean.getNameSort());
        String previewStr = position > 0 ? String.valueOf(dataBeanList.get(position - 1).getNameSort()) : " ";
        if (!previewStr.equals(currentStr)) {
            viewHolder.alpha.setVisibility(View.VISIBLE);
            viewHolder.alpha.setText(currentStr);
        } else {
            viewHolder.alpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView alpha;
        TextView name;
        TextView tv_phone_prefix;
        TextView tv_english_name;
    }
}
