/*
 * Builds the personal settings screen: it reads notification, sound and vibrate flags from the
 * shared `AppStatus` values into toggles, and shows or hides rows based on the user's account, an
 * app meta-data flag and the channel code. Toggle changes write the new flag back to `AppStatus`,
 * send all three flags to the server through `ChatApplication` and store the changed one in
 * `SPUtils`. The voice-call toggle instead issues a PUT request and flips itself back if the
 * server refuses. A separate POST asks the server for the latest version and shows a "new version"
 * label when the local version compares lower.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FileSizeUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.BindSuccessEvent;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.UpdateVersionEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BindingPhoneNumberOrWhchatActivity;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.LogManagerUtil;
import com.zennolio.usee.module_work.utils.Config;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.SPUtils;
import com.zennolio.usee.module_work.utils.UpdateUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonSetttingActivity extends BranchBaseActivity {
    private ToggleButton noti_alerts, live_tglSound, vibrate;
    private boolean needAlert;
    private boolean needVibrate;
    private boolean needSound;
    private RelativeLayout clear_cache;
    private TextView log_out;
    private TextView cache_size;
    private SharedPreferences userSettings;
    @BindView(R.id.noti_voice_call)
    ToggleButton notiVoiceCall;
    @BindView(R.id.rl_noti_voice_call)
    RelativeLayout rlNotiVoiceCall;
    @BindView(R.id.rl_activity_rules)
    RelativeLayout rlActivityRules;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_has_new_version)
    TextView tvHasNewVersion;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_binding_phone_number_or_wechat)
    RelativeLayout rlBindingPhoneNumberOrWechat;
    @BindView(R.id.tv_binding_phone_number_or_wechat)
    TextView tvBindingPhoneNumberOrWechat;
    @BindView(R.id.iv_binding_phone_number_or_wechat)
    ImageView ivBindingPhoneNumberOrWechat;
    @BindView(R.id.rl_user_privacy_statement)
    RelativeLayout rlUserPrivacyStatement;
    private View debugSetting;
    /**
     * Set only while the voice-call toggle is being flipped back after a failed request, so that
     * the change listener ignores that flip and does not send a second request.
     */
    private boolean revertingVoiceCall;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonSetttingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        // Binding must come before `initView`, which reads the bound fields such as `rlUpdate`,
        // `tvVersion` and `notiVoiceCall`. `initListener` must run after `initView`, because it
        // attaches to the views that `initView` looks up.
        ButterKnife.bind(this);
        initView();
        getUpdateInfo();
        initListener();
        initTest();
    }

    /**
     * Reads the "isOpeninstall" meta-data value of the application.
     */
    private String getUpdateStatus() {
        try {

            android.content.pm.ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // `Bundle.getInt` falls back to 0 when the key is absent, so a missing entry yields
            // "0", the same as an explicit 0.
            String mTag = info.metaData.getInt("isOpeninstall", 0) + "";
            DebugLog.e("====TAG", "isOpeninstall=" + mTag + "========");
            return mTag;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws. This value parses to a nonzero int, so
        // `initView` keeps the update row hidden.
        return "200000";
    }

    /**
     * Posts the channel, platform, package name and current version to the update endpoint. The
     * reply only decides whether the new-version label is visible.
     */
    private void getUpdateInfo() {
        RequestParam param = new RequestParam(HttpAPI.getUpdateVersion());
        param.put("channelId", AppStatus.ChannelId);
        param.put("equipmentType", "ANDROID");
        param.put("packageName", AppStatus.packageName);
        param.put("version", AppStatus.versionName);
        HttpSender.enqueuePost(param, new JsonCallback<UpdateVersionEntity>() {
            @Override
            public void onSuccess(UpdateVersionEntity respone) {
                // The reply arrives asynchronously and may land after the screen has closed, so
                // views are not touched once the activity is finishing.
                if (isFinishing())  return;
                if (respone.getCode() == 200) {
                    UpdateVersionEntity.DataBean dataBean = respone.getData();
                    // The label is shown only when comparing the local version with the server
                    // version gives a negative result. Any other result, including equal versions,
                    // hides it.
                    if (UpdateUtils.compareVersion(AppStatus.versionName, dataBean.getVersion()) < 0) {
                        tvHasNewVersion.setVisibility(View.VISIBLE);
                    } else {
                        tvHasNewVersion.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initTest() {
        userSettings = getSharedPreferences("Setting", MODE_PRIVATE);
    }

    private void initView() {
        setTitle(R.string.person_setting, false, true);
        noti_alerts = (ToggleButton) findViewById(R.id.noti_alerts);
        live_tglSound = (ToggleButton) findViewById(R.id.live_tglSound);
        vibrate = (ToggleButton) findViewById(R.id.vibrate);
        clear_cache = (RelativeLayout) findViewById(R.id.clear_cache);
        log_out = (TextView) findViewById(R.id.log_out);
        cache_size = (TextView) findViewById(R.id.cache_size);

        // These flags are checked when they hold 0 or 1 and unchecked for any other value. The
        // listeners below only ever write 1 (on) or 2 (off).
        if (AppStatus.ALERTISOPEN == 0 || AppStatus.ALERTISOPEN == 1) {
            noti_alerts.setChecked(true);
        } else {
            noti_alerts.setChecked(false);
        }

        if (AppStatus.SOUNDISOPEN == 0 || AppStatus.SOUNDISOPEN == 1) {
            live_tglSound.setChecked(true);
        } else {
            live_tglSound.setChecked(false);

        }

        if (AppStatus.VIBRATEISOPEN == 0 || AppStatus.VIBRATEISOPEN == 1) {
            vibrate.setChecked(true);
        } else {
            vibrate.setChecked(false);
        }
        setBindStatus();

        String tdConfigInfo = getUpdateStatus();
        // For example, meta-data 0 gives "0", which parses to 0, and the update row is shown. The
        // fallback "200000" leaves it hidden. A non-numeric string would make `Integer.valueOf`
        // throw.
        int openIsOpenUpdateInfo = Integer.valueOf(tdConfigInfo).intValue();

        if (openIsOpenUpdateInfo == 0) {
            rlUpdate.setVisibility(View.VISIBLE);
        }
        // The voice-call row stays hidden, and its toggle keeps its layout default, unless the
        // user is an anchor.
        if (AppStatus.ownUserInfo.isAnchor()) {
            rlNotiVoiceCall.setVisibility(View.VISIBLE);
            if (AppStatus.ownUserInfo.isVoiceOpen()) {
                notiVoiceCall.setChecked(true);
            } else {
                notiVoiceCall.setChecked(false);
            }
        }
        // Shows the image cache size as text when the screen opens. The clear-cache click below
        // overwrites it without measuring again.
        cache_size.setText(FileSizeUtil.getFrescoCache());
        tvVersion.setText(AppStatus.versionName);
        String channelCode = Config.getChannelCode(PersonSetttingActivity.this);
        // The privacy statement row appears only for this single channel code.
        if ("200156".equals(channelCode)) {
            rlUserPrivacyStatement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A bound guest account disables the binding row and shows its text label. Otherwise the row
     * is clickable and shows its icon. This is called both on creation and again from `onEvent`.
     */
    private void setBindStatus() {
        if (AppStatus.ownUserInfo.isGuestBind()) {
            rlBindingPhoneNumberOrWechat.setEnabled(false);
            tvBindingPhoneNumberOrWechat.setVisibility(View.VISIBLE);
            ivBindingPhoneNumberOrWechat.setVisibility(View.GONE);
        } else {
            rlBindingPhoneNumberOrWechat.setEnabled(true);
            tvBindingPhoneNumberOrWechat.setVisibility(View.GONE);
            ivBindingPhoneNumberOrWechat.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        notiVoiceCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each real user change triggers one server request. The toggle's final state is
                // settled in `doChatPrice`'s callback.
                if (revertingVoiceCall) return;
                if (isChecked) {
                    doChatPrice(true);
                } else {
                    doChatPrice(false);
                }
            }
        });
        log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is cleared before the logout manager runs its logout flow.
                LogManagerUtil.getLogOutManager().clearToken(PersonSetttingActivity.this);
                LogManagerUtil.getLogOutManager().doLogOut(PersonSetttingActivity.this);
            }
        });

        findView(R.id.big_gift_window_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen for this package's draw-over-other-apps permission, with
                // request code 1.
                Intent settingIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(settingIntent, 1);
            }
        });

        noti_alerts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // On maps to 1 and off to 2. The sound and vibrate listeners below follow the same
                // pattern.
                noti_alerts.setChecked(isChecked);
                if (isChecked) {
                    AppStatus.ALERTISOPEN = 1;
                } else {
                    AppStatus.ALERTISOPEN = 2;
                }
                // All three current flags are sent together, so a change to one toggle also
                // resends the other two unchanged.
                ChatApplication.getInstance().putSettingReq(AppStatus.ALERTISOPEN, AppStatus.VIBRATEISOPEN, AppStatus.SOUNDISOPEN);
                // Only the flag that changed is persisted, each under its own key.
                SPUtils.getInstance().put("KEY_ALERT", AppStatus.ALERTISOPEN);
            }
        });
        live_tglSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                live_tglSound.setChecked(isChecked);
                if (isChecked) {
                    AppStatus.SOUNDISOPEN = 1;
                } else {
                    AppStatus.SOUNDISOPEN = 2;
                }
                ChatApplication.getInstance().putSettingReq(AppStatus.ALERTISOPEN, AppStatus.VIBRATEISOPEN, AppStatus.SOUNDISOPEN);
                SPUtils.getInstance().put("KEY_SOUND", AppStatus.SOUNDISOPEN);
            }
        });
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                vibrate.setChecked(isChecked);
                if (isChecked) {
                    AppStatus.VIBRATEISOPEN = 1;
                } else {
                    AppStatus.VIBRATEISOPEN = 2;
                }
                ChatApplication.getInstance().putSettingReq(AppStatus.ALERTISOPEN, AppStatus.VIBRATEISOPEN, AppStatus.SOUNDISOPEN);
                SPUtils.getInstance().put("KEY_VIBRATE", AppStatus.VIBRATEISOPEN);
            }
        });
        rlActivityRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoWebViewUtil.goToActivityRules(PersonSetttingActivity.this);
            }
        });
        clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // Clears Fresco's image caches, then shows "0MB" directly instead of measuring the
                // cache again.
                imagePipeline.clearCaches();
                cache_size.setText("0MB");
            }
        });
        rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUpDate();
            }
        });

        rlBindingPhoneNumberOrWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the binding screen with argument 1. The row is re-rendered when a
                // `BindSuccessEvent` reaches `onEvent`.
                BindingPhoneNumberOrWhchatActivity.startActivity(PersonSetttingActivity.this, 1);
            }
        });
        rlUserPrivacyStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebAssetsActivity.startActivity(PersonSetttingActivity.this);
            }
        });
    }


    private void checkUpDate() {
        if ("android_official".equals("android_official")) {
            UpdateUtils.getAutoInfo(PersonSetttingActivity.this, false, AppStatus.versionName, true);
        } else if ("android_official".equals("android_google")) {
            UpdateUtils.doGoogleUpdate(PersonSetttingActivity.this, false, false);
        } else {
            UpdateUtils.getAutoInfo(PersonSetttingActivity.this, false, AppStatus.versionName, true);
        }
    }

    /**
     * Sends the open state with a price of 0 as a PUT. On code 200 the new state is stored on the
     * user info. Otherwise the toggle is reverted and the server's message is shown.
     */
    private void doChatPrice(final boolean isOpen) {
        RequestParam param = new RequestParam(HttpAPI.doVoiceChatPrice());
        param.put("voiceChatOpen", isOpen);
        param.put("voiceChatPrice", 0);
        HttpSender.enqueuePut(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (isFinishing())  return;
                if (respone.getCode() == 200) {
                    AppStatus.ownUserInfo.setVoiceOpen(isOpen);
                    // The toggle already holds `isOpen` here. `CompoundButton.setChecked` fires no
                    // listener when the state is unchanged, so this sends no request.
                    notiVoiceCall.setChecked(isOpen);
                    ToastUtil.showToast(ApplicationUtils.getString(R.string.set_success));
                } else {
                    // Setting the guard around the flip stops the listener from turning the revert
                    // into a new request, for example a failed "open" being sent again as "close".
                    revertingVoiceCall = true;
                    notiVoiceCall.setChecked(!isOpen);
                    revertingVoiceCall = false;
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so it can update the binding row's views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindSuccessEvent bindSuccessEvent) {
        setBindStatus();
    }

}
