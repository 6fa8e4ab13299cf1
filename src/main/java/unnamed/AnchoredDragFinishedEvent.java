/*
 * Event with no state that passes its fixed label and 0 to EventBase.
 */
package unnamed;

public final class AnchoredDragFinishedEvent extends EventBase {

    public AnchoredDragFinishedEvent() {
        super("Anchored drag finished", 0);
    }
}
