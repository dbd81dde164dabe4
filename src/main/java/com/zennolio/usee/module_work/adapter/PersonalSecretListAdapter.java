/*
 * Binds each flat SecretBean into the secret-list row and picks one of two looks by type. Type 1
 * shows the tag, the more link and the history link; other types show the asker's sex icon and a
 * submit button. The signed-in user in AppStatus.ownUserInfo decides who may play an answer,
 * whether the submit button shows, and whether it becomes a hold-to-record reply button. Taps and
 * record gestures go to one onListener. playAudio streams a row's voice by position and marks it
 * heard, and the touched flag tells the host whether a record press is in progress.
 */
package com.zennolio.usee.module_work.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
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

public class PersonalSecretListAdapter extends BaseQuickAdapter<SecretBean, BaseViewHolder> {
    /**
     * One host receives all taps and record events; each handler checks it for null first.
     */
    private onListener listener;
    /**
     * Shared by all rows: true from a press or move on a reply button until release or cancel.
     */
    private boolean touched = false;


    /**
     * Callbacks for row taps and for the hold-to-record reply gesture; the positions passed are
     * the ones playAudio expects.
     */
    public interface onListener {
        void showNotVipDialog(int pos,int id);

        void heardSecret(int pos, int secretId);

        void toUserInfo(int userId);

        void moreSecret(int id);

        void delSecret(int id);

        void secretHistory();

        void submitSecret(int id, String imageUrl, String name, int sex);

        void onStartAudioRecord(int questionId);

        void onEndAudioRecord(int questionId, boolean isCancel);

