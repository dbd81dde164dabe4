/*
 * Binds chat messages to left- or right-side row layouts in a multi-type RecyclerView adapter.
 * convert picks a filler by the view type's last three digits, or by the message tag for calls,
 * then sets the send status, avatar, time header and click handlers that every row shares. The
 * fillers parse gift and call JSON with Gson, size image and voice bubbles, and open preview or
 * player screens with the matching media messages from the same list. Voice playback goes through
 * the AudioHelper singleton and moves on to the next unplayed message when one finishes. The
 * hosting screen supplies the partner's head image and name through setters, receives clicks
 * through onSendMessageListener, and must be a ChatActivity for voice rows to work.
 */
package com.zennolio.usee.module_work.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FileUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.TimeUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.ApplyAudioPermession;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.MessageGiftContentBean;
import com.zennolio.usee.module_work.GsonEntity.MessageVideoCallContentBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.activity.ChatPicActivity;
import com.zennolio.usee.module_work.chat.activity.ChatVideoPlayActivity;
import com.zennolio.usee.module_work.chat.emoji.MoonUtil;
import com.zennolio.usee.module_work.chat.picker.util.ScreenUtil;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.GlideEngine;
import com.zennolio.usee.module_work.utils.ImageUtil;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    private static String TAG = "ChatMessageAdapter";

    /**
     * Voice bubble width is 80dp plus 10dp per whole second of audio, capped at 160dp. The pixel
     * values are computed once, at class load, from the application context.
     */
    private static final int MIN_AUDIO_WIDTH = Utility.dip2px(ApplicationUtils.getContext(), 80);
    private static final int MAX_AUDIO_WIDTH = Utility.dip2px(ApplicationUtils.getContext(), 160);
    private static final int AUDIO_WIDTH_SECODE = Utility.dip2px(ApplicationUtils.getContext(), 10);

    /**
     * These are the shortest and longest displayed image edges, truncated to int. On a screen 1080
     * pixels wide, minEdge is 256 (from 256.5) and maxEdge is 556 (from 556.875).
     */
    public static final int minEdge = (int) (ScreenUtil.screenWidth * 0.2375);
    public static final int maxEdge = (int) (ScreenUtil.screenWidth * 0.515625);

    private Context context;
    private onSendMessageListener listener;
    /**
     * Two minutes in milliseconds (120000). isShowTime shows a time header only when neighbouring
     * messages are at least this far apart.
     */
    private static long SHOWTIME_INTERVAL = 2 * 60 * 1000;

    /**
     * This is the same list reference handed to super(data). indexOf and get on it therefore line
     * up with the positions the base adapter binds.
     */
    private List<MessageBean> data;

    /**
     * Codes with a leading 1 map to left layouts and codes with a leading 2 map to right layouts,
     * and the last three digits name the same kind of message on both sides. Every layout must
     * contain tv_date_time, tv_des_text, chat_progressbar, img_send_error and img_head, because
     * convert looks these up for every row.
     */
    public ChatMessageAdapter(Context context, List<MessageBean> data) {
        super(data);
        this.context = context;
        this.data = data;
        addItemType(1101, R.layout.item_chat_message_text_left);
        addItemType(1102, R.layout.item_chat_message_gift_left);
        addItemType(1107, R.layout.item_chat_message_voice_left);
        addItemType(1108, R.layout.item_chat_message_video_left);
        addItemType(1106, R.layout.item_chat_message_image_left);
        addItemType(1103, R.layout.item_chat_message_video_call_left);
        addItemType(1105, R.layout.item_chat_message_voice_call_left);

        addItemType(2101, R.layout.item_chat_message_text_right);
        addItemType(2102, R.layout.item_chat_message_gift_right);
        addItemType(2107, R.layout.item_chat_message_voice_right);
        addItemType(2108, R.layout.item_chat_message_video_right);
        addItemType(2106, R.layout.item_chat_message_image_right);
        addItemType(2103, R.layout.item_chat_message_video_call_right);
        addItemType(2105, R.layout.item_chat_message_voice_call_right);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {
        // Rows are recycled, so the time header and tv_des_text are reset on every bind. The gift
        // and call fillers make tv_des_text visible again when they have an amount to show.
        if (isShowTime(helper.getAdapterPosition())) {
            helper.getView(R.id.tv_date_time).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_date_time).setVisibility(View.GONE);// 隐藏时间
        }
        helper.getView(R.id.tv_des_text).setVisibility(View.GONE);
        //因为左右内容相同,所以item的type值会有两种选择,但是我们不用管这个,我们只需要根据/1000取余的值进行判断即可
        int viewType = helper.getItemViewType() % 1000;
        // A tag of 1 overrides the view type, and the call holder is told it is a voice call. That
        // flag is later passed to onCallHolderClick.
        if (item.getTag()==1){//tag 为 1 时按语音通话显示
            initVideoCallHolder(helper, item,true);
        }else {
            if (viewType == MessageBean.ITEM_TYPE_GIFT) {//礼物
                initGiftHolder(helper, item);
            } else if (viewType == MessageBean.ITEM_TYPE_VIDEO_CALL) {//视频通话
                initVideoCallHolder(helper, item,false);
            } else if (viewType == MessageBean.ITEM_TYPE_TEXT) {//文本
                initTextHolder(helper, item);
            } else if (viewType == MessageBean.ITEM_TYPE_IMAGE) {//图片
                initImageHolder(helper, item);
            } else if (viewType == MessageBean.ITEM_TYPE_VOICE) {//语音
                initVoiceHolder(helper, item);
            }else if (viewType == MessageBean.ITEM_TYPE_VIDEO) {//视频
                initVideoHolder(helper, item);
            } else {
                initOtherHolder(helper, item);
            }
        }
        ProgressBar progressBar = helper.getView(R.id.chat_progressbar);
        // Any status other than 0, 1 or 2 leaves the error icon and progress bar as the recycled
        // view had them.
        if (item.getSendStatus() == 2) {//发送失败
            helper.getView(R.id.img_send_error).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (item.getSendStatus() == 1) {//成功
            helper.getView(R.id.img_send_error).setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (item.getSendStatus() == 0) {//正在发送
            helper.getView(R.id.img_send_error).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        if (item.getIsSend()) {
            setImageViewPic(imgHead, AppStatus.ownUserInfo.getHeadImage());
        } else {
            progressBar.setVisibility(View.GONE);
            setImageViewPic(imgHead, toUserHeadImg);
        }
        helper.setText(R.id.tv_date_time, TimeUtil.splitTimeShort(helper.itemView.getContext(), item.getTime()));
        // Tapping the error icon hides it at once and passes the same message to onSendMessage, so
        // the host can send it again.
        helper.getView(R.id.img_send_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.getView(R.id.img_send_error).setVisibility(View.GONE);
                if (listener != null) {
                    listener.onSendMessage(item);
                }
            }
        });
        helper.getView(R.id.img_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHeadClick(item.getIsSend());
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener!=null){
                    listener.onItemClick(item);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * 私信视频预览
     */
    private void initVideoHolder(BaseViewHolder helper, MessageBean item) {
        // A non-empty local cover path is preferred, and its file must exist. If the path is set
        // but the file is gone, nothing is loaded, and the remote cover is not tried either.
        SimpleDraweeView contentView = (SimpleDraweeView) helper.getView(R.id.chat_item_image_view);
        helper.getView(R.id.iv_play);
        String localvideoCoverUrl = item.getLocalvideoCoverUrl();
        String videoCoverUrl = item.getVideoCoverUrl();
        DebugLog.e(TAG,"videoCoverUrl:"+videoCoverUrl);
        if (!TextUtils.isEmpty(localvideoCoverUrl)){
            boolean fileExist = FileUtil.isFileExist(localvideoCoverUrl);
            if (fileExist) {
                GlideEngine.getInstance().loadRoundCorner(context, contentView, localvideoCoverUrl, 10, 1);
            }
        }else if (!TextUtils.isEmpty(videoCoverUrl)){
            GlideEngine.getInstance().loadRoundCorner(context, contentView, videoCoverUrl, 10, 1);
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player receives every message of content type 3 or of either video type, in
                // list order. The shared position field is set to the index of the message whose
                // id matches this one. The loop does not stop at the first match, so the last
                // match wins.
                List<MessageBean> messageBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    MessageBean messageBean = data.get(i);
                    int contentType = messageBean.getContentType();
                    if (contentType == 3 || contentType == MessageBean.MESSAGE_TYPE_VIDEO || contentType == MessageBean.MESSAGE_TYPE_USER_VIDEO) {
                        messageBeans.add(messageBean);
                    }
                }
                for (int i = 0; i < messageBeans.size(); i++) {
                    MessageBean messageBean = messageBeans.get(i);
                    if (messageBean.getMessageId() == (item.getMessageId())) {
                        position = i;
                    }
                }
                ChatVideoPlayActivity.startActivity(context, position, messageBeans);
            }
        });
    }




    private void initVoiceHolder(BaseViewHolder helper, final MessageBean item) {

        final TextView tv_audio_length = helper.getView(R.id.tv_audio_length);

        final RelativeLayout rl_audio = helper.getView(R.id.rl_audio);

        // The integer division drops partial seconds. For example, 5500 ms gives 80 + 5 × 10 =
        // 130dp, while 9000 ms gives 170dp, which is capped to 160dp.
        int width = MIN_AUDIO_WIDTH + (item.getAudioLen() / 1000) * AUDIO_WIDTH_SECODE;
        if (width > MAX_AUDIO_WIDTH) {
            width = MAX_AUDIO_WIDTH;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_audio.getLayoutParams();
        layoutParams.width = width;
        rl_audio.setLayoutParams(layoutParams);
        // The unplayed marker is only updated for received messages. In this code, getAutoPlay
        // being true means the message has not been played yet.
        if (!item.getIsSend()) {
            if (item.getAutoPlay()) {
                helper.getView(R.id.imag_has_play_not).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.imag_has_play_not).setVisibility(View.GONE);
            }
        }
        tv_audio_length.setText(getAudioLen(item.getAudioLen()));
        rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the adapter was built with a ChatActivity context. Taps that
                // arrive while that activity is finishing are ignored.
                if (((ChatActivity) context).isFinishing()) {
                    return;
                }
                //检查该应用是否具有特定权限。
                int flag1 = ActivityCompat.checkSelfPermission(ApplicationUtils.getContext(), Manifest.permission.RECORD_AUDIO);
                int flag2 = ActivityCompat.checkSelfPermission(ApplicationUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int flag3 = ActivityCompat.checkSelfPermission(ApplicationUtils.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

                // If any of the three permissions is missing, the tap posts an
                // ApplyAudioPermession event on the default EventBus instead of playing. Playback
                // starts only after all three are granted.
                if (flag1 != PackageManager.PERMISSION_GRANTED || flag2 != PackageManager.PERMISSION_GRANTED || flag3 != PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new ApplyAudioPermession());
                } else {
                    playAudio(item);
                }
            }
        });
    }

    /**
     * Looks the row's views up by list position. getViewByPosition yields null for rows that are
     * not currently bound, and in that case nothing is played. This is also the entry point for
     * chained playback from onFinish.
     */
    private void playAudio(MessageBean messageBean) {

        // indexOf relies on MessageBean equality. It returns -1 if the message is no longer in the
        // list, and the range check below then skips playback.
        int position = ChatMessageAdapter.this.data.indexOf(messageBean);
        final SimpleDraweeView img_audio = (SimpleDraweeView) getViewByPosition(position, R.id.img_audio);
        final TextView tv_audio_length = (TextView) getViewByPosition(position, R.id.tv_audio_length);
        ImageView imag_has_play_not = (ImageView) getViewByPosition(position, R.id.imag_has_play_not);

        if (img_audio == null || tv_audio_length == null) {
            return;
        }
        if (position >= 0 && position < data.size()) {

            // If AudioHelper refuses to play, the method returns before any flag is cleared or any
            // callback is registered.
            final boolean canPlay = AudioHelper.getInstance().playAudioAll(context,messageBean,true);
            if (!canPlay) {
                return;
            }
            if (messageBean.getAutoPlay()) {
                // Clearing the flag and writing it back through the DAO keeps the message marked
                // as played after the list is reloaded. It also stops the auto-play chain from
                // picking this message again.
                messageBean.setAutoPlay(false);

                ChatApplication.getDaoSession().getMessageBeanDao().update(messageBean);

                if (imag_has_play_not == null) {
                    // If the marker view is absent, the method returns here, before the finish
                    // callback below is registered.
                    return;
                }
                imag_has_play_not.setVisibility(View.GONE);

            }
            DebugLog.e(TAG, "开启监听：=======" + messageBean.getLocalUrl() + "----" + messageBean.getUrl());
            AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
                @Override
                public void onStart() {
                    if (messageBean.getIsSend()) {
                        FrescoUtil.loadUrl("res:///" + R.drawable.voice_right, img_audio);
                    } else {
                        FrescoUtil.loadUrl("res:///" + R.drawable.voice_left, img_audio);
                    }
                }

                @Override
                public void onFinish(boolean isStop) {
                    DebugLog.e(TAG, "播放結束：=======" + messageBean.getLocalUrl() + "----" + messageBean.getUrl());
                    if (messageBean.getIsSend()) {
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_chat_audio_right, img_audio);
                    } else {
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_chat_audio, img_audio);
                    }
                    tv_audio_length.setText(getAudioLen(messageBean.getAudioLen()));

                    // This chains playback: when a voice message ends, the next list entry is
                    // played if its auto-play flag is still set. Unplayed messages therefore play
                    // one after another until one is already played or the list ends.
                    MessageBean nextMessage = getNextMessage(messageBean);
                    if (nextMessage != null && nextMessage.getAutoPlay()) {
                        playAudio(nextMessage);
                    }
                }

                @Override
                public void onPlayError(String error) {
                    DebugLog.e(TAG, "播放錯誤：" + messageBean.getLocalUrl());
                    // new Handler() binds to the current thread's Looper, so this callback must
                    // run on a thread that has one. The icon is reset one second after the error,
                    // while the label and toast update at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (messageBean.getIsSend()) {
                                FrescoUtil.loadUrl("res:///" + R.drawable.ic_chat_audio_right, img_audio);
                            } else {
                                FrescoUtil.loadUrl("res:///" + R.drawable.ic_chat_audio, img_audio);
                            }
                        }
                    }, 1000);
                    tv_audio_length.setText(getAudioLen(messageBean.getAudioLen()));
                    ToastUtil.showToast(error);
                }

                @Override
                public void onProgress(int curPosition, int total) {
                    ((ChatActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_audio_length.setText(curPosition / 1000 + "″");
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns null at the end of the list. It also returns null when the message is not found,
     * because indexOf gives -1, so nextPos is 0 and fails the > 0 check.
     */
    private MessageBean getNextMessage(MessageBean messageBean) {
        int position = data.indexOf(messageBean);
        int nextPos = position + 1;
        if (nextPos < data.size() && nextPos > 0) {
            return data.get(nextPos);
        } else {
            return null;
        }
    }

    /**
     * Rounds to the nearest second, unlike the truncating width calculation. For example, 5500 ms
     * is labelled "6″" but sized as 5 seconds.
     */
    private String getAudioLen(long audioLen) {
        return Math.round(audioLen / 1000f) + "″";
    }

    /**
     * This index is shared by the image and video click handlers. Each handler overwrites it just
     * before opening its preview screen.
     */
    int position = 0;

    private void initImageHolder(BaseViewHolder helper, MessageBean item) {
        SimpleDraweeView contentView = (SimpleDraweeView) helper.getView(R.id.chat_item_image_view);
        // ImageUtil fits the picture's stored dimensions between minEdge and maxEdge, and the
        // result is written straight into the view's layout params.
        ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(item.getPicWidth(),
                item.getPicHeight(), maxEdge, minEdge);

        setLayoutParams(imageSize.width, imageSize.height, contentView);
        String url = "";
        int userId=-1;
        String localUrl = item.getLocalUrl();
        String picUrl = item.getUrl();
        if (!TextUtils.isEmpty(localUrl)) {
            url = !localUrl.startsWith("file://") ? "file://" + localUrl : localUrl;
        } else if (!TextUtils.isEmpty(picUrl)) {
            url = picUrl.startsWith("http") ? picUrl : AESUtil.decryptString(picUrl, "YOUR_AES_KEY_16B");
        }
        DebugLog.e(TAG,"imagePath:"+url);
        // Both thumbnail URLs append an x-oss-process resize query to whatever URL was chosen,
        // asking for images 50 and 200 pixels high.
        String thumbPath0 = url + "?x-oss-process=image/resize,h_50";
        String thumbPath = url + "?x-oss-process=image/resize,h_200";
        // If formId is empty, no image is loaded at all. A non-numeric formId makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getFormId())){
            userId=Integer.valueOf(item.getFormId());
            if (userId!=AppStatus.ownUserInfo.getUserId()) {
                // Another user's profile photo is shown clearly only when the viewer is VIP, the
                // photo is free, or it has been paid for. Otherwise the full URL is shown through
                // Fresco's blur.
                if (item.getContentType() == MessageBean.MESSAGE_TYPE_USER_PHOTO) {
                    if (AppStatus.ownUserInfo.isVip()) {
                        setPicture(item, contentView, thumbPath0, thumbPath);
                    } else {
                        if (item.isFree()) {
                            setPicture(item, contentView, thumbPath0, thumbPath);
                        } else {
                            if (item.isPaid()) {
                                setPicture(item, contentView, thumbPath0, thumbPath);
                            } else {
                                FrescoUtil.showUrlBlur(contentView, url, 5, 10);
                            }
                        }
                    }
                } else {
                    setPicture(item, contentView, thumbPath0, thumbPath);
                }
            } else {
                setPicture(item, contentView, thumbPath0, thumbPath);
            }
        }

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview list holds every message of content type 1, PIC or USER_PHOTO, in
                // list order, and previewList opens at this message's index within it.
                List<MessageBean> messageBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    MessageBean messageBean = data.get(i);
                    int contentType = messageBean.getContentType();
                    if (contentType == 1||contentType==MessageBean.MESSAGE_TYPE_PIC||contentType==MessageBean.MESSAGE_TYPE_USER_PHOTO) {
                        messageBeans.add(messageBean);
                    }
                }

                for (int i = 0; i < messageBeans.size(); i++) {
                    MessageBean messageBean = messageBeans.get(i);
                    if (messageBean.getMessageId() == (item.getMessageId())) {
                        position = i;
                    }
                }
                ChatPicActivity.previewList(context, item, messageBeans, position, 0);
            }
        });
    }

    /**
     * Loads the 200-pixel-high thumbnail URL into the view.
     */
    private void setPicture(MessageBean item, SimpleDraweeView contentView, String thumbPath0, String thumbPath) {
        FrescoUtil.loadUrl(thumbPath, contentView);
    }

    public void setChatUserID(String fromUserId) {
        toId = fromUserId;
    }

    public void setChatUserImg(String fromUserImg) {
        toUserHeadImg = fromUserImg;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    //对方id
    String toId = "";
    //对方头像
    String toUserHeadImg = "";
    //对方别名
    String toUserName = "";

    /**
     * The last row always shows its time. Any other row shows it when its timestamp is at least
     * two minutes greater than the next row's. For example, 150000 ms minus 0 is at least 120000,
     * so the header is shown. Position must be a valid index, because position + 1 is read without
     * a further check.
     */
    private boolean isShowTime(int position) {
        if (position == (getData().size() - 1)) {
            return true;
        }
        long timeCurrent = getData().get(position).getTime();
        long timeNext = getData().get(position + 1).getTime();
        return timeCurrent - timeNext >= SHOWTIME_INTERVAL;
    }

    /**
     * 设置图片
     */
    private void setImageViewPic(SimpleDraweeView iv, String url) {
        url = url.startsWith("http") ? url : "http://" + url;
        FrescoUtil.loadUrl(url, iv);
    }

    public void setOnSendMessageListener(onSendMessageListener listener) {
        this.listener = listener;
    }

    private void initGiftHolder(BaseViewHolder helper, MessageBean item) {
        // The gift id in the JSON content is resolved through GiftManager. If no gift matches, the
        // icon and amount are left unset, and tv_des_text stays hidden from convert.
        MessageGiftContentBean contentBean = new Gson().fromJson(item.getContent(), MessageGiftContentBean.class);
        Gift gift = GiftManager.getGiftManager(helper.itemView.getContext()).getGiftById(contentBean.getGiftId());
        String plus = "-";
        String userName = AppStatus.ownUserInfo.getNickName();
        if (!item.getIsSend()) {
            plus = "+";
            userName = toUserName;
        }
        // 用户名字长度过长时加省略号
        float paintNameWidth = ((TextView) helper.getView(R.id.tv_text)).getPaint().measureText(userName);
        float maxWidth = DensityUtil.dp2px(100);
        if (paintNameWidth > maxWidth) {
            float perWidth = paintNameWidth / userName.length();
            int num = (int) (maxWidth / perWidth);
            userName = userName.substring(0, num) + "...";
        }
        helper.setText(R.id.tv_text, userName
                + "\t\t" + ApplicationUtils.getString(R.string.send)
                + "\t\t" + contentBean.getQuantity()
                + "\tx");
        if (gift != null) {
            setImageViewPic((SimpleDraweeView) helper.getView(R.id.img_gift), gift.getIcon());
            if (item.getIsSend()) {
                // The sender sees the full cost. The receiver sees the cost reduced by the gift's
                // rate and truncated to int. For example, price 10, quantity 3 and rate 0.4 give
                // "-30" for the sender and "+18" for the receiver.
                helper.setText(R.id.tv_des_text, plus + gift.getPrice() * contentBean.getQuantity());
            } else {
                helper.setText(R.id.tv_des_text, plus + (int) (gift.getPrice() * contentBean.getQuantity() * (1.0 - gift.getRate())));
            }
            helper.getView(R.id.tv_des_text).setVisibility(View.VISIBLE);
        }
    }

    /**
     * tag is true only when convert found a message tag of 1. It is passed unchanged to
     * onCallHolderClick as isVoice.
     */
    private void initVideoCallHolder(BaseViewHolder helper, MessageBean item, boolean tag) {
        String content = "";
        // Cancel and timeout show the same text. The three completed variants parse the JSON
        // content, show the signed amount from getRevenue, and show the duration formatted by
        // TimeUtil.secToTime.
        if (item.getContentType() == MessageBean.CONTENT_TYPE_VIDEO_CANCEL) {
            content = ApplicationUtils.getString(R.string.message_video_cancel);
        } else if (item.getContentType() == MessageBean.CONTENT_TYPE_VIDEO_TIMEOUT) {
            content = ApplicationUtils.getString(R.string.message_video_cancel);
        } else if (item.getContentType() == MessageBean.CONTENT_TYPE_VIDEO_REJECT) {
            content = ApplicationUtils.getString(R.string.message_video_declined);
        } else if (item.getContentType() == MessageBean.CONTENT_TYPE_VIDEO_COMPLATE) {
            MessageVideoCallContentBean contentBean = new Gson().fromJson(item.getContent(), MessageVideoCallContentBean.class);
            helper.setText(R.id.tv_des_text, getRevenue(item, contentBean));
            helper.getView(R.id.tv_des_text).setVisibility(View.VISIBLE);
            content = ApplicationUtils.getString(R.string.message_video_duration) + "\t" + TimeUtil.secToTime(contentBean.getDuring());
        } else if (item.getContentType() == 200) {
            MessageVideoCallContentBean contentBean = new Gson().fromJson(item.getContent(), MessageVideoCallContentBean.class);
            helper.setText(R.id.tv_des_text, getRevenue(item, contentBean));
            helper.getView(R.id.tv_des_text).setVisibility(View.VISIBLE);
            content = ApplicationUtils.getString(R.string.message_video_duration) + "\t" + TimeUtil.secToTime(contentBean.getDuring());
        } else if (item.getContentType() == MessageBean.CONTENT_TYPE_VIDEO_COMPLATE_WITH_COMMENT) {
            MessageVideoCallContentBean contentBean = new Gson().fromJson(item.getContent(), MessageVideoCallContentBean.class);
            helper.setText(R.id.tv_des_text, getRevenue(item, contentBean));
            helper.getView(R.id.tv_des_text).setVisibility(View.VISIBLE);
            content = ApplicationUtils.getString(R.string.message_video_duration) + "\t" + TimeUtil.secToTime(contentBean.getDuring());
        } else {
            // For any other content type, the text depends on who sent the message: the own user
            // id shows the cancel text, and anyone else shows the declined text.
            if (item.getFormId().equals(AppStatus.ownUserInfo.getUserId() + "")) {
                content = ApplicationUtils.getString(R.string.message_video_cancel);
            } else {
                content = ApplicationUtils.getString(R.string.message_video_declined);
            }
        }

        helper.setText(R.id.tv_text, content);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCallHolderClick(tag);
                }
            }
        });
    }

    /**
     * When isFreePayer is true, the sign of srcConsume is flipped, so -20 shows as "+20" and 20
     * shows as "-20". Otherwise destRevenue keeps its own sign, so 20 shows as "+20". Zero shows
     * as "-0" in the first case and "+0" in the second.
     */
    private String getRevenue(MessageBean item, MessageVideoCallContentBean contentBean) {
        String revenue;
        if (contentBean.isFreePayer()) {
            if (contentBean.getSrcConsume() < 0) {
                revenue = "+" + Math.abs(contentBean.getSrcConsume());
            } else {
                revenue = "-" + Math.abs(contentBean.getSrcConsume());
            }
        } else {
            if (contentBean.getDestRevenue() < 0) {
                revenue = "-" + Math.abs(contentBean.getDestRevenue());
            } else {
                revenue = "+" + Math.abs(contentBean.getDestRevenue());
            }
        }
        return revenue;
    }

    private void initTextHolder(BaseViewHolder helper, MessageBean item) {
        TextView textView = helper.getView(R.id.tv_text);
        // The content is copied into an Editable so that MoonUtil can replace emoticon codes
        // across the whole text in place before it is displayed.
        Editable edit_text = Editable.Factory.getInstance().newEditable(item.getContent());
        MoonUtil.replaceEmoticons2(context, edit_text, 0, edit_text.length());
        textView.setText(edit_text);
    }


    private void initOtherHolder(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_text, ApplicationUtils.getString(R.string.not_supported_message));
    }

    /**
     * Mutates the view's existing layout params, so the view must already have them, as views
     * inflated from a layout do.
     */
    protected void setLayoutParams(int width, int height, View view) {
        ViewGroup.LayoutParams maskParams = view.getLayoutParams();
        maskParams.width = width;
        maskParams.height = height;
        view.setLayoutParams(maskParams);
    }


    /**
     * convert, initVideoCallHolder and the click handlers call into this interface only when a
     * listener has been set. onItemClick is triggered by a long press on the whole row.
     */
    public interface onSendMessageListener {
        void onSendMessage(MessageBean messageBean);

        void onHeadClick(boolean isSend);

        void onCallHolderClick(boolean isVoice);

        void onItemClick(MessageBean item);
        void onItemLongClick(MessageBean item);
    }
}
