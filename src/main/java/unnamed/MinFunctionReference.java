/*
 * Function reference object for a min function on two ints. invoke unboxes both arguments as ints
 * and returns the smaller one, boxed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MinFunctionReference extends ReflectiveBinding2 implements Function2 {
    public static final MinFunctionReference INSTANCE = new MinFunctionReference(2, MathUtils2.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object first, Object second) {
        // intValue narrows the argument, so a long is truncated to its low 32 bits and 2.9 becomes
        // 2.
        int a = ((Number) first).intValue();
        int b = ((Number) second).intValue();
        return Math.min(a, b);
    }

    public MinFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
