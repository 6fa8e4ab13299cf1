/*
 * Maps each PrimitiveKind ordinal to a case number from 1 to 8 for switch statements. Unlisted
 * ordinals stay 0 and match no case.
 */
package unnamed;

// Switch index table for PrimitiveKind constants.
public abstract class TypeSwitchMapHolder {

    public static final int[] $SwitchMap$unnamed$PrimitiveKind;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] indices = new int[PrimitiveKind.values().length];
        try {
            // Each assignment is guarded separately. A constant missing at run time raises
            // NoSuchFieldError, which is swallowed, so that slot stays 0 and the other constants
            // are still filled.
            indices[PrimitiveKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PrimitiveKind.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PrimitiveKind = indices;
    }
}
