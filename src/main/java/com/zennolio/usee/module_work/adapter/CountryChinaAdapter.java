package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolio.usee.module_work.GsonEntity.CountryEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.cn.CNPinyin;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for countries by Chinese name, grouped by pinyin initial: a letter header is
 * shown above the first country of each initial (the list must be sorted). A tap on a row goes to
 * the {@link CountryClickListener} with the country and its position.
 */
public class CountryChinaAdapter extends BaseAdapter {
    private Context context;
    private List<CNPinyin<CountryEntity.DataBean.CourtyBean>> dataBeanList = new ArrayList<>();
    private CountryClickListener countryClickListener;

    /**
     * The caller's list itself is kept.
     */
    public CountryChinaAdapter(Context context, ArrayList<CNPinyin<CountryEntity.DataBean.CourtyBean>> dataBeanList) {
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
        // The CNPinyin wrapper, not the country inside it.
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.alpha = (TextView) convertView.findViewById(R.id.country_alpha);
            viewHolder.name = (TextView) convertView.findViewById(R.id.country_name);
            viewHolder.row = convertView.findViewById(R.id.country_name_rel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CNPinyin<CountryEntity.DataBean.CourtyBean> entry = dataBeanList.get(position);
        viewHolder.name.setText(entry.data.getName());

        // Row 0 compares with " ", so it always gets a header.
        String currentStr = String.valueOf(entry.getFirstChar());
        String previewStr = position > 0 ? String.valueOf(dataBeanList.get(position - 1).getFirstChar()) : " ";
        if (!previewStr.equals(currentStr)) {
            viewHolder.alpha.setVisibility(View.VISIBLE);
            viewHolder.alpha.setText(currentStr);
        } else {
            viewHolder.alpha.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row reports its current entry.
        View clickTarget = viewHolder.row != null ? viewHolder.row : convertView;
        clickTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countryClickListener != null) {
                    countryClickListener.onCountryClick(entry.data, position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView alpha;
        TextView name;
        View row;
    }

    public interface CountryClickListener {
        void onCountryClick(CountryEntity.DataBean.CourtyBean item, int position);
    }

    public void setOnCountryClickListener(CountryClickListener countryClickListener) {
        this.countryClickListener = countryClickListener;
    }
}
