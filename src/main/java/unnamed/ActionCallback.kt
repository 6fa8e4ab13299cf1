/*
 * Runs one of many small deferred actions through a single zero-argument function. The constructor
 * stores an integer kind and two untyped operands, and invoke casts target and arg to the types
 * that kind expects before running the matching action. Most kinds have a side effect and return
 * Unit; others return a computed value such as a filtered list, a built request or a slot path.
 * Operands of the wrong type fail with a ClassCastException only when invoke runs, and a kind with
 * no branch of its own falls to the final else case.
 */
package unnamed

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.composer.gapbuffer.SlotTableKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import com.fullstory.FS
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.presentation.account.AuthenticatedWebView
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Instances are immutable, so calling one again repeats the same action on the same operands.
 */
class ActionCallback(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : () -> Any? {

    /**
     * Picks the branch by kind, and the result is whatever that branch yields.
     */
    override operator fun invoke(): Any? {
        when (this.kind) {
            // Unregisters the accessibility listener and its optional companions. The
            // touch-exploration listener is removed only when it is present.
            0 -> {
                val listener = this.target as AccessibilityStateListener
                val manager = this.arg as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.touchExplorationListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The services-state listener API exists only from API 33, so on older platforms
                // that removal is skipped.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.servicesStateListener
                    if (servicesListener != null) {
                        manager.removeAccessibilityServicesStateChangeListener(servicesListener)
                    }
                }
                return Unit
            }
            1 -> {
                val receiver = this.target as ItemHandler
                receiver.invoke(this.arg as HandlerItem)
                return Unit
            }
            2 -> {
                val holder = this.target as ValueHolder
                // The function is evaluated here, so the holder gets the value as it is at invoke
                // time, not at construction.
                holder.value = (this.arg as () -> Any?).invoke()
                return Unit
            }
            3 -> {
                (this.target as ValueReceiver).receive(this.arg)
                return Unit
            }
            4 -> {
                val webView = this.target as AuthenticatedWebView
                val page = this.arg as AuthenticatedPage
                val url = page.url
                val isDark = webView.isNightMode.toString()
                val headers = mapOf(Pair("is-dark-mode", isDark))
                // Tracking is attached before loadUrl, so it is in place when the page load
                // starts. The is-dark-mode header carries the night-mode flag as the text true or
                // false.
                FS.trackWebView(webView)
                webView.loadUrl(url, headers)
                return Unit
            }
            5 -> {
                val slot = this.target as CallbackSlot
                // Replaces the slot's callback; the earlier one is dropped without being called.
                slot.callback = this.arg as () -> Any?
                return Unit
            }
            6 -> {
                val node = this.target as ShapeBackgroundNode
                val info = this.arg as NodeDrawScope
                // Recomputes the outline from the current canvas size and layout direction and
                // caches it on the node.
                node.lastOutline = node.shape.createOutline(info.canvasScope.getSize(), info.getLayoutDirection(), info)
                return Unit
            }
            7 -> {
                val handle = this.target as CloudFlowHandle
                val listener = this.arg as CloudFlowListener
                val backing = handle.source
                // The remove and the empty check run under the source's lock, so no concurrent add
                // or remove can fall between them.
                synchronized(backing.lock) {
                    // Refresh runs only when this call removed the listener and left none;
                    // removing an unknown or already-removed listener does nothing.
                    if (backing.listeners.remove(listener) && backing.listeners.isEmpty()) {
                        backing.refresh()
                    }
                }
                return Unit
            }
            8 -> {
                val snapshot = this.target as TextFieldSnapshot
                val state = this.arg as MutableValue
                // Only selection and composition are compared, so a snapshot that differs from the
                // stored value in other ways alone is not written back.
                if (!TextRanges.areEqual(snapshot.selection, (state.getValue() as TextFieldSnapshot).selection) ||
                    snapshot.composition != (state.getValue() as TextFieldSnapshot).composition
                ) {
                    state.setValue(snapshot)
                }
                return Unit
            }
            9 -> {
                // With no transform state, the incoming text is returned unchanged. Otherwise
                // every transform runs in list order on one shared scope seeded with the stored
                // text, so each transform sees the edits of those before it. The result is stored
                // back on the state and replaces the incoming text unless it is null.
                val transformState = this.target as TextTransformState?
                var text = this.arg as AnnotatedString?
                if (transformState != null) {
                    val transforms = transformState.transforms
                    val empty = transforms.isEmpty()
                    var transformed = transformState.text
                    if (!empty) {
                        val scope = TextTransformScope(transformed)
                        val size = transforms.size
                        for (index in 0 until size) {
                            (transforms[index] as (TextTransformScope) -> Any?).invoke(scope)
                        }
                        transformed = scope.text
                    }
                    transformState.text = transformed
                    if (transformed != null) {
                        text = transformed
                    }
                }
                return text
            }
            10 -> {
                val scope = this.target as CoroutineScope
                val member = this.arg as PendingAction
                scope.launch(block = PendingActionBlock(member, null, 0))
                // The launch is not awaited: true only means the action was started, not that it
                // finished.
                return true
            }
            11 -> {
                val scope = this.target as CoroutineScope
                val block = this.arg as () -> Any?
                scope.launch(block = CallbackLaunchBlock(block, null, 0))
                return Unit
            }
            12 -> {
                val scheduler = this.target as WorkScheduler
                val id = this.arg as UUID
                val database = scheduler.database
                val action = WorkAction(25, scheduler, id)
                // Scheduling happens only after the transaction call returns, so the schedulers
                // read the state that the work action left.
                database.runInTransaction(RunnableAdapter(24, action))
                WorkSchedulers.schedule(scheduler.configuration, scheduler.database, scheduler.schedulers)
                return Unit
            }
            13 -> {
                val annotations = this.target as ArrayList<*>
                val filters = this.arg as List<*>
                val list = ArrayList<Any?>()
                // Keeps each annotation whose type matches the types of at least one filter. Input
                // order is kept, and the break adds each annotation at most once even when several
                // filters match it.
                for (item in annotations) {
                    val annotation = item as AnnotationItem
                    // An empty filter list keeps nothing, so the result is empty rather than the
                    // full input.
                    if (filters.isEmpty()) {
                        continue
                    }
                    for (filter in filters) {
                        val type = annotation.type
                        if (ArrayUtils.contains(type, (filter as AnnotationFilter).types)) {
                            list.add(item)
                            break
                        }
                    }
                }
                return list
            }
            // Kind 14 (the collection delete's success) is built by TypedHolder3 under the name
            // Consumer4: moved word for word to unnamed/Consumer4.kt.
            15 -> {
                val first = this.target as RegistryKey
                val second = this.arg as RegistryValue
                return kotlin.collections.a.c(Pair(first, second))
            }
            16 -> {
                val scope = this.target as CoroutineScope
                val state = this.arg as GalleryState
                // The shared launchJob always holds the latest launch; any earlier job is
                // cancelled before the new one starts.
                val previousJob = ComponentGallery.launchJob
                if (previousJob != null) {
                    previousJob.cancel(null)
                }
                ComponentGallery.launchJob = scope.launch(block = GalleryBlock(state, null, 21))
                return Unit
            }
            17 -> {
                // Finds the first group that holds the key, either as its object key or in one of
                // its slots. A match in the object key gives a location with a null slot, and a
                // match in slot n gives slot n. The found path is extended with the composition's
                // parent path, and no match gives an empty list.
                val inspector = this.target as CompositionInspector
                val key = this.arg
                val composition = inspector.composition
                val table = composition.slotTable
                var location: SlotLocation? = null
                val reader = table.h()
                // The reader is closed in finally, so it is released even if the scan throws. The
                // path step opens its own reader for the same reason.
                try {
                    var group = 0
                    // The label lets a slot match in the inner loop leave both loops at once.
                    search@ while (group < table.e) {
                        if (reader.hasObjectKey(group)) {
                            val objectKey = reader.groupObjectKey(group)
                            // === compares identity, so an equal but distinct key object does not
                            // match, whether direct or inside a KeyWrapper.
                            if (objectKey === key || (objectKey as? KeyWrapper)?.key === key) {
                                location = SlotLocation(group, null)
                                break
                            }
                        }
                        val groups = reader.groups
                        val anchor = SlotTableKt.b(groups, group)
                        val next = group + 1
                        // Slot count of this group: next group's data anchor (or the slot total) minus this anchor
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - anchor
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.groupGet(group, slot)
                            if (value === key || (value as? KeyWrapper)?.key === key) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group = next
                    }
                } finally {
                    reader.close()
                }
                val list: List<Any?>
                if (location != null) {
                    val group = location.group
                    val slot = location.slot
                    val pathReader = table.h()
                    val path = try {
                        SlotPaths.collect(pathReader, group, slot)
                    } finally {
                        pathReader.close()
                    }
                    list = path + composition.parentPath()
                } else {
                    list = emptyList()
                }
                val active = composition.isActive
                return SlotPathResult(list, active)
            }
            18 -> {
                val holder = this.target as ReflectiveHolder
                val name = this.arg as String
                // The holder's value is cast to String, so a holder with any other value fails
                // here.
                return ReflectiveHolder.formatLabel(holder.value as String, name)
            }
            19 -> {
                val source = this.target as PositionSource
                // The coordinates are fetched when invoke runs, and the centre of the source's
                // bounds in them is wrapped in a ColorOffset.
                val coordinates = (this.arg as () -> Any?).invoke() as LayoutCoordinates
                val packed = GeometryMath.centerOf(source.boundsIn(coordinates))
                return ColorOffset(packed)
            }
            20 -> {
                val entry = this.target as MenuEntry
                val selection = this.arg as MenuSelection
                entry.onSelect.invoke(selection)
                return Unit
            }
            21 -> {
                val holder = this.target as DocumentStoreHolder
                val documentState = this.arg as Document
                val values = ContentValues()
                // Writes three reading-state fields to the document's row by id, then passes
                // server progress on as a separate step after the row update.
                values.put("reading_time_today", documentState.readingTimeToday)
                values.put("has_reached_preview_threshold", documentState.hasReachedPreviewThreshold)
                values.put("has_been_redeemed", documentState.mHasBeenRedeemed)
                val db = holder.store as DocumentDatabase
                db.updateDocument(documentState.getId(), values)
                db.updateProgressIfNewer(documentState.serverProgress)
                return Unit
            }
            22 -> {
                val host = this.target as EditorialModulesHost
                val bundle = this.arg as Bundle
                val caseToView = host.caseToViewEditorialModules
                // A missing title becomes an empty string and missing doc_ids an empty list, while
                // a missing description stays null.
                val string = bundle.getString("title") ?: ""
                val desc = bundle.getString("description")
                val docIds = bundle.getIntArray("doc_ids")
                val list = docIds?.let { ArrayUtils.toList(it) } ?: emptyList()
                val documentGroup = DocumentGroup(string, desc, list)
                return FollowState(caseToView, documentGroup)
            }
            23 -> {
                val subscription = this.target as ChangeSubscription
                val change = this.arg as ChangeListener
                val controller = subscription.controller
                // The registry is looked up at call time. The notifier fires even when the
                // listener was not registered, because the result of remove is ignored.
                val registry = controller.registrySource.current()
                registry.listeners.remove(change)
                registry.notifier.notifyChanged()
                return Unit
            }
            24 -> {
                val holder = this.target as EnumBufferHolder
                val identifier = this.arg as String
                var buffer = holder.buffer as ElementBuffer?
                if (buffer == null) {
                    val values = holder.values as Array<Enum<*>>
                    buffer = ElementBuffer(identifier, values.size)
                    for (value in values) {
                        buffer.addElement(value.name, false)
                    }
                }
                return buffer
            }
            25 -> {
                val source = this.target as RequestSource
                val bytes = this.arg as ByteArray
                val builder = source.builder as RequestBuilder
                // Kinds 25 and 26 share the holder's builder and set its data just before
                // building: a ByteArray here, a Uri in kind 26.
                builder.data = bytes
                return builder.build()
            }
            26 -> {
                val source = this.target as RequestSource
                val uri = this.arg as Uri
                val builder = source.builder as RequestBuilder
                builder.data = uri
                return builder.build()
            }
            27 -> {
                val lambda = this.target as (Any?) -> Any?
                val id = (this.arg as SpecRow).spec.id
                // The row's spec id is wrapped in SpecId before it is passed to the function.
                lambda.invoke(SpecId(id))
                return Unit
            }
            28 -> {
                val lambda = this.target as (Any?) -> Any?
                val link = this.arg as Unlinked
                // Only the link's target reaches the function, not the link itself.
                lambda.invoke(link.target)
                return Unit
            }
            else -> {
                // Reached by every kind value that has no branch above.
                val holder = this.target as ValueHolder
                holder.value = ValueResolver.resolve(this.arg as ResolvableSource, DefaultResolution.INSTANCE)
                return Unit
            }
        }
    }
}
