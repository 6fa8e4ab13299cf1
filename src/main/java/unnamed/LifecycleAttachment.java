/*
 * Ties the registration of the scope's state provider under key to a lifecycle: attach registers
 * it and observes the owner, and ON_DESTROY clears attached and removes the observer, so the same
 * instance can be attached again. close does nothing.
 */
package unnamed;

public final class LifecycleAttachment implements EventListener5, AutoCloseable {
    public final String key;
    public final ModelScope registry;
    public boolean attached;

    public LifecycleAttachment(String key, ModelScope registry) {
        this.key = key;
        this.registry = registry;
    }

    public final void attach(StateRegistry repository, FlowSource lifecycleOwner) {
        repository.getClass();
        lifecycleOwner.getClass();
        // A second attach while still attached reports an error and skips both the observer and
        // the registration.
        if (this.attached) {
            ErrorReporter.error("Already attached to lifecycleOwner");
        } else {
            this.attached = true;
            lifecycleOwner.addObserver(this);
            StateProvider value = (StateProvider) this.registry.state.provider;
            repository.register(this.key, value);
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void dispatch(kea source, EventArgs event) {
        if (event == EventArgs.ON_DESTROY) {
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }
}
