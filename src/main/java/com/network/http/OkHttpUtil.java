package com.network.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends GET and POST requests on one shared OkHttp client. GET puts the parameters on the query
 * string (URL-encoded); POST sends the body it is given. "execute" runs the call on the calling
 * thread and hands the answer to the callback before returning; "enqueue" runs it on OkHttp's
 * threads. A link that is not an http(s) URL is reported to the callback as a failure.
 */
public class OkHttpUtil {

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void executeGet(RequestParam requestParam, Callback callback) {
        send(buildGet(requestParam), requestParam.getLink(), callback, false);
    }

    public static void enqueueGet(RequestParam requestParam, Callback callback) {
        send(buildGet(requestParam), requestParam.getLink(), callback, true);
    }

    /**
     * @param async true to enqueue the call, false to execute it on this thread
     */
    public static void doPost(String url, Map<String, String> headers, RequestBody body, Callback callback, boolean async) {
        Request request = null;
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            Request.Builder builder = new Request.Builder().url(httpUrl).post(body);
            addHeaders(builder, headers);
            request = builder.build();
        }
        send(request, url, callback, async);
    }

    /**
     * @return null when the link is not an http(s) URL
     */
    private static Request buildGet(RequestParam requestParam) {
        String link = requestParam.getLink();
        HttpUrl httpUrl = link == null ? null : HttpUrl.parse(link);
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : requestParam.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder, requestParam.getHeaders());
        return builder.build();
    }

    /**
     * OkHttp refuses null header values, so those headers are left out.
     */
    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * @param request null when the link was not usable; the callback then gets a failure with no
     *                call
     */
    private static void send(Request request, String link, Callback callback, boolean async) {
        if (request == null) {
            callback.onFailure(null, new IOException("Not an http(s) URL: " + link));
            return;
        }
        Call call = getClient().newCall(request);
        if (async) {
            call.enqueue(callback);
            return;
        }
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            callback.onFailure(call, e);
            return;
        }
        try {
            callback.onResponse(call, response);
        } catch (IOException e) {
            // As with OkHttp's enqueue, an exception thrown by onResponse does not become a
            // failure callback.
            e.printStackTrace();
        }
    }
}
