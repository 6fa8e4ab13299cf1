/*
 * A closeable sink for numbered long, double, byte-array and string fields and bare tags, with
 * flush to push out what was written. The index comes first for long and string values but last
 * for bytes and doubles.
 */
package unnamed;

import java.io.Closeable;

public interface FieldWriter extends Closeable {
   void writeLongField(int index, long value);

   void writeBytesField(byte[] value, int index);

   void writeDoubleField(double value, int index);

   void writeTag(int index);

   void flush();

   void writeStringField(int index, String value);
}
