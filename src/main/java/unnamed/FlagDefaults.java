/*
 * Loading this class fixes defaultValue at zero, then has FlagRegistry register defaults.
 */
package unnamed;

public abstract class FlagDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        FlagRegistry.INSTANCE.registerDefaults();
    }
}
