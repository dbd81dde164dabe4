/*
 * Edits the video-call price and saves it on the server. initView reads a minimum from
 * AppStatus.configMap and shows it as a hint. The save click accepts only a non-empty numeric
 * entry at or above that minimum, and each rejected case shows the same toast. doChatPrice then
 * sends the entry with a PUT and, on a 200 reply, hands it to PersonalInfoFragment.setResult.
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
import android.widget.EditText;
import android.widget.TextView;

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

public class ChatPriceActivity extends BranchBaseActivity implements TextWatcher {

    private EditText chat_price_edit;
    private String chatPriceEditStr;
    private TextView save_button;

    /**
     * Stays 0 when the configuration has no minimum entry, so any non-negative number passes.
     */
    private int minPrice = 0;

    /**
     * The context must be an Activity for the cast to succeed; the result comes back to it under
     * request code 1.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChatPriceActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_price);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.video_call_required , false , true);
        chat_price_edit = findViewById(R.id.chat_price_edit);
        save_button = findViewById(R.id.save_button);

        LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.VIDEOMINPRICE);
        if (dataBean != null) {
            // The configured value is kept as a string and parsed once here; the hint shows it, so
            // a minimum of 20 reads "≥20".
            minPrice = Integer.parseInt(dataBean.getData());
            chat_price_edit.setHint("≥" + minPrice);
        }
    }

    private void doChatPrice(){
        RequestParam paramsParams = new RequestParam(HttpAPI.doChatPrice());
        // The raw text is sent, not the parsed number.
        paramsParams.put("chatPrice", chatPriceEditStr);
        HttpSender.enqueuePut(paramsParams, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                if (isFinishing()) return;
                if (result.getCode() == 200) {
                    PersonalInfoFragment.setResult(ChatPriceActivity.this ,chatPriceEditStr);
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            }
        });
    }

    private void initListener() {
        chat_price_edit.addTextChangedListener(this);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(chatPriceEditStr)) {
                    if (StringUtil.isNumberIc(chatPriceEditStr)) {
                        int priceEd = Integer.valueOf(chatPriceEditStr);
                        // Example: with a minimum of 20, "15" is rejected with the toast and "30"
                        // is sent.
                        if (priceEd >= minPrice ) {
                            doChatPrice();
                        } else {
                            ToastUtil.showToast(getString(R.string.please_video));
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.please_video));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.please_video));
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
    public void afterTextChanged(Editable s) {
        // Keeps a copy of the text that the save click validates.
        chatPriceEditStr = chat_price_edit.getText().toString();
    }

}
