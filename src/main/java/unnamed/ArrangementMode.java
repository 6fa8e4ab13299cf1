/*
 * Lists three arrangement modes and keeps a table from style-name strings to integer codes, which
 * fromName uses to turn a name into its code.
 */
package unnamed;

import java.util.HashMap;

public enum ArrangementMode {
    SPREAD,
    SPREAD_INSIDE,
    PACKED;

    public static final HashMap styleValues;

    static {
        HashMap hashMap = new HashMap();
        styleValues = new HashMap();
        hashMap.put("packed", PACKED);
        hashMap.put("spread_inside", SPREAD_INSIDE);
        hashMap.put("spread", SPREAD);
        StringUtils5.putPair(2, styleValues, "packed", 1, "spread_inside");
        // The table maps spread to code 0.
        styleValues.put("spread", 0);
    }

    public static int fromName(String name) {
        HashMap hashMap = styleValues;
        // Checking containsKey first avoids unboxing a null Integer; a name not in the table, null
        // included, gives -1.
        if (hashMap.containsKey(name)) {
            return ((Integer) hashMap.get(name)).intValue();
        }
        return -1;
    }
}
