/*
 * Runs the anchor-application screen: it shows one of four panels picked from the user's auth
 * status, collects name, phone and third-party text, up to eight photos and one video, and posts
 * them all for review. Photos come from the camera or the gallery, pass through a 1:1 UCrop step
 * and are uploaded one at a time. Each returned URL goes into imageUrlList, while dataList drives
 * the grid and ends with an add tile. A video needs an upload token first, then the video picker,
 * then an upload through PLShortVideoUploader, whose callbacks drive the progress HUD and set
 * videoUrl. Submitting requires every text field, a valid email, videoUrl and at least two photo
 * URLs.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.StringUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.ixderen.module.lib.utils.UCropUtils;
import com.network.http.RequestParam;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.kprogress.KProgressHUD;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.MyVideoEntity;
import com.zennolio.usee.module_work.GsonEntity.QiNiuTokenEntity;
import com.zennolio.usee.module_work.GsonEntity.UploadImage;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.AnchorApplyAdapter;
import com.zennolio.usee.module_work.dialog.DialogDeletePhoto;
import com.zennolio.usee.module_work.dialog.DialogPhotoSelect;
import com.zennolio.usee.module_work.entity.TmpImageItem;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GlideEngine;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.videopick.VideoItem;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the TextWatcher for all three edit fields, as the upload result and progress listener
 * for the video uploader, and as the click listener routed through onClick.
 */
public class AnchorApplyActivity extends BranchBaseActivity implements TextWatcher, PLUploadResultListener, PLUploadProgressListener {
    private LinearLayout                    infoLLt;
    private RelativeLayout                  infoRel;
    private TextView                        ok_text;
    private RelativeLayout                  infoVeritSuccessRel;
    private RelativeLayout                  infoVeritFailedRel;
    private TextView                        verify_text;
    private EditText                        real_name_edit;//真实姓名
    private EditText                        phone_number_edit;//手机号码
    private EditText                        e_mail_edit;//第三方软件
    private RecyclerView                    recyclerView;
    private TextView                        enter_submit;
    private AnchorApplyAdapter              adapter;
    private ImageView                       cover_video;
    /**
     * Grid items: local file paths of uploaded photos in upload order, followed by the add
     * placeholder while fewer than eight photos exist.
     */
    private ArrayList<TmpImageItem>           dataList                      = new ArrayList<>();     //本地图片
    private ArrayList<MyVideoEntity.DataBean> myVideoList                   = new ArrayList<>();//存放视频
    /**
     * Comma-joined photo URLs, rebuilt from imageUrlList on each submit.
     */
    private String                          imageUrlGroup                 ="";                     //向服务器提交数据用到
    /**
     * Server URLs from successful photo uploads, kept in the same order as the photo entries of
     * dataList, so a grid position doubles as an index here; the size is checked against a minimum
     * of 2 and a maximum of 8.
     */
    private List<TmpImageItem>                imageUrlList                  =new ArrayList<>();     //存放图片
    /**
     * Set only by onUploadVideoSuccess; submission is refused while it is empty.
     */
    private String                          videoUrl;                                              //视频地址
    private String realNameEditStr;
    private String phoneNumberEditStr;
    private String eMailEditStr;
    private KProgressHUD hud;
    private VideoItem  videoItem;
    /**
     * Result intent of the video picker, stored by onActivityResult and read by doSetDataAdapter.
     */
    private Intent data;
    /**
     * Upload token returned by getQiNiuToken; it is stored before the picker opens so startUpload
     * can pass it when the picked video comes back.
     */
    private String          qiNiuData;//七牛相关的数据
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * 调起该Activity 的入口函数
     *
     * @param mContext
     */
    public static void startActivity(Context mContext) {
        // Starts the screen with no extras; everything it shows comes from AppStatus.ownUserInfo
        // and the user's input.
        Intent intent = new Intent(mContext, AnchorApplyActivity.class);
        mContext.startActivity(intent);
        if (AppStatus.ownUserInfo.isAnchor()) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView binds recyclerView before initAdapter uses it, and initAdapter
        // creates the adapter before setViewInfo fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_apply);
        initView();
        initAdapter();
        setViewInfo();
        initListener();
        initQiNiu();
        initHud();
    }

    private void initQiNiu(){
        PLUploadSetting uploadSetting = new PLUploadSetting();
        // Uploader with default settings; this activity receives both its result and progress
        // callbacks.
        mVideoUploadManager = new PLShortVideoUploader(this, uploadSetting);
        mVideoUploadManager.setUploadResultListener(this);
        mVideoUploadManager.setUploadProgressListener(this);
    }

