/*
 * Shows the waiting screen of a one-to-one call in one of three layouts: robot caller, outgoing
 * request or incoming call. The layout is chosen from the OTOBean that newInstance stores in the
 * arguments. onCreateView binds the views and reads the bean, initView sets visibility and text,
 * and initListener routes the buttons to onClick. onResume starts a looping ringtone in a new
 * SoundPool, which onDestroyView and CallCloseEvent stop. Button handlers finish the host, post
 * OTOVideoEvent codes on EventBus and send call signalling through ChatApplication; the host must
 * be an OTOActivity because the beauty actions cast getActivity() to it.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.event.OTOVideoEvent;
import com.zennolio.usee.module_work.Event.CallCloseEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.OTOActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.entity.OTOBean;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 1VS1视频聊天的Fragment
 *
 * 提示给接受者的界面
 */
@SuppressLint("ValidFragment")
public class OTOWaitAcceptFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = OTOWaitAcceptFragment.class.getSimpleName();

    @BindView(R.id.img_head)
    SimpleDraweeView imgHead; //对方头像

    @BindView(R.id.tv_coins)
    TextView tvCoins;

    @BindView(R.id.tv_level)
    TextView tvLevel; // 等级

    @BindView(R.id.tv_status)
    TextView tvStatus; // 状态，"正在邀请你语音聊天"

    @BindView(R.id.response_accept)
    LinearLayout responseAccept; //接受

    @BindView(R.id.response_hang_up)
    LinearLayout responseHangUp; //挂断

    @BindView(R.id.tv_name)
    TextView tvName; // 名称

    @BindView(R.id.rl_bottom_response)
    RelativeLayout rlBottomResponse;  // 最底下的边布局 内含接受 和 挂断

    @BindView(R.id.rl_bottom_request)
    RelativeLayout rlBottomRequest; // 最底下的边布局 内含发起者的布局：美颜和翻转

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom; //底下的布局，邀请方里面包含挂断，美颜，接听布局

    @BindView(R.id.btn_refuse)
    LinearLayout btnRefuse;  // 邀请方里面的挂断

    @BindView(R.id.btn_beautify)
    LinearLayout btnBeautify;  // 发起方里的 美颜按钮

    @BindView(R.id.btn_reversal)
    LinearLayout btnReversal; //发起方里的 翻转按钮,只在视频中显示

    @BindView(R.id.ll_bottom_response)
    LinearLayout llBottomResponse; //邀请方，有接受和挂断，无美颜和翻转

    @BindView(R.id.ic_beautify)
    ImageView icBeautify; //发起方 美颜按钮

    @BindView(R.id.ic_reversal)
    ImageView icReversal; //发起方 翻转按钮

    /**
     * Key under which newInstance stores the OTOBean and onCreateView reads it back.
     */
    private static final String KEY_OTOBEAN = "KEY_OTOBEAN";

    @BindView(R.id.response_beautity)
    LinearLayout responseBeautity; // 美颜按钮

    /**
     * The bean goes into the arguments as a Serializable so that onCreateView can read it from
     * getArguments() rather than from a constructor.
     */
    public static OTOWaitAcceptFragment newInstance(OTOBean otoBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_OTOBEAN, otoBean);
        OTOWaitAcceptFragment fragment = new OTOWaitAcceptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read in onCreateView; initView and onClick dereference it and its users directly, so the
     * fragment has to be built through newInstance.
     */
    public OTOBean otoBean;
    /**
     * Rebuilt on every onResume; initSoundPool first releases the previous pool through
     * stopSoundPlay.
     */
    private SoundPool sp;
    Unbinder unbinder;
    /**
     * Stream id returned by play in the load callback, later passed to stop.
     */
    private int playId;
    /**
     * Starts true, so the first tap on the reversal icon posts false.
     */
    private boolean isLocalVideoBig = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oto_wait_accept, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be read before initView, because every branch there uses it.
        otoBean = (OTOBean) getArguments().getSerializable(KEY_OTOBEAN);
        //点击空白处收起美颜面板
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OTOActivity) getActivity()).hideBeauty();
            }
        });
        // Runs after bind and after otoBean is set, since it touches both the views and the bean.
        initView();
        initListener();
        return view;
    }

    private void initListener() {
        btnBeautify.setOnClickListener(this); //发起者的美颜按钮
        btnRefuse.setOnClickListener(this); //发起者挂断按钮监听
        btnReversal.setOnClickListener(this); //发起者翻转按钮监听
        responseAccept.setOnClickListener(this); //被邀请者接听按钮点击
        responseBeautity.setOnClickListener(this); //被邀请者美颜监听
        responseHangUp.setOnClickListener(this); //被邀请者挂断按钮监听
        icBeautify.setOnClickListener(this); //发起者美颜监听
        icReversal.setOnClickListener(this); //发起者翻转按钮监听
    }

    //根据通话角色初始化界面
    private void initView() {
        // The robot check comes before isRequest, so a robot call always gets the answer layout
        // with the caller's (srcUser) picture and name, and the level is shown and then hidden
        // again at the end of the branch.
        if (otoBean.isRobot) {//判断是机器人的话  初始化对方的信息
            rlBottomResponse.setVisibility(View.VISIBLE); //被邀请者的底布局需要设置显示
            tvLevel.setVisibility(View.VISIBLE);
            tvStatus.setText(mActivity.getString(R.string.status_invite_call));
            FrescoUtil.loadUrl(otoBean.srcUser.getSmallImage(), imgHead);
            tvName.setText(otoBean.srcUser.getNickName());
            tvLevel.setVisibility(View.GONE);//屏蔽等级显示
        } else if (otoBean.isRequest) { //请求者（发起方）看到的界面
            icReversal.setVisibility(View.VISIBLE); //发起者的镜头翻转按钮可见
            rlBottomRequest.setVisibility(View.VISIBLE); //发起者的底布局需要设置显示,主要指的是挂断按钮
            FrescoUtil.loadUrl(otoBean.destUser.getSmallImage(), imgHead);
            tvName.setText(otoBean.destUser.getNickName());
            tvCoins.setVisibility(View.VISIBLE);
        } else { //被请求者看到的界面
            rlBottomResponse.setVisibility(View.VISIBLE); //被邀请者的底布局需要设置显示
            tvLevel.setVisibility(View.VISIBLE);
            tvStatus.setText(mActivity.getString(R.string.status_invite_call));
            FrescoUtil.loadUrl(otoBean.srcUser.getSmallImage(), imgHead);
            tvName.setText(otoBean.srcUser.getNickName());
            tvCoins.setVisibility(View.VISIBLE);
            //主播不显示等级
            if (otoBean.srcUser.getAnchor() == 1) {
                tvLevel.setVisibility(View.GONE);
            } else {
                tvLevel.setText("LV." + otoBean.srcUser.getLevel());
            }
        }
        //付费方显示扣费，非付费方显示收益
        if (otoBean.isPayer) {
            tvCoins.setText("-" + otoBean.price + " " + mActivity.getString(R.string.coins_min));
        } else {
            tvCoins.setText("+" + otoBean.price + " " + mActivity.getString(R.string.coins_min));
        }
        //语音通话不显示美颜和翻转按钮
        if (otoBean.isVoice) {
            //美颜
            icBeautify.setVisibility(View.GONE);
            //镜头翻转按钮不显示
            icReversal.setVisibility(View.GONE);
        } else { // 视频聊天
            imgHead.setVisibility(View.VISIBLE); //对方头像显示
            icBeautify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ringtone restarts on each resume, and initSoundPool stops any earlier pool first.
        initSoundPool();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止电话的铃声
        stopSoundPlay();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) { //1对1申请者和被申请者布局后面的都有处理按钮
        // One handler serves the buttons of both roles, dispatched by view id.
        switch (view.getId()) {
            case R.id.ic_beautify: //发起方美颜
                //OTOActivity底层的美颜弹窗出来
                ((OTOActivity) getActivity()).toggleBeauty();
                break;
            case R.id.ic_reversal: //切换大小画面
                setisLocalVideoBig();
                break;
            // Finishes the host, posts OTOVideoEvent code 7 and sends a hang-up to the robot's
            // srcUser or otherwise to destUser.
            case R.id.btn_refuse: //发起方挂断电话发送信令给服务器挂断电话
                //取消申请电话请求
                getActivity().finish();
                EventBus.getDefault().post(new OTOVideoEvent(7, false));

                if (otoBean.isRobot) {  //机器人来电时挂断对方（srcUser）
                    ChatApplication.
                            getInstance().
                            sendVideoHangup(otoBean.srcUser.getId()); //取消请求建立连接
                } else {
                    ChatApplication.
                            getInstance().
                            sendVideoHangup(otoBean.destUser.getId());//取消请求建立连接
                }
                break;
            // Rejecting posts code 7 before finishing. A robot call is answered with
            // sendRobotVideoInvite and its robotKey, and a real caller gets
            // sendVideoHangupOrAccept with type 2.
            case R.id.response_hang_up: //接收方挂断电话发送信令给服务器挂断电话
                //拒绝连接
                EventBus.getDefault().post(new OTOVideoEvent(7, false));
                getActivity().finish();
                if (otoBean.isRobot) { //如果是机器人，发送拒绝连接的请求
                    ChatApplication.getInstance().sendRobotVideoInvite(otoBean.srcUser.getId(), otoBean.robotKey);
                } else {//如果不是机器人的话，也是拒绝发送这个信令
                    ChatApplication.getInstance().sendVideoHangupOrAccept(2, otoBean.srcUser.getId());
                }
                break;

            //点击接听按钮，发送信令到服务器  type为1
            case R.id.response_accept:
                // Accepting checks the VIP requirement first and the balance second; either one
                // returns early, leaving the screen and the ringtone as they are. With userCash
                // 10, price 20 and isPayer true, the recharge dialog opens; when isPayer is false,
                // the balance is ignored.
                long price = otoBean.price;
                //是否需要判断VIP
                if (GotoWebViewUtil.isCallNeedVip()) {
                    GotoWebViewUtil.goToVipDialog(mActivity, R.string.chose_chat_no_vip);
                    return;
                }
                //需判断自己是否是付费用户，并且自己钻的不够，展示充值弹窗
                if (AppStatus.ownUserInfo.userCash < price && otoBean.isPayer) {
                    showGoToRechargeDialog();
                    return;
                }

                //发送信令给 对方，告知服务器，我接受电话了
                if (otoBean.isRobot) { //接受是机器人
                    // On a robot call the bottom bar switches to the requester's layout and a
                    // waiting toast appears, then the robot is signalled with type 4, isVoice and
                    // robotKey. A real caller gets sendVideoHangupOrAccept with type 1.
                    rlBottomRequest.setVisibility(View.VISIBLE);
                    rlBottomResponse.setVisibility(View.GONE);
                    DebugLog.d("TAG", "======================机器人打电话过来了！");
                    ToastUtil.showToast(R.string.tips_video_call_wait_join);
                    //发送信令给机器人
                    ChatApplication.getInstance().sendVideoRequestForRobot(otoBean.srcUser.getId(), 4, otoBean.isVoice, otoBean.robotKey);
                } else {//接受的不是机器人
                    ChatApplication.getInstance().sendVideoHangupOrAccept(1, otoBean.srcUser.getId());
                }
                break;
        }
    }

    private GoToChargeDialog goToChargeDialog;

    /**
     * Creates a new dialog on each call and keeps it in the field so the click listener can
     * dismiss it after starting RechargeActivity.
     */
    private void showGoToRechargeDialog() {
        goToChargeDialog = new GoToChargeDialog(getContext());
        goToChargeDialog.setContext(mActivity.getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(mActivity);
                goToChargeDialog.dismiss();
            }
        });
    }

    //切换本地与远端画面的大小
    private void setisLocalVideoBig() {
        // Flips the flag and posts OTOVideoEvent code 1 with the new value for the host to act on.
        isLocalVideoBig = !isLocalVideoBig;
        EventBus.getDefault().post(new OTOVideoEvent(1, isLocalVideoBig));
    }



    void initSoundPool() {
        // Releases any earlier pool so a second resume does not leave two ringtones running.
        stopSoundPlay();
        // Up to 5 simultaneous streams on the music stream.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        sp.load(mActivity, R.raw.call_ring, 1); //加载本地资源
        // Playback can only start once loading has finished, so play is called from this callback;
        // a loop count of -1 repeats the sound until it is stopped.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.i(TAG, "开始铃声__" + sampleId + "____" + status);
                playId = sp.play(1, 1, 1, 1, -1, 1);//不断循环音乐
            }
        });
    }

    /**
     * 停止播放铃声
     */
    void stopSoundPlay() {
        // Stops the current stream and then releases the pool; exceptions from either call are
        // logged and swallowed.
        try {
            if (sp != null) {
                sp.stop(playId);
                sp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "stopSoundPlay: =========停止播放电话铃声");
        }
    }

    //挂断电话的回调
    @Subscribe
    public void onEvent(CallCloseEvent event) {
        // Same local teardown as the hang-up buttons (ringtone stop, finish, code 7) but sends no
        // signalling, since the call has already been closed.
        stopSoundPlay();
        getActivity().finish();
        EventBus.getDefault().post(new OTOVideoEvent(7, false));
    }

}
