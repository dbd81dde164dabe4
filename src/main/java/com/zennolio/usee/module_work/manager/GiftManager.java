/*
 * Holds the gift catalog (GiftInfo, a list of tabs each with its gifts), loaded asynchronously by
 * initGiftData or set directly through setGiftInfo. The lookup methods walk the tabs in order and
 * skip tabs whose gift list is null. Until data arrives, getGiftList and getGiftById start a new
 * fetch and return null, while the other lookups just return null, so callers must retry later.
 * FollowGiftManager and InterceptGiftManager build their lists from getGiftList, so they share the
 * Gift objects stored here.
 */
package com.zennolio.usee.module_work.manager;

import android.content.Context;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.IOUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.GiftInfo;
import com.zennolio.usee.module_work.GsonEntity.GiftTab;
import com.zennolio.usee.module_work.global.HttpAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
礼物下载管理类
 */
public class GiftManager {
    private static volatile GiftManager giftManager = null;
    private static final String TAG = "GiftManager";
    private Context context;
    private ThreadPoolExecutor threadPool;
    private GiftInfo giftInfo;
    private volatile long lastFetchTime = 0;

    /**
     * Keeps the application context so the long-lived singleton holds no activity. Pool size is
     * the core count clamped to 2..8: 1 core gives 2 threads, 4 gives 4, 12 gives 8.
     */
    private GiftManager(Context context) {
        this.context = context.getApplicationContext();
        int threads = Math.min(Runtime.getRuntime().availableProcessors(), 8);
        threads = Math.max(threads, 2);
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of being rejected; idle threads, core ones included, exit after 30
        // seconds.
        this.threadPool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
        this.threadPool.allowCoreThreadTimeOut(true);
    }

    /**
     * The context is read only on the first call; later calls ignore their argument.
     */
    public static GiftManager getGiftManager(Context context) {
        if (giftManager == null) {
            synchronized (GiftManager.class) {
                if (giftManager == null) {
                    giftManager = new GiftManager(context);
                }
            }
        }
        return giftManager;
    }


    /**
     * Returns at once; giftInfo changes only in the callback and only when the response code
     * parses to 200, otherwise the old data stays. Each call sends its own request, so repeated
     * calls before the first reply queue several requests.
     */
    public void initGiftData(){
        RequestParam requestParam = new RequestParam(HttpAPI.getGiftInfo());
        HttpSender.enqueueGet(requestParam,new JsonCallback<GiftInfo>(){
            @Override
            public void onSuccess(GiftInfo respone) {
                // Integer.valueOf throws NumberFormatException if the code is not numeric.
                int code = Integer.valueOf(respone.getCode());
                if(code == 200){
                    DebugLog.e(TAG,"获取礼物列表"+respone);
                    giftInfo = respone;
                }else {
                    DebugLog.e(TAG,"获取礼物列表失败"+respone.getMsg());
                }

            }
        });

    }

    private String getString() {
        String s = "";
        String str = s.replaceAll(":", ": ");
        s=str.replace("/", "");
        return s;
    }

    /**
     * Returns true only when the server answers 200 and IOUtil.write reports success; a connect
     * timeout of 3000 ms applies, and any exception is printed and yields false.
     */
    private boolean downFile(String path, String pathName) {
        boolean isSuc = false;
        URL url = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                isSuc = IOUtil.write(inputStream, pathName);
            }
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(inputStream);
        }
        return isSuc;
    }

    /**
     * LinkedHashMap keeps tabs in server order; tabs with a null or empty gift list are left out,
     * and each value is the tab's own list, not a copy.
     */
    public LinkedHashMap<GiftTab, List<Gift>> getGiftMap() {
        if (giftInfo == null) {
            return null;
        } else {
            LinkedHashMap<GiftTab, List<Gift>> giftHashMap = new LinkedHashMap<GiftTab, List<Gift>>();
            if (giftHashMap.size() < giftInfo.getData().size()) {
                for (GiftTab giftTab : giftInfo.getData()) {
                    if(giftTab.getGifts()!=null){
                        if (giftTab.getGifts().size() > 0) {
                            giftHashMap.put(giftTab, giftTab.getGifts());
                        }
                    }
                }
            }
            return giftHashMap;
        }
    }

    /**
     * Flattens all tabs in order: tabs holding [a, b], null and [c] give [a, b, c]. Ids found in
     * several tabs appear once per tab.
     */
    public List<Gift> getGiftList(){
        if(giftInfo ==null){
            initGiftData();
            return null;
        }else {
            List<Gift> gift = new ArrayList<>();
            for(int i = 0 ; i < giftInfo.getData().size();i++){
                if(giftInfo.getData().get(i).getGifts()!=null){
                    gift.addAll(giftInfo.getData().get(i).getGifts());
                }
            }
            return gift;
        }
    }

    /**
     * Uses the same filter as getGiftMap, so the tab list and the map keys line up in order.
     */
    public List<GiftTab> getGiftTab() {
        if (giftInfo == null) {
            return null;
        } else {
            List<GiftTab> giftList = new ArrayList<>();
            giftList.clear();
            List<GiftTab> giftTabList = giftInfo.getData();

            for (int i = 0; i < giftTabList.size(); i++) {
                GiftTab tab = giftTabList.get(i);
                List<Gift> list = tab.getGifts();
                if (list != null) {
                    if (list.size() > 0) {
                        giftList.add(tab);
                    }
                }
            }
            return giftList;
        }
    }

    /**
     * Returns the catalog's own object for the first matching id in tab order.
     */
    public Gift getGiftById(long id) {
        if (giftInfo == null) {
            initGiftData();
            return null;
        } else {
            Gift gift = null;
            for (GiftTab giftTab : giftInfo.getData()) {
                if(giftTab.getGifts()!=null){
                    for (Gift giftBack : giftTab.getGifts()) {
                        if (giftBack.getId() == id) {
                            gift = giftBack;
                            return gift;
                        }
                    }
                }
            }
            return gift;
        }
    }


    /**
     * Hands back a new Gift built from the match, so the caller does not get the catalog's stored
     * object itself.
     */
    public Gift getGiftWithId(long id) {
        if (giftInfo == null) {
            return null;
        }
        Gift afterGift = null;
        List<GiftTab> giftTabList = this.giftInfo.getData();
        for (int i = 0; i < giftTabList.size(); i++) {
            GiftTab tab = giftTabList.get(i);
            List<Gift> list = tab.getGifts();
            if (list != null) {
                if (list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        Gift gift = list.get(j);
                        if(gift.getId() == id){
                            afterGift = new Gift(gift) ;
                            return afterGift;
                        }
                    }
                }
            }
        }
        return afterGift;
    }

    /**
     * Returns the stored object, so changes to it show in every later lookup and in any follow or
     * intercept list holding it.
     */
    public Gift getGiftWithIdToChange(long id) {
        if (giftInfo == null) {
            return null;
        }
        Gift afterGift = null;
        List<GiftTab> giftTabList = this.giftInfo.getData();
        for (int i = 0; i < giftTabList.size(); i++) {
            GiftTab tab = giftTabList.get(i);
            List<Gift> list = tab.getGifts();
            if (list != null) {
                if (list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        Gift gift = list.get(j);
                        if(gift.getId() == id){
                            afterGift = gift;
                            return afterGift;
                        }
                    }
                }
            }
        }
        return afterGift;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    /**
     * Replaces the catalog without a request; later lookups read the new data.
     */
    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
}
