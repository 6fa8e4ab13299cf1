/*
 * Bundles several session tasks in one class, with kind choosing the behaviour and the two untyped
 * slots first and second holding its arguments. As a value consumer, kind 1 rebinds
 * track-selection overrides to the controller's current track groups, kind 3 disconnects a
 * controller, and kind 4 sets or clears the video surface; other kinds dispatch a listener event.
 * As a legacy controller task it removes a queue item by media id. As a session task, kind 2
 * forwards a custom command, while other kinds run a wrapped task and chain its future into a
 * result handler.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture

/**
 * Library twin, left out of the build: androidx.media3 session internals (MediaSessionStub's session tasks and player-command lambdas, MediaSessionLegacyStub's
 * onRemoveQueueItem task, ListenerSet-style event dispatch),
 * moved word for word out of the union class DispatchingCallback. No app code calls these members.
 */
class MediaSessionStub(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : LegacyControllerTask, SessionTask, ValueConsumer {

    /**
     * Puts the command in first and the extras in second, the slots execute reads for kind 2.
     */
    constructor(flag: Boolean, command: CustomCommand, extras: Bundle) : this(2, command, extras)

    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                val service = first as PlayerController
                val prev = second as TrackSelectionParams
                val mediaItems = t as PlayerProxy
                val current = prev.overrides

                // Rebind overrides to the controller's current track groups where the id and length still match
                val result = if (current.isEmpty()) prev else {
                    val builder = prev.buildUpon().clearOverrides()
                    val iterator = current.overrideValues().valueIterator()
                    while (iterator.hasNext()) {
                        val mediaItemDisplayData = iterator.next() as TrackOverride
                        val id = mediaItemDisplayData.trackGroup.id
                        // The lookup is by group id only; the length check below guards against a
                        // group that has the same id but a different track count.
                        val cached = service.controllerState.trackGroupsById.get(id) as TrackGroupInfo?

                        if (cached != null && mediaItemDisplayData.trackGroup.length == cached.length) {
                            builder.addOverride(TrackOverride(cached, mediaItemDisplayData.trackIndices))
                        } else {
                            // A group that is now unknown or has changed length keeps its old
                            // override; for example, a cached group of 3 tracks against an
                            // override group of 2 leaves the override as it was.
                            builder.addOverride(mediaItemDisplayData)
                        }
                    }
                    builder.build()
                }
                mediaItems.setTrackSelectionParameters(result)
            }
            3 -> {
                val service = first as PlayerController
                // The disconnect runs only while the session reference still holds a session that
                // is not released; otherwise nothing happens.
                val controllerInfo = second as ControllerInfo
                (service.sessionRef.get() as SessionImpl?)?.takeUnless { it.isReleased() }
                    ?.disconnect(controllerInfo, false)
            }
            4 -> {
                val service = first as PlayerController
                val surface = second as Surface?
                val session = t as PlayerProxy

                val platform = service.sessionRef.get() as SessionImpl?

                if (surface != null) {
                    val sessionCompatSurface = SurfaceWrapper(surface)
                    service.videoSurface = sessionCompatSurface
                    session.setVideoSurfaceWrapper(sessionCompatSurface)
                } else {
                    session.setVideoSurfaceWrapper(null)
                    service.videoSurface = null
                }
            }
            else -> {
                // first carries the event and its info as a pair, and second carries the payload
                // handed along with them.
                val call = first as ListenerArgs
                val payload = second as DispatchPayload
                (t as ListenerTarget).dispatch(call.first, call.second as DispatchInfo, payload)
            }
        }
    }

    override fun run(controller: ControllerInfo) {
        val service = first as LegacySessionStub
        val request = second as QueueItemDescription
        val mediaId = request.mediaId
        // An empty or null media id is logged and the removal is skipped.
        if (TextUtils.isEmpty(mediaId)) {
            Logger.warn(
                "MediaSessionLegacyStub",
                "onRemoveQueueItem(): Media ID shouldn't be null"
            )
            return
        }
        val player = service.sessionImpl.playerWrapper
        // Without command 17 available, the method logs a warning and returns before reading the
        // timeline.
        if (!player.isCommandAvailable(17)) {
            Logger.warn(
                "MediaSessionLegacyStub",
                "Can't remove item by ID without COMMAND_GET_TIMELINE being available"
            )
            return
        }
        val timeline = player.currentTimeline()
        // One window object is reused for every getWindow call instead of allocating one per
        // index.
        val scratchWindow =
            TimelineWindow()
        for (i in 0 until timeline.windowCount()) {
            if (TextUtils.equals(
                    timeline.getWindow(
                        i,
                        scratchWindow,
                        0L
                    ).mediaItem.mediaId, mediaId
                )
            ) {
                // Only the first window whose media id matches is removed; later windows with the
                // same id stay.
                player.removeMediaItem(i)
                return
            }
        }
    }

    override fun execute(session: SessionImpl, controller: ControllerInfo, sequence: Int): Any? {
        when (kind) {
            2 -> return session.onCustomCommand(controller, first as CustomCommand, second as Bundle)
            5 -> {
                val resolver = first as SessionTask
                val mediaItems = second as ItemsResultHandler
                // A released session gets an already completed future holding ErrorResult(-100),
                // and the inner task does not run.
                return if (session.isReleased()) {
                    FutureUtil.immediate(ErrorResult(-100))
                } else {
                    val task = resolver.execute(session, controller, sequence) as ListenableFuture<*>
                    // The inner task's future is chained into a handler bound to this session and
                    // controller; this branch passes 0 with an ItemsResultHandler, and the else
                    // branch passes 1 with a ValueResultHandler.
                    val exceptionHandler = ControllerResultHandler(session, controller, mediaItems, 0)
                    FutureChains.chain(task, exceptionHandler)
                }
            }
            else -> {
                val resolver = first as SessionTask
                val mediaItems = second as ValueResultHandler
                return if (session.isReleased()) {
                    FutureUtil.immediate(ErrorResult(-100))
                } else {
                    val task = resolver.execute(session, controller, sequence) as ListenableFuture<*>
                    val exceptionHandler = ControllerResultHandler(session, controller, mediaItems, 1)
                    FutureChains.chain(task, exceptionHandler)
                }
            }
        }
    }
}
