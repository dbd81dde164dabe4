/*
 * Shows one user's secret photos in a three-column grid, or an empty-state panel that offers an
 * upload button when the profile belongs to the signed-in user. The profile data arrives as a
 * Serializable DataBean in the arguments (see newInstance) and is replaced by any
 * VideoRefreshEvent delivered on the main thread. Both paths end in initData, which reads the user
 * id, takes the photo list from the data and renders it. View setup binds the layout and registers
 * on the EventBus, and onDestroyView undoes both and drops the adapter so the next view gets a
 * fresh one.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.VideoRefreshEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.SecretPictureActivity;
import com.zennolio.usee.module_work.adapter.SercerPhotoListAdapter;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.utils.photopreview.PreviewPicActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片  fragment
 */
@SuppressLint("ValidFragment")
public class PhotoFragment extends LazyLoadFragment {


    /**
     * Argument key under which newInstance stores the profile DataBean and the view setup reads it
     * back.
     */
    public static final String KEY_DATA = "KEY_DATA";
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;

    private View view;
    @BindView(R.id.rv_secret_picture)
    RecyclerView rvSecretPicture;//秘密图片
    private SercerPhotoListAdapter sercerPhotoListAdapter;
    AnchorInformationEntity.DataBean data;
    /**
     * Replaced by the list from data on each initData, so it can become null; setSercetPhoto
     * treats null the same as empty.
     */
    private List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * Id of the profile being shown, compared with the signed-in user's id to choose the
     * empty-state text.
     */
    private long id;
    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    @BindView(R.id.save_button)
    TextView saveButton;
    int position;
    Unbinder unbinder;


    public static PhotoFragment newInstance(AnchorInformationEntity.DataBean userInfo) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, userInfo);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Fails with a NullPointerException unless the fragment was created through newInstance,
        // since otherwise there are no arguments to read.
        data = (AnchorInformationEntity.DataBean) getArguments().getSerializable(KEY_DATA);
        initData();
        return view;
    }

    private void initData() {
        // Order matters: the id and the list must both be current before setSercetPhoto renders
        // from them.
        id = data.getUserPersonalInfo().getId();
        getPhotos();
        setSercetPhoto();
    }


    private void setSercetPhoto() {
        if (userSecretPhotoSecret != null && userSecretPhotoSecret.size() > 0) {
            rvSecretPicture.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            setPhotoRecycleView();
        } else {
            //隐藏典藏View
            rvSecretPicture.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            // Only the owner sees the upload prompt and button; other visitors get the no-photos
            // text.
            if (id == AppStatus.ownUserInfo.getUserId()) {
                tvNodataTip.setText(mActivity.getString(R.string.go_to_upload_photo));
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(mActivity.getString(R.string.upload_photo));
            } else {
                tvNodataTip.setText(mActivity.getString(R.string.has_no_upload_photo));
            }
        }
    }


    private void setPhotoRecycleView() {
        // A null adapter means this is the first render for the current view, so the grid,
        // adapter, spacing and click handling are set up once; later renders only swap the data.
        if (sercerPhotoListAdapter == null) {
            layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rvSecretPicture.setLayoutManager(layoutManager);
            sercerPhotoListAdapter = new SercerPhotoListAdapter(getContext(), userSecretPhotoSecret, id);
            rvSecretPicture.setAdapter(sercerPhotoListAdapter);
            rvSecretPicture.setNestedScrollingEnabled(false);
            rvSecretPicture.clearOnChildAttachStateChangeListeners();
            // Adds 5dp above every item whose adapter position is over 2, that is from the second
            // row of three on: positions 0 to 2 get no gap, position 3 gets the gap.
            rvSecretPicture.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                    if (viewAdapterPosition > 2) {
                        outRect.set(0, Utility.dip2px(getContext(), 5.0F), 0, 0);
                    }
                }
            });
            PhotoItemClickRecycleVfiew();
        } else {
            sercerPhotoListAdapter.setData(userSecretPhotoSecret);
            sercerPhotoListAdapter.notifyDataSetChanged();
        }
    }

    private void PhotoItemClickRecycleVfiew() {
        sercerPhotoListAdapter.setLookClickListener(new SercerPhotoListAdapter.onLookClickListener() {
            @Override
            public void onLookClick(View v, AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean userSecretPhotoSecretBean, int position1) {
                // Passes the tapped photo, the whole list and its index so the previewer can page
                // through all of this user's photos.
                PreviewPicActivity.previewList(getContext(), userSecretPhotoSecretBean, userSecretPhotoSecret, position1, data.getUserPersonalInfo().getId());
            }

        });
    }

    private void getPhotos() {
        userSecretPhotoSecret = data.getUserSecretPhotoSecret();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Dropping the adapter forces the next render to rebuild it for the new RecyclerView
        // instead of feeding data to one tied to the destroyed view.
        sercerPhotoListAdapter = null;
    }

    @Override
    public void onLazyLoadData() {
        // Lazy-load path: initView only binds and reads the arguments, and rendering waits until
        // this call.
        initData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_photo, container, false);

        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        data = (AnchorInformationEntity.DataBean) getArguments().getSerializable(KEY_DATA);
        return view;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Delivered on the main thread because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoRefreshEvent refreshEvent) {
        data = refreshEvent.getData();
        initData();
    }

    @OnClick(R.id.save_button)
    public void onViewClicked() {
        // Opens SecretPictureActivity from the empty-state button.
        SecretPictureActivity.startActivity(getContext());
    }
}
