/*
 * Manages the user's voice introduction: it loads the saved clip from the server, plays it,
 * records and uploads a new one, and deletes it. onCreate sets the recorder limits, calls
 * getVoiceInfo and wires the record view's confirm and cancel callbacks and the play button. A
 * confirmed recording goes through uploadAudio and then addUserAudio. A cancel goes to
 * delVoiceInfo. Each server reply updates the shared fields audio_url and record_time and switches
 * the record view between its filled look (green background, time and close shown) and its empty
 * look (gray background, both hidden). Playback uses the shared AudioHelper instance, and
 * isPlaying mirrors whether this screen started it.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.ApplyAudioPermession;
import com.zennolio.usee.module_work.Event.ApplyAudioPermessionSuccess;
import com.zennolio.usee.module_work.GsonEntity.AudioEntity;
import com.zennolio.usee.module_work.GsonEntity.UploadVideoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.dialog.AudioRecordDialog;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.widget.AudioRecordView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音简介
 */

public class AudioIntroductionActivity extends BranchBaseActivity {
    private static final String TAG = "AudioIntroductionActivity";
    /**
     * URL or local path of the current clip: empty until getVoiceInfo answers, null after a
     * successful delete, and the uploaded file path after addUserAudio succeeds.
     */
    private String audio_url;
    /**
     * Length passed to getAudioLen: the server's timeLength on load, or the raw recorded length
     * after a new upload.
     */
    private long record_time = 0;
    /**
     * Set by playAudio and cleared by the play-button toggle, onFinish and onPlayError, so the
     * next tap knows whether to stop or start.
     */
    private boolean isPlaying = false;

    @BindView(R.id.audioRecord)
    AudioRecordView audioRecord;

