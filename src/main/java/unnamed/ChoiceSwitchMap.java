/*
 * Holds a table from Choice ordinal to a case number starting at 1: 0 maps to 1, 1 to 2 and 2 to
 * 3. Each slot is filled inside its own try block, so a NoSuchFieldError leaves that slot at 0 and
 * does not stop class initialization.
 */
package unnamed;

public abstract class ChoiceSwitchMap {
    public static final int[] $SwitchMap$unnamed$Choice;

    static {
        int[] mapping = new int[Choice.values().length];
        try {
            Choice[] values = Choice.values();
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Choice[] values = Choice.values();
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Choice[] values = Choice.values();
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Choice = mapping;
    }
}
