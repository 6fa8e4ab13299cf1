/*
 * Lookup table from TextHandle slots to switch case numbers. Slots 0, 1 and 2 get 1, 2 and 3, and
 * a slot left at 0 selects a switch's default branch.
 */
package unnamed;

public abstract class TextHandleSwitchMap {
    public static final int[] $SwitchMap$unnamed$TextHandle;

    static {
        int[] values = new int[TextHandle.values().length];
        // Each catch swallows NoSuchFieldError, so a missing constant leaves its slot at 0 instead
        // of failing class initialization.
        try {
            TextHandle handle = TextHandle.Cursor;
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TextHandle handle = TextHandle.Cursor;
            values[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TextHandle handle = TextHandle.Cursor;
            values[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextHandle = values;
    }
}
