/*
 * Shows the user's own videos in a two-column grid whose first cell is always an add tile, and
 * handles uploading, deleting and choosing a cover for them. An upload passes through several
 * steps in order: a confirm dialog, a token request to the server, a camera and microphone
 * permission check, a video picker (request 300), a price screen (request 200), the Qiniu
 * short-video uploader, and finally a post of the file URL and metadata before the list reloads.
 * Fields carry state between these steps: the picker intent, the token, the chosen price and the
 * picked video. Edit mode, toggled by the title button, lets the adapter fill deleteList, which
 * the delete and set-cover actions use.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_common.kprogress.KProgressHUD;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.MyVideoEntity;
import com.zennolio.usee.module_work.GsonEntity.QiNiuTokenEntity;
import com.zennolio.usee.module_work.GsonEntity.SetVideoCoverEntity;
import com.zennolio.usee.module_work.GsonEntity.UploadVideoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.videoplay.MyVideoPlayActivity;
import com.zennolio.usee.module_work.adapter.MyVideoAdapter;
import com.zennolio.usee.module_work.dialog.DialogUploadOrSetVideoCover;
import com.zennolio.usee.module_work.dialog.DialogUploadVideo;
import com.zennolio.usee.module_work.entity.SecretPrice;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.videopick.VideoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements the uploader's result and progress listeners itself, so upload callbacks arrive in
 * the methods further down this class.
 */
public class MyVideoActivity extends BranchBaseActivity implements PLUploadResultListener, PLUploadProgressListener {
    private TextView titleRightBtn;
    private RecyclerView recyclerView;
    private MyVideoAdapter adapter;
    /**
     * Backs the adapter; index 0 is always the add placeholder from setViewInfo, followed by the
     * server videos, so grid position p matches myVideoList index p - 1.
     */
    private ArrayList<MyVideoEntity.DataBean> dataList = new ArrayList<>();
    private TextView delete_text;
    private KProgressHUD hud;
    /**
     * Picked video from the picker result; its path is uploaded, and its name and length are sent
     * later in addUserVideo.
     */
    private VideoItem videoItem;
    /**
     * Price choice returned by the price screen, read by addUserVideo once the upload has
     * finished.
     */
    private SecretPrice secretPictureEvent;
    private String TAG = "MyVideoActivity";
    /**
     * Entries selected in edit mode; replaced by the adapter callback before the action dialog
     * opens.
     */
    private List<MyVideoEntity.DataBean> deleteList = new ArrayList<>();
    /**
     * Server videos without the placeholder, handed to the player screen.
     */
    private List<MyVideoEntity.DataBean> myVideoList = new ArrayList<>();
    /**
     * Picker result kept from request 300 until the price screen returns, because the upload needs
     * both results.
     */
    private Intent data;
    /**
     * Upload token from the server, passed to startUpload.
     */
    private String qiNiuData;
    private PLShortVideoUploader mVideoUploadManager;

