/*
 * Non-cancelable dialog that records a voice clip, plays it back and uploads it. Taps on the
 * status image drive a state machine over the STATUS_* constants. AudioRecorder callbacks and
 * AudioHelper playback callbacks also move that state and update the circular progress, which
 * counts seconds. Confirm stops playback, uploads the file through QiNiuUploadUtil, then registers
 * the returned key and the duration with the server through HttpSender. On code 200 it posts an
 * AudioUploadEvent on EventBus and dismisses. Reset deletes the file and returns to STATUS_STOP,
 * and close deletes it and stops recording and playback.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.AudioUploadEvent;
import com.zennolio.usee.module_work.GsonEntity.UploadVideoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.audio.IAudioRecordCallback;
import com.zennolio.usee.module_work.chat.audio.RecordType;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.utils.audio.AudioRecorder;
import com.zennolio.usee.module_work.utils.takephoto.FileTool;
import com.zennolio.usee.module_work.widget.CircleProgress;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 录制语音
 */
public class AudioRecordDialog extends MyBaseDialog implements View.OnClickListener {
    /**
     * Kept for creating QiNiuUploadUtil at upload time.
     */
    private Context context;
    @Override
    public boolean isCancelAble() {
        return false;
    }

    /**
     * Transitions in handlerRecord go STOP to RECORDING to COMPLATE to PLAYING, then PLAYING and
     * PAUSE alternate. The playback finish callback moves to PLAY_COMPLATE, and a tap from
     * PLAY_COMPLATE plays again.
     */
    public static final int STATUS_STOP=0;
    public static final int STATUS_RECORDING=1;
    public static final int STATUS_COMPLATE=2;
    public static final int STATUS_PLAYING=3;
    public static final int STATUS_PAUSE=4;
    public static final int STATUS_PLAY_COMPLATE=5;

