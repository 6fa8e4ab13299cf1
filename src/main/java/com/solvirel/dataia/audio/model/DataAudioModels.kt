/*
 * Converts playback types from the unnamed package into this package's data models. Action events
 * convert through toDataModel, which maps the action enum and turns any nested playback state into
 * an analytics snapshot. The download flag comes from the caller and is threaded down to that
 * snapshot rather than read from the source state.
 */
package com.solvirel.dataia.audio.model

import unnamed.AudioAction
import unnamed.AudioActionEventEntity
import unnamed.AudioPlaybackState
import unnamed.PlaybackProgressSync
import unnamed.toPlaybackProgress

/**
 * currentPositionMs is the last reading progress offset widened to Long, and isDownloaded comes
 * from the argument, not the state.
 */
fun AudioPlaybackState.toDataAnalyticsModel(isDocDownloaded: Boolean) = DataAudioAnalyticModel(
    docId = docId,
    audioSessionUuid = audioSession.uuid,
    currentPositionMs = lastReadingProgress.progressOffset.toLong(),
    playlistUrl = audioSession.playlistUrl,
    isDownloaded = isDocDownloaded,
    playbackSpeed = playbackSpeedMultiplier,
    isDrmProtected = audioSession.hasWidevineDrm
)

/**
 * Exhaustive when with no else branch, so a new AudioAction value stops compilation until it is
 * mapped here.
 */
fun AudioAction.toDataModel(): DataAudioAction = when (this) {
    AudioAction.PLAY -> DataAudioAction.PLAY
    AudioAction.PAUSE -> DataAudioAction.PAUSE
    AudioAction.PREV_CHAPTER -> DataAudioAction.PREV_CHAPTER
    AudioAction.NEXT_CHAPTER -> DataAudioAction.NEXT_CHAPTER
    AudioAction.FAST_FORWARD -> DataAudioAction.FAST_FORWARD
    AudioAction.REWIND -> DataAudioAction.REWIND
    AudioAction.SEEK -> DataAudioAction.SEEK
    AudioAction.GO_TO_CHAPTER -> DataAudioAction.GO_TO_CHAPTER
    AudioAction.SET_PLAYBACK_SPEED -> DataAudioAction.SET_PLAYBACK_SPEED
}

/**
 * Converts the nested progress with toPlaybackProgress and copies shouldSyncRemotely unchanged.
 */
fun PlaybackProgressSync.toModel(): DataAudioProgressSyncModel {
    return DataAudioProgressSyncModel(
        progress = progress.toPlaybackProgress(),
        shouldSyncRemotely = shouldSyncRemotely
    )
}

/**
 * A null playbackState stays null; otherwise isDocDownloaded is passed through to the snapshot
 * conversion.
 */
fun AudioActionEventEntity.toDataModel(
    isDocDownloaded: Boolean
) = DataAudioActionEvent(
    action = action.toDataModel(),
    initialGlobalPos = initialGlobalPos,
    targetGlobalPos = targetGlobalPos,
    playbackState = playbackState?.toDataAnalyticsModel(isDocDownloaded)
)
