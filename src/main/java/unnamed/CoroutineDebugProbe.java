/*
 * Runs a static initializer that builds an artificial stack frame element and resolves two class
 * names, each with a hard-coded fallback for when the reflective lookup fails. Each lookup is
 * wrapped so that any Throwable becomes a FailureResult3, which exceptionOrNull then detects.
 */
package unnamed;

public abstract class CoroutineDebugProbe {
    public static final int DEBUG_MODE;

    // Builds the artificial boundary frame and resolves the class names used for stack trace recovery.
    static {
        DEBUG_MODE = 0;
        final Throwable e = (Throwable) new Exception();
        final String simpleName = ImageUrlBuilder.class.getSimpleName();
        final StackTraceElement element = e.getStackTrace()[0];
        // The frame's class is "_COROUTINE." followed by ImageUrlBuilder's simple name and its
        // method is "_", while file and line come from the frame where the exception was created.
        final StackTraceElement exceptionElement = new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object obj;
        try {
            final ConstructorDefaultsMarker companion = CoroutineLogger.Companion;
            obj = BaseResumableFrame.class.getCanonicalName();
        } catch (Throwable t) {
            final ConstructorDefaultsMarker companion = CoroutineLogger.Companion;
            obj = new FailureResult3(t);
        }
        // A non-null failure means the lookup threw, so the fixed name replaces it before the
        // String cast below.
        final Object failure = CoroutineLogger.exceptionOrNull(obj);
        if (failure != null) {
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        final String anotherCoroutineStackFrameName = (String)obj;
        Object obj2;
        try {
            obj2 = CoroutineDebugProbe.class.getCanonicalName();
        } catch (Throwable t2) {
            final ConstructorDefaultsMarker companion = CoroutineLogger.Companion;
            obj2 = new FailureResult3(t2);
        }
        if (CoroutineLogger.exceptionOrNull(obj2) != null) {
            obj2 = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        final String coroutineInternalPackageName = (String)obj2;
    }
}
