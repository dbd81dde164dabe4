/*
 * Lists voice answers. Each row shows the answerer's avatar, name, sex icon, voice duration,
 * optional location, time and heard count, or a waiting label when answerId is -1. Taps on the
 * record area and on the avatar go to onListener: heardSecret receives the adapter position and
 * answer id, and toUserInfo receives the user id. The host can then call playAudio with that
 * position and an updated read count. playAudio refreshes the heard count, plays the voice URL
 * through the shared AudioHelper, and drives the row's play icon and duration text from the
 * playback callbacks.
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
import com.zennolio.usee.module_work.GsonEntity.OfficalSecretBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.DynamicUtils;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import java.util.List;

public class OfficalMoreSecretListAdapter extends BaseQuickAdapter<OfficalSecretBean.AnswerPageBean.PageBean.ResultBean, BaseViewHolder> {
    public OfficalMoreSecretListAdapter(@Nullable List<OfficalSecretBean.AnswerPageBean.PageBean.ResultBean> data) {
        super(R.layout.item_offical_secret_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OfficalSecretBean.AnswerPageBean.PageBean.ResultBean item) {
        SimpleDraweeView anwserHead = helper.getView(R.id.anwser_head);
        FrescoUtil.loadUrl(item.getToUserHeadImage(),anwserHead);
        helper.setText(R.id.tv_anwser_name, item.getToUserNickname());
        // A sex value of 1 selects ic_dynamic_nan; any other value selects ic_dynamic_nv.
        if (item.getToUserSex() == 1) {
            helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nan);
        } else {
            helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nv);
        }
        // The duration is followed by a double-prime mark, so 12 shows "12″".
        helper.setText(R.id.tv_during, item.getVoiceDuration() + "″");
        // The location comes from the answerer's longitude and latitude; when getAddress returns
        // null the location view is hidden.
        final String address = DynamicUtils.getAddress(helper.itemView.getContext(), item.getToUserLongitude(), item.getToUserLatitude());
        if (address != null) {
            helper.getView(R.id.tv_anwser_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_anwser_location, address);
        } else helper.getView(R.id.tv_anwser_location).setVisibility(View.GONE);
        helper.setText(R.id.tv_anwser_time, item.getToUserTime());

        helper.setText(R.id.tv_heard, "" + item.getReadCount());

        helper.getView(R.id.ll_record_show)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.heardSecret(helper.getAdapterPosition(), item.getAnswerId());
                        }
                    }
                });

        // An answerId of -1 marks an entry not yet answered: the record area is hidden and the
        // waiting label is shown instead.
        if (item.getAnswerId() == -1) {
            helper.setVisible(R.id.ll_record_show, false);
            helper.setVisible(R.id.tv_wait_anwser, true);

        } else {
            helper.setVisible(R.id.ll_record_show, true);
            helper.setVisible(R.id.tv_wait_anwser, false);
        }
        helper.getView(R.id.anwser_head)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.toUserInfo(item.getToUserId());
                        }

                    }
                });

    }

    /**
     * position is an adapter position that counts headers, so it goes straight to
     * getViewByPosition while the data index subtracts getHeaderLayoutCount. With one header,
     * position 3 reads mData[2]. If the row is off screen the view lookups return null: the heard
     * count is then not updated, and without the play icon no audio is started.
     */
    public void playAudio(final Activity act, int position, int readCount) {
        final SimpleDraweeView imgAudioPlay = (SimpleDraweeView) getViewByPosition(position, R.id.img_audio_play);
        final TextView tvDuring = (TextView) getViewByPosition(position, R.id.tv_during);
        TextView tvHeard = (TextView) getViewByPosition(position, R.id.tv_heard);
        if (tvHeard != null) tvHeard.setText("" + readCount);

        final OfficalSecretBean.AnswerPageBean.PageBean.ResultBean item = mData.get(position - getHeaderLayoutCount());
        if (imgAudioPlay != null) {
            AudioHelper.getInstance().playAudioformNet(act, item.getVoiceUrl(), true);
            AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {

                @Override
                public void onStart() {
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long_playing,imgAudioPlay);
                }

                @Override
                public void onFinish(boolean isStop) {
                    DebugLog.e(TAG, "播放結束：=======");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long,imgAudioPlay);
                    // On finish or error the icon returns to the idle drawable and the text
                    // returns to the full duration, undoing the progress shown while playing.
                    tvDuring.setText(item.getVoiceDuration() + "″");
                }

                @Override
                public void onPlayError(String msg) {
                    DebugLog.e(TAG, "播放錯誤：");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long,imgAudioPlay);
                    tvDuring.setText(item.getVoiceDuration() + "″");
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onProgress(final int curPosition, int total) {
                    // The update is posted to the UI thread because a TextView must be changed
                    // there. Progress in milliseconds is shown as whole seconds, so 4500 becomes
                    // "4″".
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuring.setText(curPosition / 1000 + "″");
                        }
                    });
                }
            });

        }
    }

    /**
     * The host implements this to play an answer (heardSecret) or open the answerer's profile
     * (toUserInfo).
     */
    public interface onListener {
        void heardSecret(int position, int answerId);

        void toUserInfo(int userId);
    }

    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
