/*
 * Converts a long value in both directions, to a target and back to a source.
 */
package unnamed;

public interface LongMapper2 {
    long toTarget(long j);

    long toSource(long j);
}
