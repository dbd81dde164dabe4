/*
 * Runs the app's launch screen: it drops a redundant launcher instance, starts the Cocos download
 * service, and after each resume waits one second before checking the phone-state permission,
 * which is skipped from API 29. Once past that check it can read OpenInstall install data to set
 * the extension channel, then runs initSplash. initSplash tries automatic login through
 * SplashPresenter and fires the channel-review and live-config requests. The requestPermission
 * flag keeps the resume-driven flow from running twice; answering the denial dialog resets it, so
 * returning from settings runs the flow again. The login outcome decides whether MainActivity or
 * LoginActivity replaces this screen.
 */
package com.zennolio.usee.module_work.activity.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.base.BaseActivityManager;
import com.ixderen.module.lib.base.BaseApplication;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_work.GsonEntity.UpdateVersionEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseMVPActivity;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.download.DownloadCocosService;
import com.zennolio.usee.module_work.entity.BaseBooleanResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.LocationUtilGaoDe;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends BranchBaseMVPActivity<SplashPresenter> implements SplashConstract.View {
    private static final String TAG = "Splash";
    /**
     * Even a zero delay posts toLogin's work to the main looper, so LoginActivity starts after the
     * current callback has finished rather than inside it.
     */
    private static final int DELAY_TIME = 0;
    private AMapLocationClient mLocationClient;
    /**
     * Gate for getPermession: true lets the next scheduled run proceed. Each run clears it at the
     * start, and only the two dialog buttons set it again, so repeated onResume calls do not stack
     * permission requests or logins.
     */
    private boolean requestPermission = true;
    private LocationUtilGaoDe locationUtil;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When this activity is not the task root but was started by the launcher MAIN intent, an
        // existing task is being brought forward; finishing here avoids placing a second splash on
        // top of it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.splash);

        requestPermission = true;
        AppStatus.isFinishWebView = false;
        // Defaults to true when the preference has never been written.
        AppStatus.firstDownLoad = (Boolean) SPUtils.getInstance().get("SP_FIRST_DOWNLOAD", true);
        //审核状态初始化为审核中
        AppStatus.isVerify = true;

        // The service is started here and again in initSplash, so it runs whatever the permission
        // or login outcome.
        Intent intent1 = new Intent(this, DownloadCocosService.class);
        startService(intent1);
    }

    /**
     * Asks the server whether robots should be filtered. Only a 200 code updates
     * AppStatus.isFilterRobot and persists it under KEY_ISFILTERROBOT; on any other result the
     * previous in-memory value stays and is only logged.
     */
    private void channelReview() {
        Log.d(TAG, "channelReview: ================" + AppStatus.extensionChannel);
        RequestParam p = new RequestParam(HttpAPI.channelReview());
        HttpSender.enqueuePost(p, new JsonCallback<BaseBooleanResult>() {

            @Override
            public void onSuccess(BaseBooleanResult respone) {
                if (respone.getCode() == 200) {
                    AppStatus.isFilterRobot = respone.isData();
                    SPUtils.getInstance().put("KEY_ISFILTERROBOT", AppStatus.isFilterRobot);
                    Log.d(TAG, "=======onSuccess: ==========" + AppStatus.isFilterRobot);
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.d(TAG, "onFailure: ==========" + AppStatus.isFilterRobot);
                super.onFailure(msg);
            }
        });
    }


    @Override
    public boolean needOpearateService() {
        return false;
    }


    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();//渠道
            String bindData = appData.getData();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents whose data uses the usee scheme are left alone; any other new intent is handed
        // to OpenInstall, which reports wake-up data to wakeUpAdapter.
        if (intent.getData() != null && "usee".equals(intent.getData().getScheme())) {

        } else {
            OpenInstall.getWakeUp(intent, wakeUpAdapter);
        }
    }

    /**
     * Both branches end in initSplash: with OpenInstall enabled it waits for the asynchronous
     * install callback, otherwise it continues at once.
     */
    private void getOpenInstallCode() {
        Log.d(TAG, "getOpenInstallCode: -------------------");
        if (isOpenInstall()) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    String channelCode = appData.getChannel();//渠道
                    String bindData = appData.getData();
                    try {
                        // bindData is parsed as a JSON object. A non-empty key string replaces
                        // AppStatus.extensionChannel, and an empty or absent key keeps the earlier
                        // value. A parse failure is logged and the flow still reaches initSplash
                        // below.
                        JSONObject jsonObject = new JSONObject(bindData);
                        String key = jsonObject.optString("key");
                        if (key != null && key.length() > 0) {
                            AppStatus.extensionChannel = key;
                        }
                        Log.d(TAG, "getInstall : installData = " + appData.toString() + "=====key:" + key);
                    } catch (JSONException e) {
                        Log.d(TAG, "json解析出错");
                        e.printStackTrace();
                    }
                    Log.d("Usee", "channel:" + AppStatus.extensionChannel);
                    initSplash();
                }
            });

        } else {
            initSplash();
        }
    }

    /**
     * Login handling and the two config requests run side by side: handlerLogin may navigate away
     * before the channelReview and initLiveConfig callbacks return, and those callbacks only write
     * AppStatus and preferences.
     */
    private void initSplash() {
        handlerLogin();
        channelReview();
        initLiveConfig();
        Intent intent = new Intent(this, DownloadCocosService.class);
        startService(intent);
    }


    /**
     * Reads the isOpeninstall integer from the application meta-data: 0 or absent means enabled
     * (true), and any other value disables it, so 1 gives false. If the package info cannot be
     * found, it defaults to enabled.
     */
    private boolean isOpenInstall() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            int isopen = appInfo.metaData.getInt("isOpeninstall", 0);
            return isopen != 0 ? false : true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the activity is destroyed.
        wakeUpAdapter = null;
    }

    private void getUpdateInfo() {
        RequestParam p = new RequestParam(HttpAPI.getUpdateVersion());
        p.put("channelId", AppStatus.ChannelId);
        p.put("equipmentType", "ANDROID");
        p.put("packageName", AppStatus.packageName);
        p.put("version", AppStatus.versionName);
        HttpSender.enqueuePost(p, new JsonCallback<UpdateVersionEntity>() {
            @Override
            public void onSuccess(UpdateVersionEntity respone) {
                if (respone.getCode() == 200) {
                    UpdateVersionEntity.DataBean data = respone.getData();
                    AppStatus.isVerify = !data.isUpdate();
                }
            }
        });
    }


    /**
     * Runs on every onResume, including returns from the settings screen. After one second it
     * initialises the application delegate list and enters getPermession, whose flag decides
     * whether anything more happens.
     */
    private void startSlpash() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getIns().initDelegatelist();
                getPermession();
            }
        }, 1000L);
    }

    /**
     * Fetches live configuration. On a 200 code the whole list is stored as JSON under
     * KEY_CONFIGMAP and AppStatus.configMap is rebuilt keyed by bean id, so a duplicate id keeps
     * the last bean and a null list leaves the map empty.
     */
    public void initLiveConfig() {
        RequestParam p = new RequestParam(HttpAPI.getLiveConfig());
        HttpSender.enqueueGet(p, new JsonCallback<LiveConfig>() {

            @Override
            public void onSuccess(LiveConfig response) {
                if (response.getCode() == 200) {
                    List<LiveConfig.DataBean> data = response.getData();
                    Gson gson = new Gson();
                    String configs = gson.toJson(data);
                    SPUtils.getInstance().put("KEY_CONFIGMAP", configs);
                    AppStatus.configMap.clear();
                    if (data != null) {
                        for (LiveConfig.DataBean bean : data) {
                            AppStatus.configMap.put(bean.getId(), bean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                DebugLog.d(TAG, "onFailure: 222222222222222222222");
                // Each failure sends the same request again at once.
                initLiveConfig();
            }
        });
    }


    private void getLocation() {
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            locationUtil.setAmapLocation(aMapLocation);
            int code = locationUtil.onSuccess();
            if (code == 0) {
                String city = aMapLocation.getCity();
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                String province = aMapLocation.getCountry();
                String area = aMapLocation.getProvince();
                ChatApplication.getInstance().putUserLocationReq(latitude, longitude, city, area, province);
                AppStatus.ownUserInfo.setLatitude(latitude);
                AppStatus.ownUserInfo.setLongitude(longitude);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        startSlpash();
    }

    private void getPermession() {
        // Clearing the flag before any work makes a second call in the same pass return at once.
        if (!requestPermission) {
            return;
        }
        requestPermission = false;
        // From API 29 the phone-state permission is not requested and the flow continues directly;
        // below that level, a denial stops the flow at the tips dialog.
        if (Build.VERSION.SDK_INT >= 29) {
            getLocation();
            getOpenInstallCode();
        } else {
            OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                @Override
                public void onGranted() {
                    DebugLog.d(TAG, "onGranted: 获取了权限");
                    getLocation();
                    getOpenInstallCode();

                }

                @Override
                public void onDenied(List<String> permissionName) {
                    DebugLog.d(TAG, "onGranted: 拒絕了權限");
                    showTipsDialog(list2String(permissionName));
                }
            }, Manifest.permission.READ_PHONE_STATE
            );
        }
    }

    /**
     * Both buttons re-arm requestPermission, so the next onResume can run the flow again.
     */
    @Override
    public void showTipsDialog(String permissionName) {
        new AlertDialog.Builder(this).setTitle("权限不可用")
                .setMessage("请在-应用设置-权限-中，允许以下权限：\n" + permissionName)
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DebugLog.e("BaseActivity", "要开启进行权限设置");
                        // After the user returns from the app details screen, onResume schedules
                        // startSlpash and the permission check runs again.
                        requestPermission = true;
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);


                        Uri uri = Uri.fromParts("package", Splash.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission = true;
                        // permissionName comes from list2String. Only when it exactly equals the
                        // location permission label followed by a newline does the user go on to
                        // login; any other denied set exits the app.
                        if (permissionName.equals(ApplicationUtils.getString(R.string.permission_location) + "\n")) {
                            getLocation();
                            handlerLogin();
                        } else {
                            BaseActivityManager.getInstance().exitApp(Splash.this);

                        }
                    }
                }).setCancelable(false).show();
    }

    /**
     * autoLogin returns true when a saved token exists and the login request has been started, and
     * the result arrives later through loginSuccess or loginFail. False means no token, so the
     * login screen opens directly.
     */
    private void handlerLogin() {
        if (!mPresenter.autoLogin(this)) {
            toLogin();
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter must be attached before handlerLogin runs, because its login callbacks
        // call back into this view.
        mPresenter = (SplashPresenter) new SplashPresenter().attachView(this);
    }

    @Override
    public void loginSuccess() {
        // A successful auto-login replaces the splash with MainActivity, and finishing keeps the
        // splash out of the back stack.
        Intent intent = new Intent(Splash.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void loginFail(String error) {
        // Shows the error and then falls back to the login screen.
        ToastUtil.showToast(error);
        toLogin();
    }

    /**
     * Opens LoginActivity and finishes this screen, so pressing back does not return to the
     * splash.
     */
    private void toLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.startThisActivity(Splash.this);


                finish();
            }
        }, DELAY_TIME);
    }
}
