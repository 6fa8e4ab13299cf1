/*
 * Implementers must supply complete and deliver, and both onStop and onDismiss call complete. By
 * default prepare does nothing, canSkip returns false and getDelay returns EMPTY_PACKED.
 */
package unnamed;

public interface ProgressListener extends LifecycleCallbacks2 {

    void complete();

    void deliver(Snapshot snapshot, Phase phase, long time);

    default void prepare() {
    }

    @Override
    default void onStop() {
        complete();
    }

    default long getDelay() {
        return Constants.EMPTY_PACKED;
    }

    default boolean canSkip() {
        return false;
    }

    default void onDismiss() {
        complete();
    }
}
