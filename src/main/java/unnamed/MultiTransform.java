/*
 * Function object that runs one of four transforms on its argument, chosen by type, against the
 * target it was built with. Type 0 wraps a map entry for a MultiCallbackDispatcher. Type 1 handles
 * a RuntimeException from an AudioPlaybackService. Type 2 moves a bitmap's size off values a
 * DimensionFilter matches. Any other type shrinks a bitmap to fit a ScrollHost's maxSize.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import com.solvirel.controller.audioplayer.AudioPlaybackService;

import java.util.Map;

public final class MultiTransform implements ValueTransform {
    public final int type;
    public final Object target;

    public MultiTransform(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        Bitmap copy;
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MultiCallbackDispatcher multiCallbackDispatcher = (MultiCallbackDispatcher) obj2;
                Map.Entry entry = (Map.Entry) obj;
                // The getClass calls throw NullPointerException if the dispatcher or the entry is
                // null.
                multiCallbackDispatcher.getClass();
                entry.getClass();
                return new MapEntryView(entry, multiCallbackDispatcher);
            case 1:
                AudioPlaybackService audioPlaybackService = (AudioPlaybackService) obj2;
                RuntimeException exception = (RuntimeException) obj;
                // The foreground-start check applies only on API 31 and up. A failure of that kind
                // also posts DispatchRunnable8 to the main handler, and either way null is
                // returned.
                boolean z = Build.VERSION.SDK_INT >= 31 && ServiceErrors.isForegroundStartNotAllowed(exception);
                if (z) {
                    CtaButtonAction.logError(exception, "MSessionService", "Failed to start service into the foreground");
                    audioPlaybackService.mainHandler.post(new DispatchRunnable8(2, audioPlaybackService));
                } else {
                    CtaButtonAction.logError(exception, "MSessionService", "Calling updateNotification() failed with a runtime exception");
                }
                return null;
            case 2:
                SharedStateHolder sharedStateHolder = (SharedStateHolder) obj2;
                Bitmap bitmap = (Bitmap) obj;
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                DimensionFilter dimensionFilter = (DimensionFilter) sharedStateHolder.secondary;
                // When the filter does not match the larger side, the bitmap is returned as is and
                // is not shared. Otherwise each matching side loses one pixel before rescaling,
                // e.g. 600x1024 with 1024 matched becomes 600x1023.
                if (!dimensionFilter.matches(Math.max(height, width))) {
                    copy = bitmap;
                } else {
                    if (dimensionFilter.matches(height)) {
                        height--;
                    }
                    if (dimensionFilter.matches(width)) {
                        width--;
                    }
                    copy = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    if (Build.VERSION.SDK_INT >= 31) {
                        copy = copy.asShared();
                    }
                }
                return copy;
            default:
                ScrollHost scrollHost = (ScrollHost) obj2;
                Bitmap bitmap2 = (Bitmap) obj;
                int maxSize = scrollHost.maxSize;
                if (bitmap2.getWidth() > maxSize || bitmap2.getHeight() > maxSize) {
                    float limit = maxSize;
                    float sourceWidth = bitmap2.getWidth();
                    float sourceHeight = bitmap2.getHeight();
                    // Using one factor for both sides keeps the aspect ratio; e.g. 2000x1000 with
                    // maxSize 500 gives min(0.25, 0.5) = 0.25, so 500x250.
                    float scale = Math.min(limit / sourceWidth, limit / sourceHeight);
                    bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) (sourceWidth * scale), (int) (sourceHeight * scale), true);
                }
                // Unlike type 2, this result is made shared on API 31 and up even when no scaling
                // happened.
                return Build.VERSION.SDK_INT >= 31 ? bitmap2.asShared() : bitmap2;
        }
    }
}
