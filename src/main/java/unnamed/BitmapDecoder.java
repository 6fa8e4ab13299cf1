/*
 * Abstract base for decoders that turn an ImageRequest3 into a ScranalyticsLogWriter, plus static
 * helpers for sizing BitmapFactory decodes. createBitmapOptions builds options only when the
 * request has a target size or a bitmap config, turning on bounds-only decoding for sized
 * requests. calculateInSampleSize then picks a whole-number downsampling factor from measured and
 * requested sizes and switches the options back to a full decode. Subclasses default to zero
 * retries and no network support.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

public abstract class BitmapDecoder {

    /**
     * Ratios are floored, so the image is never shrunk below the request; e.g. a 4000x3000 source
     * for a 1000x1000 target gives width ratio 4, height ratio 3, sample size 3. A zero requested
     * height or width uses only the other ratio, and a source no larger than the request keeps 1.
     */
    public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, ImageRequest3 request) {
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0) {
                sampleSize = (int) Math.floor((float) width / reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.floor((float) height / reqHeight);
            } else {
                int heightRatio = (int) Math.floor((float) height / reqHeight);
                int widthRatio = (int) Math.floor((float) width / reqWidth);
                request.getClass();
                sampleSize = Math.min(heightRatio, widthRatio);
            }
        }

        options.inSampleSize = sampleSize;
        // The options may have come from createBitmapOptions in bounds-only mode; clearing the
        // flag makes the next decode produce pixels.
        options.inJustDecodeBounds = false;
    }

    public static BitmapFactory.Options createBitmapOptions(ImageRequest3 request) {
        final boolean justBounds = request.hasTargetSize();
        final boolean hasSize = (Bitmap.Config) request.config != null;

        if (justBounds || hasSize) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = false;
            options.inPurgeable = false;

            if (hasSize) {
                options.inPreferredConfig = (Bitmap.Config) request.config;
            }
            return options;
        }

        // Null when the request has neither a target size nor a config.
        return null;
    }

    public abstract boolean canHandle(ImageRequest3 data);

    public abstract ScranalyticsLogWriter decode(ImageRequest3 data, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean supportsNetwork(NetworkInfo info) {
        return false;
    }
}
