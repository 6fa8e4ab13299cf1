/*
 * Keeps the state of one suspended BitmapLoader.loadBitmap call, carrying its loader, request,
 * target, options, bitmap, label and last result across suspensions. On resume, invokeSuspend
 * stores the result, sets the sign bit of label, and calls loadBitmap again with this object and a
 * null second argument.
 */
package unnamed;

import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapLoadingContinuation extends ContinuationImpl {
    public BitmapLoader loader;
    public ImageRequest2 request;
    public Task2 target;
    public Chain2 options;
    public Bitmap bitmap;
    public int label;
    public Object result;
    public final BitmapLoader owner;

    public BitmapLoadingContinuation(final BitmapLoader owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BitmapLoader.loadBitmap(this.owner, null, this);
    }
}