    @Override
    public void init(@NonNull Context context) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnim);
        window.setGravity(Gravity.CENTER);
    }

    CircleProgress circleProgress;
    ImageView imgStatus;
    ImageView imgColse;
    TextView  tvStatus;
    Button btnReset;
    Button btnConfirm;

    /**
     * Created on the first recording and reused for later ones.
     */
    AudioRecorder audioRecorder;// 需要设置AudioRecorder能够录制音频的格式

    private String audioPath = "";  //录音存储路径
    /**
     * Clip length in whole seconds, set from the recorder's millisecond duration and sent to the
     * server as timeLength.
     */
    private int record_time = 0;
    //最大录制时间
    private int MAX_RECORD_TIME = 20;
    private int  record_status=STATUS_STOP;

    public AudioRecordDialog(@NonNull Context context) {
       super(context);
       this. context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recording);
        // State is reset each time the dialog is created; the view fields stay null until this
        // runs.
        record_status=STATUS_STOP;
        record_time=0;
        circleProgress = (CircleProgress) findViewById(R.id.progress);
        imgStatus = (ImageView) findViewById(R.id.img_record_status);
        imgColse = (ImageView) findViewById(R.id.img_close);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        btnReset = (Button) findViewById(R.id.btn_reset);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        imgColse.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgStatus.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both buttons stay disabled until the next successful recording enables them again.
        if (v.getId()==R.id.btn_reset){
              //重录
            record_status=STATUS_STOP;
            imgStatus.setImageResource(R.drawable.ic_start_record);
            circleProgress.reset();
            removeAudio();
            record_time=0;
            if (AudioHelper.getInstance().isPlaying()){
                DebugLog.e("==============停止播放");
                AudioHelper.getInstance().stopPlayer();
            }
            btnConfirm.setEnabled(false);
            btnReset.setEnabled(false);
        }else if (v.getId()==R.id.btn_confirm){
            //确定
            uploadAudio();
        }else if (v.getId()==R.id.img_close){
                // Deletes the file and stops the recorder, if one was ever created, and any
                // playback.
                dismiss();
                removeAudio();
                if (audioRecorder!=null){
                    audioRecorder.stop();
                }
                if (AudioHelper.getInstance().isPlaying()){
                    AudioHelper.getInstance().stopPlayer();
                }
        }else if (v.getId()==R.id.img_record_status){
                handlerRecord();//录音处理
        }
    }

    /**
     * 录音处理
     */
    private void handlerRecord() {
        DebugLog.d("status:"+record_status);

        switch (record_status){
            case STATUS_STOP:
                //点击录音
                startRecord();
                imgStatus.setImageResource(R.drawable.ic_stop_record);
                record_status=STATUS_RECORDING;
                break;

            case STATUS_RECORDING:
                //停止录音
                stopRecord();
                imgStatus.setImageResource(R.drawable.ic_play_audio);
                record_status=STATUS_COMPLATE;
                break;
            case STATUS_COMPLATE:
                //点击播放
                imgStatus.setImageResource(R.drawable.ic_pause_audio);
                playAudio();
                record_status=STATUS_PLAYING;
                break;
            case STATUS_PLAYING:
                //点击暂停
                imgStatus.setImageResource(R.drawable.ic_play_audio);
                pauseAudio();
                record_status=STATUS_PAUSE;
                break;
            case  STATUS_PAUSE:
                imgStatus.setImageResource(R.drawable.ic_pause_audio);
                // Resumes from the paused position rather than restarting.
                AudioHelper.getInstance().restartPlayer();//恢复播放
                record_status=STATUS_PLAYING;
                break;
            case  STATUS_PLAY_COMPLATE:
                //播放完成
                record_status=STATUS_PLAYING;
                imgStatus.setImageResource(R.drawable.ic_pause_audio);
                playAudio();
                break;

        }

    }


    /**
     * 开始录音
     */
    private void startRecord() {
        // Deletes the previous clip while audioPath still points to it, before a new path is
        // taken.
        removeAudio();
        audioPath = FileTool.getAudioPath(getContext());
        if (audioRecorder == null)
            audioRecorder = new AudioRecorder(new IAudioRecordCallback() {
                @Override
                public void onRecordReady() {
                }

                @Override
                public void onRecordStart(String audioFilePath) {
                    DebugLog.d("录制开始");
                  //进度条开始
                    circleProgress.start();
                }

                @Override
                public void onRecordSuccess(String audioFilePath, long duration) {
                   DebugLog.d("录制结束");
                    // The cast applies before the division, so the int milliseconds are divided by
                    // 1000 and truncated: 12500 ms gives 12.
                    record_time=(int)duration/1000;
                    //停止进度
                    circleProgress.stop();
                    imgStatus.setImageResource(R.drawable.ic_play_audio);
                    btnReset.setEnabled(true);
                    // Confirm is enabled only when the progress reached at least 5 seconds;
                    // stopping at 4 seconds leaves it disabled.
                    if (circleProgress.getProgress()>=5){
                        //如果时间不少于5s，可以上传
                        btnConfirm.setEnabled(true);
                    }else {
                        btnConfirm.setEnabled(false);
                    }
                    record_status=STATUS_COMPLATE;
                }

                @Override
                public void onRecordFail(String reason) {

                }

                @Override
                public void onRecordCancel() {

                }

                @Override
                public void onRecordProgress(long curPosition) {
                    DebugLog.d(curPosition+"====================");
                    //设置进度
                    circleProgress.setProgress((int)(curPosition/1000));
                    // Stops recording automatically at MAX_RECORD_TIME: curPosition 20000 gives
                    // 20, which is 20 or more.
                    if (curPosition/1000>=MAX_RECORD_TIME){
                        audioRecorder.stop();
                    }
                }
            });
        audioRecorder.start(audioPath, RecordType.AAC);
    }

    /**
     *停止录音
     */
    private void stopRecord(){
        //停止录音
        audioRecorder.stop();
        //停止进度
        circleProgress.stop();
    }

    /**
     * 播放录音
     */
    private void playAudio(){
        AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(boolean stop) {
                DebugLog.d("播放停止=============");
                // 0 is STATUS_STOP, which reset sets during playback; in that case the start icon
                // returns, otherwise playback counts as complete. Either way the progress is set
                // back to the full clip length.
                if (record_status==0){
                    record_status=STATUS_STOP;
                    imgStatus.setImageResource(R.drawable.ic_start_record);
                }else{
                    record_status=STATUS_PLAY_COMPLATE;
                    imgStatus.setImageResource(R.drawable.ic_play_audio);
                }
                circleProgress.stop();
                circleProgress.setProgress(record_time);
            }

            @Override
            public void onPlayError(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onProgress(int current, int total) {
                DebugLog.d((current/1000)+"============="+current);
                if (current/1000>=MAX_RECORD_TIME){
                    audioRecorder.stop();
                }
                // Playback position is shown in whole seconds, in the same units as the recording
                // progress.
                circleProgress.setProgress(current/1000);
            }
        });
        AudioHelper.getInstance().playAudio(audioPath,true);
    }
    /**
     * 暂停播放
     */
    private void pauseAudio(){
        AudioHelper.getInstance().pausePlayer();
    }

    /**
     * 删除录音
     */
   private void removeAudio(){
       // The return value of delete is not checked.
       File file=new File(audioPath);
       if (file.exists()){
           file.delete();
       }
   }

    /**
     * 上传录音
     */
    private void uploadAudio(){
        // Stops any playback before uploading and shows the finished clip, the same as a normal
        // playback finish.
        if (AudioHelper.getInstance().isPlaying()){
            AudioHelper.getInstance().stopPlayer();
            record_status=STATUS_PLAY_COMPLATE;
            imgStatus.setImageResource(R.drawable.ic_play_audio);
            circleProgress.stop();
            circleProgress.setProgress(record_time);
        }
        // Nothing is uploaded while no recording path has been set.
        if (TextUtils.isEmpty(audioPath)){
            return;
        }
        QiNiuUploadUtil qiNiuUploadUtil=new QiNiuUploadUtil(context,false);
        qiNiuUploadUtil.uploadAudio(audioPath);
        qiNiuUploadUtil.setOnUploadListener(new QiNiuUploadUtil.UploadListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onUploadSuccess(String key) {
                   //上传语音到服务器
                   addUserAudio(key);

            }

            @Override
            public void onUploadFail(String error) {

            }
        });

    }

    /**
     * 添加语音
     */
    private void addUserAudio(final String key){
        RequestParam param=new RequestParam(HttpAPI.addUserAudio());
        param.put("timeLength",record_time);
        param.put("voiceUrl",key);
        HttpSender.enqueuePost(param, new JsonCallback<UploadVideoEntity>() {
            @Override
            public void onSuccess(UploadVideoEntity respone) {
                // Only code 200 counts as success; the event carries 0, the duration in seconds
                // and the storage key. Any other code shows the server's message and keeps the
                // dialog open.
                if (respone.getCode()==200){
                    ToastUtil.showToast(R.string.success);
                    EventBus.getDefault().post(new AudioUploadEvent(0,record_time,key));
                    dismiss();
                }else{
                    ToastUtil.showToast(respone.getMsg());
                }
            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Network or parse failures show a generic error toast and keep the dialog open.
                ToastUtil.showToast(R.string.tips_data_error);
            }
        });
    }








}
