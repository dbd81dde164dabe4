/*
 * Runs the screen of a one-to-one voice or video call and reacts to call-signalling messages
 * delivered over EventBus. Before the call is accepted, a caller sees a waiting child fragment in
 * frame_bottom. Once the call is accepted, that content is replaced by a shared normal-call
 * fragment, the activity joins the channel, and an anchor's call is sent to a recording service,
 * with the resulting address uploaded afterwards. The public otoBean is read from the arguments in
 * onCreateView and is then rewritten by the accept handlers; the child fragments are created from
 * that same bean. Hang-up, refusal, cancel and timeout messages set the status text, may show an
 * appraisal dialog, and finish the host activity. A gift panel is inflated from a ViewStub on
 * first use, and gift replies update the shown coin balance.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.TimeUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.google.gson.Gson;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.event.OTOVideoEvent;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.FinishOTOEvent;
import com.zennolio.usee.module_work.Event.VideoAccceptEvent;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.RecordVideoBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.OTOActivity;
import com.zennolio.usee.module_work.activity.chat.AppraiseDialog;
import com.zennolio.usee.module_work.activity.chat.AppraiseDialogforAnchor;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.callBack.OnExecDelayCallBack;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.entity.OTOBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.TaskUtil;
import com.zennolio.usee.module_work.view.GiftChannelLayout;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the call UI inside OTOActivity and handles clicks on the gift button. The
 * GiftChannelLayout.OnCurrentListener callbacks have empty bodies here.
 */
@SuppressLint("ValidFragment")
public class OTOFactoryFragment extends BaseFragment implements View.OnClickListener ,GiftChannelLayout.OnCurrentListener {
    /**
     * Created only when a viewer receives a status 221 hang-up. If this is non-null, the delayed
     * finish in the FinishOTOEvent handler is skipped.
     */
    private AppraiseDialog dialog;
    /**
     * The anchor counterpart of dialog. It is also created only on a status 221 hang-up and blocks
     * the delayed finish in the same way.
     */
    private AppraiseDialogforAnchor appraiseDialogforAnchor;
    /**
     * Set to true at the start of a 221 hang-up, before either dialog exists, so a FinishOTOEvent
     * timer that fires in that window still does nothing.
     */
    private boolean needShowDialog;
    /**
     * Cast from mActivity in onViewCreated and null until then. Most handlers dereference it.
     */
    private OTOActivity otoActivity;

    /**
     * Posting this exact String on EventBus toggles the gift panel through onEvent(String).
     */
    public static final String SEND_GIFT_EVENT = "SEND_GIFT_EVENT";


    Unbinder unbinder;
    @BindView(R.id.tvClose)
    TextView tvClose;
    private static final String KEY_OTOBEAN = "KEY_OTOBEAN";

    private GiftManager giftManager; //礼物管理类
    private GiftPanelView giftPanelView; //礼物面板弹窗

    /**
     * Mutable call state shared with the child fragments. The isRequest flag decides which of
     * srcUser or destUser is treated as the other party.
     */
    public OTOBean otoBean;

    private OTOWaitAcceptFragment waitFragment;
    /**
     * Built once on first need and reused, so repeated calls to showNormalFragment replace
     * frame_bottom with the same instance.
     */
    private OTONormalFragment normalFragment;
    /**
     * The root view is kept so initGiftPaneView can find the ViewStub long after onViewCreated.
     */
    private View view;
    private GiftControlLayout giftControlLayout;
    private ImageView giftSend;
    private GoToChargeDialog goToChargeDialog;