    private void initHud() {
        // Determinate ring whose progress runs from 0 to 100, matching the percent scaling in
        // onUploadProgress.
        hud = KProgressHUD.create(AnchorApplyActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(getString(R.string.put))
                .setCancellable(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the HUD also cancels the running upload; onUploadVideoFailed
                        // skips its toast for the error text "cancelled by user".
                        mVideoUploadManager.cancelUpload();
                        hud.dismiss();
                    }
                });
        hud.setMaxProgress(100);
    }

    private void initAdapter() {
        // Four-column vertical grid; the span count is set again explicitly.
        GridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(this, 4);
        gridLayoutManager.setSpanCount(4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = lp.getViewAdapterPosition();
                // All four branches give the same offsets, 12dp top and 12dp right for every cell;
                // for example position 5 gives 5 % 4 = 1 and the same rectangle as the other
                // columns.
                if (position % 4 == 0) {
                    outRect.set(0, Utility.dip2px(AnchorApplyActivity.this, 12), Utility.dip2px(AnchorApplyActivity.this, 12), 0);
                } else if (position % 4 == 1) {
                    outRect.set(0, Utility.dip2px(AnchorApplyActivity.this, 12), Utility.dip2px(AnchorApplyActivity.this, 12), 0);
                } else if (position % 4 == 2) {
                    outRect.set(0, Utility.dip2px(AnchorApplyActivity.this, 12), Utility.dip2px(AnchorApplyActivity.this, 12), 0);
                } else if (position % 4 == 3) {
                    outRect.set(0, Utility.dip2px(AnchorApplyActivity.this, 12), Utility.dip2px(AnchorApplyActivity.this, 12), 0);
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AnchorApplyAdapter(AnchorApplyActivity.this);
        recyclerView.setAdapter(adapter);
        // The listener ignores the tapped item and always opens the photo-source dialog.
        adapter.setOnItemClick(new AnchorApplyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(TmpImageItem data) {
                doSelectImage();
            }
        });
        adapter.setDelClickListener(new AnchorApplyAdapter.OnItemDelClickListener() {
            @Override
            public void OnItemDelClick(TmpImageItem data, int position) {
                doOnItemDelClick(data, position);
            }
        });
    }

    /**
     * 删除图片
     * @param data
     * @param position
     */
    private void doOnItemDelClick(final TmpImageItem data, final int position) {
        DialogDeletePhoto dialogDeletePhoto = new DialogDeletePhoto(this);
        dialogDeletePhoto.show();
        dialogDeletePhoto.setPhotoClickListener(new DialogDeletePhoto.onDeletePhotoClickListener() {
            @Override
            public void onDelete() {
                // Removes the tile from dataList and the URL at the same index from imageUrlList;
                // this works because both lists append photos in the same order and the add tile
                // is always last.
                if (data != null) {
                    dataList.remove(data);
                    imageUrlList.remove(position);
                    adapter.notifyItemRemoved(position, data);
                }
            }
        });
    }

    /**
     * 拍照选择图片
     */
    private void doSelectImage() {
        DialogPhotoSelect dialogPhotoSelect = new DialogPhotoSelect(this);
        dialogPhotoSelect.show();
        dialogPhotoSelect.setOnSelectClickListener(new DialogPhotoSelect.onSelectClickListener() {
            @Override
            public void onTakePhoto() {
                // Camera permission is requested before capture; on denial nothing happens.
                OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                    @Override
                    public void onGranted() {
                        doTakePhoto();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                }, Manifest.permission.CAMERA);
            }

            @Override
            public void onSelectPhoto() {
                doSelectPhoto();
            }
        });
    }

    /**
     * 拍照
     */
    private void doTakePhoto() {
        // Timestamped file in the external cache that the camera app writes into; doTakePhoto does
        // not read it back itself.
        outputFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "_temp.jpg");
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(outputFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, AppStatus.packageName + ".FileProvider", outputFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 4 is the camera branch of onActivityResult, which reads the static
        // imageUri.
        startActivityForResult(intent, 4);
    }

    /**
     * 相册
     */
    private void doSelectPhoto() {
        Intent choosePicIntent = new Intent(Intent.ACTION_PICK, null);
        choosePicIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 5 is the gallery branch of onActivityResult.
        startActivityForResult(choosePicIntent, 5);
    }

    /**
     * Static, so the capture URI and file are shared by every instance of this activity in the
     * process.
     */
    private static Uri imageUri;
    public static File outputFile;

    private void setViewInfo() {
        TmpImageItem tmpItem = new TmpImageItem();
        // The placeholder's image is the drawable's resource id as a decimal string;
        // doCheckImageData recognizes the placeholder by that short length.
        tmpItem.setImage(String.valueOf(R.drawable.add_image));
        tmpItem.setAdd(true);
        dataList.add(tmpItem);
        adapter.setDatas(dataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go to UCrop with a 1:1 aspect; the crop result arrives
        // later as UCrop.REQUEST_CROP and is uploaded.
        if (requestCode == 4 && resultCode == RESULT_OK) {//拍照
            try {
                if (imageUri != null) {
                    UCropUtils.startUCrop(this, imageUri, 1, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(R.string.tips_camera_fail);
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {//相册
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    UCropUtils.startUCrop(this, uri, 1, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.tips_album_fail);
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {//图片裁剪返回
            // The cropped file is uploaded first; it appears in the grid only after the server
            // accepts it.
            final Uri resultUri = UCrop.getOutput(data);
            File file = UCropUtils.getFileByUri(resultUri, AnchorApplyActivity.this);
            doAnchorInfoUpload(file);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {//返回异常
            final Throwable cropError = UCrop.getError(data);
            ToastUtil.showToast(cropError.getMessage());
        } else if (requestCode == 300 && resultCode == RESULT_OK) {//录制上传的视频
            this.data=data;
            doSetDataAdapter();
        }
    }

    /**
     * 上传录制的视频
     */
    private void doSetDataAdapter() {
        // The picked video is read from the "extra_result_items" extra; its path is also reused
        // for the thumbnail after a successful upload.
        videoItem = (VideoItem) data.getSerializableExtra("extra_result_items");
        // The yyyyMMddHHmmss pattern gives a 14-digit stamp, so the upload key reads short_video_
        // followed by 14 digits and .mp4.
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyyMMddHHmmss");
        String  date    =   sDateFormat.format(new    java.util.Date());
        hud.setProgress(0);
        hud.show();
        // The HUD cannot be cancelled during the upload; onUploadVideoFailed makes it cancellable
        // again.
        hud.setCancellable(false);
        //进行上传
        mVideoUploadManager.startUpload(videoItem.path, "short_video_"+date+".mp4", qiNiuData);
    }

    /**
     * 提交主播认证信息
     */
    private void doAnchorInfoAuth() {
        // Reset first so repeated submits do not keep appending earlier URLs.
        imageUrlGroup = "";
        //展开图片集合
        for (final TmpImageItem tmpImageItem : imageUrlList) {
            String imageUrl = tmpImageItem.getImage();
            imageUrlGroup = imageUrlGroup + "," + imageUrl;
        }
        // Each URL was prefixed with a comma, so only the first one is dropped: URLs a and b give
        // ",a,b", then "a,b"; an empty list stays "".
        imageUrlGroup = imageUrlGroup.replaceFirst(",", "");
        RequestParam params = new RequestParam(HttpAPI.doAnchorInfoAuth());
        params.put("image", imageUrlGroup);//多图片
        params.put("name", realNameEditStr);
        params.put("phone", phoneNumberEditStr);
        params.put("thirdParty", eMailEditStr);
        params.put("videoUrl", videoUrl);
        // Code 200 switches to the submitted panel; any other code shows the server message and
        // returns to the form, as does a network failure.
        HttpSender.enqueuePost(params, new JsonCallback<BaseEntity>() {

            @Override
            public void onSuccess(BaseEntity respone) {
                if(isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    submitSuccess();
                } else {
                    ToastUtil.showToast(respone.getMsg());
                    doVerify();
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                doVerify();
            }
        });

    }

    /**
     * 上传图片
     */
    private void doAnchorInfoUpload(final File file) {
        // Sends one cropped file; a non-200 code only shows the server message and changes neither
        // list.
        RequestParam params = new RequestParam(HttpAPI.doAnchorInfoUpload());
        HttpSender.enqueuePostUpLoadPhoto(params, file,new JsonCallback<UploadImage>() {

            @Override
            public void onSuccess(UploadImage respone) {
                if(isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    // The "add" tile stays while an upload is pending, so a second upload can
                    // answer after the eighth photo; it is not added.
                    if (imageUrlList.size() >= 8) {
                        return;
                    }
                    // The URL is recorded before the grid is redrawn so the two lists stay in the
                    // same order.
                    final String imageUrl = respone.getData().getFileUrl();
                    final TmpImageItem tmpImageItem = new TmpImageItem();
                    tmpImageItem.setImage(imageUrl);
                    imageUrlList.add(tmpImageItem);
                    doCheckImageData(file);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * 添加显示图片
     *
     * @param file
     */
    private void doCheckImageData(final File file) {
        // With a null file the grid is left unchanged.
        if (file != null) {
            // 去掉"添加"占位项
            Iterator<TmpImageItem> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                String s = iterator.next().getImage();
                // Relies on the placeholder's decimal resource id being shorter than 20 characters
                // while photo path strings are longer, so only the add tile is removed.
                if (s.length() < 20) {
                    iterator.remove();
                }
            }
            TmpImageItem tmpItem = new TmpImageItem();
            tmpItem.setImage(String.valueOf(file));
            tmpItem.setAdd(false);
            dataList.add(tmpItem);
            // The add tile comes back only below eight photos: with seven photos plus the new one
            // the list holds eight and no tile is added, which blocks further picks.
            if (dataList.size() < 8) {
                tmpItem = new TmpImageItem();
                tmpItem.setImage(String.valueOf(R.drawable.add_image));
                tmpItem.setAdd(true);
                dataList.add(tmpItem);
            }
            adapter.setDatas(dataList);
        }
    }


    private void initView() {
        setTitle(R.string.verification, false, true);
        infoLLt = findViewById(R.id.anchor_apply_fill_in_info);
        real_name_edit = findViewById(R.id.real_name_edit);
        phone_number_edit = findViewById(R.id.phone_number_edit);
        e_mail_edit = findViewById(R.id.e_mail_edit);
        recyclerView = findViewById(R.id.anchor_apply_photo_recy);
        enter_submit = findViewById(R.id.enter_submit);

        infoRel = findViewById(R.id.been_received_info_rel);
        ok_text = findViewById(R.id.ok_text);

        infoVeritSuccessRel = findViewById(R.id.successful_verification_rel);
        infoVeritFailedRel = findViewById(R.id.failed_verification_rel);
        verify_text = findViewById(R.id.verify_text);

        cover_video = findViewById(R.id.cover_video);
        cover_video.setImageResource(R.drawable.add_video_cover);

        // Status 1 shows the form, 2 the submitted notice, 3 the success panel and 4 the failure
        // panel; any other value leaves the layout's default visibility.
        int authStatus = AppStatus.ownUserInfo.getAuthStatus();
        if (authStatus == 1) {
            doVerify();
        } else if (authStatus == 2) {
            submitSuccess();
        } else if (authStatus == 3) {
            doVerifySuccess();
        } else if (authStatus == 4) {
            doVerifyFailure();
        }

    }

    private void initListener() {
        real_name_edit.addTextChangedListener(this);
        phone_number_edit.addTextChangedListener(this);
        e_mail_edit.addTextChangedListener(this);
        // All four clickable views share this activity as listener; onClick dispatches by view id.
        enter_submit.setOnClickListener(this);
        ok_text.setOnClickListener(this);
        verify_text.setOnClickListener(this);
        cover_video.setOnClickListener(this);
    }


    private void doEnterSubmit() {
        // Checks run in order: name, phone, a non-empty and valid email, the video URL, then the
        // photo count; any of the first four missing shows the same please_info toast.
        if (!TextUtils.isEmpty(realNameEditStr)) {
            if (!TextUtils.isEmpty(phoneNumberEditStr)) {
                if (!TextUtils.isEmpty(eMailEditStr) && StringUtil.isEmail(eMailEditStr)) {
                        if (!TextUtils.isEmpty(videoUrl)) {
                            // At least two uploaded photo URLs are required; the upload callback
                            // stops adding URLs at eight.
                            if (imageUrlList.size() < 2) {
                                ToastUtil.showToast(getString(R.string.please_upload_photo));
                            } else {
                                doAnchorInfoAuth();
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.please_info));
                        }
                } else {
                    ToastUtil.showToast(getString(R.string.please_info));
                }
            } else {
                ToastUtil.showToast(getString(R.string.please_info));
            }
        } else {
            ToastUtil.showToast(getString(R.string.please_info));
        }
    }

    /**
     * Each of these four methods makes exactly one panel visible and hides the other three: the
     * form here, then the submitted, success and failure panels.
     */
    private void doVerify() {
        infoLLt.setVisibility(View.VISIBLE);
        infoRel.setVisibility(View.GONE);
        infoVeritSuccessRel.setVisibility(View.GONE);
        infoVeritFailedRel.setVisibility(View.GONE);
    }

    private void submitSuccess() {
        infoLLt.setVisibility(View.GONE);
        infoRel.setVisibility(View.VISIBLE);
        infoVeritSuccessRel.setVisibility(View.GONE);
        infoVeritFailedRel.setVisibility(View.GONE);
    }


    private void doVerifySuccess() {
        infoLLt.setVisibility(View.GONE);
        infoRel.setVisibility(View.GONE);
        infoVeritSuccessRel.setVisibility(View.VISIBLE);
        infoVeritFailedRel.setVisibility(View.GONE);
    }

    private void doVerifyFailure() {
        infoLLt.setVisibility(View.GONE);
        infoRel.setVisibility(View.GONE);
        infoVeritSuccessRel.setVisibility(View.GONE);
        infoVeritFailedRel.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // ok_text closes the screen, verify_text returns to the form from the failure panel, and
        // cover_video starts the video flow.
        if (id == R.id.enter_submit) {
            doEnterSubmit();
        } else if (id == R.id.ok_text) {
            finish();
        } else if (id == R.id.verify_text) {
            doVerify();
        } else if (id == R.id.cover_video) {
            doUploadVideo();
        }
    }

    /**
     * 上传录制的视频
     */
    private void doUploadVideo() {
        // The video flow always begins with a fresh token request.
        getQiNiuToken();
    }

    /**
     * 获得七牛Token
     */
    private void getQiNiuToken() {
        RequestParam params   =   new RequestParam(HttpAPI.getQiNiuToken());
        HttpSender.enqueueGet(params, new JsonCallback<QiNiuTokenEntity>() {
            @Override
            public void onSuccess(QiNiuTokenEntity respone) {
                if(isFinishing()) {
                    return;
                }
                // A non-200 token response is ignored, so the picker never opens.
                if(respone.getCode()==200) {
                    getQiNiuTokenSuccess(respone);
                }
            }
        });
    }

    private void getQiNiuTokenSuccess(QiNiuTokenEntity respone) {
        // The token is stored before asking for permissions, since the upload that uses it starts
        // only after the picker returns.
        qiNiuData=respone.getData();
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                // Both camera and audio permissions must be granted; the picker's result is
                // handled by the request-code-300 branch of onActivityResult.
                VideoGridActivity.startActivity(AnchorApplyActivity.this, 0, 3);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Lists the denied permissions in the base class's tips dialog.
                showTipsDialog(list2String(deniedPermissions));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {//即时获取输入
        // Every edit re-reads all three fields, whichever one changed, so the strings always match
        // what is on screen when submit is pressed.
        realNameEditStr = real_name_edit.getText().toString();
        phoneNumberEditStr = phone_number_edit.getText().toString();
        eMailEditStr = e_mail_edit.getText().toString();
    }

    @Override
    public void onUploadProgress(String key, final double percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The percent value is scaled to the HUD's 0–100 range, for example 0.425 becomes
                // 42 after the int cast; the update runs on the UI thread because the HUD is a
                // view.
                hud.setProgress((int) (percent * 100));
            }
        });
    }

    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        // On success the HUD closes, videoUrl takes the response's "fileUrl" and the cover shows
        // the local video path with rounded corners; a null response leaves videoUrl unchanged
        // while the success toast still appears.
        if(hud!=null){
            hud.dismiss();
        }
        if(jsonObject!=null){
            videoUrl = jsonObject.optString("fileUrl");
            GlideEngine.getInstance().loadRoundCorner(AnchorApplyActivity.this, cover_video,videoItem.path,1,2);
        }
        ToastUtil.showToast(getString(R.string.success));
    }

    @Override
    public void onUploadVideoFailed(int code, final String error) {
        // Restores the HUD's cancellable flag, cleared in doSetDataAdapter, before closing it.
        hud.setCancellable(true);
        hud.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure whose text is "cancelled by user" gets no toast; every other failure
                // shows the generic upload-failed message.
                if (!"cancelled by user".equals(error)) {
                    ToastUtil.showToast(getString(R.string.wjs_no));
                }
            }
        });
    }
}
