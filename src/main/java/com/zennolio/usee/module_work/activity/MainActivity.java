/*
 * Hosts the app's main screen, a bottom bar of five tabs whose fragments share one container and
 * are switched by hiding every existing fragment and then adding or showing the chosen one. On
 * creation it binds views, finds fragments the system restored, starts the socket and XMPP
 * services, asks for fine location and may open several onboarding dialogs. The static flags in
 * AppStatus (isVerify, isFilterRobot, ownUserInfo) decide which tabs are visible and which tab
 * opens first. EventBus subscriber methods react to call messages by launching OTOActivity or
 * showing toasts, keep the unread badge on the message tab current, and log the user out on
 * reconnect, ban or forced hang-up messages. A big-gift overlay is created on demand and tracks
 * whether the app is in the foreground.
 */
package com.zennolio.usee.module_work.activity;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.base.BaseActivityManager;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.application.ForegroundCallbacks;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_work.Event.CallCloseEvent;
import com.zennolio.usee.module_work.Event.FinishVideoCover;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.Event.ImEvent;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.Event.OpenLccationEvent;
import com.zennolio.usee.module_work.Event.VideoAccceptEvent;
import com.zennolio.usee.module_work.Event.WhereVideoDialResp;
import com.zennolio.usee.module_work.GsonEntity.PostInviteCodeEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.secret.SecretFragment;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.xmpp.XmppService;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.dialog.CheckRewardDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.InviteCodeDialog;
import com.zennolio.usee.module_work.dialog.LuckDrawDialog;
import com.zennolio.usee.module_work.dialog.SayHelloDialog;
import com.zennolio.usee.module_work.dialog.SystemMsgDialog;
import com.zennolio.usee.module_work.dialog.UserPrivacyStatementDialog;
import com.zennolio.usee.module_work.entity.BaseBooleanResult;
import com.zennolio.usee.module_work.entity.OTOBean;
import com.zennolio.usee.module_work.fragment.DynamicFragment;
import com.zennolio.usee.module_work.fragment.HomeFragment;
import com.zennolio.usee.module_work.fragment.MessageListFragment;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;
import com.zennolio.usee.module_work.fragment.RankingFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.manager.LogManagerUtil;
import com.zennolio.usee.module_work.service.UploadDynamicService;
import com.zennolio.usee.module_work.socket.SocketService;
import com.zennolio.usee.module_work.utils.Config;
import com.zennolio.usee.module_work.utils.LocationUtilGaoDe;
import com.zennolio.usee.module_work.view.BigGifPopView;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * onClick is declared as an override and the tab buttons pass this to setOnClickListener, so the
 * base class must supply the click-listener interface that every tab click goes through.
 */
public class MainActivity extends BranchBaseActivity {
    private static final String TAG = "MainActivity";

    @BindView(R.id.message_icon)
    SimpleDraweeView messageIcon;
    @BindView(R.id.my_icon)
    SimpleDraweeView myIcon;
    @BindView(R.id.rank_icon)
    SimpleDraweeView rankIcon;
    @BindView(R.id.secret_simple_draweeView)
    SimpleDraweeView mSecretSimpleDraweeView;
    @BindView(R.id.secret_tv)
    TextView mSecretTv;


    @BindView(R.id.tv_first)
    TextView tvFirst;
    /**
     * Bound to tv_six, but setBtnBg paints it as the label of tab index 1, the rank button;
     * tvThrid labels tab 3 (message) and tvFour labels tab 4 (my).
     */
    @BindView(R.id.tv_six)
    TextView tvSecond;
    @BindView(R.id.tv_thrid)
    TextView tvThrid;
    @BindView(R.id.tv_four)
    TextView tvFour;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, so the bound views are
     * not touched after the activity is gone.
     */
    private Unbinder bind;
    @BindView(R.id.video_icon)
    SimpleDraweeView videoIcon;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    @BindView(R.id.rb_video)
    LinearLayout rbVideo;

    @BindView(R.id.rb_rank)
    LinearLayout rbRank;
    @BindView(R.id.rb_message)
    LinearLayout rbMessage;
    @BindView(R.id.rb_my)
    LinearLayout rbMy;
    /**
     * Tab index 2. onCreate hides it for anchors and also whenever AppStatus.isFilterRobot is
     * true.
     */
    @BindView(R.id.rb_secret)
    LinearLayout mSecretBtn;


