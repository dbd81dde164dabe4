/*
 * Runs the audio or video call screen on top of BaseOtoActivity. startActivity launches it with a
 * serialized OTOBean unless a call page is already open. onCreate reads the bean, shows the peer's
 * blurred large image, may play a muted looping preview video, and adds OTOFactoryFragment into
 * factory_frame. EventBus subscribers on the main thread close the page on hangup or cancel
 * events, animate gifts in an overlay, and pop up robot or system messages while the page is
 * visible. The public static flags isShow, onLine and ACTIVITYISSHOWING hold page state, and
 * destroying the page sends a hangup to the peer and closes the call.
 */
package com.zennolio.usee.module_work.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zennolio.usee.module_agora.activities.BaseOtoActivity;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.CallCloseEvent;
import com.zennolio.usee.module_work.Event.ShowRobotMessageEvent;
import com.zennolio.usee.module_work.Event.ShowSystemMessageEvent;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.chat.SystemMessageListActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GiftShowPopWindow;
import com.zennolio.usee.module_work.dialog.RobotMessagePopWindow;
import com.zennolio.usee.module_work.dialog.SystemMessagePopWindow;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.OTOBean;
import com.zennolio.usee.module_work.fragment.OTOFactoryFragment;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.view.GiftControlLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音视频聊天界面
 */
public class OTOActivity extends BaseOtoActivity {

    /**
     * Extra key for the Serializable OTOBean; getIntentData reads it with no null check, so every
     * launch must supply it.
     */
    public static final String KEY_OTOBEAN = "KEY_OTOBEAN";
    private static final String TAG = OTOActivity.class.getName();
    public OTOBean otoBean;

    /**
     * finishRunnable closes a robot call only while this is still false; onCreate resets it to
     * false for each new page.
     */
    public static boolean onLine = false;
    private OTOFactoryFragment factoryFragment;

    String bgUrl = "";

    Handler handler = new Handler();
    /**
     * Set in onCreate and cleared in onDestroy; while it is true, startActivity returns early so a
     * second call page is not opened.
     */
    private static boolean isShow = false;
    /**
     * True only between onResume and onPause; the robot and system message subscribers drop their
     * events when it is false.
     */
    public static boolean ACTIVITYISSHOWING = false;   // 判断当前页面是否显示


