/*
 * Combines a list of numbers with a repeating key list by XOR and decodes the resulting bytes as a
 * string. keyBytes is a fixed 64-entry list of Integers kept beside the method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ByteXor {
  public static final List keyBytes =
      CollectionUtils2.listOf(
          (Object[])
              new Integer[] {
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0
              });

  // XORs each value of the list with the key, repeating the key cyclically
  public static String xor(List list, List list2) {
    // Both arguments are dereferenced up front, so a null list fails here with
    // NullPointerException before any work is done.
    list.getClass();
    list2.getClass();
    ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(list, 10));
    Iterator it = list.iterator();
    int i = 0;
    while (it.hasNext()) {
      Object next = it.next();
      int i2 = i + 1;
      // i turns negative only after Integer.MAX_VALUE elements, and at that point an index
      // overflow is reported instead of indexing the key with a negative number.
      if (i < 0) {
        CollectionUtils2.throwIndexOverflow();
        throw null;
      }
      // The key index is i % key size, so the key repeats: with a 3-entry key, the fourth element
      // (i = 3) uses key entry 0. The byte cast keeps only the low 8 bits, so a result of 300
      // becomes 44. An empty key list makes the modulo throw ArithmeticException as soon as the
      // first element is reached.
      arrayList.add(
          Byte.valueOf(
              (byte)
                  (((Number) next).intValue()
                      ^ ((Number) list2.get(i % list2.size())).intValue())));
      i = i2;
    }
    // Kotlin's decodeToString reads the bytes as UTF-8 and replaces malformed sequences rather
    // than throwing.
    return kotlin.text.StringsKt.decodeToString(CollectionsKt.toByteArray(arrayList));
  }
}
