/*
 * Function reference to AnnotationQueryHelper.javaTypeNotSupported whose invoke always throws
 * UnrecoverableError, so any caller invoking it fails instead of getting a value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Marker Function for unsupported captured types.
 */
public final class JavaTypeNotSupportedFunction extends FunctionReferenceImpl
    implements Function0 {

    /**
     * Shared instance with arity 0, matching Function0.
     */
    public static final JavaTypeNotSupportedFunction INSTANCE = new JavaTypeNotSupportedFunction(0, AnnotationQueryHelper.class, "javaTypeNotSupported", "javaTypeNotSupported()Ljava/lang/Void;", 1);

    public JavaTypeNotSupportedFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        throw new UnrecoverableError("javaType for captured types is not supported");
    }
}
