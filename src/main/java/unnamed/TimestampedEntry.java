/*
 * An IndexedEntry carrying an uptime timestamp in milliseconds, zero until a caller sets it.
 */
package unnamed;

public final class TimestampedEntry extends IndexedEntry {
   public long uptimeMillis;

   public TimestampedEntry(int index) {
      super(index);
   }
}
