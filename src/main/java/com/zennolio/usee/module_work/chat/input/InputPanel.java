/*
 * Builds the chat input bar and wires its three modes. In text mode, the send button shows only
 * while the box holds non-blank text. In voice mode, a hold-to-talk button records through
 * AudioRecorder. The "+" button opens the action grid. The constructor numbers each action by its
 * list position and hands it the container; onActivityResult later reads that number back out of
 * the request code to route a result. Recording state is split: startRecord asks the recorder to
 * begin, but only the onRecordStart callback sets recording, which stopRecord, onPause and
 * onDestroy check.
 */
package com.zennolio.usee.module_work.chat.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.Event.ApplyAudioPermession;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.Container;
import com.zennolio.usee.module_work.chat.actions.BaseAction;
import com.zennolio.usee.module_work.chat.audio.IAudioRecordCallback;
import com.zennolio.usee.module_work.chat.audio.RecordType;
import com.zennolio.usee.module_work.utils.audio.AudioRecorder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The chat screen's input bar, added at the bottom of the given layout: a text box with a send
 * button, a voice switch with a hold-to-talk button, and a "+" button that opens the grid of
 * actions (picture, video, call, gift, ...). Text goes out through the container's
 * proxy.sendMessage, a recording through proxy.onAudioRecordSuccess. Results of screens that an
 * action starts come back through onActivityResult.
 */
public class InputPanel {

    private static final String TAG = "InputPanel";

    /**
     * Not final because reload swaps in a new container; every listener reads this field when it
     * fires, so they all follow the swap.
     */
    private Container container;
    private final List<BaseAction> actions;

    private final View view;
    private final EditText messageEditText;
    private final ImageView switchVoiceButton;
    private final Button audioRecordButton;
    private final Button moreButton;
    private final Button sendButton;
    private final GridView actionGrid;

    /**
     * Starts in text mode; switchVoiceMode is the only place that changes it.
     */
    private boolean voiceMode = false;
    private AudioRecorder audioRecorder;
    /**
     * True only between the recorder's onRecordStart callback and the next stopRecord, so a press
     * whose start failed never tries to complete a recording.
     */
    private boolean recording = false;
    /**
     * Set while the finger is dragged above the button; read on release to choose between sending
     * and dropping the recording.
     */
    private boolean cancelRecord = false;

    public InputPanel(Container container, ViewGroup rootView, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        // Inflated against rootView so it gets that parent's layout params, but attached with
        // addView, which puts it after the existing children.
        view = LayoutInflater.from(container.activity).inflate(R.layout.chat_input_panel, rootView, false);
        rootView.addView(view);
        messageEditText = (EditText) view.findViewById(R.id.et_input_message);
        switchVoiceButton = (ImageView) view.findViewById(R.id.iv_input_switch_voice);
        audioRecordButton = (Button) view.findViewById(R.id.btn_input_record);
        moreButton = (Button) view.findViewById(R.id.btn_input_more);
        sendButton = (Button) view.findViewById(R.id.btn_input_send);
        actionGrid = (GridView) view.findViewById(R.id.gv_input_actions);
        // The index must equal the grid position. It drives both the click in initActions and the
        // request-code routing in onActivityResult, so reordering the list renumbers both
        // together.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        initTextInput();
        initActions();
        initAudioRecord();
    }

