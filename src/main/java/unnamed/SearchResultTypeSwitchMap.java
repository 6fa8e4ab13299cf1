/*
 * Maps each SearchResultType ordinal to a case number for switching on that enum: the first five
 * ordinals get 1 to 5, and the array is sized by values().length.
 */
package unnamed;

public abstract class SearchResultTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SearchResultType;

    static {
        int[] map = new int[SearchResultType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$SearchResultType = map;
    }
}
