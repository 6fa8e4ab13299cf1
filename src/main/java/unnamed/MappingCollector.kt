/*
 * Wraps one FlowCollector so that a single class can serve many differently typed flows. The kind
 * picks one branch of emit, and that branch casts the incoming value, then converts it, unwraps
 * one field, filters it or throws before handing it to delegate. Kind is fixed per instance, so it
 * must match the element type of the collected flow, or the cast throws ClassCastException.
 * Several kinds have identical bodies: 0 and 4, 1 and 8, 13, 15 and 21, 17 and 22, and 18, 19 and
 * 23. Filtering branches drop rejected values without signalling anything downstream.
 */
package unnamed

import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.audio.model.DataAudioProgressSyncModel
import com.solvirel.dataia.audio.model.toModel
import com.solvirel.dataia.os.model.RuntimePermissionModel
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.external.epubviewer.EpubView
import com.solvirel.external.epubviewer.TextHighlightState
import kotlinx.coroutines.flow.FlowCollector

/** Maps or filters each value according to [kind] before passing it on to [delegate]. */
class MappingCollector(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null entry is forwarded as null. For a non-null entry the document must be
                // present, or the !! throws, and every reference is mapped against that same
                // document before the shareable document is built.
                val wrapper = value as DocumentEntry?
                val mapped = wrapper?.let { pair ->
                    val doc = pair.document!!
                    val refs = pair.references
                    val audio = refs.map { ref -> ReferenceMapper.map(ref, doc) }
                    DocumentMapper.buildShareableDocument(doc, audio)
                }
                delegate.emit(mapped)
            }
            1 -> {
                // A null progress is forwarded as null rather than dropped.
                val progress = value as PlaybackProgress?
                delegate.emit(progress?.let(PlaybackProgressMapper::map))
            }
            2 -> {
                val model = value as RuntimePermissionModel
                // The four flags are passed by position, so their order must match the
                // SystemPermissions constructor parameters.
                val permissions = SystemPermissions(
                    model.hasNotificationsGranted,
                    model.hasBluetoothGranted,
                    model.isPowerSaveModeOn,
                    model.isBatteryRestrictionOn
                )
                delegate.emit(permissions)
            }
            3 -> {
                // The type lookup compares the stored string with enum names exactly, so a name
                // that differs only in letter case also becomes UNKNOWN.
                val items = value as List<FollowedDocumentEntity>
                delegate.emit(
                    items.map { item ->
                        FollowedDocument(
                            documentId = item.serverId,
                            // Unknown or missing type names fall back to UNKNOWN
                            type = DocumentType.values().firstOrNull { item.documentType == it.name }
                                ?: DocumentType.UNKNOWN
                        )
                    }
                )
            }
            4 -> {
                // Same mapping as kind 0, including the !! on the document.
                val wrapper = value as DocumentEntry?
                val mapped = wrapper?.let { pair ->
                    val doc = pair.document!!
                    val refs = pair.references
                    val audio = refs.map { ref -> ReferenceMapper.map(ref, doc) }
                    DocumentMapper.buildShareableDocument(doc, audio)
                }
                delegate.emit(mapped)
            }
            5 -> {
                val model = value as NetworkStateModel
                delegate.emit(
                    NetworkStatus(
                        hasInternet = model.hasInternet,
                        hasWifi = model.hasWifi,
                        hasCellular = model.hasCellular,
                        hasEthernet = model.hasEthernet,
                        hasBluetooth = model.hasBluetooth,
                        isNotMetered = model.isNotMetered,
                        isAirplane = model.isAirplane
                    )
                )
            }
            6 -> {
                val wrapper = value as ReadingProgressModel
                // The when over offsetType has no else branch, so adding an OffsetType value stops
                // this from compiling until the new value is mapped.
                val mapped = ReadingProgressUpdate(
                    serverId = wrapper.wordDocumentId,
                    offset = wrapper.offset,
                    percentComplete = wrapper.percentComplete,
                    offsetType = when (wrapper.offsetType) {
                        OffsetType.Character -> ContentKind.CHARACTER
                        OffsetType.Page -> ContentKind.PAGE
                        OffsetType.Millisecond -> ContentKind.MS
                    },
                    occurredAtUnixSeconds = wrapper.occurredAtUnixSeconds
                )
                delegate.emit(mapped)
            }
            7 -> {
                val note = value as Annotation
                delegate.emit(CoroutineResult.toAnnotationResult(note))
            }
            8 -> {
                val progress = value as PlaybackProgress?
                delegate.emit(progress?.let(PlaybackProgressMapper::map))
            }
            9 -> {
                // A null account emits null instead of the flag.
                val info = value as UserAccountInfo?
                delegate.emit(info?.seamlessSyncReadingEnabled)
            }
            10 -> {
                val model: DataAudioProgressSyncModel = (value as AudioProgressSyncData).toModel()
                delegate.emit(model)
            }
            11 -> {
                val result = value as StoreState<*>
                // An error state rethrows its exception inside the collector, which ends
                // collection. Only a value state is forwarded. Initial, closed and pending states
                // raise IllegalStateException through error().
                when (result) {
                    is ErrorStoreState -> throw result.exception
                    is ValueStoreState -> delegate.emit(result.value)
                    is InitialStoreState,
                    is ClosedStoreState,
                    is PendingStoreState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            12 -> {
                val option = value as ThemeOption
                delegate.emit(
                    when (option) {
                        ThemeOption.LIGHT -> ReaderColorScheme.LIGHT
                        ThemeOption.SEPIA,
                        ThemeOption.DARK,
                        ThemeOption.BLACK -> ReaderColorScheme.DARK
                    }
                )
            }
            13 -> {
                // A nullable type check also passes null, so null is forwarded while values of any
                // other type are dropped.
                if (value is DocumentEntry?) delegate.emit(value)
            }
            14 -> {
                val holder = value as MetafileResult
                // Only results with a non-null response pass, and the whole holder is emitted, not
                // the response.
                if (holder.response != null) delegate.emit(holder)
            }
            15 -> {
                if (value is DocumentEntry?) delegate.emit(value)
            }
            16 -> {
                val holder = value as MetafileResult
                // A failure becomes a DocumentLoadException with the ACCESS_TOKEN category. The
                // status code is -1 when the failure carries no response. Every other result is
                // forwarded unchanged.
                if (holder is MetafileFailure) {
                    throw DocumentLoadException(
                        message = "Failed to obtain document metafiles",
                        errorMetadata = ErrorMetadata(
                            errorCategory = ErrorCategory.ACCESS_TOKEN,
                            httpStatusCode = holder.response?.status ?: -1
                        ),
                        cause = null
                    )
                }
                delegate.emit(holder)
            }
            17 -> {
                val holder = value as PlaybackProgressState
                delegate.emit(holder.progress)
            }
            18 -> {
                val state = value as ReadingTimeState
                delegate.emit(state.readingTimeMillis)
            }
            19 -> {
                val state = value as ReadingTimeState
                delegate.emit(state.readingTimeMillis)
            }
            20 -> {
                // As in kind 13, a null value passes the nullable check and is forwarded.
                if (value is NcxSource?) delegate.emit(value)
            }
            21 -> {
                if (value is DocumentEntry?) delegate.emit(value)
            }
            22 -> {
                val holder = value as PlaybackProgressState
                delegate.emit(holder.progress)
            }
            23 -> {
                val state = value as ReadingTimeState
                delegate.emit(state.readingTimeMillis)
            }
            24 -> {
                // Unlike the nullable checks above, null is dropped here.
                if (value is ReadingTimeUpdate) {
                    delegate.emit(value)
                }
            }
            25 -> {
                val pair = value as Pair<*, *>
                // Only the second component is forwarded, and the first is discarded.
                delegate.emit(pair.second)
            }
            26 -> {
                if (value is TextHighlightState.EpubTextSelected) {
                    delegate.emit(value)
                }
            }
            27 -> {
                val wrapper = value as DocumentEntry
                // The non-null cast throws on a null value. An entry is forwarded only when it has
                // both a document and a layout.
                if (wrapper.document != null && wrapper.layout != null) delegate.emit(value)
            }
            28 -> {
                if (value is EpubView.SelectingModeEvent) delegate.emit(value)
            }
            else -> {
                // Any kind not listed above forwards every non-null value unchanged and drops
                // nulls.
                if (value != null) delegate.emit(value)
            }
        }
    }
}
