/*
 * Holds one PageViewTracker2 given at construction and has no behavior of its own.
 */
package unnamed;

public final class WrapperHolder2 {
    public final PageViewTracker2 tracker;

    public WrapperHolder2(PageViewTracker2 tracker) {
        this.tracker = tracker;
    }
}
