/*
 * A Kotlin Function2 that returns the smaller of two ints, exposed as a shared instance bound to
 * MathUtils2.min with signature (II)I.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MinFunction2 extends ReflectiveBinding2 implements Function2 {
    public static final MinFunction2 INSTANCE = new MinFunction2(2, MathUtils2.class, "min", "min(II)I", 1);

    public MinFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Each argument is truncated with intValue before comparing, so 2.9 and 3 give 2.
        return Integer.valueOf(Math.min(((Number) p1).intValue(), ((Number) p2).intValue()));
    }
}
