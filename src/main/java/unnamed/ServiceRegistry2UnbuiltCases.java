package unnamed;

// Unbuilt cases (kept out like a twin): the helper objects of ServiceRegistry2 (each built over the registry
// before its constructor ends) through which the compiled accessors reached the registry's lists and maps;
// their classes (TaskDispatcher2, TypedDelegate, RegistryListeners, a PreferenceStore over a registry) are in
// no file and the callers now read the registry's fields directly. Moved word for word.
public final class ServiceRegistry2UnbuiltCases {
    public final PreferenceStore preferenceStore;
    public final TaskDispatcher2 lifecycle;
    public final TypedDelegate scheduler;
    public final RegistryListeners listeners;
    public final SearchTransitionAdapter transitionAdapter;

    public ServiceRegistry2UnbuiltCases() {
        // The collections are created before the helpers, so helpers that receive this see them
        // non-null. Helpers get the registry before its constructor has finished.
        this.preferenceStore = new PreferenceStore(this);
        this.lifecycle = new TaskDispatcher2(11, this);
        this.scheduler = new TypedDelegate(11, this);
        this.listeners = new RegistryListeners(this);
        this.transitionAdapter = new SearchTransitionAdapter(this);
    }
}
