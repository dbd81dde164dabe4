/*
 * Shows the user's videos as a two-column grid. An entry flagged as add draws an upload tile.
 * Every other entry draws a cover, a review-status label, and either the duration (free video) or
 * a price in coins (paid video). setShowCheck turns on check mode, which reveals a selector on
 * each tile. Tapping a selector toggles the entity's select flag and keeps two parallel lists in
 * step: the selected entities and their selector image views. The entity list goes to
 * onDeleteVideo after each change. Tapping a tile goes to onLookClickListener, which either
 * uploads or opens the video by position.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.MyVideoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.videopick.VideoPicker;

import java.util.ArrayList;
import java.util.List;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.MyVideoViewHolder> {
    /**
     * This is the adapter's own list; setDatas and setShowCheck copy the caller's items into it.
     * getDataList returns this live list.
     */
    private ArrayList<MyVideoEntity.DataBean> dataList = new ArrayList<>();
    private Context context;
    private boolean showCheck = false;
    /**
     * deList and deleteList are parallel. Entry i of deList is the selector image view of entity i
     * in deleteList, which is why additions and removals always touch both lists at the same
     * index.
     */
    private List<View> deList = new ArrayList<>();
    private List<MyVideoEntity.DataBean> deleteList = new ArrayList<>();

    public MyVideoAdapter(Context context) {
        this.context = context;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    /**
     * The check-mode flag is always stored, but data is reloaded and rows redrawn only for a
     * non-empty list. With a null or empty list the new mode shows only when rows are next bound.
     */
    public void setShowCheck(boolean showCheck, ArrayList<MyVideoEntity.DataBean> list) {
        this.showCheck = showCheck;
        if (list != null && !list.isEmpty()) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<MyVideoEntity.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Removes the entry by equals and redraws every row. This overload takes an entity instead of
     * the int position that RecyclerView's own notifyItemRemoved takes.
     */
    public void notifyItemRemoved(MyVideoEntity.DataBean item) {
        dataList.remove(item);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and the current items stay, so this method cannot empty the
     * grid.
     */
    public void setDatas(ArrayList<MyVideoEntity.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private int itemWidth;

    private onUploadVideoListener onUploadVideoListener;

    public void setOnUploadVideoListener(onUploadVideoListener onUploadVideoListener) {
        this.onUploadVideoListener = onUploadVideoListener;
    }

    public interface onUploadVideoListener {
        void onUploadVideo();

        void onDeleteVideo(List<MyVideoEntity.DataBean> deleteList);
    }

    @Override
    public MyVideoAdapter.MyVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_video, parent, false);
        MyVideoViewHolder viewHolder = new MyVideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyVideoViewHolder holder, final int position) {
        // Two columns with three 5dp gaps (left, middle, right). If dip2px gives 15 px and the
        // screen is 1080 px wide, each tile is (1080 - 45) / 2 = 517 px. The width is recomputed
        // on every bind.
        itemWidth = (DeviceUtil.getWidth(context) - Utility.dip2px(context, 5) * 3) / 2;
        ViewGroup.LayoutParams layoutParams = holder.root_rel.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.root_rel.setLayoutParams(layoutParams);
        // The add entry hides the cover, duration or price, play icon, selector and status label,
        // leaving only the upload drawable.
        if (dataList.get(position).isAdd()) {
            DebugLog.e("add_video", "add_video");
            holder.video_up_load.setVisibility(View.VISIBLE);
            holder.video_up_load.setBackgroundResource(R.drawable.add_video);
            holder.video_image.setVisibility(View.GONE);
            holder.time_coin.setVisibility(View.GONE);
            holder.vide_bofang_image.setVisibility(View.GONE);
            holder.selector_video_llt.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        } else {
            holder.video_up_load.setVisibility(View.GONE);
            holder.video_image.setVisibility(View.VISIBLE);
            holder.time_coin.setVisibility(View.VISIBLE);
            int audit = dataList.get(position).getAudit();
            // For cover entries, audit 1, 2 and 3 choose the cover-in-review, cover and
            // cover-not-pass labels. For other entries, 1 shows an enabled in-review label, 3
            // shows a disabled not-pass label, and any other value hides the label.
            if (dataList.get(position).isCover()) {
                if (audit == 1) {
                    //审核中
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText(context.getString(R.string.video_cover_in_review));

                } else if (audit == 2) {
                    //审核通过
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText(context.getString(R.string.video_cover));

                } else if (audit == 3) {
                    //审核不通过
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText(context.getString(R.string.video_cover_not_pass));

                }
            } else {
                if (audit == 1) {
                    //审核中
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText(context.getString(R.string.in_review));
                    holder.tv_status.setEnabled(true);
                } else if (audit == 3) {
                    //审核不通过
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText(context.getString(R.string.not_pass));
                    holder.tv_status.setEnabled(false);
                } else {
                    holder.tv_status.setVisibility(View.GONE);
                }
            }

            // Both branches unselect every entity in deleteList, deselect its matching view in
            // deList, then empty both lists; only the selector's visibility differs. So any bind
            // of a video tile drops the whole current selection.
            if (showCheck) {
                holder.selector_video_llt.setVisibility(View.VISIBLE);
                for (int i = 0; i < deleteList.size(); i++) {
                    deleteList.get(i).setSelect(false);
                    deList.get(i).setSelected(false);
                }
                deleteList.clear();
                deList.clear();
            } else {
                holder.selector_video_llt.setVisibility(View.GONE);
                for (int i = 0; i < deleteList.size(); i++) {
                    deleteList.get(i).setSelect(false);
                    deList.get(i).setSelected(false);
                }
                deleteList.clear();
                deList.clear();
            }
            String imageAddress = dataList.get(position).getVideoPhotoUrl();
            int videoPrice = dataList.get(position).getPrice();

            boolean isFree = dataList.get(position).isFree();
            // A free video shows its duration and the play icon. timeLength is in seconds and goes
            // to timeParse in milliseconds, so 65 passes 65000. A paid video shows "<price> <coins
            // text>" and hides the play icon.
            if (isFree) {
                FrescoUtil.loadUrl(imageAddress,holder.video_image);
                int timeLength = dataList.get(position).getTimeLength();
                holder.time_coin.setText(VideoPicker.getInstance().timeParse(timeLength * 1000));
                holder.vide_bofang_image.setVisibility(View.VISIBLE);
            } else {
                FrescoUtil.loadUrl(imageAddress, holder.video_image);
                holder.time_coin.setText(videoPrice + " " + context.getString(R.string.coins_));
                holder.vide_bofang_image.setVisibility(View.GONE);
            }
        }


        //点击事件
        holder.selector_video_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).isAdd()) {
                    if (onUploadVideoListener != null)
                        onUploadVideoListener.onUploadVideo();
                } else {
                    if (dataList.get(position).isSelect()) {
                        dataList.get(position).setSelect(false);
                        holder.selector_video_image.setSelected(false);
                        // indexOf relies on DataBean equality. A negative index means a rebind
                        // already cleared the lists, so nothing is removed and both lists stay
                        // aligned.
                        int index = deleteList.indexOf(dataList.get(position));
                        if (index >= 0) {
                            deleteList.remove(index);
                            deList.remove(index);
                        }
                    } else {
                        dataList.get(position).setSelect(true);
                        holder.selector_video_image.setSelected(true);
                        deleteList.add(dataList.get(position));
                        deList.add(holder.selector_video_image);
                    }

                    // The listener receives the live deleteList rather than a snapshot, so later
                    // taps and binds change what it holds.
                    onUploadVideoListener.onDeleteVideo(deleteList);
                }
            }
        });

        // A tile tap on the add entry asks for an upload; any other tile reports its bind-time
        // position to onLookClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).isAdd()) {
                    if (onLookClickListener != null)
                        onLookClickListener.onUploadVideo();
                } else
                    onLookClickListener.onLookClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each child view once per inflated row so binds reuse the references.
     */
    public static class MyVideoViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView video_image;
        private ImageView vide_bofang_image;
        private TextView time_coin;
        private LinearLayout selector_video_llt;
        private ImageView selector_video_image;
        private TextView tv_status;
        private RelativeLayout root_rel;
        private SimpleDraweeView video_up_load;

        public MyVideoViewHolder(View itemView) {
            super(itemView);
            video_image = itemView.findViewById(R.id.video_image);
            vide_bofang_image = itemView.findViewById(R.id.vide_bofang_image);
            time_coin = itemView.findViewById(R.id.time_coin);
            selector_video_llt = itemView.findViewById(R.id.selector_video_llt);
            selector_video_image = itemView.findViewById(R.id.selector_video_image);
            tv_status = itemView.findViewById(R.id.tv_status);
            root_rel = itemView.findViewById(R.id.root_rel);
            video_up_load = itemView.findViewById(R.id.video_up_load);
        }
    }

    private onLookClickListener onLookClickListener;

    public void setLookClickListener(onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }

    public interface onLookClickListener {
        void onLookClick(int position);

        void onUploadVideo();
    }
}
