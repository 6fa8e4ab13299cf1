package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solvirel.app.library.LibraryServices
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SavePrompt
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.search.SearchWebViewFragment
import com.solvirel.presentation.share_quote.ShareQuotePagerFragment
import com.solvirel.presentationia.document.ReaderDisplayOption

import component.option.OptionsListView
import component.option.OptionsToolbar

import java.io.File
import java.util.Locale
import java.util.Objects

import kotlin.coroutines.CoroutineContext

/**
 * One callback object serves many interfaces. Where an interface has several branches, kind picks
 * one, and first and second are cast to the types that branch expects, so a wrong pairing fails
 * with ClassCastException.
 */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : LegacyControllerTask, ClearIconListener, SessionTask, Check, EventSink, ItemsCallback,
    FileReadyCallback, OnItemSelectedListener, Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>, DatabaseFunction, PillClickListener, TabLayoutMediator.TabConfigurationStrategy,
    LibraryServices.DocumentCallback, ValueConsumer {

    /**
     * Kind 2 makes execute pass the command and extras to the session's custom command handler.
     */
    constructor(flag: Boolean, command: CustomCommand, extras: Bundle) : this(2, command, extras)

    override fun onItems(options: List<*>) {
        when (kind) {
            10 -> {
                val adapter = first as SettingsItemsAdapter
                val holder = second as CollapsibleRadioHolder
                val data = options

                // The absolute position indexes the full options list. If the entry there is not a
                // toggle group, nothing changes.
                val position = holder.getAbsoluteAdapterPosition()
                val optionsListView = adapter.source as OptionsListView
                val optionsList = optionsListView.options.get(position) as? SingleSelect

                if (optionsList != null) {
                    val items = optionsList.items

                    // Items missing from the new states become unselected rather than keeping
                    // their old state.
                    for (item in items) {
                        val enabled = (data.find { (it as RadioButtonItem).id == item.id } as RadioButtonItem?)?.isChecked ?: false
                        item.isChecked = enabled
                    }

                    // The listener is notified only after every item is updated, so it sees the
                    // whole new selection at once.
                    optionsListView.onChangeListener?.onItems(optionsListView.options)

                    // The subtitle shows the first selected title, or is empty when nothing is
                    // selected.
                    val selected: ToggleItem? = items.firstOrNull { it.isChecked }
                    holder.collapsibleLayout.subtitleText = selected?.label ?: ""
                    holder.collapsibleLayout.badgeText = ""
                }
            }
            11 -> {
                val adapter = first as SettingsItemsAdapter
                val holder = second as CheckBoxViewHolder
                val data = options

                val position = holder.getAbsoluteAdapterPosition()
                val optionsListView = adapter.source as OptionsListView
                val optionsList = optionsListView.options.get(position) as? MultiSelect

                if (optionsList != null) {
                    val items = optionsList.items

                    for (item in items) {
                        val enabled = (data.find { (it as CheckBoxItem).itemId == item.id } as CheckBoxItem?)?.checked ?: false
                        item.isChecked = enabled
                    }

                    optionsListView.onChangeListener?.onItems(optionsListView.options)

                    // Selected titles are joined in list order, e.g. "Audio, Ebooks" for two
                    // selected items, and the result is empty when none are selected.
                    val badge = items.filter { it.isChecked }.joinToString(", ") { it.label }
                    holder.collapsibleLayout.subtitleText = badge
                    holder.collapsibleLayout.badgeText = ""
                }
            }
            12 -> {
                val adapter = first as SettingsItemsAdapter
                val holder = second as PillScrollHolder
                val data = options

                val position = holder.getAbsoluteAdapterPosition()
                val optionsListView = adapter.source as OptionsListView
                val optionsList = optionsListView.options.get(position) as? MultiSelect

                if (optionsList != null) {
                    for (item in optionsList.items) {
                        // Here the states are option items themselves, and their selected flag is
                        // copied across by id.
                        val enabled = (data.find { (it as ToggleItem).id == item.id } as ToggleItem?)?.isChecked ?: false
                        item.isChecked = enabled
                    }

                    optionsListView.onChangeListener?.onItems(optionsListView.options)
                }
            }
            // This is the same update as kind 10, but on an option object directly, with no view
            // holder to redraw.
            13 -> {
                val option = first as SingleSelect
                val view = second as OptionsListView
                val data = options

                for (item in option.items) {
                    val enabled = (data.find { (it as RadioButtonItem).id == item.id } as RadioButtonItem?)?.isChecked ?: false
                    item.isChecked = enabled
                }

                view.onChangeListener?.onItems(view.options)
            }
            else -> {
                val adapter = first as FilterListener?
                val dialog = second as OptionsToolbar
                val filters = options

                // Filters are checked before they are cached and handed out.
                Objects.requireNonNull(filters)
                FilterCache.options = filters
                // The listener is optional, but the toolbar is always given the new filters.
                adapter?.notifyFiltersChange(filters)
                dialog.options = filters as List<OptionItem>
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                val service = first as PlayerController
                val prev = second as TrackSelectionParams
                val mediaItems = t as PlayerProxy
                // With no overrides, the previous parameters are passed on unchanged.
                val current = prev.overrides

                // Rebind overrides to the controller's current track groups where the id and length still match
                val result = if (current.isEmpty()) prev else {
                    val builder = prev.buildUpon().clearOverrides()
                    val iterator = current.overrideValues().valueIterator()
                    while (iterator.hasNext()) {
                        val mediaItemDisplayData = iterator.next() as TrackOverride
                        val id = mediaItemDisplayData.trackGroup.id
                        val cached = service.controllerState.trackGroupsById.get(id) as TrackGroupInfo?

                        if (cached != null && mediaItemDisplayData.trackGroup.length == cached.length) {
                            // Unknown ids or changed lengths keep the original override, so no
                            // override is dropped.
                            builder.addOverride(TrackOverride(cached, mediaItemDisplayData.trackIndices))
                        } else {
                            builder.addOverride(mediaItemDisplayData)
                        }
                    }
                    builder.build()
                }
                mediaItems.setTrackSelectionParameters(result)
            }
            // Disconnect is skipped when the session reference is empty or the session is already
            // released.
            3 -> {
                val service = first as PlayerController
                val controllerInfo = second as ControllerInfo
                (service.sessionRef.get() as SessionImpl?)?.takeUnless { it.isReleased() }
                    ?.disconnect(controllerInfo, false)
            }
            4 -> {
                val service = first as PlayerController
                val surface = second as Surface?
                val session = t as PlayerProxy

                val platform = service.sessionRef.get() as SessionImpl

                // The wrapper is stored on the controller before the player gets it. When
                // clearing, the player is detached first.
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
                val call = first as ListenerArgs
                val payload = second as DispatchPayload
                (t as ListenerTarget).dispatch(call.first, call.second as DispatchInfo, payload)
            }
        }
    }

    override fun apply(t: Any?): Any? {
        val helper = first as LocalEventStore
        val context = second as EventContext
        val db1 = t as SQLiteDatabase

        // Events for the context's own priority are loaded first, and the other priorities fill
        // what is left of the batch in enum order. E.g. with limit 50 and 30 loaded, the next
        // priority may add up to 20.
        val limit: Int = helper.settings.loadBatchSize
        val events: MutableList<StoredEvent> = helper.loadEvents(db1, context, limit)

        for (priority in EventPriority.values()) {
            if (priority == context.priority) {
                continue
            }

            val remainingLimit = limit - events.size
            // Stops once the batch is full, so later priorities are not queried.
            if (remainingLimit <= 0) {
                break
            }

            val morePriorityList = context.withPriority(priority)
            events.addAll(helper.loadEvents(db1, morePriorityList, remainingLimit))
        }

        val metadata = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds e.g. "event_id IN (4,7,9)", with commas only between ids, so metadata for all
        // loaded events comes from one query.
        val sql = StringBuilder("event_id IN (")
        for (i in 0..events.size - 1) {
            sql.append(events[i].id)
            if (i < events.size - 1) {
                sql.append(',')
            }
        }
        sql.append(')')

        val cursor = db1.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sql.toString(),
            null, null, null, null
        )

        // The cursor is closed even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var eventMetadata = metadata[eventId]
                // Metadata rows are grouped per event id, and one event may have several rows.
                if (eventMetadata == null) {
                    eventMetadata = HashSet<EventMetadata>()
                    metadata[eventId] = eventMetadata
                }

                eventMetadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        val metadataIterator = events.listIterator()
        while (metadataIterator.hasNext()) {
            val stored = metadataIterator.next()
            val eventId = stored.id
            // Events with no metadata rows are left untouched.
            if (!metadata.containsKey(eventId)) {
                continue
            }

            val builder = stored.data.toBuilder()

            for (pair in metadata[eventId]!!) {
                builder.addMetadata(pair.name, pair.value)
            }

            val event = stored.eventContext
            val c = builder.build()
            // Each event is replaced in place, so the returned list keeps its load order.
            metadataIterator.set(StoredEvent(eventId, event, c))
        }

        return events
    }

    override fun onClearClicked() {
        when (kind) {
            26 -> {
                val fragment = first as SearchFragment
                val view = second as SearchAutoCompleteTextView

                // Clears the query in the view model and logs the cancellation before the text
                // field is reset.
                fragment.viewModel.onEvent(ClearQuery)
                fragment.logSuggestedQueryCancelled()
                view.setText("")
                view.requestFocus()
                // The view is focused before the keyboard is requested, since showSoftInput acts
                // on the focused view.
                view.showDropDown()

                // Throws if the fragment is no longer attached to an activity.
                val imm = fragment.getActivity()!!.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                SearchWebViewFragment.onClearClicked(
                    first as SearchWebViewFragment,
                    second as SearchAutoCompleteTextView
                )
            }
        }
    }

    /**
     * Returns true once reading is done. A finished state returns at once without touching the
     * position again.
     */
    override fun check(): Boolean {
        val iterator = first as ReadState
        val value = second as ReadPosition

        if (iterator.finished) {
            return true
        }

        iterator.prepare()
        value.position = ReadPosition.adjust(iterator.offsetSource, value.position)
        // Advances to the adjusted position plus the offset. A failed advance marks the state
        // finished for later calls.
        iterator.finished = !iterator.advanceTo(iterator.target, value.position + value.offset)
        return iterator.finished
    }

    override fun run(controller: ControllerInfo) {
        val service = first as LegacySessionStub
        val request = second as QueueItemDescription
        val mediaId = request.mediaId
        // A null or empty media id removes nothing.
        if (TextUtils.isEmpty(mediaId)) {
            Logger.warn(
                "MediaSessionLegacyStub",
                "onRemoveQueueItem(): Media ID shouldn't be null"
            )
            return
        }
        val player = service.sessionImpl.playerWrapper
        // Without the timeline command the windows cannot be read, so nothing is removed.
        if (!player.isCommandAvailable(17)) {
            Logger.warn(
                "MediaSessionLegacyStub",
                "Can't remove item by ID without COMMAND_GET_TIMELINE being available"
            )
            return
        }
        val timeline = player.currentTimeline()
        // One window object is reused for every index instead of allocating one per lookup.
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
                // Only the first window with a matching id is removed, and later duplicates stay.
                player.removeMediaItem(i)
                return
            }
        }
    }

    override fun onFileReady(file: File) {
        val task = first as FileRequest
        val callback = second as FileHandler
        // Handler and file are set before onReady runs, so that callback sees both.
        task.handler = callback
        task.file = file
        task.onReady?.run()
    }

    /**
     * The position indexes the option's value list and must be in range. With no listener, the
     * choice is ignored.
     */
    override fun onItemSelected(position: Int) {
        when (kind) {
            15 -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.TextAlignmentOption
                adapter.listener?.let {
                    it.onOptionChosen(option.alignments[position])
                }
            }
            16 -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.LineSpacingOption
                adapter.listener?.let {
                    it.onOptionChosen(option.lineSpacings[position])
                }
            }
            17 -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.ScrollDirectionOption
                adapter.listener?.let {
                    it.onOptionChosen(option.scrollDirections[position])
                }
            }
            else -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.ThemeOption
                adapter.listener?.let {
                    it.onOptionChosen(option.themes[position])
                }
            }
        }
    }

    override fun execute(session: SessionImpl, controller: ControllerInfo, sequence: Int): Any? {
        when (kind) {
            2 -> return session.onCustomCommand(controller, first as CustomCommand, second as Bundle)
            5 -> {
                val resolver = first as SessionTask
                val mediaItems = second as ItemsResultHandler
                // A released session fails at once with error code -100, and the inner task never
                // runs.
                return if (session.isReleased()) {
                    FutureUtil.immediate(ErrorResult(-100))
                } else {
                    val task = resolver.execute(session, controller, sequence) as ListenableFuture<*>
                    // The only difference from the other branch is the handler's last argument,
                    // which is 0 here and 1 there.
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

    fun subscribe(handleRef: ReleasableRef) {
        val parentContext = first as CoroutineContext
        val value = second as ObservedFlow
        val context = Dispatching.defaultDispatcher.plus(parentContext)
        val coroutineStart = StartMode.ATOMIC
        val block = CollectBlock(value, handleRef, null, 10)
        val job = CoroutineLauncher.launch(
            DetachedScope.instance,
            context,
            coroutineStart,
            block
        )
        val jobHandle = JobReleasable(job)
        val handle = ReleasableWrapper(jobHandle)

        // Swap the new handle in, releasing the previous one; release it at once if the slot is already released
        while (true) {
            // A disposed slot means the owner has already released it, so the new job is released
            // instead of stored.
            val current = handleRef.get() as Releasable?
            if (current === ReleasableState.DISPOSED) {
                handle.release()
                return
            }
            // A failed swap is retried while the slot still holds the same value. If the value
            // changed, the outer loop re-reads it and checks for disposal again.
            do {
                // On success the replaced handle is released, so at most one collection stays live
                // per slot.
                if (handleRef.compareAndSet(current, handle)) {
                    current?.release()
                    return
                }
            } while (handleRef.get() === current)
        }
    }

    /**
     * The event is delivered to first, then to second.
     */
    override fun onEvent(event: SinkEvent) {
        (first as EventSink).onEvent(event)
        (second as EventSink).onEvent(event)
    }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        ShareQuotePagerFragment.configureTab(
            first as SolvirelActionBarActivity,
            second as ShareQuotePagerFragment,
            tab,
            position
        )
    }

    override fun then(task: Task<Any?>): Any? {
        val service = first as RequestDeduplicator
        val tag = second as String
        // The pending entry for this tag is removed under the deduplicator's lock. The task is
        // returned as is, so the chain continues with the same result.
        synchronized(service) {
            (service.pendingRequests as RequestMap).remove(tag)
            return task
        }
    }

    override fun onActivityResult(result: Any?) {
        val activity: Context = first as AppCompatActivity
        val manager = second as SubscriptionResultHandler
        val activityResult = result as ActivityResult

        val intent = activityResult.data
        // Result codes that do not map to a handled status end in NoResult.
        val status = SubscriptionResult.fromResultCode(activityResult.resultCode)

        when (status) {
            SubscriptionResult.ACCOUNT_UPDATED -> {
                manager.handle(AccountUpdated)
            }
            SubscriptionResult.PLAN_UPGRADED, SubscriptionResult.PLAN_DOWNGRADED,
            SubscriptionResult.PLAN_RESUMED, SubscriptionResult.PLAN_CANCELED -> {
                // Every plan change shares this header, and the message comes from the status.
                val header = Objects.requireNonNull<String>(
                        activity.getString(R.string.subscription_change_header)
                    )
                val description = Objects.requireNonNull<String>(
                        activity.getString(status.messageRes)
                    )
                manager.handle(SubscriptionChanged(header, description))
            }
            SubscriptionResult.OPEN_LIBRARY -> {
                manager.handle(OpenLibrary)
            }
            SubscriptionResult.OPEN_DOCUMENT -> {
                // A missing intent or extra gives id 0.
                val docId: Int = intent?.getIntExtra(
                        "doc_id",
                        0
                    ) ?: 0
                manager.handle(OpenDocument(docId))
            }
            SubscriptionResult.OPEN_CONTENT_TYPE -> {
                // API 33 and later read the extra through a typed helper, and older versions use
                // getParcelableExtra. A missing intent or extra gives null.
                val type: String? =
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (intent == null) null else (IntentExtras.getContentType(intent) as ContentTypeInfo?)?.name
                    } else intent?.getParcelableExtra<ContentTypeInfo>("content_type")?.name

                manager.handle(OpenContentType(type))
            }
            SubscriptionResult.OPEN_INTEREST -> {
                val interestId: Int = intent?.getIntExtra(
                        "interest_id",
                        0
                    ) ?: 0
                manager.handle(OpenInterest(interestId))
            }
            else -> {
                manager.handle(
                    NoResult
                )
            }
        }
    }

    /**
     * The listener is told only when it is set and the tap is either the all-filters entry (null)
     * or a filter that maps to a menu option.
     */
    override fun onPillClicked(filter: String?) {
        val callback = first as FilterOptionsProvider
        val dialog = second as FilterListener?
        if ((filter == null || OptionLookup.find(filter, callback) is FilterMenuOption) && dialog != null) {
            dialog.notifyFilterMenuClick(filter)
        }

        // Analytics are tracked for every tap. Null is reported as all_filters, and other names
        // are lowercased in the default locale.
        val filterName = filter?.lowercase(Locale.getDefault()) ?: "all_filters"
        Analytics.track("LIBRARY_FILTER_TAPPED", AppHelpers3.createParamsMap("filter", filterName))
    }

    override fun accept(document: Document) {
        SavePrompt.updateIfSameDocument(first as Document, second as SavePrompt, document)
    }
}
