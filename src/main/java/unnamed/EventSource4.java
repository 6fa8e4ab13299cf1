/*
 * Marker type joining Candidate and EventChannel; it declares nothing itself.
 */
package unnamed;

public interface EventSource4 extends Candidate, EventChannel {
}
