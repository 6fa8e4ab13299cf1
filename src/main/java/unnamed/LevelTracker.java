/*
 * While an event is forwarded downstream, minimumLevel drops to the event's target state if that
 * is lower. After the call it is set to the target.
 */
package unnamed;

public final class LevelTracker {
    public EventListener5 downstream;
    public LifecycleState minimumLevel;

    public final void dispatchAtLevel(LifecycleHost owner, EventArgs event) {
        LifecycleState next = event.getTargetState();
        LifecycleState min = this.minimumLevel;
        this.minimumLevel = next.compareTo(min) < 0 ? next : min;
        this.downstream.emit(owner, event);
        this.minimumLevel = next;
    }
}
