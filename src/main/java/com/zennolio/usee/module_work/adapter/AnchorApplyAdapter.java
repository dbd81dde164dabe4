/*
 * Shows picked images as a grid of TmpImageItem tiles, where entries whose isAdd flag is set are
 * drawn as "add" tiles. setDatas replaces the contents. Taps on add tiles go to the
 * OnItemClickListener, and taps on image tiles go to the OnItemDelClickListener with their
 * position. The caller finishes a removal through notifyItemRemoved, which drops the entry and
 * redraws every row.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.TmpImageItem;

import java.util.ArrayList;
import java.util.List;

public class AnchorApplyAdapter extends RecyclerView.Adapter<AnchorApplyAdapter.ViewHolder> {

    /**
     * The adapter owns this list, and getDataList exposes it directly, so edits made by callers
     * need a notify call before they appear.
     */
    private List<TmpImageItem> dataList = new ArrayList<>();
    private Context context;


    public AnchorApplyAdapter(Context context) {
        this.context = context;
    }

    public List<TmpImageItem> getDataList() {
        return dataList;
    }

    /**
     * 删除 item
     */
    public interface OnItemDelClickListener {
        void OnItemDelClick(TmpImageItem tmpImageItem, int p);
    }

    private OnItemDelClickListener delClickListener;

    public void setDelClickListener(OnItemDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    /**
     * 点击 item
     */
    public interface OnItemClickListener {
        void OnItemClick(TmpImageItem tmpImageItem);
    }

    private OnItemClickListener listener;


    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * A null or empty list leaves the current entries untouched, so the grid cannot be emptied
     * through this method.
     */
    public void setDatas(ArrayList<TmpImageItem> datas) {
        if (datas != null && !datas.isEmpty()) {
            dataList.clear();
            dataList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * The entry is matched by equals rather than by index, and the whole list is redrawn instead
     * of animating one row.
     */
    public void notifyItemRemoved(int p, TmpImageItem tmpImageItem) {
        dataList.remove(tmpImageItem);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_alter_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (dataList.get(position).isAdd()) {
            // The placeholder drawable is set only for add tiles at indexes 0 to 7; later add
            // tiles get no image here.
            if (position <= 7) {
                holder.imageView.setImageResource(R.drawable.add_image);
            }
        } else {
            String image = dataList.get(position).getImage();
            // Unlike the photo adapter, entries here are loaded with FrescoUtil.loadFile from the
            // entry's image string rather than as a URL.
            FrescoUtil.loadFile(holder.imageView, image, 120, 120);
        }
        // The listener is replaced on each bind. The isAdd flag decides whether the item callback
        // or the delete callback fires.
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
