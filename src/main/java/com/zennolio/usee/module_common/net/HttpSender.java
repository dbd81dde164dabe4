/*
 * Sends the app's HTTP requests through OkHttp and stamps each with the same client headers:
 * language, the token under "key", version, device, channel, package, network type, two device
 * ids, an optional promotion channel and the first download time. GET and POST calls fill a
 * RequestParam and pass it to OkHttpUtil, with headers added by addCommonParamsDoPublic. PUT,
 * DELETE and upload calls build a Request themselves, add headers through addheaderParams and
 * enqueue it on one lazily created shared client. Depending on the method, parameters travel as a
 * JSON body, a form body, multipart file data or a query string.
 */
package com.zennolio.usee.module_common.net;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.google.gson.JsonObject;
import com.network.http.OkHttpUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpSender {

    final static String TAG = "HttpSender";

    /**
     * JSON type used for every body that is neither multipart nor form, including the empty bodies
     * sent with URL-parameter calls.
     */
    static MediaType CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType CONTENT_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Overwritten on every header build with freshly read device ids, so they hold only the values
     * from the latest request.
     */
    private static String imei;
    private static String imeiNew;

    /**
     * 同步获取接口数据
     *
     * @param requestParam 请求参数
     * @param callback
     */
    public static void executeGet(@NonNull RequestParam requestParam, @NonNull Callback callback) {
        // 添加请求参数
        addCommonParamsDoPublic(requestParam);
        // Headers must be on the RequestParam before this call, because OkHttpUtil gets that
        // object and nothing else from here.
        OkHttpUtil.executeGet(requestParam, callback);
    }

    /**
     * 异步获取接口数据
     *
     * @param requestParam 请求参数
     * @param callback
     */
    public static void enqueueGet(@NonNull RequestParam requestParam, @NonNull Callback callback) {
        addCommonParamsDoPublic(requestParam);
        OkHttpUtil.enqueueGet(requestParam, callback);
    }

    /**
     * @param requestParam
     * @param callback
     */
    public static void executePost(@NonNull RequestParam requestParam, @NonNull Callback callback) {
        addCommonParamsDoPublic(requestParam);
        // Each entry becomes a string property of one flat JSON object; for example, id=1 gives
        // the body {"id":"1"}.
        byte[] bb = paramsToByteArray(requestParam);
        RequestBody requestBody = FormBody.create(CONTENT_TYPE, bb);
        // The only difference between this and enqueuePost is the final flag passed to doPost:
        // false here, true there.
        OkHttpUtil.doPost(requestParam.getLink(), requestParam.getHeaders(), requestBody, callback, false);
    }

    /**
     * 异步请求 参数用 json
     * @param requestParam
     * @param callback
     */
    public static void enqueuePost(@NonNull RequestParam requestParam, @NonNull Callback callback) {
        addCommonParamsDoPublic(requestParam);
        byte[] bb = paramsToByteArray(requestParam);
        RequestBody requestBody = FormBody.create(CONTENT_TYPE, bb);
        DebugLog.e(TAG, requestParam.getLink());
        OkHttpUtil.doPost(requestParam.getLink(), requestParam.getHeaders(), requestBody, callback, true);
    }

    /**
     * body 是空 ，参数用 http 链接上
     *
     * @param requestParam 请求参数
     * @param callback
     */
    public static void enqueuePostWithParam(@NonNull RequestParam requestParam, @NonNull Callback callback) {
        addCommonParamsDoPublic(requestParam);
        // Keys and values are URL-encoded onto the link.
        String url = addParamsToUrl(requestParam.getLink(), requestParam);
        // OkHttp rejects a POST without a body, so an empty JSON-typed one is sent while the data
        // rides on the URL.
        RequestBody requestBody = FormBody.create(CONTENT_TYPE, "");
        // Logs the bare link, not the URL with parameters that is actually requested.
        DebugLog.e(TAG, requestParam.getLink());
        OkHttpUtil.doPost(url, requestParam.getHeaders(), requestBody, callback, true);
    }

    /**
     * 上传文件
     *
     * @param uploadFile
     * @param callback
     */
    public static void enqueuePostUpLoadPhoto(@NonNull RequestParam requestParam, File uploadFile, @NonNull Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        // Headers go straight onto the builder, because this request bypasses RequestParam and
        // OkHttpUtil. Only the link is read from requestParam; its entries are not sent.
        addheaderParams(requestBuilder);
        // 创建请求体对象
        RequestBody requestBody;
        // 上传文件
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (uploadFile != null){
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), uploadFile);
            multipartBody.addFormDataPart("file", uploadFile.getName(), body);
        }
        requestBody = multipartBody.build();

        Request request = requestBuilder.url(requestParam.getLink())
                .post(requestBody)
                .build();
        // Runs on the shared client with 50-second connect and read timeouts; OkHttp calls the
        // callback on a background thread, not the UI thread.
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);
    }

    /**
     * 上传文件
     *
     * @param uploadFile
     * @param callback
     */
    public static void enqueuePut(@NonNull RequestParam requestParam, File uploadFile, @NonNull Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        // Same multipart body as enqueuePostUpLoadPhoto, sent with PUT instead of POST.
        addheaderParams(requestBuilder);
        // 创建请求体对象
        RequestBody requestBody;
        // 上传文件
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (uploadFile != null){
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), uploadFile);
            multipartBody.addFormDataPart("file", uploadFile.getName(), body);
        }
        requestBody = multipartBody.build();

        Request request = requestBuilder.url(requestParam.getLink())
                .put(requestBody)
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);
    }

    /**
     * 表单格式
     */
    public static void enqueuePutForm(RequestParam requestParam, Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        // Unlike the JSON overload of enqueuePut, parameters are sent as URL-encoded form fields,
        // one per entry.
        addheaderParams(requestBuilder);
        // 创建请求体对象
        RequestBody requestBody;
        // 添加请求体
        FormBody.Builder formBody = new FormBody.Builder();

        //添加请求参数
        requestBody = addParamsToRequestBody(formBody, requestParam);

        Request request = requestBuilder.url(requestParam.getLink())
                .put(requestBody)
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);
    }

    /**
     * json 格式
     * @param requestParam
     * @param callback
     */
    public static void enqueuePut(RequestParam requestParam, Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        addheaderParams(requestBuilder);
        // 创建请求体对象
        RequestBody requestBody;

        // Same JSON body as enqueuePost, but the request is built and enqueued here instead of
        // through OkHttpUtil.
        byte[] bb = paramsToByteArray(requestParam);
        requestBody = FormBody.create(CONTENT_TYPE, bb);

        Request request = requestBuilder.url(requestParam.getLink())
                .put(requestBody)
                .build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);
    }

    /**
     * 删除请求，可附带文件
     *
     * @param uploadFile
     * @param callback
     */
    public static void enqueueDelete(@NonNull RequestParam requestParam, File uploadFile, @NonNull Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        addheaderParams(requestBuilder);
        // 创建请求体对象
        RequestBody requestBody;
        // 上传文件
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (uploadFile != null){
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), uploadFile);
            multipartBody.addFormDataPart("file", uploadFile.getName(), body);
        }

        // A multipart builder cannot build without at least one part. So when there is no file, an
        // empty JSON-typed body is sent instead.
        requestBody = uploadFile != null ? multipartBody.build() : FormBody.create(CONTENT_TYPE, "");

        Request.Builder delete = requestBuilder.url(requestParam.getLink()).delete(requestBody);
        Request request = delete.build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);
    }



    public static void enqueueDeleteForm(RequestParam requestParam, Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        // Parameters travel as form fields in the body of the DELETE request.
        addheaderParams(requestBuilder);
        // 创建请求体对象
        RequestBody requestBody;
        // 添加请求体
        FormBody.Builder formBody = new FormBody.Builder();
        //添加请求参数
        requestBody = addParamsToRequestBody(formBody, requestParam);

        Request.Builder delete = requestBuilder.url(requestParam.getLink()).delete(requestBody);
        Request request = delete.build();

        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);
    }

    /**
     * body 为空，参数在 url  上。
     *
     * @param requestParam
     * @param callback
     */
    public static void enqueueDeleteUrl(RequestParam requestParam,  Callback callback) {
        //创建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        addheaderParams(requestBuilder);

        // Parameters are appended as an encoded query string, and the body is left empty.
        String url = addParamsToUrl(requestParam.getLink(), requestParam);
        RequestBody requestBody = FormBody.create(CONTENT_TYPE, "");

        Request.Builder delete = requestBuilder.url(url).delete(requestBody);
        Request request = delete.build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(callback);

    }

    private static OkHttpClient okHttpClient;

    /**
     * 供我们实例化 okhttp 请求对象
     *
     * @return
     */
    public static OkHttpClient getOkHttpClient() {
        // Created on first use and then reused by every request built in this class.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS).build();
        }

        return okHttpClient;
    }

    /**
     * 设置公共参数
     *
     * @param requestBuilder
     */
    private static void addheaderParams(Request.Builder requestBuilder) {
        // Keep this list in step with addCommonParamsDoPublic: a header added to only one of them
        // reaches only that path's requests.
        requestBuilder.addHeader("language", AppStatus.languageType);
        requestBuilder.addHeader("key", AppStatus.token);
        requestBuilder.addHeader("version", AppStatus.versionName);
        requestBuilder.addHeader("device", "Android");
        requestBuilder.addHeader("channelid", AppStatus.ChannelId);
        requestBuilder.addHeader("packageName", AppStatus.packageName);
        requestBuilder.addHeader("netType", AppStatus.NET_TYPE + "");// 网络状态，
        // Device ids are read again on every request and also stored in the static fields.
        imei = DeviceUtil.getUniqueId(ApplicationUtils.getContext());
        imeiNew = DeviceUtil.getIMEI(ApplicationUtils.getContext());
        requestBuilder.addHeader("imei", imei);
        requestBuilder.addHeader("imeiMd5", imeiNew);
        // The promotion channel header is left out when the value is null or empty, instead of
        // being sent blank.
        if (AppStatus.extensionChannel != null && !"".equals(AppStatus.extensionChannel)) {
            requestBuilder.addHeader("extensionChannel", AppStatus.extensionChannel);// 推广渠道
        }
        // Concatenating with "" turns the value into text; a null reference would be sent as the
        // text "null".
        requestBuilder.addHeader("firstDownLoad", AppStatus.firstDownLoad + "");//激活时间

    }


    /**
     * okhttp 添加公共参数
     *
     * @param requestParam
     */
    private static void addCommonParamsDoPublic(@NonNull RequestParam requestParam) {

        // Same headers as addheaderParams, but they are placed on the RequestParam so that
        // OkHttpUtil applies them.
        requestParam.addHeader("language", AppStatus.languageType);
        requestParam.addHeader("key", AppStatus.token);
        requestParam.addHeader("version", AppStatus.versionName);
        requestParam.addHeader("device", "Android");
        requestParam.addHeader("channelid", AppStatus.ChannelId);
        requestParam.addHeader("packageName", AppStatus.packageName);
        requestParam.addHeader("netType", AppStatus.NET_TYPE + "");// 网络状态，
        imei = DeviceUtil.getUniqueId(ApplicationUtils.getContext());
        imeiNew = DeviceUtil.getIMEI(ApplicationUtils.getContext());
        requestParam.addHeader("imei", imei);
        requestParam.addHeader("imeiMd5", imeiNew);
        if (AppStatus.extensionChannel != null && !"".equals(AppStatus.extensionChannel)) {
            requestParam.addHeader("extensionChannel", AppStatus.extensionChannel);// 推广渠道
        }
        requestParam.addHeader("firstDownLoad", AppStatus.firstDownLoad + "");//激活时间
    }


    /**
     * 将参数转换成字节
     *
     * @param requestParam
     * @return
     */
    private static byte[] paramsToByteArray(@NonNull RequestParam requestParam) {
        // A flat JSON object whose values are all strings, so numbers are sent quoted. Entries
        // follow the iteration order of requestParam.
        JsonObject bodyJsonObject = new JsonObject();
        Set<Map.Entry<String, String>> entrySet = requestParam.entrySet();
        for (Map.Entry<String, String> stringStringEntry : entrySet) {
            bodyJsonObject.addProperty(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        String jsonStr = bodyJsonObject.toString();
        try {
            byte[] bb;
            bb = jsonStr.getBytes("UTF8");
            return bb;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if the charset lookup fails; callers pass the result on without checking
        // it.
        return null;
    }

    /**
     * 添加参数
     *
     * @param requestUrl
     * @param requestParam
     * @return
     */
    private static String addParamsToUrl(String requestUrl, @NonNull RequestParam requestParam) {

        Set<Map.Entry<String, String>> entrySet = requestParam.entrySet();

        for (Map.Entry<String, String> stringEntry : entrySet) {
            // The first parameter uses "?" only if the link has none yet; every later one, and all
            // of them for a link that already has a query, uses "&".
            if (requestUrl.contains("?")) {
                requestUrl += "&" + Uri.encode(stringEntry.getKey()) + "=" + Uri.encode(stringEntry.getValue());
            } else {
                requestUrl += "?" + Uri.encode(stringEntry.getKey()) + "=" + Uri.encode(stringEntry.getValue());
            }
        }
        return requestUrl;
    }


    /**
     * 添加业务参数
     *
     * @param requestBody
     * @param requestParam
     */
    private static RequestBody addParamsToRequestBody(FormBody.Builder requestBody, @NonNull RequestParam requestParam) {

        Set<Map.Entry<String, String>> entrySet = requestParam.entrySet();
        for (Map.Entry<String, String> stringStringEntry : entrySet) {
            // FormBody URL-encodes each name and value, and fields keep the iteration order of
            // requestParam.
            requestBody.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        RequestBody build = requestBody.build();
        return build;
    }


}
