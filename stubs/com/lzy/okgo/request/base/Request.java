package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo's Request: collects params, runs the call on okhttp's threads and reports to
 * the callback on the main thread. With CacheMode.REQUEST_FAILED_READ_CACHE each successful body
 * is kept under the app's cache directory, keyed by url and params, and read back when the same
 * request fails.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();
    protected final Map<String, File> files = new LinkedHashMap<String, File>();
    private final CacheMode cacheMode = OkGo.getInstance().getCacheMode();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // The isReplace argument is ignored, so a key keeps one value and a later call overwrites
        // it, whereas OkGo with isReplace false adds a second value under the same key.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request buildRequest(HttpUrl url);

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(callback, -1, new IllegalArgumentException("bad url: " + url));
            return;
        }
        okhttp3.Request request = buildRequest(httpUrl);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    // Any status outside 200 to 299 fails here, falling back to the cached body
                    // under REQUEST_FAILED_READ_CACHE, while OkGo fails only on 404 and on 500 and
                    // above and converts other codes such as 401.
                    if (!response.isSuccessful()) {
                        response.close();
                        fail(callback, code, new IOException("HTTP " + code + " " + url));
                        return;
                    }
                    ResponseBody body = response.body();
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    T result = callback.convertResponse(rebuild(response.request(), code, type, bytes));
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        // The raw body bytes are stored and passed through convertResponse again
                        // when read back, while OkGo keeps the converted object itself in its
                        // SQLite cache database.
                        writeCache(bytes);
                    }
                    deliver(callback, Response.success(result, code), false);
                } catch (Throwable t) {
                    fail(callback, code, t);
                }
            }
        });
    }

    private void fail(Callback<T> callback, int code, Throwable error) {
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            byte[] cached = readCache();
            if (cached != null) {
                try {
                    T result = callback.convertResponse(rebuild(new okhttp3.Request.Builder().url(url).build(),
                            200, null, cached));
                    deliver(callback, Response.success(result, 200), true);
                    return;
                } catch (Throwable t) {
                    error = t;
                }
            }
        }
        deliver(callback, Response.<T>error(code, error), false);
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean fromCache) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (fromCache) {
                    callback.onCacheSuccess(response);
                } else if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private static okhttp3.Response rebuild(okhttp3.Request request, int code, MediaType type, byte[] bytes) {
        return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(type, bytes)).build();
    }

    // ---- cache ----

    private File cacheFile() {
        if (OkGo.getInstance().getContext() == null) {
            return null;
        }
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            File dir = new File(OkGo.getInstance().getContext().getCacheDir(), "okgo");
            dir.mkdirs();
            return new File(dir, hex.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private void writeCache(byte[] bytes) {
        File f = cacheFile();
        if (f == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(f);
            out.write(bytes);
        } catch (IOException ignored) {
        } finally {
            close(out);
        }
    }

    private byte[] readCache() {
        File f = cacheFile();
        if (f == null || !f.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return b;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
