package unnamed;

/**
 * Wraps the component's backend service (backendServiceProvider); AppComponent.backendClient() builds
 * a new one per call.
 */
public final class BackendClient {
    public final BackendService service;

    public BackendClient(BackendService service) {
        this.service = service;
    }
}
