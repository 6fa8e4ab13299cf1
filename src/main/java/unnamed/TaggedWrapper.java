package unnamed;

/**
 * The components showcase's drawer lifecycle listener (ComponentsActivity, kind 13): logs when the
 * drawer starts and stops showing.
 */
public final class TaggedWrapper implements Lifecycle {
    public final int kind;
    public final Object owner;

    public TaggedWrapper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void start() {
        Logger.logDebugWithTag("ComponentsActivity", "drawer started");
    }

    @Override
    public void stop() {
        Logger.logDebugWithTag("ComponentsActivity", "drawer stopped");
    }
}
