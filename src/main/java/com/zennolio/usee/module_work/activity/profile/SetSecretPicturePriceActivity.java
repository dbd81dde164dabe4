/*
 * Lets the user choose whether a new secret photo is free or paid and, if paid, type a price. The
 * free and not-free icons and the price field share one state: isFree plus secretPriceEditStr,
 * which the TextWatcher keeps equal to the field text and the toggles reset to "0". Pressing
 * upload posts a SecretPictureEvent with the flag and parsed price on the default EventBus and
 * closes the screen; SecretPictureActivity receives it and starts the upload.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.entity.SecretPictureEvent;

import org.greenrobot.eventbus.EventBus;

public class SetSecretPicturePriceActivity extends BranchBaseActivity implements TextWatcher {
    private ImageView free_yes, free_no;
    private EditText secret_price_edit;
    private TextView upload_button;
    /**
     * Starts free, matching free_yes being selected in initView.
     */
    private boolean isFree = true;
    /**
     * Price text as typed; it starts as "0" so the free path always parses.
     */
    private String secretPriceEditStr;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetSecretPicturePriceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_secret_picture_price);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.price_, false, true);
        free_yes = findViewById(R.id.free_yes);
        free_no = findViewById(R.id.free_no);
        secret_price_edit = findViewById(R.id.secret_price_edit);
        upload_button = findViewById(R.id.upload_button);
        free_yes.setSelected(true);
        secretPriceEditStr = String.valueOf(0);
    }

    private void initListener() {
        // A single onClick handles all four views, keyed by view id.
        free_yes.setOnClickListener(this);
        free_no.setOnClickListener(this);
        upload_button.setOnClickListener(this);
        secret_price_edit.setOnClickListener(this);
        secret_price_edit.addTextChangedListener(this);

    }

    /**
     * Switches only when currently free, so repeated taps on not-free or on the field keep any
     * typed price. The reset to "0" means paid mode with nothing typed submits a price of 0.
     */
    private void doFreeNo() {
        if (isFree) {
            free_yes.setSelected(false);
            free_no.setSelected(true);
            secretPriceEditStr = String.valueOf(0);
            isFree = false;
            secret_price_edit.setFocusableInTouchMode(true);
            secret_price_edit.setFocusable(true);
        }
    }

    private void doFreeYes() {
        free_yes.setSelected(true);
        free_no.setSelected(false);
        isFree = true;
        // setText(null) fires afterTextChanged, which sets secretPriceEditStr to an empty string.
        // The reset to "0" must come after it, or the free path would parse an empty string.
        secret_price_edit.setText(null);
        secretPriceEditStr = String.valueOf(0);
        hintKeyBoard();
        secret_price_edit.setFocusableInTouchMode(false);
        secret_price_edit.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.free_yes) {
            doFreeYes();
        } else if (id == R.id.free_no) {
            doFreeNo();
        } else if (id == R.id.secret_price_edit) {
            doFreeNo();
        } else if (id == R.id.upload_button) {
            if (isFree) {
                // In free mode secretPriceEditStr is "0", so the event carries price 0.
                EventBus.getDefault().post(new SecretPictureEvent(isFree, Integer.valueOf(secretPriceEditStr)));
                finish();
            } else {
                // Paid mode: empty text, or text Integer.valueOf rejects (such as "12a" or
                // "3000000000", beyond int range), shows the please-info toast and keeps the
                // screen open.
                if (!TextUtils.isEmpty(secretPriceEditStr)) {
                    Integer price;
                    try {
                        price = Integer.valueOf(secretPriceEditStr);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(getString(R.string.please_info));
                        return;
                    }
                    EventBus.getDefault().post(new SecretPictureEvent(isFree, price));
                    finish();
                } else {
                    ToastUtil.showToast(getString(R.string.please_info));
                }
            }
        }
    }

    /**
     * Hides the soft keyboard through the focused view's window token; does nothing when no view
     * has focus.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps secretPriceEditStr equal to the field text after every change, including
        // programmatic ones.
        secretPriceEditStr = secret_price_edit.getText().toString();

    }
}
