package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ConfigHolder4 extends ViewModel {
    public final NotesNavigationCase container;
    public final Logger descriptor;
    public final StopAlternateSampleCase firstCase;
    public final DependencyContainer logger;
    public final StopAlternateSampleCase scope;
    /** The view model's events: ViewStateCoroutine sends true here (a "dunning" update notification). */
    public final MutableSharedFlow<Boolean> booleanEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /** ViewStateCoroutine sends Unit here on each resume of the main menu. */
    public final MutableSharedFlow<Unit> unitEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /** Requests to open the mini or main player for a document (PlaybackIntentCoroutine). */
    public final MutableSharedFlow<ShowMiniPlayerRequest> playerRequests = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /** The autoplay use case: PlaybackIntentCoroutine runs it with an AutoplayRequest when the player's notification opens a document. */
    public final UseCaseRunner playerState;

    public ConfigHolder4(StopAlternateSampleCase scope, StopAlternateSampleCase firstCase, NotesNavigationCase notesNavigationCase, DependencyContainer dependencyContainer, Logger descriptor, UseCaseRunner playerState) {
        super();
        // getClass() works as a null check: a null descriptor throws NullPointerException before
        // any field is assigned.
        descriptor.getClass();
        this.scope = scope;
        this.firstCase = firstCase;
        this.container = notesNavigationCase;
        this.logger = dependencyContainer;
        this.descriptor = descriptor;
        this.playerState = playerState;
    }
}
