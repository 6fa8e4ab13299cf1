package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

/**
 * Loads the image at url as a bitmap (Picasso, on a background thread) and hands it to the callback
 * on the main thread; a failed load is logged and hands nothing, so the caller's own fallback (a
 * timeout, as for push notification images) takes over.
 */
public final class ImageLoadTask implements Runnable {
    public final String url;
    public final Callback4 callback;

    public ImageLoadTask(String url, Callback4 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        new java.lang.Thread(() -> {
            try {
                final Bitmap bitmap = Picasso.get().load(url).get();
                MainThreadPoster.post(() -> callback.onResult(bitmap));
            } catch (Exception e) {
                Logger.logWarningWithTag("ImageLoadTask", "Image load failed: " + url);
            }
        }, "ImageLoadTask").start();
    }
}
