/*
 * Base activity that sends URL-encoded form POSTs. sendRequest copies the params and runs the
 * request on a new thread. It then builds an HttpResponse from the URL, the params copy and the
 * body or error text, and posts it to the main looper. Success and failure reach different
 * HttpCallback methods, so handlers can update views directly. The activity also keeps one
 * LoadingDialog, created lazily.
 */
package com.example.lhp.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.example.lhp.view.LoadingDialog;
import com.net.HttpResponse;
import com.net.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form requests on a background thread and hands the answer to the HttpCallback on the
 * main thread.
 */
public class HttpActivity extends FragmentActivity {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoadingDialog loadingDialog;

    /**
     * The params are copied first, so callers may clear and reuse their map. A 200 answer goes to
     * onResponse; any other status or an exception goes to onResponseUpdated with the error text.
     */
    public void sendRequest(final String url, HashMap<String, String> params, Context callback) {
        final HashMap<String, String> copy = new HashMap<String, String>(params);
        // The cast happens here, on the calling thread: a Context that does not implement
        // HttpCallback throws ClassCastException before any request starts.
        final HttpCallback httpCallback = (HttpCallback) callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String text;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(encodeForm(copy).getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // Only 200 counts as success; 201 or 404, for example, sends "HTTP 201" or
                    // "HTTP 404" to onResponseUpdated.
                    if (code == HttpURLConnection.HTTP_OK) {
                        text = readAll(conn.getInputStream());
                        ok = true;
                    } else {
                        text = "HTTP " + code;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    text = e.toString();
                }
                // Copied to a final local so the posted Runnable can read it.
                final boolean success = ok;
                final HttpResponse response = new HttpResponse(url, copy, text);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            httpCallback.onResponse(response);
                        } else {
                            httpCallback.onResponseUpdated(response);
                        }
                    }
                });
            }
        }).start();
    }

    private static String encodeForm(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Example: {name: "a b", n: "1"} becomes "name=a+b&n=1", in HashMap order, which is
            // unspecified; an empty map gives an empty body.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        // Decoded only after all bytes are in, so a multi-byte character split across 4096-byte
        // reads stays intact.
        return buffer.toString("UTF-8");
    }

    public LoadingDialog getLoadingDialog() {
        // Created on first use and reused for the rest of this activity's life.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }
}
