/*
 * Runs one of several suspend tasks picked by caseIndex. The constructor arguments sit in generic
 * slots (payload, source, stringArg, stringArg2), and each case casts them back to the types it
 * needs. Two cases save per-document JSON (DRM license data, stream keys) to a key-value store
 * under the document id as text, and write only when the stored text differs. The others collect
 * an upstream flow, save collections to a DAO, apply a loaded annotations page to
 * LibraryAnnotationsViewModel, or play a URL with MediaPlayer while emitting its progress.
 */
package unnamed

import android.media.MediaPlayer
import android.net.Uri
import com.solvirel.api.models.UserAnnotations
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.dataia.room.model.CollectionWithMetadata
import java.nio.channels.NotYetConnectedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.coroutineContext

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of
 * AudioSuspendTask.run (unnamed/AudioSuspendTask.kt) that no file builds, moved here word for word
 * with the constructors only they use: 0 (DRM save), 1 (stream key save), 3 (wait; its constructor
 * moved here; case 2, the title-load watcher, went back: NewAudioSessionCase builds it),
 * 4 (collections), 6 (annotations) and the rest (playback; constructor (player, url)). Only
 * TranslationViewModel builds an AudioSuspendTask, with case 5 (feedback), which stays. Built by no file.
 */
class AudioSuspendTaskUnbuiltCases private constructor(
    private val caseIndex: Int,
    private val docId: Int,
    private val payload: Any?,
    private val source: Any?,
    private val stringArg: String?,
    private val stringArg2: Any?
) {
    /**
     * Playback case: 7 matches no listed branch of run, so it reaches runPlayback. The player goes
     * to source and the URL to stringArg.
     */
    constructor(player: AudioPlayer, url: String) : this(7, 0, null, player, url, null)

    /**
     * Wait case: the channel is held in payload, the download case in source and the upstream flow
     * in stringArg2, which are the slots runWait casts them back from.
     */
    constructor(upstream: Flow<*>, channel: ChannelCoroutine, docId: Int, downloadCase: PreviewDownloadCase) :
        this(3, docId, channel, downloadCase, null, upstream)

    /**
     * Only runWait and runPlayback read t. In runWait it must be a NameProvider, and in
     * runPlayback it must be the FlowCollector that receives playback events. Any caseIndex not
     * listed here, such as 7, runs playback.
     */
    suspend fun run(t: Any?): Any? = when (caseIndex) {
        0 -> runDrmSave()
        1 -> runStreamKeySave()
        3 -> runWait(t)
        4 -> runCollections()
        6 -> runAnnotations()
        else -> runPlayback(t)
    }

    private suspend fun runDrmSave(): Any? {
        // Persist the DRM info as JSON keyed by doc id, skipping the write when it is unchanged
        val srcObj = source as HashedKeyProvider
        val drmSerializer = srcObj.dataStoreHolder
        val key = docId.toString()
        val payloadObj = payload as DrmLicenseData
        val value = Json.encodeToString(DrmLicenseData.serializer(), payloadObj)

        // The stored value is read back first and compared as text, so saving the same license for
        // doc 12 twice makes only one putValue under key "12".
        val currentValue = drmSerializer.value.decrypt(key)
        if (currentValue == value) {
            Logger.logDebugWithTag("AudioEncryptionStore", "DRM info for doc $docId unchanged, skipping save")
            return Unit
        }

        // A failed write is logged and then thrown as IllegalStateException, so the failure
        // reaches the caller's coroutine.
        val success = drmSerializer.value.putValue(key, value)
        if (success) {
            Logger.logDebugWithTag("AudioEncryptionStore", "Successfully saved DRM info for doc $docId to DataStore")
        } else {
            Logger.logError("AudioEncryptionStore", "Failed to save DRM info for doc $docId to DataStore")
            throw IllegalStateException("Failed to save DRM info for doc $docId")
        }
        return Unit
    }

    private suspend fun runStreamKeySave(): Any? {
        // Persist the stream keys as JSON keyed by doc id, skipping the write when they are unchanged
        val srcObj = source as PlaybackRepository
        val keysStore = srcObj.cache
        val providers = payload as List<StreamKey>
        val docKey = docId.toString()
        val keysJson = Json.encodeToString(ListSerializer(StreamKey.serializer()), providers)

        // A read failure is logged and treated as no stored keys, so the new JSON is written over
        // whatever is there.
        val existingJson = try {
            keysStore.value.decrypt(docKey)
        } catch (e: Exception) {
            Logger.logExceptionReport("AudioStreamKeyStore", "Failed to read existing stream keys for doc $docId, overwriting", e)
            null
        }
        if (existingJson == keysJson) {
            Logger.logDebugWithTag("AudioStreamKeyStore", "Stream keys for doc $docId unchanged, skipping save")
            return Unit
        }

        // Unlike the DRM save, a failed write here is only logged, and the task still returns
        // normally.
        val success = keysStore.value.putValue(docKey, keysJson)
        if (success) {
            Logger.logDebugWithTag("AudioStreamKeyStore", "Saved ${providers.size} stream keys for doc $docId")
        } else {
            Logger.logError("AudioStreamKeyStore", "Failed to save stream keys for doc $docId")
        }
        return Unit
    }

    private suspend fun runWait(t: Any?): Any? {
        // Collect the upstream flow, handling each value with a LibrarySaveCoroutine
        val cb = FlagHolder3(0)
        val upstream = stringArg2 as Flow<*>
        val docId0 = t as NameProvider
        // The LibrarySaveCoroutine built here gets a fresh FlagHolder3(0), the channel, the doc
        // id, the download case and the caller's t. FlowHelpers.collectWith runs it against
        // upstream.
        FlowHelpers.collectWith(
            upstream,
            LibrarySaveCoroutine(cb, payload as ChannelCoroutine, docId, source as PreviewDownloadCase, docId0, null)
        )
        return Unit
    }

    private suspend fun runCollections(): Any? {
        // Save collections sequentially to the repository
        val collections = payload as List<*>
        val repository = source as CollectionRepository
        // Collections are mapped and saved one at a time, in list order. An element that isn't a
        // CollectionLegacy throws ClassCastException and stops the loop, and the collections
        // before it stay saved.
        for (raw in collections) {
            val collection = raw as CollectionLegacy
            val dao = repository.dao
            val mapped: CollectionWithMetadata = CollectionMappingKt.toRoomCollectionWithMetadata(collection)
            (dao as AnnotationDao).saveCollection(mapped)
        }
        return Unit
    }

    private suspend fun runAnnotations(): Any? {
        // Handle a loaded annotations page; when not connected yet, fall back to the cached annotations
        val result = payload as FollowingUpdate
        val viewModelObj = source as LibraryAnnotationsViewModel
        val annotations = viewModelObj.defaultAnnotations
        return when (result) {
            is FollowingUpdateSuccess -> {
                val serverData = result.data as UserAnnotations
                // The page result is stored before the empty check, so an empty page still records
                // its page number.
                viewModelObj.pageState = ResponseState(viewModelObj.requestPageNumber, serverData)
                val annotationsList = serverData.annotations
                // A null or empty page ends loading: the modules are refreshed, tracking finishes
                // with a count of 0, and the load state becomes COMPLETE.
                if (annotationsList == null || annotationsList.isEmpty()) {
                    viewModelObj.updateModules()
                    // finishedFlag makes page-load tracking finish only once per view model. Each
                    // branch below checks and sets it the same way.
                    if (!viewModelObj.finishedFlag) {
                        viewModelObj.finishedFlag = true
                        viewModelObj.getLibraryPerformanceTracker()
                            .finishTracking("LIBRARY_NOTEBOOK_PAGE_LOAD_COMPLETE", mapOf("annotation_count" to 0, "from_cache" to false))
                    }
                    viewModelObj.setLoadState(LoadState.COMPLETE)
                    return Unit
                }
                // The discover module count is taken now, as 0 when no modules response is held
                // yet, and is passed to AnnotationsPageCallback.
                val discoverModuleCount =
                    (viewModelObj.modulesState.value as ModulesResponse?)?.discoverModules?.size ?: 0
                val annotationsRemaining = annotationsList.map { annotationItem -> AnnotationMapper.map(annotationItem) }
                val missing = withContext(viewModelObj.ioCoroutineContext) {
                    viewModelObj.documentRepository.loadMissing(annotationsRemaining)
                }
                // Only what loadMissing returns is appended. The count tracked just after is the
                // size of the whole list, so 5 held plus 3 returned reports 8.
                annotations.addAll(missing)
                if (!viewModelObj.finishedFlag) {
                    viewModelObj.finishedFlag = true
                    viewModelObj.getLibraryPerformanceTracker()
                        .finishTracking("LIBRARY_NOTEBOOK_PAGE_LOAD_COMPLETE", mapOf("annotation_count" to annotations.size, "from_cache" to false))
                }
                LibraryAnnotationsViewModel.loadMissingDocuments(
                    viewModelObj,
                    annotationsRemaining,
                    AnnotationsPageCallback(viewModelObj, annotationsRemaining, discoverModuleCount, serverData)
                )
                Unit
            }
            is FollowingUpdateError -> {
                // Errors other than NotYetConnectedException clear the page data and are handed to
                // onLoadError.
                if (result.exception !is NotYetConnectedException) {
                    if (!viewModelObj.finishedFlag) {
                        viewModelObj.finishedFlag = true
                        viewModelObj.getLibraryPerformanceTracker()
                            .finishTracking("LIBRARY_NOTEBOOK_PAGE_LOAD_COMPLETE", mapOf("annotation_count" to 0, "from_cache" to false))
                    }
                    viewModelObj.pageState = ResponseState(viewModelObj.requestPageNumber, null as UserAnnotations?)
                    viewModelObj.onLoadError(result)
                    return Unit
                }

                // Not connected yet: show the annotations cached on the device
                val cached = withContext(viewModelObj.ioCoroutineContext) {
                    viewModelObj.loadCachedAnnotations()
                }
                // The cached list replaces what was held instead of adding to it, and tracking
                // reports from_cache true with the cached count.
                annotations.clear()
                annotations.addAll(cached)
                if (!viewModelObj.finishedFlag) {
                    viewModelObj.finishedFlag = true
                    viewModelObj.getLibraryPerformanceTracker()
                        .finishTracking("LIBRARY_NOTEBOOK_PAGE_LOAD_COMPLETE", mapOf("annotation_count" to cached.size, "from_cache" to true))
                }
                LibraryAnnotationsViewModel.loadMissingDocuments(
                    viewModelObj,
                    cached,
                    DocumentsLoadedCallback(6, viewModelObj, cached)
                )
                Unit
            }
        }
    }

    private suspend fun runPlayback(t: Any?): Any? {
        // Create and start a MediaPlayer, then poll it every 100 ms until playback stops, emitting updates
        val player = source as AudioPlayer
        val emitterCallback = t as FlowCollector<Any?>
        // MediaPlayer.create returns null when the URL can't be prepared. In that case
        // PlaybackFailed is emitted and the task ends without setting player.engine.
        val mediaPlayer: MediaPlayer? = MediaPlayer.create(player.context, Uri.parse(stringArg as String))
        if (mediaPlayer == null) {
            emitterCallback.emit(PlaybackFailed)
            return Unit
        }
        val created = mediaPlayer
        // player.engine is set before start, so the player refers to this MediaPlayer for as long
        // as it plays.
        player.engine = created
        created.start()
        emitterCallback.emit(PlaybackInfo(created.duration))
        // The player is polled every 100 ms while the coroutine is active, and cancellation leaves
        // the loop with no emit. Once playback stops, a position equal to the duration emits
        // PlaybackEnded; any other position is emitted as the stop point, so stopping at 42000 of
        // 60000 ms emits PlaybackPosition(42000).
        while (true) {
            val active = coroutineContext.isActive
            if (!active) break
            if (!created.isPlaying) {
                if (created.currentPosition == created.duration) {
                    emitterCallback.emit(PlaybackEnded(created.duration))
                } else {
                    emitterCallback.emit(PlaybackPosition(created.currentPosition))
                }
                return Unit
            }
            EngineTicker.delay(100L)
        }
        return Unit
    }
}