    /**
     * Points the panel and its actions at another container (the same screen, re-created).
     */
    public void reload(Container container) {
        this.container = container;
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    private void initTextInput() {
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening the keyboard closes the action grid. Returning false lets the EditText
                // still handle the touch, placing the cursor and taking focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    actionGrid.setVisibility(View.GONE);
                    container.proxy.onInputPanelExpand();
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSend();
            }
        });
        switchVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVoiceMode(!voiceMode);
            }
        });
        updateSendButton();
    }

    private void onTextMessageSend() {
        String text = messageEditText.getText().toString();
        // Text made only of whitespace is not sent. The untrimmed text is what goes out when there
        // is something to send.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The box is cleared only when the screen accepts the message, so a refused send keeps the
        // typed text.
        if (container.proxy.sendMessage(text)) {
            messageEditText.setText("");
        }
    }

    /**
     * The send button replaces "+" while there is text to send.
     */
    private void updateSendButton() {
        // In voice mode the send button stays hidden and "+" shows, even if the hidden text box
        // still holds text.
        boolean hasText = !voiceMode && !TextUtils.isEmpty(messageEditText.getText().toString().trim());
        sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    private void switchVoiceMode(boolean voice) {
        voiceMode = voice;
        actionGrid.setVisibility(View.GONE);
        if (voice) {
            hideKeyboard();
            messageEditText.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.VISIBLE);
        } else {
            audioRecordButton.setVisibility(View.GONE);
            messageEditText.setVisibility(View.VISIBLE);
            // Focus is requested before showKeyboard, because the input method shows only for a
            // focused view.
            messageEditText.requestFocus();
            showKeyboard();
            container.proxy.onInputPanelExpand();
        }
        updateSendButton();
    }

    private void initActions() {
        actionGrid.setAdapter(new ActionAdapter());
        actionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The grid closes before the action runs, so an action that starts another screen
                // leaves the panel collapsed.
                actionGrid.setVisibility(View.GONE);
                actions.get(position).onClick();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "+" button toggles the grid; opening it hides the keyboard first so the two
                // never share the space.
                if (actionGrid.getVisibility() == View.VISIBLE) {
                    actionGrid.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    actionGrid.setVisibility(View.VISIBLE);
                    container.proxy.onInputPanelExpand();
                }
            }
        });
    }

    private void initAudioRecord() {
        audioRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Sliding up off the button marks the recording to be dropped on release.
                        if (recording) {
                            // getY is relative to the button, so a negative value means the finger
                            // is above its top edge. Moving back down clears the mark.
                            cancelRecord = event.getY() < 0;
                            audioRecordButton.setText(cancelRecord ? R.string.recording_cancel_tip : R.string.release_to_send);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release sends or drops according to where the last move left
                        // cancelRecord; a press released without moving sends.
                        stopRecord(cancelRecord);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A gesture taken away by the system always drops the recording.
                        stopRecord(true);
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the move and up events coming to this button for the
                // whole press.
                return true;
            }
        });
    }

    private void startRecord() {
        Activity activity = container.activity;
        // Without the permissions the screen is asked to request them; recording starts on the
        // next press.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new ApplyAudioPermession());
            return;
        }
        // One recorder is kept and reused across presses until a start failure or onDestroy
        // discards it.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(recordCallback);
        }
        // Cleared on each press so an earlier slide-off does not drop this new recording.
        cancelRecord = false;
        try {
            audioRecorder.startRecord(activity, RecordType.AAC);
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "record start failed: " + e);
            recording = false;
            // The recorder may be left half set up, so the next press starts with a new one.
            audioRecorder = null;
            ToastUtil.showToast(R.string.recording_error);
        }
    }

    private void stopRecord(boolean cancel) {
        // When the start failed or has not been reported yet, there is nothing to complete; only
        // the button text is reset.
        if (recording && audioRecorder != null) {
            audioRecorder.completeRecord(cancel);
        }
        recording = false;
        audioRecordButton.setText(R.string.hold_to_talk);
    }

    private final IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
        }

        @Override
        public void onRecordStart(String audioFile) {
            // This callback, not startRecord, marks recording as running, so stopRecord acts only
            // on a recording the recorder reported as started.
            recording = true;
            audioRecordButton.setText(R.string.release_to_send);
        }

        @Override
        public void onRecordSuccess(String audioFile, long audioLength) {
            // Hands the finished file and its length in milliseconds to the chat screen, which
            // builds and sends the voice message.
            container.proxy.onAudioRecordSuccess(audioFile, (int) audioLength);
        }

        @Override
        public void onRecordFail(String reason) {
            // Falls back to the generic error text when the recorder gives no reason.
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showToast(R.string.recording_error);
            } else {
                ToastUtil.showToast(reason);
            }
        }

        @Override
        public void onRecordCancel() {
        }

        @Override
        public void onRecordProgress(long currentTime) {
        }
    };

    /**
     * Closes the action grid and the keyboard.
     */
    public void collapse(boolean immediately) {
        // The immediately flag is not read; the grid and keyboard close the same way either way.
        actionGrid.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * A result for a request code that an action made with makeRequestCode goes to that action,
     * when it is RESULT_OK. Other results are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reverses makeRequestCode. For the action at index 2 with its own code 1, the code is (3
        // << 8) + 1 = 769; 769 >> 8 is 3, minus 1 gives index 2, and 769 & 0xff gives 1. Codes
        // below 256 give index -1, and codes using bits above the 16th are skipped, so they are
        // left to other handlers.
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= actions.size() || (requestCode & 0xffff0000) != 0) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the low 8 bits go on, so each action compares against its own small constant.
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }

    /**
     * A recording still going when the screen is left is dropped.
     */
    public void onPause() {
        // Only a started recording is completed; pausing in text mode changes nothing.
        if (recording) {
            stopRecord(true);
        }
    }

    public void onDestroy() {
        if (recording) {
            stopRecord(true);
        }
        // Dropped so that a press after re-use of the panel builds a new recorder.
        audioRecorder = null;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        // Clearing focus as well keeps a later tap on the box able to reopen the keyboard through
        // the touch listener.
        messageEditText.clearFocus();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(messageEditText, 0);
        }
    }

    /**
     * Shows each action's icon and title in grid order, so a grid position is also the action's
     * index.
     */
    private class ActionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public BaseAction getItem(int position) {
            return actions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are refilled in place; only new cells are inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_input_action_item, parent, false);
            }
            BaseAction action = getItem(position);
            ((ImageView) convertView.findViewById(R.id.iv_input_action_icon)).setImageResource(action.getIconResId());
            ((TextView) convertView.findViewById(R.id.tv_input_action_title)).setText(action.getTitleId());
            return convertView;
        }
    }
}
