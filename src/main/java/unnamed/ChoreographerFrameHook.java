/*
 * Reflects Choreographer's private last-frame-time field once, at class initialization, makes it
 * accessible, and shares it statically with pre-draw listener subclasses.
 */
package unnamed;

import android.view.Choreographer;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

public abstract class ChoreographerFrameHook implements ViewTreeObserver.OnPreDrawListener {
    public static final Field frameTimeField;

    static {
        Field $this$getFrameTimeField_u24lambda_u241;
        try {
            $this$getFrameTimeField_u24lambda_u241 = Choreographer.class.getDeclaredField("mLastFrameTimeNanos");
            $this$getFrameTimeField_u24lambda_u241.getClass();
            frameTimeField = $this$getFrameTimeField_u24lambda_u241;
            $this$getFrameTimeField_u24lambda_u241.setAccessible(true);
        } catch (Throwable thrown) {
            // Any failure, such as the field being absent, ends initialization with an
            // ExceptionInInitializerError, and the class cannot be used afterward.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
