/*
 * Shows question-and-answer items with the asker and answerer and their avatars, sex icons,
 * locations and times, plus play count and voice length. Clicks inside a row are passed to an
 * onListener set by setListener. When the host has decided a voice answer may be heard, it calls
 * playAudio for that row. playAudio streams the voice through AudioHelper, marks the item as heard
 * and updates the row's play icon and seconds label from the playback callbacks.
 */
package com.zennolio.usee.module_work.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.SecretBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.DynamicUtils;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import java.util.List;

public class SecretListAdapter extends BaseQuickAdapter<SecretBean, BaseViewHolder> {
    private SecretListAdapter.onListener listener;

    public SecretListAdapter(@Nullable List<SecretBean> data) {
        super(R.layout.item_secret_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretBean item) {
        // Type 1 items show the tag, history link and "more" link and hide the asker's sex icon.
        // Other types show the sex icon and a button that submits a question to the same answerer.
        if (item.getType() == 1) {
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_right_list,true);
            helper.getView(R.id.img_quesion_sex).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tv_more_secret,true);
            helper.setVisible(R.id.tv_submit_question,false);
            // An answer id of -1 means there is no answer yet. For type 1 the whole answer block
            // is then hidden; for other types the answerer stays visible with a waiting label in
            // place of the recording.
            if (item.getAnswerId() == -1) {
                setAnswerVisible(helper,false);
                helper.setVisible(R.id.tv_wait_anwser,false);
            } else {
                setAnswerVisible(helper,true);
                helper.setVisible(R.id.tv_wait_anwser,false);
            }
        } else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_right_list,false);
            helper.getView(R.id.img_quesion_sex).setVisibility(View.VISIBLE);
            if (item.getFromUserSex() == 1){
                helper.setImageResource(R.id.img_quesion_sex, R.drawable.ic_dynamic_nan);
            }else{
                helper.setImageResource(R.id.img_quesion_sex, R.drawable.ic_dynamic_nv);
            }
            helper.setVisible(R.id.tv_more_secret,false);
            helper.setVisible(R.id.tv_submit_question,true);
            // The answer block is shown first, and the lines below override only the recording
            // area, so this order matters.
            setAnswerVisible(helper,true);
            if (item.getAnswerId() == -1) {
                helper.setVisible(R.id.ll_record_show,false);
                helper.setVisible(R.id.tv_wait_anwser,true);
            } else {
                helper.setVisible(R.id.ll_record_show,true);
                helper.setVisible(R.id.tv_wait_anwser,false);
            }
        }

        SimpleDraweeView questionHead = helper.getView(R.id.question_head);
        FrescoUtil.loadUrl(item.getFromUserHeadImage(), questionHead);
        helper.setText(R.id.tv_question_name, item.getFromUserNickname());
        // getAddress may return null for the given coordinates, and the location label is then
        // removed from the layout.
        String address = DynamicUtils.getAddress(helper.itemView.getContext(), item.getFromUserLongitude(), item.getFromUserLatitude());
        if (address != null) {
            helper.getView(R.id.tv_question_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_question_location, address);
        } else {
            helper.getView(R.id.tv_question_location).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_question_time, item.getFromUserTime());
        helper.setText(R.id.tv_question, item.getContent());

        SimpleDraweeView anwserHead = helper.getView(R.id.anwser_head);
        FrescoUtil.loadUrl(item.getToUserHeadImage(), anwserHead);
        helper.setText(R.id.tv_anwser_name, item.getToUserNickname());

        if (item.getToUserSex() == 1){
            helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nan);
        }else{
            helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nv);
        }
        String address2 = DynamicUtils.getAddress(helper.itemView.getContext(), item.getToUserLongitude(), item.getToUserLatitude());
        if (address2 != null) {
            helper.getView(R.id.tv_anwser_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_anwser_location, address2);
        } else {
            helper.getView(R.id.tv_anwser_location).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_anwser_time, item.getToUserTime());
        helper.setText(R.id.tv_heard, item.getReadCount() + "");
        helper.setText(R.id.tv_during, item.getVoiceDuration() + "″");

        // The delete icon appears only on questions asked by the signed-in user.
        if (item.getFromUserId() == AppStatus.ownUserInfo.getUserId()){
            helper.getView(R.id.img_opreate).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.img_opreate).setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_record_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The not-VIP dialog is requested only when the viewer is neither anchor nor VIP,
                // has not yet heard this item, is neither its asker nor its answerer, and the item
                // is not type 1; all other cases go straight to heardSecret.
                if (!AppStatus.ownUserInfo.isAnchor() && !AppStatus.ownUserInfo.isVip() && !item.isCurrentUserListened()
                        && item.getFromUserId() != AppStatus.ownUserInfo.getUserId() && item.getToUserId() != AppStatus.ownUserInfo.getUserId() && item.getType() !=1){
                    // The adapter position is read at click time, so it reflects moves made after
                    // the row was bound.
                    if (listener != null) listener.showNotVipDialog(helper.getAdapterPosition(), item.getAnswerId());
                }else{
                    if (listener != null) listener.heardSecret(helper.getAdapterPosition(),item.getAnswerId());
                }

            }
        });
        helper.getView(R.id.tv_more_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.moreSecret(item.getId());
            }
        });
        helper.getView(R.id.tv_submit_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answerer's id, avatar, nickname and sex are passed so a new question can be
                // addressed to them.
                if (listener != null) listener.submitSecret(item.getToUserId(),item.getToUserHeadImage(),item.getToUserNickname(),item.getToUserSex());
            }
        });
        helper.getView(R.id.img_opreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.delSecret(item.getId());
            }
        });
        helper.getView(R.id.tv_right_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.secretHistory();
            }
        });
        helper.getView(R.id.question_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the asker's avatar does nothing for type 1 items; for others it opens
                // the asker's profile.
                if (item.getType() == 1)
                    return;
                else{
                    if (listener != null) listener.toUserInfo(item.getFromUserId());
                }
            }
        });
        helper.getView(R.id.anwser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.toUserInfo(item.getToUserId());
            }
        });
    }

    /**
     * The heard count comes from the caller, not from the item. Marking the item as listened means
     * a later tap on this row skips the not-VIP dialog. Nothing plays unless the row's play icon
     * view is found.
     */
    public void playAudio(Activity act, int position, int readCount) {
        SimpleDraweeView imgAudioPlay = (SimpleDraweeView) getViewByPosition(position, R.id.img_audio_play);
        TextView tvDuring = (TextView) getViewByPosition(position, R.id.tv_during);
        TextView tvHeard = (TextView) getViewByPosition(position, R.id.tv_heard);
        if (tvHeard != null) tvHeard.setText(readCount + "");
        // The item is looked up by the same position used for the views.
        SecretBean item = mData.get(position);
        item.setCurrentUserListened(true);
        //开始播放动画
        if (imgAudioPlay !=null){
            AudioHelper.getInstance().playAudioformNet(act,item.getVoiceUrl(),true);
            // Each call registers a new callback with the shared AudioHelper instance.
            AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
                @Override
                public void onStart() {
                    // onStart swaps in the playing image; onFinish and onPlayError restore the
                    // idle image and the full duration text.
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long_playing, imgAudioPlay);
                }

                @Override
                public void onFinish(boolean isStop) {
                    DebugLog.e(TAG, "播放結束：=======");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, imgAudioPlay);
                    tvDuring.setText(item.getVoiceDuration()+"″");

                }

                @Override
                public void onPlayError(String msg) {
                    DebugLog.e(TAG, "播放錯誤：");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, imgAudioPlay);
                    tvDuring.setText(item.getVoiceDuration()+"″");
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onProgress(int curPosition, int total) {
                    // The label is updated through runOnUiThread so the view is changed on the
                    // main thread whichever thread reports progress.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Milliseconds become whole seconds, so 4500 ms shows "4″".
                            tvDuring.setText(curPosition / 1000 + "″");
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows or hides every part of the answer block at once: recording, answerer avatar, name, sex
     * icon, location, time, play count and duration.
     */
    private void setAnswerVisible(BaseViewHolder helper,boolean visible){
        helper.setVisible(R.id.ll_record_show,visible);
        helper.setVisible(R.id.anwser_head,visible);
        helper.setVisible(R.id.tv_anwser_name,visible);
        helper.setVisible(R.id.img_anwser_sex,visible);
        helper.setVisible(R.id.tv_anwser_location,visible);
        helper.setVisible(R.id.tv_anwser_time,visible);
        helper.setVisible(R.id.tv_heard,visible);
        helper.setVisible(R.id.tv_during,visible);
    }

    public void setListener(SecretListAdapter.onListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback is invoked only when a listener has been set; with none set, clicks in the
     * rows do nothing.
     */
    public interface onListener {
        void delSecret(int secretId);

        void moreSecret(int secretId);

        void secretHistory();

        /**
         * Receives the row position and answer id; the host is expected to call playAudio with
         * that position when playback should start.
         */
        void heardSecret(int position,int answerId);

        void showNotVipDialog(int position,int answerId);

        void submitSecret(int toUserId,String toUserHead,String toUserNickName,int toUserSex);

        void toUserInfo(int userId);
    }
}
