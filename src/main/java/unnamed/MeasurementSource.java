/*
 * Supplies a MeasuredSize handle from a long, plus per-index limit, offset, count and value
 * lookups.
 */
package unnamed;

public interface MeasurementSource {
    MeasuredSize createHandle(long j2);

    Object getHandle();

    int getLimitFor(int i2);

    int getOffsetFor(int i2);

    int getCountFor(int i2);

    int getValueAt(int i2);
}