    /**
     * 外界调的接口
     *
     * @param context
     * @param otoBean
     */
    public static void startActivity(Context context, OTOBean otoBean) {

        DebugLog.d("============startActivity============isshow:" + isShow + "isRobot:" + otoBean.isRobot + "isRequest:" + otoBean.isRequest);

        if (isShow) {
            return;
        }


        // The bean travels as a Serializable extra, so the page works on its own copy rather than
        // the caller's object.
        Intent intent = new Intent(context, OTOActivity.class);
        intent.putExtra(KEY_OTOBEAN, otoBean);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.d("============startActivity============onCreate:");

        // The overridden setContentView also inflates the gift overlay, so giftControlLayout
        // exists before super.onCreate and any gift event.
        setContentView(R.layout.activity_oto);
        super.onCreate(savedInstanceState);

        isShow = true;
        onLine = false;
        getIntentData();

        // Robot calls with a positive expiry in seconds schedule an automatic close, for example
        // expiry 30 posts finishRunnable after 30000 ms.
        if (otoBean.isRobot && otoBean.expiry > 0 && handler != null) {
            handler.postDelayed(finishRunnable, otoBean.expiry * 1000L);
        }

        // giftManager must be set before gift events arrive, because both gift handlers look gifts
        // up through it without a null check.
        giftManager = GiftManager.getGiftManager(this);
        isVideoCall = !otoBean.isVoice;
        initUIAndEvent();

        // The field keeps the Handler that holds finishRunnable; the permission request uses its own.
        // Permissions are requested 500 ms after creation rather than during onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPermission();
            }
        }, 500);

    }

    /**
     * Asks for microphone, camera and storage through the base class helper; a denial is only
     * logged and the call page stays open.
     */
    private void requestPermission() {
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                                @Override
                                public void onGranted() {

                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    Log.i(TAG, deniedPermission.toString());
                                }
                            }
                , Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Raises the fragment container again after the base class reorders its views, so the call
     * controls stay on top.
     */
    @Override
    protected void onDisplaybringToFront() {
        super.onDisplaybringToFront();
        findViewById(R.id.factory_frame).bringToFront();
    }


    /**
     * Runs only for robot calls once their expiry elapses; onDestroy removes it and nulls it so it
     * cannot fire after the page is gone.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!onLine) {
                finish();
            }
        }
    };

    private void getIntentData() {
        otoBean = (OTOBean) getIntent().getSerializableExtra(KEY_OTOBEAN);
        // isRequest marks the local user as the caller, so the peer is destUser; otherwise the
        // peer is srcUser. hangup and onDestroy pick the hangup target by the same rule.
        if (otoBean.isRequest) {
            bgUrl = otoBean.destUser.getBigImage();
        } else {
            bgUrl = otoBean.srcUser.getBigImage();
        }
        SimpleDraweeView bg = (SimpleDraweeView) findViewById(R.id.bg_simple_view);
        if (bgUrl != null)
            FrescoUtil.showUrlBlur(bg, bgUrl, 5, 10);
        // videoStub has to be assigned here, before playVideo, because playVideo inflates it on
        // first use.
        videoStub = (ViewStub) findViewById(R.id.video_stub);

        // The preview plays only for a non-null, non-empty URL; the decrypted value replaces the
        // bean's field, so later reads of videoUrl see the plain address.
        if (null != otoBean.videoUrl && !"".equals(otoBean.videoUrl)) {

            // 非 http 地址为加密后的视频地址，需先解密
            if (!otoBean.videoUrl.startsWith("http")) {
                otoBean.videoUrl = AESUtil.decryptString(otoBean.videoUrl, "VIDEO_AES_KEY_PLACEHOLDER");
                Log.i(TAG, otoBean.videoUrl);
            }

            playVideo(bgUrl, otoBean.videoUrl);
        }

        // The fragment is created last, so it receives an otoBean whose videoUrl has already been
        // decrypted.
        initFactoryFragment();
    }

    /**
     * Listens for the system-dialog close broadcast. For home, recents, lock, assist and
     * full-screen gesture reasons it moves the task to the back instead of finishing, so the call
     * keeps running.
     */
    BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String LOG_TAG = "HomeReceiver";
        private String SYSTEM_DIALOG_REASON_KEY = "reason";
        private String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        private String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private String SYSTEM_DIALOG_REASON_LOCK = "lock";
        private String SYSTEM_DIALOG_REASON_ASSIST = "assist";
        private String SYSTEM_DIALOG_FULL_SCREEN_HOME = "fs_gesture";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                DebugLog.i(LOG_TAG, "reason: " + reason);

                // Any reason not in this list, including a missing one, leaves the page untouched.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason) || SYSTEM_DIALOG_REASON_LOCK.equals(reason) ||
                        SYSTEM_DIALOG_REASON_ASSIST.equals(reason) || SYSTEM_DIALOG_FULL_SCREEN_HOME.equals(reason)) {


                    homeBackApp();
                }

            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart so the receiver catches home and recents gestures while the page
        // is started.
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }

    private void homeBackApp() {
        // 隐藏至后台
        moveTaskToBack(false);
    }

    private void initFactoryFragment() {

        factoryFragment = OTOFactoryFragment.newInstance(otoBean);
        addFragment(factoryFragment, R.id.factory_frame);

    }

    @Override
    protected void onDestroy() {
        // Clears isShow so startActivity can open a new call page once this one is destroyed.
        super.onDestroy();

        isShow = false;
        AppStatus.isRequestVideo = false;
        // Drops a pending robot auto-close; nulling both fields keeps a late post from reaching a
        // destroyed page.
        if (handler != null && finishRunnable != null) {
            handler.removeCallbacks(finishRunnable);
            handler = null;
            finishRunnable = null;
        }
        // 发送关闭视频的消息
        if (otoBean.isRequest) {
            ChatApplication.getInstance().sendVideoHangup(otoBean.destUser.getId());
        } else {
            ChatApplication.getInstance().sendVideoHangup(otoBean.srcUser.getId());
        }
        DebugLog.d("=====================onDestroy：isShow" + isShow);
        unregisterReceiver(mHomeKeyEventReceiver);
        // Sends the hangup to the peer before closing the application's call state.
        ChatApplication.getInstance().closeCall();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes the call page; it sends the whole task to the background and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the fragment first, then to the default handling.
        if (factoryFragment != null)
            factoryFragment.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallCloseEvent event) {
        hangup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.RobotVideoCancellMsg event) {
        DebugLog.e("收到了服务器 发送给主播的视频邀请 被取消的通知  关闭当前页面");
        // The two checks are independent: a matching robot key or the same source user id each
        // finishes the page.
        if (event.getKey().equals(otoBean.robotKey)) {
            finish();
        }
        if (event.getSrcUser().getId() == otoBean.srcUser.getId()) {
            finish();
        }
    }


    /**
     * Sends the hangup to the peer at once and finishes 500 ms later on a fresh Handler.
     */
    private void hangup() {

        long id = 0;
        if (otoBean.isRequest) {
            id = otoBean.destUser.getId();

        } else {
            id = otoBean.srcUser.getId();
        }
        DebugLog.d("================关闭当前oto页面+id:" + id);
        ChatApplication.getInstance().sendVideoHangup(id);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }


    /************************************************
     * 播放视频框架处理
     */

    StandardGSYVideoPlayer videoPlayer;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    ViewStub videoStub;
    View videoPlayView;
    SimpleDraweeView imgHeadBg;

    /**
     * Hides the player and its thumbnail, then releases every GSY video, not only this page's
     * player.
     */
    public void destoryVideo() {
        Log.d("TAG", "destoryVideo: ========================");
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.GONE);
        }

        if (imgHeadBg != null) {
            imgHeadBg.setVisibility(View.GONE);
        }

        GSYVideoManager.releaseAllVideos();
    }

    private void playVideo(String headUrl, String videoUrl) {
        // The stub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (videoPlayView == null)
            videoPlayView = videoStub.inflate();

        imgHeadBg = (SimpleDraweeView) videoPlayView.findViewById(R.id.img_head_bg);
        FrescoUtil.loadUrl(headUrl, imgHeadBg);

        // The thumbnail comes from the inflated layout and still has a parent; Android cannot add
        // a view with a parent elsewhere, so it is detached before the builder takes it as the
        // thumb view.
        if (imgHeadBg.getParent() != null) {
            ViewGroup parent = (ViewGroup) imgHeadBg.getParent();
            parent.removeView(imgHeadBg);
        }

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        videoPlayer = (StandardGSYVideoPlayer) videoPlayView.findViewById(com.zennolio.usee.module_agora.R.id.videoPlay);
        // Touch gestures are off, and the video loops, caches while playing and is tagged with TAG
        // for GSYVideoManager.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imgHeadBg)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // The display type and mute are applied in onPrepared, once the player has
                        // loaded the stream.
                        GSYVideoType.setShowType(4);
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }).build(videoPlayer);

        videoPlayer.startPlayLogic();
    }


    public GiftControlLayout giftControlLayout;
    public GiftManager giftManager;

    /**
     * Inflates gift_receive straight into android.R.id.content with attachToRoot true, so the gift
     * overlay sits above the activity layout rather than replacing it.
     */
    private void initContentView(int layoutResID) {
        ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        LayoutInflater.from(this).inflate(layoutResID, viewGroup, true);
        giftControlLayout = (GiftControlLayout) this.findViewById(R.id.rl_gift_container);
        giftControlLayout.setAnim(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView call on this page adds another gift overlay after the main layout.
        super.setContentView(layoutResID);
        initContentView(R.layout.gift_receive);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftMsg giftMsg) {
        showGifts(giftMsg);
    }


    private void showGifts(OTOMsgProto.SendGiftMsg sendGift) {
        DebugLog.e("收到礼物消息");
        // Gifts sent by the local user are skipped here, because the SendGiftResp handler shows
        // those.
        if (sendGift.getSrcUser().getId() == AppStatus.ownUserInfo.getUserId()) {
            return;
        }

        // The cached Gift gets the sender, receiver and quantity; endNum is set to the quantity as
        // well, for example 3 for both fields.
        Gift gift = giftManager.getGiftWithId(sendGift.getGiftId());
        gift.setFormUser(sendGift.getSrcUser());
        gift.setToUser(sendGift.getDestUser());
        gift.setCount(sendGift.getQuantity());
        gift.setEndNum(sendGift.getQuantity());
        //加入容器
        giftControlLayout.addGift(gift);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {

        // A non-zero error code shows the server's message as a toast and stops, so no animation
        // or quantity change happens.
        if (sendGiftResp.getErr().getCode() != 0) {
            ToastUtil.showToast(sendGiftResp.getErr().getMsg());
            return;
        }

        DebugLog.e("接收到发送礼物");
        // Only responses for the local user's own sends go on from here.
        if (sendGiftResp.getSrcUser().getId() != AppStatus.ownUserInfo.getUserId()) {
            return;
        }

        Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
        // Only gifts whose type is 1 are animated here; all types still have their quantity
        // updated below.
        if (gift.getType() == 1) {
            gift.setFormUser(sendGiftResp.getSrcUser());
            gift.setToUser(sendGiftResp.getDestUser());
            gift.setCount(sendGiftResp.getQuantity());
            giftControlLayout.addGift(gift);
        }
        // getGiftWithIdToChange may return null, so the quantity is set only when it finds an
        // entry.
        Gift change = giftManager.getGiftWithIdToChange(sendGiftResp.getGiftId());
        if (change != null) {
            change.setQuantity(sendGiftResp.getQuantity());
        }
    }


    /**
     * 试图恢复可见状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.d("============startActivity============onResume:");
        ACTIVITYISSHOWING = true;

    }


    /**
     * 试图不可见状态
     */
    @Override
    protected void onPause() {
        // Stops any AudioHelper playback so audio does not go on while the page is not visible.
        super.onPause();

        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        ACTIVITYISSHOWING = false;

    }

    /**
     * 修饰一个订阅方法
     * ShowRobotMessageEvent:事件类型
     * ThreadMode :调用订阅方法的线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRobotMessageEvent printEvent) {
        if (ACTIVITYISSHOWING == false) {
            return;
        }

        // Pop-ups are allowed only when ALERTISOPEN is 0 or 1; any other value suppresses them.
        if (AppStatus.ALERTISOPEN == 0 || AppStatus.ALERTISOPEN == 1) {
            // The robot pop-up is anchored under rl_robot_notifation. A click opens ChatActivity
            // for the chosen contact and dismisses the pop-up.
            robotMessagePopWindow = new RobotMessagePopWindow(this, printEvent);
            RelativeLayout rl_robot_notifation = (RelativeLayout) findViewById(R.id.rl_robot_notifation);
            startAlarm();

            robotMessagePopWindow.showAsDropDown(rl_robot_notifation);
            robotMessagePopWindow.setRobotListener(new RobotMessagePopWindow.RobotClickListener() {
                @Override
                public void onClickListener(ContactBean contactBean) {
                    ChatActivity.startThisActivity(OTOActivity.this, contactBean);
                    if (robotMessagePopWindow != null) {
                        robotMessagePopWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 修饰一个订阅方法
     * ShowSystemMessageEvent:事件类型
     * ThreadMode :调用订阅方法的线程
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSystemMessageEvent printEvent) {
        if (ACTIVITYISSHOWING == false) {
            return;
        }

        // Same alert rule as for robot messages, but no sound or vibration is played; a click
        // opens the system message list.
        if (AppStatus.ALERTISOPEN == 0 || AppStatus.ALERTISOPEN == 1) {
            systemMessagePopWindow = new SystemMessagePopWindow(this, printEvent.getMessage());
            RelativeLayout rl_robot_notifation = (RelativeLayout) findViewById(R.id.rl_robot_notifation);

            systemMessagePopWindow.showAsDropDown(rl_robot_notifation);
            systemMessagePopWindow.setRobotListener(new SystemMessagePopWindow.RobotClickListener() {
                @Override
                public void onClickListener() {
                    SystemMessageListActivity.startThisActivity(OTOActivity.this);
                    if (systemMessagePopWindow != null) {
                        systemMessagePopWindow.dismiss();
                    }
                }
            });
        }
    }


    private RobotMessagePopWindow robotMessagePopWindow;
    private GiftShowPopWindow luaguagePopWindow;
    SystemMessagePopWindow systemMessagePopWindow;


    /**
     * Silent mode does nothing. Vibrate mode vibrates for 1000 ms when VIBRATEISOPEN is 0 or 1.
     * Normal mode plays the default notification ringtone when SOUNDISOPEN is 0 or 1, then
     * vibrates under the same vibration rule.
     */
    private void startAlarm() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                if (AppStatus.VIBRATEISOPEN == 0 || AppStatus.VIBRATEISOPEN == 1) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                if (AppStatus.SOUNDISOPEN == 0 || AppStatus.SOUNDISOPEN == 1) {
                    Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // With no default notification sound the method returns at once, so the
                    // vibration below is skipped too.
                    if (alert == null) {
                        return;
                    }
                    Ringtone r = RingtoneManager.getRingtone(this, alert);
                    r.play();
                }
                if (AppStatus.VIBRATEISOPEN == 0 || AppStatus.VIBRATEISOPEN == 1) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                }

                break;
            default:
                break;
        }
    }

}
