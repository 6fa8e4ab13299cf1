/*
 * Marker interface that adds nothing to RandomAccessSequence.
 */
package unnamed;

public interface ModelSpec extends RandomAccessSequence {
}
