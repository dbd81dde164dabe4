/*
 * Uploads chat media attached to a MessageBean to Qiniu storage and, once the file URLs come back,
 * fills in the message body and hands the message to ChatApplication to send. uploadFile makes
 * sure an upload token is held in qiNiuData, fetching one asynchronously when it is absent, then
 * getFileUrl builds a random key, records the bean in uploadList under that key and queues a
 * getFileUrlRunnable on a three-thread pool. The runnable does a blocking put and reports to the
 * shared UploadListener, which removes the bean by key and either sends it or marks it failed;
 * token-expiry codes clear qiNiuData and re-enter uploadFile. uploadLock guards the token check
 * and the key map. A second path, uploadWithListener, uploads any file with the short-video
 * uploader and reports to a caller-supplied UploadFileListener.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.utils.DebugLog;
import com.mob.tools.utils.FileUtils;
import com.network.http.RequestParam;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.QiNiuTokenEntity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.chat.string.StringUtil;
import com.zennolio.usee.module_work.chat.uploadtoqiniu.QiNiuType;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.global.HttpAPI;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class QiNiuUploadUtil2 {

    /**
     * One shared instance, so the token, the pending map, the listener and the thread pool are
     * shared by every caller.
     */
    private static QiNiuUploadUtil2 instance;
    /**
     * Created on the first getFileUrl call from PLUploadSetting's configuration, then reused by
     * every runnable.
     */
    UploadManager uploadManager;

    /**
     * Starts null, so the first upload fetches a token. It becomes null again when an upload
     * reports one of the token-expiry codes.
     */
    private String qiNiuData;
    private boolean CHATTING = true;
    private String TAG = "QiNiuUploadUtil";
    private UploadListener listener;
    /**
     * Pending chat uploads keyed by upload key; an entry is added before its upload is queued and
     * removed by whichever listener callback handles the outcome.
     */
    private HashMap<String, MessageBean> uploadList;
    /**
     * Guards the token check in uploadFile and every access to uploadList, including those made
     * from listener callbacks on pool threads.
     */
    private Object uploadLock = new Object();

    private QiNiuUploadUtil2() {

    }

    public static QiNiuUploadUtil2 getInstance() {
        if (instance == null) {
            instance = new QiNiuUploadUtil2();
        }
        return instance;
    }

    public void uploadImage(MessageBean bean) {
        uploadFile(bean, QiNiuType.IMAGE);
    }

    public void uploadAudio(MessageBean bean) {
        uploadFile(bean, QiNiuType.AUDIO);
    }

    /**
     * A video message needs two uploads, the cover as IMAGE and the file as VIDEO; each gets its
     * own key, and sendMessage sends the message only after both URLs are set.
     */
    public void uploadVideo(MessageBean bean) {
        uploadFile(bean, QiNiuType.IMAGE);
        uploadFile(bean, QiNiuType.VIDEO);
    }

    /**
     * 上传文件
     *
     * @param qiNiuType
     * @param bean
     */
    public void uploadFile(final MessageBean bean, final QiNiuType qiNiuType) {
        synchronized (uploadLock) {
            if (qiNiuData == null || "".equals(qiNiuData)) {
                RequestParam param = new RequestParam(HttpAPI.getQiNiuToken());
                HttpSender.enqueueGet(param, new JsonCallback<QiNiuTokenEntity>() {
                    @Override
                    public void onSuccess(QiNiuTokenEntity respone) {
                        if (respone.getCode() == 200) {
                            // The token is stored before getFileUrl runs so later uploads skip the
                            // fetch.
                            qiNiuData = respone.getData();
                            getFileUrl(bean, qiNiuType);
                        } else {
                            sendMessageFail(bean);
                        }
                    }
                });
            } else {
                //直接去上传
                getFileUrl(bean, qiNiuType);
            }
        }
    }

    /**
     * Picks the local file, registers the bean under a fresh key, makes sure the shared listener
     * and pool exist, and queues the blocking upload.
     */
    private void getFileUrl(MessageBean bean, final QiNiuType qiNiuType) {
        if (uploadManager == null) {
            uploadManager = new UploadManager(new com.qiniu.pili.droid.shortvideo.PLUploadSetting().toConfiguration());
        }
        synchronized (uploadLock) {
            if (uploadList == null) {
                uploadList = new HashMap<>();
            }
        }
        // For example an image 720 by 1280 gets the IMAGE prefix plus a 32-character UUID plus
        // "_720x1280", with no suffix; see getUploadFileKey.
        String key = getUploadFileKey(qiNiuType, bean.getPicWidth(), bean.getPicHeight());
        String localUrl = bean.getLocalUrl();

        // A non-empty tempUrl overrides localUrl; that temp file is what sendMessage deletes after
        // sending.
        if (!TextUtils.isEmpty(bean.getTempUrl()))
            localUrl = bean.getTempUrl();

        // For content type 3 the IMAGE pass uploads the cover file, not the video, so the two keys
        // of a video message carry different files.
        if (qiNiuType == QiNiuType.IMAGE && bean.getContentType() == 3)
            localUrl = bean.getLocalvideoCoverUrl();
        synchronized (uploadLock) {
            uploadList.put(key, bean);
        }
        // The listener is built once and then kept; setOnUploadListener replaces it, and then chat
        // messages are no longer sent from this class.
        if (listener == null) {
            listener = new UploadListener() {

                @Override
                public void onUploadSuccess(String key, String url) {
                    MessageBean messageBean;
                    synchronized (uploadLock) {
                        // Removing under the lock means the bean is taken by one outcome callback,
                        // and a later callback for the same key gets null and does nothing.
                        messageBean = uploadList.remove(key);
                    }
                    if (messageBean != null) {
                        sendMessage(messageBean, url, key);
                    }
                }

                @Override
                public void onProgress(String key, int progress) {

                }

                @Override
                public void onUploadFail(String key, String error) {
                    MessageBean messageBean;
                    synchronized (uploadLock) {
                        messageBean = uploadList.remove(key);
                    }
                    if (messageBean != null) {
                        sendMessageFail(messageBean);
                    }
                }

                @Override
                public void onToeknInvalid(String key) {
                    Log.d(TAG, "onToeknInvalid: =======此次上传token失效， 重来");
                    // The key's own message is uploaded again, as the type its key names.
                    synchronized (uploadLock) {
                        for (QiNiuType type : QiNiuType.values()) {
                            // Java monitors are reentrant, so uploadFile can take uploadLock again
                            // here while this callback holds it.
                            if (key.startsWith(type.getFilePrefix())) uploadFile(uploadList.remove(key), type);
                        }
                    }
                }
            };
        }
        // Created on first use; with three threads at most three blocking puts run at once and the
        // rest wait in the pool's queue.
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(3);
        }
        executorService.execute(new getFileUrlRunnable(localUrl, key));
    }

    /**
     * Builds the message body for the content type and sends it: types 1 and 2 send at once with
     * the single URL, type 3 waits until both its cover and video uploads have reported.
     */
    private void sendMessage(MessageBean messageBean, String url, String key) {
        if (messageBean.getContentType() == 1) {
            messageBean.setContent(MessageUtil.getImageBody(url, messageBean.getPicWidth(), messageBean.getPicHeight()));
            messageBean.setUrl(url);
            DebugLog.e(TAG, "上传图片成功！");
            ChatApplication.getInstance().sendMessage(messageBean);

            /*删除沙盒中图片*/
            boolean deleteResult = FileUtils.deleteFile(messageBean.getTempUrl());
            DebugLog.e(TAG, "删除结果：" + deleteResult);
        } else if (messageBean.getContentType() == 2) {
            messageBean.setUrl(url);
            messageBean.setContent(MessageUtil.getAudioBody(url, messageBean.getAudioLen()));
            DebugLog.e(TAG, "上传音频成功！");
            ChatApplication.getInstance().sendMessage(messageBean);

            /*删除沙盒中录音*/
            boolean deleteResult = FileUtils.deleteFile(messageBean.getTempUrl());
            DebugLog.e(TAG, "删除结果：" + deleteResult);
        } else if (messageBean.getContentType() == 3) {
            // The cover and video callbacks run on pool threads and may overlap; locking the bean
            // makes each set-and-check one step, so the callback that completes the pair builds
            // and sends the message.
            synchronized (messageBean) {
                // The key prefix tells which of the two uploads this callback belongs to.
                if (key.startsWith(QiNiuType.IMAGE.getFilePrefix())) {
                    messageBean.setVideoCoverUrl(url);
                }
                if (key.startsWith(QiNiuType.VIDEO.getFilePrefix())) {
                    messageBean.setUrl(url);
                }

                if (!TextUtils.isEmpty(messageBean.getUrl()) && !TextUtils.isEmpty(messageBean.getVideoCoverUrl())) {
                    messageBean.setContent(MessageUtil.getVideobody(messageBean.getUrl(), messageBean.getVideoCoverUrl(), messageBean.getPicWidth(), messageBean.getPicHeight()));
                    DebugLog.e(TAG, "上传视频成功！");
                    ChatApplication.getInstance().sendMessage(messageBean);

                    /*删除沙盒中视频*/
                    boolean deleteResult = FileUtils.deleteFile(messageBean.getTempUrl());
                    DebugLog.e(TAG, "删除结果：" + deleteResult);
                }
            }
        }
    }

    private void sendMessageFail(MessageBean bean) {
        ChatApplication.getInstance().chatMessageFail(bean);
    }

    /**
     * Callbacks are made from the pool thread that ran the put, not from the main thread.
     */
    public interface UploadListener {

        void onUploadSuccess(String key, String url);

        void onProgress(String key, int insex);

        void onUploadFail(String key, String error);

        /**
         * token过期
         */
        void onToeknInvalid(String key);
    }

    /**
     * Created lazily in getFileUrl and shared by all chat uploads.
     */
    ExecutorService executorService;

    public class getFileUrlRunnable implements Runnable {
        private String filePath;
        private String key;

        public getFileUrlRunnable(String filePath, String key) {
            this.filePath = filePath;
            this.key = key;
        }

        @Override
        public void run() {
            DebugLog.e(TAG, "開始上傳key：" + key);
            // syncPut blocks this pool thread; qiNiuData is read when the task runs, not when it
            // was queued.
            ResponseInfo info = uploadManager.syncPut(filePath, key, qiNiuData, null);

            if (info.isOK()) {
                // The URL comes from the "fileUrl" field of the response body; org.json's
                // optString gives an empty string when that field is absent.
                String url = info.response.optString("fileUrl");
                DebugLog.e(TAG, "上傳成功， 可以發消息：" + url);
                if (listener != null) {
                    listener.onUploadSuccess(key, url);
                }
            } else {
                DebugLog.e(TAG, "上傳失敗，error:" + info.error + "====");
                // These status codes count as token expiry: the token is cleared and a retry is
                // started. The retry takes the key's message, so onUploadFail below finds none.
                if (info.statusCode == -5 || info.statusCode == 401) {
                    qiNiuData = null;
                    listener.onToeknInvalid(key);
                }
                if (listener != null) {
                    listener.onUploadFail(key, info.error);
                }
            }
        }
    }

    public void setOnUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the held token; when none is held it issues the token request through
     * HttpSender.executeGet, and the returned qiNiuData holds a new token only if the callback has
     * already run by then.
     */
    public String getToken() {
        synchronized (uploadLock) {
            if (qiNiuData == null || "".equals(qiNiuData)) {
                final RequestParam param = new RequestParam(HttpAPI.getQiNiuToken());
                HttpSender.executeGet(param, new JsonCallback<QiNiuTokenEntity>() {
                    @Override
                    public void onSuccess(QiNiuTokenEntity respone) {
                        if (respone.getCode() == 200) {
                            qiNiuData = respone.getData();
                        }
                    }
                });
            }
            return qiNiuData;
        }
    }

    /**
     * 上传文件
     *
     * @param context
     * @param filePath
     * @param key
     * @param listener
     */
    public void uploadWithListener(final Context context, final String filePath,
                                   final String key, final UploadFileListener listener) {
        // Every outcome, including a failed token fetch, is reported through the listener, so a
        // null one is rejected up front.
        if (listener == null) {
            throw new RuntimeException("监听不能为空！");
        }
        // Same token-first flow as uploadFile, but the file goes straight to the five-argument
        // overload with no entry in uploadList.
        synchronized (uploadLock) {
            if (qiNiuData == null || "".equals(qiNiuData)) {
                final RequestParam param = new RequestParam(HttpAPI.getQiNiuToken());
                HttpSender.enqueueGet(param, new JsonCallback<QiNiuTokenEntity>() {
                    @Override
                    public void onSuccess(QiNiuTokenEntity respone) {
                        if (respone.getCode() == 200) {
                            qiNiuData = respone.getData();
                            uploadWithListener(context, filePath, key, qiNiuData, listener);
                        } else {
                            listener.onUploadFail();
                        }
                    }
                });
            } else {
                //直接去上传
                uploadWithListener(context, filePath, key, qiNiuData, listener);
            }
        }
    }

    /**
     * 视频上传
     *
     * @param context
     * @param filePath
     * @param key
     * @param uploadToken
     * @param listener
     */
    public void uploadWithListener(final Context context, final String filePath,
                                   final String key, String uploadToken, final UploadFileListener listener) {

        // A new uploader is built on each call; its results and progress go straight to the
        // caller's listener.
        PLUploadSetting setting = new PLUploadSetting();
        PLShortVideoUploader mVideoUploadManager = new PLShortVideoUploader(context, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                listener.onUploadSuccess(response);
            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                DebugLog.e(TAG, "上傳失敗，error:" + msg);
                // This path treats -5, -4, -3 and 401 as token expiry, more codes than the chat
                // path; the token is cleared and the caller is told, with no automatic retry here.
                if (code == -5 || code == -4 || code == -3 || code == 401) {
                    qiNiuData = null;
                    listener.onToeknInvalid();
                } else
                    listener.onUploadFail();
            }
        });
        mVideoUploadManager.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String fileName, double percent) {
                listener.onUploadProgrress(fileName, percent);
            }
        });
        mVideoUploadManager.startUpload(filePath, key, uploadToken);
    }

    public interface UploadFileListener {

        void onUploadSuccess(JSONObject response);

        void onUploadProgrress(String fileName, double percent);

        void onUploadFail();

        /**
         * token过期
         */
        void onToeknInvalid();
    }

    /**
     * 获取视频文件上传的key
     *
     * @param width  该参数对视频，图片类型文件 有效
     * @param height 该参数对视频，图片类型文件 有效
     */
    public String getUploadVideoFileKey(int width, int height) {
        return getUploadFileKey(QiNiuType.VIDEO, width, height);
    }

    /**
     * @param width  该参数对于视频，图片类型文件 有效
     * @param height 该参数对于视频，图片类型文件 有效
     */
    public String getUploadImageFileKey(int width, int height) {
        return getUploadFileKey(QiNiuType.IMAGE, width, height);
    }

    public String getUploadAudioFileKey() {
        return getUploadFileKey(QiNiuType.AUDIO, 0, 0);
    }

    /**
     * For example VIDEO at 720 by 1280 gives the prefix, a UUID, "_720x1280" and the VIDEO suffix;
     * IMAGE keys get no suffix and audio keys carry "_0x0". sendMessage and the token-retry
     * callback rely on the prefix to recognise the type.
     */
    public String getUploadFileKey(QiNiuType qiNiuType, int width, int height) {

        String randomKey = StringUtil.get32UUID() + "_" + width + "x" + height;
        if (qiNiuType == QiNiuType.IMAGE) {
            return qiNiuType.getFilePrefix() + randomKey;
        }
        return qiNiuType.getFilePrefix() + randomKey + qiNiuType.getFileSuffix();
    }

}
