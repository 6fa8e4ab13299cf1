/*
 * Logger5 is one holder class that takes several unrelated roles, each picked by a constructor
 * that sets an integer kind and fills four untyped slots. Its roles include a view binding root, a
 * provider binding lookup, notification channel status checks and sync, a save menu icon toggle,
 * document row binding after layout, and draining pending lists. Every method casts the slots to
 * the types its role expects. A method only works on an instance built by the matching
 * constructor; any other instance fails a cast or a null check.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat

import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R

import component.TextView

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The methods that make sense for an instance depend on which constructor built it, not on which
 * interfaces the class declares.
 */
class Logger5 : androidx.viewbinding.ViewBinding, LifecycleComponent, LayoutListener, BindingProvider {
    @JvmField
    val kind: Int

    /**
     * Holds the main dependency of the active role, such as the root layout, the Application or
     * the resolver, depending on the constructor.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Accepts any kind and any slot values without checking that they fit each other.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(logger: InternalLogger, writer: BatchWriter, scheduler: TaskScheduler, handler: Handler) {
        kind = 28
        this.first = logger
        this.second = writer
        this.third = scheduler
        this.fourth = handler
    }

    /**
     * Stores the application, reporter, repository and settings that isChannelEnabled and
     * syncChannelStatuses read back from first, second, third and fourth.
     */
    constructor(
        application: Application,
        reporter: Logger,
        prefs: Prefs,
        repository: ChannelSubscriptionRepository,
        settings: AccountSettings
    ) {
        kind = 17
        this.first = application
        this.second = reporter
        this.third = repository
        this.fourth = settings
    }

    /**
     * The store must be a StateStoreImpl or the cast fails. Two StoreObserver instances, tagged 0
     * and 1, are registered, and what each observe call returns is kept in third and fourth.
     */
    constructor(store: StateStore, reducer: StateReducer) {
        kind = 16
        this.first = store
        this.second = reducer
        val observer = StoreObserver(this, 0)
        val storeImpl = store as StateStoreImpl
        third = storeImpl.observe(observer)
        fourth = storeImpl.observe(StoreObserver(this, 1))
    }

    /**
     * If two bindings produce the same type key, the later one replaces the earlier one in the
     * map. A null resolver fails the cast on the first binding.
     */
    constructor(module: ProviderModule, resolver: TypeResolver?, scope: ScopeInfo?, sourceFactory: SourceFactory?) {
        kind = 24
        this.first = resolver
        this.second = scope
        this.third = sourceFactory
        val bindings = module.bindings as Iterable<*>
        val capacity = MapCapacity.of(IterableUtils.sizeOrDefault(bindings, 10))
        // The map never starts below 16 slots; if MapCapacity.of gives less, such as for a few
        // bindings, 16 is used.
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map = LinkedHashMap<Any?, Any?>(initialCapacity)
        for (item in bindings) {
            val binding = item as ProviderBinding
            map[TypeKeys.keyOf(this.first as TypeResolver, binding.typeRef)] = item
        }
        fourth = map
    }

    constructor(config: StreamConfig?, source: EventStream, scheduler: TaskScheduler?) {
        kind = 26
        this.fourth = config
        this.first = scheduler
        this.second = source
        val mapper = EventMapper(23)
        // Only the transformed stream is kept in third, and the raw source stays in second.
        third = EventStream.fromSource(StreamSource(source, mapper, 1)).transform(StreamOperator(3))
    }

