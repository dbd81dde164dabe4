/*
 * Shows one user's videos in a two-column grid, or an empty-state panel when there are none.
 * initView inflates and binds the views, registers with EventBus and reads the DataBean from the
 * arguments. onLazyLoadData then runs initData, which takes the owner id and video list from that
 * bean and chooses between the grid and the panel. A VideoRefreshEvent replaces data and runs
 * initData again. onDestroyView unregisters, unbinds and drops the adapter, so the next view
 * builds a fresh one.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.profile.MyVideoActivity;
import com.zennolio.usee.module_work.activity.videoplay.VideoPlayActivity;
import com.zennolio.usee.module_work.adapter.VideoListAdapter;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class VideoFragment extends LazyLoadFragment {
    /**
     * Argument key under which newInstance stores the serialized DataBean that initView reads
     * back.
     */
    public static final String KEY_DATA = "KEY_DATA";
    Unbinder unbinder;
    @BindView(R2.id.tv_nodata_tip)
    TextView tvNodataTip;
    @BindView(R2.id.save_button)
    TextView saveButton;
    @BindView(R2.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R2.id.rl_no_data)
    LinearLayout rlNoData;
    private View view;
    AnchorInformationEntity.DataBean data;
    /**
     * getVideos replaces this whole list, so it becomes null if the bean holds no list.
     * setSercetVideo treats null the same as empty.
     */
    private List<AnchorInformationEntity.DataBean.UserVideosBean> userVideos = new ArrayList<>();
    private VideoListAdapter videoListAdapter;
    /**
     * Owner of the shown videos; it is compared with the logged-in user's id to pick the
     * empty-state text.
     */
    private long id;
    int position;
    private GridLayoutManager layoutManager;

    /**
     * The bean travels in the argument bundle, so it must be Serializable. The system can then
     * restore it when it recreates the fragment.
     */
    public static VideoFragment newInstance(AnchorInformationEntity.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, data);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: id and userVideos must be set before setSercetVideo reads them.
     */
    private void initData() {
        id = data.getUserPersonalInfo().getId();
        getVideos();
        setSercetVideo();
    }

    private void setSercetVideo() {
        // With zero videos, the owner's own profile gets the upload prompt and a visible save
        // button. Any other profile gets only the no-video tip.
        if (userVideos != null && userVideos.size() > 0) {
            rlNoData.setVisibility(View.GONE);
            rvVideo.setVisibility(View.VISIBLE);
            setVideoRecycleView();
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVideo.setVisibility(View.GONE);
            if (id == AppStatus.ownUserInfo.getUserId()) {
                tvNodataTip.setText(getContext().getResources().getString(R.string.go_to_upload_video));
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(getContext().getResources().getString(R.string.upload_video));
            } else {
                tvNodataTip.setText(getContext().getResources().getString(R.string.has_no_upload_video));
            }
        }
    }

    private void setVideoRecycleView() {
        // The first call builds the layout manager, adapter, spacing and click listener. Later
        // calls, after a refresh event, only hand the new list to the existing adapter, so another
        // item decoration is not stacked on each refresh.
        if (videoListAdapter == null) {
            layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvVideo.setLayoutManager(layoutManager);

            videoListAdapter = new VideoListAdapter(getContext(), userVideos,id);
            rvVideo.setAdapter(videoListAdapter);
            rvVideo.setNestedScrollingEnabled(false);
            rvVideo.clearOnChildAttachStateChangeListeners();
            //两列网格的左右列分别设置间距
            rvVideo.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                    // Even positions are the left column and get 5dp left and top. Odd positions
                    // are the right column and get 3dp left, 5dp top and 5dp right; for example,
                    // position 3 goes right. During removal the position can be -1. In Java, -1 %
                    // 2 is -1, so neither branch runs and the offsets stay zero.
                    if (viewAdapterPosition % 2 == 0) {
                        outRect.set(Utility.dip2px(getContext(), 5), Utility.dip2px(getContext(), 5), 0, 0);
                    } else if (viewAdapterPosition%2==1){
                        outRect.set(Utility.dip2px(getContext(), 3), Utility.dip2px(getContext(), 5), Utility.dip2px(getContext(), 5), 0);
                    }

                }
            });
            VideoItemClickRecycleVfiew();
        } else {
            videoListAdapter.setData(userVideos);
            videoListAdapter.notifyDataSetChanged();
        }
    }

    private void VideoItemClickRecycleVfiew() {
        videoListAdapter.setLookClickListener(new VideoListAdapter.onLookClickListener() {
            @Override
            public void onLookClick(View v, AnchorInformationEntity.DataBean.UserVideosBean video, int position) {
                // userVideos and data are read when the tap happens, so after a refresh the player
                // gets the current list, the tapped position and the owner info.
                VideoPlayActivity.startActivity(getContext(), position, userVideos, data.getUserPersonalInfo());
            }
        });
    }

    private void getVideos() {
        userVideos = data.getUserVideos();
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
        // This pairs with the register call in initView. EventBus throws if a subscriber registers
        // twice, so each new view must be matched by this unregister.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Cleared so that, after the view is recreated, setVideoRecycleView builds a new adapter
        // and decoration for the new RecyclerView.
        videoListAdapter = null;
    }

    @Override
    public void onLazyLoadData() {
        // Data loading starts here rather than in initView, once the base class calls this hook.
        initData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Reads the bean stored by newInstance. If the fragment was created without arguments,
        // getArguments returns null and this line throws.
        data = (AnchorInformationEntity.DataBean) getArguments().getSerializable(KEY_DATA);
        return view;
    }

    @Override
    public void initEvent() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoRefreshEvent refreshEvent) {
        data = refreshEvent.getData();
        initData();
    }

    @OnClick(R2.id.save_button)
    public void onViewClicked() {
        MyVideoActivity.startActivity(getContext());
    }
}
