/*
 * Binds each OfficalHistorySecretBean, whose question and answer are nested objects, into the
 * secret-list row. The asker's avatar, name, time and text come from the question. The answerer's
 * avatar, sex icon, time, place, play count and voice duration come from the answer, and a row
 * with no answer shows the waiting hint instead. Taps on the row are forwarded to the single
 * onListener set by the host. playAudio takes a row position, streams that row's voice through the
 * AudioHelper singleton, and keeps the row's icon and seconds label in step with playback through
 * a callback.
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
import com.zennolio.usee.module_work.GsonEntity.OfficalHistorySecretBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.DynamicUtils;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import java.util.List;

public class OfficalSecretListAdapter extends BaseQuickAdapter<OfficalHistorySecretBean, BaseViewHolder> {
    /**
     * Receives every tap; each handler checks it first, so while it is null taps do nothing.
     */
    private onListener listener;

    /**
     * Host callbacks: more and delete pass the question's id, while play, profile and submit pass
     * values from the answer.
     */
    public interface onListener {
        void heardSecret(int pos, int secretId);

        void toUserInfo(int userId);

        void moreSecret(int id);

        void delSecret(int id);

        void submitSecret(int id, String imageUrl, String name, int sex);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public OfficalSecretListAdapter(@Nullable List<OfficalHistorySecretBean> data) {
        super(R.layout.item_secret_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficalHistorySecretBean item) {
        // The row layout is shared with PersonalSecretListAdapter, which flips these views, and
        // holders are recycled, so every bind resets them: the tag and the more link show, and the
        // right-hand list link, asker sex icon and submit button stay hidden.
        helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        helper.setVisible(R.id.tv_right_list, false);
        helper.getView(R.id.img_quesion_sex).setVisibility(View.INVISIBLE);
        helper.setVisible(R.id.tv_more_secret, true);
        helper.setVisible(R.id.tv_submit_question, false);


        // Without a question, these views are left as they are.
        if (item.getQuestion() != null) {
            SimpleDraweeView question_head = helper.getView(R.id.question_head);
            FrescoUtil.loadUrl(item.getQuestion().getFromUserHeadImage(), question_head);
            helper.setText(R.id.tv_question_name, item.getQuestion().getFromUserNickname());
            helper.setText(R.id.tv_question_time, item.getQuestion().getFromUserTime());
            helper.setText(R.id.tv_question, item.getQuestion().getContent());
        }

        if (item.getAnswer() != null) {
            SimpleDraweeView anwser_head = helper.getView(R.id.anwser_head);
            FrescoUtil.loadUrl(item.getAnswer().getToUserHeadImage(), anwser_head);
            helper.setText(R.id.tv_anwser_name, item.getAnswer().getToUserNickname());
            // Sex code 1 picks ic_dynamic_nan; any other value, including 0, picks ic_dynamic_nv.
            if (item.getAnswer().getToUserSex() == 1) {
                helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nan);
            } else {
                helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nv);
            }
            helper.setText(R.id.tv_anwser_time, item.getAnswer().getToUserTime());

            String longitudeAndLatitude = DynamicUtils.getAddress(helper.itemView.getContext(), item.getAnswer().getToUserLongitude(), item.getAnswer().getToUserLatitude());
            if (longitudeAndLatitude != null) {
                helper.getView(R.id.tv_anwser_location).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_anwser_location, longitudeAndLatitude);
            } else {
                helper.getView(R.id.tv_anwser_location).setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns the count into text, because the int
            // overload of setText takes a string resource id.
            helper.setText(R.id.tv_heard, item.getAnswer().getReadCount() + "");
            // The duration is shown in seconds with a double-prime mark, e.g. 12 becomes 12″.
            helper.setText(R.id.tv_during, item.getAnswer().getVoiceDuration() + "″");

            // The waiting hint is hidden here. The no-answer branch shows it again.
            setAnswerVisible(helper, true);
            helper.setVisible(R.id.tv_wait_anwser, false);
        } else {
            setAnswerVisible(helper, false);
            helper.setVisible(R.id.tv_wait_anwser, true);
        }


        // Click handlers are attached again on every bind, so they capture this item rather than
        // the one the recycled holder showed before.
        helper.getView(R.id.ll_record_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // getAdapterPosition is read at click time, so it matches the row's current
                    // place in the list; this is the pos that playAudio expects.
                    listener.heardSecret(helper.getAdapterPosition(), item.getAnswer().getAnswerId());

                }
            }
        });

        helper.getView(R.id.tv_more_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moreSecret(item.getQuestion().getId());
                }
            }
        });

        helper.getView(R.id.tv_submit_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Submit sends the answerer's id, avatar, nickname and sex code.
                    listener.submitSecret(item.getAnswer().getToUserId(), item.getAnswer().getToUserHeadImage(), item.getAnswer().getToUserNickname(), item.getAnswer().getToUserSex());
                }
            }
        });
        helper.getView(R.id.img_opreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delSecret(item.getQuestion().getId());
                }
            }
        });


        // The empty handler makes the asker's avatar clickable without calling the host.
        helper.getView(R.id.question_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.anwser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the answerer's avatar opens a profile, using the answer's user id.
                    listener.toUserInfo(item.getAnswer().getToUserId());
                }
            }
        });

    }

    /**
     * pos must index mData. Views looked up for that position may be null, and the checks cover
     * that case. The read count is written first, and playback and its callback start only when
     * the play icon is found.
     */
    public void playAudio(Activity act, int pos, int readCount) {
        SimpleDraweeView imgAudioPlay = (SimpleDraweeView) getViewByPosition(pos, R.id.img_audio_play);
        TextView tv_during = (TextView) getViewByPosition(pos, R.id.tv_during);
        TextView tv_heard = (TextView) getViewByPosition(pos, R.id.tv_heard);
        if (tv_heard != null) {
            tv_heard.setText(readCount + "");
        }
        final OfficalHistorySecretBean item = mData.get(pos);
        if (imgAudioPlay != null) {
            AudioHelper.getInstance().playAudioformNet(act, item.getAnswer().getVoiceUrl(), true);
            // The callback holds this row's views and item, so it updates the row that was tapped.
            AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
                @Override
                public void onStart() {
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long_playing, imgAudioPlay);
                }

                @Override
                public void onFinish(boolean isInterrupt) {
                    DebugLog.e(TAG, "播放結束：=======");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, imgAudioPlay);
                    // Finish and error both restore the idle icon and replace the elapsed seconds
                    // written by onProgress with the full duration.
                    tv_during.setText(item.getAnswer().getVoiceDuration() + "″");
                }

                @Override
                public void onPlayError(String msg) {
                    DebugLog.e(TAG, "播放錯誤：");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, imgAudioPlay);
                    tv_during.setText(item.getAnswer().getVoiceDuration() + "″");
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onProgress(final int position, int duration) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The position is divided by 1000 with integer division, e.g. 3500
                            // shows 3″. The update is posted to the UI thread because it writes a
                            // view.
                            tv_during.setText(position / 1000 + "″");
                        }
                    });
                }
            });

        }

    }


    /**
     * 设置可见性
     */
    private void setAnswerVisible(BaseViewHolder helper, boolean visible) {
        // Toggles the answer widgets as one group; the caller sets the waiting hint to the
        // opposite state.
        helper.setVisible(R.id.ll_record_show, visible);
        helper.setVisible(R.id.anwser_head, visible);
        helper.setVisible(R.id.tv_anwser_name, visible);
        helper.setVisible(R.id.img_anwser_sex, visible);
        helper.setVisible(R.id.tv_anwser_location, visible);
        helper.setVisible(R.id.tv_anwser_time, visible);
        helper.setVisible(R.id.tv_heard, visible);
        helper.setVisible(R.id.tv_during, visible);
    }
}
