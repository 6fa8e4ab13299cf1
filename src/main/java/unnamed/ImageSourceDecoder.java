/*
 * Turns in-memory image data into a fetch result, chosen by a kind fixed at construction. Byte
 * arrays and ByteBuffers become file-system handles over the data. A Drawable becomes a
 * renderable; vector drawables are first rasterized to a bitmap using the options. Every result is
 * tagged as coming from memory.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import okio.Buffer;

public final class ImageSourceDecoder implements Resolver2 {

    public final int kind;

    public final Object data;

    public final Options2 options;

    @Override
    public final Object resolve(final ResolverChain continuation) {
        Object data = this.data;
        Options2 options = this.options;
        switch (this.kind) {
            case 0: {
                Buffer buffer = new Buffer();
                // Copies the array into an okio Buffer, so later changes to the array do not reach
                // the handle.
                buffer.write((byte[]) (data));
                return new SourceFetchResult(
                        new SourceFileHandle(buffer, options.fileSystem, null),
                        null,
                        DataSource.MEMORY);
            }
            case 1: {
                ByteBuffer buffer = (ByteBuffer) data;
                // The buffer is read through a PeekingSource, and a ByteBufferReleaser is handed
                // to the handle with it. The byte-array path passes null in that slot.
                ByteBufferSource source = new ByteBufferSource(buffer);
                return new SourceFetchResult(
                        new SourceFileHandle(
                                new PeekingSource(source),
                                options.fileSystem,
                                new ByteBufferReleaser(buffer)),
                        null,
                        DataSource.MEMORY);
            }
            default: {
                Drawable drawable = (Drawable) data;
                Bitmap.Config[] configs = BitmapConfigs.SUPPORTED;
                boolean vector = drawable instanceof VectorDrawable || drawable instanceof AnimatedVector;
                // Only VectorDrawable and AnimatedVector are rasterized; other drawables pass
                // through as they are. The same flag is stored in the result to record which case
                // happened.
                if (vector) {
                    // Renders at the options' size and scale. The last argument is true only for
                    // inexact precision.
                    Bitmap bitmap = ItemFactory2.render(
                            drawable,
                            vy8.a(options),
                            options.size,
                            options.scale,
                            (Scope2) Density2.getOption(options, PrecisionKeys.PRECISION),
                            options.precision == Precision.INEXACT);
                    Resources resources = options.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                return new tx8(CtaButtonAction.toRenderable(drawable), vector, DataSource.MEMORY);
            }
        }
    }

    public ImageSourceDecoder(final Object data, final Options2 options, final int i) {
        this.kind = i;
        this.data = data;
        this.options = options;
    }
}
