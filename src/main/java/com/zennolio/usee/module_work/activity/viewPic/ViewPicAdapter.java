/*
 * Shows each URL in a zoomable PhotoDraweeView taken from a reusable pool. The ViewPager calls
 * instantiateItem to take a view, load its URL and attach it, and destroyItem to clear it and
 * return it to the pool. The page key object is the view itself. A photo tap goes to the plain
 * click listener, which the activity uses to close, and a click on the view goes to the item
 * listener with position and URL.
 */
package com.zennolio.usee.module_work.activity.viewPic;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.view.photodraweeview.OnPhotoTapListener;
import com.ixderen.module.lib.view.photodraweeview.PhotoDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages reuse a pool of PhotoDraweeViews, four at a time. instantiateItem takes one from the front
 * and destroyItem puts it back; four more are created whenever the pool runs empty.
 */
public class ViewPicAdapter extends PagerAdapter {

    private Context mContext;
    // Pool of reusable page views
    private List<PhotoDraweeView> viewList = new ArrayList<PhotoDraweeView>(4);
    /**
     * Backing URL list, kept by reference; a null list gives zero pages.
     */
    List<String> mImgList;
    View.OnClickListener onClickListener;

    public ViewPicAdapter(Context context, List<String> imgList) {
        mContext = context;
        createImageViews();
        this.mImgList = imgList;
    }

    private void createImageViews() {
        for (int i = 0; i < 4; i++) {
            PhotoDraweeView imageView = new PhotoDraweeView(mContext);
            // The placeholder shows until the image loads; FIT_CENTER scales the whole image to
            // fit inside the page.
            imageView.getHierarchy().setPlaceholderImage(R.drawable.video_call_background);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            viewList.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoDraweeView) {
            PhotoDraweeView view = (PhotoDraweeView) object;
            // Clearing the drawable before pooling keeps a reused view from briefly showing its
            // previous image.
            view.setImageDrawable(null);
            viewList.add(view);
            container.removeView(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (viewList.isEmpty()) {
            createImageViews();
        }
        // Takes from the front of the pool; views returned by destroyItem go to the back, so reuse
        // is first in, first out.
        PhotoDraweeView currentView = viewList.remove(0);
        final String image = mImgList.get(position);
        container.addView(currentView);
        currentView.setPhotoUri(image,image, true, mContext);
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is optional; with none set, a click on the view does nothing.
                if (mListener != null) {
                    mListener.onItemClick(position, image);
                }
            }
        });
        currentView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Photo taps are reported with the tapped view, not the page position.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });

        return currentView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String imgUrl);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
        // changes to the list show right away.
        return POSITION_NONE;
    }


}
