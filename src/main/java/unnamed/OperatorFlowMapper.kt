/*
 * Applies one of many fixed transformations, chosen by caseIndex, to each value a flow emits, and
 * forwards the result to delegate. The case is set once at construction, so every emit on an
 * instance takes the same branch, and no state is kept between calls. Branches cast and map the
 * value, filter it by type or condition, or derive a Boolean from a playback snapshot. Most casts
 * are unchecked, so a value of the wrong type throws ClassCastException rather than being skipped.
 * Branches that meet an unlisted variant call ErrorReporter.report and return without emitting.
 */
package unnamed

import com.solvirel.dataia.os.model.RuntimePermissionModel
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * Maps or filters each emitted value according to [caseIndex] and forwards the result to [delegate].
 */
class OperatorFlowMapper(
	val delegate: FlowCollector<Any?>,
	val caseIndex: Int,
) : FlowCollector<Any?> {

	constructor(delegate: FlowCollector<Any?>, owner: Any?, caseIndex: Int) : this(delegate, caseIndex)

	/**
	 * Each call emits at most once to delegate, after suspending in the chosen branch; filtering
	 * branches emit nothing for rejected values.
	 */
	override suspend fun emit(value: Any?) {
		when (caseIndex) {
			0 -> {
				// Unwraps the payload of an IndexedValue and drops its index.
				val item = (value as IndexedValue<*>).value
				delegate.emit(item)
			}

			1 -> {
				// Values of other types are dropped silently rather than failing a cast.
				if (value is RuntimePermissionModel) {
					delegate.emit(value)
				}
			}

			2 -> {
				// A null event skips the mapping and emits null downstream.
				val event = value as AudioActionEvent?
				var result: Any? = null
				if (event != null) {
					val command = when (event.action) {
						ActionType.PLAY -> PlaybackCommand.PLAY

						ActionType.PAUSE -> PlaybackCommand.PAUSE

						ActionType.PREV_CHAPTER -> PlaybackCommand.PREV_CHAPTER

						ActionType.NEXT_CHAPTER -> PlaybackCommand.NEXT_CHAPTER

						ActionType.FAST_FORWARD -> PlaybackCommand.FAST_FORWARD

						ActionType.REWIND -> PlaybackCommand.REWIND

						ActionType.SEEK -> PlaybackCommand.SEEK

						ActionType.GO_TO_CHAPTER -> PlaybackCommand.GO_TO_CHAPTER

						ActionType.SET_PLAYBACK_SPEED -> PlaybackCommand.SET_PLAYBACK_SPEED

						else -> {
							// An action with no matching command is reported and nothing is
							// emitted for this value.
							ErrorReporter.report()
							return
						}
					}
					val initialPos = event.initialGlobalPos
					val targetPos = event.targetGlobalPos
					val snapshot = event.playbackState
					// Without a snapshot the entity is built with a null state.
					var state: AudioPlaybackState? = null
					if (snapshot != null) {
						state = snapshot.toPlayerState()
						result = state
					}
					result = AudioActionEventEntity(command, initialPos, targetPos, state)
				}
				delegate.emit(result)
			}

			3 -> {
				// A null snapshot yields null, so downstream sees null rather than an error.
				val snapshot = value as PlaybackSnapshot?
				val document = if (snapshot != null) snapshot.session else null
				delegate.emit(document)
			}

			4 -> {
				val snapshot = value as PlaybackSnapshot?
				val track = if (snapshot != null) snapshot.toPlayerState()?.chapter else null
				delegate.emit(track)
			}

			5 -> {
				val snapshot = value as PlaybackSnapshot?
				val ended = if (snapshot != null) snapshot.state == PlaybackState3.ENDED else false
				delegate.emit(ended)
			}

			6 -> {
				val snapshot = value as PlaybackSnapshot?
				val state = if (snapshot != null) snapshot.toPlayerState() else null
				delegate.emit(state)
			}

			7 -> {
				val snapshot = value as PlaybackSnapshot?
				val viewport = if (snapshot != null) snapshot.toPlayerState()?.lastReadingProgress else null
				delegate.emit(viewport)
			}

			8 -> {
				val command = value as Command
				val effect: Effect = when {
					// Cancelled and UnitCommand are matched by equality, Retry by type so its
					// value can be carried over.
					command == Cancelled -> EffectCancelled

					command == UnitCommand -> EffectUnit

					command is Retry -> EffectRetry(command.value)

					else -> {
						ErrorReporter.report()
						return
					}
				}
				delegate.emit(effect)
			}

			9 -> {
				if (value is DownloadStatus) {
					delegate.emit(value)
				}
			}

			10 -> {
				if (value is DocumentSaveStatus) {
					delegate.emit(value)
				}
			}

			11 -> {
				val networkStatus = (value as DeviceStatus).networkStatus
				// True only when hasInternet is set and unmetered is not.
				val online = networkStatus.hasInternet && !networkStatus.unmetered
				delegate.emit(online)
			}

			12 -> {
				// Drops any fraction before multiplying, so 2.7 becomes 2 and then 2000.
				val millis = (value as Number).toInt() * 1000
				delegate.emit(millis)
			}

			13 -> {
				// Standalone audiobook whose remaining time at the current speed is under 2.2 seconds
				val snapshot = value as PlaybackSnapshot?
				val nearEnd: Boolean = if (snapshot == null) {
					false
				} else {
					val document = snapshot.session
					val isStandalone = document.audioStreamEntity == null
					val isAudiobook = document.documentType == DocumentType.AUDIOBOOK
					val duration = snapshot.duration
					// A zero or negative duration short-circuits to false before any division.
					if (duration <= 0L) {
						false
					} else {
						// Example: duration 60000, outro total 5000 and position 53000 leave 2000;
						// at speed 1.0 that is under 2200, so a standalone audiobook yields true.
						val remaining = duration.minus(
							AudioPlayerImpl.computeTotalDuration(document.outro)
						).minus(snapshot.position)
						val speed = snapshot.speed
						// A speed of zero or below falls back to 1.0 so the division stays finite.
						val divisor = if (speed > 0.0f) speed else 1.0f
						val remainingAtSpeed = remaining.div(divisor).toLong()
						isStandalone && isAudiobook && remainingAtSpeed < 2200L
					}
				}
				delegate.emit(nearEnd)
			}

			14 -> {
				// Standalone audiobook that is inside the final threshold window or at least 99% complete
				val snapshot = value as PlaybackSnapshot?
				val finished: Boolean = if (snapshot == null) {
					false
				} else {
					val duration = snapshot.duration
					if (duration <= 0L) {
						false
					} else {
						val document = snapshot.session
						val isStandalone = document.audioStreamEntity == null
						val isAudiobook = document.documentType == DocumentType.AUDIOBOOK
						val total = duration.milliseconds
						val remaining = total - snapshot.position.milliseconds
						val threshold = AudioPlayerImpl.DEFAULT_TIMEOUT
						// The last clause repeats the second, so this holds when the remaining
						// time is at most the threshold and the total exceeds it.
						val withinThreshold = threshold >= remaining && threshold < total && total > threshold
						// Example: position 9900 of duration 10000 gives exactly 99.0, which
						// counts as almost complete.
						val almostComplete = snapshot.position * 100.0 / duration >= 99.0
						isStandalone && isAudiobook && (withinThreshold || almostComplete)
					}
				}
				delegate.emit(finished)
			}

			15 -> {
				if (value as Boolean) {
					delegate.emit(value)
				}
			}

			16 -> {
				if (value as Boolean) {
					delegate.emit(value)
				}
			}

			17 -> {
				if (value as Boolean) {
					delegate.emit(value)
				}
			}

			18 -> {
				val ratio = value as AspectRatio
				val aspect: AspectRatioValue = when (ratio) {
					is RatioWidth -> AspectWidth(ratio.value)

					is RatioHeight -> AspectHeight(ratio.value)

					is RatioSquare -> AspectSquare(ratio.value)

					RatioAuto -> AspectAuto

					else -> {
						ErrorReporter.report()
						return
					}
				}
				delegate.emit(aspect)
			}

			19 -> {
				val present = (value as Wrapper).value != null
				delegate.emit(present)
			}

			20 -> {
				// Forwarding happens only if this check returns normally for the current coroutine
				// context.
				throwIfCancelled(coroutineContext)
				delegate.emit(value)
			}

			21 -> {
				// An empty list yields true, and a non-Boolean element throws ClassCastException.
				val allTrue = (value as List<*>).all { it as Boolean }
				delegate.emit(allTrue)
			}

			22 -> {
				if ((value as AudioPlaybackState).controlsState == PlaybackState2.PLAYING) {
					delegate.emit(value)
				}
			}

			23 -> {
				val chapter = (value as AudioPlaybackState).chapter
				// A state with no chapter passes, as does one whose chapter is visible.
				if (chapter == null || chapter.isVisible) {
					delegate.emit(value)
				}
			}

			24 -> {
				val ordinal = (value as AudioActionEventEntity).action.ordinal
				// Only these five ordinals of the action pass; all other actions are dropped.
				if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 6 || ordinal == 7) {
					delegate.emit(value)
				}
			}

			25 -> {
				val chapter = (value as AudioPlaybackState).chapter
				if (chapter == null || chapter.isVisible) {
					delegate.emit(value)
				}
			}

			26 -> {
				val enabled = (value as Flag).value
				delegate.emit(enabled)
			}

			27 -> {
				val state = (value as AudioActionEventEntity).playbackState
				// Entities without a playback state are dropped instead of emitting null.
				if (state != null) {
					delegate.emit(state)
				}
			}

			28 -> {
				val enabled = (value as Flag).value
				delegate.emit(enabled)
			}

			else -> {
				// Reached for every caseIndex outside 0 to 28, including negative ones.
				val info = value as SeamlessDateInfo
				val id = TimeZone.getDefault().id
				val epochSeconds = info.epochSeconds
				val count = info.count
				val amount = info.amount
				val source = info.source
				val updatedAt = info.updatedAt
				val dateSeconds = info.epochSeconds
				val formatter = DateTimeFormatter.ISO_LOCAL_DATE
				// The date is the local calendar day of epochSeconds in the default time zone read
				// above.
				val date = DateFormatter.format(
					Instant.ofEpochSecond(dateSeconds)
						.atZone(ZoneId.of(id))
						.toLocalDate()
				)
				delegate.emit(SeamlessSyncEvent(epochSeconds, id, count, amount, source, updatedAt, date))
			}
		}
	}
}
