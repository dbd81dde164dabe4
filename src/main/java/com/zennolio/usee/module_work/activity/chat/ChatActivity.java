/*
 * Runs a one-to-one chat screen for the contact passed in the launch intent. Stored messages are
 * read one page at a time on a worker thread and handed to the main thread through handler, which
 * appends them to list and refreshes the adapter. Outgoing text, audio and resent messages come
 * back through the ModuleProxy callbacks used by the InputPanel: addMessage stores and shows a
 * message, and sendMessage stamps it and passes it to ChatApplication. EventBus handlers keep the
 * rows, gift animations, connection tip and recharge prompts current, and shared AppStatus fields
 * such as realDestId, pointId and the cached coin balance are read, written and cleared here.
 * Calls, gifts, voice messages and viewing the contact's WeChat are each gated by VIP, balance or
 * network checks that open dialogs or send HTTP requests first.
 */
package com.zennolio.usee.module_work.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.ChatStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.ApplyAudioPermession;
import com.zennolio.usee.module_work.Event.GetVideoFromLocalEvent;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.Event.ImEvent;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.Event.SendGiftEvent;
import com.zennolio.usee.module_work.Event.UpdateMaxReadMessageEvent;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.UserbasicEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.ChatMessageAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.Container;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.chat.ModuleProxy;
import com.zennolio.usee.module_work.chat.actions.BaseAction;
import com.zennolio.usee.module_work.chat.actions.GiftAction;
import com.zennolio.usee.module_work.chat.actions.ImageAction;
import com.zennolio.usee.module_work.chat.actions.VideoAction;
import com.zennolio.usee.module_work.chat.actions.VideoCallAction;
import com.zennolio.usee.module_work.chat.actions.VoiceCallAction;
import com.zennolio.usee.module_work.chat.input.InputPanel;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.dialog.CallTypeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.dialog.ShowWechatDialog;
import com.zennolio.usee.module_work.entity.CheckWechatEntity;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.entity.WatchWechatEntity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil2;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ModuleProxy so the Container built with this activity can route input panel actions
 * back into sendMessage, addMessage, uploadMessageFail and the panel collapse hooks.
 */
public class ChatActivity extends BranchBaseActivity implements ModuleProxy {

