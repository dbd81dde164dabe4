/*
 * Lets the user switch voice chat on or off and set its price, sends both in a PUT request, and on
 * success hands the saved value back through PersonalInfoFragment.setResult. initView reads the
 * open flag from the intent, the minimum price from AppStatus.configMap and any current price from
 * AppStatus.ownUserInfo. A text watcher keeps chatPriceEditStr in step with the edit field, and
 * the save click checks it against minPrice before doChatPrice runs. The toggle writes the open
 * flag into ownUserInfo at once, before any save.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixderen.module.lib.utils.StringUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;
import com.zennolio.usee.module_work.global.HttpAPI;

/**
 * voice价格
 */
public class VoiceChatPriceActivity extends BranchBaseActivity implements TextWatcher {

    private static final String KEY_IS_OPEN = "KEY_IS_OPEN";
    private EditText chat_price_edit;
    private TextView save_button;
    /**
     * Holds the price text: prefilled in initView, updated by afterTextChanged, and replaced with
     * the not-open text after a successful save with voice closed.
     */
    private String chatPriceEditStr;
    private ToggleButton tgb_voice;
    private RelativeLayout rl_voice;
    private boolean openVoice = false;
    /**
     * Stays 0 unless the config map holds a minimum, so without config any non-negative number
     * passes the check.
     */
    private int minPrice = 0;

    //跳转
    public static void startActivity(Context context, boolean isOpen) {
        Intent intent = new Intent(context, VoiceChatPriceActivity.class);
        // The caller identifies this result by request code 2; KEY_IS_OPEN sets the toggle's
        // initial state.
        intent.putExtra(KEY_IS_OPEN, isOpen);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat_price);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.voice_call_required, false, true);

        // A missing extra counts as closed.
        openVoice = getIntent().getBooleanExtra(KEY_IS_OPEN, false);

        chat_price_edit = (EditText) findViewById(R.id.chat_price_edit);
        save_button = (TextView) findViewById(R.id.save_button);

        tgb_voice = (ToggleButton) findViewById(R.id.tgb_voice);
        rl_voice = (RelativeLayout) findViewById(R.id.rl_voice);
        if (openVoice) {
            rl_voice.setVisibility(View.VISIBLE);
        } else {
            // When closed, the stored price is set to 0, which also skips the prefill check below.
            rl_voice.setVisibility(View.INVISIBLE);
            AppStatus.ownUserInfo.setVoiceChatPrice(0);
        }
        tgb_voice.setChecked(openVoice);

        LiveConfig.DataBean configData = AppStatus.configMap.get(LiveConfigStatus.VOICEMINPRICE);
        if (configData != null) {
            // parseInt throws NumberFormatException if the config value is not a whole number.
            minPrice = Integer.parseInt(configData.getData());
            // With a minimum of 10 the hint reads "≥10".
            chat_price_edit.setHint("≥" + minPrice);
        }

        if (AppStatus.ownUserInfo.getVoiceChatPrice() > 0) {
            // chatPriceEditStr is set directly because the text watcher is not attached until
            // initListener runs, so setText here does not update it.
            chatPriceEditStr = AppStatus.ownUserInfo.getVoiceChatPrice() + "";
            chat_price_edit.setText(chatPriceEditStr);
        }
    }

    private void doChatPrice() {
        RequestParam requestParam = new RequestParam(HttpAPI.doVoiceChatPrice());
        // The open flag is sent even when false; the price goes as the entered string.
        requestParam.put("voiceChatOpen", openVoice);
        requestParam.put("voiceChatPrice", chatPriceEditStr);
        HttpSender.enqueuePut(requestParam, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                // Drops the response if the screen is already closing.
                if (isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    // With voice closed the result passed back is the not-open text instead of the
                    // number.
                    if (!openVoice) {
                        chatPriceEditStr = getString(R.string.not_open);
                    }
                    PersonalInfoFragment.setResult(VoiceChatPriceActivity.this, chatPriceEditStr);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }


    private void initListener() {
        chat_price_edit.addTextChangedListener(this);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text, text that StringUtil.isNumberIc rejects and a price below minPrice
                // all show the same toast; e.g. with minPrice 10, "8" is rejected and "12" sends
                // the request. This check runs even when voice is switched off.
                if (!TextUtils.isEmpty(chatPriceEditStr)) {
                    if (StringUtil.isNumberIc(chatPriceEditStr)) {
                        if (Integer.valueOf(chatPriceEditStr) < minPrice) {
                            ToastUtil.showToast(getString(R.string.please_video));
                            return;
                        }
                        doChatPrice();
                    } else {
                        ToastUtil.showToast(getString(R.string.please_video));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.please_video));
                }
            }
        });

        tgb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The shared user info changes here even if the user leaves without saving.
                openVoice = isChecked;
                AppStatus.ownUserInfo.setVoiceOpen(openVoice);
                tgb_voice.setChecked(isChecked);
                if (isChecked) {
                    rl_voice.setVisibility(View.VISIBLE);
                } else {
                    rl_voice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the Editable argument; both hold the same text.
        chatPriceEditStr = chat_price_edit.getText().toString();
    }
}
