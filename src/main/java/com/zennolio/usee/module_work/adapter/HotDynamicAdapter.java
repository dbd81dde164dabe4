/*
 * Binds a feed of posts to RecyclerView rows, picking a layout per item type and wiring the
 * widgets every row shares (avatar, like box, counters, location, topic, greeting, more menu) in
 * convert, then handing off to an image, video or audio setup. Media on a post with a cost is
 * gated: if the viewer is not the poster, is not VIP and has not paid, a dialog offers VIP or
 * coins. The coin path checks the balance, posts a charge, and on success marks the item paid and
 * refreshes or plays it. The context field is refreshed on each bind and reused later by dialogs
 * and audio playback. Hosts get gift and VIP prompts through ExtraClickListener.
 */
package com.zennolio.usee.module_work.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicDynamicActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewPicActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewVideoPlayActivity;
import com.zennolio.usee.module_work.dialog.DynamicOperateDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.entity.DynamicZanBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.DynamicUtils;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Util;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.view.DynamicVideoPlayer;

import java.util.Arrays;
import java.util.List;

public class HotDynamicAdapter extends BaseMultiItemQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Null until setListener is called; every use checks for null first, so an adapter with no
     * listener just ignores gift and VIP-topic taps.
     */
    public ExtraClickListener listener;
    /**
     * Shared by all rows and overwritten on each video bind with that row's resolved cover
     * address.
     */
    private String imgAddress;//图片地址
    /**
     * Taken from the row view on every convert call; playAudio and the dialog methods run later
     * with no holder at hand and depend on it being set by an earlier bind.
     */
    private Context context;
    /**
     * One builder serves every video row: each bind sets its options again and build applies them
     * to that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    private OrientationUtils orientationUtils;
    /**
     * Reassigned by the balance query and by the charge request, so it only ever holds the latest
     * request.
     */
    private RequestParam requestParam;
    /**
     * Holds only the most recently created dialog; the low-balance and failed-charge paths dismiss
     * whatever this field points to at that moment.
     */
    private GotoVipOrWatchDialog gotoVipOrWatchDialog;

    /**
     * The base adapter picks a row's layout from the item's type, so only types 0 to 3 have a
     * layout; convert adds extra setup for 1, 2 and 3 only.
     */
    public HotDynamicAdapter(List<DynamicBean> data) {
        super(data);
        //0文字 1图片 2视频 3语音
        addItemType(0, R.layout.item_dynamic_text);
        addItemType(1, R.layout.item_dynamic_image);
        addItemType(2, R.layout.item_dynamic_video);
        addItemType(3, R.layout.item_dynamic_audio);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicBean item) {
        // Captured here because the dialogs and audio playback run outside any bind and have no
        // holder to ask.
        context = helper.itemView.getContext();

        //头像
        final SimpleDraweeView head = helper.getView(R.id.img_head);
        FrescoUtil.loadUrl(item.getPic(), head);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 marks a post still being published; every tap handler returns early
                // on it, so a pending row stays inert.
                if (item.isSubmit() == 1) {
                    return;
                }
                UserPersonalInfoActivity.startActivity(helper.itemView.getContext(), item.getUserId());
            }
        });
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getShowTime());

        // Only the value 1 picks the first icon; any other value, including 0, shows the second.
        if (item.getGender() == 1) {
            helper.setImageResource(R.id.img_sex, R.drawable.ic_dynamic_nan);
        } else {
            helper.setImageResource(R.id.img_sex, R.drawable.ic_dynamic_nv);
        }

        final TextView expandTextView = helper.getView(R.id.tv_content);
        expandTextView.setText( item.getContent());
        //点赞
        if (item.getLikes() > 0) {
            helper.setText(R.id.tv_zan, DynamicUtils.getNumStr(item.getLikes()));
        } else {
            helper.setText(R.id.tv_zan, helper.itemView.getContext().getString(R.string.cbx_dynamic_zan));
        }
        //评论
        if (item.getComments() > 0) {
            helper.setText(R.id.tv_comment, DynamicUtils.getNumStr(item.getComments()));
        } else {
            helper.setText(R.id.tv_comment, helper.itemView.getContext().getString(R.string.cbx_dynamic_comment));
        }
        //礼物
        if (item.getCoins() > 0) {
            helper.setText(R.id.tv_gift, DynamicUtils.getNumStr(item.getCoins()));
        } else {
            helper.setText(R.id.tv_gift, helper.itemView.getContext().getString(R.string.cbx_dynamic_gift));
        }


        // If locate is null the text becomes "null" plus spaces, but the check just below hides
        // the view in that case, so it never shows.
        helper.setText(R.id.tv_location, item.getLocate() + "    ");
        if (item.getLocate()==null||"".equals(item.getLocate())) {
            helper.getView(R.id.tv_location).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
        }

        //点赞逻辑
        final CheckBox cbx = helper.getView(R.id.tv_zan);
        // Clearing the listener before setChecked stops a recycled row from firing the previous
        // item's listener and sending a like request for the wrong post.
        cbx.setOnCheckedChangeListener(null);//清空原来的监听
        cbx.setChecked(item.isLikeFlag());
        if (item.isSubmit() == 1) {
            cbx.setEnabled(false);
        } else {
            cbx.setEnabled(true);
        }
        cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The request goes out on every toggle, before the local count changes, and its
                // response is not used to correct the count.
                zan(item.getId() + "");

                // The count comes from the current label rather than item.getLikes(); for example
                // a label of "12" becomes 13 when checked and 11 when unchecked.
                int zanCount = DynamicUtils.string2int(buttonView.getText().toString());

                item.setLikeFlag(isChecked);
                if (isChecked) {
                    zanCount++;
                    item.setLikes(zanCount);
                    buttonView.setText(zanCount + "");
                } else {
                    zanCount--;
                    item.setLikes(zanCount);
                    buttonView.setText(zanCount + "");
                }
                // Dropping to zero puts the placeholder text back, matching what convert shows for
                // zero likes.
                if (zanCount == 0) {
                    buttonView.setText(helper.itemView.getContext().getString(R.string.cbx_dynamic_zan));
                }
            }
        });

        //进入动态详情
        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSubmit() == 1) {
                    return;
                }
                DynamicDetailActivity.startActivity(helper.itemView.getContext(), item.getId() + "");
            }
        });

        //打赏
        helper.getView(R.id.tv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isSubmit() == 1) {
                    return;
                }
                // A post owned by the viewer cannot receive a gift; any other post is handed to
                // the host listener.
                if (item.getUserId() == AppStatus.ownUserInfo.getUserId()) {
                    return;
                }
                if (listener != null) {
                    listener.onSendGift(item);
                }
            }
        });

        //发布的More弹窗
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSubmit() == 1) {
                    return;
                }
                boolean isOwn = false;
                // isOwn tells the operation dialog whether the viewer wrote this post.
                if (AppStatus.ownUserInfo.getUserId() == item.getUserId()) {
                    isOwn = true;
                }
                DynamicOperateDialog dialog = new DynamicOperateDialog(helper.itemView.getContext(), item.getId(), isOwn);
                dialog.show();
            }
        });


        // The greeting button is shown only when the viewer is not the poster and either side is
        // an anchor; INVISIBLE keeps its space in the layout so the row does not shift.
        if (item.getUserId() == AppStatus.ownUserInfo.getUserId()) {
            helper.getView(R.id.img_hi).setVisibility(View.INVISIBLE);
        } else if (AppStatus.ownUserInfo.isAnchor() || item.isAnchor()) {
            helper.getView(R.id.img_hi).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_hi).setVisibility(View.INVISIBLE);
        }
        //打招呼
        helper.getView(R.id.img_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isSubmit() == 1) {
                    return;
                }

                // Builds a chat contact from the poster's id, name and avatar, turns on voice, and
                // sets the viewer as friendId before opening the chat.
                ContactBean contactBean = new ContactBean(String.valueOf(item.getUserId()), item.getUserName(),
                        item.getPic(), item.isAnchor());
                contactBean.setIsOpenVoice(true);
                contactBean.setFriendId(String.valueOf(AppStatus.ownUserInfo.getUserId()));
                ChatActivity.startThisActivity(helper.itemView.getContext(), contactBean);
            }
        });

        //话题
        if (item.getTopicTitle()==null||"".equals(item.getTopicTitle())) {
            helper.getView(R.id.tv_topic_title).setVisibility(View.GONE);
        }else {
            helper.setVisible(R.id.tv_topic_title, true);
            helper.setText(R.id.tv_topic_title,helper.itemView.getContext().getString(R.string.text_topic_dec,item.getTopicTitle()));
        }

        helper.getView(R.id.tv_topic_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSubmit() == 1) {
                    return;
                }
                // A VIP-only topic sends a non-VIP, non-anchor viewer to the host's needVip
                // callback instead of the topic page.
                if (item.isVip() && !AppStatus.ownUserInfo.isVip() && !AppStatus.ownUserInfo.isAnchor()) {
                    if (listener!=null)
                        listener.needVip();
                    return;
                }

                TopicDynamicActivity.startActivity(helper.itemView.getContext(), item.getTopicTitle(), item.getTopicId(),true);
            }
        });

        // Type 0 (text) needs nothing beyond the shared setup above.
        if (item.getType() == 1) {
            initImageHolder(helper, item);
        } else if (item.getType() == 2) {
            initVideoHolder(helper, item);
        } else if (item.getType() == 3) {
            initAudioHolder(helper, item);
        }


    }

    /**
     * Fills the image grid from a comma-separated URL string and gates taps on paid images.
     */
    private void initImageHolder(final BaseViewHolder helper, final DynamicBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_image);
        String urls;
        // A pending post shows its local files, since its uploaded URLs may not exist yet.
        if (item.isSubmit() == 1) {
            urls = item.getLocalUrls();
        } else {
            urls = item.getUrls();
        }
        if (urls == null || "".equals(urls)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // For example "a.jpg,b.jpg" gives a two-item list and two grid cells.
            List<String> imgList = Arrays.asList(urls.split(","));
            // The image adapter gets the payment flag, owner id and cost along with the URLs.
            final DynamicImageAdapter adapter = new DynamicImageAdapter(imgList,item.isPayFlag(),item.getUserId(),item.getCost());
            recyclerView.setAdapter(adapter);
            // Three columns; the same value is used by the decoration below to tell the first row
            // apart.
            GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(helper.itemView.getContext(), 3);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // pointId is set before the pending check, so taps on pending posts still
                    // update it.
                    AppStatus.pointId= PointIdStatus.DYNAMICSERCRETIMAGE;
                    if (item.isSubmit() == 1) {
                        return;
                    }
                    String imgUrl = (String) adapter.getData().get(position);
                    // Gate: a viewer other than the poster, without VIP, on a post with a cost
                    // above zero must have paid; everyone else previews directly.
                    if (AppStatus.ownUserInfo.getUserId() != Integer.valueOf(item.getUserId())&&!AppStatus.ownUserInfo.isVip()&&item.getCost()>0) {
                        if (item.isPayFlag()){
                            ViewPicActivity.previewList(helper.itemView.getContext(), imgUrl, adapter.getData(), position);
                        }else {
                            isOrNotshowDialog(item,"LOOK_SECRET_PHOTO");
                        }
                    }else {
                        ViewPicActivity.previewList(helper.itemView.getContext(), imgUrl, adapter.getData(), position);
                    }

                }
            });

            recyclerView.setLayoutManager(layoutManager);

            // A recycled RecyclerView keeps its decorations, so the old one is removed first;
            // without this the gaps would add up on every rebind.
            if (recyclerView.getItemDecorationCount() > 0)
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Positions 3 and up are the second row onward and get a 5dp top gap; every
                    // cell gets a 5dp right gap, so position 4 gets both and position 1 gets only
                    // the right gap.
                    if (layoutParams.getViewLayoutPosition() >= 3) {
                        outRect.top = Utility.dip2px(helper.itemView.getContext(), 5);
                    }
                    outRect.right = Utility.dip2px(helper.itemView.getContext(), 5);
                }
            });
        }


    }

    /**
     * Sets up the voice row: shows the duration, plays on tap (after the same payment gate) and
     * updates the icon and label from playback events.
     */
    private void initAudioHolder(final BaseViewHolder helper, final DynamicBean item) {
        final SimpleDraweeView audio = helper.getView(R.id.img_audio_play);
        //语音时长
        helper.setText(R.id.tv_during, item.getDuration() + "″");
        helper.getView(R.id.ll_record_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStatus.pointId= PointIdStatus.DYNAMICSERCRETVOICE;
                if (item.isSubmit() == 1) {
                    return;
                }
                DebugLog.e(TAG, "开启监听：=======");

                // Same gate as images: the poster, VIP viewers or free posts play at once;
                // otherwise unpaid posts get the coin/VIP dialog.
                if (AppStatus.ownUserInfo.getUserId() != Integer.valueOf(item.getUserId())&&!AppStatus.ownUserInfo.isVip()&&item.getCost()>0){
                    if (item.isPayFlag()){
                        playAudio(item);
                    }else {
                        isOrNotshowDialog(item,"VOICE");
                    }
                }else {
                    playAudio(item);
                }

                // The callback is registered on each tap after playback starts; it swaps to the
                // playing icon on start and restores the idle icon and full duration on finish or
                // error.
                AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
                    @Override
                    public void onStart() {
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long_playing, audio);
                    }

                    @Override
                    public void onFinish(boolean isInterrupt) {
                        DebugLog.e(TAG, "播放結束：=======");
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, audio);
                        helper.setText(R.id.tv_during, item.getDuration() + "″");
                    }

                    @Override
                    public void onPlayError(String error) {
                        DebugLog.e(TAG, "播放錯誤：");
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, audio);
                        helper.setText(R.id.tv_during, item.getDuration() + "″");
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onProgress(final int curPosition, int total) {
                        ((Activity) helper.itemView.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.setText(R.id.tv_during, curPosition / 1000 + "″");
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Plays the post's urls value as a network audio source using the context from the last bind.
     */
    private void playAudio(DynamicBean item) {

        //开始播放
        AudioHelper.getInstance().playAudioformNet(context, item.getUrls(), true);

    }

    /**
     * Sets up the video row: thumbnail, muted autoplay preview, cover (plain or decrypted), blur
     * and lock for unpaid posts, and a tap overlay that opens the full player.
     */
    private void initVideoHolder(final BaseViewHolder helper, final DynamicBean item) {
        FrameLayout recyclerView = helper.getView(R.id.fl_video);
        final SimpleDraweeView video = helper.getView(R.id.sim_video);
        helper.setVisible(R.id.img_play, true).setVisible(R.id.sim_video, true);
        DynamicVideoPlayer videoView = helper.getView(R.id.sim_video_player);
        //设置了addview实际上是把imageview删除添加到此处
        if (video.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) video.getParent();
            viewGroup.removeView(video);
        }

        // A pending post shows its local cover and never configures the shared builder, so it gets
        // no playable preview.
        if (item.isSubmit() == 1) { //发布中
            FrescoUtil.loadUrl(item.getLocalCover(), video);
            videoView.setThumbImageView(video);
        } else {
            // Preview options: no touch control, looping, landscape locked, cached while playing;
            // the play tag and adapter position let the video manager tell which row is playing.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setUrl(Util.getVideoUrl(item.getUrls()))
                    .setThumbImageView(video)
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setLooping(true)
                    .setPlayPosition(helper.getAdapterPosition())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String s, Object... objects) {
                            super.onPrepared(s, objects);
                            // On prepare the display type and mute are set on the global player
                            // state, and the play icon is hidden since the preview is running.
                            GSYVideoType.setShowType(4);
                            GSYVideoManager.instance().setNeedMute(true);
                            helper.setVisible(R.id.img_play, false);
                        }
                    }).build(videoView);

            //加载封面图 加密解密
            if (item.getCover().startsWith("http")){
                imgAddress=item.getCover();
            }else {
                imgAddress = AESUtil.decryptString(item.getCover(), "AES_KEY_PLACEHOLDER");
            }



            // With no usable cover the whole video frame is hidden and the method returns before
            // the lock icon and tap handler are set.
            if (imgAddress == null || "".equals(imgAddress)) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);


            // Viewers who paid or need not pay see the clear cover with no lock; unpaid viewers
            // see a blurred cover (Fresco blur with 10, 10) and the lock icon.
            if (AppStatus.ownUserInfo.getUserId() != Integer.valueOf(item.getUserId())&&!AppStatus.ownUserInfo.isVip()&&item.getCost()>0){
                if (item.isPayFlag()){
                    FrescoUtil.loadUrl(imgAddress, video);
                    helper.setVisible(R.id.img_lock, false);
                }else {
                    FrescoUtil.showUrlBlur(video, imgAddress, 10, 10);
                    helper.setVisible(R.id.img_lock, true);
                }
            }else {
                FrescoUtil.loadUrl(imgAddress, video);
                helper.setVisible(R.id.img_lock, false);
            }


            // The transparent overlay takes the tap, opening the full player or, for unpaid gated
            // posts, the coin/VIP dialog.
            helper.getView(R.id.sim_transparent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSubmit() == 1) {
                        return;
                    }

                    String imgUrl = item.getUrls();

                    if (AppStatus.ownUserInfo.getUserId() != Integer.valueOf(item.getUserId())&&item.getCost()>0&&!AppStatus.ownUserInfo.isVip()) {
                        if (item.isPayFlag()){
                            ViewVideoPlayActivity.previewList(helper.itemView.getContext(), imgUrl);
                        }else {
                            isOrNotshowDialog(item,"WATCH_VIDEO");
                        }
                    }else {
                        ViewVideoPlayActivity.previewList(helper.itemView.getContext(), imgUrl);
                    }

                }
            });


        }

    }

    /**
     * Sends the given id as momentId in a form PUT; the success handler does nothing, so the like
     * count shown is only the local value.
     */
    private void zan(String commentId) {
        RequestParam requestParam = new RequestParam(HttpAPI.likeDynamic());
        requestParam.put("momentId", commentId);
        HttpSender.enqueuePutForm(requestParam, new JsonCallback<DynamicZanBean>() {
            @Override
            public void onSuccess(DynamicZanBean respone) {
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    public void setListener(ExtraClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen, which decides how to send a gift and how to prompt for VIP.
     */
    public interface ExtraClickListener {
        void onSendGift(DynamicBean item);

        void needVip();
    }

    /**根据类型来判断是否显示dialog*/
    private void isOrNotshowDialog(final DynamicBean item, final String type) {
        gotoVipOrWatchDialog = new GotoVipOrWatchDialog(context);

        if (type== "LOOK_SECRET_PHOTO"){
            AppStatus.pointId= PointIdStatus.COINDYNAMICSECRECTIMAGE;
            // The template's placeholder is filled with the cost, for example cost 20 puts "20"
            // into the message.
            gotoVipOrWatchDialog.setContext(String.format(context.getResources().getString(R.string.dynamic_coins_picture_to_vip),""+item.getCost()));
        }else if (type== "WATCH_VIDEO"){
            AppStatus.pointId= PointIdStatus.COINDYNAMICSECRECTVIDEO;
            gotoVipOrWatchDialog.setContext(String.format(context.getResources().getString(R.string.dynamic_coins_video_to_vip),""+item.getCost()));
        }else if (type== "VOICE"){
            AppStatus.pointId= PointIdStatus.COINDYNAMICSECRECTVOICE;
            gotoVipOrWatchDialog.setContext(String.format(context.getResources().getString(R.string.dynamic_coins_voice_to_vip),""+item.getCost()));
        }

        gotoVipOrWatchDialog.show();
        gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
            @Override
            public void onGotoWatchClick() {

                // Balance must be strictly greater than the cost to charge: with 30 coins and cost
                // 20 it charges, with exactly 20 it shows the recharge dialog. A response code
                // other than 200 does nothing.
                requestParam = new RequestParam(HttpAPI.getcoinResidue());
                HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                    @Override
                    public void onSuccess(CoinResidueEntity respone) {

                        if (respone.getCode() == 200) {
                            CoinResidueEntity.DataBean data = respone.getData();
                            int coin = data.getCoin();
                            if (coin > item.getCost()){
                                costCoin(item,type);
                            }else {
                                gotoVipOrWatchDialog.dismiss();
                                showGoToRechargeDialog();
                            }
                        }
                    }
                });

            }

            @Override
            public void onBeVipClick() {

                // The VIP path sets pointId back to the non-coin value for the media type before
                // opening the VIP page.
                if (type== "LOOK_SECRET_PHOTO"){
                    AppStatus.pointId= PointIdStatus.DYNAMICSERCRETIMAGE;
                }else if (type== "WATCH_VIDEO"){
                    AppStatus.pointId= PointIdStatus.DYNAMICSERCRETVIDEO;
                }else if (type== "VOICE"){
                    AppStatus.pointId= PointIdStatus.DYNAMICSERCRETVOICE;
                }
                GotoWebViewUtil.goToVip(context);
            }
        });

    }

    /**设置跳转充值的dialog*/
    private void showGoToRechargeDialog() {
        final GoToChargeDialog goToChargeDialog = new GoToChargeDialog(context);
        goToChargeDialog.setContext(context.getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(context);
                goToChargeDialog.dismiss();
            }
        });
    }

    /**扣费**/
    private void costCoin(final DynamicBean item, final String type) {
        // Charges the post's cost to the viewer, with the poster as anchorId and the post id as
        // sourceId.
        requestParam = new RequestParam(HttpAPI.getCostCoin());
        requestParam.put("anchorId",item.getUserId());
        requestParam.put("coin",item.getCost());
        requestParam.put("consumeType","COMMUNITY_COMMENT");
        requestParam.put("sourceId",item.getId());
        HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
            @Override
            public void onSuccess(CostCoinEntity respone) {

                // On code 200 the item is unlocked first, then the local cash drops by the cost,
                // for example 100 minus 20 leaves 80.
                if (respone.getCode() == 200) {
                    setCostSuccess(item,type);
                    //扣费成功就减少本地金币
                    AppStatus.ownUserInfo.setUserCash(AppStatus.ownUserInfo.userCash-item.getCost());
                }else  if (respone.getCode() == 316){
                    // Code 316 is also treated as unlocked but leaves the local cash unchanged;
                    // its message is only logged.
                    setCostSuccess(item,type);
                    DebugLog.e(TAG, "316:" + respone.getMsg());
                }else {
                    //当扣费失败后取消弹框
                    gotoVipOrWatchDialog.dismiss();
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**设置扣费成功后的操作*/
    private void setCostSuccess(DynamicBean item, String type) {
        item.setPayFlag(true);
        if (type.equals("LOOK_SECRET_PHOTO")){
            notifyDataSetChanged();
        }else if (type.equals("WATCH_VIDEO")){
            ViewVideoPlayActivity.previewList(context, item.getUrls());
        }else if (type.equals("VOICE")){
            notifyDataSetChanged();
            playAudio(item);
        }
        // The row position adds the header count to the data index, for example index 2 with one
        // header gives position 3.
        notifyItemChanged(mData.indexOf(item)
                + getHeaderLayoutCount());
    }


}