        void cancelAudioRecord(boolean isCancel);

    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public PersonalSecretListAdapter(@Nullable List<SecretBean> data) {
        super(R.layout.item_secret_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretBean item) {
        // Both branches set the same five toggles to opposite states, so a recycled row never
        // keeps the other type's look.
        if (item.getType() == 1) {
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_right_list, true);
            helper.getView(R.id.img_quesion_sex).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tv_more_secret, true);
            helper.setVisible(R.id.tv_submit_question, false);
        } else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_right_list, false);
            helper.getView(R.id.img_quesion_sex).setVisibility(View.VISIBLE);
            // Sex code 1 picks ic_dynamic_nan; any other value picks ic_dynamic_nv.
            if (item.getFromUserSex() == 1) {
                helper.setImageResource(R.id.img_quesion_sex, R.drawable.ic_dynamic_nan);
            } else {
                helper.setImageResource(R.id.img_quesion_sex, R.drawable.ic_dynamic_nv);
            }
            helper.setVisible(R.id.tv_more_secret, false);
            helper.setVisible(R.id.tv_submit_question, true);
        }
        SimpleDraweeView question_head = helper.getView(R.id.question_head);
        FrescoUtil.loadUrl(item.getFromUserHeadImage(), question_head);
        helper.setText(R.id.tv_question_name, item.getFromUserNickname());

        // A null address from the asker's coordinates hides the location label with GONE. The same
        // variable is reused below for the answerer's place.
        String longitudeAndLatitude = DynamicUtils.getAddress(helper.itemView.getContext(), item.getFromUserLongitude(), item.getFromUserLatitude());
        if (longitudeAndLatitude != null) {
            helper.getView(R.id.tv_question_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_question_location, longitudeAndLatitude);
        } else {
            helper.getView(R.id.tv_question_location).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_question_time, item.getFromUserTime());
        helper.setText(R.id.tv_question, item.getContent());

        SimpleDraweeView anwser_head = helper.getView(R.id.anwser_head);
        FrescoUtil.loadUrl(item.getToUserHeadImage(), anwser_head);
        helper.setText(R.id.tv_anwser_name, item.getToUserNickname());
        if (item.getToUserSex() == 1) {
            helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nan);
        } else {
            helper.setImageResource(R.id.img_anwser_sex, R.drawable.ic_dynamic_nv);
        }

        longitudeAndLatitude = DynamicUtils.getAddress(helper.itemView.getContext(), item.getToUserLongitude(), item.getToUserLatitude());
        if (longitudeAndLatitude != null) {
            helper.getView(R.id.tv_anwser_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_anwser_location, longitudeAndLatitude);
        } else {
            helper.getView(R.id.tv_anwser_location).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_anwser_time, item.getToUserTime());
        // Concatenation turns the count into text, because the int setText overload takes a string
        // resource id.
        helper.setText(R.id.tv_heard, item.getReadCount() + "");
        helper.setText(R.id.tv_during, item.getVoiceDuration() + "″");


        // An answerId of -1 marks an unanswered question, so the play area is hidden and the
        // waiting hint shown.
        if (item.getAnswerId() == -1) {
            helper.setVisible(R.id.ll_record_show, false);
            helper.setVisible(R.id.tv_wait_anwser, true);
        } else {
            helper.setVisible(R.id.ll_record_show, true);
            helper.setVisible(R.id.tv_wait_anwser, false);
        }

        helper.getView(R.id.ll_record_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Playback is allowed for anchors, VIPs, a user who has already heard it, the
                    // asker, the answerer, or any type 1 item. Anyone else gets the non-VIP dialog
                    // with the same position and answer id. Example: a non-VIP viewer who is
                    // neither party, on a type 0 item not yet heard, sees the dialog; after
                    // playAudio marks it heard, the next tap plays.
                    if (AppStatus.ownUserInfo.isAnchor() || AppStatus.ownUserInfo.isVip() || item.isCurrentUserListened() ||
                            item.getFromUserId() == AppStatus.ownUserInfo.getUserId() || item.getToUserId() == AppStatus.ownUserInfo.getUserId() || item.getType() == 1) {
                        listener.heardSecret(helper.getAdapterPosition(), item.getAnswerId());
                    } else {
                        listener.showNotVipDialog(helper.getAdapterPosition(), item.getAnswerId());
                    }
                }
            }
        });

        helper.getView(R.id.tv_more_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // More and delete both pass the item's own id.
                    listener.moreSecret(item.getId());
                }
            }
        });
        // These checks run after the type branch and override its submit visibility. Anchors never
        // see the button and others do; when the viewer is the answerer, it shows only while
        // answerId is -1. Example: a non-anchor viewer on a type 1 row gets it visible again here,
        // and the answerer of an answered question gets it hidden.
        if (AppStatus.ownUserInfo.isAnchor()) {
            helper.getView(R.id.tv_submit_question).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_submit_question).setVisibility(View.VISIBLE);
        }

        if (AppStatus.ownUserInfo.getUserId() == item.getToUserId()) {

            if (item.getAnswerId() != -1) {
                helper.getView(R.id.tv_submit_question).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_submit_question).setVisibility(View.VISIBLE);
            }
        }


        helper.getView(R.id.tv_submit_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchor clicks are ignored here as well as the button being hidden.
                if (AppStatus.ownUserInfo.isAnchor()) {
                    return;
                }

                if (listener != null) {
                    // Submits toward the answerer: their id, avatar, nickname and sex code.
                    listener.submitSecret(item.getToUserId(), item.getToUserHeadImage(), item.getToUserNickname(), item.getToUserSex());
                }
            }
        });
        helper.getView(R.id.img_opreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delSecret(item.getId());
                }
            }
        });

        helper.getView(R.id.tv_right_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The history link is only visible on type 1 rows.
                    listener.secretHistory();
                }
            }
        });

        helper.getView(R.id.question_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The asker's avatar opens the asker's profile, and the answerer's avatar
                    // opens the answerer's.
                    listener.toUserInfo(item.getFromUserId());
                }
            }
        });
        helper.getView(R.id.anwser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toUserInfo(item.getToUserId());
                }
            }
        });

        // When the viewer is the answerer, the button reads press-to-reply and records while held.
        // Otherwise it reads submit and its touch listener is cleared, since a recycled holder may
        // still carry the recording listener from an earlier row.
        if (item.getToUserId() == AppStatus.ownUserInfo.getUserId()) {
            helper.setText(R.id.tv_submit_question, ApplicationUtils.getString(R.string.text_press_reply));
            initAudioRecord(item.getId(), helper.getView(R.id.tv_submit_question));
        } else {
            helper.setText(R.id.tv_submit_question, ApplicationUtils.getString(R.string.text_submit_secret));
            helper.getView(R.id.tv_submit_question).setOnTouchListener(null);
        }

    }

    /**
     * pos must index mData. Views found for it may be null, and the checks cover that. The item is
     * marked heard before playback, so a later tap passes the listen check in convert without the
     * dialog. Playback and its callback start only when the play icon is found.
     */
    public void playAudio(Activity act, int pos, int readCount) {
        SimpleDraweeView imgAudioPlay = (SimpleDraweeView) getViewByPosition(pos, R.id.img_audio_play);
        TextView tv_during = (TextView) getViewByPosition(pos, R.id.tv_during);
        TextView tv_heard = (TextView) getViewByPosition(pos, R.id.tv_heard);
        if (tv_heard != null) {
            tv_heard.setText(readCount + "");
        }

        final SecretBean item = mData.get(pos);
        item.setCurrentUserListened(true);
        if (imgAudioPlay != null) {
            AudioHelper.getInstance().playAudioformNet(act, item.getVoiceUrl(), true);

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
                    // Finish and error restore the idle icon and replace the elapsed seconds with
                    // the full duration.
                    tv_during.setText(item.getVoiceDuration() + "″");
                }

                @Override
                public void onPlayError(String msg) {
                    DebugLog.e(TAG, "播放錯誤：");
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, imgAudioPlay);
                    tv_during.setText(item.getVoiceDuration() + "″");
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
     * Lets the host check whether a record press is under way on any row.
     */
    public boolean isTouched() {
        return touched;
    }

    /**
     * Makes the given view a hold-to-record control for questionId. A press starts recording, each
     * move reports whether the finger has left the area, and release or cancel ends recording with
     * that same test as the cancel flag.
     */
    private void initAudioRecord(final int questionId, final View audioRecord) {
        audioRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按住事件发生后执行代码的区域
                    touched = true;
                    // Installs a fresh listener for the same question and view at each press.
                    initAudioRecord(questionId, audioRecord);
                    // Stops the parent list from taking over the gesture, so moves keep reaching
                    // this view while recording.
                    audioRecord.getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) {
                        listener.onStartAudioRecord(questionId);

                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {//抬起或取消事件发生后执行代码的区域
                    touched = false;
                    if (listener != null) {
                        // isCancelled at release tells the host whether to discard the recording.
                        listener.onEndAudioRecord(questionId, isCancelled(v, event));
                    }

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touched = true;
                    if (listener != null) {
                        // Each move reports the current cancel state so the host can reflect it
                        // while the finger is down.
                        listener.cancelAudioRecord(isCancelled(v, event));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    audioRecord.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the view's own handling, so its click
                // listener still sees the gesture.
                return false;
            }
        });
    }


    /**
     * Counts as cancelled when the finger is left or right of the view on screen, or more than 40
     * px above its top; positions below the view are not checked. Example: for a view at x 100, y
     * 500, width 200, raw points (90, 520) and (150, 450) cancel, while (150, 470) and (150, 900)
     * do not.
     */
    private static boolean isCancelled(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40;

    }


}
