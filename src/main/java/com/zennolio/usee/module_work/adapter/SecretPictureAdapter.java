/*
 * Shows a grid of the user's secret photos. Each row is either an "add" tile or an existing photo
 * with its review-status label and price. The addresses of paid photos are decrypted with AESUtil
 * before Fresco loads them. A tap on the image goes to the add listener for add tiles and to the
 * delete listener for existing photos.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.UserPhotoSecretEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class SecretPictureAdapter extends RecyclerView.Adapter<SecretPictureAdapter.ViewHolder> {

    /**
     * The adapter owns this list. getDataList hands out the live list, so a caller who edits it
     * must also call a notify method before the screen reflects the change.
     */
    private List<UserPhotoSecretEntity.DataBean> dataList = new ArrayList<>();
    private OnItemDelClickListener delClickListener;
    private OnItemClickListener listener;
    private Context context;

    public List<UserPhotoSecretEntity.DataBean> getDataList() {
        return dataList;
    }

    //点击已有照片的回调
    public interface OnItemDelClickListener {
        public void OnItemDelClick(UserPhotoSecretEntity.DataBean realNameBeanData, int position);
    }

    public SecretPictureAdapter(Context context) {
        this.context = context;
    }

    public void setDelClickListener(OnItemDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView price_text;
        private TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            price_text = (TextView) itemView.findViewById(R.id.price_text);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }

    }

    //点击添加照片的回调
    public interface OnItemClickListener {
        public void OnItemClick(UserPhotoSecretEntity.DataBean realNameBeanData);
    }

    public void setOnItemClick(OnItemClickListener listener) {

        this.listener = listener;
    }

    /**
     * A null or empty list returns early, so the rows already shown stay in place. Otherwise the
     * items are copied into dataList and the caller's list itself is not kept.
     */
    public void setDatas(ArrayList<UserPhotoSecretEntity.DataBean> list) {
        if (list == null || list.isEmpty())
            return;

        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes a bean rather than an index. It removes the first element equal to it and redraws
     * every row instead of animating a single removal.
     */
    public void notifyItemRemoved(UserPhotoSecretEntity.DataBean dataBean) {
        dataList.remove(dataBean);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_secret_picure, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An add tile gets the placeholder image and has its price and status hidden only at
        // positions 0 to 7. An add tile at position 8 or later keeps whatever the recycled holder
        // last showed.
        if (dataList.get(position).isAdd()) {
            if (position <= 7) {
                holder.imageView.setImageResource(R.drawable.add_image);
                holder.price_text.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.GONE);
            }
        } else {
            // An audit value of 1 shows the red "in review" label and 3 shows the grey "not
            // passed" label. Any other value hides the label.
            int audit = dataList.get(position).getAudit();
            if (audit == 1) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText(context.getString(R.string.in_review));
                holder.tv_status.setBackgroundColor(context.getResources().getColor(R.color.color_FF0444));
            } else if (audit == 3) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText(context.getString(R.string.not_pass));
                holder.tv_status.setBackgroundColor(context.getResources().getColor(R.color.color_999999));
            } else {
                holder.tv_status.setVisibility(View.GONE);
            }
            String imageAddress = dataList.get(position).getImgAddress();
            int imagePrice = dataList.get(position).getSecretPhotoPrice();

            /**
             * 是否免费
             * */
            boolean free = dataList.get(position).isFree();
            // Free photos load their address directly. Paid photos show a price label, for example
            // a price of 50 gives "50 " plus the coins string, and their address is decrypted with
            // the fixed password before loading.
            if (free) {
                holder.price_text.setVisibility(View.GONE);
                FrescoUtil.loadUrl(imageAddress, holder.imageView);
            } else {
                holder.price_text.setVisibility(View.VISIBLE);
                holder.price_text.setText(imagePrice + " " + context.getString(R.string.coins_));
                String password = "YOUR_AES_KEY";
                String imageUrl = AESUtil.decryptString(imageAddress, password);
                FrescoUtil.loadUrl(imageUrl, holder.imageView);
            }
        }
        // The click handler looks up the row by the position captured when the row was bound. It
        // does not recheck the position at click time.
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
}
