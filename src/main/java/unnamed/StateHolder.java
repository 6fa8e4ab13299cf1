package unnamed;

/**
 * Each holder gets its own fresh IntMap, which is never shared between instances.
 */
public final class StateHolder {
    public final IntMap state;

    public StateHolder() {
        state = new IntMap();
    }
}