    /**
     * Built once in onCreate from getActionList, which reads chaType, so chaType must be set
     * before it is created; onNewIntent only reloads it with a new Container.
     */
    private InputPanel inputPanel;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.loading)
    SimpleDraweeView loading;
    @BindView(R2.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R2.id.tip_view)
    TextView tipView;
    @BindView(R2.id.rl_root_view)
    RelativeLayout rootView;
    @BindView(R2.id.gift_control_layout)
    GiftControlLayout giftControlLayout;
    /**
     * Raw list handed to the adapter; handler appends each loaded page at its end, and
     * getMaxMessageId reads its first element as the newest message.
     */
    private List list = new ArrayList();
    ChatMessageAdapter adapter;
    private ContactBean contactBean;
    String lastMessageId = "";
    /**
     * Required extra: onCreate and the later methods dereference contactBean without a null check,
     * so every launch must carry a ContactBean under this key.
     */
    public final static String KEY_CONTACT_BEAN = "KEY_CONTACT_BEAN";
    /**
     * First page index given to ChatDBUtil.getPagerMessage; each pull-to-refresh adds one, so the
     * second page loaded is page 1.
     */
    private static final int PAGE_START = 0;
    private static final int aheadCount = 10;
    private static final String TAG = "ChatActivity";
    private GiftPanelView giftPanelView;
    private GiftManager giftManager;
    /**
     * Recomputed after every page load and sent as the read marker in refreshView; it stays 0
     * while the list is empty.
     */
    private long maxMessageId = 0;
    @BindView(R2.id.img_right)
    ImageView imgRight;
    @BindView(R2.id.iv_sendGift)
    ImageView ivSendGift;
    @BindView(R2.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    /**
     * goToChargeDialog is recreated on each recharge prompt, while goToChargeDialog1 is created on
     * first use and reused by every WeChat cost prompt.
     */
    private GoToChargeDialog goToChargeDialog, goToChargeDialog1;
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog, goToChargeOrSendGiftsDialog1;
    /**
     * Created on first use with the WeChat number passed at that time and shown again as is on
     * later calls.
     */
    private ShowWechatDialog showWechatDialog;
    /**
     * Read from the intent in onCreate; it is 0 when the activity was started without the extra,
     * and it decides whether the call button and video call action appear.
     */
    private int chaType;
    /**
     * Copied into AppStatus.realDestId, which syncRefreshData may overwrite and sendMessage stamps
     * on every outgoing message.
     */
    private long realDestId;
    /**
     * Shared by every WeChat and coin request below; each call overwrites it before enqueueing.
     */
    private RequestParam requestParam;
    private String message;
    @BindView(R2.id.iv_wechat)
    ImageView ivWechat;

    /**
     * Adds no chaType or realDestId extras, so onCreate reads 0 for both.
     */
    public static void startThisActivity(Context ctx, ContactBean contactBean) {
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra(KEY_CONTACT_BEAN, contactBean);
        ctx.startActivity(intent);
    }

    /**
     * Passes the chat type and destination id that onCreate publishes to AppStatus and uses to
     * pick the call button and actions.
     */
    public static void startThisActivityWithChaType(Context ctx, ContactBean contactBean, int chaType, long realDestId) {
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra(KEY_CONTACT_BEAN, contactBean);
        intent.putExtra("chaType", chaType);
        intent.putExtra("realDestId", realDestId);
        ctx.startActivity(intent);
    }

    /**
     * Read and reset by the delayed runnable in moveLast; pull-to-refresh clears it so a scroll
     * posted while an older page is loading does not jump to the newest message.
     */
    private boolean isToBottom = true;
    /**
     * True only until the first page after onCreate or onNewIntent is shown, so only that load
     * scrolls to the newest message.
     */
    private boolean isfirst = true;
    private int pageNo = PAGE_START;
    /**
     * Created during construction on the main thread, so this Handler runs on the main looper;
     * syncRefreshData's worker thread posts pages here so list and the adapter are only touched on
     * the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A null or empty page adds nothing but still goes through refreshView, which ends the
            // refresh spinner, so pulling past the oldest page just stops spinning.
            List tempList = (List) msg.obj;
            if (tempList != null && tempList.size() > 0) {
                list.addAll(tempList);
            }
            // Since pages are appended at the end, the first page decides this value and later
            // pages leave it unchanged.
            maxMessageId = getMaxMessageId();
            refreshView();
        }
    };

    private boolean isOffline = false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNo = PAGE_START;
        isfirst = true;
        setContentView(R.layout.activity_chat);
        giftManager = GiftManager.getGiftManager(ChatActivity.this);
        ButterKnife.bind(this);
        // ADJUST_RESIZE shrinks the window while the keyboard is up so the input panel stays above
        // it, and ALWAYS_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        contactBean = (ContactBean) getIntent().getSerializableExtra(KEY_CONTACT_BEAN);

        // getInt and getLong fall back to 0 when the extra is absent, as with startThisActivity.
        chaType = getIntent().getExtras().getInt("chaType");
        realDestId = getIntent().getExtras().getLong("realDestId");
        // Published so sendMessage can stamp it on messages; onDestroy sets it back to 0.
        AppStatus.realDestId = realDestId;
        // Marks the contact as belonging to the signed-in user, the same owner value written by
        // getApiUserbasic and saveContactInfo.
        contactBean.setFriendId(String.valueOf(AppStatus.ownUserInfo.getUserId()));
        // The Container ties the input panel to this contact's user id and to this activity as its
        // ModuleProxy.
        final Container container = (new Container(this, contactBean.getUserId(), 0, this));
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, this.rootView, getActionList());
        } else {
            inputPanel.reload(container);
        }
        initNotice();
        // The gift button is only switched on for users who are not anchors; otherwise it keeps
        // the visibility set in the layout.
        if (!AppStatus.ownUserInfo.isAnchor()) {
            ivSendGift.setVisibility(View.VISIBLE);
        }

        // The call button is hidden for voice chats and shown for every other chat type.
        if (chaType == ChatStatus.voiceChat) {
            imgRight.setVisibility(View.GONE);
        } else {
            imgRight.setVisibility(View.VISIBLE);
        }
        // initData must run before syncRefreshData, because the page result reaches refreshView,
        // which uses the adapter and refresh layout set up there.
        initData();
        syncRefreshData();

    }

    //相当于显示公告
    private void initNotice() {
        // Shows the configured notice text when the config map has it, then starts its marquee
        // after one second by selecting the TextView, which marquee scrolling needs.
        LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.CIVILIZATIONNOTICE);
        if (dataBean != null) {
            tvNotice.setText(dataBean.getData());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    tvNotice.setSelected(true);
                }
            }, 1000);
        }


        // The notice bar is hidden after six seconds whether or not a notice was set; both delayed
        // runnables skip their work once the activity is finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                llNotice.setVisibility(View.GONE);
            }
        }, 6000);

    }

    /**
     * 获取用户信息
     */
    private void getApiUserbasic() {
        // Integer.valueOf throws before any request if the contact's user id is not numeric;
        // called from onStart, so the profile is fetched each time the screen comes to the
        // foreground.
        RequestParam requestParam = new RequestParam(HttpAPI.getApiUserbasic(Integer.valueOf(contactBean.getUserId())));
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserbasicEntity>() {
            @Override
            public void onSuccess(UserbasicEntity respone) {
                // On code 200 with data, the stored contact row takes the server's nickname, small
                // image, anchor and voice flags and its unread count is reset to 0; the title and
                // adapter header data follow.
                if (respone.getCode() == 200 && respone.getData() != null) {
                    ContactBean contactById = ChatDBUtil.getorNewContactById(contactBean.getUserId());
                    contactById.setUnReadMessageCount(0);
                    contactById.setNickName(respone.getData().getNickName());
                    contactById.setHeadImg(respone.getData().getSmallImage());
                    contactById.setIsAnchor(respone.getData().isAnchor());
                    contactById.setIsOpenVoice(respone.getData().isVoiceChatOpen());
                    contactById.setFriendId(AppStatus.ownUserInfo.getUserId() + "");
                    //保存
                    ChatApplication.getDaoSession().getContactBeanDao().save(contactById);
                    setTitle(respone.getData().getNickName(), false);
                    if (adapter != null) {
                        adapter.setChatUserImg(respone.getData().getSmallImage());
                        adapter.setToUserName(respone.getData().getNickName());
                    }
                } else {
                    // Any other response falls back to saving the fields the intent's contact
                    // already carried.
                    saveContactInfo();
                }

            }

            @Override
            public void onFailure(String error) {
                Log.e("DBUtil", "获取用户基本信息失败：" + error);
                // A failed request also falls back to the intent's contact data before the base
                // callback handles the error.
                saveContactInfo();
                super.onFailure(error);
            }
        });
    }

    private void initData() {
        // The reverse-layout flag is true, so position 0 is laid out at the bottom: the newest
        // message (index 0) sits at the bottom and older pages appended at the end appear above
        // it.
        recyclerview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        adapter = new ChatMessageAdapter(this, list);
        adapter.setOnSendMessageListener(new ChatMessageAdapter.onSendMessageListener() {
            @Override
            public void onItemClick(MessageBean messageBean) {
            }

            @Override
            public void onCallHolderClick(boolean isVoice) {
                // Tapping a call row starts a call only when calls need no VIP; otherwise the VIP
                // dialog opens with the call-specific text.
                if (!GotoWebViewUtil.isCallNeedVip()) {
                    ChatApplication.getInstance().sendVideoRequest(Long.parseLong(contactBean.getUserId()), 3, isVoice);
                } else {
                    goToVipDialog(ChatActivity.this, R.string.chose_chat_no_vip);
                }
            }

            @Override
            public void onSendMessage(MessageBean messageBean) {
                reSendMessage(messageBean);
            }

            @Override
            public void onHeadClick(boolean isOwn) {
                // Own avatar opens the signed-in user's profile; the other avatar parses the
                // contact's user id as an int.
                if (isOwn) {//跳转到用户资料
                    UserPersonalInfoActivity.startActivity(ChatActivity.this, AppStatus.ownUserInfo.getUserId());
                } else {
                    UserPersonalInfoActivity.startActivity(ChatActivity.this, Integer.parseInt(contactBean.getUserId()));
                }
            }

            @Override
            public void onItemLongClick(MessageBean messageBean) {
            }
        });
        adapter.bindToRecyclerView(recyclerview);
        setTitle(contactBean.getNickName(), false);
        // Stored as text, so a numeric last message id of 0 becomes "0".
        lastMessageId = contactBean.getLastMessageId() + "";

        adapter.setChatUserImg(contactBean.getHeadImg());
        adapter.setToUserName(contactBean.getNickName());
        ((LinearLayoutManager) recyclerview.getLayoutManager()).setStackFromEnd(true);

        // Any scroll that leaves the idle state collapses the input panel and hides the gift
        // panel.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    shouldCollapseInputPanel();
                    hideAll();
                }
            }
        });
        // Pull-to-refresh loads the next older page; isToBottom is cleared so the new rows do not
        // scroll the list back to the newest message.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
                isToBottom = false;
                pageNo++;

                syncRefreshData();
            }
        });

        // A touch-down while the gift panel is open only closes the panel; returning true consumes
        // that down event so the touch goes no further.
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (giftPanelView != null) {
                        if (giftPanelView.isShowing()) {
                            giftPanelView.hide();

                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The adapter is notified only here, on the main thread, after the handler has appended a page.
     * A read receipt goes out with maxMessageId, which is 0 if nothing is loaded.
     */
    private void refreshView() {
        refreshLayout.finishRefresh();

        // A read receipt is sent after every page load, including older pages, always carrying the
        // newest id in list.
        ChatApplication.getInstance().updateReadMessageReq(Long.parseLong(contactBean.getUserId()), maxMessageId);

        adapter.notifyDataSetChanged();
        // Only the first load scrolls to the newest message; later loads keep the current position
        // and just re-arm isToBottom for future moveLast calls.
        if (isfirst) {
            moveLast();
        } else {
            isToBottom = true;
        }
        isfirst = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: =========================chatactivity");
        getApiUserbasic();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the input panel pause its own work when the screen leaves the foreground.
        if (inputPanel != null) {
            inputPanel.onPause();
        }
    }

    /**
     * Reads page pageNo from the local database on a new thread so the query stays off the UI
     * thread.
     */
    private void syncRefreshData() {//同步显示数据

        new Thread() {
            @Override
            public void run() {
                List tempList = ChatDBUtil.getPagerMessage(contactBean.getUserId(), pageNo);

                // When the page's first message has a non-zero realDestId, it replaces the value
                // published from the intent, so stored conversation data wins over the launch
                // extras.
                if (tempList != null && tempList.size() > 0) {

                    MessageBean messageBean = (MessageBean) tempList.get(0);
                    if (messageBean.getRealDestId() != 0) {
                        AppStatus.realDestId = messageBean.getRealDestId();
                    }
                }
                Log.d(TAG, "run: =====================" + tempList.size());
                // The what value 0 is ignored by handler, which only reads the list in obj.
                handler.obtainMessage(0, tempList).sendToTarget();
            }
        }.start();


    }

    /**
     * Reads the message id of the first element in list, which is the newest. It returns 0 when the list is empty or
     * when the id does not parse as a long.
     */
    private long getMaxMessageId() {
        long maxMessageId = 0;
        try {
            if (list.size() > 0) {
                maxMessageId = Long.parseLong(((MessageBean) list.get(0)).getMessageId());
            }
        } catch (Exception e) {

        }

        return maxMessageId;
    }

    private void getMessage() {
        if (this.isFinishing()) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Writes the intent's contact fields into the stored contact row, fetched or created by
     * ChatDBUtil.getorNewContactById, and resets its unread count to 0.
     */
    private void saveContactInfo() {


        DebugLog.d("============chatactiity==saveContactInfo=======saveMessage:保存的联系人id：" + contactBean.getUserId());
        ContactBean contact = ChatDBUtil.getorNewContactById(contactBean.getUserId());
        contact.setUnReadMessageCount(0);
        contact.setIsOpenVoice(contactBean.getIsOpenVoice());
        contact.setIsAnchor(contactBean.getIsAnchor());
        contact.setUserId(contactBean.getUserId());
        contact.setNickName(contactBean.getNickName());
        contact.setHeadImg(contactBean.getHeadImg());
        contact.setFriendId(AppStatus.ownUserInfo.getUserId() + "");
        //保存
        ChatApplication.getDaoSession().getContactBeanDao().save(contact);

    }

    /**
     * The call button first checks whether calls need VIP; only when they do not does the network
     * check run.
     */
    @OnClick(R2.id.img_right)
    public void onclickRight() {
        if (!GotoWebViewUtil.isCallNeedVip()) {
            netWorkUnavilable();
        } else {
            goToVipDialog(ChatActivity.this, R.string.chose_chat_no_vip);
        }

    }

    /**
     * No mobile and no WiFi shows an info dialog; mobile without WiFi asks for confirmation first;
     * WiFi starts the call directly. For example, isMobile true and isWifi false leads to
     * showNotWifiConfirm.
     */
    private void netWorkUnavilable() {
        NetWorkUtil.NetWorkDetail netWorkState = NetWorkUtil.getIns().getNetWorkDetail(this);
        Log.i(TAG, "网络类型__" + netWorkState);

        String notiStr = getString(R.string.video_network_unavailable);
        boolean connect = netWorkState.isMobile();
        boolean wifi = netWorkState.isWifi();
        if (!connect && !wifi) {
            new SimpleConfirmDialog.Builder(this).setTileVisible(View.GONE).setContent(notiStr).show();
        } else if (!wifi) {
            showNotWifiConfirm();
        } else {
            startCall();
        }
    }

    /**
     * The call starts only if the confirm button is pressed; cancelling does nothing further.
     */
    private void showNotWifiConfirm() {
        new ConfirmCancelDialog.Builder(this).setTileVisible(View.GONE)
                .setContent(getString(R.string.network_notwifi_noti))
                .setOnBtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCall();
                    }
                }).show();
    }

    /**
     * When the contact has voice chat open, a dialog lets the user choose; the third argument is
     * !isVideo, the same voice flag used by onCallHolderClick, so choosing video passes false.
     * Without voice chat, a video request (false) is sent directly.
     */
    private void startCall() {
        if (contactBean.getIsOpenVoice()) {
            CallTypeDialog dialog = new CallTypeDialog(this);
            dialog.setCallTypeListener(new CallTypeDialog.CallTypeListener() {
                @Override
                public void onClickType(boolean isVideo) {
                    ChatApplication.getInstance().sendVideoRequest(Long.parseLong(contactBean.getUserId()), 3, !isVideo);
                }
            });
            dialog.show();
        } else {
            ChatApplication.getInstance().sendVideoRequest(Long.parseLong(contactBean.getUserId()), 3, false);
        }
    }

    /**
     * Sets pointId to the coin gift point before the panel opens, then refreshes the displayed
     * balance from the cached user cash each time it is shown.
     */
    private void ShowSendGiftsView() {
        AppStatus.pointId = PointIdStatus.COINSENDGIFT;

        if (giftPanelView == null) {
            initGiftPaneView();
        }

        giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
        giftPanelView.show();

    }

    // /图聊界面也有送礼物
    private void initGiftPaneView() {
        // A ViewStub can be inflated only once, so the inflated panel is cached in the field and
        // this runs only while it is still null.
        ViewStub vsGiftPanel = (ViewStub) rootView.findViewById(R.id.vs_gift_panel);
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = contactBean.getNickName();
        // The balance is copied at inflate time; ShowSendGiftsView and the gift response handler
        // update it later.
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(ChatActivity.this);
            }

            @Override
            public void sendGift(Gift g, SimpleUserInfo toUser) {
                sendGiftMessage(g);
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {

            }
        });

        this.giftPanelView = giftPanelView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGiftEvent sendGiftEvent) {
        ShowSendGiftsView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
        if (sendGiftResp.getErr().getCode() == 0) {
            if (giftPanelView != null) {
                giftPanelView.updateCash(AppStatus.ownUserInfo.userCash);
            }
            if (sendGiftResp.getSrcUser().getId() != AppStatus.ownUserInfo.getUserId() ||
                    sendGiftResp.getDestUser().getId() != Long.parseLong(contactBean.getUserId())) {
                return;
            }
            Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
            // Only gifts whose type is 1 are given sender, receiver and count and played in the
            // gift control layout; other types are sent but not animated here.
            if (gift.getType() == 1) {
                gift.setFormUser(sendGiftResp.getSrcUser());
                gift.setToUser(sendGiftResp.getDestUser());
                gift.setCount(sendGiftResp.getQuantity());
                giftControlLayout.addGift(gift);
            }
        } else {
            ToastUtil.showToast(sendGiftResp.getErr().getMsg());
        }
    }

    /**
     * Content types 3, 2 and 1 are uploaded again as video, audio and image when they have no
     * remote URL yet, since the upload step never completed; with a URL, or for any other type,
     * the message is sent again directly. For example, an image message with an empty URL goes to
     * uploadImage.
     */
    private void reSendMessage(MessageBean messageBean) {
        if (messageBean.getContentType() == 3) {
            if (TextUtils.isEmpty(messageBean.getUrl())) {
                QiNiuUploadUtil2.getInstance().uploadVideo(messageBean);
            } else {
                toReSendMessage(messageBean);
            }
        } else if (messageBean.getContentType() == 2) {
            if (TextUtils.isEmpty(messageBean.getUrl())) {
                QiNiuUploadUtil2.getInstance().uploadAudio(messageBean);
            } else {
                toReSendMessage(messageBean);
            }
        } else if (messageBean.getContentType() == 1) {
            if (TextUtils.isEmpty(messageBean.getUrl())) {
                QiNiuUploadUtil2.getInstance().uploadImage(messageBean);
            } else {
                toReSendMessage(messageBean);
            }
        } else {
            toReSendMessage(messageBean);
        }
    }

    /**
     * The send status is set to 0 and saved, and the row redrawn, before the send, so the row
     * leaves the failed state right away.
     */
    private void toReSendMessage(MessageBean messageBean) {
        messageBean.setSendStatus(0);
        ChatApplication.getDaoSession().getMessageBeanDao().update(messageBean);
        adapter.notifyItemChanged(list.indexOf(messageBean));
        sendMessage(messageBean);
    }

    //普通message也有发送礼物
    private void sendGiftMessage(Gift gift) {

        // Total cost is unit price times count, checked against the cached balance; a price of 10
        // with count 3 gives 30, so a balance of 20 opens the recharge dialog.
        int price = gift.getPrice() * gift.getCount();
        if (price > AppStatus.ownUserInfo.userCash) {
            showGoToRechargeDialog();
        } else {
            // The two conditions are complementary, so exactly one send happens: the last argument
            // is true when the gift's type equals AppStatus.giftType and false otherwise.
            if (AppStatus.giftType == gift.getType()) {
                ChatApplication.getInstance().sendGiftMessage(Long.parseLong(contactBean.getUserId()), gift.getId(), gift.getCount(), true);
            }

            if (AppStatus.giftType != gift.getType()) {
                ChatApplication.getInstance().sendGiftMessage(Long.parseLong(contactBean.getUserId()), gift.getId(), gift.getCount(), false);
            }
        }
    }


    /**
     * Waits 200 ms so the new rows are laid out before scrolling to position 0, the newest
     * message; when isToBottom is false the scroll is skipped once and the flag is re-armed.
     */
    private void moveLast() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isToBottom) {
                    recyclerview.scrollToPosition(0);
                }
                isToBottom = true;
            }
        }, 200);
    }

    @Override
    protected boolean needSetDecordView() {
        return false;
    }

    /**
     * Type 0 is a new message, type 1 asks for a full redraw, and type 5 replaces an existing
     * message; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        switch (event.getType()) {
            case 0:
                MessageBean messageBean = event.getMessageBean();
                // && binds tighter than ||, so the message is shown only if it goes from the
                // contact to the signed-in user or from the signed-in user to the contact;
                // messages of other conversations are dropped here.
                if (messageBean.getToId().equals(AppStatus.ownUserInfo.getUserId() + "") && contactBean.getUserId().equals(messageBean.getFormId()) || messageBean.getFormId().equals(AppStatus.ownUserInfo.getUserId() + "") && contactBean.getUserId().equals(messageBean.getToId())) {
                    adapter.addData(0, messageBean);
                    moveLast();
                    //更新
                    ContactBean contact = ChatDBUtil.getorNewContactById(contactBean.getUserId());
                    contact.setUnReadMessageCount(0);
                    ChatApplication.getDaoSession().getContactBeanDao().save(contact);
                }
                break;
            case 1:
                adapter.notifyDataSetChanged();
                moveLast();
                break;

            case 5:
                MessageBean messageBean1 = event.getMessageBean();
                // The updated message is matched with indexOf, so it must compare equal to the
                // listed one; if no match is found (-1) nothing changes.
                int index = list.indexOf(messageBean1);
                if (index >= 0) {
                    list.set(index, messageBean1);
                    adapter.notifyItemChanged(index);
                }


                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the gift panel is open, back only hides it; the superclass is skipped for that
        // press, so the default back handling does not run and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && giftPanelView != null && giftPanelView.isShowing()) {

            giftPanelView.hide();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Used on scroll and by the title back button to close the gift panel and collapse the input
     * panel.
     */
    private void hideAll() {

        //                            hide gift pannel
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.hide();

        }
        //                            hide input pannel
        if (inputPanel != null) {
            inputPanel.collapse(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The contact is replaced, the list is cleared and the first page is loaded again.
        super.onNewIntent(intent);
        contactBean = (ContactBean) intent.getSerializableExtra(KEY_CONTACT_BEAN);
        list.clear();
        pageNo = PAGE_START;
        isfirst = true;
        if (inputPanel != null) {
            // The input panel is pointed at the new contact through a new Container before
            // initData builds a new adapter over the cleared list and the first page loads.
            inputPanel.reload(new Container(this, contactBean.getUserId(), 0, this));
        }
        initData();
        syncRefreshData();

    }

    @Override
    protected void onDestroy() {
        // Stops audio playback, unregisters from EventBus and resets the shared AppStatus ids to 0
        // so a later screen does not keep this conversation's values.
        super.onDestroy();

        if (inputPanel != null) {
            inputPanel.onDestroy();
        }

        AudioHelper.getInstance().stopPlayer();
        EventBus.getDefault().unregister(this);
        AppStatus.virtualSrcId = 0;
        AppStatus.realDestId = 0;
    }

    /**
     * Handles the base library's title bar views: back closes the panels before finishing, and the
     * right title button goes to clickRight.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixderen.module.lib.R.id.rl_back) {
            hideAll();
            finish();
        } else if (id == com.ixderen.module.lib.R.id.title_right_btn) {
            clickRight();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvent imEvent) {
        // Codes 2, 4 and 6 show the tip view and codes 3 and 7 hide it; any other code leaves it
        // as it is.
        if (imEvent.getCode() == 2 || imEvent.getCode() == 4) {
            tipView.setVisibility(View.VISIBLE);
        } else if (imEvent.getCode() == 3) {
            tipView.setVisibility(View.GONE);
        } else if (imEvent.getCode() == 6) {
            tipView.setVisibility(View.VISIBLE);
        } else if (imEvent.getCode() == 7) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent goToRechargeDialogEvent) {
        // Only requests whose fromWhere value is 3 open the recharge dialog here.
        if (goToRechargeDialogEvent.getFromWhere() == 3) {
            showGoToRechargeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.CoinLackMsg coinLackMsg) {
        showGoToRechargeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetVideoFromLocalEvent getVideoFromLocalEvent) {
        // The local video picker opens only after both camera and microphone are granted; the
        // event's request code is passed on, and the result comes back through onActivityResult to
        // the input panel.
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                VideoGridActivity.startActivity(ChatActivity.this, getVideoFromLocalEvent.getRequestCode(), 1);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showTipsDialog(list2String(deniedPermissions));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * A new dialog replaces the field on each call; its button opens the recharge screen and
     * dismisses the dialog.
     */
    private void showGoToRechargeDialog() {
        goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(ChatActivity.this);
                goToChargeDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMaxReadMessageEvent event) {

        // Each branch sends the receipt keyed by the other party: the toId when the signed-in user
        // sent the message, the formId when the signed-in user received it.
        if (event.getFormId() == AppStatus.ownUserInfo.getUserId() && event.getToId() == contactBean.getId()) {
            ChatApplication.getInstance().updateReadMessageReq(event.getToId(), event.getMessageId());
        }

        if (event.getToId() == AppStatus.ownUserInfo.getUserId() && event.getFormId() == contactBean.getId()) {
            ChatApplication.getInstance().updateReadMessageReq(event.getFormId(), event.getMessageId());
        }

    }

    /**
     * Image, video, gift and voice call actions are always added, with video call inserted only
     * for the otherChat type, giving four or five actions.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction(contactBean));
        actions.add(new VideoAction(contactBean));
        if (chaType == ChatStatus.otherChat) {//视频
            actions.add(new VideoCallAction(contactBean));
        }
        actions.add(new GiftAction());
        actions.add(new VoiceCallAction(contactBean));
        return actions;
    }

    @Override
    public boolean sendMessage(String text) {
        MessageBean messageBean = MessageUtil.createMessageBeanForText(text, contactBean.getUserId(), AppStatus.ownUserInfo.getUserId() + "");
        // Text is blocked only when all three hold: base level below 6, not VIP and no free
        // messages left. For example, level 5, not VIP and 0 free messages opens the dialog and
        // drops the text; with 1 free message it is sent and the count decremented.
        if (AppStatus.ownUserInfo.getBaseLevel() < 6 && !GotoWebViewUtil.isVip() && AppStatus.freeTextMessageCount <= 0) {
            goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(this);
            goToChargeOrSendGiftsDialog.show();
            goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
                @Override
                public void onBeToVipClick() {
                    // The pointId is only set when the user taps the VIP button, before the VIP
                    // page opens.
                    AppStatus.pointId = PointIdStatus.SENDTEXT;
                    GotoWebViewUtil.goToVip(ChatActivity.this);
                }
            });
        } else {
            addMessage(messageBean);
            sendMessage(messageBean);
            decreaseFreeTextMessage();
        }

        // Returns true whether the text was sent or blocked by the dialog.
        return true;
    }

    @Override
    public boolean sendMessage(MessageBean messageBean) {
        // The message is stamped with the current realDestId and registered with ChatApplication
        // before it is sent.
        messageBean.setRealDestId(AppStatus.realDestId);
        ChatApplication.getInstance().addChatMessage(messageBean);
        ChatApplication.getInstance().sendMessage(messageBean);
        return true;
    }

    /**
     * Delegates to ChatApplication, which keeps the free text message count that sendMessage
     * checks.
     */
    public void decreaseFreeTextMessage() {
        ChatApplication.getInstance().decreaseFreeTextMessage();
    }

    @Override
    public void onInputPanelExpand() {
        // Scrolls to the newest message whenever the input panel opens.
        moveLast();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Message long clicks are disabled for this screen.
        return false;
    }

    @Override
    public void onItemFooterClick(MessageBean message) {

    }

    @Override
    public void addMessage(MessageBean messageBean) {
        //保存到本地数据库
        ChatApplication.getDaoSession().getMessageBeanDao().save(messageBean);
        //更新本地联系人信息
        ChatDBUtil.saveContactInfo(ChatDBUtil.getorNewContactById("" + messageBean.getToId())
                , messageBean, false);

        adapter.addData(0, messageBean);


        moveLast();
    }

    @Override
    public void uploadMessageFail(MessageBean messageBean) {
        // Send status 2 is saved and the row redrawn; reSendMessage later sets it back to 0 before
        // trying again.
        messageBean.setSendStatus(2);
        ChatApplication.getDaoSession().getMessageBeanDao().update(messageBean);
        adapter.notifyItemChanged(list.indexOf(messageBean));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the input panel, which handles the pickers it started.
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onAudioRecordSuccess(String audio, int len) {
        // Only VIP users send the recording; others get the VIP dialog with the voice pointId set,
        // and the recording is not sent.
        boolean vip = GotoWebViewUtil.isVip();
        DebugLog.e(TAG, "vip:" + vip);
        if (vip) {
            sendFile(audio, len);
        } else {
            AppStatus.pointId = PointIdStatus.SENDVOICE;

            GotoWebViewUtil.goToVipDialog(this);
        }

    }

    private void sendFile(String audio, int len) {
        DebugLog.d(TAG, "发送语音:" + audio + "=============len:" + len);
        // The message is added before the upload so its row appears at once with the local file
        // path; the upload then works on the same MessageBean.
        MessageBean messageBean = MessageUtil.createMessageBeanForAudio(audio, len, contactBean.getUserId(), AppStatus.ownUserInfo.getUserId() + "");
        messageBean.setAudioLen(len);
        messageBean.setLocalUrl(audio);
        addMessage(messageBean);
        QiNiuUploadUtil2.getInstance().uploadAudio(messageBean);
    }

    @OnClick(R2.id.iv_wechat)
    public void wechatClick() {
        // Long.valueOf throws if the contact's user id is not numeric, before any request is made.
        checkWechat(this, Long.valueOf(contactBean.getUserId()));

    }

    @OnClick(R2.id.iv_sendGift)
    public void sendGiftClick() {
        ShowSendGiftsView();
    }


    /**
     * Shows the cost in coins; on confirm the current balance is fetched from the server, and only
     * a balance strictly greater than needCoin pays. For example, with needCoin 50 a balance of 51
     * calls costCoin, while 50 opens the recharge dialog. The context must be an Activity because
     * of the cast.
     */
    public void goToWatchWechatDialog(final Context context, final int needCoin, final long id) {
        if (goToChargeDialog1 == null) {
            goToChargeDialog1 = new GoToChargeDialog(context);
        }
        goToChargeDialog1.setContext(String.format(ApplicationUtils.getString(R.string.go_to_watch_wechat), "" + needCoin));
        goToChargeDialog1.setLeft(ApplicationUtils.getString(R.string.no_money));
        goToChargeDialog1.setRight(ApplicationUtils.getString(R.string.want_to_watch));
        if (!((Activity) context).isFinishing()) {
            goToChargeDialog1.show();
        }

        goToChargeDialog1.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {

                requestParam = new RequestParam(HttpAPI.getcoinResidue());
                HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                    @Override
                    public void onSuccess(CoinResidueEntity respone) {
                        // A response code other than 200 does nothing and leaves the dialog open.
                        if (respone.getCode() == 200) {
                            CoinResidueEntity.DataBean data = respone.getData();
                            int coin = data.getCoin();
                            if (coin > needCoin) {
                                goToChargeDialog1.dismiss();
                                costCoin(context, id, needCoin);
                            } else {
                                goToChargeDialog1.dismiss();
                                showGoToRechargeDialog(context);
                            }

                        }
                    }
                });


            }
        });
    }

    private void costCoin(final Context context, long id, final int needCoin) {
        requestParam = new RequestParam(HttpAPI.watchWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<WatchWechatEntity>() {
            @Override
            public void onSuccess(WatchWechatEntity respone) {

                // The cached balance is refreshed after every view request, whatever the response
                // code.
                getCoin();

                // Codes 200 and 333 both show the number carried in data; any other code shows the
                // server message.
                if (respone.getCode() == 200) {
                    String data = respone.getData();
                    showWechatNumber(context, data);
                } else if (respone.getCode() == 333) {
                    String data = respone.getData();
                    showWechatNumber(context, data);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Writes the server's coin balance into the shared user info that the gift panel and
     * sendGiftMessage read.
     */
    private void getCoin() {
        requestParam = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
            @Override
            public void onSuccess(CoinResidueEntity respone) {
                if (respone.getCode() == 200) {
                    CoinResidueEntity.DataBean data = respone.getData();
                    int coin = data.getCoin();
                    AppStatus.ownUserInfo.setUserCash(coin);
                }

            }
        });
    }

    private void showWechatNumber(Context context, String data) {//显示微信号
        if (showWechatDialog == null) {
            showWechatDialog = new ShowWechatDialog(context, data);
        }
        if (!((Activity) context).isFinishing()) {
            showWechatDialog.show();
        }
    }

    /**
     * Same prompt as the parameterless version, but it uses the given context and skips showing
     * when that Activity is finishing.
     */
    private void showGoToRechargeDialog(final Context context) {
        goToChargeDialog = new GoToChargeDialog(context);
        goToChargeDialog.setContext(ApplicationUtils.getString(R.string.go_to_charge));
        if (!((Activity) context).isFinishing()) {
            goToChargeDialog.show();
        }
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(context);
                goToChargeDialog.dismiss();
            }
        });
    }


    public void checkWechat(final Context context, final Long id) {
        // The config string is the coin price, parsed with Integer.valueOf; without that config
        // entry the 200 paths do nothing.
        final LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.SHOWWECHATCOIN);
        requestParam = new RequestParam(HttpAPI.showWechat(id));
        HttpSender.enqueueGet(requestParam, new JsonCallback<CheckWechatEntity>() {
            @Override
            public void onSuccess(CheckWechatEntity respone) {
                if (respone.getCode() == 200) {
                    // When data is true the view is paid for directly; when false, VIP users get
                    // the cost prompt and other users the VIP prompt.
                    if (respone.isData()) {//是否浏览过

                        if (dataBean != null) {
                            costCoin(context, id, Integer.valueOf(dataBean.getData()));

                        }
                    } else {
                        if (GotoWebViewUtil.isVip()) {
                            if (dataBean != null) {
                                goToWatchWechatDialog(context, Integer.valueOf(dataBean.getData()), id);
                            }
                        } else {
                            String string = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                            goToVipForWechatDialog(context, string);
                        }
                    }

                } else if (respone.getCode() == 335) {
                    String string = ApplicationUtils.getString(R.string.go_to_vip_to_wechat);
                    goToVipForWechatDialog(context, string);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });

    }

    /**
     * Creates a new dialog on each call, with its text from the given string resource; its button
     * opens the VIP page.
     */
    public void goToVipDialog(Context context, int contentId) {
        goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(context);
        goToChargeOrSendGiftsDialog.setContext(context.getResources().getString(contentId));
        if (!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog.show();
        }
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });


    }

    /**
     * Reuses one dialog, replacing its text and listener on each call.
     */
    public void goToVipForWechatDialog(Context context, String string) {
        if (goToChargeOrSendGiftsDialog1 == null) {
            goToChargeOrSendGiftsDialog1 = new GoToChargeOrSendGiftsDialog(context);
        }
        goToChargeOrSendGiftsDialog1.setContext(string);
        if (!((Activity) context).isFinishing()) {
            goToChargeOrSendGiftsDialog1.show();
        }
        goToChargeOrSendGiftsDialog1.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(context);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyAudioPermession applyAudioPermession) {

        // Asks for microphone and storage access; a grant only logs, and a denial shows the tips
        // dialog listing the denied permission names.
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                DebugLog.d(TAG, "onGranted: 获取了权限");

            }

            @Override
            public void onDenied(List<String> deniedPermissionName) {
                DebugLog.d(TAG, "onGranted: 拒絕了權限");
                showTipsDialog(list2String(deniedPermissionName));
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

}
