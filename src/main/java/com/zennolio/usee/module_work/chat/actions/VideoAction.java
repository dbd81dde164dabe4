/*
 * Chat toolbar action that lets the user pick a local video and send it as a video message.
 * onClick posts an event carrying a request code, and the picked result comes back through
 * onActivityResult. VIP users go on to sendFile, and everyone else gets the recharge dialog.
 * sendFile saves the first frame as a cover, adds the bean to the chat list, then getVideoResouce
 * transcodes the file and hands the bean to the QiNiuUploadUtil2 singleton. A static Handler turns
 * numeric error codes into toasts.
 */
package com.zennolio.usee.module_work.chat.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixderen.module.lib.base.BaseApplication;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.Event.GetVideoFromLocalEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.utils.Config;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil2;
import com.zennolio.usee.module_work.utils.RecordSettings;
import com.zennolio.usee.module_work.utils.takephoto.BitmapUtil;
import com.zennolio.usee.module_work.videopick.VideoItem;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:视频
 */
public class VideoAction extends BaseAction {

    private String TAG = "VideoAction";

    /**
     * Holds the last picked item, and sendFile overwrites its image with the saved cover path.
     */
    private VideoItem videoItem;

    private ContactBean contactBean;

    private QiNiuUploadUtil qiNiuUploadAudioUtil;

    public VideoAction(ContactBean contactBean) {
        super(R.drawable.ic_action_video, R.string.video);
        this.contactBean = contactBean;

    }

    // 通知界面从本地选择视频
    @Override
    public void onClick() {
        // Nothing is opened here directly: the picker request is posted on the default EventBus
        // carrying this code.
        int requestCode = makeRequestCode(4);
        EventBus.getDefault().post(new GetVideoFromLocalEvent(requestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode decides anything; VIP status alone chooses between
        // sending and the dialog.
        AppStatus.pointId = PointIdStatus.SENDVIDEO;
        DebugLog.e(TAG,""+resultCode);


        boolean isVip = GotoWebViewUtil.isVip();
        DebugLog.e(TAG,"vip:"+isVip);
        if (isVip) {
            sendFile(data);
        } else {
            GotoWebViewUtil.goToVipDialog(getActivity());// 弹出充值界面
        }


    }

    private void sendFile(Intent data) {

        // The picker's VideoItem is read from the "extra_result_items" extra.
        videoItem = (VideoItem) data.getSerializableExtra("extra_result_items");

        // 获取视频首帧图片
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoItem.path);
        // Takes the sync frame closest to time 0 as the cover image.
        Bitmap bmp = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The frame is saved to a file, and that path becomes both the item's image and the bean's
        // local cover.
        String videoCoverPath = BitmapUtil.saveBitmapDefault(getActivity(),bmp);
        videoItem.image = videoCoverPath;

        String path = videoItem.getPath();
        // The duration passed is getTimeLong divided by 1000 and rounded, and the bean starts out
        // with local paths only.
        MessageBean bean = MessageUtil.createMessageBeanForVideo(videoItem.getWidth(),videoItem.getHeight(),videoItem.getImage(),path,contactBean.getUserId(),contactBean.getFriendId(), Math.round(videoItem.getTimeLong()/1000));
        // Added before transcoding so the message appears right away, and the upload later reads
        // this same bean.
        getContainer().proxy.addMessage(bean);

        // 转码后上传
        getVideoResouce(path, bean);

    }


    /**
     * Maps message codes to toasts: 13 means the file has no video info, 14 means the source and
     * target paths are the same, 15 means there is not enough storage.
     */
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    ToastUtil.showToast("该文件没有视频信息！");
                    break;
                case 14:
                    ToastUtil.showToast("源文件路径和目标路径不能相同！");
                    break;
                case 15:
                    ToastUtil.showToast("手机内存不足，无法对该视频进行时光倒流！");
                    break;
            }
        };
    };


    public void getVideoResouce(String inputPath, MessageBean bean) {

        // With an empty path the method returns after the toast, so no upload starts for the bean
        // that is already shown.
        if(TextUtils.isEmpty(inputPath)){
            Message msg = new Message();
            msg.what = 13;
            handler.sendMessage(msg);
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();

        // The output goes to Config.VIDEO_STORAGE_DIR under a name built from the current millis
        // plus "Video_transcoded.mp4".
        final PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(BaseApplication.mContext, inputPath, Config.VIDEO_STORAGE_DIR + currentTimeMillis + "Video_transcoded.mp4");

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // A RuntimeException while opening the source reports code 13 and ends without an
            // upload.
            retr.setDataSource(inputPath);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 13;
            handler.sendMessage(msg);
            return;
        }
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
        retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频旋转方向
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Missing width or height also reports code 13 and returns without an upload.
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            Message msg = new Message();
            msg.what = 13;
            handler.sendMessage(msg);
            return;
        }
        // Index 6 into RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY picks the bitrate, and the
        // output keeps the source width and height.
        int encodingBitrateLevel = 6;
        mShortVideoTranscoder.transcode(Integer.parseInt(width),Integer.parseInt(height), getEncodingBitrateLevel(encodingBitrateLevel), false, new PLVideoSaveListener() {

            @Override
            public void onSaveVideoSuccess(String s) {

                try {
                    File videoResouce = new File(s);
                    long videoResouceLength = videoResouce.length();

                    // This reads the source path passed in, so it matches this message's
                    // own video.
                    File videoItemResouce = new File(inputPath);
                    DebugLog.e(TAG,"videoItem:"+videoItemResouce.length()+",videoResouce:"+videoResouceLength);

                    // tempUrl is set to the transcoded file only when that file is smaller than
                    // the source; otherwise tempUrl is not touched here.
                    if(videoItemResouce.length()>videoResouce.length()){
                        bean.setTempUrl(s);

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }


                // Runs whether or not the size check above threw.
                QiNiuUploadUtil2.getInstance().uploadVideo(bean);


            }

            @Override
            public void onSaveVideoFailed(int errorCode) {

                try {
                    // When transcoding fails, the source file itself is set as tempUrl and
                    // uploaded.
                    bean.setTempUrl(inputPath);
                }catch (Exception e){
                    e.printStackTrace();
                }

                QiNiuUploadUtil2.getInstance().uploadVideo(bean);

            }

            // A cancelled transcode neither sets tempUrl nor starts an upload.
            @Override
            public void onSaveVideoCanceled() {

            }

            @Override
            public void onProgressUpdate(float v) {

            }

        });

    }

    /**
     * A plain array lookup, so an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    private static int getEncodingBitrateLevel(int progress) {
        return RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[progress];
    }



}
