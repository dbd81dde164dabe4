/*
 * Runs each queued moment post on the IntentService's single worker thread, so one moment's steps
 * run strictly in order and a later intent waits until the earlier one is done. getThisIntent
 * packs the caller's arguments into extras. onHandleIntent builds the pending bean, derives local
 * urls and a video cover, and then calls upload once per file and issueMoment once. Each of those
 * turns an asynchronous callback into a blocking wait on a CountDownLatch. showProgress builds the
 * notification fields lazily and shares them across these steps, and toasts reach the main thread
 * through mainHandler.
 */
package com.zennolio.usee.module_work.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.UserInformation;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil2;
import com.zennolio.usee.module_work.utils.takephoto.BitmapUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Posts a new moment in the background, one moment at a time. At once it posts the moment on
 * EventBus as a DynamicBean with submit 1 (posting), a customId and its local files, which the
 * feed shows at the top. It then uploads the media to Qiniu (type 1: each picture; type 2: the
 * video and a cover frame taken from it; type 3: the voice), showing the progress in a
 * notification, and sends the moment with HttpAPI.issueMoment(). The outcome is posted as a
 * second DynamicBean with the same customId: submit 2 with the server's id, urls and cover, or
 * submit 3 when an upload or the request failed.
 * <p>
 * issueMoment is a JSON POST of content, cost, duration (seconds), locate, type (0 text,
 * 1 pictures, 2 video, 3 voice), topicId (-1: none), urls (the uploaded urls, comma-separated)
 * and cover (the video's cover url, else ""). Its answer is a BaseResult whose data is the new
 * moment (at least its id); code 200 is success.
 */
public class UploadDynamicService extends IntentService {

    /**
     * showProgress uses this channel id; on Android 8.0 and later it creates the channel under
     * this id before the first notification.
     */
    public static final String CHANNEL_ID = "upload_dynamic";

    private static final String TAG = "UploadDynamicService";
    /**
     * A single fixed id, so every progress update replaces the same notification and the final
     * cancel removes it.
     */
    private static final int NOTIFICATION_ID = 0x5551;
    /**
     * Longest wait for one file upload or for the issueMoment answer.
     */
    private static final long WAIT_MINUTES = 5;

    /**
     * getThisIntent writes these keys and onHandleIntent reads them; a change on one side has to
     * be made on the other too.
     */
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_COST = "cost";
    private static final String EXTRA_DURATION = "duration";
    private static final String EXTRA_LOCATE = "locate";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TOPIC_ID = "topicId";
    private static final String EXTRA_PHOTOS = "photoInfos";
    private static final String EXTRA_TOPIC_TITLE = "topicTitle";
    private static final String EXTRA_VIP_TOPIC = "isVipTopic";

    /**
     * Bound to the main looper because onHandleIntent runs on a worker thread and the toasts are
     * shown from the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both stay null until the first showProgress call, which creates them together;
     * onHandleIntent calls showProgress(0) before its cancel at the end, so notificationManager is
     * set by then.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;

    public UploadDynamicService() {
        super("UploadDynamicService");
    }

    /**
     * photoInfos: the pictures (type 1), the video (type 2, with its width and height) or the
     * voice file (type 3); empty for a text moment. cost is the price in coins, "0" when free.
     */
    public static Intent getThisIntent(Context context, String content, String cost, long duration,
                                       String locate, int type, int topicId, List<PhotoInfo> photoInfos,
                                       String topicTitle, boolean isVipTopic) {
        Intent intent = new Intent(context, UploadDynamicService.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_COST, cost);
        intent.putExtra(EXTRA_DURATION, duration);
        intent.putExtra(EXTRA_LOCATE, locate);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        // The list is copied into an ArrayList so that the Serializable overload of putExtra is
        // used, and a null list becomes an empty one for a text moment.
        intent.putExtra(EXTRA_PHOTOS, photoInfos == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(photoInfos));
        intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
        intent.putExtra(EXTRA_VIP_TOPIC, isVipTopic);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        // The cast matches the ArrayList that getThisIntent stores; the null check covers intents
        // built without this extra.
        ArrayList<PhotoInfo> photos = (ArrayList<PhotoInfo>) intent.getSerializableExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }

        DynamicBean pending = new DynamicBean();
        // The clock time serves as customId, which ties this pending bean to the outcome bean
        // posted at the end.
        pending.setCustomId(System.currentTimeMillis());
        pending.setSubmit(1);
        pending.setSubmitTime(System.currentTimeMillis());
        pending.setShowTime(getString(R.string.text_dynamic_comment_time));
        pending.setType(type);
        pending.setContent(intent.getStringExtra(EXTRA_CONTENT));
        // toInt maps a missing or non-numeric cost to 0: null or "abc" gives 0, while "15" gives
        // 15.
        pending.setCost(toInt(intent.getStringExtra(EXTRA_COST)));
        pending.setDuration(intent.getLongExtra(EXTRA_DURATION, 0));
        pending.setLocate(orEmpty(intent.getStringExtra(EXTRA_LOCATE)));
        // The default of -1 is the no-topic value that is later sent to the server.
        pending.setTopicId(intent.getIntExtra(EXTRA_TOPIC_ID, -1));
        pending.setTopicTitle(orEmpty(intent.getStringExtra(EXTRA_TOPIC_TITLE)));
        pending.setPayFlag(true);
        // With no logged-in user info the pending bean carries no author fields, but the upload
        // and post still go on.
        UserInformation me = AppStatus.ownUserInfo;
        if (me != null) {
            pending.setUserId(me.getUserId());
            pending.setUserName(me.getNickName());
            pending.setPic(me.getHeadImage());
            pending.setGender(me.getUserSex());
            pending.setAnchor(me.isAnchor());
            pending.setVip(me.isVip());
        }

        List<String> localUrls = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            if (photo != null && !TextUtils.isEmpty(photo.getAbsolutePath())) {
                localUrls.add(Uri.fromFile(new File(photo.getAbsolutePath())).toString());
            }
        }
        pending.setLocalUrls(TextUtils.join(",", localUrls));
        String coverPath = null;
        // The cover is made before the pending post so the feed can show it at once, and the same
        // file is uploaded later as the remote cover.
        if (type == 2 && !photos.isEmpty()) {
            coverPath = videoCover(photos.get(0).getAbsolutePath());
            if (coverPath != null) {
                pending.setLocalCover(Uri.fromFile(new File(coverPath)).toString());
            }
        }
        // Posted before any upload starts, so the feed entry exists even when every later step
        // fails.
        EventBus.getDefault().post(pending);

        // Creates the notification at 0% before the first upload callback can update it.
        showProgress(0);
        boolean ok = false;
        DynamicBean posted = null;
        // Any exception lands in the catch and leads to submit 3: a missing file, an upload
        // timeout or failure, or an interrupted wait.
        try {
            List<String> urls = new ArrayList<>();
            String cover = "";
            if (type == 1) {
                // Picture i of n reports its progress in the slice from i/n to (i+1)/n. Its key is
                // built from the picture's decoded width and height.
                for (int i = 0; i < photos.size(); i++) {
                    String path = photos.get(i).getAbsolutePath();
                    int[] size = pictureSize(path);
                    urls.add(upload(path, QiNiuUploadUtil2.getInstance().getUploadImageFileKey(size[0], size[1]),
                            i, photos.size()));
                }
            } else if (type == 2 && !photos.isEmpty()) {
                PhotoInfo video = photos.get(0);
                // A missing cover is not an error: cover stays "" and only the video is uploaded,
                // still counted as step 1 of 2, so the bar starts at 50%.
                if (coverPath != null) {
                    int[] size = pictureSize(coverPath);
                    cover = upload(coverPath, QiNiuUploadUtil2.getInstance().getUploadImageFileKey(size[0], size[1]), 0, 2);
                }
                // The video key takes the width and height stored in PhotoInfo, not values decoded
                // from the file.
                urls.add(upload(video.getAbsolutePath(),
                        QiNiuUploadUtil2.getInstance().getUploadVideoFileKey(video.getWidth(), video.getHeight()), 1, 2));
            } else if (type == 3 && !photos.isEmpty()) {
                urls.add(upload(photos.get(0).getAbsolutePath(),
                        QiNiuUploadUtil2.getInstance().getUploadAudioFileKey(), 0, 1));
            }
            // Files are uploaded in list order, so urls keeps the order of photos; a text moment
            // sends an empty urls string.
            posted = issueMoment(pending, TextUtils.join(",", urls), cover);
            // issueMoment returns null on a non-200 code, on a failure callback or when the wait
            // runs out, and each of these counts as failure here.
            ok = posted != null;
        } catch (Exception e) {
            Log.e(TAG, "moment not posted: " + e.getMessage());
        }

        // Removes the ongoing progress notification whether or not the post succeeded.
        notificationManager.cancel(NOTIFICATION_ID);
        DynamicBean outcome = new DynamicBean();
        outcome.setCustomId(pending.getCustomId());
        outcome.setType(type);
        outcome.setContent(pending.getContent());
        outcome.setSubmitTime(System.currentTimeMillis());
        if (ok) {
            outcome.setSubmit(2);
            // posted is non-null here, since ok is true only when issueMoment returned a bean.
            outcome.setId(posted.getId());
            outcome.setUrls(posted.getUrls());
            outcome.setCover(posted.getCover());
            toast(getString(R.string.upload_success));
        } else {
            outcome.setSubmit(3);
            toast(getString(R.string.upload_dynamic_fail));
        }
        EventBus.getDefault().post(outcome);
    }

    /**
     * Uploads one file and returns its url; index of count gives the notification's progress.
     * Throws when the upload fails or takes longer than WAIT_MINUTES. An expired token is
     * fetched anew and the file sent once more.
     */
    private String upload(String path, String key, final int index, final int count) throws Exception {
        // Checked before the upload starts, so a missing file fails at once instead of waiting for
        // a callback.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            throw new IllegalArgumentException("no file " + path);
        }
        // At most two attempts. A second runs only after the first reports an invalid token; a
        // plain failure or an empty url leaves the loop after one.
        for (int attempt = 0; attempt < 2; attempt++) {
            final CountDownLatch done = new CountDownLatch(1);
            // One-element arrays let the anonymous listener write results that this thread reads
            // once the latch opens; the countDown and await pair makes those writes visible here.
            final String[] url = new String[1];
            final boolean[] tokenInvalid = new boolean[1];
            QiNiuUploadUtil2.getInstance().uploadWithListener(this, path, key, new QiNiuUploadUtil2.UploadFileListener() {
                @Override
                public void onUploadSuccess(JSONObject response) {
                    // A null response, or one without fileUrl (optString then gives ""), leaves
                    // the url empty, which counts as failure below.
                    url[0] = response == null ? null : response.optString("fileUrl");
                    done.countDown();
                }

                @Override
                public void onUploadProgrress(String fileName, double percent) {
                    // The formula treats percent as a fraction of one file. For example, index 1
                    // of count 2 at 0.5 gives 1.5*100/2 = 75%.
                    showProgress((int) ((index + percent) * 100 / count));
                }

                @Override
                public void onUploadFail() {
                    done.countDown();
                }

                @Override
                public void onToeknInvalid() {
                    tokenInvalid[0] = true;
                    done.countDown();
                }
            });
            // await returns false when the time runs out; the listener may still fire later, but
            // its result is no longer read.
            if (!done.await(WAIT_MINUTES, TimeUnit.MINUTES)) {
                throw new Exception("upload timed out: " + path);
            }
            if (!TextUtils.isEmpty(url[0])) {
                return url[0];
            }
            if (!tokenInvalid[0]) {
                break;
            }
        }
        // Reached after a plain failure or an empty url, or after a second invalid-token report.
        throw new Exception("upload failed: " + path);
    }

    /**
     * Sends the moment; the posted moment (the server's data, completed with urls and cover when
     * it left them out) on code 200, else null.
     */
    private DynamicBean issueMoment(DynamicBean pending, final String urls, final String cover) throws InterruptedException {
        RequestParam requestParam = new RequestParam(HttpAPI.issueMoment());
        requestParam.put("content", orEmpty(pending.getContent()));
        requestParam.put("cost", pending.getCost());
        requestParam.put("duration", pending.getDuration());
        requestParam.put("locate", orEmpty(pending.getLocate()));
        requestParam.put("type", pending.getType());
        requestParam.put("topicId", pending.getTopicId());
        requestParam.put("urls", urls);
        requestParam.put("cover", cover);

        final CountDownLatch done = new CountDownLatch(1);
        final DynamicBean[] result = new DynamicBean[1];
        HttpSender.executePost(requestParam, new JsonCallback<BaseResult<DynamicBean>>() {
            @Override
            public void onSuccess(BaseResult<DynamicBean> respone) {
                // A non-200 code leaves result null, and the server's message, when there is one,
                // is shown as a toast.
                if (respone.getCode() == 200) {
                    // A 200 answer without data still counts as success: an empty bean that gets
                    // the urls and cover that were sent.
                    DynamicBean data = respone.getData() != null ? respone.getData() : new DynamicBean();
                    if (TextUtils.isEmpty(data.getUrls())) {
                        data.setUrls(urls);
                    }
                    if (TextUtils.isEmpty(data.getCover())) {
                        data.setCover(cover);
                    }
                    result[0] = data;
                } else if (!TextUtils.isEmpty(respone.getMsg())) {
                    ToastUtil.showToast(respone.getMsg());
                }
                // The latch is counted down on both callback paths, so the wait ends as soon as
                // any answer arrives.
                done.countDown();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                done.countDown();
            }
        });
        // A timed-out wait is not told apart from a failure; both return null.
        done.await(WAIT_MINUTES, TimeUnit.MINUTES);
        return result[0];
    }

    private void showProgress(int percent) {
        // Built once per service instance on first use; later calls only update the text and the
        // bar.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.upload_dynamic_des), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(getString(R.string.upload_dynamic_des));
                notificationManager.createNotificationChannel(channel);
            }
            notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.upload_dynamic))
                    .setOnlyAlertOnce(true)
                    .setOngoing(true);
        }
        // Clamps to 0–100, so a value the progress formula pushes out of range, such as 103, shows
        // as 100%.
        int shown = Math.max(0, Math.min(100, percent));
        notification.setContentText(shown + "%").setProgress(100, shown, false);
        notificationManager.notify(NOTIFICATION_ID, notification.build());
    }

    /**
     * The video's first frame saved as a picture, or null when it cannot be had.
     */
    private String videoCover(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return BitmapUtil.saveBitmapDefault(this, frame);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Release is always attempted and its own exceptions are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int[] pictureSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the bounds and not the pixels. For a file that cannot be decoded, outWidth
        // and outHeight are -1, which the max turns into 0, so the key is built for 0×0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    private void toast(final String text) {
        // Posted to the main thread because toast is called from the worker thread that runs
        // onHandleIntent.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(text);
            }
        });
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
