/*
 * Holds a name and a growing set of distinct byte arrays, kept as one byte[] until a second
 * distinct array arrives and as a byte[][] after that. Additions are lock-free: addIfAbsent copies
 * the current array, appends to the copy, and publishes it with a compare-and-swap on the field.
 * When another thread changed the field first, it retries. Ordering compares the name against a
 * String.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public final class ByteArrayHolder implements Comparable {
   public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(ByteArrayHolder.class, Object.class, "e");
   /**
    * Field offset of e, resolved once at class load; a lookup failure is rethrown unchecked.
    */
   public static final long valueOffset;
   public final String name;
   // Either a single byte[] or a byte[][]; the field is looked up by its name "e"
   public volatile Object e;

   static {
      try {
         valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ByteArrayHolder.class.getDeclaredField("e"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public ByteArrayHolder(String name, byte[] value) {
      this.name = name;
      this.e = value;
   }

   public final void addIfAbsent(byte[] bytes) {
      // Entries before this index were already compared on an earlier attempt
      int index = 0;
      retry:
      while (true) {
         Object current = this.e;
         byte[][] updated;
         if (!(current instanceof byte[])) {
            byte[][] existing = (byte[][]) current;
            int length;
            while (true) {
               length = existing.length;
               if (index >= length) {
                  break;
               }

               // Duplicates are judged by content, so an equal array already stored makes the call
               // a no-op.
               if (Arrays.equals(bytes, existing[index])) {
                  return;
               }

               index++;
            }

            // Copy-on-write: {a, b} plus c builds a new {a, b, c}, so readers holding the old
            // array never see it change.
            updated = Arrays.copyOf(existing, length + 1);
            updated[length] = bytes;
         } else {
            byte[] single = (byte[]) current;
            if (Arrays.equals(bytes, single)) {
               return;
            }

            updated = new byte[2][];
            updated[0] = single;
            index = 1;
            updated[1] = bytes;
         }

         while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = valueOffset;
            // Publishes only if e still holds the snapshot. If e has changed, the outer loop
            // reloads it and keeps index; if e still matches, the swap is tried again.
            if (unsafe.compareAndSwapObject(this, offset, current, updated)) {
               break;
            }

            if (unsafe.getObjectVolatile(this, offset) != current) {
               continue retry;
            }
         }

         return;
      }
   }

   @Override
   public final int compareTo(Object other) {
      // other must be a String; any other type throws ClassCastException.
      return this.name.compareTo((String) other);
   }

   /**
    * The unchecked generic cast lets any Throwable escape without being declared; the method never
    * returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
