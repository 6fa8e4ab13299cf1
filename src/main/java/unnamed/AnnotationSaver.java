package unnamed;

/**
 * A saver case as the component builds it: AppComponent.annotationSaver() (the home interest grid
 * and the interest search hold one as their repository) and playbackActionCase(), whose audio session
 * case keeps one as its retry sender (with the player and the query handler of variant 1). Each
 * factory hands over a different set of collaborators; the ones it does not hand over stay null.
 * (The kind-numbered shapes of the first commit's AnnotationSaver are NotesNavigationCase.)
 */
public final class AnnotationSaver {
    public final Repository repository;
    public final Navigator navigator;
    public final AudioPlayerController player;
    public final ViewCaseHandler queryHandler;
    public final AnalyticsTracker5 tracker;
    public final Logger logger;

    public AnnotationSaver(Repository repository, Navigator navigator, AnalyticsTracker5 tracker, Logger logger) {
        this(repository, navigator, null, null, tracker, logger);
    }

    public AnnotationSaver(Repository repository, AudioPlayerController player, ViewCaseHandler queryHandler, AnalyticsTracker5 tracker, Logger logger) {
        this(repository, null, player, queryHandler, tracker, logger);
    }

    private AnnotationSaver(Repository repository, Navigator navigator, AudioPlayerController player, ViewCaseHandler queryHandler,
            AnalyticsTracker5 tracker, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.player = player;
        this.queryHandler = queryHandler;
        this.tracker = tracker;
        this.logger = logger;
    }
}
