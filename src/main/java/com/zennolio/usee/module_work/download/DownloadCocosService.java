/*
 * Keeps a local set of Cocos gift animations in step with a server config. It fetches the gift
 * config, and when the server version is newer than the one stored in SPUtils it downloads the
 * animation config and the gift list JSON. Otherwise it checks the gift folders already on disk.
 * DownloadManager reports finished downloads as DownloadInfo events through EventBus. A finished
 * gift list triggers a folder check, and a finished gift zip is unzipped into FILE_PATH.
 * CocosZipUrl and AnimationConfig are shared between the network callback, the event handler and
 * the folder check.
 */
package com.zennolio.usee.module_work.download;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_work.GsonEntity.DownloadCocosZipBean;
import com.zennolio.usee.module_work.entity.BigGiftConfigBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadCocosService extends IntentService {

    private static final String TAG = "DownloadCocosService";

    public DownloadCocosService() {
        super("DownloadCocosService");
    }

    /**
     * Filled in by the config callback; update and downloadCocoZip compare against or derive file
     * names from these two URLs.
     */
    private String CocosZipUrl = "";
    private String AnimationConfig = "";

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Splash starts the service twice; both starts reach this one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBigGiftConfig();
    }

    //获取礼物配置
    private void getBigGiftConfig() {

        // The callback's fields are written before any download is started, so events arriving
        // later can be matched against them.
        RequestParam requestParam = new RequestParam(HttpAPI.bigGiftConfig());
        HttpSender.enqueueGet(requestParam, new JsonCallback<BigGiftConfigBean>() {
            @Override
            public void onSuccess(BigGiftConfigBean respone) {
                if (respone.getCode() == 200) {
                    CocosZipUrl = respone.getData().getCocosZipConfig();
                    AnimationConfig = respone.getData().getAnimationConfig();
                    // With no stored version the default is -1, so the first run downloads
                    // whenever the server version is above -1. Stored 3 with server 4 saves 4 and
                    // downloads both files, while server 3 goes to the folder check instead.
                    if (((Integer) SPUtils.getInstance().get("SP_COCOS_VERSION", -1)).intValue() < respone.getData().getVersion()) {
                        SPUtils.getInstance().put("SP_COCOS_VERSION", respone.getData().getVersion());
                        DownloadManager.getInstance()
                                .download(respone.getData().getAnimationConfig(), Constant.FILE_PATH);
                        DownloadManager.getInstance()
                                .download(respone.getData().getCocosZipConfig(), Constant.FILE_PATH);
                    } else {
                        downloadCocoZip();
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 下载监听
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void update(DownloadInfo info) {

        Log.i(TAG, "update: " + info.getUrl());
        // Only finished downloads are handled, and they are routed by URL: the gift list starts
        // the folder check and the animation config needs nothing more. Any other URL is treated
        // as a gift zip.
        if ("over".equals(info.getDownloadStatus())) {
            //下载完成本地添加缓存
            if (info.getUrl().equals(CocosZipUrl)) {
                downloadCocoZip();
                return;
            }
            if (info.getUrl().equals(AnimationConfig)) {
                return;
            }
            try {
                // The zip was saved in COCOS_ZIP_FILE_PATH and is unpacked into FILE_PATH, where
                // downloadCocoZip looks for gift folders by name.
                ZipUtils.unzipFile(Constant.COCOS_ZIP_FILE_PATH + "/" + info.getFileName(), Constant.FILE_PATH);
            } catch (IOException e) {
                Log.i(TAG, "update: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    //开启逻辑判断进行礼物下载

    public void downloadCocoZip() {
        // The substring keeps the leading slash, so a URL ending ".../gifts.json" gives
        // "/gifts.json".
        String cocosFileName = CocosZipUrl.substring(CocosZipUrl.lastIndexOf("/"));
        String animationConfigFileName = AnimationConfig.substring(AnimationConfig.lastIndexOf("/"));
        //判断AnimationConfig和CocosZipUrl.json文件是不是存在,存在（检查每个zip有没有解压成功），不存在（新的版本）
        if (this.fileIsExists(Constant.FILE_PATH + "/" + cocosFileName) && this.fileIsExists(Constant.FILE_PATH + "/" + animationConfigFileName)) {

            /**
             * 下载表中的礼物,如果文件夹存在，查看有没有解压成功，删除从新下载
             ***/
            DownloadCocosZipBean downloadCocosZipBean = fromJson(cocosFileName, Constant.FILE_PATH);
            // A null result means the list file could not be read or parsed, so no gift is
            // checked.
            if (downloadCocosZipBean == null) {
                return;
            }

            for (DownloadCocosZipBean.ListBean listBean : downloadCocosZipBean.getList()) {
                File cocosFile = new File(Constant.FILE_PATH + "/" + listBean.getName());
                //判断cocos文件夹是否存在
                if (!fileIsExists(Constant.FILE_PATH + "/" + listBean.getName())) {
                    //不存在，从新下载
                    DownloadManager.getInstance().download(listBean.getZipUrl(), Constant.COCOS_ZIP_FILE_PATH);
                    //存在，判断是否解压成功
                } else {
                    // A folder holding at most one entry counts as a failed unzip: it is deleted
                    // recursively and its zip is downloaded again.
                    if (cocosFile.listFiles().length <= 1) {
                        deleteDir(cocosFile);
                        DownloadManager.getInstance().download(listBean.getZipUrl(), Constant.COCOS_ZIP_FILE_PATH);
                    }
                }
            }


        } else {
            // When either JSON file is missing, both are downloaded again; the check runs after
            // the gift-list download finishes.
            DownloadManager.getInstance()
                    .download(AnimationConfig, Constant.FILE_PATH);
            DownloadManager.getInstance()
                    .download(CocosZipUrl, Constant.FILE_PATH);
        }

    }

    /** * 判断文件是否存在  */
    public boolean fileIsExists(String strFile) {
        // Returns false both for a missing path and for any exception, so callers cannot tell the
        // two apart.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Deletes depth-first, children before the folder itself, because a folder must be empty to
     * delete; failed deletions are ignored.
     */
    private static void deleteDir(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        f.delete();
    }

    /**
     * 从本地缓存中获取json数据
     */

    public DownloadCocosZipBean fromJson(String cacheFileName, String dir) {
        // Returns null if the file is missing or unreadable; lines are joined without line breaks
        // before parsing.
        DownloadCocosZipBean fromJson = null;
        File file = new File(dir, cacheFileName);
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuffer stringBuffer = new StringBuffer();
            String temp;
            try {
                while ((temp = bufferedReader.readLine()) != null) {
                    stringBuffer.append(temp);
                }
                String json = stringBuffer.toString();
                Gson gson = new Gson();
                fromJson = gson.fromJson(json, DownloadCocosZipBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            File jsonFile = new File(dir + cacheFileName);
            jsonFile.delete();
            getBigGiftConfig();
            e.printStackTrace();
        }
        return fromJson;


    }


}
