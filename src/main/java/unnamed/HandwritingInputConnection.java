/*
 * Passes the two stylus handwriting-gesture calls of an input connection through to an optional
 * delegate.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingInputConnection extends InputConnectionWrapperBase {
    public HandwritingInputConnection(InputConnectionDelegate inputConnectionDelegate, LambdaWrapper lambdaWrapper) {
        super(inputConnectionDelegate, lambdaWrapper);
    }

    @Override
    public final void performHandwritingGesture(HandwritingGesture gesture, Executor executor, IntConsumer intConsumer) {
        // With no delegate the gesture is dropped, and the result consumer is never called.
        InputConnectionDelegate inputConnectionDelegate = this.delegate;
        if (inputConnectionDelegate != null) {
            inputConnectionDelegate.performHandwritingGesture(gesture, executor, intConsumer);
        }
    }

    @Override
    public final boolean previewHandwritingGesture(PreviewableHandwritingGesture gesture, CancellationSignal cancellationSignal) {
        InputConnectionDelegate inputConnectionDelegate = this.delegate;
        if (inputConnectionDelegate != null) {
            return inputConnectionDelegate.previewHandwritingGesture(gesture, cancellationSignal);
        }
        return false;
    }
}
