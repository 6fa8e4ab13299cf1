/*
 * Builds a lookup table from each RoundingMode ordinal to a fixed case number from 1 to 8,
 * independent of the ordinal itself. Modes that are not listed keep the default 0.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap {
    public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

    static {
        // Each entry sits in its own try block. If a constant is missing from the RoundingMode
        // class loaded at runtime, NoSuchFieldError skips only that entry and the table still
        // loads.
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