    /**
     * Each tab fragment is created lazily by setTabSelection the first time its tab is chosen and
     * is tagged with its class name, which is how onCreate finds it again after the activity is
     * recreated.
     */
    private HomeFragment homeFragment;
    private DynamicFragment dynamicFragment;
    private PersonalInfoFragment personalInfoFragment;
    private MessageListFragment messageFragment;
    private RankingFragment rankingFragment;
    private LocationUtilGaoDe locationUtil;
    private FragmentManager fragmentManager;
    private String inviteCode;
    private GoToChargeDialog goToChargeDialog;
    private InviteCodeDialog inviteCodeDialog;
    private LuckDrawDialog luckDrawDialog;
    private SayHelloDialog sayHelloDialog;
    /**
     * Luck-draw delay in seconds, read from the DRAWPRIZETIME config. It keeps its previous value
     * (0 at first) when that key is missing, and then the dialog is posted with no delay.
     */
    private int data;
    /**
     * Created by showLuckDrawDialog; onDestroy removes all of its pending callbacks so a delayed
     * luck draw cannot open a dialog on a destroyed activity.
     */
    private Handler handler;
    private AMapLocationClient mLocationClient;
    /**
     * Stays null until the first big-gift event gets past the overlay-permission check; later
     * events are queued into this one instance, and the foreground listener null-checks it.
     */
    private BigGifPopView bigGifPopView = null;
    private SecretFragment mSecretFragment;
    /**
     * The big-gift event held while the user is sent to the overlay settings screen, so
     * onActivityResult can replay it.
     */
    private BigGifPopView.BigGifInfoBean message;
    /**
     * Request code for the overlay settings screen, matched in onActivityResult to tell that
     * result apart from the ones forwarded to personalInfoFragment.
     */
    private static final int REQUEST_OVERLAY = 4444;
    private GiftManager giftManager;

