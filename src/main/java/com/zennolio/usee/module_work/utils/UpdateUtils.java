/*
 * Checks for a newer app version and carries out the update. doGoogleUpdate uses AppUpdaterUtils
 * and, when an update exists, shows UpdateDialog, which opens the download URL in the Play Store.
 * getAutoInfo posts the current version to the server, compares it with the reply and shows
 * UpdateDialog; accepting either downloads the APK or opens a web page. downApk installs an APK
 * that is already on disk only if its package, version number and signing public key check out,
 * and otherwise starts DownloadService. broadcastReceiver then clears the isDown flag and records
 * the finished file name. These steps share the static fields isDown, apkFile and updateDialog.
 */
package com.zennolio.usee.module_work.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.CacheFile;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.UpdateVersionEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.dialog.UpdateDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.update.DownloadService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

public class UpdateUtils {

    /**
     * Holds the dialog most recently created by showDialogAndDownloadApk; each call replaces it.
     */
    private static UpdateDialog updateDialog;
    /**
     * download registers broadcastReceiver for this action only, so download status reaches the
     * receiver only on broadcasts sent with it.
     */
    public final static String ACTION_INTENT_FILTER_UPDATE = AppStatus.packageName + "ACTION_INTENT_FILTER_UPDATE";

    /**
     * isFORCIBLY is passed through to UpdateDialog; isMainActivity suppresses the "already newest"
     * toasts, so checks started from the main screen stay silent when nothing is found.
     */
    public static void doGoogleUpdate(final Context context, final boolean isFORCIBLY, final boolean isMainActivity) {
        AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(context)
                .withListener(new AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(final Update update, final Boolean aBoolean) {
                        // The Boolean reports whether the library found a newer version than the
                        // installed one.
                        if (aBoolean) {
                            final UpdateDialog updateDialog = new UpdateDialog(context, "", "", isFORCIBLY);
                            updateDialog.show();
                            updateDialog.setOnUpdateClickListener(new UpdateDialog.onUpdateClickListener() {
                                @Override
                                public void onUpdate() {
                                    // The update's URL is parsed into a Uri and the intent is
                                    // restricted to the Play Store package.
                                    launchAppDetail(context, String.valueOf(update.getUrlToDownload()), "com.android.vending");
                                }
                            });
                        } else if (!aBoolean && !isMainActivity) {
                            ToastUtil.showToast(context.getString(R.string.already_new));
                        }
                    }

                    @Override
                    public void onFailed(AppUpdaterError appUpdaterError) {
                        // A failed check is logged and, outside the main screen, the user sees the
                        // same message as when no update exists.
                        DebugLog.e("appUpdaterError", "" + appUpdaterError);
                        if (!isMainActivity) {
                            ToastUtil.showToast(context.getString(R.string.already_new));
                        }
                    }
                });
        appUpdaterUtils.start();
    }

    /**
     * An empty URL does nothing; an exception from startActivity, such as no activity matching the
     * package, is caught and printed.
     */
    private static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse(appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by download and cleared by the receiver on failure or completion; while it is true,
     * downApk only shows a toast.
     */
    private static boolean isDown = false;
    /**
     * Path of the previously saved APK; set in downApk and read by installApkt.
     */
    public static String apkFile;

    /** Compares versions part by part as numbers (1.10 is after 1.9); below 0 when v1 is older. */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Non-digit characters are stripped, and a missing or digit-free part counts as 0, so
            // "1.2" equals "1.2.0" and "2.1-beta" compares as 2.1; a part with more digits than a
            // long can hold makes parseLong throw.
            String sa = i < a.length ? a[i].replaceAll("\\D", "") : "";
            String sb = i < b.length ? b[i].replaceAll("\\D", "") : "";
            long na = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long nb = sb.isEmpty() ? 0 : Long.parseLong(sb);
            // The first differing part decides: for "1.9" against "1.10", part 0 is 1 on both
            // sides, then 9 < 10 gives -1.
            if (na != nb) return na < nb ? -1 : 1;
        }
        return 0;
    }

    /**
     * Sends channel, device type, package name and installed version to the update endpoint and
     * handles the parsed reply asynchronously; the "latest version" toast appears only when
     * needtoast is true and isMainActivity is false.
     */
    public static void getAutoInfo(final Context context, final boolean isMainActivity, String vercode, boolean needtoast) {
        RequestParam requestParam = new RequestParam(HttpAPI.getUpdateVersion());
        requestParam.put("channelId", AppStatus.ChannelId);
        requestParam.put("equipmentType", "ANDROID");
        requestParam.put("packageName", AppStatus.packageName);
        requestParam.put("version", AppStatus.versionName);

        HttpSender.enqueuePost(requestParam, new JsonCallback<UpdateVersionEntity>() {
            @Override
            public void onSuccess(UpdateVersionEntity respone) {
                // Any other code shows the server's message instead of checking versions.
                if (respone.getCode() == 200) {
                    UpdateVersionEntity.DataBean data = respone.getData();
                    // A dialog appears only when the server's version is strictly newer;
                    // forceUpdate 0 opens an optional dialog, 1 a forced one, and any other value
                    // shows nothing.
                    if (compareVersion(AppStatus.versionName, data.getVersion()) < 0) {
                        int forceUpdate = data.getForceUpdate();
                        if (forceUpdate == 0) {
                            showDialogAndDownloadApk(context, data.getContent(), data.getVersion(), data.getDownloadAddress(), null, false, data.getDownloadAddressForPage());
                        } else if (forceUpdate == 1) {
                            showDialogAndDownloadApk(context, data.getContent(), data.getVersion(), data.getDownloadAddress(), null, true, data.getDownloadAddressForPage());
                        }
                    } else if (needtoast && !isMainActivity) {
                        ToastUtil.showToast(context.getResources().getString(R.string.last_version));
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Creates and shows the dialog and stores it in updateDialog; on confirm, the direct APK URL
     * is preferred, the page address is the fallback, and with both empty nothing happens.
     */
    private static void showDialogAndDownloadApk(final Context context, String update_msg, String version, final String appUrl, View.OnClickListener onClick, boolean isFORCIBLY, final String downloadAddressForPage) {
        updateDialog = new UpdateDialog(context, update_msg, version, isFORCIBLY);
        updateDialog.show();
        updateDialog.setOnUpdateClickListener(new UpdateDialog.onUpdateClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate() {
                // TextUtils.isEmpty already returns true for null, so the null test adds nothing.
                if (!TextUtils.isEmpty(appUrl) && appUrl != null) {
                    downApk(context, appUrl);
                } else{
                    if(!TextUtils.isEmpty(downloadAddressForPage) && downloadAddressForPage != null){
                        WebViewActivity.startActivity(context,downloadAddressForPage,false);
                    }
                }
            }
        });
    }

    /**
     * Reuses the APK saved by the last completed download when it is a newer build of this same
     * app signed with the same key; any other case downloads to a new timestamped path.
     */
    private static void downApk(Context context, String appUrl) {
        if (isDown) {
            ToastUtil.showToast(R.string.down_ing);
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(CacheFile.APK_UPDATE, Context.MODE_PRIVATE);
        // The name recorded when the last download finished; "ixderen.apk" is used when none is
        // stored.
        String oldApkName = preferences.getString(CacheFile.APK_NAME, "ixderen.apk");
        //apk文件名设成动态
        String newApkName = "ixderen" + System.currentTimeMillis() + ".apk";
        apkFile = Environment.getExternalStorageDirectory() + "/download/" + oldApkName;
        final String newApkFile = Environment.getExternalStorageDirectory() + "/download/" + newApkName;
        File f = new File(apkFile);
        if (f.exists()) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
            String unInstallPackageName = null;
            int unInstallPackageCode = 0;
            if (pInfo != null) {
                ApplicationInfo appInfo = pInfo.applicationInfo;
                unInstallPackageName = appInfo.packageName;
                // Dots are removed and the rest is read as an int, e.g. "1.2.3" becomes 123, and
                // then compared with AppStatus.versionCode; a versionName with any other non-digit
                // character makes parseInt throw.
                unInstallPackageCode = Integer.parseInt(pInfo.versionName.replace(".", ""));
                DebugLog.e("sang", "未安装APK的包名：" + unInstallPackageName);
            }

            int versionName = AppStatus.versionCode;
            if ((unInstallPackageName != null && unInstallPackageName.equals(AppStatus.mContext.getPackageName())) && (unInstallPackageCode > versionName)) {
                byte[] sign = getSign(context);
                String publicKey = getPublicKey(sign);
                // Signing bytes are first read through the reflective parser; if that yields null,
                // PackageManager's archive signatures are tried instead.
                byte[] otherSign = getPackageArchiveInfo(apkFile, PackageManager.GET_SIGNATURES | PackageManager.GET_ACTIVITIES);
                if (otherSign == null) {
                    PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_SIGNATURES);
                    if (archiveInfo != null && archiveInfo.signatures != null && archiveInfo.signatures.length > 0) {
                        otherSign = archiveInfo.signatures[0].toByteArray();
                    }
                }
                String otherPublicKey = getPublicKey(otherSign);
                // The install goes ahead only when both keys are non-null and their string forms
                // match; a missing or different key triggers a fresh download.
                if (publicKey != null && publicKey.equals(otherPublicKey)) {
                    inistallApk(context, apkFile);
                } else {
                    download(context, appUrl, newApkFile);
                }
            } else {
                download(context, appUrl, newApkFile);
            }
        } else {
            download(context, appUrl, newApkFile);
        }
    }

    /**
     * TYPE_KEY defaults to 1 when absent. Type 1 only shows a toast and stays registered. Type 2
     * reports failure. Type 3 stores FILE_URL_KEY under APK_NAME so the next downApk looks for
     * that file. Both 2 and 3 clear isDown and unregister.
     */
    private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("TYPE_KEY", 1);
            String fileName = intent.getStringExtra("FILE_URL_KEY");
            switch (type) {
                case 1:
                    ToastUtil.showToast(R.string.houyai_down);
                    break;
                case 2:
                    ToastUtil.showToast(R.string.down_failure);
                    isDown = false;
                    // Unregistering here matters because download registers the receiver again on
                    // each new download.
                    context.getApplicationContext().unregisterReceiver(this);
                    break;
                case 3:
                    DebugLog.d("=========");
                    SharedPreferences preferences = ApplicationUtils.getContext().getSharedPreferences(CacheFile.APK_UPDATE, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(CacheFile.APK_NAME, fileName);
                    // commit writes synchronously, so the name is saved before isDown is cleared.
                    editor.commit();
                    isDown = false;
                    context.getApplicationContext().unregisterReceiver(this);
                    break;
            }
        }
    };

    /**
     * 下载
     *
     * @param appUrl
     */
    private static void download(Context context, String appUrl, String fileUrl) {
        // Set before the service starts, so a second tap during the download only shows a toast.
        isDown = true;
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("APK_DOWNLOAD_URL", appUrl);
        intent.putExtra("FILE_URL_KEY", fileUrl);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_INTENT_FILTER_UPDATE);
        // Registered on the application context so it outlives the calling activity; the receiver
        // removes itself on its types 2 and 3.
        context.getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
        context.startService(intent);
    }

    /**
     * Android 8.0 未知安装新版本的应用给予权限
     *
     * @param context
     * @param apkFile
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void inistallApk(Context context, String apkFile) {
        // On Android 8.0 and later, if the app may not install packages, only the settings screen
        // for this package opens; the install needs another attempt after the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = context.getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                //安装
                installApkt(context);
            } else {
                //请求“安装未知应用”权限
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settingsIntent);
            }
        } else {
            installApkt(context);
        }
    }

    private static void installApkt(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容7.0
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(apkFile));
            //给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkFile)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        // The app's own process is killed right after the installer is started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /*** 获取应用签名*/
    private static byte[] getSign(Context mContext) {
        try {
            // Only the first signature is used; null comes back when there is none or the package
            // lookup fails.
            PackageInfo packageinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageinfo.signatures != null && packageinfo.signatures.length > 0) {
                byte[] signature = packageinfo.signatures[0].toByteArray();
                return signature;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取公钥*/
    private static String getPublicKey(byte[] sign) {
        CertificateFactory certFactory;
        X509Certificate cert;
        if (sign == null) {
            return null;
        }
        try {
            certFactory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sign));
            String pubKey = cert.getPublicKey().toString();
            return pubKey;
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reaches the hidden PackageParser class by reflection: it parses the archive, runs
     * collectCertificates, reads mSignatures and returns the first entry's bytes. Any failure,
     * including a missing hidden member or an empty array, is caught and gives null, so the caller
     * falls back to PackageManager.
     */
    private static byte[] getPackageArchiveInfo(String archiveFilePath, int flags) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Constructor<?> packageParserConstructor;
            Object packageParser;
            Method pkgParser_parsePackageMtd;
            Method pkgParser_collectCertificatesMtd;
            Field packageInfoFld;
            Signature[] info;
            Object pkgParserPkg;
            // API 21 and above use the no-argument constructor and parsePackage(File, int); older
            // levels need the path-taking constructor and the four-argument parsePackage with
            // DisplayMetrics.
            if (Build.VERSION.SDK_INT > 20) { // 5.x
                packageParserConstructor = packageParserClass.getDeclaredConstructor();
                packageParser = packageParserConstructor.newInstance();
                packageParserConstructor.setAccessible(true);
                pkgParser_parsePackageMtd = packageParserClass.getDeclaredMethod("parsePackage",
                        new Class[] { File.class, Integer.TYPE });
                pkgParser_parsePackageMtd.setAccessible(true);
                pkgParserPkg = pkgParser_parsePackageMtd.invoke(packageParser,
                        new Object[] { new File(archiveFilePath), PackageManager.GET_SIGNATURES });
            } else {
                packageParserConstructor = packageParserClass.getDeclaredConstructor(String.class);
                packageParser = packageParserConstructor.newInstance(new Object[] { archiveFilePath });
                packageParserConstructor.setAccessible(true);
                pkgParser_parsePackageMtd = packageParserClass.getDeclaredMethod("parsePackage",
                        new Class[] { File.class, String.class, DisplayMetrics.class, Integer.TYPE });
                pkgParser_parsePackageMtd.setAccessible(true);
                pkgParserPkg = pkgParser_parsePackageMtd.invoke(packageParser,
                        new Object[] { new File(archiveFilePath), archiveFilePath, metrics, PackageManager.GET_SIGNATURES });
            }
            pkgParser_collectCertificatesMtd = packageParserClass.getDeclaredMethod("collectCertificates",
                    new Class[] { pkgParserPkg.getClass(), Integer.TYPE });
            pkgParser_collectCertificatesMtd.invoke(packageParser, new Object[] { pkgParserPkg, PackageManager.GET_SIGNATURES });
            packageInfoFld = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            info = (Signature[]) packageInfoFld.get(pkgParserPkg);
            return info[0].toByteArray();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
