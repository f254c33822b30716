/*
 * Wraps one shared OkHttpClient in a lazily created singleton and offers asynchronous GET, DELETE,
 * form, JSON, multipart and download calls, plus one blocking GET. Each asynchronous method turns
 * the URL into a Request, reports a bad URL through failOnMain and stops, or else sets the method
 * and body and hands the request to enqueue. enqueue reads the whole body on the OkHttp worker
 * thread, sorts the outcome by status code and posts exactly one onSuccess or onFail through
 * postMain. Downloads use their own callback, which streams to a file and posts progress before
 * success.
 */
package com.valbetro.xqj.okhttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求（OkHttp）。异步请求的回调都在主线程执行，可以直接操作界面；
 * 回调的 tag 是请求地址。HTTP 状态码不是 2xx 或网络异常时回调 onFail。
 */
public class OkhttpUtils {

    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType MEDIA_PNG = MediaType.parse("image/png");

    /**
     * Marked volatile so that the double-checked creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile OkhttpUtils instance;

    private final OkHttpClient client;

    /**
     * 15 s to connect and 60 s each for reads and writes apply to every call, downloads included,
     * since all of them share this client.
     */
    private OkhttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    //全局共用一个实例（一个连接池），context 只用于调用方式的统一
    public static OkhttpUtils getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second check, under the
        // lock, stops two threads that both saw null from creating two clients.
        if (instance == null) {
            synchronized (OkhttpUtils.class) {
                if (instance == null) {
                    instance = new OkhttpUtils();
                }
            }
        }
        return instance;
    }

    //=========================== GET / DELETE ===========================

    public void Get(String url, HttpCallBack<String> callBack) {
        // When newRequest returns null it has already posted onFail, so nothing more is done.
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().get().build(), callBack);
        }
    }

    //GET，参数拼在地址的查询串上
    public void GetJSON(String url, Map<String, ?> params, HttpCallBack<String> callBack) {
        // A null or unparsable URL fails here, before any query is built.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            failOnMain(callBack, url, "请求地址错误：" + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Entries with a null key or value are skipped rather than sent empty, and other
                // values go through String.valueOf, so {page: 2, q: null} becomes ?page=2.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    public void Detele(String url, HttpCallBack<String> callBack) {
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().delete().build(), callBack);
        }
    }

    //同步 GET，返回响应内容；失败返回 ""（不要在主线程调用）
    public String get(String url) {
        // Blocks the calling thread. A bad URL, a network error and a non-2xx code all end in the
        // same empty string, which is also what an empty successful body gives.
        try {
            Request request = new Request.Builder().url(url).get().build();
            // try-with-resources closes the response, releasing its connection, on every path,
            // including the early return.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    return body.string();
                }
                LogUtils.e("====get失败====" + url + "====" + response.code());
            }
        } catch (Exception e) {
            LogUtils.e("====get异常====" + url + "====" + e);
        }
        return "";
    }

    //=========================== POST / PUT ===========================

    //表单 POST
    public void Post(String url, Map<String, ?> params, HttpCallBack<String> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Same rule as the query builder: null keys or values are left out of the form.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().post(form.build()).build(), callBack);
        }
    }

    //JSON POST
    public void PostJSON(String url, Map<String, ?> params, HttpCallBack<String> callBack) {
        Request request = newRequest(url, callBack);
        if (request != null) {
            // PostJSON and PUTJSON differ only in the HTTP method; both send the whole map as one
            // JSON object.
            enqueue(request.newBuilder().post(jsonBody(params)).build(), callBack);
        }
    }

    //JSON PUT
    public void PUTJSON(String url, Map<String, ?> params, HttpCallBack<String> callBack) {
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().put(jsonBody(params)).build(), callBack);
        }
    }

    //=========================== 上传 ===========================

    //上传一个文件：multipart 字段 file，type 不为空时另带字段 type
    public void postAsynFiles(String url, File file, String type, HttpCallBack<String> callBack) {
        // Checks isFile, so a directory or a missing path fails before any request is made.
        if (file == null || !file.isFile()) {
            failOnMain(callBack, url, "文件不存在");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(mediaTypeOf(file.getName()), file));
        // An empty type is treated like null, and no type part is added.
        if (type != null && !type.isEmpty()) {
            builder.addFormDataPart("type", type);
        }
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().post(builder.build()).build(), callBack);
        }
    }

    //上传一张图片（PNG）：multipart 字段 file，type 不为空时另带字段 type
    public void postAsynBitmap(String url, Bitmap bitmap, String type, HttpCallBack<String> callBack) {
        if (bitmap == null) {
            failOnMain(callBack, url, "图片为空");
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the output; the whole encoded
        // image is held in memory before upload.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // The part name is the current millisecond count plus .png, so two uploads made in the
        // same millisecond get the same name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", System.currentTimeMillis() + ".png", RequestBody.create(MEDIA_PNG, bos.toByteArray()));
        if (type != null && !type.isEmpty()) {
            builder.addFormDataPart("type", type);
        }
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().post(builder.build()).build(), callBack);
        }
    }

    //一次上传多个文件：每个文件一个 multipart 字段 files
    public void postSyncFiles(String url, List<File> files, HttpCallBack<String> callBack) {
        if (files == null || files.isEmpty()) {
            failOnMain(callBack, url, "没有要上传的文件");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // One bad entry, including a null one, fails the whole call and nothing is sent.
            if (file == null || !file.isFile()) {
                failOnMain(callBack, url, "文件不存在：" + file);
                return;
            }
            builder.addFormDataPart("files", file.getName(), RequestBody.create(mediaTypeOf(file.getName()), file));
        }
        Request request = newRequest(url, callBack);
        if (request != null) {
            enqueue(request.newBuilder().post(builder.build()).build(), callBack);
        }
    }

    //=========================== 下载 ===========================

    //下载文件到 filePath，进度 0~100 变化时回调 onprogress，完成后 onSuccess(tag, filePath)
    public void downAsynFileProgress(final String url, final String filePath, final HttpCallBacks<String> callBack) {
        final Request request;
        // A bad or null URL is caught here and reported on the main thread; callBack must be
        // non-null, because this method calls it without the null check that failOnMain applies.
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (Exception e) {
            postMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onFail(url, "请求地址错误：" + url);
                }
            });
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(url, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                try (Response res = response) {
                    ResponseBody body = res.body();
                    // A non-2xx code or a missing body is thrown as an IOException, so it takes
                    // the same delete-and-onFail path as a stream error.
                    if (!res.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + res.code());
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // The mkdirs result is not checked; if the folder still cannot be made,
                        // opening the stream throws and the catch reports it.
                        parent.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, which skips per-chunk
                    // progress.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Long arithmetic keeps sum * 100 from overflowing. With total
                                // 20000 and reads that each fill the 8192-byte buffer, progress
                                // goes 40, 81, 100.
                                final int progress = (int) (sum * 100 / total);
                                // Posts only when the whole percentage changes, not once per
                                // chunk.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    postMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onprogress(url, progress);
                                        }
                                    });
                                }
                            }
                        }
                        os.flush();
                    }
                    // Sends a final 100 when the length was unknown or the count stopped short of
                    // 100, so the caller sees 100 before onSuccess on every successful download.
                    if (lastProgress != 100) {
                        postMain(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onprogress(url, 100);
                            }
                        });
                    }
                    postMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(url, filePath);
                        }
                    });
                } catch (final IOException e) {
                    // Removes whatever is at filePath, whether a partial download or a file that
                    // was there before the call.
                    file.delete();
                    postMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(url, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }

    //=========================== 内部 ===========================

    private Request newRequest(String url, HttpCallBack<String> callBack) {
        // Builds a default request only to check the URL; callers then set the method through
        // newBuilder. A bad or null URL posts onFail and returns null, which callers treat as
        // done.
        try {
            return new Request.Builder().url(url).build();
        } catch (Exception e) {
            failOnMain(callBack, url, "请求地址错误：" + url);
            return null;
        }
    }

    private static RequestBody jsonBody(Map<String, ?> params) {
        // A null map is sent as {}; otherwise fastjson writes the map as one JSON object.
        String json = params == null ? "{}" : JSON.toJSONString(params);
        return RequestBody.create(MEDIA_JSON, json);
    }

    private static MediaType mediaTypeOf(String fileName) {
        // Guesses from the file extension, so photo.png gives image/png; an unknown or missing
        // extension falls back to octet-stream.
        String mime = URLConnection.guessContentTypeFromName(fileName);
        MediaType type = mime == null ? null : MediaType.parse(mime);
        return type == null ? MEDIA_STREAM : type;
    }

    private void enqueue(final Request request, final HttpCallBack<String> callBack) {
        final String url = request.url().toString();
        LogUtils.d("====" + request.method() + "====" + url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("====请求失败====" + url + "====" + e);
                failOnMain(callBack, url, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                try (Response res = response) {
                    ResponseBody responseBody = res.body();
                    // Reads the whole body into memory on the worker thread, before the response
                    // is closed; a missing body counts as an empty string.
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    failOnMain(callBack, url, String.valueOf(e.getMessage()));
                    return;
                }
                // Any code outside 200..299 is a failure. The body is logged, but the callback
                // gets only HTTP plus the code, for example HTTP 404.
                if (code < 200 || code >= 300) {
                    LogUtils.e("====请求失败====" + url + "====HTTP " + code + "====" + body);
                    failOnMain(callBack, url, "HTTP " + code);
                    return;
                }
                postMain(new Runnable() {
                    @Override
                    public void run() {
                        // callBack may be null; the result is then dropped.
                        if (callBack != null) {
                            callBack.onSuccess(url, body);
                        }
                    }
                });
            }
        });
    }

    /**
     * The HttpCallBack methods report every failure through here, so a null callBack is skipped
     * and onFail runs on the main thread.
     */
    private static void failOnMain(final HttpCallBack<String> callBack, final Object tag, final String msg) {
        postMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFail(tag, msg);
                }
            }
        });
    }

    private static void postMain(Runnable runnable) {
        // Creates a Handler on the main Looper for each post; runnables posted from one thread run
        // in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