    constructor(
        root: ConstraintLayout?,
        carousel: CategoriesCarouselView?,
        title: TextView?,
        subtitle: TextView?,
        progressBar: ProgressBar?
    ) {
        // Only root, carousel and the two text views are kept, and getRoot returns the root from
        // first.
        kind = 12
        this.first = root
        this.second = carousel
        this.third = title
        this.fourth = subtitle
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 gets four counters at zero, 19 four empty lists (the layout drainPending and
        // clearAndDrain read), and 20 two readers plus a cue builder with fourth left null. Any
        // other value gets the registry setup.
        when (kind) {
            15 -> {
                val counter = AtomicInteger(0)
                val counter1 = AtomicInteger(0)
                val counter2 = AtomicInteger(0)
                val counter3 = AtomicInteger(0)
                first = counter
                second = counter1
                third = counter2
                fourth = counter3
            }
            19 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
                fourth = ArrayList<Any?>()
                ArrayList<Any?>()
            }
            20 -> {
                first = ByteReader()
                second = ByteReader()
                third = CueBuilder()
            }
            else -> {
                first = DiLogger(14)
                second = RegistryHolder(this, 18)
                third = RegistryHolder(this, 2)
                fourth = Registry(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
        }
    }

    constructor(
        adapter: DocumentListAdapter?,
        holder: DocumentRowHolder?,
        documents: Array<Document>?,
        thumbnailLoader: ThumbnailLoader?
    ) {
        // Slots match what onLaidOut casts: holder in first, documents in second, loader in third,
        // adapter in fourth.
        kind = 0
        this.fourth = adapter
        this.first = holder
        this.second = documents
        this.third = thumbnailLoader
    }

    /**
     * Sets only the kind and leaves all four slots null.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(host: ItemHost?, delegate: ItemDelegate, listener: ItemListener?) {
        kind = 5
        this.first = host
        this.second = delegate
        this.third = listener
        // The registry gets both this instance and the delegate.
        fourth = Registry(this, delegate)
    }

    constructor(items: ItemCollection?, loader: ItemLoader?, cache: ItemCache?, callback: ItemCallback?) {
        kind = 14
        val immutableItems: ImmutableItems
        // A null collection becomes the shared empty ItemCollection; otherwise it is copied with
        // copyOf, so later changes by the caller are not seen here.
        if (items != null) {
            immutableItems = ImmutableItems.copyOf(items)
        } else {
            ImmutableItems.FACTORY
            immutableItems = ItemCollection.EMPTY
        }
        this.first = immutableItems
        this.second = loader
        this.third = cache
        this.fourth = callback
    }

    constructor(spec: SelectionSpec, flags: BooleanArray?) {
        kind = 23
        this.first = spec
        this.second = flags
        val size = spec.size
        // Both arrays have spec.size entries and start all false; the caller's flags stay in
        // second.
        third = BooleanArray(size)
        fourth = BooleanArray(size)
    }

    /**
     * Treats third as the pending list and fourth as a list of pending indices to remove. An
     * argument list that is not empty stops the call at its last element, and an empty argument
     * with no pending entries returns at once.
     */
    fun drainPending(list: ArrayList<*>) {
        val removed = fourth as ArrayList<Any?>
        val pending = third as ArrayList<Any?>
        val last = list.size - 1
        if (last < 0) {
            if (pending.size > 0) {
                val size = pending.size
                for (index in 0 until size) {
                    if (!removed.contains(index)) {
                        if (pending[index] != null) {
                            ErrorReporter.fail()
                            return
                        }
                        val next = index + 1
                        if (next < pending.size) {
                            pending[next]!!
                            ErrorReporter.fail()
                            return
                        }
                    }
                }
                // Indices are removed from the back of the removed list so that earlier removals
                // do not shift later ones, provided the indices are in ascending order. For
                // removed = [1, 3], removeAt(3) runs before removeAt(1).
                for (index in removed.size - 1 downTo 0) {
                    pending.removeAt((removed[index] as Number).toInt())
                }
                // Once every pending entry is gone, both lists are reset so the next drain starts
                // empty.
                if (pending.size <= 0) {
                    pending.clear()
                    removed.clear()
                    return
                }
                pending[0]!!
                ErrorReporter.fail()
            }
            return
        }
        list[last]!!
        ErrorReporter.fail()
    }

    /**
     * Needs an instance from the binding map constructor. A key with no binding yields null;
     * otherwise the third slot produces the source for the key, and a null scope fails the cast.
     */
    override fun lookup(key: TypeKey): BindingLookup? {
        val binding = (fourth as LinkedHashMap<*, *>)[key] as ProviderBinding?
        if (binding == null) {
            return null
        }
        return BindingLookup(
            first as TypeResolver,
            binding,
            second as ScopeInfo,
            (third as SourceFactory).invoke(key) as BindingSource
        )
    }

    override fun getRoot(): View {
        // Every kind, listed or not, casts first to ConstraintLayout.
        when (kind) {
            11 -> return first as ConstraintLayout
            12 -> return first as ConstraintLayout
            13 -> return first as ConstraintLayout
            else -> return first as ConstraintLayout
        }
    }

    /**
     * Needs fourth to hold a BindingsFactory, which the binding map constructor does not put
     * there. The key and arguments are wrapped together before the lookup.
     */
    fun bindingsFor(key: TypeKey, arguments: List<*>): BindingGroup {
        return (fourth as BindingsFactory).invoke(TypeKeyWithArgs(key, arguments)) as BindingGroup
    }

    fun clearAndDrain(list: ArrayList<*>) {
        // Locking on the second list keeps the clear and both drains together for callers that
        // take the same lock.
        synchronized(second as ArrayList<*>) {
            list.clear()
            drainPending(first as ArrayList<*>)
            drainPending(second as ArrayList<*>)
        }
    }

    fun isChannelEnabled(channelSpec: NotificationChannelSpec): Boolean {
        // On devices with channels the system channel decides. Importance 0 means the user turned
        // it off, and a channel that was never created is reported and counted as off.
        if (CompatChecks.supportsChannels()) {
            val notificationChannel: NotificationChannel? = NotificationManagerCompat.from(first as Application)
                .getNotificationChannel(channelSpec.channelId)
            if (notificationChannel != null) {
                return notificationChannel.importance != 0
            }
            val reporter = this.second as Logger
            val message = "Channel status checked for non-created channel ${channelSpec.channelId}"
            (reporter as Logger).report(null, "NotificationsStatusRepoImplOreo", message)
            return false
        }
        // Without channel support, the stored preference is read, falling back to the spec's
        // default.
        return PreferenceStore.getBoolean("solvirel_preferences", channelSpec.preferenceKey, channelSpec.defaultEnabled)
    }

    fun setSaved(saved: Boolean) {
        val item = this.fourth as MenuItem
        // The icon is set first so that item.icon below returns the matching drawable, which is
        // then replaced by its tinted copy.
        item.setIcon(if (saved) R.drawable.save_on_24 else R.drawable.save_off_24)
        val colorRes = if (saved) R.color.spl_color_mobile_icon_active else R.color.spl_color_mobile_icon_default
        val color = androidx.core.content.ContextCompat.getColor(first as Context, colorRes)
        item.setIcon(DrawableTint.tint(item.icon, color))
    }

    override fun onLaidOut(view: View, width: Int, height: Int) {
        val holder = this.first as DocumentRowHolder
        // Row height is a third of the holder's item view height with integer division, so 301 px
        // gives 100. The view, width and height passed in are not read.
        val rowHeight = holder.itemView.height / 3
        (fourth as DocumentListAdapter).bindDocuments(second as Array<Document>, rowHeight, third as ThumbnailLoader, holder)
    }

    suspend fun syncAllChannels(userId: String) {
        val entries: EnumEntryList = NotificationChannelType.ENTRIES
        val capacity = IterableUtils.sizeOrDefault(entries, 10)
        val specs = ArrayList<NotificationChannelSpec>(capacity)
        for (type in entries as Iterable<NotificationChannelType>) {
            val channelId = type.channelId
            var groupId = type.groupId
            // A missing group id becomes an empty string, so every spec built here passes the
            // groupId null check in syncChannelStatuses.
            if (groupId == null) {
                groupId = ""
            }
            val defaultEnabled = type.defaultEnabled
            val level = type.importance.level
            val preferenceKey = type.preferenceKey
            specs.add(NotificationChannelSpec(level, channelId, groupId, defaultEnabled, preferenceKey))
        }
        syncChannelStatuses(userId, specs)
    }

    /**
     * The subscription call runs on the repository's dispatcher. The group ids are passed in
     * channel order, and a group shared by several enabled channels appears once per channel.
     */
    suspend fun syncChannelStatuses(userId: String, channels: ArrayList<NotificationChannelSpec>) {
        val settings = this.fourth as AccountSettings
        val enabledChannels = ArrayList<NotificationChannelSpec>()
        for (channel in channels) {
            if (channel.groupId != null && isChannelEnabled(channel)) {
                enabledChannels.add(channel)
            }
        }
        val groupIds = ArrayList<String>()
        for (channel in enabledChannels) {
            val groupId = channel.groupId
            if (groupId != null) {
                groupIds.add(groupId)
            }
        }
        val enabledGroupIds = groupIds.toTypedArray()
        val noneEnabled = enabledGroupIds.isEmpty()
        val repository = this.third as ChannelSubscriptionRepository
        val dispatcher = repository.dispatcher as CoroutineContext
        val isActive = settings.isActive
        // When no channel is enabled, the subscriptions for the user are cleared instead of
        // updated with an empty list.
        if (!noneEnabled) {
            withContext(dispatcher) {
                repository.updateSubscriptions(enabledGroupIds, userId, isActive)
            }
        } else {
            withContext(dispatcher) {
                repository.clearSubscriptions(userId, isActive)
            }
        }
        // On devices with channels, each channel's system state is copied into its preference when
        // the two differ. This keeps the stored value in line with what the user set in system
        // settings.
        if (CompatChecks.supportsChannels()) {
            channels.map { channel ->
                val enabled = isChannelEnabled(channel)
                val preferenceKey = channel.preferenceKey
                if (enabled != PreferenceStore.getBoolean("solvirel_preferences", preferenceKey, channel.defaultEnabled)) {
                    PreferenceStore.put("solvirel_preferences", preferenceKey, enabled)
                }
            }
        }
    }

    companion object {
        @JvmField
        var INSTANCE: Logger5? = null

    }
}
