// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal bitmap pool (reuses bitmaps of a size) and, merged into it in the shrunk SDK, its
// usage analytics, which the stand-in does not send anywhere.
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class BitmapPool {

    private static final BitmapPool INSTANCE = new BitmapPool();
    private static final Analytics ANALYTICS = new Analytics();

    private final HashMap<Long, ArrayDeque<Bitmap>> free = new HashMap<>();

    public static BitmapPool getInstance() {
        return INSTANCE;
    }

    /** A bitmap of the size: a recycled one when the pool has one, else a new one. */
    public synchronized Bitmap obtain(int width, int height) {
        ArrayDeque<Bitmap> bitmaps = free.get(key(width, height));
        Bitmap bitmap = bitmaps == null ? null : bitmaps.poll();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.eraseColor(0);
            return bitmap;
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Hands a bitmap back for reuse; null is ignored. */
    public synchronized void recycle(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        long key = key(bitmap.getWidth(), bitmap.getHeight());
        ArrayDeque<Bitmap> bitmaps = free.get(key);
        if (bitmaps == null) {
            bitmaps = new ArrayDeque<>();
            free.put(key, bitmaps);
        }
        bitmaps.add(bitmap);
    }

    /** Drops the pooled bitmaps. */
    public static void flush() {
        synchronized (INSTANCE) {
            INSTANCE.free.clear();
        }
    }

    public static Analytics getAnalytics() {
        return ANALYTICS;
    }

    private static long key(int width, int height) {
        return ((long) width << 32) | (height & 0xffffffffL);
    }

    /** The SDK's usage analytics. */
    public static final class Analytics {
        public Event event(String name) {
            return new Event(name);
        }
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        /** The stand-in collects no SDK analytics. */
        public void send() {
        }
    }
}
