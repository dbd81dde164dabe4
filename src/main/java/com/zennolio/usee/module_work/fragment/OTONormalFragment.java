/*
 * Shows the in-call controls for a one-to-one voice or video call described by an OTOBean passed
 * in the fragment arguments. onCreateView binds the views, reads the bean, registers with EventBus
 * and only then fills the views and click listeners, so the bean is set before initView runs. Most
 * taps flip a local flag and post an OTOVideoEvent or a string on EventBus for another component
 * to act on, while hangup and follow requests go through ChatApplication. EventBus subscribers
 * update the follow button, auto-accept robot dials, toast incoming follows and stop the call
 * timer, and onDestroyView stops the timer, unbinds views and unregisters.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.event.OTOVideoEvent;
import com.zennolio.usee.module_work.Event.FinishOTOEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.entity.OTOBean;
import com.zennolio.usee.module_work.view.GiftPanelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通的播放控件
 */
@SuppressLint("ValidFragment")
public class OTONormalFragment extends BaseFragment implements View.OnClickListener {


    private GiftPanelView giftPanelView;

    @BindView(R2.id.normal_tv_name)
    TextView normalTvName;
    @BindView(R2.id.coin_info)
    TextView coinInfo;
    @BindView(R2.id.btn_beautify)
    LinearLayout btnBeautify;
    @BindView(R2.id.btn_refuse)
    LinearLayout btnRefuse;
    @BindView(R2.id.btn_reversal)
    LinearLayout btnReversal;

