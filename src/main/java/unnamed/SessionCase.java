/*
 * Bundles five collaborators into final public fields that are set once in the constructor.
 */
package unnamed;

/**
 * The session case AppComponent.sessionCase() builds afresh on every call.
 */
public final class SessionCase {
    public final Repository repository;
    public final Navigator navigator;
    public final AnalyticsTracker5 tracker;
    public final AudioPlayerController playerController;
    public final Logger logger;

    /**
     * Arguments are stored as given, without null checks, so a null only fails where it is later
     * used.
     */
    public SessionCase(Repository repository, Navigator navigator, AnalyticsTracker5 tracker, AudioPlayerController playerController, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = tracker;
        this.playerController = playerController;
        this.logger = logger;
    }
}
