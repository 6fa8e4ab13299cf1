/*
 * Immutable pairing of a TrackGroupHolder with an integer index, set once at construction.
 */
package unnamed;

public final class IndexedTarget {

    public final TrackGroupHolder target;
    public final int index;

    public IndexedTarget(TrackGroupHolder target, int index) {
        this.target = target;
        this.index = index;
    }
}
