/*
 * Turns one PagingInput command into player actions based on a single snapshot of the audio state,
 * then logs an analytics event for what was done. handleRequest casts the request and hands it to
 * handleCommand, which first rejects the command when there is no state or the player is still
 * initializing. It then builds one shared analytics map and branches on the operation. Seeks on
 * the underlying player run on its own dispatcher, while play, pause and chapter seeks go through
 * the controller. Podcast next and previous start a new session through newAudioSessionCase
 * instead of seeking.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

// Reads the current audio state and routes play, pause, skip and chapter or episode
// navigation commands to the player and to analytics.
// AppComponent.annotationBlockCoordinatorWithPlaybackAction() builds it with the player, the
// tracker, the audio session case and the logger, in that order; the playback service runs it
// with a PagingInput (PlaybackServiceCoroutine).
class AnnotationBlockCoordinator(
  val playerController: AudioPlayerController,
  val analyticsTracker: AnalyticsTracker5,
  val newAudioSessionCase: NewAudioSessionCase,
  logger: Logger,
) : BaseUseCase(logger) {

  /** The log tag; the tree names the case by no other name than its class. */
  val logTag: String = "AnnotationBlockCoordinator"

  override val useCaseName: String
    get() = logTag

  // A command that fails with an exception was not executed.
  override val fallbackResult: Any? = AudioCommandNotExecuted

  /**
   * A request that is not a PagingInput, null included, fails at this cast and never reaches
   * handleCommand.
   */
  override suspend fun handleRequest(request: Any?): Any? = handleCommand(request as PagingInput)

  /**
   * Handles commands to control the audio.
   * Returns [AudioCommandNotExecuted] while there is no usable audio session,
   * otherwise [AudioCommandExecuted].
   */
  suspend fun handleCommand(command: PagingInput): Any {
    // Suspends until the audio state flow emits, and uses only that first value. The result is
    // null when the flow completes without emitting or when its first value is null.
    val playbackState = playerController.audioState().firstOrNull()

    if (playbackState == null) {
      logger.log(
        logTag,
        "There is no current audio session. Audio control command not executed. ",
      )
      return AudioCommandNotExecuted
    }

    // Despite its name, this holds the controls state and is compared against PlaybackState2
    // values below. The speed multiplier comes from the session instead.
    val playbackSpeed = playbackState.controlsState // The playback state - playing, paused etc
    val currentChapter = playbackState.chapter // The currently playing chapter in the audio
    val docType = playbackState.documentType
    val currentSession = playbackState.audioSession // The currently playing audio

    // Need to get chapter index out of current visible chapters
    val chaptersToUse = currentSession.chapters.filterIsInstance<AudioChapterEntity>()
    // Indices count only visible chapters. With chapters [A visible, B hidden, C visible] and
    // current chapter C, chapterIndex is 1 and totalChapters is 2. indexOf gives -1 when the
    // current chapter is null, hidden or absent.
    val currentVisibleChapters =
      chaptersToUse
        .filter { it.isVisible }
    val chapterIndex = currentVisibleChapters.indexOf(currentChapter)
    val totalChapters = currentVisibleChapters.size

    // This check runs after the indices are computed, but it still returns before any player call
    // or analytics event.
    if (playbackSpeed == PlaybackState2.INITIALIZING) {
      logger.log(logTag, "Player is still initializing, cannot use controls yet.")
      return AudioCommandNotExecuted
    }

    // Built once and shared by every event below; each action adds its own keys with +, and none
    // of those keys overlap these.
    val analyticsParams =
      mapOf(
        "doc_id" to playbackState.docId,
        "page" to command.pageSource.name,
        "current_location_ms" to playbackState.lastReadingProgress.progressOffset.toInt(),
        "doc_session" to currentSession.uuid,
        "reader_version" to "v3",
        "doc_type" to docType,
        "playback_speed" to currentSession.playbackSpeedMultiplier.toString(),
      )
    val audioPlayer = playerController.audioPlayer
    when (command.pagingOp) {
      PlaybackAction.PLAY_PAUSE -> {
        //
        // ---- Play / Pause Toggle ----
        //
        logger.info(logTag, "Play/Pause clicked")
        // ENDED and SEEKING do nothing and log no event, yet still report the command as executed.
        if (playbackSpeed == PlaybackState2.PLAYING) {
          playerController.pause()
          analyticsTracker.logEvent("AUDIO_PAUSE_CLICK", analyticsParams)
        } else if (playbackSpeed == PlaybackState2.ENDED) {
          return AudioCommandExecuted
        } else if (playbackSpeed == PlaybackState2.SEEKING) {
          return AudioCommandExecuted
        } else {
          playerController.play()
          analyticsTracker.logEvent("AUDIO_PLAY_CLICK", analyticsParams)
        }
      }
      PlaybackAction.PLAY -> {
        //
        // ---- Play ----
        //
        logger.info(logTag, "Play clicked")
        playerController.play()
        analyticsTracker.logEvent("AUDIO_PLAY_CLICK", analyticsParams)
      }
      PlaybackAction.PAUSE -> {
        //
        // ---- Pause ----
        //
        logger.info(logTag, "Pause clicked")
        playerController.pause()
        analyticsTracker.logEvent("AUDIO_PAUSE_CLICK", analyticsParams)
      }
      PlaybackAction.SKIP_FORWARD -> {
        //
        // ---- Skip Forward ----
        //
        logger.info(logTag, "Skip forward clicked")
        Logger.debug("AudioPlayerImpl", "Skipping forward")
        // withContext suspends until the seek has run on the player's dispatcher. If player is
        // null no seek happens, but the event below is still logged.
        withContext(audioPlayer.dispatcher) { audioPlayer.player?.seekForward() }
        analyticsTracker.logEvent(
          "AUDIO_SKIP_CLICK",
          analyticsParams +
            mapOf("cta" to "forward", "num_seconds" to playbackState.skipDistanceMillis / 1000L),
        )
      }
      PlaybackAction.SKIP_BACKWARD -> {
        //
        // ---- Skip Backward ----
        //
        logger.info(logTag, "Skip backward clicked")
        Logger.debug("AudioPlayerImpl", "Skipping backward")
        withContext(audioPlayer.dispatcher) { audioPlayer.player?.seekBack() }
        analyticsTracker.logEvent(
          "AUDIO_SKIP_CLICK",
          analyticsParams +
            mapOf("cta" to "backward", "num_seconds" to playbackState.skipDistanceMillis / 1000L),
        )
      }
      PlaybackAction.NEXT -> {
        //
        // ---- Jump / Next Forward ----
        //
        if (docType != DocumentType.AUDIOBOOK && docType != DocumentType.PODCAST) {
          logger.warn(
            logTag,
            "Can't navigate to next for unsupported document type $docType",
          )
          return AudioCommandExecuted
        }
        if (docType == DocumentType.PODCAST) {
          val nextId = currentSession.nextDocumentId
          if (nextId != null) {
            // can skip to next episode
            logger.info(logTag, "Go to Next Episode in podcast")
            // The new session replaces the current one. track_num still reports the chapter index
            // from the session being left.
            newAudioSessionCase.run(
              StartSessionRequest(nextId, 0, "audio_player", true, false),
            )
            analyticsTracker.logEvent(
              "AUDIO_JUMP_CLICK",
              analyticsParams + mapOf("cta" to "forward", "track_num" to chapterIndex),
            )
          } else {
            logger.warn(logTag, "Can't navigate to next episode, there is none.")
            return AudioCommandExecuted
          }
        } else {
          // audio book
          logger.info(logTag, "Go to Next Chapter in audio book")
          // A hidden chapter counts only if it has a non-empty media URL override. Example:
          // chapters [A, B visible; H hidden with a URL] and current chapter B give chapterIndex 1
          // and totalChapters 2. That makes isOnLastChapter true, so H is the target.
          val isOnHiddenChapter = currentChapter != null && !currentChapter.isVisible
          val firstHiddenChapter =
            chaptersToUse.firstOrNull { !it.isVisible && !it.mediaUrlOverride.isNullOrEmpty() }
          val isOnLastChapter =
            !isOnHiddenChapter && firstHiddenChapter != null && chapterIndex == totalChapters - 1
          // From a hidden chapter or the last visible one, move to the first hidden chapter with audio
          val hiddenTarget = firstHiddenChapter?.takeIf { isOnHiddenChapter || isOnLastChapter }
          if (hiddenTarget != null) {
            // The target index is taken in chaptersToUse, which includes hidden chapters; for H in
            // the example above it is 2, not a visible-chapter index.
            val targetIndex = chaptersToUse.indexOf(hiddenTarget)
            // From a hidden chapter the seek goes to the target's start time, so when the current
            // chapter is itself the first hidden one, playback restarts at its beginning.
            if (isOnHiddenChapter) {
              playerController.seekToChapterPosition(targetIndex, hiddenTarget.startTimeMs)
            } else {
              playerController.seekToChapter(targetIndex)
            }
            // Only this branch calls play after seeking; the media-item branch below leaves the
            // play state as it was.
            playerController.play()
          } else if (!isOnHiddenChapter && chapterIndex < totalChapters - 1) {
            Logger.debug("AudioPlayerImpl", "Going to next chapter")
            // Moves to the following media item, which is the next visible chapter only if the
            // player's items line up with the visible list.
            withContext(audioPlayer.dispatcher) { audioPlayer.player?.seekToNextMediaItem() }
          } else {
            Logger.warn(logTag, "Can't navigate to next chapter, there is none.")
            return AudioCommandExecuted
          }
          analyticsTracker.logEvent(
            "AUDIO_JUMP_CLICK",
            analyticsParams + mapOf("cta" to "forward", "track_num" to chapterIndex),
          )
        }
      }
      PlaybackAction.PREVIOUS -> {
        //
        // ---- Jump / Next Backward ----
        //
        if (docType != DocumentType.AUDIOBOOK && docType != DocumentType.PODCAST) {
          logger.warn(
            logTag,
            "Can't navigate to prev for unsupported document type $docType",
          )
          return AudioCommandExecuted
        }
        if (docType == DocumentType.PODCAST) {
          val prevId = currentSession.prevDocumentId
          if (prevId != null) {
            // can skip to prev episode
            logger.info(logTag, "Go to Previous Episode in podcast")
            newAudioSessionCase.run(
              StartSessionRequest(prevId, 0, "audio_player", true, false),
            )
            analyticsTracker.logEvent(
              "AUDIO_JUMP_CLICK",
              analyticsParams + mapOf("cta" to "backward", "track_num" to chapterIndex),
            )
          } else {
            logger.warn(logTag, "Can't navigate to prev episode, there is none.")
            return AudioCommandExecuted
          }
        } else {
          // audio book
          logger.info(logTag, "Go to Previous Chapter in audio book")
          val isOnHiddenChapter = currentChapter != null && !currentChapter.isVisible
          // chapterIndex of 0 means the first visible chapter, and -1 means the chapter was not
          // found; both stop here unless the current chapter is hidden. A hidden current chapter
          // always steps back one media item.
          if (chapterIndex <= 0 && !isOnHiddenChapter) {
            Logger.warn(logTag, "Can't navigate before the first chapter.")
            return AudioCommandExecuted
          } else {
            Logger.debug("AudioPlayerImpl", "Skipping to previous chapter")
            withContext(audioPlayer.dispatcher) { audioPlayer.player?.seekToPreviousMediaItem() }
          }
          analyticsTracker.logEvent(
            "AUDIO_JUMP_CLICK",
            analyticsParams + mapOf("cta" to "backward", "track_num" to chapterIndex),
          )
        }
      }
    }
    // Every branch that does not return early, including a skip with a null player, reports the
    // command as executed.
    return AudioCommandExecuted
  }

}
