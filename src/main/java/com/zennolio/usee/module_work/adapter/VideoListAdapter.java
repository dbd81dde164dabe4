/*
 * Lists a user's videos in a RecyclerView with rows of equal width, two to a screen width. Each
 * row shows a cover, a duration and a lock icon; whether the cover is clear or blurred and locked
 * depends on whether the viewer owns the videos or is VIP, and on whether the video is free or a
 * paid video. Taps on a row go to the listener set by setLookClickListener, together with the item
 * and its position.
 */
package com.zennolio.usee.module_work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.videopick.VideoPicker;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    List<AnchorInformationEntity.DataBean.UserVideosBean> userVideosBeanList;
    private onLookClickListener onLookClickListener;
    /**
     * Width in pixels given to each row, computed once in the constructor from the screen width.
     */
    private int itemWidth = 0;
    /**
     * Id of the user whose videos are listed, compared with the signed-in user's id to decide
     * locking.
     */
    private long uid;
    private Context context;

    public VideoListAdapter(Context context, List<AnchorInformationEntity.DataBean.UserVideosBean> userVideosBeanList, long uid) {
        this.context = context;
        this.userVideosBeanList = userVideosBeanList;
        this.uid = uid;
        // Three 5dp gaps, both edges and the middle, are taken off the screen width and the rest
        // is split in two: at 1080px wide and 15px per gap this is (1080 - 45) / 2 = 517, with
        // integer division dropping the half pixel.
        itemWidth = (DeviceUtil.getWidth(context) - Utility.dip2px(context, 5) * 3) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sercet_video_info_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Any exception while binding is printed, and the row is cleared of its previous state.
        try {
            ViewGroup.LayoutParams layoutParams = viewHolder.rl_secret_video.getLayoutParams();
            layoutParams.width = itemWidth;
            viewHolder.rl_secret_video.setLayoutParams(layoutParams);

            AnchorInformationEntity.DataBean.UserVideosBean userVideosBean = userVideosBeanList.get(position);

            boolean costVideo = userVideosBean.isCostVideo();
            boolean free = userVideosBean.isFree();
            // The cover URL is the photo URL with the small photo suffix appended directly, with
            // no separator added.
            String videoPhotoUrl = userVideosBean.getVideoPhotoUrl() + userVideosBean.getSmallPhotoSuffix();

            // Only a viewer who is neither the owner nor VIP can see a lock; owners and VIP
            // viewers always get the clear cover.
            if (uid != AppStatus.ownUserInfo.getUserId() && !AppStatus.ownUserInfo.isVip()) {
                if (free) {
                    viewHolder.iv_lock.setVisibility(View.GONE);
                    FrescoUtil.loadUrl(videoPhotoUrl, viewHolder.sd_photo_covers);
                } else if (costVideo) {
                    viewHolder.iv_lock.setVisibility(View.GONE);
                    FrescoUtil.loadUrl(videoPhotoUrl, viewHolder.sd_photo_covers);
                } else {
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    FrescoUtil.showUrlBlur(viewHolder.sd_photo_covers, videoPhotoUrl, 5, 10);
                }
            } else {
                viewHolder.iv_lock.setVisibility(View.GONE);
                FrescoUtil.loadUrl(videoPhotoUrl, viewHolder.sd_photo_covers);
            }

            long timeLength = userVideosBean.getTimeLength();
            // The stored length is multiplied by 1000 before formatting, so a length of 65 is
            // passed as 65000.
            viewHolder.tv_video_total_time.setText(VideoPicker.getInstance().timeParse(timeLength * 1000));

            viewHolder.rl_secret_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setLookClickListener must be
                    // called before any row can be tapped.
                    onLookClickListener.onLookClick(view, userVideosBean, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.rl_secret_video.setOnClickListener(null);
            viewHolder.iv_lock.setVisibility(View.GONE);
            viewHolder.sd_photo_covers.setController(null);
            viewHolder.tv_video_total_time.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return userVideosBeanList.size();
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter for the rows to refresh.
     */
    public void setData(List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos) {
        this.userVideosBeanList = userVideos;
    }

    public void setLookClickListener(onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }

    public interface onLookClickListener {
        void onLookClick(View view, AnchorInformationEntity.DataBean.UserVideosBean userVideosBean, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_lock;
        public SimpleDraweeView sd_photo_covers;
        public RelativeLayout rl_secret_video;
        public TextView tv_video_total_time;

        public ViewHolder(View view) {
            super(view);
            sd_photo_covers = (SimpleDraweeView) view.findViewById(R.id.sd_photo_covers);//主播视频封面
            rl_secret_video = (RelativeLayout) view.findViewById(R.id.rl_secret_video);//视频条目容器
            tv_video_total_time = (TextView) view.findViewById(R.id.tv_video_total_time);//视频总时长
            iv_lock = (ImageView) view.findViewById(R.id.iv_lock);//锁定图标
        }
    }
}
