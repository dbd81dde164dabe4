/*
 * Backs a ListView of countries showing the name, phone prefix and English name. Each entry is
 * wrapped in a CNPinyin that supplies the first character used for alphabetical section headers.
 * getView reuses row views through a tagged ViewHolder. It shows a header letter when a row's
 * first character differs from the row above, and forwards row taps to CountryClickListener.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.usee.module_work.GsonEntity.CountryPhonePrefixEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.cn.CNPinyin;

import java.util.ArrayList;
import java.util.List;

public class CountryChinaPhonePrefixAdapter extends BaseAdapter {
    private Context context;
    private List<CNPinyin<CountryPhonePrefixEntity.DataBean>> dataBeanList = new ArrayList<>();
    private CountryClickListener countryClickListener;

    public CountryChinaPhonePrefixAdapter(Context context,
                                          ArrayList<CNPinyin<CountryPhonePrefixEntity.DataBean>> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a new row is inflated and has its child views cached; recycled rows fetch the
        // holder from the view tag. Every field below must therefore be rebound on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_phoneprefix,
                    parent,false);
            viewHolder = new ViewHolder();
            viewHolder.alpha = (TextView) convertView.findViewById(R.id.country_alpha);
            viewHolder.name = (TextView) convertView.findViewById(R.id.country_name);
            viewHolder.ll_country = (LinearLayout) convertView.findViewById(R.id.ll_country_item);
            viewHolder.tv_phone_prefix = (TextView) convertView.findViewById(R.id.tv_phone_prefix);
            viewHolder.tv_english_name = (TextView) convertView.findViewById(R.id.tv_english_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(dataBeanList.get(position).data.getName());

        viewHolder.tv_phone_prefix.setText(dataBeanList.get(position).data.getPhonePrefix());

        viewHolder.tv_english_name.setText("(" + dataBeanList.get(position).data.getNameEn() + ")");


        char c = dataBeanList.get(position).getFirstChar();
        String currentStr = String.valueOf(c);
        // Row 0 is compared with a single space, so it shows a header unless its own first
        // character is a space. First characters A, A, B give headers on rows 0 and 2 only.
        String previewStr = (position - 1) >= 0 ?
                String.valueOf(dataBeanList.get(position - 1).getFirstChar()) : " ";


        if (!previewStr.equals(currentStr)) {
            viewHolder.alpha.setVisibility(View.VISIBLE);
            viewHolder.alpha.setText(currentStr);
        } else {
            viewHolder.alpha.setVisibility(View.GONE);
        }

        // A new listener is attached on every call and captures this call's position.
        // setOnCountryClickListener must have been called before a row is tapped, because the
        // listener is used without a null check.
        viewHolder.ll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryClickListener.onCountryClick(dataBeanList.get(position).data, position);
            }
        });

        return convertView;
    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    private class ViewHolder {
        TextView alpha;
        TextView name;
        LinearLayout ll_country;
        TextView tv_phone_prefix;
        TextView tv_english_name;

    }

    public interface CountryClickListener {
        void onCountryClick(CountryPhonePrefixEntity.DataBean dataBean, int position);
    }

    public void setOnCountryClickListener(CountryClickListener countryClickListener) {
        this.countryClickListener = countryClickListener;
    }

}
