/*
 * Groups the repository, player controller, analytics tracker, navigator and logger into one
 * holder with no methods, so callers read its public final fields directly.
 */
package unnamed;

/**
 * The playback query case AppComponent.playbackQueryCase() builds afresh on every call.
 */
public final class PlaybackQueryCase {
    public final Repository repository;
    public final AudioPlayerController playerController;
    public final AnalyticsTracker5 tracker;
    public final Navigator navigator;
    public final Logger logger;

    /**
     * Each argument is stored as given, without null checks.
     */
    public PlaybackQueryCase(Repository repository, AudioPlayerController playerController, AnalyticsTracker5 tracker, Navigator navigator, Logger logger) {
        this.repository = repository;
        this.playerController = playerController;
        this.tracker = tracker;
        this.navigator = navigator;
        this.logger = logger;
    }
}
