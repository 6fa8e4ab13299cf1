/*
 * View model that keeps its injected collaborators, seeds a StateHolder with an initial ListState
 * holding an empty list, and exposes that holder as a flow started in the view model's own scope.
 * The holder is a field initializer, so it already exists when the constructor calls stateIn on
 * it. formatDuration renders a millisecond count through string resources.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.content.res.Resources;

import com.solvirel.app.reader0.R;

public final class AudiobookTimeFormatter extends BaseViewModel {
    public final FontListConsumer counter;
    public final StateFlowWrapper coroutineScope;
    public final NavigatorRepository dataSource;
    public final StateFlowHolder downloadManager;
    public final AnnotationBlockCoordinator forceDownloadTask;
    public final ResourceProvider networkMonitor;
    public final DeeplinkNavigationCoroutine playbackTracker;
    public final SleepTimersUseCase preferences;
    public final Resources resources;
    public final AudioPlayerSink state;
    public final StateHolder stateHolder = new StateHolder(new ListState(EmptyList.INSTANCE, 0, "", false, true, new ListOptions(true, true), false));

    public AudiobookTimeFormatter(Resources resources, NavigatorRepository navigatorRepository, SleepTimersUseCase sleepTimerPreferences, ResourceProvider analyticsProvider, AudioPlayerSink audioPlayerSink, DeeplinkNavigationCoroutine streamingStartPlaybackTask, AnnotationBlockCoordinator forceDownloadTask) {
        // Fails with NullPointerException here if resources is null.
        resources.getClass();
        this.resources = resources;
        this.dataSource = navigatorRepository;
        this.preferences = sleepTimerPreferences;
        this.networkMonitor = analyticsProvider;
        this.state = audioPlayerSink;
        this.playbackTracker = streamingStartPlaybackTask;
        this.forceDownloadTask = forceDownloadTask;
        this.counter = new FontListConsumer(14);
        StateHolder holder = this.stateHolder;
        FlowLimitedDispatcher viewModelScope = ViewModelScopes.getViewModelScope(this);
        this.coroutineScope = holder.stateIn(viewModelScope);
        this.downloadManager = MutableStateFlowFactory.create(null);
    }

    /**
     * Integer division by 60000 gives whole minutes, then /60 and %60 split them into hours and
     * leftover minutes, and any leftover seconds are dropped. Example: 5,400,000 ms is 90 minutes,
     * which is 1 hour 30 minutes and uses the long template.
     */
    public final String formatDuration(long j) {
        long j2 = j / 60000;
        long j3 = j2 / 60;
        long j4 = j2 % 60;
        // Anything under an hour takes the short template, including zero or negative input. For
        // example, -120000 ms gives -2 minutes.
        if (j3 > 0) {
            String string = this.resources.getString(R.string.audiobook_formatted_time_display, new Object[]{Long.valueOf(j3), Long.valueOf(j4), 0});
            string.getClass();
            return string;
        }
        String string2 = this.resources.getString(R.string.audiobook_formatted_time_display_shortened, new Object[]{Long.valueOf(j4), 0});
        string2.getClass();
        return string2;
    }
}
