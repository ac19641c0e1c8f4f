/*
 * Sends form-encoded POST requests in the background and hands the results back on the main
 * thread. Each public post ends in the four-argument post, which starts a new thread to run
 * request. When a callback is given, that thread posts the body or the exception to a handler on
 * the main looper. request encodes the form and writes it, then returns the UTF-8 decoded body of
 * a 2xx answer or throws.
 */
package com.calbedor.tasdk.net;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded POST requests over HttpURLConnection, each on its own background thread. Callbacks
 * run on the main thread.
 */
public class HttpRequester {

    /**
     * Bound to the main looper, so every callback runs on the main thread whatever thread called
     * post.
     */
    private Handler handler;

    public HttpRequester(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * 上报事件: data = payload, sign = signature.
     */
    public void post(String payload, String signature, String url, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", payload);
        params.put("sign", signature);
        // Uploads send no extra headers.
        post(url, params, null, callback);
    }

    /**
     * Sends and ignores the answer.
     */
    public void post(Map<String, String> params, String url) {
        post(url, params, null, null);
    }

    /**
     * Starts one new thread per call; with a null callback the result, including any exception, is
     * discarded.
     */
    public void post(final String url, final Map<String, String> params, final Map<String, String> headers, final ResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = request(url, params, headers);
                } catch (Exception e) {
                    error = e;
                }
                if (callback != null) {
                    // Copied into final locals because body and error are assigned twice, and the
                    // anonymous Runnable can only capture effectively final values.
                    final String result = body;
                    final Exception exception = error;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, exception);
                        }
                    });
                }
            }
        }).start();
    }

    private static String request(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs are joined by '&' in the map's iteration order: for data "a b" and sign
                // "x" the form is data=a+b&sign=x, or the same pairs reversed.
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty string so that the encoder is never given null.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        byte[] data = form.toString().getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // The length is the UTF-8 byte count, not the character count, so multibyte text is
            // declared correctly.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();

            int code = conn.getResponseCode();
            // Any non-2xx status throws, so the callback then gets a null body and this
            // IOException.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs after success or failure, releasing the connection in both cases.
            conn.disconnect();
        }
    }
}
