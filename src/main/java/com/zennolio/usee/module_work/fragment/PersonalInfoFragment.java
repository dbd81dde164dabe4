/*
 * Shows the signed-in user's own profile tab: name, avatar, counts, coin balance, call prices,
 * level, top fans and recent visitors, and it routes taps to the matching screens. ButterKnife
 * binds part of the views in onCreateView. onActivityCreated then registers for EventBus, looks up
 * the remaining views, asks the server whether a newer app version exists and attaches click
 * handlers, in that order. Each time the fragment resumes or is shown again, getUserProFile
 * fetches the profile, copies it into the shared AppStatus.ownUserInfo and calls initData, which
 * reads those values back and picks an anchor layout or a regular user layout. For non-anchor
 * users the visitor list is also fetched, and tapping a visitor either starts a video call after a
 * network check or prompts for VIP.
 */
package com.zennolio.usee.module_work.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_common.dialog.SimpleConfirmDialog;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.NetWorkUtil;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.GsonEntity.UpdateVersionEntity;
import com.zennolio.usee.module_work.GsonEntity.UserProFileEntity;
import com.zennolio.usee.module_work.GsonEntity.UserVisitorEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.BindingPhoneNumberOrWhchatActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicDynamicActivity;
import com.zennolio.usee.module_work.activity.profile.AlterInfoActivity;
import com.zennolio.usee.module_work.activity.profile.AnchorApplyActivity;
import com.zennolio.usee.module_work.activity.profile.AudioIntroductionActivity;
import com.zennolio.usee.module_work.activity.profile.CallCenterActivity;
import com.zennolio.usee.module_work.activity.profile.ChatPriceActivity;
import com.zennolio.usee.module_work.activity.profile.FansActivity;
import com.zennolio.usee.module_work.activity.profile.FollowListActivity;
import com.zennolio.usee.module_work.activity.profile.MyVideoActivity;
import com.zennolio.usee.module_work.activity.profile.PersonSetttingActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.profile.SecretPictureActivity;
import com.zennolio.usee.module_work.activity.profile.VoiceChatPriceActivity;
import com.zennolio.usee.module_work.activity.userhomepage.SettingWeixinActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.VisitorRecordAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GoldUtil;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.LevelSetUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.UpdateUtils;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for every row and as the visitor adapter's item listener, so
 * onClick and onItemClick are the only entry points for taps on this screen.
 */