    /**
     * Receives every fix from mLocationClient. getLocation assigns locationUtil before it starts
     * the client, so locationUtil is set by the time a fix arrives here.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            locationUtil.setAmapLocation(amapLocation);
            // Only a result of 0 reports the fix: the coordinates and place names go to the server
            // through putUserLocationReq and the latitude and longitude are also stored on the
            // shared user info. Any other result drops the fix.
            int result = locationUtil.onSuccess();
            if (result == 0) {
                String city = amapLocation.getCity();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                ChatApplication.getInstance().putUserLocationReq(latitude, longitude, city, province, country);
                AppStatus.ownUserInfo.setLatitude(latitude);
                AppStatus.ownUserInfo.setLongitude(longitude);
            }
        }
    };
    private String rankUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bind = ButterKnife.bind(this);
        // A non-null bundle means the system is recreating the activity and the FragmentManager
        // has already restored the fragments. The fields are filled from those tags so
        // setTabSelection shows the existing fragments; if they stayed null, a second copy would
        // be added and the restored one would never be hidden. The secret fragment is only looked
        // up for non-anchors.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            dynamicFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag(DynamicFragment.class.getName());
            messageFragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag(MessageListFragment.class.getName());
            personalInfoFragment = (PersonalInfoFragment) getSupportFragmentManager().findFragmentByTag(PersonalInfoFragment.class.getName());
            if (!AppStatus.ownUserInfo.isAnchor()) {
                mSecretFragment = (SecretFragment) getSupportFragmentManager().findFragmentByTag(SecretFragment.class.getName());
            }
        }
        // initView has to run before initData, because initData calls setTabSelection, and its
        // setBtnBg writes to the tab icons and labels and adds the first fragment.
        initForegroundCallback();
        showUserPrivacyStatementDialog();
        getLocationPermession();
        initView();
        initData();
        showSayHelloDialog();

        // Rank tab visibility follows AppStatus.isVerify, and onNewIntent applies the same check
        // again.
        if (AppStatus.isVerify){
            rbRank.setVisibility(View.VISIBLE);
        }else {
            rbRank.setVisibility(View.GONE);
        }
        if (AppStatus.ownUserInfo.isAnchor()) {
            mSecretBtn.setVisibility(View.GONE);
        }
        // When isFilterRobot is set, both the secret tab and the video tab are hidden. initData
        // then opens tab 1 instead of tab 0, so the fragment first shown belongs to a visible
        // button.
        if (AppStatus.isFilterRobot) {
            mSecretBtn.setVisibility(View.GONE);
        }
        if (AppStatus.isFilterRobot) {
            rbVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for ACCESS_FINE_LOCATION through the base class. A grant starts location at once; a
     * denial shows a tips dialog built from the denied permission names joined by list2String.
     */
    private void getLocationPermession() {
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                DebugLog.d(TAG, "onGranted: 获取了权限");
                //表示已经获得定位权限，开始定位
                getLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermissionName) {
                DebugLog.d(TAG, "onGranted: 拒絕了權限");
                showTipsDialog(list2String(deniedPermissionName));

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The first event creates the overlay view and later events are queued into it. On Android M
     * and above, if the app cannot draw overlays and the FIRST_WINDOW flag is still true (it
     * defaults to true), the flag is set false, a hint is shown, the event is held in message and
     * the system overlay settings screen is opened. Otherwise the view is created even without the
     * permission. Below Android M this method creates no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BigGifPopView.BigGifInfoBean message) {
        if (bigGifPopView == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Log.i(TAG, "onEvent: " + ((boolean) SPUtils.getInstance().get("FIRST_WINDOW", true)));
                // FIRST_WINDOW is saved through SPUtils and set false before the settings screen
                // opens, so the screen is only offered until the flag is cleared and later events
                // go straight to creating the view.
                if (!Settings.canDrawOverlays(this) && (boolean) SPUtils.getInstance().get("FIRST_WINDOW", true)) {
                    SPUtils.getInstance().put("FIRST_WINDOW", false);
                    ToastUtil.showToast(R.string.big_gift_window_manager_hint);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    this.message = message;
                    startActivityForResult(intent, REQUEST_OVERLAY);
                } else {
                    bigGifPopView = new BigGifPopView(this);
                    bigGifPopView.AddBigGifInfo(message);
                }
            }
        } else {
            bigGifPopView.AddBigGifInfo(message);
        }
    }

    /**
     * Shows the privacy dialog only when all three hold: the channel code from Config equals
     * "200156", isFilterRobot is true, and isUserPrivacyStatement is still false.
     */
    private void showUserPrivacyStatementDialog() {
        String channelCode = Config.getChannelCode(this);
        if ("200156".equals(channelCode)) {
            if (AppStatus.isFilterRobot) {
                if (!AppStatus.isUserPrivacyStatement) {
                    UserPrivacyStatementDialog userPrivacyStatementDialog = new UserPrivacyStatementDialog(MainActivity.this);
                    userPrivacyStatementDialog.show();
                }
            }
        }
    }

    /**
     * The dialog shows only when the user id stored under IS_FIRST_REGISTER (default 0) equals the
     * current user's id and the user is not an anchor. For example, a stored 0 with user id 1523
     * shows nothing. Any earlier instance is dismissed first, so at most one is open.
     */
    private void showSayHelloDialog() {
        DebugLog.i(TAG, "isNewer:" + AppStatus.ownUserInfo.isNewer() + "isAnchor:" + AppStatus.ownUserInfo.isAnchor());
        int id = ((int) SPUtils.getInstance().get(AppStatus.IS_FIRST_REGISTER, 0));
        if (AppStatus.ownUserInfo.getUserId() == id
                && !AppStatus.ownUserInfo.isAnchor()) {
            if (sayHelloDialog != null) {
                sayHelloDialog.dismiss();
                sayHelloDialog = null;
            }
            sayHelloDialog = new SayHelloDialog(this);
            sayHelloDialog.show();
        }
    }

    /**
     * Registers a listener that tells the overlay view whether the app is in the background. The
     * null checks are needed because the view may not exist yet when the app changes state.
     */
    private void initForegroundCallback() {
        ForegroundCallbacks.get(this)
                .addListener(new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground() {
                        if (bigGifPopView != null) {
                            bigGifPopView.setIsBackground(false);
                        }
                    }

                    @Override
                    public void onBecameBackground() {
                        if (bigGifPopView != null) {
                            bigGifPopView.setIsBackground(true);
                        }
                    }
                });
    }

    /**
     * Reads the integer CHANNEL_CODE meta-data from the manifest and returns it as a string. The
     * result is "200000" when the key is absent or the package lookup throws
     * NameNotFoundException.
     */
    private String getChannelCode() {
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String mTag = appInfo.metaData.getInt("CHANNEL_CODE", 200000) + "";
            return mTag;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "200000";
        }
    }

    /**
     * Posts the channel-review request. Only a 200 response code changes anything: its boolean
     * data becomes AppStatus.isFilterRobot, the flag that onCreate and initData read to hide tabs
     * and pick the first tab. A failure leaves the flag unchanged.
     */
    private void channelReview() {
        RequestParam requestParam = new RequestParam(HttpAPI.channelReview());
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseBooleanResult>() {
            @Override
            public void onSuccess(BaseBooleanResult respone) {
                if (respone.getCode() == 200) {
                    AppStatus.isFilterRobot = respone.isData();
                    Log.d(TAG, "onSuccess: ==========" + AppStatus.isFilterRobot);
                }
            }

            @Override
            public void onFailure(String error) {
                Log.d(TAG, "onFailure: ==========" + AppStatus.isFilterRobot);
                super.onFailure(error);
            }
        });
    }

    /**
     * setIntent must come before initData, because doFCMNotification reads the extras through
     * getIntent and would otherwise see the old intent. initData also restarts the services and
     * reselects the default tab, so whatever tab the user had open is replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        if (AppStatus.isVerify){
            rbRank.setVisibility(View.VISIBLE);
        }else {
            rbRank.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 1 opens first when isFilterRobot is set, because the video tab that would be tab 0 is
     * hidden in that case.
     */
    private void initData() {
        initChat();
        doFCMNotification();
        showSystemMsg();
        if (AppStatus.isFilterRobot) {
            setTabSelection(1);
        } else {
            setTabSelection(0);
        }
    }

    private void getLocation() {
        // Each call builds a new util and client, and destroys the previous client. The permission
        // grant in onCreate and every OpenLccationEvent can both reach this.
        locationUtil = new LocationUtilGaoDe();
        locationUtil.autoStart();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // The client is bound to this activity. The listener and the options are set before
        // startLocation so the first fix is delivered through mLocationListener.
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(locationUtil.getmLocationOption());
        mLocationClient.startLocation();

    }

    //检查是否显示连续签到弹框
    private void showCheckRewardDialog() {
        // Shows the daily sign-in dialog only on the user's first login of the day and only for
        // non-anchors.
        if (AppStatus.ownUserInfo.isFirstLogintoday() && !AppStatus.ownUserInfo.isAnchor()) {
            CheckRewardDialog checkRewardDialog = new CheckRewardDialog(this);
            checkRewardDialog.show();
        }
    }

    /**
     * getExtras returns null when the launching intent has no extras, and then nothing happens.
     * Any non-null bundle, whatever its keys, logs each key and value and then opens ChatActivity.
     */
    private void doFCMNotification() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        for (String s : bundle.keySet()) {
            DebugLog.d(TAG, s + "--" + getIntent().getExtras().get(s));
        }
        Intent intent = new Intent(MainActivity.this, ChatActivity.class);
        startActivity(intent);
    }

    /**
     * Only users flagged as newer see these. The invite dialog needs the APPINVITEOPEN config data
     * to equal "true". The system message needs REWARDGOLDCOINS to parse to a positive integer:
     * "50" shows it and "0" does not. Both keys must be in configMap and the reward value must be
     * numeric, or the lookup or Integer.valueOf throws.
     */
    private void showSystemMsg() {
        boolean newer = AppStatus.ownUserInfo.isNewer();
        if (newer) {
            LiveConfig.DataBean dataBean1 = AppStatus.configMap.get(LiveConfigStatus.APPINVITEOPEN);
            String content = dataBean1.getData();
            if ("true".equals(content)) {
                showInviteCodeDialog();
            }
            LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.REWARDGOLDCOINS);
            if (Integer.valueOf(dataBean.getData()) > 0) {
                showSystemMsgDialog();
            }
        }
    }

    /**
     * The delay is DRAWPRIZETIME seconds times 1000; for example "30" gives 30000 ms before
     * showLuckDraw runs. Each call replaces the handler field with a new Handler.
     */
    private void showLuckDrawDialog() {
        LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.DRAWPRIZETIME);
        if (dataBean != null) {
            data = Integer.valueOf(dataBean.getData());
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLuckDraw();
            }
        }, data * 1000);
    }

    /**
     * One LuckDrawDialog is created and reused on later calls, and onDestroy dismisses it.
     */
    private void showLuckDraw() {
        if (luckDrawDialog == null) {
            luckDrawDialog = new LuckDrawDialog(MainActivity.this);
        }
        luckDrawDialog.show();
    }

    /**
     * clickSure records the text typed so far. Enter submits only when that text is exactly six
     * characters, so "AB12CD" is sent while "AB12C" or empty input is silently ignored. Cancel
     * closes the dialog and tells the server the user declined.
     */
    private void showInviteCodeDialog() {
        inviteCodeDialog = new InviteCodeDialog(MainActivity.this) {
            @Override
            public void clickSure(CharSequence content) {
                inviteCode = content.toString();

            }

            @Override
            public void onEneterClick() {
                //确定
                if (!TextUtils.isEmpty(inviteCode) && inviteCode.length() == 6) {
                    doInviteCode();
                }
            }

            @Override
            public void onCancleClick() {
                if (inviteCodeDialog != null) {
                    inviteCodeDialog.dismiss();
                }
                giveUpdoInviteCode();
            }
        };
        inviteCodeDialog.show();
    }

    /**
     * Posts the decline with no parameters. A 200 response stays silent; any other code shows the
     * server's message.
     */
    private void giveUpdoInviteCode() {
        RequestParam requestParam = new RequestParam(HttpAPI.giveUpdoInviteCode());
        HttpSender.enqueuePost(requestParam, new JsonCallback<PostInviteCodeEntity>() {
            @Override
            public void onSuccess(PostInviteCodeEntity respone) {
                if (respone.getCode() != 200) {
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
     * Sends the recorded code as inviteCode. On 200 the dialog closes and a success toast appears.
     * On any other code the server's message is shown and the dialog stays open so the user can
     * try another code.
     */
    private void doInviteCode() {
        RequestParam requestParam = new RequestParam(HttpAPI.postInviteCode());
        requestParam.put("inviteCode", inviteCode);
        HttpSender.enqueuePost(requestParam, new JsonCallback<PostInviteCodeEntity>() {
            @Override
            public void onSuccess(PostInviteCodeEntity respone) {
                if (respone.getCode() == 200) {
                    inviteCodeDialog.dismiss();
                    ToastUtil.showToast(getResources().getString(R.string.invitation_success));

                } else {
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
     * The dialog is shown and then closed by a separate Handler 5000 ms later, without waiting for
     * user action.
     */
    private void showSystemMsgDialog() {
        final SystemMsgDialog msgDialog = new SystemMsgDialog(this);
        msgDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (msgDialog != null) {
                    msgDialog.dismiss();
                }
            }
        }, 5000);
    }

    /**
     * Resolves the host with a blocking DNS lookup, so it has to run off the main thread, where
     * Android does not allow network access. It returns the literal address text, or an empty
     * string when the host cannot be resolved.
     */
    public static String GetInetAddress(String host) {
        String IPAddress = "";
        InetAddress ReturnStr1 = null;
        try {
            ReturnStr1 = InetAddress.getByName(host);
            IPAddress = ReturnStr1.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return IPAddress;
    }


    /**
     * Looks up the same ids ButterKnife already bound and sets this activity as the click listener
     * of the four rb_ buttons; the secret button is also wired here, but through its ButterKnife
     * field. The badge is then filled from the unread count stored in the database.
     */
    private void initView() {
        videoIcon = findViewById(R.id.video_icon);
        messageIcon = findViewById(R.id.message_icon);
        myIcon = findViewById(R.id.my_icon);
        rankIcon = findViewById(R.id.rank_icon);
        rbVideo = findViewById(R.id.rb_video);
        rbRank = findViewById(R.id.rb_rank);
        rbMessage = findViewById(R.id.rb_message);
        rbMy = findViewById(R.id.rb_my);
        tabLayout = findViewById(R.id.tabLayout);
        content = findViewById(R.id.content);
        rbVideo.setOnClickListener(this);
        rbRank.setOnClickListener(this);
        rbMessage.setOnClickListener(this);
        rbMy.setOnClickListener(this);
        mSecretBtn.setOnClickListener(this);
        int count = ChatDBUtil.getAllUnReadMessageCount();
        setunReadMessage(count);
    }


    /**
     * A cancelled overlay request shows an error and replays the held event into onEvent.
     * FIRST_WINDOW is already false by then, so the replay goes to the branch that creates the
     * overlay view. Every result, whatever its request code, is also passed on to
     * personalInfoFragment if that fragment exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DebugLog.e("zkzszd", "zkzszd onActivityResult requestCode:" + requestCode + "resultCode" + resultCode);
        if (requestCode == REQUEST_OVERLAY && resultCode == RESULT_CANCELED) {
            ToastUtil.showToast(R.string.big_gift_window_manager_error);
            onEvent(message);
        }

        if (personalInfoFragment != null) {
            personalInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab indexes: video 0, rank 1, secret 2, message 3, my 4. The rank button opens
        // DynamicFragment. GotoTopEvent is posted after the switch: for video only once
        // homeFragment exists, for secret only once mSecretFragment exists, and always for rank.
        int id = v.getId();
        if (id == R.id.rb_video) {
            setTabSelection(0);
            if (homeFragment != null) {
                EventBus.getDefault().post(new GotoTopEvent());
            }
        } else if (id == R.id.rb_rank) {
            setTabSelection(1);
            EventBus.getDefault().post(new GotoTopEvent());
        } else if (id == R.id.rb_secret) {
            setTabSelection(2);
            if (mSecretFragment != null) {
                EventBus.getDefault().post(new GotoTopEvent());
            }
        } else if (id == R.id.rb_message) {
            setTabSelection(3);
        } else if (id == R.id.rb_my) {
            setTabSelection(4);
        }
    }

    /**
     * Each call builds a new transaction that first hides every existing fragment, so at most one
     * tab's fragment is left visible. The chosen one is added under its class-name tag the first
     * time and shown after that. An index outside 0 to 4 leaves all fragments hidden.
     */
    private void setTabSelection(int index) {
        fragmentManager = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                setBtnBg(0);
                if (homeFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    // The tag is the class name, which is the same key that onCreate uses with
                    // findFragmentByTag after recreation.
                    transaction.add(R.id.content, homeFragment, homeFragment.getClass().getName());
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                setBtnBg(1);
                if (dynamicFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    dynamicFragment = new DynamicFragment();
                    transaction.add(R.id.content, dynamicFragment, dynamicFragment.getClass().getName());
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(dynamicFragment);
                }
                break;
            case 2:
                setBtnBg(2);
                if (mSecretFragment == null) {
                    mSecretFragment = SecretFragment.newInstance("");
                    transaction.add(R.id.content, mSecretFragment, mSecretFragment.getClass().getName());
                } else {
                    transaction.show(mSecretFragment);
                }
                break;
            case 3:
                setBtnBg(3);
                if (messageFragment == null) {
                    // 如果MessageFragment为空，则创建一个并添加到界面上
                    messageFragment = new MessageListFragment();
                    transaction.add(R.id.content, messageFragment, messageFragment.getClass().getName());
                } else {
                    // 如果MessageFragment不为空，则直接将它显示出来
                    transaction.show(messageFragment);
                }
                break;
            case 4:
                setBtnBg(4);
                if (personalInfoFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    personalInfoFragment = new PersonalInfoFragment();
                    transaction.add(R.id.content, personalInfoFragment, personalInfoFragment.getClass().getName());
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(personalInfoFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss does not throw when this runs after onSaveInstanceState, for
        // example when it is reached from onNewIntent; the cost is that the change may be lost if
        // the saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment the activity has created. All of them were added to the same
     * FragmentManager by setTabSelection or restored into it, so each hide applies to a fragment
     * it holds.
     */
    private void hideFragments(FragmentTransaction fragmenttransaction) {
        if (homeFragment != null) {
            fragmenttransaction.hide(homeFragment);
        }
        if (dynamicFragment != null) {
            fragmenttransaction.hide(dynamicFragment);
        }
        if (mSecretFragment != null) {
            fragmenttransaction.hide(mSecretFragment);
        }
        if (messageFragment != null) {
            fragmenttransaction.hide(messageFragment);
        }
        if (personalInfoFragment != null) {
            fragmenttransaction.hide(personalInfoFragment);
        }
    }

    /**
     * For the chosen index, the label turns color_FF6F6F and the icon gets its selected drawable,
     * while the other four get the unselected color and drawable. The chosen icon then loads its
     * animated webp with a loop count of 1, so the animation plays once. Any other index changes
     * nothing.
     */
    private void setBtnBg(int btn) {
        int colorSelected = R.color.color_FF6F6F;
        int colorUnSelected = R.color.color_66333333;
        if (btn == 0) {
            tvFirst.setTextColor(getResources().getColor(colorSelected));
            tvSecond.setTextColor(getResources().getColor(colorUnSelected));
            mSecretTv.setTextColor(getResources().getColor(colorUnSelected));
            tvThrid.setTextColor(getResources().getColor(colorUnSelected));
            tvFour.setTextColor(getResources().getColor(colorUnSelected));

            videoIcon.setImageResource(R.drawable.video_selected);
            rankIcon.setImageResource(R.drawable.rank_not_selected);
            mSecretSimpleDraweeView.setImageResource(R.drawable.ic_appointment_uncheck);
            messageIcon.setImageResource(R.drawable.message_not_selected);
            myIcon.setImageResource(R.drawable.person_info_not_selected);
            FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.video_webp, videoIcon, 1);
        } else if (btn == 1) {
            tvFirst.setTextColor(getResources().getColor(colorUnSelected));
            tvSecond.setTextColor(getResources().getColor(colorSelected));
            mSecretTv.setTextColor(getResources().getColor(colorUnSelected));
            tvThrid.setTextColor(getResources().getColor(colorUnSelected));
            tvFour.setTextColor(getResources().getColor(colorUnSelected));


            videoIcon.setImageResource(R.drawable.video_not_selected);
            rankIcon.setImageResource(R.drawable.rank_selected);
            mSecretSimpleDraweeView.setImageResource(R.drawable.ic_appointment_uncheck);
            messageIcon.setImageResource(R.drawable.message_not_selected);
            myIcon.setImageResource(R.drawable.person_info_not_selected);

            FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.rank_webp, rankIcon, 1);

        } else if (btn == 2) {
            tvFirst.setTextColor(getResources().getColor(colorUnSelected));
            tvSecond.setTextColor(getResources().getColor(colorUnSelected));
            mSecretTv.setTextColor(getResources().getColor(colorSelected));
            tvThrid.setTextColor(getResources().getColor(colorUnSelected));
            tvFour.setTextColor(getResources().getColor(colorUnSelected));

            videoIcon.setImageResource(R.drawable.video_not_selected);
            rankIcon.setImageResource(R.drawable.rank_not_selected);
            mSecretSimpleDraweeView.setImageResource(R.drawable.ic_appointment_checked);
            messageIcon.setImageResource(R.drawable.message_not_selected);
            myIcon.setImageResource(R.drawable.person_info_not_selected);
            FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.webp_appointment, mSecretSimpleDraweeView, 1);
        } else if (btn == 3) {
            tvFirst.setTextColor(getResources().getColor(colorUnSelected));
            tvSecond.setTextColor(getResources().getColor(colorUnSelected));
            mSecretTv.setTextColor(getResources().getColor(colorUnSelected));
            tvThrid.setTextColor(getResources().getColor(colorSelected));
            tvFour.setTextColor(getResources().getColor(colorUnSelected));

            videoIcon.setImageResource(R.drawable.video_not_selected);
            rankIcon.setImageResource(R.drawable.rank_not_selected);
            mSecretSimpleDraweeView.setImageResource(R.drawable.ic_appointment_uncheck);
            messageIcon.setImageResource(R.drawable.message_selected);
            myIcon.setImageResource(R.drawable.person_info_not_selected);
            FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.message_webp, messageIcon, 1);
        } else if (btn == 4) {
            tvFirst.setTextColor(getResources().getColor(colorUnSelected));
            tvSecond.setTextColor(getResources().getColor(colorUnSelected));
            mSecretTv.setTextColor(getResources().getColor(colorUnSelected));
            tvThrid.setTextColor(getResources().getColor(colorUnSelected));
            tvFour.setTextColor(getResources().getColor(colorSelected));

            videoIcon.setImageResource(R.drawable.video_not_selected);
            rankIcon.setImageResource(R.drawable.rank_not_selected);
            mSecretSimpleDraweeView.setImageResource(R.drawable.ic_appointment_uncheck);
            messageIcon.setImageResource(R.drawable.message_not_selected);
            myIcon.setImageResource(R.drawable.person_info_selected);
            FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.my_webp, myIcon, 1);
        }


    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Two back presses within 2000 ms close the app. For example, a press at 10000 ms shows the
     * hint and records 10000, a press at 11500 exits because the gap is 1500, and a press at 12500
     * instead would show the hint again. Auto-repeat from a held key is not counted, and other
     * keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        ToastUtil.showToast(R.string.exit_tips);
                        exitTime = System.currentTimeMillis();
                    } else {
                        BaseActivityManager.getInstance().exitApp(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the reply to a call this user dialled. A null error or code 0 opens OTOActivity with
     * the fifth OTOBean argument set to true, then posts FinishVideoCover. Code 3104 shows the
     * wait-to-join toast. Code 3102 posts GoToRechargeDialogEvent with the origin from
     * getFromWhere, so the screen that started the call can react. Other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(final WhereVideoDialResp whereVideoDialResp) {
        DebugLog.d("TAG", "=================================自己发起视频连接请求");
        final OTOMsgProto.VideoDialResp videoDialResp = whereVideoDialResp.getVideoDialResp();
        OTOMsgProto.PlainMsg plainMsg = whereVideoDialResp.getVideoDialResp().getErr();
        DebugLog.d("TAG", "=================================自己发起视频连接请求:" + plainMsg.getMsg());
        if (plainMsg == null || plainMsg.getCode() == 0) {

            DebugLog.d("TAG", "=============自己發起電話請求====================开启了视频页面======isShow" + ChatApplication.isShow);
            OTOBean otoBean = new OTOBean(videoDialResp.getSrcUser(), videoDialResp.getDestUser(), videoDialResp.getIsPayer(), videoDialResp.getPrice(), true, videoDialResp.getIsVoice(), false, false);
            otoBean.videoUrl = videoDialResp.getVideoCoverUrl();
            OTOActivity.startActivity(this, otoBean);
            EventBus.getDefault().post(new FinishVideoCover());
        } else {
            if (plainMsg.getCode() == 3104) {
                ToastUtil.showToast(R.string.tips_video_call_wait_join);
            } else if (plainMsg.getCode() == 3102) {
                EventBus.getDefault().post(new GoToRechargeDialogEvent(whereVideoDialResp.getFromWhere()));
            }

        }

    }

    /**
     * Opens OTOActivity for a robot invite: the seventh OTOBean argument is true, isforAnchor is
     * false, and the expiry, robot key and cover URL are copied from the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(OTOMsgProto.RobotVideoInviteMsg robotVideoInviteMsg) {
        DebugLog.d("TAG", "=============RobotVideoInviteMsg====================开启了视频页面======isShow" + ChatApplication.isShow);
        OTOBean otoBean = new OTOBean(robotVideoInviteMsg.getSrcUser(), robotVideoInviteMsg.getDestUser(), robotVideoInviteMsg.getIsPayer(), robotVideoInviteMsg.getPrice(), false, robotVideoInviteMsg.getIsVoice(), true, robotVideoInviteMsg.getIsFollowing());
        otoBean.expiry = robotVideoInviteMsg.getExpiry();
        otoBean.robotKey = robotVideoInviteMsg.getKey();
        otoBean.isforAnchor = false;
        otoBean.videoUrl = robotVideoInviteMsg.getVideoCoverUrl();
        OTOActivity.startActivity(this, otoBean);
    }


    /**
     * Same as the robot-invite handler except that isforAnchor is true and no cover URL is set on
     * the OTOBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(OTOMsgProto.RobotVideoDialMsg robotVideoDialMsg) {
        DebugLog.d("TAG", "=============RobotVideoInviteMsg====================开启了视频页面======isShow" + ChatApplication.isShow);
        OTOBean otoBean = new OTOBean(robotVideoDialMsg.getSrcUser(), robotVideoDialMsg.getDestUser(), robotVideoDialMsg.getIsPayer(), robotVideoDialMsg.getPrice(), false, robotVideoDialMsg.getIsVoice(), true, robotVideoDialMsg.getIsFollowing());
        otoBean.isforAnchor = true;
        otoBean.expiry = robotVideoDialMsg.getExpiry();
        otoBean.robotKey = robotVideoDialMsg.getKey();
        OTOActivity.startActivity(this, otoBean);
    }

    /**
     * Unless AppStatus.isRequestVideo is set, the destination user's id is stored in
     * AppStatus.virtualSrcId before the status is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneventVideoMsg(OTOMsgProto.VideoDialMsg videoDialMsg) {
        DebugLog.d(TAG, "============================用户有视屏请求过来");
        int status = videoDialMsg.getStatus();
        if (!AppStatus.isRequestVideo) {
            AppStatus.virtualSrcId = videoDialMsg.getDestUser().getId();
        }
        DebugLog.d(TAG, "============================用户有视屏请求过来：" + AppStatus.virtualSrcId);

        switch (status) {
            case 201://接听
                //接受请求
                DebugLog.d("TAG", "=============接聽電話====================开启了视频页面======isShow" + ChatApplication.isShow);
                // Answered calls open OTOActivity with the fifth argument false; the dialling path
                // in the WhereVideoDialResp handler passes true there.
                OTOBean otoBean = new OTOBean(videoDialMsg.getSrcUser(), videoDialMsg.getDestUser(), videoDialMsg.getIsPayer(), videoDialMsg.getPrice(), false, videoDialMsg.getIsVoice(), false, videoDialMsg.getIsFollowing());
                otoBean.videoUrl = videoDialMsg.getVideoCoverUrl();
                OTOActivity.startActivity(this, otoBean);
                break;
            case 203://超时
                //关闭视频界面
                ToastUtil.showToast(R.string.tips_video_call_time_out);
                EventBus.getDefault().post(new CallCloseEvent());
                break;
            case 204:
                // Posted as sticky so that a subscriber which registers after this moment, such as
                // a screen still opening, still receives the last VideoAccceptEvent.
                EventBus.getDefault().postSticky(new VideoAccceptEvent(videoDialMsg));
                break;
            case 211:
                ToastUtil.showToast(R.string.tips_video_call_is_offline);
                break;
            case 212://忙线
                ToastUtil.showToast(R.string.tips_video_call_is_busy);
                break;
            case 213:
                ToastUtil.showToast(R.string.tips_video_call_not_around);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases every GSYVideoPlayer instance, so video started on another screen does not keep
        // playing once this activity is in front again.
        GSYVideoManager.releaseAllVideos();
        // A chat read on another screen meanwhile is counted off the badge.
        setunReadMessage(ChatDBUtil.getAllUnReadMessageCount());
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Teardown: release the view bindings, drop the pending luck draw, dismiss its dialog, destroy
     * the location client, release the socket through ChatApplication and clear the notifications.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (luckDrawDialog != null) {
            luckDrawDialog.dismiss();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        ChatApplication.getInstance().socketRelese();
        removeNotification();
    }

    /**
     * On Android O and above the upload channel is registered (creating a channel with an existing
     * id does not make a second one) before cancelAll. cancelAll removes every notification this
     * app has posted, including those from the upload service.
     */
    private void removeNotification() {
        NotificationManager manager;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(UploadDynamicService.CHANNEL_ID, getString(
                    R.string.upload_dynamic_des), NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(getString(R.string.upload_dynamic_des));
            mChannel.enableLights(true);
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);
        }else {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        manager.cancelAll();
    }


    /**
     * Starts SocketService and then XmppService. Starting a service that is already running
     * delivers another start command to the existing instance rather than creating a second one,
     * which is why initData and ImEvent code 4 can both call this.
     */
    private void initChat() {
        DebugLog.d(TAG, "重启service");
        Intent serviceIntent = new Intent(this, SocketService.class);
        startService(serviceIntent);
        serviceIntent = new Intent(this, XmppService.class);
        startService(serviceIntent);
    }

    private void onXmppConnect() {

    }


    /**
     * Created on the first setunReadMessage call and from then on bound to the message tab button.
     */
    QBadgeView badgeView;

    /**
     * Asks for the settings through ChatApplication, but only when the application instance
     * exists.
     */
    private void onSocketConnect() {
        if (ChatApplication.getInstance() != null) {
            ChatApplication.getInstance().getSettingReq();
        }
    }

    /**
     * Each call sets a new drag listener on the badge, replacing the previous one. A count of 0
     * hides the badge without animation; any other count binds it to rbMessage at the top-end
     * corner, offset 10 by 0 in dp. The update runs through runOnUiThread, which runs it right
     * away when the caller is already on the UI thread.
     */
    public void setunReadMessage(int msgCount) {
        if (badgeView == null) {
            badgeView = new QBadgeView(this);
        }
        badgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge,
                                           View targetView) {
                // Dragging the badge away posts MessageEvent type 7. The MessageEvent handler here
                // only reacts to type 0, so this does not loop back into setunReadMessage.
                if (dragState == STATE_SUCCEED) {
                    EventBus.getDefault().post(new MessageEvent(7, 0));
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msgCount == 0) {
                    badgeView.hide(false);
                } else {
                    badgeView.bindTarget(rbMessage)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(10, 0, true)
                            .setBadgeNumber(msgCount);
                }

            }
        });

    }

    /**
     * A received message (type 0, posted once it is saved) counts on the badge at once, whether or
     * not the message tab was ever opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 0) {
            setunReadMessage(ChatDBUtil.getAllUnReadMessageCount());
        }
    }

    /**
     * Code 4 restarts both services through initChat. Code 7 starts an asynchronous XMPP login,
     * but only while isXmppRunning is true. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvent imEvent) {
        if (imEvent.getCode() == 4) {
            initChat();
        }
        imEvent.getCode();
        if (imEvent.getCode() == 7) {
            if (ChatApplication.getInstance().isXmppRunning) {
                ChatApplication.getInstance().loginAsync();
            }


        }
    }

    /**
     * A reconnect message shows the retry-login toast and logs the user out through the shared
     * logout manager; the ban and forced hang-up handlers below follow the same path with their
     * own toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.UserReconnectMsg userReconnectMsg) {
        ToastUtil.showToast(R.string.tips_video_call_retry_login);
        LogManagerUtil.getLogOutManager().doLogOut(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(OTOMsgProto.UserBannedMsg userBannedMsg) {
        ToastUtil.showToast(R.string.fengjin);
        LogManagerUtil.getLogOutManager().doLogOut(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(OTOMsgProto.UserForceHungupMsg userForceHungupMsg) {
        ToastUtil.showToast(R.string.logout);
        LogManagerUtil.getLogOutManager().doLogOut(this);
    }

    /**
     * Asks for location permission again on request. A grant runs getLocation, which replaces any
     * existing client. A denial is only logged, with no tips dialog, unlike the request made in
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(OpenLccationEvent openLccationEvent) {

        OnRequestPermission(new onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                getLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermissionName) {
                Log.i(TAG, deniedPermissionName.toString());
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);

    }


}