    public static OTOFactoryFragment newInstance(OTOBean otoBean) {

        Bundle args = new Bundle();
        // The bean goes into the arguments Bundle so it survives fragment recreation. This
        // requires OTOBean to be Serializable.
        args.putSerializable(KEY_OTOBEAN,otoBean);
        OTOFactoryFragment fragment = new OTOFactoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onViewCreated. Until this runs, handlers keep
        // firing even after onDestroyView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oto_factory,container,false);
        unbinder = ButterKnife.bind(this,view);
        // Assumes the fragment was built by newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        otoBean = (OTOBean) getArguments().getSerializable(KEY_OTOBEAN);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an OTOActivity; any other host makes this cast throw
        // ClassCastException.
        otoActivity = (OTOActivity) mActivity;
        giftManager = GiftManager.getGiftManager(otoActivity);  //初始化
        this.view = view;
        giftSend = (ImageView) view.findViewById(R.id.gift_send);
        giftSend.setOnClickListener(this);
        giftControlLayout = (GiftControlLayout) view.findViewById(R.id.rl_gift_container);
        giftControlLayout.setAnim(true);
        giftControlLayout.setOnCurrentListener(this);
        // An anchor-side screen skips waiting and shows the call fragment at once. It passes a
        // null channel, so no recording starts from here.
        if(otoBean.isforAnchor){
            showNormalFragment(null);
        }else {
            addWaitFragment();
        }
        // Registered once otoBean, the activity and the gift button are set, because a sticky
        // VideoAccceptEvent can be delivered during registration and its handler uses them all.
        EventBus.getDefault().register(this);
    }

    private void addWaitFragment(){
        waitFragment = OTOWaitAcceptFragment.newInstance(otoBean);
        addFragment(waitFragment,R.id.frame_bottom);
    }



    /**
     * Switches frame_bottom to the call fragment, hides the gift button for voice calls, and calls
     * destoryVideo on the activity. Recording starts only when the own user is an anchor and
     * channelName is non-empty; for example, the null passed from onViewCreated skips recording.
     */
    private void showNormalFragment(String channelName) {
        Log.d("SocketService", "showNormalFragment: ");
        if(otoBean.isVoice) {
            giftSend.setVisibility(View.GONE);
        }else{
            giftSend.setVisibility(View.VISIBLE);
        }
        if(normalFragment == null){
            normalFragment = OTONormalFragment.newInstance(otoBean);
        }
        replaceFragment(normalFragment,R.id.frame_bottom);

        if(otoActivity != null){
            otoActivity.destoryVideo();
        }
        if(AppStatus.ownUserInfo.isAnchor() && !TextUtils.isEmpty(channelName)){
            // 调用服务端生产的地址，录制视频 ，上传视频录制地址
            String uid;
            // The recorded uid is the other party: the destination user if we dialled, the source
            // user if we were called.
            if (otoBean.isRequest){
                uid = otoBean.destUser.getId() + "";
            }else{
                uid = otoBean.srcUser.getId() + "";
            }
            DebugLog.d("=====","录制视频："+uid+"======="+channelName);
            recordVideoUrl(uid,channelName);
        }
    }


   /**
    * Sends a GET with appId, uid and channel. Only a response code of 200 continues to the upload
    * step, passing the own user id as anchorId and getResult() as the URL. Any other code, and any
    * failure, ends the chain silently.
    */
   private void recordVideoUrl(final String uid, String channelName){
        String appId = "YOUR_RECORD_APP_ID";
        RequestParam requestParam = new RequestParam(HttpAPI.recordVideo());
        requestParam.put("appId",appId);
        requestParam.put("uid",uid);
        requestParam.put("channel",channelName);
        HttpSender.enqueueGet(requestParam, new JsonCallback<RecordVideoBean>() {
            @Override
            public void onSuccess(RecordVideoBean respone) {
                if(respone.getCode() == 200){
                    uploadRecordVideoUrl(""+AppStatus.ownUserInfo.getUserId(),uid,respone.getResult());
                }
            }
        });
   }

