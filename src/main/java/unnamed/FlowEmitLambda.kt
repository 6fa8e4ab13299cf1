/*
 * Top-level helpers that each forward to one call. They emit a value into an Emitter, run a task
 * on a holder's primary, build playback info with a fixed last argument of true, or finish a sleep
 * timer. emitFirstPresent falls back to the default instance when every value equals it.
 */
package unnamed

internal suspend fun runPrimaryTask(holder: ReflectiveHolder, task: SuspendTask3) { holder.primary.task() }
internal fun emitPlaybackInfo(player: AudioPlayerImpl, index: Int, flag: Boolean) = createPlaybackInfo(player, index, flag, true)
/**
 * The sleep timer finishes only when no error was passed; any non-null error skips it.
 */
internal suspend fun finishIfNoError(player: AudioPlayerImpl, error: Throwable?) { if (error == null) { player.finishSleepTimer() }}
internal suspend fun emitDefaultConfig(collector: Emitter, source: ResultHolder) = collector.emit(createDefaultRequestConfig(source.value))
internal suspend fun collectShared(collector: Emitter, matcher: PageMatcherB) = collectAndRethrow(collector, asSharedFlow(SwitchingFlowCollector(MatcherFunction(matcher, 21), 5)))
// Emits the first value that differs from the default instance, or the default instance itself
internal suspend fun emitFirstPresent(collector: Emitter, values: Array<BaseSingleton>) = collector.emit(values.firstOrNull { value -> value != DefaultInstance4.INSTANCE } ?: DefaultInstance4.INSTANCE)
