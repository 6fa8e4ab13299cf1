/*
 * Sets DEFAULT_INDEX to 0 and runs two calls whose results are unused.
 */
package unnamed;

public abstract class DefaultColors {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ColorConverter.fromArgb(4284900966L);
        Preconditions3.validate(3, 0.0F);
    }

}
