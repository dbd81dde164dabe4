/*
 * Lays out a user's secret photos three to a row and decides how each one appears. The owner of
 * the profile (uid) and VIP viewers always see the clear image. Other viewers see free photos
 * clearly, and paid photos clearly or blurred behind a lock depending on costPhoto. Paid addresses
 * are decrypted first. Tapping a tile forwards the bean and its position to onLookClickListener.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.List;

public class SercerPhotoListAdapter extends RecyclerView.Adapter<SercerPhotoListAdapter.ViewHolder> {

    private List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret;
    private onLookClickListener onLookClickListener;
    private Context context;
    /**
     * Tile width in px for three columns with four 5dp gaps (left, two between, right). For
     * example, on a 1080px screen where 5dp is 15px: (1080 - 60) / 3 = 340.
     */
    private int widthforThree = 0;
    /**
     * Reused across binds. It holds a meaningful address only during the bind that set it.
     */
    private String imgAddress;
    private long uid;

    public SercerPhotoListAdapter(Context context, List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret, long uid) {
        this.context = context;
        this.userSecretPhotoSecret = userSecretPhotoSecret;
        this.uid = uid;
        widthforThree = (DeviceUtil.getWidth(context) - Utility.dip2px(context, 5) * 4) / 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sercet_photo_info_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            ViewGroup.LayoutParams layoutParams = viewHolder.rl_secret_photo.getLayoutParams();
            layoutParams.width = widthforThree;
            viewHolder.rl_secret_photo.setLayoutParams(layoutParams);
            AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean userSecretPhotoSecretBean = userSecretPhotoSecret.get(position);
            boolean costPhoto = userSecretPhotoSecretBean.isCostPhoto();
            boolean free = userSecretPhotoSecretBean.isFree();

            // This branch runs only when the viewer is neither the profile owner nor a VIP.
            if (uid != AppStatus.ownUserInfo.getUserId() && !AppStatus.ownUserInfo.isVip()) {
                if (free) {
                    imgAddress = userSecretPhotoSecretBean.getImgAddress();
                    viewHolder.iv_lock.setVisibility(View.GONE);
                    FrescoUtil.loadUrl(imgAddress+userSecretPhotoSecretBean.getSmallPhotoSuffix(), viewHolder.sd_photo_covers);
                } else {
                    //收费照片的地址需要解密
                    imgAddress = AESUtil.decryptString(userSecretPhotoSecretBean.getImgAddress(), "YOUR_AES_KEY");
                    // When costPhoto is true the decrypted thumbnail loads clearly. When it is
                    // false the thumbnail is loaded blurred and the lock icon is shown.
                    if (costPhoto) {
                        viewHolder.iv_lock.setVisibility(View.GONE);
                        FrescoUtil.loadUrl(imgAddress+userSecretPhotoSecretBean.getSmallPhotoSuffix(), viewHolder.sd_photo_covers);
                    } else {
                        viewHolder.iv_lock.setVisibility(View.VISIBLE);
                        //未付费显示马赛克
                        FrescoUtil.showUrlBlur(viewHolder.sd_photo_covers, imgAddress+userSecretPhotoSecretBean.getSmallPhotoSuffix(), 5, 10);
                    }
                }
            } else {
                //自己或vip直接显示图片
                if (userSecretPhotoSecretBean.getImgAddress().startsWith("http")) {
                    // An address that already starts with "http" is used as is. Any other address
                    // is decrypted before the thumbnail suffix is appended.
                    imgAddress = userSecretPhotoSecretBean.getImgAddress();
                } else {
                    imgAddress = AESUtil.decryptString(userSecretPhotoSecretBean.getImgAddress(), "YOUR_AES_KEY");
                }
                viewHolder.iv_lock.setVisibility(View.GONE);
                FrescoUtil.loadUrl(imgAddress+userSecretPhotoSecretBean.getSmallPhotoSuffix(), viewHolder.sd_photo_covers);
            }
            viewHolder.rl_secret_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is invoked without a null check, so setLookClickListener must
                    // be called before any tile can be tapped.
                    onLookClickListener.onLookClick(view, userSecretPhotoSecretBean, position);
                }
            });
        } catch (Exception e) {
            // If any exception is thrown while binding, the holder is cleared (image controller,
            // lock icon and click handler). This stops a recycled view from still showing the
            // previous photo or responding to taps.
            e.printStackTrace();
            viewHolder.sd_photo_covers.setController(null);
            viewHolder.iv_lock.setVisibility(View.GONE);
            viewHolder.rl_secret_photo.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor or setData must not be null, since its size is read
        // here.
        return userSecretPhotoSecret.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_lock;
        private RelativeLayout rl_secret_photo;
        public SimpleDraweeView sd_photo_covers;

        public ViewHolder(View view) {
            super(view);
            sd_photo_covers = (SimpleDraweeView) view.findViewById(R.id.sd_photo_covers);
            iv_lock = (ImageView) view.findViewById(R.id.iv_lock);
            rl_secret_photo = (RelativeLayout) view.findViewById(R.id.rl_secret_photo);
        }
    }

    /**
     * Only swaps the list reference. The caller must trigger a notify call for the change to be
     * drawn.
     */
    public void setData(List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret) {
        this.userSecretPhotoSecret = userSecretPhotoSecret;
    }

    public interface onLookClickListener {
        void onLookClick(View view, AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean s, int position);
    }

    public void setLookClickListener(onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }
}
