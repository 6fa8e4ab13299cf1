/*
 * Declares a single operation that maps one long value to another.
 */
package unnamed;

public interface LongMapper {
    long apply3(long value);
}