    public AudioIntroductionActivity() {
        // Starting with an empty string makes the play button ignore taps until the server reply
        // arrives.
        audio_url = "";
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AudioIntroductionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_introduction);
        ButterKnife.bind(this);
        setTitle(R.string.audio_introduction, false, true);
        audioRecord.getLlRecordShow().setVisibility(View.VISIBLE);
        audioRecord.setMaxRecordTime(AudioRecordView.RECORD_TIME_INTRODUCE);
        audioRecord.setMinRecordTime(AudioRecordView.MIN_RECORD_TIME_INTRODUCE);
        // The request runs asynchronously, so the time text and empty-state look are set later in
        // its callback, not here.
        getVoiceInfo();
        audioRecord.setonConfirmListener(new AudioRecordView.onConfirmListener() {
            //确认录音结果
            @Override
            public void onConfirm(String audioPth, long audioLen) {
                // The view is reset before the upload starts, but the filled look only returns
                // once addUserAudio gets a 200 reply.
                audioRecord.getLlRecordShow().setVisibility(View.VISIBLE);
                audioRecord.getLlRecordOperate().setVisibility(View.VISIBLE);
                audioRecord.resetAudio();
                uploadAudio(audioPth, audioLen);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onCancel() {
                // Cancelling removes the saved clip on the server rather than just discarding the
                // local recording.
                audioRecord.getLlRecordShow().setVisibility(View.VISIBLE);
                delVoiceInfo();
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void notEnough() {
                ToastUtil.showToast(R.string.please_upload_audio_5_20);
            }
        });

        audioRecord.getImgAudioPlay().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // audio_url can be null or empty when the server returns no voiceUrl (see getVoiceInfo).
                if (TextUtils.isEmpty(audio_url)) {
                    return;
                }
                // isPlaying can stay true after the helper has already stopped, so the player is
                // only stopped when it reports playing; the flag is cleared either way.
                if (isPlaying) {
                    if (AudioHelper.getInstance().isPlaying()) {
                        AudioHelper.getInstance().stopPlayer();
                    }
                    isPlaying = false;
                } else {
                    playAudio(audio_url);
                }
            }
        });
    }

    /**
     * Marks playback as started before the asynchronous player answers, so a second tap is treated
     * as a stop.
     */
    private void playAudio(String audio_url) {
        isPlaying = true;
        // The prefix check also matches https URLs; anything else is treated as a local file path.
        if (audio_url.startsWith("http")) {
            AudioHelper.getInstance().playAudioformNet(AudioIntroductionActivity.this, audio_url, true);
        } else {
            AudioHelper.getInstance().playAudio(audio_url, true);
        }

        AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
            @Override
            public void onStart() {
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long_playing, audioRecord.getImgAudioPlay());
            }

            @Override
            public void onFinish(boolean isStop) {
                isPlaying = false;
                audioRecord.getTvTime1().setText(getAudioLen(record_time));
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, audioRecord.getImgAudioPlay());
            }

            @Override
            public void onProgress(int curPosition, int total) {
                // Progress may arrive off the main thread, so the text update is posted to the UI
                // thread; it shows the full recorded length, not the current position.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioRecord.getTvTime1().setText(getAudioLen(record_time));
                    }
                });
            }

            @Override
            public void onPlayError(String msg) {
                isPlaying = false;
                ToastUtil.showToast("播放错误");
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, audioRecord.getImgAudioPlay());
            }
        });
    }

    /**
     * Sends a DELETE to the same endpoint getVoiceInfo reads from; replies other than 200 change
     * nothing on screen.
     */
    private void delVoiceInfo() {
        RequestParam params = new RequestParam(HttpAPI.getUserVoice());
        HttpSender.enqueueDeleteForm(params, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult result) {
                if (result.getCode() == 200) {
                    ToastUtil.showToast("删除成功");
                    // With audio_url null, the play button's empty check makes further taps do
                    // nothing until a new clip is saved.
                    audio_url = null;
                    audioRecord.getLlRecordShow().setBackgroundResource(R.drawable.bg_round_gray_gradient_17);
                    audioRecord.getTvTime1().setVisibility(View.GONE);
                    audioRecord.getImgClose().setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                ToastUtil.showToast(R.string.tips_data_error);
            }
        });
    }

    /**
     * A 200 reply with a non-empty voiceUrl shows the stored length; an empty or null voiceUrl
     * switches the record view to its empty look.
     */
    private void getVoiceInfo() {
        RequestParam params = new RequestParam(HttpAPI.getUserVoice());
        HttpSender.enqueueGet(params, new JsonCallback<AudioEntity>() {
            @Override
            public void onSuccess(AudioEntity result) {
                if (result.getCode() == 200) {
                    audio_url = result.getData().getVoiceUrl();
                    if (audio_url != null && audio_url.length() > 0) {
                        record_time = result.getData().getTimeLength();
                        audioRecord.getTvTime1().setText(getAudioLen(record_time));
                    } else {
                        audioRecord.getLlRecordShow().setBackgroundResource(R.drawable.bg_round_gray_gradient_17);
                        audioRecord.getTvTime1().setVisibility(View.GONE);
                        audioRecord.getImgClose().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                ToastUtil.showToast(R.string.tips_data_error);
            }
        });
    }

    //跳转到开始录音
    void toRecord() {
        // Stops any playback first so recording and playing do not overlap, then shows the record
        // dialog only once all three permissions are granted.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                AudioRecordDialog dialog = new AudioRecordDialog(AudioIntroductionActivity.this);
                dialog.show();
            }

            @Override
            public void onDenied(List<String> permissionName) {
                showTipsDialog(list2String(permissionName));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.RECORD_AUDIO
        );
    }


    /**
     * An empty path ends here without any request; otherwise the file is uploaded, and only a
     * successful upload leads to addUserAudio. Progress and failure are ignored.
     */
    private void uploadAudio(String audioPth, long recordLen) {
        if (TextUtils.isEmpty(audioPth)) {
            return;
        }
        QiNiuUploadUtil qiNiuUploadUtil = new QiNiuUploadUtil(this, false);
        qiNiuUploadUtil.uploadAudio(audioPth);
        //七牛云监听
        qiNiuUploadUtil.setOnUploadListener(new QiNiuUploadUtil.UploadListener() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onUploadSuccess(String filePth) {
                //上传语音成功
                addUserAudio(filePth, recordLen);
            }

            @Override
            public void onUploadFail(String err) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is shared through getInstance, so playback would otherwise continue after
        // this screen is gone.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }

    /**
     * Values below 1000 are shown unscaled, and larger ones are divided by 1000 and rounded: 999
     * gives "999″", 12400 gives "12″" and 12500 gives "13″".
     */
    private String getAudioLen(long time) {
        if (time < 1000) {
            return time + "″";
        } else {
            return Math.round(time / 1000f) + "″";
        }
    }

    //上传后台，添加语音
    private void addUserAudio(final String audioUrl, final long audioLen) {
        RequestParam params = new RequestParam(HttpAPI.addUserAudio());
        // The server receives whole units rounded from the recorded length: 12600 becomes 13.
        params.put("timeLength", Math.round(audioLen / 1000f));
        params.put("voiceUrl", audioUrl);
        HttpSender.enqueuePost(params, new JsonCallback<UploadVideoEntity>() {
            @Override
            public void onSuccess(UploadVideoEntity result) {
                if (result.getCode() == 200) {
                    ToastUtil.showToast(R.string.success);
                    audio_url = audioUrl;
                    // Keeps the unrounded length, so getAudioLen rounds it again for display.
                    record_time = audioLen;
                    audioRecord.getLlRecordShow().setBackgroundResource(R.drawable.bg_round_green_17);
                    audioRecord.getTvTime1().setVisibility(View.VISIBLE);
                    audioRecord.getImgClose().setVisibility(View.VISIBLE);
                    audioRecord.getTvTime1().setText(getAudioLen(record_time));
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                ToastUtil.showToast(R.string.tips_data_error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyAudioPermession event) {
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                DebugLog.d(TAG, "onGranted: 获取了权限");
                EventBus.getDefault().post(new ApplyAudioPermessionSuccess());
            }

            @Override
            public void onDenied(List<String> permissionName) {
                DebugLog.d(TAG, "onGranted: 拒絕了權限");
                showTipsDialog(list2String(permissionName));
            }
        }, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
