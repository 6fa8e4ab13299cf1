// Stand-in for the FullStory SDK (not served here): the static calls that its build plugin puts in
// place of platform calls. Each one does the platform work it replaces and notes the call in an
// in-memory session record (logs, network requests, web views, identity); nothing is sent anywhere.
package com.fullstory;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The session-capture calls the app makes; the record stays in this process. */
public final class FS {
    private static final int MAX_EVENTS = 500;
    private static final ArrayDeque<String> events = new ArrayDeque<>();
    private static final Set<WebView> trackedWebViews = Collections.newSetFromMap(new WeakHashMap<>());
    private static long sessionStart;
    private static String userId;

    private FS() {
    }

    /**
     * Unlike the real SDK, which uploads the captured session to FullStory's servers, this stub
     * only appends a line to the events deque. Once the deque holds MAX_EVENTS (500) lines, each
     * new line drops the oldest one. The offset stays 0 until init or restart sets sessionStart.
     */
    private static void record(String kind, String detail) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.removeFirst();
            }
            long offset = sessionStart == 0L ? 0L : System.currentTimeMillis() - sessionStart;
            events.addLast("+" + offset + "ms [" + (userId == null ? "anonymous" : userId) + "] " + kind + " " + detail);
        }
    }

    public static void init(Context app, Context base) {
        synchronized (events) {
            if (sessionStart == 0L) {
                sessionStart = System.currentTimeMillis();
            }
        }
        record("init", String.valueOf(app));
    }

    /** Ends the current session record and starts a new one. */
    public static void restart() {
        synchronized (events) {
            events.clear();
            sessionStart = System.currentTimeMillis();
        }
        record("restart", "");
    }

    public static void identify(String uid) {
        synchronized (events) {
            userId = uid;
        }
        record("identify", uid);
    }

    public static void anonymize() {
        synchronized (events) {
            userId = null;
        }
        record("anonymize", "");
    }

    public static int log_v(String tag, String msg) {
        record("log", "V/" + tag + ": " + msg);
        return Log.v(tag, msg);
    }

    public static int log_v(String tag, String msg, Throwable tr) {
        record("log", "V/" + tag + ": " + msg);
        return Log.v(tag, msg, tr);
    }

    public static int log_d(String tag, String msg) {
        record("log", "D/" + tag + ": " + msg);
        return Log.d(tag, msg);
    }

    public static int log_d(String tag, String msg, Throwable tr) {
        record("log", "D/" + tag + ": " + msg);
        return Log.d(tag, msg, tr);
    }

    public static int log_i(String tag, String msg) {
        record("log", "I/" + tag + ": " + msg);
        return Log.i(tag, msg);
    }

    public static int log_i(String tag, String msg, Throwable tr) {
        record("log", "I/" + tag + ": " + msg);
        return Log.i(tag, msg, tr);
    }

    public static int log_w(String tag, String msg) {
        record("log", "W/" + tag + ": " + msg);
        return Log.w(tag, msg);
    }

    public static int log_w(String tag, String msg, Throwable tr) {
        record("log", "W/" + tag + ": " + msg);
        return Log.w(tag, msg, tr);
    }

    public static int log_w(String tag, Throwable tr) {
        record("log", "W/" + tag + ": " + tr);
        return Log.w(tag, tr);
    }

    public static int log_e(String tag, String msg) {
        record("log", "E/" + tag + ": " + msg);
        return Log.e(tag, msg);
    }

    public static int log_e(String tag, String msg, Throwable tr) {
        record("log", "E/" + tag + ": " + msg);
        return Log.e(tag, msg, tr);
    }

    public static Thread.UncaughtExceptionHandler getDefaultUncaughtExceptionHandler() {
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    /** Installs handler, noting each crash in the session record before handing it on. */
    public static void setDefaultUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler handler) {
        if (handler == null) {
            Thread.setDefaultUncaughtExceptionHandler(null);
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            record("crash", thread.getName() + ": " + error);
            handler.uncaughtException(thread, error);
        });
    }

    public static Window.Callback getWindowCallback(Window window) {
        return window.getCallback();
    }

    public static void setWindowCallback(Window window, Window.Callback callback) {
        window.setCallback(callback);
    }

    public static void trackWebView(WebView webView) {
        boolean added;
        synchronized (trackedWebViews) {
            added = trackedWebViews.add(webView);
        }
        if (added) {
            record("webview", webView.getClass().getName());
        }
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
        record("webviewclient", client == null ? "null" : client.getClass().getName());
    }

    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }

    public static void Resources_setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static Drawable Resources_getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static Drawable Resources_getDrawable(Resources resources, int resId) {
        return resources.getDrawable(resId, null);
    }

    public static Typeface typefaceCreateFromAsset(AssetManager assets, String path) {
        return Typeface.createFromAsset(assets, path);
    }

    public static Typeface typefaceCreateFromFile(String path) {
        return Typeface.createFromFile(path);
    }

    public static Typeface typefaceCreateDerived(Typeface family, int style) {
        return Typeface.create(family, style);
    }

    public static EdgeEffect maybeWrapEdgeEffect(EdgeEffect edgeEffect, Context context, AttributeSet attrs) {
        return edgeEffect;
    }

    public static EdgeEffect maybeWrapEdgeEffect(EdgeEffect edgeEffect, Context context) {
        return edgeEffect;
    }

    public static void bitmap_recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    public static boolean bitmap_isRecycled(Bitmap bitmap) {
        return bitmap.isRecycled();
    }

    /** Returns the connection itself, noting the URL it will request. */
    public static URLConnection urlconnection_wrapInstance(URLConnection connection) {
        record("network", String.valueOf(connection.getURL()));
        return connection;
    }

    /** Adds an interceptor that notes each request's method, URL, status and duration. */
    public static void okhttp_addInterceptors(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                long start = System.nanoTime();
                try {
                    Response response = chain.proceed(request);
                    record("network", request.method() + " " + request.url() + " " + response.code() + " "
                            + (System.nanoTime() - start) / 1_000_000L + "ms");
                    return response;
                } catch (IOException e) {
                    record("network", request.method() + " " + request.url() + " failed: " + e);
                    throw e;
                }
            }
        });
    }
}
