/*
 * Runs an audio player screen: the screen state lives in _uiState and is exposed as uiState, while
 * dispatchEvent turns each incoming VolumeSource event into a coroutine on viewModelScope that
 * works through the injected cases, sinks and coordinators. DocumentLoadedEvent fills the state
 * from SavedStateHandle arguments and the thumbnail cache. ResumeEvent starts loading with
 * parameters that apply only to the first run. The remaining event types map to a launched action
 * or a navigation event. The companion functions build time labels and spoken descriptions from
 * Resources and run short timed helpers such as the hints and bookmark feedback.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import android.content.res.Resources
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The opt-in covers the kotlin.time.Clock parameter; extraCase is the only constructor parameter
 * not kept as a property.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
class AudioPlayerViewModel constructor(
    val savedStateHandle: SavedStateHandle,
    val resources: Resources,
    val playbackRepository: CaseToViewAudioPlayerState,
    val chapterNavigator: AnnotationBlockCoordinator,
    val annotationSaver: NotesNavigationCase,
    val sleepTimerCase: NotesNavigationCase,
    val skipIntervalCase: NotesNavigationCase,
    extraCase: NotesNavigationCase,
    val promoDrawerCase: NotesNavigationCase,
    val addBookmarkCommand: NotesNavigationCase,
    val playbackUseCase: UseCaseHandler,
    val playerSink: AudioPlayerSink,
    val caseImpl: StopAlternateSampleCase,
    val reviewCoordinator: AnnotationBlockCoordinator,
    val bookmarkMessageSink: UseCaseHandler,
    val bookmarkCoordinator: AnnotationBlockCoordinator,
    val bookmarkCase: NotesNavigationCase,
    val deeplinkNavigation: DeeplinkNavigationCoroutine,
    val audioSessionCase: NewAudioSessionCase,
    val followCase: NotesNavigationCase,
    val reviewCase: NotesNavigationCase,
    val playbackSource: PlaybackSource,
    val downloadCase: NotesNavigationCase,
    val seekPreviewHandler: UseCaseHandler,
    val audioSink: AudioPlayerSink,
    val clock: kotlin.time.Clock,
    val playbackSession: PlaybackSession,
) : ViewModel() {

    /**
     * Starts as placeholder content: the finding_your_place message, blank strings, an empty list,
     * a default TrackBackButtonProperty and SpeedPreset.X1_0. DocumentLoadedEvent then replaces
     * parts of it through updateValue and a compareAndSet on coverUrl.
     */
    val _uiState = ObfuscatedHolder(
        ColorData(
            false, false, false, R.string.finding_your_place, "", "", "", "", "", "", false, "", "", "",
            0.0f, 0, 1.0f, false, false, false, false, false, "", "", "", "", "",
            emptyList<Any>(), TrackBackButtonProperty(), SpeedPreset.X1_0
        )
    )

    /**
     * Carries one-off events such as NavigateBack, sent within viewModelScope and kept apart from
     * the state flow.
     */
    val eventChannel = FeatureHelper(14)

    /**
     * Must stay below _uiState, because property initializers run in declaration order and
     * _uiState would not yet be set here.
     */
    val uiState: StateFlowWrapper = _uiState.load(this.viewModelScope)

    var sleepTimerMinutes: Int? = null
    var isBuffering: Boolean = false
    /**
     * Guards onCleared, so playbackSession.release() runs only while a session is marked active.
     */
    var isSessionActive: Boolean = false
    var playlistJob: Job = Job()
    var referrer: String? = ""
    /**
     * Both are reset on every DocumentLoadedEvent, so values set before a document load do not
     * survive it.
     */
    var pendingSeekPosition: Long? = null
    var pendingDurationMs: Long? = null

    /**
     * The flag is cleared after release, so a repeated call finds nothing to release.
     */
    override fun onCleared() {
        if (isSessionActive) {
            playbackSession.release()
            isSessionActive = false
        }
    }

    /**
     * Scales the position by speed, then splits it into parts. For example, 3,725,000 ms at speed
     * 1 gives 1 h, 2 min, 5 s and uses the long format. At speed 2.0 it becomes 1,862,500 ms,
     * which gives 0 h, 31 min, 2 s and uses the shortened format.
     */
    fun formatTime(playbackSpeed: Float, timeMs: Long): String {
        val adjustedTimeMs = (timeMs / playbackSpeed).toLong()
        val hours = Math.abs(adjustedTimeMs / 3600000)
        val minutes = Math.abs((adjustedTimeMs / 60000) % 60)
        // Negative (remaining) times round the seconds through MathUtils.roundToLong instead of
        // truncating. All parts pass through abs, so the sign appears only in the time_remaining
        // wrapper.
        val seconds = if (timeMs < 0) {
            MathUtils.roundToLong(adjustedTimeMs / 1000.toDouble()) % 60
        } else {
            (adjustedTimeMs / 1000) % 60
        }.let { Math.abs(it) }

        val elapsedTime = if (hours > 0) {
            resources.getString(R.string.audiobook_formatted_time_display, hours, minutes, seconds)
        } else {
            resources.getString(R.string.audiobook_formatted_time_display_shortened, minutes, seconds)
        }

        // The sign of the scaled value, not of timeMs, decides whether the text is wrapped as
        // remaining time.
        return if (adjustedTimeMs < 0) resources.getString(R.string.time_remaining, elapsedTime) else elapsedTime
    }

    // Main function that delegates to specialized handlers based on event type
    fun dispatchEvent(event: VolumeSource) {
        // First handle document load and resume events
        when (event) {
            // DocumentLoadedEvent and ResumeEvent are matched by equality and return early, so
            // they never reach the type checks further down.
            DocumentLoadedEvent -> {
                // Reset seek state for new document
                pendingSeekPosition = null
                pendingDurationMs = null
                // Only a stored true counts; a missing or null key means not an audiobook.
                val isAudiobook = savedStateHandle.get<Boolean>("is_audiobook") == true
                // A missing id becomes -1, which the > 0 checks below treat as no thumbnail and no
                // cover URL.
                val playableDocId = savedStateHandle.get<Int>("doc_id") ?: -1

                // Try to get thumbnail from cache
                val cachedThumbnail = if (playableDocId > 0) ThumbnailImageLoader.cache[playableDocId] else null

                // Update UI state with document information
                _uiState.updateValue(TagEffect(0, this, cachedThumbnail, isAudiobook))

                // Maps the stored string to the DocumentType whose value matches it; an unknown or
                // missing string gives null and so no cover URL.
                val documentType = savedStateHandle.get<String>("document_type")
                    ?.let { typeKey ->
                        DocumentType.entries.firstOrNull { it.value == typeKey }
                    }
                // The title's cover image at 1000x1000 (Closeables.buildImageUrl, flags 0: "fit_to_size").
                val summaryText = if (playableDocId > 0 && documentType != null) {
                    Closeables.buildImageUrl(playableDocId, documentType, 1.0f, 1000, 1000, 0) ?: ""
                } else ""

                // With no cover URL, the initial coverUrl stays in place (TagEffect's cached cover shows meanwhile).
                if (summaryText.isNotEmpty()) {
                    // Retry until the state is replaced atomically with the new text
                    val stateFlow = _uiState.state
                    // Retries when another writer replaced the state between the read and
                    // compareAndSet, so that update is kept and only coverUrl is swapped in.
                    do {
                        val value = stateFlow.value
                        val current = value as ColorData
                    } while (!stateFlow.compareAndSet(value, current.copy(coverUrl = summaryText)))
                }

                // These three coroutines are launched after coverUrl is written, and the middle
                // one receives the same summaryText, even when it is empty.
                CoroutineLauncher.launch(viewModelScope, null, null, PlayerActionsSuspendLambda(this, null, 15), 3)

                CoroutineLauncher.launch(viewModelScope, null, null, ScopedActionCoroutine(0, this, summaryText, isAudiobook), 3)

                CoroutineLauncher.launch(viewModelScope, null, null, PlayerActionsSuspendLambda(this, null, 7), 3)
                return
            }

            ResumeEvent -> {
                // Only the key's presence is checked, so any stored value, even false, marks the
                // screen as already initialized.
                val hasInitialized = savedStateHandle.contains("has_initialized")
                val isFirstTimePlayback = !hasInitialized

                // Extract parameters needed for playback
                val docId = savedStateHandle.get<Int>("doc_id") ?: -1
                // This local shadows the referrer property, which this branch leaves unchanged.
                val referrer = savedStateHandle.get<String>("referrer") ?: ""
                // Pass extra params if this is first playback only
                val startOffset = if (savedStateHandle.contains("start_offset") && !hasInitialized) {
                    // For example, on a first run with start_offset 120 this passes 120; once
                    // has_initialized exists it passes null.
                    savedStateHandle.get<Int>("start_offset")
                } else {
                    null
                }
                // True only when the flag is stored as true and this is the first run.
                val shouldAutoplay =
                    savedStateHandle.get<Boolean>("should_autoplay_on_start") == true && !hasInitialized

                // docId may still be -1 here; unlike the DocumentLoadedEvent branch, there is no >
                // 0 check before it is passed on.
                CoroutineLauncher.launch(
                    viewModelScope, null, null,
                    CacheLoadCoroutine(
                        isFirstTimePlayback,
                        this,
                        docId,
                        referrer,
                        startOffset,
                        shouldAutoplay,
                        null
                    ), 3
                )
                return
            }

            else -> {}
        }

        // Then handle specific action events by type
        when {
            // Back presses emit a navigation event instead of launching work. Any event that no
            // branch below matches reaches ErrorReporter.fail().
            event is BackPressed -> eventChannel.send(viewModelScope, NavigateBack)

            // Each player action launches PlayerActionsSuspendLambda with this view model, a null
            // second argument and a distinct integer; the event object itself is not passed along.
            event is PlayEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 8), 3
            )

            event is PauseEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 9), 3
            )

            event is SkipForwardEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 10), 3
            )

            event is SkipBackEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 11), 3
            )

            event is SpeedChangeEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 12), 3
            )

            event is SleepTimerEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 13), 3
            )

            event is VolumeChangeEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 14), 3
            )

            event is StopEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 0), 3
            )

            event is SeekEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 1), 3
            )

            event is NextEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 2), 3
            )

            // SetProgressAction and OnSeekEnd are the only actions that pass the event itself on,
            // to VolumeUpdateCoroutine with 0 and 1.
            event is SetProgressAction -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                VolumeUpdateCoroutine(this, event, 0), 3
            )

            event is OnSeekEnd -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                VolumeUpdateCoroutine(this, event, 1), 3
            )

            event is RewindEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 3), 3
            )

            event is FastForwardEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 4), 3
            )

            event is PreviousEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 5), 3
            )

            event is ReplayEvent -> CoroutineLauncher.launch(
                viewModelScope, null, null,
                PlayerActionsSuspendLambda(this, null, 6), 3
            )

            else -> ErrorReporter.fail()
        }
    }
    companion object {
        /**
         * useCurrent is passed straight through to getTocItemTitle.
         */
        fun formatJumpBackLabel(
            viewModel: AudioPlayerViewModel,
            jbInfo: JumpBackInfo,
            useCurrent: Boolean
        ): String {
            // Formats the offset at speed 1, so the label shows the raw jump distance whatever the
            // current playback speed is.
            val durationText = viewModel.formatTime(1f, jbInfo.offsetMs.toLong())
            val data = jbInfo.source
            // With no known source the label is only the duration; otherwise the section title and
            // the duration go into jump_back_label_format.
            if (data is UnspecifiedSource) return durationText
            return viewModel.resources.getString(
                R.string.jump_back_label_format,
                ComposeAppUtils.getTocItemTitle(data, viewModel.resources, useCurrent),
                durationText
            )
        }

        /**
         * Applies the two state updates 5 s apart, 10 s after the call in total. Because delay is
         * cancellable, cancelling the calling coroutine during a wait skips the later updates.
         */
        suspend fun showTemporaryHints(viewModel: AudioPlayerViewModel) {
            delay(5000)
            viewModel._uiState.updateValue(UiEventFunction(27))
            delay(5000)
            viewModel._uiState.updateValue(UiEventFunction(28))
        }

        /**
         * Success and Error each map to a message event. Any other result reports a failure and
         * returns without showing a message.
         */
        suspend fun handleBookmarkAdded(viewModel: AudioPlayerViewModel) {
            val result = UseCaseRunner.execute(viewModel.addBookmarkCommand, BookmarkRequest)
            val eventType = when (result) {
                BookmarkResult.Success -> PaymentEvent.BOOKMARK_ADDED
                BookmarkResult.Error -> PaymentEvent.BOOKMARK_ADDED_ERROR
                else -> {
                    ErrorReporter.fail()
                    return
                }
            }
            // The message is sent through bookmarkMessageSink as an EphemeralMessage.
            UseCaseRunner.execute(viewModel.bookmarkMessageSink, NavigationDestinations.EphemeralMessage(eventType))
        }

        /**
         * Builds the spoken form of a time: every zero part becomes an empty string, so only the
         * non-zero hours, minutes and seconds appear. For example, 3,605,000 ms at speed 1 gives
         * hours 1, minutes 0 and seconds 5, so minutesText is empty.
         */
        fun formatElapsedOrRemaining(
            viewModel: AudioPlayerViewModel,
            state: AudioPlayerViewState,
            positionMs: Long,
            isElapsed: Boolean
        ): String {
            // Divides by state.speed the same way formatTime divides by its speed argument, so the
            // description matches the displayed label.
            val scaledMs = (positionMs / state.speed).toLong()
            val hours = abs(scaledMs / 3600000).toLong()
            val minutes = abs((scaledMs / 60000) % 60).toLong()
            // Elapsed time truncates the seconds, while remaining time rounds them, matching how
            // formatTime treats negative values.
            val seconds = if (isElapsed) abs((scaledMs / 1000) % 60).toLong()
            else abs(MathUtils.roundToLong(scaledMs / 1000.0) % 60).toLong()

            val descriptionResId = if (isElapsed) R.string.audio_player_elapsed_time_description
            else R.string.audio_player_remaining_time_description

            val hoursText = if (hours > 0) {
                viewModel.resources.getQuantityString(R.plurals.estimated_time_hours, hours.toInt(), hours.toInt())
            } else {
                ""
            }
            val minutesText = if (minutes > 0) {
                viewModel.resources.getQuantityString(R.plurals.estimated_time_minutes, minutes.toInt(), minutes.toInt())
            } else {
                ""
            }
            val secondsText = if (seconds > 0) {
                viewModel.resources.getQuantityString(R.plurals.settings_x_seconds, seconds.toInt(), seconds.toInt())
            } else {
                ""
            }

            // Section type ordinals 9 and 10 choose the episode word; every other ordinal chooses
            // the chapter word.
            val sectionOrdinal = state.sectionType.ordinal
            val sectionType = viewModel.resources.getString(
                if (sectionOrdinal != 9 && sectionOrdinal != 10) {
                    R.string.audio_section_chapter
                } else {
                    R.string.audio_section_episode
                }
            )

            return viewModel.resources.getString(
                descriptionResId,
                hoursText,
                minutesText,
                secondsText,
                sectionType
            )
        }
    }
}
