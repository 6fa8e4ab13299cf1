package unnamed;

/** The survey SDK's event dispatcher and the store whose monitor guards the queued events and answers. */
public final class TalsanoSettings {
    public final TalsanoEventDispatcher dispatcher;

    public final TalsanoPersistence store;

    public TalsanoSettings(TalsanoEventDispatcher dispatcher, TalsanoPersistence store) {
        this.dispatcher = dispatcher;
        this.store = store;
    }
}
