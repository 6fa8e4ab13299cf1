/*
 * Exposes Emitter.emit as a three-argument function: invoke treats its first argument as the
 * receiver and passes the second and third as value and Continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;

public final class EmitReference extends y88 implements Function3 {
    /**
     * Shared instance; the 3 matches the Function3 argument count, followed by the owner class,
     * method name and JVM descriptor.
     */
    public static final EmitReference emitReference = new EmitReference(3, Emitter.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Emitter p0 = (Emitter) obj;
        return p0.emit(obj2, (Continuation) obj3);
    }

    public EmitReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
