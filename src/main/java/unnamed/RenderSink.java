package unnamed;

/**
 * Receives region binding, bounds, two-span blending and timestamped draw calls, and reports
 * whether it is active.
 */
public interface RenderSink {
    void bindRegion(eif cache, fif span);

    void setBounds(fif span);

    boolean isActive();

    void blend(eif cache, fif left, fif right);

    void drawAt(eif cache, long now);
}
