/*
 * Supplies ViewPager pages for a list of Image entries, each shown in a zoomable PhotoDraweeView
 * taken from a reusable pool. instantiateItem takes a view from the pool and works out the image
 * path: it decrypts the path unless it starts with "file" or "http", and adds a low-resolution
 * variant. It then loads the picture clearly or blurred, depending on ownership, VIP status and
 * the free and paid flags. destroyItem clears the view and returns it to the pool. refreshData
 * marks one item paid, and because getItemPosition always answers POSITION_NONE, every page is
 * rebuilt.
 */
package com.zennolio.usee.module_work.utils.photopreview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.view.photodraweeview.OnPhotoTapListener;
import com.ixderen.module.lib.view.photodraweeview.PhotoDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.zennolio.usee.module_common.application.AppStatus;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /*缓存窗口*/
    private List<PhotoDraweeView> viewList = new ArrayList<>(4);
    /**
     * Called on a photo tap on any page; the preview activity uses it to close itself.
     */
    View.OnClickListener onClickListener;
    /**
     * Called on a plain view click with the page position and its Image.
     */
    private OnItemClickListener mListener;
    private Context mContext;
    List<Image> mImgList;


    /**
     * The list is kept by reference, so flags the caller later sets on its Image objects take
     * effect on the next page rebuild.
     */
    public ImagePagerAdapter(Context mContext, List<Image> imgList) {
        this.mContext = mContext;
        createImageViews();
        mImgList = imgList;
    }

    //初始化缓存窗口容器
    private void createImageViews() {
        // FIT_CENTER fits the whole picture inside the page without cropping.
        for (int i = 0; i < 4; i++) {
            PhotoDraweeView imageView = new PhotoDraweeView(mContext);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            viewList.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mImgList == null ? 0 : mImgList.size();

    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only PhotoDraweeViews go back to the pool; any other object is left alone.
        if (object instanceof PhotoDraweeView) {// 将移除后的view回收到缓存窗口
            PhotoDraweeView view = (PhotoDraweeView) object;
            view.setImageDrawable(null);//释放内存上次加载的图片
            viewList.add(view);
            container.removeView(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The pool can run dry while ViewPager keeps several pages alive, so it is refilled in
        // batches of four.
        if (viewList.isEmpty()) {
            createImageViews();
        }
        // The view is detached from the container in destroyItem before it re-enters the pool, so
        // it can be added to the container again here.
        final PhotoDraweeView currentView = viewList.remove(0);// 从缓存窗口取出一张图片
        final Image image = mImgList.get(position);//传过来的是url
        container.addView(currentView);

        String imagePath = image.getPath();
        String imageSmallPath = "";
        // With an empty path the page stays blank, but its listeners are still attached.
        if (!TextUtils.isEmpty(imagePath)) {
            // Local "file" paths are used unchanged and keep an empty small path. For other paths,
            // "X" becomes "X?x-oss-process=image/resize,h_200", the resized first image.
            if (!imagePath.startsWith("file")) {
                if (!imagePath.startsWith("http")) {
                    imagePath = AESUtil.decryptString(imagePath, "AES_KEY_PLACEHOLDER");
                }
                //小图
                imageSmallPath = imagePath + "?x-oss-process=image/resize,h_200";
            }

            Log.d("ImagePagerAdapter", "instantiateItem: Fresco 加载的图片地址" + imagePath);
            // Pictures whose id equals the logged-in user's id, pictures seen by a VIP, free
            // pictures and paid pictures load clearly. Only an unpaid, non-free picture of someone
            // else, seen by a non-VIP, goes through showUrlBlur.
            if (image.getId() == AppStatus.ownUserInfo.getUserId()) {//自己不加载模糊图片
                currentView.setPhotoUri(imageSmallPath, imagePath, true, mContext);
            } else {//别人
                if (AppStatus.ownUserInfo.isVip()) {
                    currentView.setPhotoUri(imageSmallPath, imagePath, true, mContext);
                } else {
                    if (image.isIsfree()) {//是免费直接显示
                        currentView.setPhotoUri(imageSmallPath, imagePath, true, mContext);
                    } else {//是收费图片
                        if (image.isCostPhoto()) {
                            currentView.setPhotoUri(imageSmallPath, imagePath, true, mContext);
                        } else {
                            currentView.showUrlBlur(imageSmallPath, imagePath, true, mContext, 5, 10);
                        }
                    }
                }
            }
        }
        // Listeners are set again on every instantiate because the view is recycled; each new
        // closure replaces the one holding the previous position and image.
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position, image);
                }
            }
        });
        currentView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
        return currentView;
    }

    private String deciphering(String imagePath) {
        String imgAddress;
        if (imagePath.startsWith("http")) {
            imgAddress = imagePath;
        } else {
            imgAddress = AESUtil.decryptString(imagePath, "AES_KEY_PLACEHOLDER");
        }
        return imgAddress;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    /**
     * Marks the item paid and notifies the pager, which rebuilds its pages so that item now loads
     * clearly.
     */
    public void refreshData(int selectPosition) {
        mImgList.get(selectPosition).setCostPhoto(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that each existing page is stale, so notifyDataSetChanged
        // destroys and recreates them instead of keeping the old views.
        return POSITION_NONE;

    }


    public interface OnItemClickListener {
        void onItemClick(int position, Image image);
    }


}
