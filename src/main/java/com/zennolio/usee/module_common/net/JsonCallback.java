package com.zennolio.usee.module_common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixderen.module.lib.utils.DebugLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that reads the answer's JSON with Gson into T, the type argument given where
 * the callback is written (new JsonCallback&lt;LoginInfo&gt;() {...}). The result goes to
 * onSuccess(T) on the main thread, whatever the "code" inside it says: callers check it. A
 * transport error, an HTTP status other than 2xx, an empty body or a body that is not T's JSON
 * goes to onFailure(String) on the main thread instead, with a short description. Both are posted
 * to the main looper even when the request ran synchronously.
 */
public abstract class JsonCallback<T> implements Callback {

    protected static final String TAG = "JsonCallback";

    private static final Gson GSON = new Gson();

    private final Type resultType;

    public JsonCallback() {
        resultType = resolveResultType(getClass());
    }

    public abstract void onSuccess(T result);

    /**
     * Only logs. Override to tell the user.
     */
    public void onFailure(String error) {
        DebugLog.e(TAG, "request failed: " + error);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String where = call == null ? "" : call.request().url() + ": ";
        postFailure(where + (e.getMessage() == null ? e.toString() : e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        String url = call == null ? "" : call.request().url() + ": ";
        String text;
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                postFailure(url + "HTTP " + response.code() + " " + response.message());
                return;
            }
            text = body == null ? "" : body.string();
        } catch (IOException e) {
            postFailure(url + (e.getMessage() == null ? e.toString() : e.getMessage()));
            return;
        } finally {
            response.close();
        }
        final T result;
        try {
            result = GSON.fromJson(text, resultType);
        } catch (JsonParseException e) {
            postFailure(url + "bad JSON: " + e.getMessage());
            return;
        }
        if (result == null) {
            postFailure(url + "empty answer");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    private void postFailure(final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }

    /**
     * Walks from the concrete (usually anonymous) class up to JsonCallback, binding each class's
     * type parameters to the arguments its subclass gave, and returns what T is bound to. A raw
     * subclass leaves T unknown and the JSON is read as Object (maps and lists).
     */
    private static Type resolveResultType(Class<?> cls) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = cls;
        while (current != null && current != JsonCallback.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Class<?> raw = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    if (argument instanceof TypeVariable && bindings.containsKey(argument)) {
                        argument = bindings.get(argument);
                    }
                    bindings.put(variables[i], argument);
                }
                current = raw;
            } else {
                current = (Class<?>) superType;
            }
        }
        Type type = bindings.get(JsonCallback.class.getTypeParameters()[0]);
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }
}
