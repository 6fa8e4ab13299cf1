/*
 * Stores the collaborators of the document actions. The constructor copies each of its twelve
 * arguments, unchanged, into a public final field of the same name, and the class has no other
 * logic. The set is fixed once built, and callers read the fields directly.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds the collaborators of the document actions, as AppComponent.documentActionCoordinator() hands
 * them over. The action dispatcher is kept as its provider and resolved by whoever runs an action.
 */
public final class DocumentActionCoordinator {
    /**
     * Each field is assigned exactly once, in the constructor. No field can be replaced
     * afterwards, though the objects they point to keep their own state.
     */
    public final Repository repository;
    public final ContinuationOwner2 navigationCoroutine;
    public final MailItemsSuspend mailItems;
    public final IterablePushController pushController;
    public final SwitchingProvider actionDispatcher;
    public final CoroutineContext mainContext;
    public final NewAudioSessionCase playbackAction;
    public final DeeplinkNavigationCoroutine playerNavigationCoroutine;
    public final AudioPlayerController playerController;
    public final Navigator navigator;
    public final AnalyticsTracker5 tracker;
    public final Logger logger;

    /**
     * All twelve parameter types differ, so passing the arguments in the wrong order fails to
     * compile. No argument is checked, so a null is stored as it is and only fails where that
     * field is used.
     */
    public DocumentActionCoordinator(Repository repository, ContinuationOwner2 navigationCoroutine, MailItemsSuspend mailItems, IterablePushController pushController, SwitchingProvider actionDispatcher, CoroutineContext mainContext, NewAudioSessionCase playbackAction, DeeplinkNavigationCoroutine playerNavigationCoroutine, AudioPlayerController playerController, Navigator navigator, AnalyticsTracker5 tracker, Logger logger) {
        this.repository = repository;
        this.navigationCoroutine = navigationCoroutine;
        this.mailItems = mailItems;
        this.pushController = pushController;
        this.actionDispatcher = actionDispatcher;
        this.mainContext = mainContext;
        this.playbackAction = playbackAction;
        this.playerNavigationCoroutine = playerNavigationCoroutine;
        this.playerController = playerController;
        this.navigator = navigator;
        this.tracker = tracker;
        this.logger = logger;
    }
}