   /**
    * Posts the recording address for the given anchor and uid. A success only writes a debug log.
    */
   private void uploadRecordVideoUrl( String anchorId,final String uid,final String recordVidelUrl){
       RequestParam requestParam = new RequestParam(HttpAPI.uploadRecordUrl());
       requestParam.put("anchorId",anchorId);
       requestParam.put("uid",uid);
       requestParam.put("url",recordVidelUrl);
       HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
           @Override
           public void onSuccess(BaseStringResult respone) {
               DebugLog.d("=====","录制视频："+uid+"=======上傳成功====="+recordVidelUrl);
           }
       });
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_send:
               sendGift();
                break;
            default:
                break;
        }
    }

    private void sendGift() {
        // pointId is set before the toggle check, so it is updated even when the press only closes
        // the panel.
        AppStatus.pointId = PointIdStatus.COINSENDGIFT;
        // The button works as a toggle: a press while the panel is showing hides it and returns
        // without refreshing the balance.
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.hide();
            return;
        }
        if (giftPanelView == null) {
            initGiftPaneView();
        }
        // The coin balance is refreshed on every open, not only after the first inflation.
        giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
        giftPanelView.show();
    }

    private void initGiftPaneView(){
        // A ViewStub can be inflated once, after which it leaves the hierarchy. That is why
        // sendGift calls this only while giftPanelView is null.
        ViewStub vsGiftPanel = (ViewStub) view.findViewById(R.id.vs_gift_panel);
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        // The gift recipient is the other party, chosen by isRequest in the same way as in
        // showNormalFragment.
        if(otoBean.isRequest){
            anchorInfo.uid = otoBean.destUser.getId();
            anchorInfo.nickname = otoBean.destUser.getNickName();
        }else{
            anchorInfo.uid = otoBean.srcUser.getId();
            anchorInfo.nickname = otoBean.srcUser.getNickName();
        }
        // The recipient record carries the sender's own cash, because the panel reads the balance
        // from here.
        anchorInfo.userCash = AppStatus.ownUserInfo.getUserCash();
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
               RechargeActivity.startActivity(otoActivity);
            }

            @Override
            public void sendGift(Gift gift, SimpleUserInfo toUser) {
                // The total cost is unit price times count. For example, a price of 10 and a count
                // of 3 costs 30; against a balance of 25, the recharge dialog opens and nothing is
                // sent.
                int price = gift.getPrice()*gift.getCount();
                if(price > AppStatus.ownUserInfo.userCash){
                    showGoToRechargeDialog();
                    return;
                }

                // For gifts whose type equals AppStatus.giftType, a message with the flag set to
                // true is sent only while getQuantity() is above zero. A quantity of 0 sends
                // nothing.
                if (AppStatus.giftType == gift.getType()){
                    if(gift.getQuantity()>0){
                        ChatApplication.getInstance().sendGiftMessage(toUser.uid, gift.getId(), gift.getCount(),true);
                    }
                }

                // Gifts of any other type are sent with the flag set to false, whatever their
                // quantity.
                if (AppStatus.giftType != gift.getType()){
                    ChatApplication.getInstance().sendGiftMessage(toUser.uid, gift.getId(), gift.getCount(),false);
                }
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {

            }
        });
        this.giftPanelView = giftPanelView;
    }

    /**
     * These four listener callbacks, and addSb below, do nothing in this fragment.
     */
    @Override
    public void showUserDetail(Gift gift) {

    }

    @Override
    public void onFollowGiftListener(Gift gift) {

    }

    @Override
    public void onInterceptGiftListener(Gift gift) {

    }

    @Override
    public void addSb(GiftChannelLayout showGiftEffects) {
        //没处理
    }

    /**
     * Only ACTION_DOWN reaches handFullScreen. Moves and releases are ignored.
     */
    public void onTouchEvent(MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
           handFullScreen();
        }
    }

    /**
     * An open gift panel takes priority: the tap only closes it. Otherwise the tap toggles the
     * call fragment's visibility, except that a visible call fragment is never hidden on a voice
     * call.
     */
    public void handFullScreen() {
        if(giftPanelView != null && giftPanelView.isShowing()){
            giftPanelView.hide();
            return;
        }
        if(normalFragment != null && normalFragment.isHidden()){
            showFragment(normalFragment);
        }else {
            if(otoBean.isVoice){
                return;
            }
            if(normalFragment != null) {
                hideFragment(normalFragment);
            }
        }
    }

    /**
     * 对方接受视频通话
     * @param videoDialHandleResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OTOMsgProto.VideoDialHandleResp videoDialHandleResp) {//你发送发送视频通话请求结果
        DebugLog.d("TAG","VideoDialHandleResp==========================");
        // An empty channel name means the dial was not accepted. The server error is shown as a
        // toast if present, and the activity is finished after the short delay.
        if (TextUtils.isEmpty(videoDialHandleResp.getChannelName())){
            if (videoDialHandleResp.getErr()!=null){
                ToastUtil.showToast(videoDialHandleResp.getErr().getMsg());
            }
            endCallAndFinish();
        }else{
            // The activity is marked online first, so later VideoDialMsg status messages are
            // ignored by their handler.
            isOnline();
            otoBean.isFollowing = videoDialHandleResp.getIsFollowing();
            otoBean.srcUser = videoDialHandleResp.getSrcUser();
            otoBean.destUser = videoDialHandleResp.getDestUser();
            otoBean.isRobot = false;
            // Here we were the callee, so isRequest is false and srcUser is treated as the other
            // party in later lookups. startCall is given the caller's name and image.
            otoBean.isRequest = false;
            otoBean.isVoice = videoDialHandleResp.getIsVoice();
            otoBean.price = videoDialHandleResp.getPrice();
            otoBean.isPayer = videoDialHandleResp.getIsPayer();
            otoActivity.joinChannel(videoDialHandleResp.getChannelName());
            ChatApplication.getInstance().startCall(otoBean.srcUser.getNickName(),otoBean.srcUser.getSmallImage());
            // An anchor-side screen already shows the call fragment from onViewCreated, so it only
            // starts the video. Otherwise the fragment is switched in with the channel name so
            // recording can begin.
            if(otoBean.isforAnchor){
                if(normalFragment != null) {
                    normalFragment.startVideoCall(otoBean);
                }
            }else {
                showNormalFragment(videoDialHandleResp.getChannelName());
            }
        }
    }

    private void isOnline() {
        if (otoActivity != null){
            otoActivity.onLine = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.VideoDialMsg videoDialMsg) {//对方发送视频通话邀请，你收到chanelname
        DebugLog.d("TAG","VideoDialMsg=========================="+otoActivity.onLine);
        // Once a call is online, cancel, refuse and hang-up statuses from VideoDialMsg are
        // dropped. Statuses other than the three listed fall through the switch and are also
        // ignored.
        if (otoActivity!= null && otoActivity.onLine){
            return;
        }
        int status = videoDialMsg.getStatus();
        switch (status) {
            case 202://取消呼叫的时候，对方收到的消息状态，status==202
                tvClose.setText(otoActivity.getResources().getString(R.string.talk_from_cancel));
                endCallAndFinish();
                break;
            case 205://对方拒绝，你收到的消息状态,status==205
                hasRefused();
                endCallAndFinish();
                break;
            case 206://对方挂掉，对方收到的消息状态,status==206
                talkFinish();
                endCallAndFinish();
                break;
        }
    }

    /**
     * 对方接受到你的邀请,调用显示视频页面的代码,进行视频通话
     * @param videoAccceptEvent
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(VideoAccceptEvent videoAccceptEvent) {
        // Because the event is sticky, it can arrive during register() in onViewCreated if it was
        // posted before this fragment existed. That is why registration comes last there.
        isOnline();
        otoActivity.joinChannel(videoAccceptEvent.getVideoDialMsg().getChannelName());
        // We are the caller, so destUser is the other party. It is used for startCall here and for
        // the recording uid in showNormalFragment.
        otoBean.isRequest = true;
        otoBean.isFollowing = videoAccceptEvent.getVideoDialMsg().getIsFollowing();
        otoBean.srcUser = videoAccceptEvent.getVideoDialMsg().getSrcUser();
        otoBean.destUser = videoAccceptEvent.getVideoDialMsg().getDestUser();
        otoBean.isVoice = videoAccceptEvent.getVideoDialMsg().getIsVoice();
        otoBean.isRobot = false;
        otoBean.isPayer = videoAccceptEvent.getVideoDialMsg().getIsPayer();
        otoBean.price = videoAccceptEvent.getVideoDialMsg().getPrice();
        ChatApplication.getInstance().startCall(otoBean.destUser.getNickName(),otoBean.destUser.getSmallImage());
        showNormalFragment(videoAccceptEvent.getVideoDialMsg().getChannelName());
        // Removing the sticky copy stops it from being delivered again to a later registration,
        // such as a new instance of this fragment.
        EventBus.getDefault().removeStickyEvent(videoAccceptEvent);
    }

    /**
     * 结束当前通话
     */
    private void endCallAndFinish() {
        // The finish is deferred by 100 ms through TaskUtil. If scheduling throws, the activity is
        // finished at once instead.
        try {
            if (otoActivity != null){
                TaskUtil.getIns().execDelay(100, new OnExecDelayCallBack() {
                    @Override
                    public void execDelay() {
                        otoActivity.finish();
                    }
                });

            }
        } catch (Exception e) {
            if (otoActivity!=null){
                otoActivity.finish();
            }
        }
    }

    /**
     * 对方挂断
     */
    private void talkFinish() {
        tvClose.setText(otoActivity.getResources().getString(R.string.talk_finish));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OTOMsgProto.VideoHangupMsg videoHangupMsg) {
        // The call duration is turned into display text by TimeUtil.secToTime.
        int status = videoHangupMsg.getStatus();
        String during = TimeUtil.secToTime(videoHangupMsg.getDuration());
        String nickName = "";
        String head = "";
        // The other party's name and avatar come from destUser when we were the caller, and from
        // srcUser otherwise.
        if(videoHangupMsg.getIsCaller()){
            nickName = videoHangupMsg.getDestUser().getNickName();
            head = videoHangupMsg.getDestUser().getSmallImage();
        }else{
            nickName = videoHangupMsg.getSrcUser().getNickName();
            head = videoHangupMsg.getSrcUser().getSmallImage();
        }
        long videoRevenue = 0;
        long giftRevenue = 0;
        // The payer sees negative amounts for what they spent, while the payee sees their revenue.
        // For example, a getConsume() of 120 becomes a videoRevenue of -120.
        if(videoHangupMsg.getIsPayer()){
            videoRevenue = -videoHangupMsg.getConsume();
            giftRevenue = -videoHangupMsg.getGiftConsume();
        }else{
            videoRevenue = videoHangupMsg.getRevenue();
            giftRevenue = videoHangupMsg.getGiftRevenue();
        }

        //221:视频通话成功结束
        if (status == 221) {//成功结束
            EventBus.getDefault().post(new OTOVideoEvent(7,false));
            //显示通话结束弹框
            needShowDialog = true;
            // Viewers get AppraiseDialog, which includes the other party's details and rating
            // tags. Anchors get a dialog with only duration and amounts. In both cases the
            // activity stays open until OK is pressed.
            if (!AppStatus.ownUserInfo.isAnchor()) {
                dialog = new AppraiseDialog(mActivity);
                dialog.initData(nickName,head,during, videoRevenue, giftRevenue, otoBean.isVoice, new AppraiseDialog.OnComplateListener() {
                    @Override
                    public void onOkClick(List checkedTag, boolean isLike) {//checkedTag----好评标签
                        // On OK, a hang-up is sent to the other party, the comment is submitted
                        // with that party's id as anchorId, and then the activity finishes after
                        // the short delay.
                        long anchorId = 0;
                        if (otoBean.isRequest) {
                            ChatApplication.getInstance().sendVideoHangup(videoHangupMsg.getDestUser().getId());
                            anchorId = videoHangupMsg.getDestUser().getId();
                        } else {
                            ChatApplication.getInstance().sendVideoHangup(videoHangupMsg.getSrcUser().getId());
                            anchorId = videoHangupMsg.getSrcUser().getId();
                        }
                        submitComment(anchorId,videoHangupMsg.getChatRecordId(),checkedTag);
                        endCallAndFinish();
                    }
                });
                if(!dialog.isShowing()) {
                    dialog.show();
                }

            } else {
                appraiseDialogforAnchor = new AppraiseDialogforAnchor(mActivity);
                appraiseDialogforAnchor.initData(during, videoRevenue, giftRevenue,otoBean.isVoice, new AppraiseDialogforAnchor.OnComplateListener() {
                    @Override
                    public void onOkClick() {
                        // An anchor's OK sends the hang-up to the other party and finishes,
                        // without submitting a comment.
                        if (otoBean.isRequest) {
                            ChatApplication.getInstance().sendVideoHangup(videoHangupMsg.getDestUser().getId());
                        } else {
                            ChatApplication.getInstance().sendVideoHangup(videoHangupMsg.getSrcUser().getId());
                        }
                        endCallAndFinish();
                    }
                });
                if(!appraiseDialogforAnchor.isShowing()) {
                    appraiseDialogforAnchor.show();
                }

            }
        } else if(status == 202){//取消退出
            talkFinish();
            otoActivity.finish();
        } else if (status == 206){
            talkFinish();
            endCallAndFinish();
        }else{//不显示弹框
            talkFinish();
            endCallAndFinish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.VideoDialHandleMsg videoDialHandleMsg) {
        // Only status 203 is handled: it shows the no-response text and ends the call. Other
        // statuses are ignored.
        if (videoDialHandleMsg.getStatus() == 203){
            tvClose.setText(otoActivity.getResources().getString(R.string.talk_no_response));
            endCallAndFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishOTOEvent finishOTOEvent){
        // Waits 3000 ms and then finishes, unless by then a hang-up dialog exists or is about to
        // be shown. The check runs when the timer fires, so a 221 hang-up that arrives within the
        // 3 seconds cancels this finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if( dialog != null || appraiseDialogforAnchor != null || needShowDialog) {
                    return;
                }
                otoActivity.finish();

            }
        },3000);

    }

    /**
     * The selected tags are sent as one JSON string produced by Gson. Both success and failure are
     * only logged.
     */
    private void submitComment(long anchorId, long chatRecordId, List tags) {
        RequestParam param = new RequestParam(HttpAPI.submitUserComment());
        param.put("anchorId",anchorId);
        param.put("chatRecordId",chatRecordId);
        param.put("tags",new Gson().toJson(tags));
        HttpSender.enqueuePost(param, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                Log.d("====bug", "onSuccess: ==================");

            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Log.d("====bug", "error: =================="+error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.RobotVideoInviteHandleResp robotVideoInviteHandleResp) {
        //发送机器人视频，对方拒绝
        OTOMsgProto.PlainMsg err = robotVideoInviteHandleResp.getErr();
        // A robot-invite response whose error text is empty counts as a refusal and finishes at
        // once. Otherwise the error message is shown in tvClose and the finish is delayed.
        if (TextUtils.isEmpty(err.toString())){
            hasRefused();
            otoActivity.finish();
        }else{
            tvClose.setText(err.getMsg());
            endCallAndFinish();
        }
    }

    private void hasRefused() {
        tvClose.setText(otoActivity.getResources().getString(R.string.has_refused));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
        // A non-zero error code shows the server message. The returned coin balance updates the
        // panel and the own user's cash only when the panel has been inflated.
        if (sendGiftResp.getErr().getCode() != 0){
            ToastUtil.showToast(sendGiftResp.getErr().getMsg());
        }
        if (giftPanelView != null) {
            giftPanelView.updateCash(sendGiftResp.getCoin());
            AppStatus.ownUserInfo.setUserCash(sendGiftResp.getCoin());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.CoinLackMsg coinLackMsg) {
        // A server notice of insufficient coins opens the same recharge prompt used when a gift
        // costs more than the balance.
        showGoToRechargeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // The two string checks are independent, and any other string posted on EventBus is
        // ignored here.
        if(SEND_GIFT_EVENT.equals(msg)){
            sendGift();
        }
        if("EVENT_HANDFULLSCREEN".equals(msg)){
            handFullScreen();
        }
    }

    private void showGoToRechargeDialog() {
        // One dialog instance is reused. Its text and click listener are set again on every call.
        if (goToChargeDialog == null) {
            goToChargeDialog = new GoToChargeDialog(otoActivity);
        }
        goToChargeDialog.setContext(otoActivity.getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                // Opens the recharge screen from the current host activity and closes the prompt.
                RechargeActivity.startActivity(getActivity());
                goToChargeDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. EventBus registration is
        // released later, in onDestroy.
        unbinder.unbind();
    }
}
