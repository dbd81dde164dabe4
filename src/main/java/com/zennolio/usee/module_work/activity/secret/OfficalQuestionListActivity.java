/*
 * Shows one official question with a paged list of its recorded answers, and lets the user answer
 * by holding a button to record audio. Pull-to-refresh and load-more both go through getData,
 * which requests a page for questionId, refills the header from the returned question and appends
 * answers to the list the adapter displays. Pressing the button asks for the microphone permission
 * and starts an AAC recording, and releasing ends it. A recording of at least 5000 ms is uploaded,
 * then submitted as an answer, after which the list reloads from page 1. The touched, started and
 * cancelled flags keep touch events, the permission callback and the recorder callbacks in step.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.OfficalSecretBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.OfficalMoreSecretListAdapter;
import com.zennolio.usee.module_work.chat.audio.IAudioRecordCallback;
import com.zennolio.usee.module_work.chat.audio.RecordType;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.ListenSecretResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.utils.audio.AudioRecorder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfficalQuestionListActivity extends BranchBaseActivity {

  public static final String KEY_TYPE = "KEY_TYPE";
  public static final String KEY_QUESTIONID = "KEY_QUESTIONID";
  private static final String TAG = "OfficalQuestionListActivity";
  /**
   * Pages are numbered from 1; every refresh resets pagerNo to this value, and a failed request
   * never lowers it below this value.
   */
  private static final int PAGER_START = 1;

  public static void startThisActivity(Context ctx, int questionId) {
    Intent intent = new Intent(ctx, OfficalQuestionListActivity.class);
    intent.putExtra(KEY_QUESTIONID, questionId);
    ctx.startActivity(intent);
  }

  @BindView(R.id.refresh_loading)
  SimpleDraweeView refreshLoading;
  @BindView(R.id.loadmore)
  SimpleDraweeView loadmore;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.tv_nodata_tip)
  TextView tvNodataTip;

  @BindView(R.id.audioRecord)
  Button audioRecord;
  protected View audioAnimLayout;
  private Chronometer time;
  private TextView timerTip;
  private LinearLayout timerTipContainer;
  AudioRecorder audioMessageHelper;


    @BindView(R.id.rl_no_data)
    LinearLayout llNoData;

  private OfficalMoreSecretListAdapter adapter;
  private List<OfficalSecretBean.AnswerPageBean.PageBean.ResultBean> list;
  private View headView;
  /**
   * Whether the server reported a page after the last one loaded; it changes only when a page
   * arrives with a non-null result list.
   */
  private boolean hasNext = true;
  /**
   * Page of the request in flight or last loaded; load-more raises it before the request and a
   * failure lowers it again.
   */
  int pagerNo = PAGER_START;
  LinearLayoutManager linearLayoutManager;
  private int questionId;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list must exist before initHotDynamic hands it to the adapter, which displays this same
    // list object.
    list = new ArrayList<>();
    setContentView(R.layout.activity_offical_question_more);
    ButterKnife.bind(this);
      setTitle(getString(R.string.titile_Official_question),false);
     questionId=getIntent().getIntExtra(KEY_QUESTIONID,0);
    initAudioRecord();
    // A refresh restarts at page 1, so the success handler clears the old answers before adding
    // the new ones.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pagerNo = PAGER_START;
      FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
      getData();
    });
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pagerNo++;
      FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
      getData();
    });
    initHotDynamic();
    // Fires the refresh listener above, so the first page is fetched as soon as the screen opens.
    refreshLayout.autoRefresh();

  }

  /**
   * Recording starts only from the grant callback; a denial shows a dialog built from the list of
   * refused permissions instead.
   */
  private void getAudioPermession(){
    //动态申请权限
    OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
      @Override
      public void onGranted() {
        DebugLog.d(TAG, "onGranted: 获取了权限");
        // The grant can arrive after the finger has lifted, for example once the system permission
        // dialog is answered, and then no recording starts.
        if (!touched) return;
        onStartAudioRecord();
      }

      @Override
      public void onDenied(List<String> deniedPermissionName) {
        DebugLog.d(TAG, "onGranted: 拒絕了權限");
        showTipsDialog(list2String(deniedPermissionName));
      }
    }, Manifest.permission.RECORD_AUDIO);
  }

  /**
   * True while the finger is on the record button; the permission and record-start callbacks read
   * it to drop events that arrive late.
   */
  private boolean touched = false;
  private void initAudioRecord(){
    audioRecord.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Down starts the permission-then-record path. Up or cancel ends the recording and
        // discards it if the finger has left the button. Move only switches the cancel hint.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          touched = true;
          initAudioRecord();
          getAudioPermession();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_UP) {
          touched = false;
          onEndAudioRecord(isCancelled(v, event));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
          touched = true;
          cancelAudioRecord(isCancelled(v, event));
        }
        return false;
      }
    });
    audioAnimLayout = findViewById(R.id.layoutPlayAudio);
    time = (Chronometer) findViewById(R.id.timer);
    timerTip = (TextView) findViewById(R.id.timer_tip);
    timerTipContainer = (LinearLayout) findViewById(R.id.timer_tip_container);
    if(null == audioMessageHelper){
      audioMessageHelper = new AudioRecorder(new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {

        }

        @Override
        public void onRecordStart(String path) {
          // started is set even when the finger is already up, but the timer tip and animation
          // appear only while it is down.
          started = true;
          if(!touched)return;
          updateTimerTip(false);
          playAudioRecordAnim();

        }

        @Override
        public void onRecordSuccess(String path, long duration) {
          // Recordings shorter than 5000 ms get a toast and are never uploaded: 4999 is rejected
          // and 5000 passes.
          if(duration < 5000){
            ToastUtil.showToast(R.string.tips_secret_audio_len_not_enough);
            return;
          }

          //上传到七牛
          uploadAudio(path,duration);

        }

        @Override
        public void onRecordFail(String msg) {
          if(msg == null){
            ToastUtil.showToast(R.string.recording_error);
          }else {
            ToastUtil.showToast(msg);
          }
        }

        @Override
        public void onRecordCancel() {
          stopAudioRecordAnim();
        }

        @Override
        public void onRecordProgress(long progress) {
          // Integer division puts the cap at 60000: 59999 gives 59 and recording goes on, while
          // 60000 gives 60 and ends it as kept, not cancelled. The end runs on the UI thread
          // because it changes window flags and views.
          if ((progress / 1000) >= 60){
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                onEndAudioRecord(false);
              }
            });
          }
        }


      });
    }

  }

  private void initHotDynamic() {
    adapter = new OfficalMoreSecretListAdapter(list);
    adapter.bindToRecyclerView(recyclerview);
    linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    recyclerview.setLayoutManager(linearLayoutManager);
    adapter.setListener(new OfficalMoreSecretListAdapter.onListener() {
      @Override
      public void heardSecret(int position, int answerId) {
        OfficalQuestionListActivity.this.heardSecret(position,answerId);
      }

      @Override
      public void toUserInfo(int anchorId) {
        UserPersonalInfoActivity.startActivity(OfficalQuestionListActivity.this,anchorId);
      }
    });

  }

  /**
   * Sets the point id before the request. On code 200 it plays the answer at that adapter position
   * with the returned read count and stores the returned coin value as the user's cash; any other
   * code shows the server message.
   */
  private void heardSecret(int position, int answerId){
    AppStatus.pointId= PointIdStatus.COINPRIVATEEAVESDROPPING;
    RequestParam requestParam=new RequestParam(HttpAPI.listenSecret(answerId));
    HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
      @Override
      public void onSuccess(BaseResult<ListenSecretResult> respone) {
        if (respone.getCode()==200){
          adapter.playAudio(OfficalQuestionListActivity.this,position,respone.getData().getReadCount());
          AppStatus.ownUserInfo.setUserCash(respone.getData().getCoin());
        }else {
          ToastUtil.showToast(respone.getMsg());
        }
      }

      @Override
      public void onFailure(String error) {
        super.onFailure(error);
      }
    });

  }

  /**
   * An empty path ends the chain here. A successful upload passes the file URL and the original
   * length on to submitAnswer, and a failed upload only shows a toast.
   */
  private void uploadAudio(String audioPath,long recordLen){
    if(TextUtils.isEmpty(audioPath)){
      return;
    }
    QiNiuUploadUtil qiNiuUploadUtil=new QiNiuUploadUtil(this,false);
    qiNiuUploadUtil.uploadAudio(audioPath);
    qiNiuUploadUtil.setOnUploadListener(new QiNiuUploadUtil.UploadListener() {
      @Override
      public void onProgress(int progress) {

      }

      @Override
      public void onUploadSuccess(String fileUrl) {
        //上传音频成功，提交答案
        OfficalQuestionListActivity.this.submitAnswer(recordLen,fileUrl);

      }

      @Override
      public void onUploadFail(String error) {
        ToastUtil.showToast(R.string.tips_upload_audio_fail);
      }
    });
  }

  private void submitAnswer(long voiceLen,String voiceUrl){
    RequestParam requestParam=new RequestParam(HttpAPI.submitAnswer());
    requestParam.put("questionId",questionId);
    requestParam.put("questionType","FROM_OFFICE");
    // The duration is sent in whole seconds, cut down: 7800 ms is sent as 7.
    requestParam.put("voiceDuration",voiceLen/1000);
    requestParam.put("voiceUrl",voiceUrl);
    HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
      @Override
      public void onSuccess(BaseResult<ListenSecretResult> respone) {
        if (respone.getCode()==200){
          ToastUtil.showToast(R.string.tips_reply_success);
          if(null != refreshLayout){
            // autoRefresh goes through the refresh listener, so the list reloads from page 1 and
            // can include the new answer.
            refreshLayout.autoRefresh();
          }

        }else {
          ToastUtil.showToast(respone.getMsg());
        }
      }

      @Override
      public void onFailure(String error) {
        super.onFailure(error);
      }
    });


  }

  /**
   * The header is inflated and added to the adapter only once; later pages and refreshes write the
   * new question's values into the same views.
   */
  private void initHeadView(OfficalSecretBean.QuestionBean questionBean) {
    if (headView == null) {
      headView = LayoutInflater.from(this).inflate(R.layout.layout_offical_secret_head, null);
      adapter.addHeaderView(headView);
    }

    if (headView != null) {
      SimpleDraweeView head = (SimpleDraweeView) headView.findViewById(R.id.question_head);
      TextView tvHistory = (TextView) headView.findViewById(R.id.tv_right_list);
      TextView tvQuestionLocation = (TextView) headView.findViewById(R.id.tv_question_location);
      TextView tvQuestionName = (TextView) headView.findViewById(R.id.tv_question_name);
      TextView tvQuestion = (TextView) headView.findViewById(R.id.tv_question);
      TextView tvQuestionTime = (TextView) headView.findViewById(R.id.tv_question_time);
      headView.findViewById(R.id.tv_tag);
      //设置值
      FrescoUtil.loadUrl(questionBean.getFromUserHeadImage(), head);
      tvHistory.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //查看历史记录
          OfficalQuestionHistoriesActivity.startThisActivity(OfficalQuestionListActivity.this);
        }
      });
      head.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
      // The location line is always emptied, never filled from the question.
      tvQuestionLocation.setText("");
      tvQuestionName.setText(questionBean.getFromUserNickname());
      tvQuestion.setText(questionBean.getContent());
      tvQuestionTime.setText(questionBean.getFromUserTime());

    }
  }

  /**
   * Requests page pagerNo, 20 items per page, for questionId. A load-more made after the last
   * response said there is no next page only shows a toast and ends both indicators. A request for
   * page 1 is always sent.
   */
  private void getData() {
    if (AudioHelper.getInstance().isPlaying()) {
      AudioHelper.getInstance().stopPlayer();
    }

    if (!hasNext) {
      // Example: page 3 reported no next page, so the next load-more raises pagerNo to 4 and stops
      // here without a request.
      if (pagerNo != PAGER_START) {
        ToastUtil.showToast(R.string.text_no_next_page);
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }
        return;
      }
    }
    RequestParam requestParam=new RequestParam(HttpAPI.officeMore(questionId));
    requestParam.put("pageNum",pagerNo);
    requestParam.put("pageSize",20);
    HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<OfficalSecretBean>>() {
      @Override
      public void onSuccess(BaseResult<OfficalSecretBean> respone) {
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }

        // Only a first-page response clears the list; every later page appends to it.
        if (pagerNo == PAGER_START) {
          list.clear();
        }
        OfficalQuestionListActivity.this.initHeadView(respone.getData().getQuestion());
        if (respone.getData().getAnswerPage().getPage().getResult() != null) {
          list.addAll(respone.getData().getAnswerPage().getPage().getResult());
          hasNext = respone.getData().getAnswerPage().getPage().isHasNext();
        }

        adapter.notifyDataSetChanged();
        if(null != llNoData){
          // The empty-state layout shows whenever the combined list holds no answers, including
          // after a refresh that returned none.
          if (list.size() > 0){
            llNoData.setVisibility(View.GONE);
          }else {
            llNoData.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onFailure(String error) {
        super.onFailure(error);
        // Undoing the increment lets the next load-more ask for the same page: pagerNo raised from
        // 2 to 3 goes back to 2 on failure. A failed page 1 stays at 1.
        if (pagerNo > PAGER_START) {
          pagerNo--;
        }
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }
      }
    });


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (AudioHelper.getInstance().isPlaying()) {
      AudioHelper.getInstance().stopPlayer();
    }
  }


  /**
   * started is true from the recorder's start callback until the recording ends; cancelled records
   * which hint is shown at the moment.
   */
  private boolean started = false;
  private boolean cancelled = false;

  // 检测是否手指滑动到了控件区域外
  private static boolean isCancelled(View view, MotionEvent event) {
    // A touch cancels when it is left or right of the button, or more than 40 px above its top;
    // below the button never cancels. Example: button at x 100, width 200, top 500: rawX 320 or
    // rawY 455 cancels, rawY 900 does not.
    int[] location = new int[2];
    view.getLocationOnScreen(location);

    if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
            || event.getRawY() < location[1] - 40) {
      return true;
    }

    return false;
  }

  // 开始录音
  private void onStartAudioRecord() {
    // The screen stays on while recording, and onEndAudioRecord clears the flag. cancelled is
    // reset so the first move outside the button updates the hint.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    audioMessageHelper.startRecord(this,RecordType.AAC);
    cancelled = false;

  }

  /**
   * Moves before the recorder has started, and moves that keep the same cancel state, are ignored,
   * so the hint is redrawn only when the finger crosses the boundary.
   */
  private void cancelAudioRecord(boolean cancel) {
    if (!started) {
      return;
    }

    if (cancelled == cancel) {
      return;
    }

    cancelled = cancel;
    updateTimerTip(cancel);
  }

  /**
   * Clearing started first turns later move events into no-ops; completeRecord receives whether to
   * discard the recording.
   */
  private void onEndAudioRecord(boolean cancel) {
    started = false;
    getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    audioMessageHelper.completeRecord(cancel);
    stopAudioRecordAnim();
  }

  /**
   * With cancel true the tip shows recording_cancel_tip on the text_FF0444 color; otherwise it
   * shows recording_cancel, and resource id 0 removes the background.
   */
  private void updateTimerTip(boolean cancel) {
    if (cancel) {
      timerTip.setText(R.string.recording_cancel_tip);
      timerTipContainer.setBackgroundColor(getResources().getColor(R.color.text_FF0444));
    } else {
      timerTip.setText(R.string.recording_cancel);
      timerTipContainer.setBackgroundResource(0);
    }
  }
  private void playAudioRecordAnim() {

    audioAnimLayout.setVisibility(View.VISIBLE);
    // Setting the base to the current elapsed time makes the chronometer count up from zero.
    time.setBase(SystemClock.elapsedRealtime());
    time.start();
  }

  private void stopAudioRecordAnim() {
    audioAnimLayout.setVisibility(View.GONE);
    time.stop();
    time.setBase(SystemClock.elapsedRealtime());
  }

}
