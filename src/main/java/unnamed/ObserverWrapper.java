package unnamed;

/** Hands each subscriber a fresh emitter and lets the source drive it. */
public final class ObserverWrapper extends PlatformUtils {
    public final Listener4 source;

    public ObserverWrapper(Listener4 actOnceSafeWrapper) {
        this.source = actOnceSafeWrapper;
    }

    @Override
    public final void subscribeActual(ResultObserver actOnceObserver) {
        SuccessEmitter wrappedEmitter = new SuccessEmitter(actOnceObserver);
        // The subscriber gets the emitter before the source runs, so it holds it before any signal
        // can arrive.
        actOnceObserver.onSubscribe(wrappedEmitter);
        try {
            this.source.onEvent(wrappedEmitter);
        } catch (Throwable t) {
            // Non-fatal failures of the source are delivered as errors.
            MetadataLogUtils.rethrowFatal(t);
            wrappedEmitter.onError(t);
        }
    }
}
