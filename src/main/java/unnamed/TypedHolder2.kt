package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zendesk.classic.messaging.MessagingActivity
import kotlin.reflect.KClass

/**
 * A single holder type serves many roles. The kind chosen at construction decides what value
 * holds, and each method casts value to the type its role expects. Calling a method meant for
 * another role fails with ClassCastException.
 */
class TypedHolder2 : AnnotationsSearchListener, BackgroundTask, AnalyticsEventListener, CueTimeline, TypeSupplier,
    DescriptorSupplier, androidx.viewbinding.ViewBinding, ObservableSubscriber, ElementTransformer, DocumentPickerCallbacks,
    PropertyProvider {

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(intList: IntArray, doubleArray: FloatArray, bvals: Array<FloatArray>) {
        this.kind = 4
        // Consecutive times bound the segments, so n times give n - 1 segments. intList and bvals
        // must cover every segment start, and bvals needs one more entry for the last end.
        val segmentCount = doubleArray.size - 1
        val arcs = arrayOfNulls<Array<f90?>>(segmentCount)
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < segmentCount) {
            // Mode 3 flips between modes 1 and 2 of the previous segment
            when (intList[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // Mode 3 alternates from the last explicit 1/2 choice. Starting from 1, the
                    // codes 3, 3, 3 produce 2, 1, 2. Code 0 uses mode 3 without touching lastMode,
                    // and codes outside 0..5 keep the previous mode.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val startPoints = bvals[index]
            val next = index + 1
            val endPoints = bvals[next]
            val startTime = doubleArray[index]
            val endTime = doubleArray[next]
            // Points are read as x,y pairs, and the count rounds up. Sizes 4 and 5 both give 2
            // pairs.
            val pairCount = startPoints.size / 2 + startPoints.size % 2
            val row = arrayOfNulls<f90>(pairCount)
            for (pair in 0 until pairCount) {
                val x = pair * 2
                val y = x + 1
                row[pair] = f90(mode, startTime, endTime, startPoints[x], startPoints[y], endPoints[x], endPoints[y])
            }
            arcs[index] = row
            index = next
        }
        this.value = arcs
    }

    /**
     * The unlocked flag is not stored, and value stays null. loadRemoteCreator treats null as "not
     * loaded yet".
     */
    constructor(kind: Int, unlocked: Boolean) {
        this.kind = kind
    }

    constructor(adapter: DocumentsDbAdapter) {
        this.kind = 15
        this.value = adapter
    }

    constructor(output: s44) {
        this.kind = 9
        r99.a(output, "output")
        this.value = output
        // The output's back-reference points at this holder, and writeGroup passes it on to the
        // schema for the nested message.
        output.a = this
    }

    constructor(fileStore: do7) {
        this.kind = 7
        this.value = File(fileStore.v as File, "com.crashlytics.settings.json")
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 29 holds the pointer map read by mergeNodeStates. Every other kind gets the
            // insertion-ordered map used by addInitializer and snapshotValues.
            29 -> this.value = ina(null)
            else -> this.value = LinkedHashMap<Any, Any>()
        }
    }

    constructor(resources: Resources) {
        kind = 14
        this.value = resources
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * The call suspends until the action has run on the database thread, and then returns the
     * argument itself.
     */
    suspend fun awaitDocumentState(document: LocalDocument): LocalDocument {
        runOnDatabaseThread(IndexedAction(21, this, document))
        return document
    }

    override fun resetSearchState() {
        // Unlike clearSearchQuery, this also forces the view model back into search mode.
        val viewModel = (value as LibraryAnnotationsFragment).annotationsViewModel()
        viewModel.mode = AnnotationsMode.SEARCH
        viewModel.searchQuery = ""
        viewModel.searchResults.clear()
        viewModel.refreshSearch()
    }

    override fun handleResult(workInfos: Any?) {
        when (this.kind) {
            16 -> {
                val documentsList = workInfos as List<LocalDocument>
                val downloadStateWatcher = this.value as DownloadStateWatcher
                val states = downloadStateWatcher.downloadStates
                // Only documents without a recorded state are added, so existing entries in
                // downloadStates are never overwritten.
                val pending = documentsList.filter { document -> !states.containsKey(document.documentId) }
                val updates = pending.map { document ->
                    val state: DownloadState = if (document.isDownloaded) {
                        DownloadedState
                    } else if (document.isAwaitingDownload) {
                        AwaitingDownloadState
                    } else if (document.isDownloading) {
                        val downloadManager =
                            downloadStateWatcher.solvirelDownloadManager.get() as SolvirelDownloadManagerImpl
                        val current = downloadManager.progressTracker.stateOf(document.documentId)
                        val progress = if (current is DownloadingState) {
                            current.progress.toFloat()
                        } else if (current is DownloadedState) {
                            // A document the tracker already reports as finished shows 100
                            // percent, and an unknown state shows 0.
                            100.0f
                        } else {
                            0.0f
                        }
                        DownloadingState(progress.toInt())
                    } else if (document.downloadStatus == -5) {
                        FailedDownloadState
                    } else if (document.isDownloadPaused) {
                        PausedDownloadState
                    } else {
                        NotDownloadedState
                    }
                    Pair(document.documentId, state)
                }
                states.putAll(updates)
            }
            else -> {
                val document = workInfos as LocalDocument?
                val documentDownloadManager = this.value as DocumentDownloadManager
                // A null result is ignored. Nothing is updated once the activity is finishing or
                // destroyed.
                if (document != null) {
                    val inProgressHolder = documentDownloadManager.holder as InProgressHolder
                    if (!ActivityChecks.isDestroyedOrFinishing(inProgressHolder.activity as FragmentActivity)) {
                        // One converted document is shared by the holder and both actions, so they
                        // stay consistent.
                        val newDocument = DocumentConverter.toApiDocument(document)
                        inProgressHolder.document = newDocument
                        (inProgressHolder.action as DownloadAction).setDocument(newDocument)
                        (inProgressHolder.removeAction as RemoveDownloadAction).setDocument(inProgressHolder.document as Document)
                        inProgressHolder.refreshActionState()
                    }
                }
            }
        }
    }

    fun sendMediaAction(extras: Bundle?, action: String?) {
        // FOLLOW and UNFOLLOW are sent only when extras carry the media attribute. Every other
        // action, including null, is sent unchanged.
        if (action == null ||
            action != "android.support.v4.media.session.action.FOLLOW" &&
            action != "android.support.v4.media.session.action.UNFOLLOW" ||
            extras != null && extras.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE")
        ) {
            (value as MediaController.TransportControls).sendCustomAction(action, extras)
            return
        }
        throw IllegalArgumentException(
            "An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required for this action " +
                action + "."
        )
    }

    override fun queryDownloads(): Any? {
        return when (kind) {
            // Kind 16 lists offline documents in the given statuses. Any other kind looks up only
            // the holder's document by server id.
            16 -> DocumentsDbAdapter.getInstance().getOfflineDocuments(true, -1, -4, 1, -2, -5)
            else -> DocumentsDbAdapter.getInstance().getDocument(
                (((value as DocumentDownloadManager).holder as InProgressHolder).document as Document).serverId
            )
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        // A zero speed is rejected before anything is sent.
        if (speed != 0f) {
            val extras = Bundle()
            extras.putFloat("android.support.v4.media.session.action.ARGUMENT_PLAYBACK_SPEED", speed)
            sendMediaAction(extras, "android.support.v4.media.session.action.SET_PLAYBACK_SPEED")
            return
        }
        throw IllegalArgumentException("speed must not be zero")
    }

    override fun clearSearchQuery() {
        val viewModel = (value as LibraryAnnotationsFragment).annotationsViewModel()
        viewModel.searchQuery = ""
        viewModel.searchResults.clear()
        viewModel.refreshSearch()
    }

    fun writeGroup(fieldNumber: Int, message: Any?, schema: zke) {
        val output = value as s44
        val groupMessage = message as e4
        // The nested message sits between two tags of the same field number, with markers 3 and 4
        // opening and closing the group.
        output.B(fieldNumber, 3)
        schema.h(groupMessage, output.a)
        output.B(fieldNumber, 4)
    }

    override fun wrapNegated(receiver: Element): Element {
        // Pinned elements are returned unwrapped. Everything else is wrapped with the holder's
        // offset negated.
        if (receiver is PinnedElement) {
            return receiver
        }
        return NegatedOffsetElement(-(value as OffsetHolder).offset, receiver)
    }

    override fun nextEventIndex(startTime: Long): Int {
        // The timeline has one event at time 0. A start before it yields index 0, and any later
        // start has no next event (-1).
        if (startTime < 0L) {
            return 0
        }
        return -1
    }

    fun addInitializer(clazz: KClass<*>, initializer: Function1<Any?, Any?>) {
        val initializers = value as LinkedHashMap<KClass<*>, xsh>
        // Duplicate classes are rejected instead of replaced. Because the map keeps insertion
        // order, snapshotValues returns initializers in the order they were added.
        if (!initializers.containsKey(clazz)) {
            initializers[clazz] = xsh(clazz, initializer)
            return
        }
        throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: " + clazz.e() + ".")
    }

    override fun getJavaType(): Type {
        return value as Type
    }

    override fun getDescriptor(): Descriptor {
        return value as ValueDescriptor
    }

    override fun logAnalyticsEvent(bundle: Bundle) {
        (value as om).a("clx", "_ae", bundle)
    }

    override fun timeAt(index: Int): Long {
        kzg.w(index == 0)
        return 0L
    }

    override fun getRoot(): View {
        return value as MaterialCardView
    }

    override fun setSearchQuery(query: String) {
        (value as LibraryAnnotationsFragment).annotationsViewModel().onSearchQueryChanged(query)
    }

    fun snapshotValues(): q39 {
        val initializers = (value as LinkedHashMap<*, *>).values as Collection<xsh>
        return q39(*initializers.toTypedArray())
    }

    override fun itemsInRange(startTime: Long): List<*> {
        // Items are returned only for start times at or after 0, and an empty list otherwise.
        if (startTime >= 0L) {
            return value as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun subscribeTo(observable: ListenerRegistry): Any {
        val frame = RegistryObserver(observable)
        observable.addListener(ObserverCallback(frame))
        return frame
    }

    override fun count(): Int {
        return 1
    }

    fun buildTrackLabel(trackInfo: t28): String {
        val language = trackInfo.d
        val label = trackInfo.b
        var displayName: String
        // "und" is the BCP 47 tag for an undetermined language, so it produces no name, just like
        // an empty tag.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // The first code point is measured, not the first char, so a surrogate pair is
                    // uppercased as one unit. For example, "français" becomes "Français".
                    val firstCodePointLength = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, firstCodePointLength).uppercase(displayLocale) +
                        displayName.substring(firstCodePointLength)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        val joinedNamesAndRole = joinNonEmpty(displayName, buildRoleLabel(trackInfo))
        // The raw label is used only when neither a language name nor a role label exists.
        return if (TextUtils.isEmpty(joinedNamesAndRole)) {
            if (TextUtils.isEmpty(label)) "" else label
        } else {
            joinedNamesAndRole
        }
    }

    override fun submitSearchQuery(query: String) {
        (value as LibraryAnnotationsFragment).annotationsViewModel().onSearchQueryChanged(query)
    }

    override fun hideSearchPanel() {
        (value as LibraryAnnotationsFragment).annotationsViewModel().setSearchActive(false)
    }

    override fun onSelectDocumentClicked() {
        val picker = (value as MessagingActivity).N
        val mimeTypes = MessagingActivity.O
        picker.documentPicker.a(mimeTypes, null)
    }

    override fun onSelectMediaClicked() {
        (value as MessagingActivity).N.a()
    }

    override fun onTakePhotoClicked() {
        val messagingActivity = value as MessagingActivity
        // The capture URI is stored before the permission check, so it is set on both the granted
        // and the request path. A check result of 0 means granted.
        messagingActivity.e = messagingActivity.K.createUriToSaveTakenPicture()
        if (kp4.checkSelfPermission(messagingActivity.L.a, "android.permission.CAMERA") == 0) {
            messagingActivity.N.b(messagingActivity.e)
            return
        }
        ActivityCompat.requestPermissions(messagingActivity.L.a, arrayOf("android.permission.CAMERA"), 1001)
    }

    override fun getProperty(name: String): Any? {
        return (value as PropertySource).getProperty(name, null)
    }

    fun buildRoleLabel(trackInfo: t28): String {
        val res = value as Resources
        val roleFlags = trackInfo.f
        // Bits 2, 4 and 8 select the alternate, supplementary and commentary labels. Either bit in
        // 0x440 adds the closed-captions label.
        var label = if (roleFlags and 2 != 0) {
            res.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        if (roleFlags and 4 != 0) {
            label = joinNonEmpty(label, res.getString(R.string.exo_track_role_supplementary))
        }
        if (roleFlags and 8 != 0) {
            label = joinNonEmpty(label, res.getString(R.string.exo_track_role_commentary))
        }
        if (roleFlags and 0x440 != 0) {
            return joinNonEmpty(label, res.getString(R.string.exo_track_role_closed_captions))
        }
        return label
    }

    @Throws(jwd::class)
    fun loadRemoteCreator(context: Context): Any? {
        // The creator is loaded once and cached in value. SIGN_IN_BUTTON_CREATOR is shared in the
        // companion, so later calls reuse it.
        if (value as dbi? == null) {
            q6e.n(context)
            var remoteContext: Context? = null
            try {
                // CONTEXT_INCLUDE_CODE is needed to load classes from the other package. A missing
                // package is caught here and reported as the null-context error below.
                remoteContext = context.createPackageContext(
                    "com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // Ignore
            }
            if (remoteContext == null) {
                throw jwd("Could not get remote context.")
            }
            val remoteClassLoader = remoteContext.classLoader
            try {
                value = asSignInButtonCreator(
                    remoteClassLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl")
                        .newInstance() as IBinder
                )
            } catch (e: ClassNotFoundException) {
                throw jwd("Could not load creator class.", e)
            } catch (e: InstantiationException) {
                throw jwd("Could not instantiate creator.", e)
            } catch (e: IllegalAccessException) {
                throw jwd("Could not access creator.", e)
            }
        }
        return value as dbi?
    }

    fun buildTrackDescription(trackInfo: t28): String {
        val res = value as Resources
        val sampleMimeType = trackInfo.o
        val bitrate = trackInfo.j
        val channelCount = trackInfo.G
        val height = trackInfo.w
        val width = trackInfo.v
        val codecs = trackInfo.k
        var trackType = zfb.i(sampleMimeType)
        // With an unrecognised MIME type, the type is inferred first from codecs, then from known
        // dimensions, then from audio fields. Type 2 gets the resolution-style description and
        // type 1 the channel-style one, and -1 falls back to the plain label.
        if (trackType == -1) {
            trackType = if (zfb.j(codecs) != null) {
                2
            } else if (zfb.b(codecs) != null) {
                1
            } else if (width != -1 || height != -1) {
                2
            } else if (channelCount == -1 && trackInfo.H == -1) {
                -1
            } else {
                1
            }
        }
        val trackTypeDescription = when (trackType) {
            2 -> joinNonEmpty(
                buildRoleLabel(trackInfo),
                if (width != -1 && height != -1) res.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
            1 -> joinNonEmpty(
                buildTrackLabel(trackInfo),
                if (channelCount == -1 || channelCount < 1) {
                    ""
                } else when (channelCount) {
                    1 -> res.getString(R.string.exo_track_mono)
                    2 -> res.getString(R.string.exo_track_stereo)
                    // Six or seven channels read as 5.1 and eight as 7.1. Counts of 3 to 5 and
                    // above 8 get the generic surround label.
                    6, 7 -> res.getString(R.string.exo_track_surround_5_point_1)
                    8 -> res.getString(R.string.exo_track_surround_7_point_1)
                    else -> res.getString(R.string.exo_track_surround)
                },
                if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
            else -> buildTrackLabel(trackInfo)
        }
        if (trackTypeDescription.isNotEmpty()) {
            return trackTypeDescription
        }
        val language = trackInfo.d
        // When nothing else describes the track, a non-blank language still yields the
        // unknown-name string that includes it.
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return res.getString(R.string.exo_track_unknown_name, language)
        }
        return res.getString(R.string.exo_track_unknown)
    }

    /** Joins multiple pieces of text. Empty strings are ignored. */
    fun joinNonEmpty(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (!item.isEmpty()) {
                // Items are folded pairwise through the list format resource, with empty items
                // skipped. If every item is empty, the result is "".
                joined = if (TextUtils.isEmpty(joined)) {
                    item
                } else {
                    (value as Resources).getString(R.string.exo_item_list, joined, item)
                }
            }
        }
        return joined
    }

    fun mergeNodeStates(pointerEvent: hrb, view: AndroidComposeView): x8j {
        val previousPointers = value as ina
        val pointers = pointerEvent.e as List<*>
        val changes = ina(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as yxc
            val id = data.a
            val previousData = previousPointers.e(id) as xxc?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer seen for the first time reports its current time and position as the
            // previous ones, and reports that it was not down before.
            if (previousData == null) {
                previousTime = data.b
                previousPosition = data.d
                previousDown = false
            } else {
                previousTime = previousData.a
                previousDown = previousData.c
                previousPosition = view.e(previousData.b)
            }
            val changeId = data.a
            changes.j(
                changeId,
                wxc(
                    changeId, data.b, data.d, data.e, data.f, previousTime, previousPosition, previousDown,
                    data.g, data.i, data.j, data.k, data.l, data.m
                )
            )
            // Down pointers are remembered for the next event, and lifted ones are removed. A
            // pointer that goes down again later is treated as new.
            val down = data.e
            if (down) {
                previousPointers.j(id, xxc(data.b, down, data.c))
            } else {
                previousPointers.k(id)
            }
        }
        return x8j(7, changes, pointerEvent)
    }

    fun readCachedSettings(): JSONObject? {
        // Log levels 3 and 2 are DEBUG and VERBOSE, so these messages are built only when that tag
        // is loggable.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val settingsFile = value as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    FS.log_v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(settingsFile)
            val string = i94.Q(fileInputStream)
            return JSONObject(string)
        } catch (e: Exception) {
            FS.log_e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            i94.j(fileInputStream, "Error while closing settings cache file.")
        }
    }

    companion object {
        @JvmField
        val SIGN_IN_BUTTON_CREATOR = TypedHolder2(1, false)

        @JvmStatic
        @Throws(jwd::class)
        fun createSignInButton(size: Int, context: Context, color: Int): View {
            val creator = SIGN_IN_BUTTON_CREATOR
            try {
                val config = u9i(1, size, color, null)
                val wrappedContext = m5c(context)
                return m5c.u1((creator.loadRemoteCreator(context) as dbi).v1(wrappedContext, config)) as View
            } catch (e: Exception) {
                // Every failure, including loading the remote creator, surfaces as jwd carrying
                // the requested size and color.
                throw jwd("Could not get button with size " + size + " and color " + color, e)
            }
        }

        @JvmStatic
        suspend fun loadDocument(holder: TypedHolder2, documentId: Int): Any? {
            return runOnDatabaseThread(DocumentQuery(false, holder, documentId))
        }

        @JvmStatic
        fun asSignInButtonCreator(binder: IBinder?): dbi? {
            if (binder == null) {
                return null
            }
            // A creator living in this process is used directly. Otherwise the binder is wrapped
            // in a proxy for the same interface.
            val localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator")
            if (localInterface is dbi) {
                return localInterface
            }
            return dbi(binder, "com.google.android.gms.common.internal.ISignInButtonCreator", 0)
        }

        // Runs directly when already on the database thread, otherwise switches to its handler
        @JvmStatic
        suspend fun runOnDatabaseThread(function: Function0<Any?>): Any? {
            // On API level 36 and above, Thread.threadId() is used; older levels use Thread.id. A
            // caller thread without a Looper always switches to the database handler.
            if (Build.VERSION.SDK_INT >= 36) {
                val looper = Looper.myLooper()
                if (looper != null) {
                    val thread = looper.thread
                    if (thread != null && thread.threadId() == DatabaseThread.handler.looper.thread.id) {
                        return function.invoke()
                    }
                }
            } else {
                val looper = Looper.myLooper()
                if (looper != null) {
                    val thread = looper.thread
                    if (thread != null && thread.id == DatabaseThread.handler.looper.thread.id) {
                        return function.invoke()
                    }
                }
            }
            val handler = DatabaseThread.requireHandler()
            return withContext(handler.asCoroutineDispatcher()) { function.invoke() }
        }

        @JvmStatic
        fun parsePathData(parser: TypedHolder2, pathData: String): ArrayList<Any> {
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var start = 0
            // Leading and trailing characters at or below a space (whitespace and control
            // characters) are trimmed before parsing.
            while (start < end && pathData[start] <= ' ') {
                start++
            }
            while (end > start && pathData[end - 1] <= ' ') {
                end--
            }
            var argCount = 0
            while (start < end) {
                var next: Int
                var command: Char
                // Skips to the next command letter; 'e' belongs to exponents, not commands
                while (true) {
                    next = start + 1
                    command = pathData[start]
                    val lower = command.code or 0x20
                    // OR-ing with 0x20 folds ASCII uppercase onto lowercase, and the product is
                    // zero or negative only when the folded code lies within 'a'..'z'. For
                    // example, 'M' (0x4D) becomes 'm' and passes, while a digit such as '1' (0x31)
                    // stays 0x31 and is skipped.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // If no command letter is found before the end, command becomes NUL. The outer
                    // loop then advances start to next and stops.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    start = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // Closepath takes no arguments, so no numbers are scanned for it.
                    if (lower != 'z'.code) {
                        while (next < end && pathData[next] <= ' ') {
                            next++
                        }
                        val isArc = lower == 'a'.code
                        argCount = 0
                        var number: Float
                        do {
                            // Arc flags are single characters without separators
                            val result = if (isArc && 3 <= argCount && argCount < 5) {
                                gq9.I(next, Math.min(next + 1, end), pathData)
                            } else {
                                gq9.I(next, end, pathData)
                            }
                            // The parse result packs two values into one Long. The high 32 bits
                            // hold the index after the number, and the low 32 bits hold the
                            // float's raw bits. A NaN float means no number was read, and that
                            // ends the argument loop.
                            next = (result ushr 32).toInt()
                            number = Float.fromBits((result and 0xffffffffL).toInt())
                            if (!number.isNaN()) {
                                val args = parser.value as FloatArray
                                val count = argCount + 1
                                args[argCount] = number
                                // The slot is written before the growth check, so the array always
                                // keeps at least one free slot past argCount. When the 4th value
                                // fills a 4-slot array, it grows to 8. This relies on parser.value
                                // starting as a FloatArray of size 1 or more.
                                if (count >= args.size) {
                                    val grown = FloatArray(count * 2)
                                    parser.value = grown
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                }
                                argCount = count
                            }
                            // Whitespace and commas both act as separators between numbers.
                            while (next < end && (pathData[next] <= ' ' || pathData[next] == ',')) {
                                next++
                            }
                        } while (next < end && !number.isNaN())
                    }
                    val args = parser.value as FloatArray
                    // Move commands begin their extra pairs at index 2, because the first pair is
                    // taken by the move itself.
                    var index = 2
                    when (command) {
                        'A' -> {
                            // Each command consumes only whole groups of its argument count, and
                            // trailing leftovers are dropped. For example, 'L' with 5 numbers
                            // gives 2 line nodes, and 'A' with fewer than 7 gives none.
                            for (i in 0..argCount - 7 step 7) {
                                nodes.add(
                                    njc(
                                        args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]
                                    )
                                )
                            }
                        }
                        'C' -> {
                            for (i in 0..argCount - 6 step 6) {
                                nodes.add(pjc(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                            }
                        }
                        'H' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(qjc(args[i]))
                            }
                        }
                        'L' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(rjc(args[i], args[i + 1]))
                            }
                        }
                        'M' -> {
                            val last = argCount - 2
                            if (last >= 0) {
                                // Only the first pair is a move. As in SVG path data, each further
                                // pair becomes an implicit line-to of the same absolute or
                                // relative kind.
                                nodes.add(sjc(args[0], args[1]))
                                while (index <= last) {
                                    nodes.add(rjc(args[index], args[index + 1]))
                                    index += 2
                                }
                            }
                        }
                        'Q' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(tjc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        'S' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(ujc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        'T' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(vjc(args[i], args[i + 1]))
                            }
                        }
                        'V' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(fkc(args[i]))
                            }
                        }
                        'Z', 'z' -> {
                            nodes.add(ojc)
                        }
                        'a' -> {
                            for (i in 0..argCount - 7 step 7) {
                                nodes.add(
                                    wjc(
                                        args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]
                                    )
                                )
                            }
                        }
                        'c' -> {
                            for (i in 0..argCount - 6 step 6) {
                                nodes.add(xjc(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                            }
                        }
                        'h' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(yjc(args[i]))
                            }
                        }
                        'l' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(zjc(args[i], args[i + 1]))
                            }
                        }
                        'm' -> {
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(akc(args[0], args[1]))
                                while (index <= last) {
                                    nodes.add(zjc(args[index], args[index + 1]))
                                    index += 2
                                }
                            }
                        }
                        'q' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(bkc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        's' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(ckc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        't' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(dkc(args[i], args[i + 1]))
                            }
                        }
                        'v' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(ekc(args[i]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: " + command)
                    }
                    start = next
                } else {
                    start = next
                }
            }
            return nodes
        }
    }
}
