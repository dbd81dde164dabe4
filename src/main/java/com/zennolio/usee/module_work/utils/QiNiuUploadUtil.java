/*
 * Uploads local media to Qiniu storage along two paths that share one upload token in qiNiuData.
 * On the single-file path, a token is fetched from the app server and audio or video is handed to
 * a PLShortVideoUploader, whose progress and result callbacks return here and feed UploadListener
 * and an optional progress HUD. On the chat path, a cached token is reused or fetched, then
 * blocking UploadManager puts run on a three-thread pool. The returned URL is written into the
 * MessageBean and sent through ChatApplication, or the message is marked failed.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.network.http.RequestParam;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_common.kprogress.KProgressHUD;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.QiNiuTokenEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.chat.string.StringUtil;
import com.zennolio.usee.module_work.chat.uploadtoqiniu.QiNiuType;
import com.zennolio.usee.module_work.chat.uploadtoqiniu.UploadSelect;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.global.HttpAPI;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class QiNiuUploadUtil implements PLUploadResultListener, PLUploadProgressListener {

    /**
     * This is cast to BaseActivity for runOnUiThread in the uploader callbacks, so it must be an
     * activity of that type.
     */
    private Context context;
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Upload token shared by both paths and by the pool threads. It is set to null after status
     * codes -3, -4 or -5, so the next chat upload requests a fresh one.
     */
    private String qiNiuData;
    /**
     * Progress dialog used only by the single-file path when CHATTING is false. Its scale is
     * 0–100.
     */
    private KProgressHUD hud;
    private UploadListener listener;

    /**
     * Receives per-key results from getFileUrlRunnable. If none is set, getFileUrl installs a
     * default that sends or fails the matching message.
     */
    private UploadListener2 listener2;
    private ExecutorService executorService;


    /**
     * Created lazily by getFileUrl or getimgUrl and then shared by all pool tasks.
     */
    UploadManager uploadManager;


    /**
     * Pending chat uploads keyed by object key, so a finished upload can find its MessageBean.
     * Access is guarded by the map's own monitor because pool threads remove entries.
     */
    private HashMap<String,MessageBean> uploadList;
    /**
     * When true, the single-file path never shows the HUD.
     */
    private boolean CHATTING = true;

    private String TAG = "QiNiuUploadUtil";


    /**
     * Sets up the short-video uploader and the HUD at once. The chat path's UploadManager and
     * thread pool are created on first use.
     */
    public QiNiuUploadUtil(Context context,boolean CHATTING) {
        super();
        this.context = context;
        this.CHATTING = CHATTING;
        initQiNiu();
        initHud();
    }

    /**
     * 初始化七牛
     */
    private void initQiNiu() {
        // This instance is registered as both result and progress listener, so every upload
        // started through mVideoUploadManager reports to onUploadProgress, onUploadVideoSuccess
        // and onUploadVideoFailed.
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(context, setting);
        mVideoUploadManager.setUploadResultListener(this);
        mVideoUploadManager.setUploadProgressListener(this);
    }

    /**
     * 初始化hud
     */
    private void initHud() {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(context.getResources().getString(R.string.put))
                .setCancellable(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                       if (mVideoUploadManager != null) {
                            mVideoUploadManager.cancelUpload();
                        }
                        if (hud != null) {
                            hud.dismiss();
                        }
                    }
                });

        // Values are percentages. onUploadProgress scales the uploader's 0–1 fraction to this
        // range.
        hud.setMaxProgress(100);
    }

    /**
     * 上传音频
     *
     * @param audioPath
     */
    public void uploadAudio(String audioPath) {
        upload(UploadSelect.UPLOAD_AUDIO,audioPath);
    }

    /**
     * 上传视频
     *
     * @param videoPath
     */
    public void uploadVideo(String videoPath) {
        upload(UploadSelect.UPLOAD_VIDEO,videoPath);
    }

    /**
     * 上传照片
     *
     * @param path
     */
    public void uploadImage(String path) {
        upload(UploadSelect.UPLOAD_IMAGE,path);
    }

    /**
     * Every single-file upload requests a new token first. The cached qiNiuData is not consulted
     * here.
     */
    private void upload(int uploadType, String path){
        getQiNiuToken(uploadType, path);
    }

    /**
     * 获取七牛token
     */
    private void getQiNiuToken(final int uploadType, final String path) {
        RequestParam requestParam = new RequestParam(HttpAPI.getQiNiuToken());
        HttpSender.enqueueGet(requestParam, new JsonCallback<QiNiuTokenEntity>() {
            @Override
            public void onSuccess(QiNiuTokenEntity respone) {
                // For any other code no upload starts and the listener is told of the failure.
                if (respone.getCode() == 200) {
                    getQiNiuTokenSuccess(uploadType,path,respone);
                } else if (listener != null) {
                    listener.onUploadFail(String.valueOf(respone.getCode()));
                }
            }
        });

    }

    /**
     * 获取七牛token成功后方法
     */
    private void getQiNiuTokenSuccess(int uploadType, String audioPath, QiNiuTokenEntity respone) {

        // Caching the token lets later chat uploads skip the token request.
        qiNiuData = respone.getData();
        // The HUD is made non-cancellable for the upload. Only onUploadVideoFailed sets it back to
        // cancellable.
        if (!CHATTING) {

            hud.setProgress(0);
            hud.show();
            hud.setCancellable(false);
        }

        // The object key is the type prefix, a fresh 32-character id from StringUtil.get32UUID,
        // and the type suffix, so repeated uploads of one file get distinct keys.
        if (uploadType == UploadSelect.UPLOAD_VIDEO) {
            DebugLog.e(TAG,QiNiuType.VIDEO.getFilePrefix() + StringUtil.get32UUID() + QiNiuType.VIDEO.getFileSuffix());
            mVideoUploadManager.startUpload(audioPath, QiNiuType.VIDEO.getFilePrefix() + StringUtil.get32UUID() + QiNiuType.VIDEO.getFileSuffix(), qiNiuData);

        } else if (uploadType == UploadSelect.UPLOAD_AUDIO) {
            mVideoUploadManager.startUpload(audioPath, QiNiuType.AUDIO.getFilePrefix() + StringUtil.get32UUID() + QiNiuType.AUDIO.getFileSuffix(), qiNiuData);
        } else if (uploadType == UploadSelect.UPLOAD_IMAGE) {
        }

    }

    /**
     * Reuses the cached token when present; otherwise it fetches one and starts the upload from
     * the response callback. The lock covers only the token check and queuing the request, and the
     * callback runs later, outside it. If the token request returns a code other than 200, nothing
     * is uploaded and the message gets no callback.
     */
    public void uploadImage(final MessageBean messageBean){
        synchronized (this) {
            if (qiNiuData != null && !"".equals(qiNiuData)) {
                getimgUrl(messageBean);
            } else {
                RequestParam requestParam = new RequestParam(HttpAPI.getQiNiuToken());
                HttpSender.enqueueGet(requestParam, new JsonCallback<QiNiuTokenEntity>() {
                    @Override
                    public void onSuccess(QiNiuTokenEntity respone) {
                        if (respone.getCode() == 200) {
                            qiNiuData = respone.getData();
                            getimgUrl(messageBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles the token the same way as uploadImage(MessageBean). The upload goes through
     * getFileUrl, which tracks it by key so the result reaches listener2.
     */
    public void uploadFile(final MessageBean messageBean,final QiNiuType qiNiuType){
        synchronized (this) {
            if (qiNiuData != null && !"".equals(qiNiuData)) {
                getFileUrl(messageBean,qiNiuType);
            } else {
                RequestParam requestParam = new RequestParam(HttpAPI.getQiNiuToken());
                HttpSender.enqueueGet(requestParam, new JsonCallback<QiNiuTokenEntity>() {
                    @Override
                    public void onSuccess(QiNiuTokenEntity respone) {
                        if (respone.getCode() == 200) {
                            qiNiuData = respone.getData();
                            getFileUrl(messageBean,qiNiuType);
                        }
                    }
                });
            }
        }
    }

    /**
     * 异步上传获取url
     * @param messageBean
     */
    private void getFileUrl(final MessageBean messageBean,final QiNiuType qiNiuType){

        if(uploadManager == null){
            uploadManager = new UploadManager(new com.qiniu.pili.droid.shortvideo.PLUploadSetting().toConfiguration());
        }

        if(uploadList == null){
            uploadList = new HashMap<>();
        }

        // The key links the finished upload back to its message in uploadList. Image keys have no
        // suffix. The key is built from a UUID, so each upload gets its own key.
        String key;
        if(qiNiuType == QiNiuType.IMAGE){
            key = qiNiuType.getFilePrefix() + StringUtil.get32UUID();
        }else{
            key = qiNiuType.getFilePrefix() + StringUtil.get32UUID() + qiNiuType.getFileSuffix();
        }
        synchronized (uploadList) {
            uploadList.put(key,messageBean);
        }
        // At most three uploads run at once, and further tasks wait in the pool's queue.
        if(executorService == null){
            executorService = Executors.newFixedThreadPool(3);
        }

        // The task uploads the file at the message's local path under the key just recorded in
        // uploadList.
        executorService.execute(new getFileUrlRunnable(messageBean.getLocalUrl(),key));


        // Installed only when no UploadListener2 has been set. It maps the key back to its message
        // and then sends the message or marks it failed.
        if(listener2 == null){
            listener2 = new UploadListener2() {
                @Override
                public void onProgress(String key, int progress) {

                }

                @Override
                public void onUploadSuccess(String key,String fileUrl) {
                    // Runs on a pool thread. The entry is removed when handled, so the map holds
                    // only uploads still in progress.
                    MessageBean messageBean;
                    synchronized (uploadList) {
                        messageBean = uploadList.remove(key);
                    }
                    sendMessage(messageBean,fileUrl,key);
                }

                @Override
                public void onUploadFail(String key,String error) {
                    MessageBean messageBean;
                    synchronized (uploadList) {
                        messageBean = uploadList.remove(key);
                    }
                    sendMessageFail(messageBean);
                }
            };

        }
    }

    /**
     * Content type 1 gets an image body, type 2 an audio body with its length, and type 3 a video
     * body that needs two uploads. Any other type is neither sent nor marked failed.
     */
    private void sendMessage(MessageBean messageBean, String fileUrl, String key){

        if(messageBean.getContentType() == 1){
            messageBean.setContent(MessageUtil.getImageBody(fileUrl,messageBean.getPicWidth(),messageBean.getPicHeight()));
            messageBean.setUrl(fileUrl);
            DebugLog.e(TAG,"上传图片成功！");
            ChatApplication.getInstance().sendMessage(messageBean);
        }else if(messageBean.getContentType() == 2){
            messageBean.setUrl(fileUrl);
            messageBean.setContent(MessageUtil.getAudioBody(fileUrl,messageBean.getAudioLen()));
            DebugLog.e(TAG,"上传音频成功！");
            ChatApplication.getInstance().sendMessage(messageBean);
        }else if(messageBean.getContentType() == 3){
            // The message is locked because its cover and video uploads finish on different pool
            // threads. Only the later of the two sees both URLs set, so the message is sent once.
            synchronized (messageBean) {
            // The key prefix tells which upload finished: an IMAGE prefix means fileUrl is the
            // cover, and a VIDEO prefix means it is the video itself.
            if(key.startsWith(QiNiuType.IMAGE.getFilePrefix())){
                messageBean.setVideoCoverUrl(fileUrl);
            }
            if(key.startsWith(QiNiuType.VIDEO.getFilePrefix())){
                messageBean.setUrl(fileUrl);
            }
            // Example: if the cover finishes first, only videoCoverUrl is filled and nothing is
            // sent. When the video finishes, both are set and the message goes out.
            if(!TextUtils.isEmpty(messageBean.getUrl()) && !TextUtils.isEmpty(messageBean.getVideoCoverUrl())){
                messageBean.setContent(MessageUtil.getVideobody(messageBean.getUrl(),messageBean.getVideoCoverUrl(),messageBean.getPicWidth(),messageBean.getPicHeight()));
                DebugLog.e(TAG,"上传视频成功！");
                ChatApplication.getInstance().sendMessage(messageBean);
            }
            }
        }
    }

    private void sendMessageFail(MessageBean messageBean){

        ChatApplication.getInstance().chatMessageFail(messageBean);


    }

    private void setupMessagebean(String fileUrl,MessageBean messageBean,QiNiuType qiNiuType){
        messageBean.setUrl(fileUrl);
        messageBean.setContent(MessageUtil.getImageBody(fileUrl,messageBean.getPicWidth(),messageBean.getPicHeight()));
        ChatApplication.getInstance().sendMessage(messageBean);
    }
    /**
     * 图片上传方法
     */
    private void getimgUrl(final MessageBean messageBean) {
        // Unlike getFileUrl, nothing is recorded in uploadList. The runnable sends or fails the
        // message itself, and listener2 is not involved.
        if(uploadManager == null){
            uploadManager = new UploadManager(new com.qiniu.pili.droid.shortvideo.PLUploadSetting().toConfiguration());
        }

        if(executorService == null){
            executorService = Executors.newFixedThreadPool(3);
        }
        //这里开启多线程上传,提高图片上传效率
        executorService.execute(new getImgUrlRunnable(messageBean));
    }



    /**
     * 七牛上传进度回调
     *
     * @param fileKey
     * @param percent
     */
    @Override
    public void onUploadProgress(String fileKey, final double percent) {

        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The work runs on the activity's UI thread because the HUD is a dialog.
                if (hud != null) {

                    // percent is a 0–1 fraction, so 0.42 becomes 42. The int cast truncates, so
                    // 0.999 shows as 99.
                    hud.setProgress((int) (percent * 100));
                }

                if(listener != null){
                    listener.onProgress((int) (percent * 100));
                }
            }
        });

    }

    /**
     * 七牛音频上传成功
     *
     * @param jsonObject
     */
    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        // Unlike progress and failure, this callback is not posted to the UI thread.
        if (hud != null) {
            hud.dismiss();
        }

        // A null response still dismisses the HUD but gives no listener callback. The URL comes
        // from the response's fileUrl field.
        if (jsonObject != null) {
            String url = jsonObject.optString("fileUrl");

            Log.e("audio", url);

            if(listener != null){
                listener.onUploadSuccess(url);
            }

        }
    }

    /**
     * 七牛视频上传失败
     *
     * @param i
     * @param error
     */
    @Override
    public void onUploadVideoFailed(int i, final String error) {

        if (hud != null) {

            // Restores the cancellability turned off in getQiNiuTokenSuccess before dismissing.
            hud.setCancellable(true);

            hud.dismiss();
        }

        ((BaseActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancellation from the HUD stays silent, with no toast and no listener call.
                if (!"cancelled by user".equals(error)) {
                    //上传失败
                    com.ixderen.module.lib.utils.ToastUtil.showToast(context.getResources().getString(R.string.wjs_no));

                    if(listener != null){
                        listener.onUploadFail(error);
                    }
                }
            }
        });

        Log.e("audio","上传失败："+error);

    }

    public void setOnUploadListener(UploadListener listener){
        this.listener = listener;
    }

    /**
     * Replacing the default that getFileUrl would install means uploadFile messages are then no
     * longer sent or failed by this class.
     */
    public void setOnUploadListener(UploadListener2 listener){
        this.listener2 = listener;
    }

    /**
     * Callbacks for the single-file path, with progress in the range 0–100.
     */
    public interface UploadListener {
        void onProgress(int progress);
        void onUploadSuccess(String url);
        void onUploadFail(String error);
    }

    /**
     * Callbacks for uploadFile tasks. Each result carries its object key, so callers can match it
     * to the file.
     */
    public interface UploadListener2{
        void onProgress(String key, int progress);
        void onUploadSuccess(String key,String url);
        void onUploadFail(String key,String error);
    }

    /**
     * Runs one blocking image put on a pool thread, using the token in qiNiuData at the moment it
     * runs.
     */
    public class getImgUrlRunnable implements Runnable{
        private MessageBean messageBean;

        public getImgUrlRunnable(MessageBean messageBean){
            this.messageBean = messageBean;
        }

        @Override
        public void run() {


                // Image keys carry no suffix, matching the IMAGE case in getFileUrl.
                String key = QiNiuType.IMAGE.getFilePrefix() + StringUtil.get32UUID();

                DebugLog.e(TAG,"正在上傳圖片："+messageBean.getLocalUrl());
                // syncPut blocks this pool thread until the upload ends and passes no extra
                // options.
                ResponseInfo responseInfo =  uploadManager.syncPut(messageBean.getLocalUrl(), key, qiNiuData, null);

                // On success the message is sent here directly. On failure the error is logged,
                // the token may be dropped and the message is marked failed.
                if(responseInfo.isOK()){
                    DebugLog.e(TAG,"上傳成功， 可以發消息：");

                    String url = responseInfo.response.optString("fileUrl");

                    messageBean.setUrl(url);
                    messageBean.setContent(MessageUtil.getImageBody(url,messageBean.getPicWidth(),messageBean.getPicHeight()));

                    ChatApplication.getInstance().sendMessage(messageBean);

                }else{
                    DebugLog.e(TAG,"上傳失敗，error:"+responseInfo.error+"====");

                    sendMessageFail(messageBean);

                    // Only codes -3, -4 and -5 drop the cached token, so the next uploadImage or
                    // uploadFile call fetches a new one. Other failures keep it.
                    if(responseInfo.statusCode == -5 ||
                            responseInfo.statusCode == -4 ||
                            responseInfo.statusCode == -3){
                        qiNiuData = null;
                    }

                }
        }
    }


    /**
     * Runs one blocking put for a key already recorded in uploadList and reports the outcome by
     * key to listener2 instead of touching the message.
     */
    public class getFileUrlRunnable implements Runnable{
        private String filePath;
        private String key;
        public getFileUrlRunnable(String filePath,String key){
            this.filePath = filePath;
            this.key = key;
        }

        @Override
        public void run() {
            ResponseInfo responseInfo =  uploadManager.syncPut(filePath, key, qiNiuData, null);
            if(responseInfo.isOK()){
                DebugLog.e(TAG,"上傳成功， 可以發消息：");

                String url = responseInfo.response.optString("fileUrl");
                // If listener2 is still null here, the result reaches no one and the key stays in
                // uploadList.
                if(listener2 != null){
                    listener2.onUploadSuccess(key,url);
                }

            }else{
                DebugLog.e(TAG,"上傳失敗，error:"+responseInfo.error+"====");

                // Uses the same rule as getImgUrlRunnable: codes -3, -4 and -5 clear the shared
                // token for the next request.
                if(responseInfo.statusCode == -5 ||
                        responseInfo.statusCode == -4 ||
                        responseInfo.statusCode == -3){
                    qiNiuData = null;
                }

                if(listener2 != null){
                    listener2.onUploadFail(key,responseInfo.error);
                }
            }

        }
    }
}
