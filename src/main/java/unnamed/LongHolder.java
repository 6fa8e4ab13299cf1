/*
 * Mutable box around a single long value.
 */
package unnamed;

public final class LongHolder {
    public long value;
}
