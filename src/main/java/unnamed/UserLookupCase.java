package unnamed;

/**
 * The user lookup case AppComponent.userLookupCase() builds, each with its own coordinator
 * (simpleAnnotationBlockCoordinator()).
 */
public final class UserLookupCase {
    public final Repository repository;
    public final ContinuationOwner2 coordinator;
    public final Navigator navigator;
    public final Logger logger;

    public UserLookupCase(Repository repository, ContinuationOwner2 coordinator, Navigator navigator, Logger logger) {
        this.repository = repository;
        this.coordinator = coordinator;
        this.navigator = navigator;
        this.logger = logger;
    }
}