    @BindView(R.id.ll_set_video_cover)
    LinearLayout llSetVideoCover;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_cancle)
    LinearLayout llCancle;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        ButterKnife.bind(this);
        // Order matters: initView finds the views that initAdapter and the title logic use, and
        // setViewInfo puts the add tile in place before the async reload in getUserVideo.
        initView();
        initHud();
        initAdapter();
        setViewInfo();
        getUserVideo();
        initListener();
        initQiNiu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the determinate progress ring shown during uploads; cancelling it aborts the running
     * upload. A maximum of 100 matches the percentage set in onUploadProgress.
     */
    private void initHud() {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(getString(R.string.put))
                .setCancellable(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mVideoUploadManager.cancelUpload();
                        hud.dismiss();
                    }
                });
        hud.setMaxProgress(100);
    }

    /**
     * Creates the uploader with default settings and routes its result and progress callbacks to
     * this activity.
     */
    private void initQiNiu() {
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(this);
        mVideoUploadManager.setUploadProgressListener(this);
    }

    /**
     * Stores the token, then opens the video picker only after camera and microphone permissions
     * are granted; on denial it shows the denied permissions in a tips dialog instead.
     */
    private void getQiNiuTokenSuccess(QiNiuTokenEntity respone) {
        qiNiuData = respone.getData();
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                VideoGridActivity.startActivity(MyVideoActivity.this, 0, 3);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                MyVideoActivity.this.showTipsDialog(list2String(deniedPermission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Fetches an upload token; only code 200 continues to the permission check and picker, other
     * codes stop the flow here without a message.
     */
    private void getQiNiuToken() {
        RequestParam request = new RequestParam((HttpAPI.getQiNiuToken()));
        HttpSender.enqueueGet(request, new JsonCallback<QiNiuTokenEntity>() {
            @Override
            public void onSuccess(QiNiuTokenEntity respone) {
                // A finishing activity ignores the response, so no UI is touched after close.
                if (MyVideoActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    getQiNiuTokenSuccess(respone);
                }
            }
        });
    }

    /**
     * Appends the add tile, a bean flagged as add whose image field holds the drawable's resource
     * id as a string; callers clear dataList first so the tile lands at index 0.
     */
    private void setViewInfo() {
        MyVideoEntity.DataBean videoItem = new MyVideoEntity.DataBean();
        videoItem.setImage(String.valueOf((R.drawable.add_video)));
        videoItem.setAdd(true);
        dataList.add(videoItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            this.data = data;
            if (data != null) {
                SetSecretVideoPriceActivity.startActivity(this, 200);
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            secretPictureEvent = (SecretPrice) data.getSerializableExtra("secretPrice");
            doSetDataAdapter();
        }
    }

    /**
     * Uploads the picked file under a name built from a 14-digit yyyyMMddHHmmss timestamp, using
     * the stored token; the hud is reset to 0 and set non-cancellable while the upload runs.
     */
    private void doSetDataAdapter() {
        videoItem = (VideoItem) data.getSerializableExtra("extra_result_items");
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = sDateFormat.format(new Date());
        hud.setProgress(0);
        hud.show();
        hud.setCancellable(false);
        mVideoUploadManager.startUpload(videoItem.path,
                "short_video_" + currentTime + ".mp4", qiNiuData);
    }

    private void initView() {
        setTitle(R.string.my_video, 0, false);
        titleRightBtn = (TextView) findViewById(R.id.title_right_btn);
        titleRightBtn.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.video_recy);
        delete_text = (TextView) findViewById(R.id.delete_text);
    }

    private void initListener() {
        delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Toggles edit mode by the button's current text: the edit_ label turns on the adapter's check
     * boxes and switches to do_cancel, and do_cancel reverts through Cancle.
     */
    @Override
    public void clickRight() {
        super.clickRight();
        if (titleRightBtn.getText().equals(getString(R.string.edit_))) {
            titleRightBtn.setText(getString(R.string.do_cancel));
            adapter.setShowCheck(true, dataList);
        } else if (titleRightBtn.getText().equals(getString(R.string.do_cancel))) {
            Cancle();
        }
    }

    /**
     * Leaves edit mode by restoring the edit_ label and hiding the adapter's check boxes; every
     * dialog action ends here so the grid returns to normal.
     */
    private void Cancle() {
        titleRightBtn.setText(getString(R.string.edit_));
        adapter.setShowCheck(false, dataList);
    }

    /**
     * Acts only when exactly one video is selected. An entry already marked as cover gets a toast
     * and ends edit mode; otherwise its id is posted, and code 200 reloads the list.
     */
    private void setVideoCover() {
        if (deleteList != null && deleteList.size() > 0) {
            if (deleteList.size() > 1) {
            } else {
                int id = deleteList.get(0).getId();
                boolean isCover = deleteList.get(0).isCover();
                if (isCover) {
                    ToastUtil.showToast(getResources().getString(R.string.set_video_cover_waiting));
                    Cancle();
                    return;
                } else {
                    RequestParam request = new RequestParam((HttpAPI.setVideoCover(String.valueOf(id))));
                    HttpSender.enqueuePost(request, new JsonCallback<SetVideoCoverEntity>() {
                        @Override
                        public void onSuccess(SetVideoCoverEntity respone) {
                            if (MyVideoActivity.this.isFinishing()) {
                                return;
                            }
                            if (respone.getCode() == 200) {
                                ToastUtil.showToast(getResources().getString(R.string.set_video_cover_waiting));
                                getUserVideo();
                                Cancle();
                            } else {
                                Cancle();
                                ToastUtil.showToast(respone.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The toast shows even while finishing; edit mode is reset only while
                            // the activity is alive.
                            super.onFailure(msg);
                            ToastUtil.showToast(msg);
                            if (MyVideoActivity.this.isFinishing()) {
                                return;
                            }
                            Cancle();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets up the two-column grid, its spacing, and the adapter callbacks that start uploads, open
     * the action dialog and play videos.
     */
    private void initAdapter() {
        final GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int p = params.getViewAdapterPosition();
                // Even positions (left column, including the add tile at 0) get 5dp left and top;
                // odd positions get 3dp left, 5dp top and 5dp right, so position 1 sits 3dp from
                // its neighbour and 5dp from the edge.
                if (p % 2 == 0) {
                    outRect.set(Utility.dip2px(MyVideoActivity.this, 5), Utility.dip2px(MyVideoActivity.this, 5), 0, 0);
                } else if (p % 2 == 1) {
                    outRect.set(Utility.dip2px(MyVideoActivity.this, 3), Utility.dip2px(MyVideoActivity.this, 5), Utility.dip2px(MyVideoActivity.this, 5), 0);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyVideoAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnUploadVideoListener(new MyVideoAdapter.onUploadVideoListener() {
            @Override
            public void onUploadVideo() {
                doUploadVideo();
            }

            @Override
            public void onDeleteVideo(List<MyVideoEntity.DataBean> delteList) {
                // Keeps the adapter's selection so the dialog's delete and cover actions operate
                // on it.
                deleteList = delteList;
                showDialog();
            }
        });
        adapter.setLookClickListener(new MyVideoAdapter.onLookClickListener() {
            @Override
            public void onLookClick(int position) {
                // Drops any placeholder from myVideoList before opening the player, and position -
                // 1 skips the add tile: tapping grid position 3 opens myVideoList index 2.
                for (int j = 0; j < myVideoList.size(); j++) {
                    MyVideoEntity.DataBean dataBean = myVideoList.get(j);
                    if (dataBean.isAdd()) {
                        myVideoList.remove(j);
                    }
                }
                MyVideoPlayActivity.startActivity(MyVideoActivity.this, position - 1, myVideoList);
            }

            @Override
            public void onUploadVideo() {
                doUploadVideo();
            }
        });
    }

    /**
     * Offers delete, set cover or cancel for the current deleteList.
     */
    private void showDialog() {
        DialogUploadOrSetVideoCover dialogUploadVideo = new DialogUploadOrSetVideoCover(this);
        dialogUploadVideo.show();
        dialogUploadVideo.setOnUploadVideoListener(new DialogUploadOrSetVideoCover.onUploadVideoListener() {
            @Override
            public void onDeleteVideo() {
                doDeleteUserVideo(deleteList);
            }

            @Override
            public void onSetVideoCover() {
                setVideoCover();
            }

            @Override
            public void onCancle() {
                Cancle();
            }
        });
    }

    /**
     * Leaves edit mode and hides delete_text before asking to upload; confirming starts the token
     * request, which leads on to the picker.
     */
    private void doUploadVideo() {
        Cancle();
        delete_text.setVisibility(View.GONE);
        DialogUploadVideo dialogUploadVideo = new DialogUploadVideo(this);
        dialogUploadVideo.show();
        dialogUploadVideo.setOnUploadVideoListener(new DialogUploadVideo.onUploadVideoListener() {
            @Override
            public void onUploadVideo() {
                getQiNiuToken();
            }
        });
    }

    @Override
    public void onUploadProgress(String s, final double v) {
        MyVideoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hud.setProgress((int) (v * 100));
            }
        });
    }

    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        if (hud != null) {
            hud.dismiss();
        }
        if (jsonObject != null) {
            String videoUrl = jsonObject.optString("fileUrl");
            DebugLog.e(TAG, "video:" + videoUrl);
            addUserVideo(videoUrl);
        }
        ToastUtil.showToast(getString(R.string.success));
    }

    @Override
    public void onUploadVideoFailed(int i, final String s) {
        hud.setCancellable(true);
        hud.dismiss();
        MyVideoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!"cancelled by user".equals(s)) {
                    ToastUtil.showToast(getString(R.string.wjs_no));
                }
            }
        });
    }

    /**
     * Reloads the list: on code 200 it rebuilds dataList as the add tile followed by the server
     * videos with their add flag cleared, and updates the title button before passing the list to
     * the adapter.
     */
    private void getUserVideo() {
        RequestParam request = new RequestParam((HttpAPI.getUserVideo()));
        HttpSender.enqueueGet(request, new JsonCallback<MyVideoEntity>() {
            @Override
            public void onSuccess(MyVideoEntity respone) {
                if (MyVideoActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    myVideoList.clear();
                    dataList.clear();
                    setViewInfo();
                    myVideoList = (ArrayList<MyVideoEntity.DataBean>) respone.getData();
                    setTopRightShowGone();
                    for (MyVideoEntity.DataBean dataBean : myVideoList) {
                        dataBean.setAdd(false);
                    }
                    dataList.addAll(myVideoList);
                    adapter.setDatas(dataList);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Shows the title button with the edit_ label only when at least one video exists, so a reload
     * also leaves edit mode.
     */
    private void setTopRightShowGone() {
        if (myVideoList != null && myVideoList.size() > 0) {
            titleRightBtn.setVisibility(View.VISIBLE);
            titleRightBtn.setText(getResources().getString(R.string.edit_));
        } else {
            titleRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the uploaded file's metadata and needs secretPictureEvent and videoItem from the
     * earlier steps. A price of 0 forces free to true whatever the price screen chose; timeLength
     * uses integer division, e.g. 65432 becomes 65.
     */
    private void addUserVideo(String video) {
        boolean isFree = secretPictureEvent.isFree();
        String videoName = videoItem.getName();
        int price = secretPictureEvent.getSecretPhotoPrice();
        if (price == 0) {
            isFree = true;
        }
        long timeLength = videoItem.getTimeLong();
        RequestParam request = new RequestParam((HttpAPI.addUserVideo()));
        request.put("free", isFree);
        request.put("name", videoName);
        request.put("price", price);
        request.put("timeLength", timeLength / 1000);
        request.put("videoUrl", video);
        HttpSender.enqueuePost(request, new JsonCallback<UploadVideoEntity>() {

            @Override
            public void onSuccess(UploadVideoEntity respone) {
                if (MyVideoActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    respone.getData();
                    getUserVideo();
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Joins the selected ids into a comma list: the loop builds ,3,7 and replaceFirst drops the
     * leading comma to give 3,7, while an empty list stays empty. On code 200 the deleteList
     * entries leave both lists and the adapter, and the title button hides once none remain.
     */
    private void doDeleteUserVideo(List<MyVideoEntity.DataBean> deleteLis) {
        String ids = "";
        for (MyVideoEntity.DataBean item : deleteLis) {
            int id = item.getId();
            ids = ids + "," + id;
        }
        ids = ids.replaceFirst(",", "");
        RequestParam request = new RequestParam((HttpAPI.doDeleteUserVideo(ids)));
        HttpSender.enqueueDeleteForm(request, new JsonCallback<BaseEntity>() {

            @Override
            public void onSuccess(BaseEntity respone) {
                if (MyVideoActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(getResources().getString(R.string.delete_success));
                    for (MyVideoEntity.DataBean item : deleteList) {
                        dataList.remove(item);
                        myVideoList.remove(item);
                        adapter.notifyItemRemoved(item);
                    }
                    if (myVideoList.isEmpty()) {
                        titleRightBtn.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

}
