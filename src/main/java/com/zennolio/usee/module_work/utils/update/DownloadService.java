/*
 * Downloads an APK in an IntentService from the APK_DOWNLOAD_URL extra to the path in
 * FILE_URL_KEY, showing progress through a NotificationHelper and broadcasting start, error and
 * completion codes on UpdateUtils.ACTION_INTENT_FILTER_UPDATE. Once written, the file is kept only
 * if its signing certificates match the installed app's; then the completion broadcast goes out
 * and ApkUtils starts installation. Any exception, a signature mismatch included, leads to the
 * error broadcast, a failure toast and cancelling the notification, and the finally block closes
 * whichever streams are still open.
 */
package com.zennolio.usee.module_work.utils.update;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 功能：后台的自动的下载的服务
 */
public class DownloadService extends IntentService {
    /**
     * apk下载地址
     */
    public static final String APK_DOWNLOAD_URL = "APK_DOWNLOAD_URL";
    /**
     * TYPE_KEY carries one of the TYPE_UPDATE_* codes in outgoing broadcasts; FILE_URL_KEY is read
     * as the target path on the incoming intent and reused for the file name in the completion
     * broadcast.
     */
    public static final String TYPE_KEY = "TYPE_KEY";
    public static final String FILE_URL_KEY = "FILE_URL_KEY";
    /**
     * 更新开始
     */
    public static final int TYPE_UPDATE_START = 1;
    /**
     * 更新异常
     */
    public static final int TYPE_UPDATE_ERROR = 2;
    /**
     * 更新完成
     */
    public static final int TYPE_UPDATE_COMPLATE = 3;
    /**
     * 缓存大小为10k
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream is = null;
        FileOutputStream fos = null;
        //文件写入
        String filePath = intent.getStringExtra(FILE_URL_KEY);
        // 开启通知更新进度
        NotificationHelper notificationHelper = new NotificationHelper(this);
        notificationHelper.updateProgress(0);
        sendStartMessage();
        try {
            //下载地址
            String urlStr = intent.getStringExtra(APK_DOWNLOAD_URL);
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // An uncompressed body keeps getContentLength in step with the bytes actually read,
            // which the percentage below depends on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();

            //文件的大小
            long allfile = conn.getContentLength();
            long fileSize = 0;
            int b = 0;
            int currentPersent = 0;
            is = conn.getInputStream();
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((b = is.read(buffer)) != -1) {
                fileSize += b;
                fos.write(buffer, 0, b);
                // If the length is unknown, getContentLength gives -1 and progress stays at 0.
                // With 5120 of 10240 bytes read, 5120*100/10240 = 50; the product is taken in
                // long, so large files do not overflow int.
                int newPersent = allfile > 0 ? (int) (fileSize * 100 / allfile) : 0;
                // The notification is updated only when the whole percent changes, so it gets at
                // most about 100 updates rather than one per 10 KB buffer.
                if (newPersent != currentPersent) {
                    currentPersent = newPersent;
                    notificationHelper.updateProgress(currentPersent);
                }
            }
            // Closing here flushes the file before its signature is read, and setting fos to null
            // keeps the finally block from closing it again.
            fos.close();
            fos = null;
            // On a mismatch the partial APK is deleted, and the thrown IOException sends control
            // to the catch block, so no install is attempted.
            if (!hasSameSigner(file)) {
                file.delete();
                throw new IOException("apk signature does not match the installed application");
            }
            sendCompelateMessage(file.getName());
            ApkUtils.installAPk(this, file);
            notificationHelper.cancel();
        } catch (Exception e) {
            Log.e("UpdateUtil", "download apk file error:" + e.getMessage());
            sendErrorMessage();
            ToastUtil.showToast(R.string.down_failure);
            notificationHelper.cancel();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The comparison ignores order by using sets. It returns false if the archive cannot be
     * parsed, if either side has no signatures, or if this package's own info is not found.
     */
    private boolean hasSameSigner(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(own.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void sendStartMessage() {
        sendMessage(TYPE_UPDATE_START);
    }


    private void sendErrorMessage() {
        sendMessage(TYPE_UPDATE_ERROR);
    }

    /**
     * Only the file name is sent, not the full path that was passed in.
     */
    private void sendCompelateMessage(String fileName) {
        //发送下载完成的广播
        Intent intent = new Intent();
        intent.setAction(UpdateUtils.ACTION_INTENT_FILTER_UPDATE);
        intent.putExtra(TYPE_KEY, TYPE_UPDATE_COMPLATE);
        intent.putExtra(FILE_URL_KEY, fileName);
        sendBroadcast(intent);
    }

    private void sendMessage(int type) {
        Intent intent = new Intent();
        intent.setAction(UpdateUtils.ACTION_INTENT_FILTER_UPDATE);
        intent.putExtra(TYPE_KEY, type);
        sendBroadcast(intent);
    }
}
