/*
 * Collects a gender and a birthday on one screen and posts them only once both are set. The choice
 * lives in sexType and birthday, which the click handlers fill and onRegisterClicked checks and
 * sends. After a 200 answer the same values are copied into AppStatus.ownUserInfo before
 * MainActivity replaces this screen.
 */
package com.zennolio.usee.module_work.activity.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * First-login setup for a new account: the user picks a gender and a birthday, and "register"
 * sends both to the server (HttpAPI.register) and opens the main screen, which greets the new
 * user with SayHelloDialog (AppStatus.IS_FIRST_REGISTER holds the registered user's id).
 */
public class RegisterActivity extends BranchBaseActivity {

    /**
     * Same values as the profile editor: 1 male, 0 female; -1 while nothing is chosen.
     */
    private static final int SEX_NONE = -1;
    private static final int SEX_FEMALE = 0;
    private static final int SEX_MALE = 1;

    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_man_select)
    ImageView ivManSelect;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.iv_woman_select)
    ImageView ivWomanSelect;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Starts at SEX_NONE, so register refuses to send until one of the two gender images is
     * tapped.
     */
    private int sexType = SEX_NONE;
    /**
     * In the profile editor's format, month first: 1 March 1990 is "03-01-1990". Null until chosen.
     */
    private String birthday;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before showSex, which sets images on the bound select views.
        ButterKnife.bind(this);
        // No back button: the account is finished here before the app can be used.
        setTitle(R.string.register_title, false, false);
        // With sexType still SEX_NONE, both marks start unchecked.
        showSex();
    }

    @OnClick(R.id.iv_man)
    void onManSelectClicked() {
        sexType = SEX_MALE;
        showSex();
    }

    @OnClick(R.id.iv_woman)
    void onWomanSelectClicked() {
        sexType = SEX_FEMALE;
        showSex();
    }

    /**
     * At most one mark shows checked, and neither does while sexType is SEX_NONE.
     */
    private void showSex() {
        ivManSelect.setImageResource(sexType == SEX_MALE ? R.drawable.ic_appointment_checked : R.drawable.ic_appointment_uncheck);
        ivWomanSelect.setImageResource(sexType == SEX_FEMALE ? R.drawable.ic_appointment_checked : R.drawable.ic_appointment_uncheck);
    }

    /**
     * The picker opens on 1 January 1990 and allows dates up to today.
     */
    @OnClick(R.id.tv_birthday)
    void onBirthdayChooseClicked() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker's month is zero-based like Calendar's, so it passes straight through:
                // 15 July 2001 arrives as month 6 and formats as "07-15-2001".
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, dayOfMonth);
                // Locale.US fixes the digits and separators whatever the device language is.
                birthday = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(chosen.getTime());
                tvBirthday.setText(birthday);
            }
        }, 1990, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @OnClick(R.id.tv_register)
    void onRegisterClicked() {
        if (sexType == SEX_NONE) {
            ToastUtil.showToast(R.string.register_choose_gender);
            return;
        }
        if (birthday == null) {
            ToastUtil.showToast(R.string.register_choose_birthday);
            return;
        }
        // Disabled while the request runs so a second tap cannot post twice; both failure paths
        // turn it back on.
        tvRegister.setEnabled(false);
        RequestParam param = new RequestParam(HttpAPI.register());
        param.put("sex", sexType);
        param.put("birthday", birthday);
        HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                // The screen may have closed while the request ran; then the answer is ignored.
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    // The local profile changes only after the server accepted the values.
                    AppStatus.ownUserInfo.setUserSex(sexType);
                    AppStatus.ownUserInfo.setBirthDay(birthday);
                    SPUtils.getInstance().put(AppStatus.IS_FIRST_REGISTER, AppStatus.ownUserInfo.getUserId());
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing takes this screen off the back stack, so back from the main screen
                    // does not return here.
                    finish();
                } else {
                    tvRegister.setEnabled(true);
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                if (isFinishing()) return;
                tvRegister.setEnabled(true);
                ToastUtil.showToast(R.string.tips_data_error);
            }
        });
    }
}
