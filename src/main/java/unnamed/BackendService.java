package unnamed;

/**
 * The backend service BackendClient wraps (AppComponent's backendServiceProvider).
 */
public interface BackendService {
}