    @BindView(R2.id.btn_megaphone)
    LinearLayout btnMegaphone;
    @BindView(R2.id.btn_send_gift)
    LinearLayout btnSendGift;


    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.rl_hand_free_or_not)
    RelativeLayout rlHandFreeOrNot;
    @BindView(R2.id.rl_quiet_or_not)
    RelativeLayout rlQuietOrNot;
    @BindView(R2.id.iv_hand_free_or_not)
    ImageView ivHandFreeOrNot;
    @BindView(R2.id.iv_megaphone)
    ImageView iv_megaphone;
    @BindView(R2.id.iv_quiet_or_not)
    ImageView ivQuietOrNot;
    @BindView(R2.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R2.id.tv_time)
    Chronometer tvTime;
    @BindView(R2.id.tv_wait_connect)
    TextView tvWaitConnect;
    @BindView(R2.id.ic_beautify)
    ImageView icBeautify;
    @BindView(R2.id.ic_reversal)
    ImageView icReversal;

    /**
     * Returned by ButterKnife.bind in onCreateView; its unbind in onDestroyView sets every bound
     * view field back to null.
     */
    Unbinder unbinder;

    /**
     * Local toggle states flipped in onClick and sent with each posted OTOVideoEvent; ishandfree
     * and isBeauty start true, so the first tap on those buttons sends false.
     */
    private boolean isLocalVideoBig = false;
    private boolean LocalAudioMute = false;
    private boolean ishandfree = true;
    private boolean isBeauty = true;
    /**
     * Read from the arguments in onCreateView and replaced by startVideoCall; initView, onClick
     * and the subscribers all dereference it without a null check.
     */
    OTOBean otoBean;

    private static final String KEY_OTOBEAN="KEY_OTOBEAN";


    /**
     * Stores the bean as a Serializable argument so a recreated fragment gets the same data;
     * create the fragment through this method, since onCreateView reads the argument without a
     * null check.
     */
    public static OTONormalFragment newInstance(OTOBean otoBean) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_OTOBEAN,otoBean);
        OTONormalFragment fragment = new OTONormalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oto_normal, container, false);
        unbinder = ButterKnife.bind(this, view);
        otoBean=(OTOBean)getArguments().getSerializable(KEY_OTOBEAN);
        // Registered here and unregistered in onDestroyView, so the subscribers below only run
        // while the bound view fields are set.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        return view;
    }


    /**
     * Picks the other party by direction: as caller (isRequest) it is destUser, otherwise srcUser.
     * The price gets a minus sign for the payer and a plus for the receiver, so a payer with price
     * 30 sees "-30 " followed by the coins_min string.
     */
    private void initView() {
        if (otoBean.isRequest) {
            normalTvName.setText(otoBean.destUser.getNickName());
        } else {
            normalTvName.setText(otoBean.srcUser.getNickName());
        }
        setFollowing();
        if(otoBean.isPayer){
            coinInfo.setText("-" + otoBean.price + " " + mActivity.getString(R.string.coins_min));

        }else{
            coinInfo.setText("+" + otoBean.price + " " + mActivity.getString(R.string.coins_min));
        }

        // Voice calls hide the video-only icons and show the speaker and gift buttons; video calls
        // show the icons and hide those two buttons.
        if(otoBean.isVoice){
            ivQuietOrNot.setVisibility(View.GONE);
            ivHandFreeOrNot.setVisibility(View.GONE);
            icBeautify.setVisibility(View.GONE);
            icReversal.setVisibility(View.GONE);
            btnMegaphone.setVisibility(View.VISIBLE);
            btnSendGift.setVisibility(View.VISIBLE);
        }else{
            ivQuietOrNot.setVisibility(View.VISIBLE);
            ivHandFreeOrNot.setVisibility(View.VISIBLE);
            icBeautify.setVisibility(View.VISIBLE);
            icReversal.setVisibility(View.VISIBLE);
            btnMegaphone.setVisibility(View.GONE);
            btnSendGift.setVisibility(View.GONE);
        }

        // In this branch the timer stays hidden and the waiting text is shown; startVideoCall
        // later starts the timer and shows the hangup button again.
        if (otoBean.isforAnchor) {//发给主播的机器人邀请，不展示挂断按钮，并且主动发送同意请求
            btnRefuse.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvWaitConnect.setVisibility(View.VISIBLE);
            DebugLog.e("发给主播的机器人邀请，不展示挂断按钮，并且主动发送同意请求，对方ID:" + otoBean.srcUser.getId());
        }else{
            startTimer();
        }
    }

    /**
     * Mirrors otoBean.isFollowing on the follow button; called at setup and again each time a
     * follow or unfollow response flips the flag.
     */
    private void setFollowing() {
        if (otoBean.isFollowing) {
            tvAddFollow.setBackgroundResource(R.drawable.shape_following);
            tvAddFollow.setText(mActivity.getString(R.string.following));
        } else {
            tvAddFollow.setBackgroundResource(R.drawable.shape_add_follow);
            tvAddFollow.setText(mActivity.getString(R.string.addfollow));
        }
    }

    private void initListener() {
        ivHandFreeOrNot.setOnClickListener(this);
        ivQuietOrNot.setOnClickListener(this);
        icBeautify.setOnClickListener(this);
        icReversal.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        tvAddFollow.setOnClickListener(this);
        btnMegaphone.setOnClickListener(this);
        btnSendGift.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_quiet_or_not) {//是否静音
            LocalAudioMute = !LocalAudioMute;
            if (LocalAudioMute) {
                ivQuietOrNot.setBackgroundResource(R.drawable.iv_quiet);
            } else {
                ivQuietOrNot.setBackgroundResource(R.drawable.iv_not_quiet);
            }
            //发送静音事件给服务
            EventBus.getDefault().post(new OTOVideoEvent(2,LocalAudioMute));
        } else if (id == R.id.iv_hand_free_or_not) {
            // This speaker icon and the megaphone button below flip the same ishandfree flag and
            // post the same type-5 event, but each redraws only its own icon.
            ishandfree = !ishandfree;
            if (ishandfree) {
                ivHandFreeOrNot.setBackgroundResource(R.drawable.hand_free);
            } else {
                ivHandFreeOrNot.setBackgroundResource(R.drawable.hand_free_not);
            }
            EventBus.getDefault().post(new OTOVideoEvent(5,ishandfree));
        } else if (id == R.id.btn_megaphone) {
            ishandfree = !ishandfree;
            if (ishandfree) {
                iv_megaphone.setBackgroundResource(R.drawable.hand_free);
            } else {
                iv_megaphone.setBackgroundResource(R.drawable.hand_free_not);
            }
            EventBus.getDefault().post(new OTOVideoEvent(5,ishandfree));
        } else if (id == R.id.btn_send_gift) {
            // Posts a plain String, so subscribers match it by type and compare its value.
            EventBus.getDefault().post("SEND_GIFT_EVENT");
        } else if (id == R.id.ic_beautify) {
            isBeauty = !isBeauty;
            EventBus.getDefault().post(new OTOVideoEvent(8,isBeauty));
        } else if (id == R.id.btn_refuse) {
            // Hangs up toward the other party, destUser when this side called and srcUser
            // otherwise, then posts FinishOTOEvent.
            if (otoBean.isRequest) {
                ChatApplication.getInstance().sendVideoHangup(otoBean.destUser.getId());
                EventBus.getDefault().post(new FinishOTOEvent());
            } else {
                ChatApplication.getInstance().sendVideoHangup(otoBean.srcUser.getId());
                EventBus.getDefault().post(new FinishOTOEvent());
            }
        } else if (id == R.id.ic_reversal) {
            isLocalVideoBig = !isLocalVideoBig;
            EventBus.getDefault().post(new OTOVideoEvent(1,isLocalVideoBig));
        } else if (id == R.id.tv_add_follow) {
            // A request is sent only when not yet following; when already following the button is
            // made non-clickable, so later taps no longer reach onClick. The isFollowing flag
            // itself changes only in the response handlers.
            if (otoBean.isRequest) {
                if (otoBean.isFollowing) {
                    tvAddFollow.setClickable(false);
                } else {
                    tvAddFollow.setClickable(true);
                    ChatApplication.getInstance().sendFollowUserReq(otoBean.destUser.getId());
                }
            } else {
                if (otoBean.isFollowing) {
                    tvAddFollow.setClickable(false);
                } else {
                    tvAddFollow.setClickable(true);
                    ChatApplication.getInstance().sendFollowUserReq(otoBean.srcUser.getId());
                }
            }
        }
    }

    /**
     * 关注  取消后 tcp返回响应
     * @param followUserResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.FollowUserResp followUserResp) {
        // On the first branch the isFollowing flag is flipped and the button redrawn; otherwise
        // the error message from the response is logged.
        if (TextUtils.isEmpty(followUserResp.toString())) {
            otoBean.isFollowing = !otoBean.isFollowing;
            setFollowing();
        } else {
            Log.e("mz", followUserResp.getErr().getMsg());
        }
    }


    /**
     * 机器人发起视频请求，机器人接受直接选择双方
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.VideoDialMsg videoDialMsg) {
        // Accepts only when the dial has status 201 and its robot key equals otoBean.robotKey,
        // which must be non-null here; the accept is sent with srcUser as the peer.
        if (videoDialMsg.getStatus() == 201) {
            if (otoBean.robotKey.equals(videoDialMsg.getRobotKey())) {
                ChatApplication.getInstance().sendVideoHangupOrAccept(1, otoBean.srcUser.getId());
            }
        }
    }


    /**
     * 取消关注  取消后 tcp返回响应
     * @param followUserResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.UnFollowUserResp followUserResp) {
        // A missing or zero error code is success; a done unfollow is answered with code 0.
        if (followUserResp.getErr().getCode() == 0) {
            otoBean.isFollowing = !otoBean.isFollowing;
            setFollowing();
        } else {
            Log.e("mz", followUserResp.getErr().getMsg());
        }
    }

    /**
     * 对端关注你  tcp 返回通知
     * @param followMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.UserFollowMsg followMsg) {
        followMsg.getIsFollowing();
        OTOMsgProto.User user = followMsg.getSrcUser();
        // Toasts the follower's nickname followed by the concern_you string.
        ToastUtil.showToast(user.getNickName()+" " +mActivity.getString(R.string.concern_you));
    }



    /**
     * 开始计时器
     */
    private void startTimer() {
        // The waiting text is hidden even when tvTime is null. Setting the base to the current
        // elapsedRealtime makes the chronometer count from 00:00, so every call to this method
        // restarts the count.
        tvWaitConnect.setVisibility(View.GONE);
        // tvTime is null once unbind has run, so this guard keeps a late call from throwing.
        if (tvTime != null) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setBase(SystemClock.elapsedRealtime());
            tvTime.start();
        }
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        if (tvTime != null) {
            tvTime.stop();
        }
    }


    /**
     * The timer is stopped before unbind because unbind sets tvTime to null; unregistering keeps
     * later events from reaching the cleared view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    //监听挂断
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOVideoEvent otoVideoEvent) {
        // Only type 7 stops the timer; every other type is ignored here, including the
        // OTOVideoEvents this fragment posts itself, which also arrive at this subscriber.
        if(otoVideoEvent.getMsgType()== 7){
            stopTimer();
        }
    }

    /**
     * 开始视频呼叫
     */
    public void startVideoCall(OTOBean otoBean) {
        // initView already starts the timer unless isforAnchor is set, and the call below sets the
        // base to now again. Showing btnRefuse undoes the hiding that initView applies to robot
        // invites for an anchor.
        this.otoBean=otoBean;
        initView();

        //开始计时
        startTimer();
        btnRefuse.setVisibility(View.VISIBLE);
    }
}
