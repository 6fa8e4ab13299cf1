/*
 * Static helpers over android.graphics.ImageDecoder: they create a source from a resource id,
 * remove a decoder's post-processor and make an animated drawable repeat forever.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

public abstract class ImageDecoderUtils {
    /**
     * Takes the resource id first and Resources second, the reverse of ImageDecoder.createSource.
     */
    public static ImageDecoder.Source createSourceFromResource(int resId, Resources resources) {
        return ImageDecoder.createSource(resources, resId);
    }

    public static void clearPostProcessor(ImageDecoder imageDecoder) {
        imageDecoder.setPostProcessor(null);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }
}
