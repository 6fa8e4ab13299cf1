/*
 * Shows the outcome of an image request in an ImageView held by the inherited target reference. A
 * loaded bitmap is wrapped in a LoadedBitmapDrawable that also receives the view's previous
 * drawable. A failure only stops an animating previous drawable. In both cases the optional
 * callback is told afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageAction
{
    /**
     * Optional listener; when null, nobody is notified.
     */
    public ResultCallback3 callback;
    
    public BitmapImageTarget(final ImageLoader imageLoader, final Object target, final ImageRequest3 imageRequest3, final String key, final boolean flag) {
        super(imageLoader, target, imageRequest3, key, flag);
    }
    
    @Override
    public final void onStart() {
        // Sets the inherited cancelled flag and drops the callback, so no later success or error
        // reaches it.
        super.cancelled = true;
        if (this.callback != null) {
            this.callback = null;
        }
    }
    
    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final LoadedFrom loadedFrom) {
        if (bitmap != null) {
            // When target.get() yields null, the bitmap is dropped and the callback is not called.
            final ImageView imageView = (ImageView)super.target.get();
            if (imageView != null) {
                final Context context = super.loader.context;
                final int sharedValue = LoadedBitmapDrawable.sharedValue;
                final Drawable drawable = imageView.getDrawable();
                // An animating previous drawable is stopped before it is passed into the new
                // drawable and replaced.
                if (drawable instanceof Animatable) {
                    ((Animatable)drawable).stop();
                }
                imageView.setImageDrawable(new LoadedBitmapDrawable(context, bitmap, drawable, loadedFrom, super.displayFlag));
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            }
            return;
        }
        // A null bitmap is not displayed; it is reported as an error instead.
        ErrorReporter.report(this, "Attempted to complete action with no result!\n");
    }
    
    @Override
    public final void onLoadFailed(final Exception ex) {
        final ImageView imageView = (ImageView)super.target.get();
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable)drawable).stop();
            }
            if (this.callback != null) {
                this.callback.onError(ex);
            }
        }
    }
}
