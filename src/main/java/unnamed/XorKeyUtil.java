/*
 * Holds a fixed key list and turns a list of numbers into a string. Each number is XOR-ed with the
 * key entry at the same position modulo the key length and narrowed to a byte. The resulting bytes
 * are then decoded with Kotlin's decodeToString, which uses UTF-8.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class XorKeyUtil {
    public static final List XOR_KEY;

    static {
        // XOR key bytes
        Integer[] keyBytes = new Integer[] {0x00, 0x00, 0x00, 0x00};
        XOR_KEY = CollectionUtils2.listOf(keyBytes);
    }

    // XORs each value with the repeating key and decodes the resulting bytes as a string.
    public static String xorBytes(List decoded, List xorKey) {
        // Presized to the input's size when it is a collection, and to 10 otherwise.
        List listE = new ArrayList(IterableUtils.collectionSizeOrDefault(decoded, 10));
        Iterator it = decoded.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // An index that overflows past Integer.MAX_VALUE elements is reported rather than
            // allowed to wrap.
            if (i < 0) {
                CollectionUtils2.throwIndexOverflow();
                throw null;
            }
            // xorKey must be non-empty because of the modulo. With a 4-entry key, index 5 uses
            // entry 5 % 4 = 1, and the byte cast keeps only the low 8 bits.
            listE.add(Byte.valueOf((byte) (((Number) next).intValue() ^ ((Number) xorKey.get(i % xorKey.size())).intValue())));
            i = i2;
        }
        return kotlin.text.StringsKt.decodeToString(CollectionsKt.toByteArray(listE));
    }
}
