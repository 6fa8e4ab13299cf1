/*
 * Tracks a spring's value and its current, start and target states under a numbered id. It
 * notifies the owning WebAuthLogout when the value changes.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class SpringAnimation {
    public static int instanceCount;
    public double value;
    public final String id;
    public final Point2D currentState = new Point2D();
    public final Point2D startState = new Point2D();
    public final Point2D targetState = new Point2D();
    public FollowIconStyle config;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public boolean started = true;
    public double lastPosition = 0.0d;
    public final WebAuthLogout this$0;

    public SpringAnimation(WebAuthLogout webAuthLogout) {
        this.this$0 = webAuthLogout;
        // Post-increment numbers ids from zero, so the first spring is spring:0 and the next
        // spring:1.
        this.id = "spring:" + instanceCount++;
        FollowIconStyle defaultConfig = FollowIconStyle.DEFAULT;
        if (defaultConfig == null) {
            Errors.fail("springConfig is required");
            throw null;
        }
        this.config = defaultConfig;
    }

    public final void addListener(ResultCallback5 resultCallback5) {
        this.listeners.add(resultCallback5);
    }

    public final boolean isAtRest() {
        // At rest means currentState.y is within 0.005 of zero, and either currentState.x is
        // within 0.005 of value or restDelta is zero. For example, y 0.001 and x 0.998 with value
        // 1 count as at rest.
        return Math.abs(this.currentState.y) <= 0.005d && (Math.abs(this.value - this.currentState.x) <= 0.005d || this.config.restDelta == 0.0d);
    }

    public final void setValue(double d) {
        // Setting the same value still notifies while the spring is moving, because isAtRest is
        // then false.
        if (this.value != d || !isAtRest()) {
            this.value = d;
            this.this$0.notifyChange(this.id);
            // Iterating a copy-on-write set works on a snapshot, so listeners added during this
            // loop do not cause errors.
            for (ResultCallback5 listener : (CopyOnWriteArraySet<ResultCallback5>) this.listeners) {
                listener.getClass();
            }
        }
    }
}
