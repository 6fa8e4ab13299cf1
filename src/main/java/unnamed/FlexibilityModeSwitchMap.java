/*
 * Builds a lookup table sized to FlexibilityMode's constant count for mapping modes to switch
 * cases. Slots 1 and 2 get cases 1 and 2, and every other slot stays 0.
 */
package unnamed;

public abstract class FlexibilityModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FlexibilityMode;

    static {
        int[] mapping = new int[FlexibilityMode.values().length];
        try {
            FlexibilityMode mode = FlexibilityMode.FORCE_FLEXIBILITY;
            // Catching NoSuchFieldError lets class initialization continue if the constant is
            // missing at runtime.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FlexibilityMode mode = FlexibilityMode.FORCE_FLEXIBILITY;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$FlexibilityMode = mapping;
    }
}
