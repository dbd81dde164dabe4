/*
 * Shows visitor avatars in a RecyclerView, one image per visitor loaded from its small image URL,
 * and passes taps on an avatar to an optional OnItemClickListener with the row position.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.UserVisitorEntity;
import com.zennolio.usee.module_work.R;

import java.util.List;

public class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.GiftViewHolder> {

    private LayoutInflater inflater;
    List<UserVisitorEntity.DataBean> list;
    private Context context;
    private int width;
    /**
     * Holds the list size seen at construction; later changes to the list are not reflected here.
     */
    private int size;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sd_visitor_record;

        GiftViewHolder(View view) {
            super(view);
            sd_visitor_record = (SimpleDraweeView) view.findViewById(R.id.sd_visitor_record);
        }
    }

    public VisitorRecordAdapter(Context context, List<UserVisitorEntity.DataBean> list) {
        this.list = list;
        this.size = list.size();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The pixel size of 40dp on this device, computed once when the adapter is created.
        width = DeviceUtil.dp2px(context, 40);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(R.layout.item_visitor_record, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        // getItemId returns the position itself, so the index used equals the adapter position.
        final int VisitorUserIndex = (int) getItemId(position);
        UserVisitorEntity.DataBean dataBean = list.get(VisitorUserIndex);

        FrescoUtil.loadUrl(dataBean.getSmallImage(), holder.sd_visitor_record);

        holder.sd_visitor_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the avatar does nothing.
                if (mOnItemClickListener != null) {
                    // The position passed is the one captured when the row was bound.
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on each call, so items added to the same list are
        // counted once the adapter is notified.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
