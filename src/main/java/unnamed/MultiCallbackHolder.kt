package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import com.fullstory.FS
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import java.security.KeyFactory
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

class MultiCallbackHolder :
    ListUpdateListener, MenuPresenter.Callback, MenuItemHoverListener, StateListener, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, FabSize, ItemSelectionListener,
    CacheBackend, ResultListener, ProducerParent, RestrictionListener, ValueMapper {

    @JvmField
    var target: Any? = null

    // The kind selects which object this holder creates and wraps.
    constructor(kind: Int) {
        // The kind picks what this holder wraps. Any kind not listed falls back to an empty
        // HashSet.
        when (kind) {
            8 -> target = RequestVector(arrayOfNulls<ViewRequest>(16))
            // The count of one lets whichever of onSuccess, onFailure or onCanceled fires first
            // release every waiter. Later countDown calls on a latch already at zero have no
            // effect.
            12 -> target = CountDownLatch(1)
            16 -> target = HandlerFactory.create(Looper.getMainLooper())
            17 -> target = ConcurrentHashMap<Any, Any>(16)
            24 -> target = StoreFactory.create()
            26 -> {
                val store = ManagedValuesStore()
                target = store
                // A disposed store is never entered. A store already marked entered is reported
                // but still entered again, and the flag is set only after enter() returns.
                if (!store.disposed) {
                    if (store.entered) {
                        ErrorReporter.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
            else -> target = HashSet<Any>()
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    override fun onRemoved(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Does nothing if the fragment is detached. Otherwise the loaded list replaces the current
     * documents before the refresh and the API load run.
     */
    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = result as List<Nothing>
        val fragment = target as CollectionViewFragment
        if (fragment.isAdded) {
            fragment.contentStateView.setState(ContentState2.OK_HIDDEN)
            fragment.allDocumentsLoaded = true
            fragment.documentList.clear()
            fragment.documentList.addAll(list)
            fragment.refreshLibrary()
            fragment.loadDocumentsFromApi()
        }
    }

    override fun produce(): Any {
        val fragment = target as CollectionViewFragment
        val collectionDataBridge = fragment.collectionDataBridge
        val serverId = fragment.collection.serverId
        val dataBridge = collectionDataBridge as CollectionDataBridgeImpl
        // Blocks the calling thread until the data bridge returns the collection's entries.
        val entries = ThreadUtils.blockingCall(EmptyCoroutineContext) {
            dataBridge.getCollectionDocuments(serverId)
        } as List<*>
        val store = DocumentStore.getInstance()
        // Models follow the order of the records the store returns for these ids.
        val ids = entries.map { (it as CollectionEntry).documentId }.toIntArray()
        val records = store.getDocuments(*ids)
        val models = ArrayList<Any?>()
        for (record in records) {
            models.add(DocumentConverters.toModel(record as DocumentRecord))
        }
        return models
    }

    override fun put(
        key: MemoryKey,
        bitmap: Bitmap,
        extras: Map<String?, *>
    ) {
        (target as BitmapMemoryStore).set(key, bitmap, extras, BitmapSizes.allocationSize(bitmap))
    }

    override fun get(key: MemoryKey): MemoryEntry? {
        return null
    }

    override fun onInserted(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as androidx.appcompat.app.b).q(menu)
    }

    override fun map(value: Any?): Any? {
        val options = value as RequestOptions
        return (target as OptionsTransformer).transform(options.with(OptionDefaults.DEFAULT)) as RequestOptions
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = target as NestedMenuPopup
        val handler: Handler = popup.handler
        // Clears every pending hover callback, whatever its token, before a new one is scheduled.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Matches by identity. A menu that is not among the shown menus posts nothing.
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next: ShownMenu? = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
        // The menu is the token, so onItemHoverExit can drop exactly this callback. It fires 200
        // ms later on the uptime clock.
        handler.postAtTime(HoverRunnable(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        // A square of the collapsed size. Width and height also report the collapsed size.
        return ViewGroup.LayoutParams(
            button.getCollapsedSize(),
            button.getCollapsedSize()
        )
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as NestedMenuPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onRestrictionLoaded(response: RestrictionResponse?) {
        val holder = target as CompositeHolder
        val typeName = DocumentTypes.describe((holder.subject as DocumentRecord).getAttribute("document_type"))
        // A null response or a null restriction stops playback and falls through to the error
        // report below.
        if (response != null && response.documentRestriction != null) {
            // A restriction that is not DRM-managed is applied at once and skips the version,
            // access and expiry checks.
            if (response.documentRestriction != null && !response.documentRestriction.isDrmManaged) {
                val callback = holder.delegate as DrmCallback
                val documentRestriction = response.documentRestriction
                (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
                return
            }
            val context = SolvirelApp.instance
            (holder.subject as DocumentRecord).restriction = response.documentRestriction
            val access = AccessResolver.resolve(holder.subject as DocumentRecord, UserSession.INSTANCE.currentUser())
            // Checks run in a fixed order: client version, then access level 0, then preview
            // against full content, then offline expiry. The first failure reports and returns.
            if (response.documentRestriction.minClientVersion > BuildInfo.versionCode) {
                CompositeHolder.reportError(
                    holder, context.getString(R.string.out_of_date),
                    context.getString(R.string.book_min_client_version), 1
                )
                return
            }
            val level = response.documentRestriction.accessLevel.level
            if (level == 0) {
                CompositeHolder.reportError(
                    holder, context.getString(R.string.Unavailable),
                    DocumentConverters.restrictionMessage(
                        context, response.documentRestriction,
                        (holder.subject as DocumentRecord).getAttribute("document_type")
                    ), 3
                )
                return
            }
            // Full content outside a preview is applied only if the record is unlocked. Otherwise
            // playback stops.
            if (!holder.previewing && access.hasFullContent()) {
                if (!(holder.subject as DocumentRecord).isUnlocked()) {
                    Logger.warn("DrmManager", "User has full content of a document that they're not supposed to")
                    (holder.delegate as DrmCallback).stop(true)
                    return
                }
                val callback = holder.delegate as DrmCallback
                val documentRestriction = response.documentRestriction
                (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
                return
            }
            // In a preview without full content, an unlocked record gets the restriction. A locked
            // one stops playback.
            if (holder.previewing && !access.hasFullContent()) {
                if ((holder.subject as DocumentRecord).isUnlocked()) {
                    val callback = holder.delegate as DrmCallback
                    val documentRestriction = response.documentRestriction
                    (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
                    return
                }
                Logger.warn("DrmManager", "User is in a preview, but has full access!")
                (holder.delegate as DrmCallback).stop(true)
                return
            }
            val drmOfflineSeconds = response.documentRestriction.drmOfflineSeconds
            // Zero or negative offline seconds counts as expired.
            if (drmOfflineSeconds <= 0) {
                CompositeHolder.reportError(holder, context.getString(R.string.ErrorDRMExpired), typeName, 4)
                return
            }
            val callback = holder.delegate as DrmCallback
            val documentRestriction = response.documentRestriction
            (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
            return
        }
        (holder.delegate as DrmCallback).stop(true)
        CompositeHolder.reportError(holder, typeName, null, 5)
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    fun getFromMemoryCache(
        request: LoadRequest,
        key: CacheKey,
        size: TargetSize,
        scaleMode: ScaleMode
    ): CachedImage? {
        val cachePolicy = request.memoryCachePolicy
        val precision = request.precision
        // Only reads the memory cache. A miss, a disabled read or a rejected entry returns null.
        if (cachePolicy.readEnabled) {
            val memoryCache = (target as LoaderCore).memoryCache()
            val cached = memoryCache?.get(key)
            if (cached != null) {
                val image = cached.image
                val bitmapImage = image as? BitmapImageData
                // Non-bitmap images always pass. A bitmap with a null config is checked as
                // ARGB_8888.
                val valid = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.bitmap.config
                    ConfigChecks.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (valid) {
                    // newCacheKey adds this size extra when transformations are present. Such an
                    // entry is reused only for the exact same size string.
                    val cachedSize = key.extras["coil#size"] as String?
                    if (cachedSize != null) {
                        if (cachedSize != size.toString()) {
                            return null
                        }
                    } else {
                        val sampled = cached.extras["coil#is_sampled"] as? Boolean
                        // Because && binds tighter than ||, the size check runs when the entry was
                        // sampled, or when the size is not ORIGINAL and the precision is not
                        // INEXACT. Otherwise the entry is returned as is.
                        if ((sampled ?: false) || size != TargetSize.ORIGINAL && precision != SizePrecision.INEXACT) {
                            val width = image.getWidth()
                            val height = image.getHeight()
                            val maxSize = if (image is BitmapImageData) {
                                ExtrasLookup.forRequest(request, ExtraKeys.MAX_SIZE) as TargetSize
                            } else {
                                TargetSize.ORIGINAL
                            }
                            val requestedWidth = size.width
                            // An undefined dimension becomes Int.MAX_VALUE, and the max-size extra
                            // can cap each target dimension further.
                            val requestedWidthPx = if (requestedWidth is FixedDimension) requestedWidth.pixels else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            val targetWidth = Math.min(
                                requestedWidthPx,
                                if (maxWidth is FixedDimension) maxWidth.pixels else Int.MAX_VALUE
                            )
                            val requestedHeight = size.height
                            val requestedHeightPx = if (requestedHeight is FixedDimension) requestedHeight.pixels else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val targetHeight = Math.min(
                                requestedHeightPx,
                                if (maxHeight is FixedDimension) maxHeight.pixels else Int.MAX_VALUE
                            )
                            var scale = targetWidth.toDouble() / width
                            val heightScale = targetHeight.toDouble() / height
                            // If either target dimension is undefined, FIT is used whatever
                            // scaleMode says.
                            val ordinal = (if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scaleMode else ScaleMode.FIT)
                                .ordinal
                            val difference: Int
                            // Ordinal 0 keeps the larger of the two scales and ordinal 1 the
                            // smaller, each with the difference on that axis. For example, a
                            // 100x200 target and a 200x200 image under ordinal 1 give scale 0.5
                            // and a width difference of 100.
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    ErrorReporter.noWhenBranchMatched()
                                    return null
                                }
                                if (scale < heightScale) {
                                    difference = Math.abs(targetWidth - width)
                                } else {
                                    difference = Math.abs(targetHeight - height)
                                    scale = heightScale
                                }
                            } else if (scale > heightScale) {
                                difference = Math.abs(targetWidth - width)
                            } else {
                                difference = Math.abs(targetHeight - height)
                                scale = heightScale
                            }
                            // Within one pixel of the target, the entry is accepted at any scale.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                // Precision ordinal 0 needs a scale of exactly 1.0. Ordinal 1
                                // accepts any scale up to 1.0, so the 0.5 example passes there and
                                // fails under ordinal 0.
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        ErrorReporter.noWhenBranchMatched()
                                        return null
                                    }
                                    if (!(scale <= 1.0)) {
                                        return null
                                    }
                                } else if (scale != 1.0) {
                                    return null
                                }
                            }
                        }
                    }
                    return cached
                }
            }
        }
        return null
    }

    fun newCacheKey(
        request: LoadRequest,
        data: Any?,
        options: LoadOptions,
        events: LoadEvents
    ): CacheKey? {
        val cachePolicy = request.memoryCachePolicy
        val extras = request.cacheKeyExtras
        // Only CacheMode.DISABLED skips key creation. Other policies build a key even if reads are
        // off.
        if (cachePolicy != CacheMode.DISABLED) {
            val keyFactories = (target as LoaderCore).components.keyFactories
            val size = keyFactories.size
            var key: String? = null
            // Factories are tried in order. The first one whose matcher accepts the data and
            // yields a non-null key wins.
            for (index in 0 until size) {
                val pair = keyFactories[index] as Pair<*, *>
                val keyFactory = pair.first as KeyFactory
                if ((pair.second as TypeMatcher).matches(data)) {
                    // Each kind builds the key in its own way.
                    key = when (keyFactory.kind) {
                        0 -> {
                            val uri = data as ResourceUri
                            // Resource URIs carry the uiMode night bits (mask 0x30), so day and
                            // night variants get separate keys.
                            if (uri.scheme == "android.resource") {
                                val configuration = options.context.resources.configuration
                                BitmapConfigs.ALL
                                val nightMode = configuration.uiMode and 0x30
                                "$uri:$nightMode"
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as ResourceUri
                            val scheme = uri.scheme
                            // Only file URIs or scheme-less URIs with a path qualify here.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else {
                                BitmapConfigs.ALL
                                // Android asset files, and requests with USE_LAST_MODIFIED off,
                                // get no key from this factory.
                                if (uri.scheme == "file" &&
                                    UriParts.pathSegments(uri).firstOrNull() == "android_asset" ||
                                    !(ExtrasLookup.forOptions(options, ExtraKeys.USE_LAST_MODIFIED) as Boolean)
                                ) {
                                    null
                                } else {
                                    val filePath = UriParts.filePath(uri)
                                    if (filePath != null) {
                                        val fileSystem = options.fileSystem
                                        PathNames.SEPARATOR
                                        // The last-modified time is part of the key, so an edited
                                        // file misses the old entry.
                                        val lastModified = fileSystem.metadata(PathParser.toPath(filePath)).lastModified
                                        "$uri-$lastModified"
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                        else -> (data as ResourceUri).text
                    }
                    if (key != null) {
                        break
                    }
                }
            }
            if (key == null) {
                return null
            }
            // With transformations, the size is added to a copy of the extras so the request's own
            // map is untouched. getFromMemoryCache matches on it.
            if (!(ExtrasLookup.forRequest(request, ExtraKeys.TRANSFORMATIONS) as List<*>).isEmpty()) {
                val sizedExtras = LinkedHashMap(extras)
                sizedExtras["coil#size"] = options.size.toString()
                return CacheKey(key, sizedExtras)
            }
            return CacheKey(key, extras)
        }
        return null
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count, payload)
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val windowCallback: Window.Callback? = FS.getWindowCallback((target as androidx.appcompat.app.b).N)
        windowCallback?.onMenuOpened(108, menu)
        return true
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    fun cancelAll(cause: CancellationException) {
        val requests = target as RequestVector
        val count = requests.size
        // Continuations are copied out first, so cancelling does not walk the vector while it
        // changes.
        val waiters = Array<CancellableWaiter>(count) { (requests.content[it] as ViewRequest).continuation }
        for (waiter in waiters) {
            waiter.cancel(cause)
        }
        // Every cancellation must have removed its request. Anything left triggers the failure
        // below.
        if (requests.size == 0) {
            return
        }
        Checks.fail("uncancelled requests present")
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemSelected(position: Int) {
        val themePicker = target as ThemePicker
        val theme = themePicker.themes[position] as ReaderTheme
        themePicker.select(theme)
        val controller = themePicker.controller
        // Without a controller the theme is selected but not saved, and the fragment is not
        // aborted.
        if (controller == null) {
            themePicker.state.visible
            return
        }
        val fragment: DocumentViewFragment = controller.fragment
        val scope = ThemeScopes.from(fragment.themeSource)
        val preferenceHolder = ThemePreferences.storeFor(scope)
        val themeName = theme.name
        val editor = (preferenceHolder.preferences as SharedPreferences).edit()
        // The theme is saved under a separate key for night and day, chosen by the current mode.
        // apply() writes asynchronously.
        editor.putString(if (UiModes.isNightMode(SolvirelApp.instance)) "theme_name_dark" else "theme_name", themeName)
        editor.apply()
        fragment.abort()
    }

    @Throws(RemoteException::class)
    fun sendLoadChildren(
        str: String?,
        onLoadChildrenFromMediaId: List<*>?,
        onLoadChildrenFromMediaOptions: Bundle?,
        onLoadChildrenFromMediaOptionList: Bundle?
    ) {
        val arguments = Bundle()
        arguments.putString("data_media_item_id", str)
        arguments.putBundle("data_options", onLoadChildrenFromMediaOptions)
        arguments.putBundle("data_notify_children_changed_options", onLoadChildrenFromMediaOptionList)

        // The item list key is set only when a list is given. Receivers must treat it as optional.
        if (onLoadChildrenFromMediaId != null) {
            arguments.putParcelableArrayList(
                "data_media_item_list",
                ParcelLists.toArrayList(onLoadChildrenFromMediaId, MediaItem.CREATOR)
            )
        }

        val message = android.os.Message.obtain()
        message.what = 3
        message.arg1 = 2
        message.data = arguments
        (target as Messenger).send(message)
    }

    fun resumeAll() {
        val requests = target as RequestVector
        // Resumes in vector order, then empties the vector.
        for (index in 0 until requests.size) {
            val continuation: ResumableWaiter = (requests.content[index] as ViewRequest).continuation
            continuation.resume(Unit)
        }
        requests.clear()
    }

    fun handleUncaughtException(
        settings: SettingsSource,
        thread: Thread,
        throwable: Throwable
    ) {
        val controller = target as CrashHandlerCore
        // Locking on the controller handles concurrent crashes one at a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                FS.log_d("FirebaseCrashlytics", message, null)
            }
            ThreadUtils.checkThread()
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> = (controller.workers.background as WorkerQueue).submit(
                CrashHandlingTask(controller, currentTimeMillis, throwable, thread, settings)
            )
            try {
                // Blocks until the background task finishes. A timeout or any other error is
                // logged and not rethrown.
                TaskWaiter.await(task)
            } catch (e: TimeoutException) {
                FS.log_e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                FS.log_e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    // Builds a fixed promo module used for local testing.
    fun buildFakePromoModule(): PromoModule {
        val header = PromoHeaderItem(
            "android_local_test_promo_analytics_id", "The latest from the new U.S. poet laureate",
            "Available exclusively on Readwell", ContentType.AUDIOBOOK
        )
        val membershipType = MembershipType.MEMBERSHIP_TYPE_MEMBER
        val documentType = DocumentType.AUDIOBOOK
        val edition = EditionInfo(579371936, "", membershipType, 1, 579371937, documentType, 0, 3)
        val format = DocumentFormat.AUDIO
        val readerKind = ReaderKind.STANDARD
        val rating = RatingSummary(4.5f, 4, 500, 20, 0)
        val offlineState = OfflineState(false)
        val progress = ReadingProgress.NONE
        val flagValue = FlagValue(17, false)
        val accessState = AccessState.PREVIEW
        val document = DocumentData(
            579371936, "Shelter: A Love Letter to Trees", null, "Ada Lim\u00f3n", "Daffy Duck", 0L,
            documentType, format, readerKind, null, null, null, null, null, null, null, membershipType, edition,
            100.0f, 1000, offlineState, TagLists.EMPTY, rating, 99, 99999L, 0L, "document_analytics_id", progress,
            null, flagValue, 0, null, false, accessState
        )
        val featured: PromoItem = FeaturedPromoItem(
            "android_local_test_promo",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut feugiat consequat enim, sit amet lobortis arcu vehicula et. Vivamus in luctus elit.",
            "From the Editors", "Walk through the woods\u2026", document
        )
        val documentList = DocumentListPromoItem(
            "android_local_test_promo", "Walk through the woods\u2026", "This is a very cool subtitle",
            listOf<DocumentInfo>(document, document, document, document, document), ListStyle.DEFAULT, false
        )
        val settings = target as DebugSettings
        val flag = DebugFlag.FakePromoDrawer
        val chosen: PromoItem =
            if ((settings as DebugSettingsStore).getValue(flag) != "Featured Document") documentList else featured
        val action = ActionPromoItem(
            "android_local_test_promo", "Start Listening",
            "https://www.readwell.example/audiobook/579371936/Shelter-A-Love-Letter-to-Trees"
        )
        return PromoModule(2, "52", "fake_promo", listOf<PromoItem>(header, chosen, action))
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: MultiCallbackHolder? = null

        @JvmField
        val DEFAULT_INSTANCE = MultiCallbackHolder()

        @JvmStatic
        fun toListItems(formatList: List<ListDocument>): ArrayList<Any> {
            return formatList.map {
                when (it.type()) {
                    // Audiobooks get AudioDocumentItem and all other types DocumentItem, in input
                    // order.
                    DocumentType.AUDIOBOOK -> AudioDocumentItem(it)
                    else -> DocumentItem(it)
                }
            }.toCollection(ArrayList())
        }

        @JvmStatic
        fun toModuleItems(page: ContentPage): ArrayList<Any> {
            val modules = page.modules()

            // Modules that are not DocumentModule are dropped. Documents are flattened in module
            // order.
            return modules.filterIsInstance<DocumentModule>().flatMap { module ->
                module.documents.map { document -> DocumentItem(document as DocumentInfo) }
            }.toCollection(
                ArrayList()
            )
        }

        // Reads the layout info without recording a snapshot read, then queues a prefetch for the index.
        @JvmStatic
        fun schedulePrefetch(holder: MultiCallbackHolder, index: Int): PrefetchHandle {
            val owner = holder.target as LazyLayoutOwner
            val frame = SnapshotFrames.current()
            val observer = frame?.readObserver()
            // The read is unobserved so the caller is not invalidated by layout info changes. The
            // finally block restores the observer even if the read throws.
            val previous = SnapshotFrames.enterUnobserved(frame)
            val layoutInfo = try {
                owner.layoutInfoState.value as LayoutInfo
            } finally {
                SnapshotFrames.exitUnobserved(frame, previous, observer)
            }
            val prefetchState = owner.prefetchState
            val constraints = layoutInfo.constraints
            val highPriority = owner.highPriority
            val callback = PrefetchCallback(index, layoutInfo)
            val host = prefetchState.prefetchHost
            // With no prefetch host, nothing is scheduled and the shared empty handle is returned.
            if (host != null) {
                val metrics = prefetchState.metrics
                val scheduler = host.delegate as PrefetchScheduler
                val posting = scheduler is HandlerPrefetchScheduler
                val request = PrefetchRequest(host, index, metrics, callback)
                request.constraints = ConstraintsBox(constraints)
                if (posting) {
                    if (highPriority) {
                        val handlerScheduler = scheduler as HandlerPrefetchScheduler
                        // High priority is queued as 1 and normal as 0.
                        handlerScheduler.queue.add(PrioritizedRequest(1, request))
                        // The posted flag keeps the scheduler posted to the handler only once
                        // while it is pending.
                        if (!handlerScheduler.posted) {
                            handlerScheduler.posted = true
                            handlerScheduler.handler.post(handlerScheduler)
                        }
                    } else {
                        val handlerScheduler = scheduler as HandlerPrefetchScheduler
                        handlerScheduler.queue.add(PrioritizedRequest(0, request))
                        if (!handlerScheduler.posted) {
                            handlerScheduler.posted = true
                            handlerScheduler.handler.post(handlerScheduler)
                        }
                    }
                } else {
                    scheduler.schedule(request)
                }
                Tracing.traceCounter(index, "compose:lazy:schedule_prefetch:index")
                return request
            }
            return EmptyPrefetchHandle.INSTANCE
        }
    }

}
