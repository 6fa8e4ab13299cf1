/*
 * Exposes Math.min over two ints as a Kotlin Function2 reference, shared through MIN_FUNCTION.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MinIntFunction extends FunctionReference implements Function2 {
    public static final MinIntFunction MIN_FUNCTION = new MinIntFunction(2, IntMath.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Numbers. Each is narrowed with intValue, so 2.9 and 3 give 2.
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }

    public MinIntFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
