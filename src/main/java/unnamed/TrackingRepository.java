package unnamed;

/**
 * The data gateway with the analytics tracker it reports through, as AppComponent.trackingRepository()
 * builds it for UserRepositoryCase.
 */
public final class TrackingRepository {
    public final AnalyticsTracker5 tracker;
    public final Repository repository;

    public TrackingRepository(AnalyticsTracker5 tracker, Repository repository) {
        this.tracker = tracker;
        this.repository = repository;
    }
}
