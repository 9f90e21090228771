/*
 * Builds Retrofit services that share one OkHttp client with 20-second timeouts and one Gson
 * instance, caching each service by interface and base URL. The converter reads every response
 * body as a string: String return types get it raw, and other types are parsed with Gson. A parsed
 * ResBase then goes to onResponse, which records jsonStr and saves the server time and session
 * keys through SettingPreferences.
 */
package com.synedex.ecarnetwork.http.api;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.db.SettingPreferences;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口服务(Retrofit 2 + OkHttp 3 + Gson + RxJava 1)
 * 返回体为 ResBase 时: 记下去掉签名 ngis 后的内容(jsonStr, 验签用), 保存返回的 u, v, t 和服务器时间 ts
 */
public class ApiBox {
    private static final int TIME_OUT = 20;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile ApiBox instance;

    /**
     * Application 启动时设置, 在任何请求之前(同时设置 ConstantsLib.REQUEST_KEY)
     */
    public Application application;
    private final Gson gson = new Gson();
    private final OkHttpClient okHttpClient;
    private final Map<String, Object> services = new HashMap<>();

    private ApiBox() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    public static ApiBox getInstance() {
        if (instance == null) {
            synchronized (ApiBox.class) {
                if (instance == null) {
                    instance = new ApiBox();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createService(Class<T> service, String baseUrl) {
        // The key is the service class name, "@", then the base URL; the same interface with
        // another base URL gets its own instance.
        String key = service.getName() + "@" + baseUrl;
        Object created = services.get(key);
        if (created == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(new ResConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            created = retrofit.create(service);
            services.put(key, created);
        }
        return (T) created;
    }

    /**
     * 取消所有进行中的请求(退出登录时)
     */
    public void cancleAllRequest() {
        // Reaches every request because all services share okHttpClient; cancelled calls fail with
        // an IOException whose message CommonException treats as a silent cancel.
        okHttpClient.dispatcher().cancelAll();
    }

    private void onResponse(ResBase res, String json) {
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonObject()) {
            element.getAsJsonObject().remove("ngis");
        }
        // Gson's re-serialization of the body minus the top-level ngis key; BaseSubscriber checks
        // the signature against this string.
        res.jsonStr = element.toString();
        // Without application the storage is skipped, but jsonStr is still set.
        if (application == null) {
            return;
        }
        SettingPreferences preferences = SettingPreferences.getDefault(application);
        if (res.ts > 0) {
            preferences.setServersTime(res.ts);
        }
        // Keys are saved only on success and when at least one is non-empty; setUvt then skips the
        // empty ones.
        if (res.state == 1 && (!TextUtils.isEmpty(res.u) || !TextUtils.isEmpty(res.v) || !TextUtils.isEmpty(res.t))) {
            preferences.setUvt(res.u, res.v, res.t);
        }
    }

    private class ResConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    String json;
                    try {
                        // The body can be read only once; closing it in finally frees the
                        // connection even if reading fails.
                        json = value.string();
                    } finally {
                        value.close();
                    }
                    if (type == String.class) {
                        return json;
                    }
                    // Types other than ResBase come back with no stored state.
                    Object result = adapter.fromJson(json);
                    if (result instanceof ResBase) {
                        onResponse((ResBase) result, json);
                    }
                    return result;
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Requests use plain Gson; only responses get the ResBase handling.
            return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
