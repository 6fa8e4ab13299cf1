/*
 * Builds a lookup table sized to the number of BloomPredicateModel constants. Slots 1 to 5 hold 1
 * to 5, and every other slot stays 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$BloomPredicateModel;

    static {
        // Slots 1 to 5 are written without any check, so the enum needs at least six constants or
        // class initialization fails with an index error.
        int[] map = new int[BloomPredicateModel.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$BloomPredicateModel = map;
    }
}
