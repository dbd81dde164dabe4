/*
 * Shows a user's photos as a grid of UserPhotoEntity.DataBean tiles, where any bean whose isAdd
 * flag is set is drawn as an "add" tile instead of a photo. The caller fills the list with
 * setDatas, and each tap is routed by that flag: add tiles go to the OnItemClickListener, and
 * photo tiles go to the OnItemDelClickListener together with their position. The caller completes
 * a deletion by calling notifyItemRemoved, which drops the bean and redraws every row.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.UserPhotoEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class AlterInfoPhotoAdapter extends RecyclerView.Adapter<AlterInfoPhotoAdapter.ViewHolder> {

    /**
     * The adapter owns this list; setDatas copies into it, and getDataList returns the same live
     * list, so changes made through that reference show only after a notify call.
     */
    private List<UserPhotoEntity.DataBean> dataList = new ArrayList<>();
    private Context context;

    public AlterInfoPhotoAdapter(Context context) {
        this.context = context;
    }

    public List<UserPhotoEntity.DataBean> getDataList() {
        return dataList;
    }

    /**
     * 删除 item
     */
    public interface OnItemDelClickListener {
        void OnItemDelClick(UserPhotoEntity.DataBean dataBean, int p);
    }

    private OnItemDelClickListener delClickListener;

    public void setDelClickListener(OnItemDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    /**
     * 点击 item
     */
    public interface OnItemClickListener {
        void OnItemClick(UserPhotoEntity.DataBean dataBean);
    }

    private OnItemClickListener listener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty argument is ignored and the current rows stay as they are, so this method
     * cannot clear the list.
     */
    public void setDatas(ArrayList<UserPhotoEntity.DataBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Removal matches the bean by equals, not by index. All rows are then redrawn, and the redraw
     * still runs when the bean was not in the list.
     */
    public void notifyItemRemoved(UserPhotoEntity.DataBean tmpImageItem) {
        dataList.remove(tmpImageItem);
        notifyDataSetChanged();
    }

    @Override
    public AlterInfoPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_alter_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlterInfoPhotoAdapter.ViewHolder holder, final int position) {

        if (dataList.get(position).isAdd()) {
            // Only add tiles at indexes 0 to 7 get the placeholder drawable; an add tile at index
            // 8 or later has no image set in this branch.
            if (position <= 7) {
                holder.imageView.setImageResource(R.drawable.add_image);
            }
        } else {
            String imageUrl = dataList.get(position).getImgAddress();
            // Photo tiles hold a remote address, so they are loaded as a URL through FrescoUtil.
            FrescoUtil.loadUrl(imageUrl, holder.imageView);
        }
        // A new listener is set on every bind, replacing the one a recycled holder carried. Add
        // tiles never reach the delete callback, and photo tiles never reach the item callback.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).isAdd()) {
                    if (listener != null) {
                        listener.OnItemClick(dataList.get(position));
                    }
                } else {
                    if (delClickListener != null) {
                        delClickListener.OnItemDelClick(dataList.get(position), position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
        }
    }
}
