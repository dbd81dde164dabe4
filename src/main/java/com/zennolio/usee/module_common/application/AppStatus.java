/*
 * Application subclass that runs the app's startup steps in a fixed order and keeps process-wide
 * state in public static fields that other code reads and writes directly. onCreate first sets up
 * foreground tracking, language, analytics, image loading and storage, then initDefaultValues
 * reloads saved values from SPUtils into the statics. onTrimMemory writes part of that state back,
 * so the next initDefaultValues can restore it after the process is recreated. getProxy lazily
 * builds one shared video cache proxy that is reused afterwards.
 */
package com.zennolio.usee.module_common.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.base.BaseApplication;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.umeng.commonsdk.UMConfigure;
import com.zennolio.usee.module_common.entity.Attribute;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.UserInformation;
import com.zennolio.usee.module_common.utils.LanguageUtils;
import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_common.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AppStatus extends BaseApplication {

    public static final String SD_ROOT = "/onetoone/";//根路径

    public static final String COORDINATE = "GCJ02";//坐标系

    public static final String BRAND = "Android";

    public static String IMEI;
    public static String MAC;
    public static String ChannelId = "android_official";
    public static String token = "";
    public static String languageType = "0";
    public static int giftType = 4;
    public static String NET_IP = "";
    public static int NET_TYPE = 2;
    public static UserInformation ownUserInfo = null;
    public static boolean isRequestVideo = false;
    public static boolean isUserPrivacyStatement = false;
    public static Attribute setAttribute;
    public static boolean isFinishWebView = false;
    public static String IS_FIRST_REGISTER = "is_first_register";//是否第一次登录

    public static int pointId = 0;
    public static long virtualSrcId = 0;
    public static long realDestId = 0;
    public static final Object SQL_LOCK = new Object();
    public static HttpProxyCacheServer mHttpProxyCacheServer = null;

    public static int myLoginNumber = 0;
    public static boolean isFirst = false;
    public static boolean isEveryDayOpenFirst = false; //当天第一次启动app

    public static boolean isSERVER_DEBUG = true;                                      //互联网测试服
    public static String host = "room.service.example";
    public static int prot = 50669;
    public static boolean isVerify = true;                                                  //是否需要鉴权
    public static String extensionChannel = "";                                             //渠道号

    public static boolean firstDownLoad = false;

    public static final String KEY_HOST = "KEY_HOST";
    public static final String KEY_PROT = "KEY_PROT";
    public static final String KEY_SOUND = "KEY_SOUND";
    public static final String KEY_VIBRATE = "KEY_VIBRATE";
    public static int VIBRATEISOPEN = 0, SOUNDISOPEN = 0, ALERTISOPEN = 0;
    public static final String KEY_ALERT = "KEY_ALERT";
    public static final String SP_LOGIN_TOKEN_KEY = "SP_LOGIN_PALT_URL_KEY";
    public static final String OWNUSERINFO_KEY = "OWNUSERINFO_KEY";                      //登录必须的信息
    public static final String KEY_ISVERIFY = "KEY_ISVERIFY";
    public static final String KEY_CONFIGMAP = "KEY_CONFIGMAP";
    public static final String KEY_ISFILTERROBOT = "KEY_ISFILTERROBOT";
    public static final String KEY_FREETEXTMESSAGECOUNT = "KEY_FREETEXTMESSAGECOUNT";
    public static Map<Integer, LiveConfig.DataBean> configMap=new HashMap<>();               //按id存储的LiveConfig配置
    public static boolean isFilterRobot=false;                                             //是否开启过滤机器人
    public static int freeTextMessageCount=0;                                               //设置免费文本消息条数

    private boolean m_Logined = false;

    @Override
    public void onCreate() {
        // The static init helpers below read the inherited mContext rather than this, so they rely
        // on it being usable once the superclass has run.
        super.onCreate();
        ForegroundCallbacks.init(this);
        initLanguageType();
        initUM();
        initFresco();
        initStorage();
        // Runs last, after language, analytics, image and storage setup, and fills the static
        // fields from saved preferences.
        initDefaultValues();
        // Silences IjkPlayer's native logging for every player created later.
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
    }

    /**
     * Each get passes the field's current value as its default, so a key that was never saved
     * keeps the field's initializer value. For example, prot stays as declared until KEY_PROT has
     * been written.
     */
    private void initDefaultValues() {
        extensionChannel = getChannelCode();
        // Each cast expects the stored value to have the same type as the default; a value stored
        // with another type under the same key throws ClassCastException here.
        isFilterRobot = (boolean) SPUtils.getInstance().get(KEY_ISFILTERROBOT,false);
        token = (String) SPUtils.getInstance().get(SP_LOGIN_TOKEN_KEY, "");
        // getObject can yield null when nothing was stored; the fallback then uses the
        // UserInformation.getInstance() object instead.
        ownUserInfo = SPUtils.getInstance().getObject(OWNUSERINFO_KEY, UserInformation.class);
        if (ownUserInfo == null) {
            ownUserInfo = UserInformation.getInstance();
        }
        VIBRATEISOPEN = (int) SPUtils.getInstance().get(KEY_VIBRATE, VIBRATEISOPEN);
        SOUNDISOPEN = (int) SPUtils.getInstance().get(KEY_SOUND, SOUNDISOPEN);
        ALERTISOPEN = (int) SPUtils.getInstance().get(KEY_ALERT, ALERTISOPEN);
        prot =  (int) SPUtils.getInstance().get(KEY_PROT, prot);
        host =  (String) SPUtils.getInstance().get(KEY_HOST, host);
        // Resetting to true first makes true the fallback when KEY_ISVERIFY is absent, even if the
        // field was changed earlier in this process.
        isVerify=true;
        isVerify = (boolean) SPUtils.getInstance().get(KEY_ISVERIFY,isVerify);
        // The config is stored as a JSON array of DataBean, and the default "[]" parses to an
        // empty list. The map is cleared before refilling, so old entries never survive. Entries
        // that share an id overwrite each other, and the last one wins.
        String stringmap=(String)SPUtils.getInstance().get(KEY_CONFIGMAP,"[]");
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<LiveConfig.DataBean>>(){}.getType();
        List<LiveConfig.DataBean>  datalist =gson.fromJson(stringmap, type);
        configMap.clear();
        if (datalist!=null){
            for (LiveConfig.DataBean data:datalist) {
                configMap.put(data.getId(),data);
            }
        }
        // The token is printed only as "***" when it is non-empty, so its value does not reach the
        // log.
        DebugLog.d("Appstatus","initDefaultValues: ====================内存重启  数据恢复如下\nextensionChannel:"+
                extensionChannel+"\n"+"isFilterRobot:"+isFilterRobot+"\n"+"token:"+(TextUtils.isEmpty(token) ? "" : "***")+"\n"+"ownUserInfo:"+ownUserInfo
                +"\n"+"prot:"+prot+"\n"+"host:"+host+"\n"+"isVerify:"+isVerify+"\n"+"configMap:"+configMap.toString());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("Appstatus","onTrimMemory: ---------------------------------");
        SPUtils.getInstance().setObject(OWNUSERINFO_KEY, ownUserInfo);
        SPUtils.getInstance().put(KEY_HOST, host);
        SPUtils.getInstance().put(KEY_PROT, prot);
        SPUtils.getInstance().put(KEY_ISVERIFY,isVerify);
    }


    public static void initStorage() {
        // Storage root is the directory from getAppCacheDir plus "/nim".
        StorageUtil.init(mContext, getAppCacheDir(mContext) + "/nim");
    }

    public static void initFresco() {
        Fresco.initialize(mContext);
        FrescoUtil.init(mContext);
    }

    public static void initUM() {
        //友盟初始化
        UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE, null);

        //开启简易加密
        UMConfigure.setEncryptEnabled(true);
    }


    public static void initLanguageType() {
        // Replaces the default "0" with whatever LanguageUtils picks for the current context.
        languageType = LanguageUtils.decideLanguage(mContext);
        DebugLog.e("language012", languageType);
    }

    /**
     * Returns the canonical path of the external cache directory. If that directory is null, or
     * getCanonicalPath throws, it falls back to the external storage root plus "/" plus the
     * package name.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡是否存在
            File cacheFile = context.getExternalCacheDir();
            if (cacheFile != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            //外部缓存目录不可用时存到外部存储根目录下以包名命名的目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }

    public static HttpProxyCacheServer getProxy() {
        // Built on the first call and returned unchanged on every later call.
        return mHttpProxyCacheServer == null ? (mHttpProxyCacheServer = newProxy()) : mHttpProxyCacheServer;
    }

    /**
     * Always builds a new instance, capped at 10 cached files. Callers wanting the shared proxy
     * should use getProxy.
     */
    public static HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(getIns())
                .maxCacheFilesCount(10)
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Reads manifest meta-data and returns CHANNEL_CODE as a string, "200000" when the key is
     * absent, e.g. 123 gives "123". As a side effect it sets ChannelId. If the package lookup
     * fails it returns "200000" and leaves ChannelId unchanged.
     */
    private String getChannelCode() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            String channel_code = appInfo.metaData.getInt("CHANNEL_CODE", 200000) + "";
            String channel_name = appInfo.metaData.getString("UMENG_CHANNEL");
            // Bundle.getString returns null when UMENG_CHANNEL was stored as a number, so the
            // integer is read instead and prefixed. For example 5 gives "v5", and an absent key
            // gives "v0".
            if (channel_name == null) {
                channel_name = "v" + appInfo.metaData.getInt("UMENG_CHANNEL");
            }
            String UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
            String Wechat_app_id = appInfo.metaData.getString("WECHAT_APP_ID");
            String product_packageName = getPackageName();

            ChannelId = channel_name;
            Log.e("====TAG", "CHANNEL_CODE=" + channel_code + "========android_official===" + channel_name + "=====" + UMENG_APPKEY);
            Log.e("====TAG", "packageName===" + product_packageName + "Wechat_app_id==" + Wechat_app_id);

            return channel_code;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "200000";
    }
}
