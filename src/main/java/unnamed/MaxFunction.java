/*
 * Kotlin two-argument function singleton, reflectively bound to MathUtils2's max(int, int), that
 * returns the larger argument as a boxed Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MaxFunction extends ReflectiveBinding2 implements Function2 {
    public static final MaxFunction MAX_FUNCTION = new MaxFunction(2, MathUtils2.class, "max", "max(II)I", 1);

    @Override
    public Object invoke(Object object1, Object object2) {
        // Any Number is accepted and cut to int, so (7L, 3.9) yields 7.
        int min = ((Number) object1).intValue();
        int max = ((Number) object2).intValue();
        return Integer.valueOf(Math.max(min, max));
    }

    public MaxFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
