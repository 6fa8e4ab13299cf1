/*
 * Two item kinds, each tagged with a short code. byCode is built once at class load and maps each
 * code, boxed in a ShortBox, back to its constant in declaration order.
 */
package unnamed;

import java.util.LinkedHashMap;

public enum ItemType2 {
    VERSION_CODE((short) 0),
    DATA((short) 1);

    public static final LinkedHashMap byCode;
    public final short code;

    static {
        ItemType2[] values = values();
        int capacity = MapSizing.capacity(values.length);
        // The capacity never drops below 16, which is the LinkedHashMap default.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (ItemType2 item : values) {
            linkedHashMap.put(new ShortBox(item.code), item);
        }
        byCode = linkedHashMap;
    }

    private ItemType2(short n) {
        this.code = n;
    }
}