public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener, VisitorRecordAdapter.OnItemClickListener {
    private static final String TAG = "PersonalInfoFragment";
    @BindView(R2.id.ll_level)
    LinearLayout llLevel;
    @BindView(R2.id.sd_middle_head)
    SimpleDraweeView sdMiddleHead;
    @BindView(R2.id.sd_left_head)
    SimpleDraweeView sdLeftHead;

    @BindView(R2.id.sd_right_head)
    SimpleDraweeView sdRightHead;
    @BindView(R2.id.rl_visitor_record)
    RelativeLayout rlVisitorRecord;
    @BindView(R2.id.rv_visitor_record)
    RecyclerView rvVisitorRecord;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    private View rootView;
    private ImageView iv_vip;
    private ImageView iv_vip_greater_than_59;
    private GoToChargeOrSendGiftsDialog goToChargeOrSendGiftsDialog;
    private RelativeLayout rl_top_fans;
    private RelativeLayout rl_recharge;
    private RelativeLayout rl_verification;
    private LinearLayout anthor_info_llt;
    private RelativeLayout rl_contact_us;
    private RelativeLayout rl_weixin;
    private RelativeLayout rl_setting;
    private RelativeLayout rl_share_reward;
    private RelativeLayout rl_help_center;
    private RelativeLayout rl_update;
    private RelativeLayout rl_video_call_required;
    private RelativeLayout rl_voice_call_required;
    private RelativeLayout rl_audio_introduction;
    private RelativeLayout rl_secret_picture;
    private RelativeLayout rl_my_video;
    private RelativeLayout level_rel;
    private RelativeLayout rl_account_certification;
    private LinearLayout alter_info_llt;
    private TextView tv_nick_name;
    private TextView tv_autograph;
    private SimpleDraweeView sd_head_image;
    private LinearLayout following_llt;
    private LinearLayout fans_llt;
    private TextView tv_following_count;
    private TextView tv_fans_count;
    private RelativeLayout rl_vip_privileges;
    private TextView tv_level;
    private TextView recharge_price;
    private TextView chat_price;
    /**
     * Holds the ButterKnife bindings made in onCreateView so onDestroyView can release them.
     */
    Unbinder unbinder;
    private TextView voice_chat_price;
    private TextView tv_lv_bg;
    /**
     * Latest profile payload from getUserProFile; initData reads the fan ranking and head-audit
     * flag from it directly instead of from AppStatus, so initData must only run after a
     * successful profile response.
     */
    private UserProFileEntity.DataBean dataBean1;
    private Drawable drawableLeft;
    private int fansQuantity;
    private int followsQuantity;
    private long goldCoin;
    private int chatPrice;
    private int authStatus;
    private VisitorRecordAdapter visitorRecordAdapter;
    /**
     * Visitor list shown in the horizontal list; the same object is handed to the adapter on
     * creation and later refreshed in place, and onItemClick indexes into it by adapter position.
     */
    private List<UserVisitorEntity.DataBean> data;
    private GoToChargeDialog goToChargeDialog;
    @BindView(R2.id.vw_for_anchor)
    View vwForAnchor;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_has_new_version)
    TextView tvHasNewVersion;
    @BindView(R2.id.ll_anchor_follow_and_fans)
    LinearLayout llAnchorFollowAndFans;
    @BindView(R2.id.ll_user_follow_and_fans)
    LinearLayout llUserFollowAndFans;
    @BindView(R2.id.iv_vip)
    ImageView ivVip;
    @BindView(R2.id.tv_following_count_user)
    TextView tvFollowingCountUser;
    @BindView(R2.id.tv_fans_count_user)
    TextView tvFansCountUser;

    @BindView(R2.id.tv_point_me_to_the_draw)
    TextView tvPointMeToTheDraw;
    /**
     * Visitor picked in onItemClick; startCall reads it to know whom to call, and it stays null
     * until a visitor is tapped.
     */
    private UserVisitorEntity.DataBean dataBean;
    @BindView(R2.id.rl_dynamic)
    RelativeLayout rlDynamic;
    @BindView(R2.id.rl_activity)
    RelativeLayout rlActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my, container, false);
        // Fills every @BindView field from rootView; initView already relies on tvVersion being
        // bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets onEvent receive GoToRechargeDialogEvent; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initView must run before initListener, because initListener attaches handlers to the
        // fields initView fills.
        initView();
        getUpdateInfo();//获取更新信息
        initListener();
    }

    /**
     * 获取当前版本信息判断是否有新版本
     */
    private void getUpdateInfo() {
        // Sends channel, platform, package name and installed version so the server can answer for
        // this exact build.
        RequestParam requestParam = new RequestParam(HttpAPI.getUpdateVersion());
        requestParam.put("channelId", AppStatus.ChannelId);
        requestParam.put("equipmentType", "ANDROID");
        requestParam.put("packageName", AppStatus.packageName);
        requestParam.put("version", AppStatus.versionName);
        HttpSender.enqueuePost(requestParam, new JsonCallback<UpdateVersionEntity>() {

            @Override
            public void onSuccess(UpdateVersionEntity respone) {
                // Skips the update when the inherited isFinish flag is set, since this callback
                // can arrive after the request was sent at any later time.
                if (isFinish) {
                    return;
                }
                // Only a code of 200 touches the badge; any other code leaves its visibility as it
                // was.
                if (respone.getCode() == 200) {
                    UpdateVersionEntity.DataBean data = respone.getData();
                    // The badge shows only when the server's version is newer than the
                    // installed version name. An equal or lower version hides it.
                    if (UpdateUtils.compareVersion(AppStatus.versionName, data.getVersion()) < 0) {
                        tvHasNewVersion.setVisibility(View.VISIBLE);
                    } else {
                        tvHasNewVersion.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Fetches the own profile, stores it both in dataBean1 and in the shared
     * AppStatus.ownUserInfo, then redraws the screen through initData; called from onResume and
     * whenever the fragment becomes visible again.
     */
    private void getUserProFile() {
        RequestParam param = new RequestParam(HttpAPI.getUserProFile());
        HttpSender.enqueueGet(param, new JsonCallback<UserProFileEntity>() {
            @Override
            public void onSuccess(UserProFileEntity respone) {
                if (respone.getCode() == 200) {
                    dataBean1 = respone.getData();
                    // Values are copied into the shared user info so other screens and initData
                    // read the same data; initData draws from these fields rather than from the
                    // response.
                    AppStatus.ownUserInfo.setAnchor(dataBean1.isAnchor());
                    AppStatus.ownUserInfo.setHeadImage(dataBean1.getSmallImage());
                    AppStatus.ownUserInfo.setUserBgImage(dataBean1.getBigImage());
                    AppStatus.ownUserInfo.setChatPrice(dataBean1.getChatPrice());
                    AppStatus.ownUserInfo.setVoiceChatPrice(dataBean1.getVoiceChatPrice());
                    AppStatus.ownUserInfo.setVoiceOpen(dataBean1.isVoiceChatOpen());
                    AppStatus.ownUserInfo.setFollow(dataBean1.getFollowsQuantity());
                    AppStatus.ownUserInfo.setFans(dataBean1.getFansQuantity());
                    AppStatus.ownUserInfo.setUserCash(dataBean1.getGoldCoin());
                    AppStatus.ownUserInfo.setBaseLevel(dataBean1.getLevel());
                    AppStatus.ownUserInfo.setNickName(dataBean1.getNickName());
                    AppStatus.ownUserInfo.setAuthStatus(dataBean1.getAuthStatus());
                    AppStatus.ownUserInfo.setDrawPrizeOpen(dataBean1.getDrawPrizeOpen());
                    AppStatus.ownUserInfo.setWechat(dataBean1.getWechat());
                    // The expiration is only overwritten when the server sends a non-empty value,
                    // so an empty or missing field keeps the previously stored expiration.
                    if (dataBean1.getVipExpirationTime() != null && !TextUtils.isEmpty(dataBean1.getVipExpirationTime())) {
                        AppStatus.ownUserInfo.setVipExpirationTime(dataBean1.getVipExpirationTime());
                    }
                    initData();
                } else {
                    // On a non-200 code the server message is shown and neither the stored user
                    // info nor the screen changes.
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    private void initView() {
        // Looks up the views that are not bound by ButterKnife; it runs once from
        // onActivityCreated, so these fields stay valid until the view is destroyed.
        alter_info_llt = rootView.findViewById(R.id.alter_info_llt);
        tv_nick_name = rootView.findViewById(R.id.tv_nick_name);
        following_llt = rootView.findViewById(R.id.following_llt);
        tv_following_count = rootView.findViewById(R.id.tv_following_count);
        fans_llt = rootView.findViewById(R.id.fans_llt);
        tv_fans_count = rootView.findViewById(R.id.tv_fans_count);
        sd_head_image = rootView.findViewById(R.id.sd_head_image);
        anthor_info_llt = rootView.findViewById(R.id.anthor_info_llt);//收费信息的线布局
        level_rel = rootView.findViewById(R.id.level_rel);
        rl_video_call_required = rootView.findViewById(R.id.rl_video_call_required);
        rl_voice_call_required = rootView.findViewById(R.id.rl_voice_call_required);
        rl_audio_introduction = rootView.findViewById(R.id.rl_audio_introduction);
        chat_price = rootView.findViewById(R.id.chat_price);
        voice_chat_price = rootView.findViewById(R.id.voice_chat_price);
        rl_secret_picture = rootView.findViewById(R.id.rl_secret_picture);
        rl_my_video = rootView.findViewById(R.id.rl_my_video);
        rl_top_fans = rootView.findViewById(R.id.rl_top_fans);
        rl_recharge = rootView.findViewById(R.id.rl_recharge);
        recharge_price = rootView.findViewById(R.id.recharge_price);
        rl_verification = rootView.findViewById(R.id.rl_verification);
        rl_contact_us = rootView.findViewById(R.id.rl_contact_us);
        rl_weixin = rootView.findViewById(R.id.rl_weixin);
        rl_setting = rootView.findViewById(R.id.rl_setting);
        rl_share_reward = rootView.findViewById(R.id.rl_share_reward);
        rl_help_center = rootView.findViewById(R.id.rl_help_center);
        rl_update = rootView.findViewById(R.id.rl_update);
        rl_vip_privileges = rootView.findViewById(R.id.rl_vip_privileges);
        tv_autograph = rootView.findViewById(R.id.tv_autograph);
        tv_level = rootView.findViewById(R.id.tv_level);
        rl_account_certification = rootView.findViewById(R.id.rl_account_certification);
        // tvVersion is a ButterKnife field, already filled in onCreateView, and shows the
        // installed version name.
        tvVersion.setText(AppStatus.versionName);

    }

    private void initData() {
        // Returns early when the inherited isFinish flag is set; this method is reached from the
        // profile callback, so it may run well after the request was made.
        if (isFinish) {
            return;
        }

        AppStatus.ownUserInfo.getUserId();
        String nickName = AppStatus.ownUserInfo.getNickName();
        tv_nick_name.setText(nickName);
        //set语音视频通话
        chatPrice = AppStatus.ownUserInfo.getChatPrice();
        if (chat_price != null) {
            chat_price.setVisibility(View.VISIBLE);
            // The price is followed by the per-minute unit string, e.g. a chat price of 30 shows
            // as 30 joined to the coins_min text.
            chat_price.setText(chatPrice + mActivity.getString(R.string.coins_min));
        } else {
            chat_price.setVisibility(View.GONE);
        }
        String headImageUrl = AppStatus.ownUserInfo.getHeadImage();
        FrescoUtil.loadUrl(headImageUrl, sd_head_image);
        fansQuantity = AppStatus.ownUserInfo.getFans();
        followsQuantity = AppStatus.ownUserInfo.getFollow();
        // Fan and follow counts go to both the anchor row and the user row; only one of those rows
        // is made visible further down.
        tv_fans_count.setText(GoldUtil.formatNum(String.valueOf(fansQuantity), false));
        tv_following_count.setText(GoldUtil.formatNum(String.valueOf(followsQuantity), false));
        //用户关注与粉丝
        tvFollowingCountUser.setText(GoldUtil.formatNum(String.valueOf(followsQuantity), false) + ApplicationUtils.getString(R.string.follow));
        tvFansCountUser.setText(GoldUtil.formatNum(String.valueOf(fansQuantity), false) + ApplicationUtils.getString(R.string.Fans));
        //myCoins
        goldCoin = AppStatus.ownUserInfo.getUserCash();
        // Concatenating with an empty string turns the balance into plain digits with no grouping,
        // e.g. 1250 shows as 1250.
        recharge_price.setText(goldCoin + "");
        //set语音通话收费
        if (AppStatus.ownUserInfo.isVoiceOpen()) {
            voice_chat_price.setText((AppStatus.ownUserInfo.getVoiceChatPrice()) + mActivity.getString(R.string.coins_min));
        } else {
            voice_chat_price.setText(mActivity.getString(R.string.not_open));
        }
        //set个性签名
        setAutograph();
        //粉丝头像
        List<UserProFileEntity.DataBean.FansDevoteRankBean> fansDevoteRank = dataBean1.getFansDevoteRank();
        setRankingOfFans(fansDevoteRank);
        // Anchors get the fan/follow row, call price rows and review status, while level, VIP,
        // visitor record and the WeChat row are hidden.
        if (AppStatus.ownUserInfo.isAnchor()) {//主播样式
            vwForAnchor.setVisibility(View.VISIBLE);
            llAnchorFollowAndFans.setVisibility(View.VISIBLE);
            llUserFollowAndFans.setVisibility(View.GONE);
            anthor_info_llt.setVisibility(View.VISIBLE);//通话时间收费
            level_rel.setVisibility(View.GONE); //等级 隐藏
            rl_vip_privileges.setVisibility(View.GONE);//VIP特权
            llLevel.setVisibility(View.GONE);//等级显示
            rlVisitorRecord.setVisibility(View.GONE);//访客记录
            rl_weixin.setVisibility(View.GONE);//微信设置
            boolean headAudit = dataBean1.isHeadAudit();
            // The in-review label appears only for anchors whose head image is under audit; it is
            // hidden in every other case.
            if (headAudit) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(getResources().getString(R.string.in_review));
            } else {
                tvStatus.setVisibility(View.GONE);
            }


        } else {//用户样式
            // Non-anchor layout shows level, VIP and visitor rows, draws the level and starts the
            // visitor request, whose result arrives later through getUserVisitor.
            vwForAnchor.setVisibility(View.GONE);
            llUserFollowAndFans.setVisibility(View.VISIBLE);
            llAnchorFollowAndFans.setVisibility(View.GONE);
            rlVisitorRecord.setVisibility(View.VISIBLE);
            level_rel.setVisibility(View.VISIBLE);
            rl_vip_privileges.setVisibility(View.VISIBLE);
            rl_weixin.setVisibility(View.VISIBLE);//微信设置
            tvStatus.setVisibility(View.GONE);
            initLevel();//等级显示
            getUserVisitor();//获取访客记录
        }
        // This check runs after both branches so it overrides them; for a non-anchor user the
        // visitor row is set visible above and then hidden here, though the visitor request was
        // still sent.
        if (AppStatus.isFilterRobot) {//隐藏支付入口
            rl_recharge.setVisibility(View.GONE);
            rlVisitorRecord.setVisibility(View.GONE);
            rl_vip_privileges.setVisibility(View.GONE);
        }
    }

    /**
     * 设置前三名
     */
    private void setRankingOfFans(List<UserProFileEntity.DataBean.FansDevoteRankBean> fansDevotes) {
        // Fills avatars left, middle, right from the first ranking entries: one entry fills only
        // the left, two fill left and middle, three or more fill all three and ignore the rest.
        // Each URL is the small image joined to its suffix. A null or empty list loads nothing, so
        // the avatars keep whatever they showed before.
        if (fansDevotes != null && fansDevotes.size() > 0) {
            if (fansDevotes.size() == 1) {
                FrescoUtil.loadUrl(fansDevotes.get(0).getSmallImage() + fansDevotes.get(0).getSmallPhotoSuffix(), sdLeftHead);
            } else if (fansDevotes.size() == 2) {
                FrescoUtil.loadUrl(fansDevotes.get(0).getSmallImage() + fansDevotes.get(0).getSmallPhotoSuffix(), sdLeftHead);
                FrescoUtil.loadUrl(fansDevotes.get(1).getSmallImage() + fansDevotes.get(1).getSmallPhotoSuffix(), sdMiddleHead);
            } else {
                FrescoUtil.loadUrl(fansDevotes.get(0).getSmallImage() + fansDevotes.get(0).getSmallPhotoSuffix(), sdLeftHead);
                FrescoUtil.loadUrl(fansDevotes.get(1).getSmallImage() + fansDevotes.get(1).getSmallPhotoSuffix(), sdMiddleHead);
                FrescoUtil.loadUrl(fansDevotes.get(2).getSmallImage() + fansDevotes.get(2).getSmallPhotoSuffix(), sdRightHead);
            }
        }
    }

    private void initLevel() {
        // Makes the level row visible, then LevelSetUtil draws the base level and the VIP state
        // into the level row, level text and VIP icon.
        llLevel.setVisibility(View.VISIBLE);
        boolean isVip = GotoWebViewUtil.isVip();
        new LevelSetUtil(getContext(), llLevel, tv_level, AppStatus.ownUserInfo.getBaseLevel(), isVip, ivVip).setLevel();
    }

    private void setVisitorRecordList() {
        // First call builds the list: horizontal layout manager, spacing and adapter. The check
        // keeps the decoration from being added again on later refreshes, which would stack the
        // offsets.
        if (visitorRecordAdapter == null) {
            LinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvVisitorRecord.setLayoutManager(linearLayoutManager);
            rvVisitorRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                    // Item 0 gets no offset and every later item gets a 15dp left gap, e.g. three
                    // visitors are laid out with gaps of 0, 15dp and 15dp.
                    if (viewAdapterPosition > 0) {
                        outRect.set(Utility.dip2px(getContext(), 15), 0, 0, 0);
                    }
                }
            });
            visitorRecordAdapter = new VisitorRecordAdapter(getContext(), data);
            rvVisitorRecord.setAdapter(visitorRecordAdapter);
            visitorRecordAdapter.setOnItemClickListener(this);
        } else {
            // Later calls only notify, because the adapter already holds the list object that
            // getUserVisitor refills in place.
            visitorRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取访客记录
     */
    private void getUserVisitor() {
        // Fetches recent visitors for the non-anchor layout and builds or refreshes the horizontal
        // list from them.
        RequestParam requestParam = new RequestParam(HttpAPI.getUserVisitor());
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserVisitorEntity>() {

            @Override
            public void onSuccess(UserVisitorEntity respone) {
                if (isFinish) {
                    return;
                }
                if (respone.getCode() == 200) {
                    // The first response's list becomes the shared object; later responses clear
                    // and refill that same object, so the adapter built with it sees the new items
                    // after notifyDataSetChanged.
                    if (data == null) {
                        data = respone.getData();
                    } else {
                        data.clear();
                        data.addAll(respone.getData());
                    }
                    // The list is set up or refreshed only when at least one visitor is present.
                    if (data != null && data.size() > 0) {
                        setVisitorRecordList();
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    public void checkUnavilable() {
        // Three cases: no mobile and no Wi-Fi shows an unavailable notice and no call; mobile
        // without Wi-Fi asks for confirmation first; Wi-Fi starts the call at once.
        NetWorkUtil.NetWorkDetail netWorkState = NetWorkUtil.getIns().getNetWorkDetail(getActivity());
        Log.i(TAG, "网络类型__" + netWorkState);
        String notiStr = mActivity.getString(R.string.video_network_unavailable);
        boolean isMobile = netWorkState.isMobile();
        boolean isWifi = netWorkState.isWifi();
        if (!(isMobile || isWifi)) {
            new SimpleConfirmDialog.Builder(getActivity()).setTileVisible(View.GONE).setContent(notiStr).show();
        } else if (!isWifi) {
            showNotWifiConfirm();
        } else {
            startCall();
        }
    }

    private void showNotWifiConfirm() {
        // The call starts only when the user confirms; cancelling leaves no call request.
        new ConfirmCancelDialog.Builder(getActivity()).setTileVisible(View.GONE).setContent(mActivity.getString(R.string.network_notwifi_noti)).setOnBtClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCall();
            }
        }).show();
    }

    private void startCall() {
        // Nothing is sent when no visitor has been tapped or when the tapped visitor is the user's
        // own id.
        if (dataBean != null && dataBean.getId() != AppStatus.ownUserInfo.getUserId()) {
            ChatApplication.getInstance().sendVideoRequest(dataBean.getId(), 6, false);
        }
    }

    /**
     * 提示开通VIP查看访客的dialog
     */
    private void showGotoChargeDialog() {
        // The dialog is created once and reused; its text is reset and a new listener installed on
        // every show.
        if (( goToChargeOrSendGiftsDialog) == null) {
            goToChargeOrSendGiftsDialog = new GoToChargeOrSendGiftsDialog(getContext());
        }
        goToChargeOrSendGiftsDialog.setContext(ApplicationUtils.getString(R.string.go_to_vip_known_who_see_you));
        goToChargeOrSendGiftsDialog.show();
        goToChargeOrSendGiftsDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                // Confirming opens the VIP page through GotoWebViewUtil.
                GotoWebViewUtil.goToVip(getContext());
            }
        });
    }

    //设置个性签名
    private void setAutograph() {
        // An empty or null signature in the stored user info falls back to the no_signatures_me
        // text.
        if (TextUtils.isEmpty(AppStatus.ownUserInfo.getSignatures())) {
            tv_autograph.setText(mActivity.getString(R.string.no_signatures_me));
        } else {
            tv_autograph.setText(AppStatus.ownUserInfo.getSignatures());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile each time the fragment resumes, so changes made on other screens
        // show up on return.
        getUserProFile();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide do not get onResume, so the profile is also refreshed
        // here whenever the fragment becomes visible.
        if (!hidden) {
            getUserProFile();
        }
    }

    private void initListener() {
        // Every row routes to onClick; the anchor and user fan/follow views are both registered,
        // so either layout leads to the same screens.
        alter_info_llt.setOnClickListener(this);
        sd_head_image.setOnClickListener(this);
        following_llt.setOnClickListener(this);
        fans_llt.setOnClickListener(this);
        rl_video_call_required.setOnClickListener(this);
        rl_voice_call_required.setOnClickListener(this);
        rl_audio_introduction.setOnClickListener(this);
        rl_secret_picture.setOnClickListener(this);
        rl_my_video.setOnClickListener(this);
        rl_top_fans.setOnClickListener(this);
        rl_recharge.setOnClickListener(this);
        rl_verification.setOnClickListener(this);
        rl_contact_us.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_share_reward.setOnClickListener(this);
        rl_help_center.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        level_rel.setOnClickListener(this);
        rl_vip_privileges.setOnClickListener(this);
        rlDynamic.setOnClickListener(this);
        rlActivity.setOnClickListener(this);
        tvFansCountUser.setOnClickListener(this);
        tvFollowingCountUser.setOnClickListener(this);

        rl_account_certification.setOnClickListener(this);
    }

    //改变信息传回去
    public static void setResult(Context context, String info) {
        // Stores the text under the key info, returns result code 16 (the code onActivityResult
        // checks) and finishes the activity; context must be an Activity or the cast throws.
        Intent intent = new Intent();
        intent.putExtra("info", info);
        ((Activity) context).setResult(16, intent);
        ((Activity) context).finish();
    }


    /**
     * 获取传回来的收费数据并显示
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 16 is handled; request code 1 updates the video price text and 2 the
        // voice price text, each followed by the per-minute unit, e.g. info 20 shows 20 joined to
        // coins_min.
        if (resultCode == 16) {
            String info = data.getStringExtra("info");
            if (requestCode == 1) {
                chat_price.setText(info + mActivity.getString(R.string.coins_min));
            }
            if (requestCode == 2) {
                voice_chat_price.setText(info + mActivity.getString(R.string.coins_min));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; ids not listed do nothing.
        int id = view.getId();
        if (id == R.id.alter_info_llt) {//修改信息
            AlterInfoActivity.startActivity(getActivity());
        }else if (id == R.id.sd_head_image) {//个人首页
            UserPersonalInfoActivity.startActivity(getActivity(), AppStatus.ownUserInfo.getUserId());
        }else if (id == R.id.following_llt) {//我的关注
            FollowListActivity.startActivity(getActivity());
        }else if (id == R.id.fans_llt) {//我的粉丝
            FansActivity.startMyFansActivity(getActivity());
        }else if (id == R.id.tv_fans_count_user) {
            FansActivity.startMyFansActivity(getActivity());
        }else if (id == R.id.tv_following_count_user) {
            FollowListActivity.startActivity(getActivity());
        }else if (id == R.id.rl_video_call_required) {
            ChatPriceActivity.startActivity(getActivity());
        } else if (id == R.id.rl_voice_call_required) {
            VoiceChatPriceActivity.startActivity(getActivity(), AppStatus.ownUserInfo.isVoiceOpen());
        } else if (id == R.id.rl_audio_introduction) {//音频介绍
            AudioIntroductionActivity.startActivity(getActivity());
        }else if (id == R.id.rl_secret_picture) {//秘密照片
            SecretPictureActivity.startActivity(getActivity());
        }else if (id == R.id.rl_my_video) {//我的视频
            MyVideoActivity.startActivity(getActivity());
        }else if (id == R.id.rl_top_fans) {//Top Fans 粉丝排行榜
            GotoWebViewUtil.goToFansdevoterank(getContext(), AppStatus.ownUserInfo.getUserId());
        }else if (id == R.id.rl_recharge) {//充值
            // The shared AppStatus.pointId is set before navigating so the recharge screen is
            // opened with the wallet entry point recorded.
            AppStatus.pointId = PointIdStatus.COINMYWALLET;
            RechargeActivity.startActivity(getActivity());
        }else if (id == R.id.level_rel) {//等级
            GotoWebViewUtil.goToMylevel(getContext());
        }else if (id == R.id.rl_verification) {//认证
            AnchorApplyActivity.startActivity(getActivity());
        }else if (id == R.id.rl_contact_us) {//联系我们
            CallCenterActivity.startCallCenterActivity(getActivity());
        }else if (id == R.id.rl_weixin) {//微信设置
                SettingWeixinActivity.openSettingWeixinActivity(getActivity());
        } else if (id == R.id.rl_account_certification) {//账号认证
            BindingPhoneNumberOrWhchatActivity.startActivity(getActivity(), 2);
        }else if (id == R.id.rl_setting) {//设置
            PersonSetttingActivity.startActivity(getActivity());
        }else if (id == R.id.rl_share_reward) {//分享有奖
            GotoWebViewUtil.goToShare(getContext());
        }else if (id == R.id.rl_dynamic) {//动态
            TopicDynamicActivity.startActivity(getContext(), "");
        }else if (id == R.id.rl_help_center) {//帮助中心
            GotoWebViewUtil.goToHelpcenter(getContext());
        }else if (id == R.id.rl_update) {
            checkUpDate();
        }else if (id == R.id.rl_vip_privileges) {//VIP特权
            // Same pattern as recharge: the VIP entry point is recorded in AppStatus.pointId
            // before the VIP page opens.
            AppStatus.pointId = PointIdStatus.VIPINTRODUCE;
            GotoWebViewUtil.goToVip(getContext());
        }else if (id == R.id.rl_activity) {//幸运大抽奖
            GotoWebViewUtil.goToLuckDraw(getContext());
        }
    }

    private void checkUpDate() {
        // As written the first branch runs, so tapping the update row asks UpdateUtils.getAutoInfo
        // to check against the installed version name.
        if ("android_official".equals("android_official")) {
            UpdateUtils.getAutoInfo(getContext(), false, AppStatus.versionName, true);
        } else if ("android_official".equals("android_google")) {
            UpdateUtils.doGoogleUpdate(getContext(), false, false);
        } else {
            UpdateUtils.getAutoInfo(getContext(), false, AppStatus.versionName, true);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToRechargeDialogEvent event) {
        // Runs on the main thread so it can show a dialog; events with any other fromWhere value
        // are ignored.
        int fromWhere = event.getFromWhere();
        if (fromWhere == 6) {//访客提示充值type
            showGoToRechargeDialog();//提示前往充值的dialog
        }
    }

    /**
     * 提示前往充值的dialog
     */
    private void showGoToRechargeDialog() {
        // A new dialog is built on every event and replaces the field, so the click listener below
        // always dismisses the dialog just shown.
        goToChargeDialog = new GoToChargeDialog(getContext());
        goToChargeDialog.setContext(mActivity.getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(getContext());
                goToChargeDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and the EventBus registration made when the view was
        // created.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The VIP rule is read on every tap; without it the call goes through the network check,
        // with it the VIP prompt opens instead, and each path records its own entry point in
        // AppStatus.pointId first.
        boolean callNeedVip = GotoWebViewUtil.isCallNeedVip();
        dataBean = data.get(position);
        if (!callNeedVip) {
            AppStatus.pointId = PointIdStatus.COINVISITOR;
            checkUnavilable();
        } else {
            //通话需要VIP时弹框提示
            AppStatus.pointId = PointIdStatus.VISITOR;
            showGotoChargeDialog();
        }
    }
}
