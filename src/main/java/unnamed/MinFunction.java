/*
 * Kotlin Function2 singleton that returns the smaller of two numbers as an Integer, bound
 * reflectively to MathUtils2.min(int, int).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MinFunction extends ReflectiveBinding2 implements Function2 {
    public static final MinFunction INSTANCE = new MinFunction(2, MathUtils2.class, "min", "min(II)I", 1);

    public MinFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are narrowed with intValue, so 2.9 and 3 give 2.
        return Integer.valueOf(Math.min(((Number) p1).intValue(), ((Number) p2).intValue()));
    }
}
