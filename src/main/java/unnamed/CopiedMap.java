/*
 * Builds an nw4 holding every entry of another nw4's LinkedHashMap. The int constructor ignores
 * its argument and copies InstanceHolder.INSTANCE.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CopiedMap extends nw4 {
    public CopiedMap(nw4 source) {
        super();
        source.getClass();
        LinkedHashMap entries = source.a;
        entries.getClass();
        this.a.putAll(entries);
    }

    public CopiedMap(int mask) {
        this(InstanceHolder.INSTANCE);
    }
}
