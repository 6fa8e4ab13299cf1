package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.bookpage.actions.PlayAudiobookSampleAction
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.dialogs.ListPickerDialog
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.modules.SearchResultsFragment
import com.solvirel.presentation.quickview.QuickViewFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Each kind reads target and payload as the types its branch casts them to, and a mismatched pair
 * fails with ClassCastException. Every kind not listed, including those above 28, takes the last
 * branch.
 */
class SpanClickListener(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as IssueFragment
                val bundle = payload as Bundle
                // getInt yields 0 when the bundle has no "issue_id" entry, so a missing id reaches
                // the request as 0.
                UseCaseRequest(fragment.useCase, bundle.getInt("issue_id"))
            }
            1 -> Http2Connection.ReaderRunnable.e(target as Http2Connection, payload as Http2Stream)
            2 -> Http2Connection.ReaderRunnable.a(target as Http2Connection, payload as ValueRef)
            3 -> {
                val imageDecoder = target as AnimatedImageDecoder
                val sampledFlag = payload as SampledFlag
                // The header listener stores the platform decoder here. If it never does, it stays
                // null and only the source is closed.
                val decoderRef = ValueRef(0)
                var source: DecoderSource = imageDecoder.source
                val bufferedSource = source.source()
                // GIF data is re-wrapped so that its frame delays are rewritten while decoding
                if (bufferedSource.rangeEquals(0L, GifHeaders.primary) || bufferedSource.rangeEquals(0L, GifHeaders.secondary)) {
                    val frameDelaySource = FrameDelaySource(source.source())
                    val buffering = BufferingSource(frameDelaySource)
                    val context = imageDecoder.options.context
                    val contextLambda = ContextLambda(context, 3)
                    // Reassigning source makes the finally block close the wrapper rather than the
                    // unwrapped source.
                    source = BufferedDecoderSource(buffering, contextLambda, null)
                }
                try {
                    ImageDecoder.decodeDrawable(
                        imageDecoder.toPlatformSource(source),
                        HeaderDecodedListener(decoderRef, imageDecoder, sampledFlag),
                    )
                } finally {
                    (decoderRef.value as ImageDecoder?)?.close()
                    // This runs even when decodeDrawable throws, so neither the decoder nor the
                    // source is left open.
                    source.close()
                }
            }
            4 -> {
                val descriptor = target as TypeDescriptor
                val json = payload as JsonFormat
                // Maps each alternative name to the index of the element that declared it, in
                // element order.
                val namesMap = LinkedHashMap<String, Int>()
                JsonNamesSupport.validateDescriptor(json, descriptor)
                val count = descriptor.elementCount()
                for (index in 0 until count) {
                    // More than one AlternativeNames annotation on an element yields null, so that
                    // element contributes no names.
                    val alternativeNames = descriptor.elementAnnotations(index)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    val names = alternativeNames?.names
                    if (names != null) {
                        for (name in names) {
                            val what = if (descriptor.kind() == EnumDescriptorKind) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // Each name is checked against every earlier one, including earlier
                            // names of the same element, so a name listed twice on one element
                            // also throws.
                            if (namesMap.containsKey(name)) {
                                val message = JsonMessages.format(
                                    -1,
                                    "The suggested name '" + name + "' for " + what + " " + descriptor.elementName(index) +
                                        " is already one of the names for " + what + " " +
                                        descriptor.elementName(namesMap.getValue(name)) + " in " + descriptor,
                                    null,
                                    null,
                                    null,
                                )
                                throw JsonFormatException(message)
                            }
                            namesMap[name] = index
                        }
                    }
                }
                // With no alternative names, the shared empty map is returned instead of the
                // mutable one.
                if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
            5 -> {
                val spec = target as ElementSpec
                val options = payload as ElementOptions
                ResolvedElement(spec, emptyMap(), options)
            }
            6 -> {
                val presenter = target as DiscoverModulesPresenter
                val modules = payload as List<*>
                // Filtered modules are added only in search mode with a non-blank query. The
                // refresh and notification run either way.
                if (ModuleListMode.SEARCH == presenter.mode && !presenter.query.isBlank()) {
                    presenter.items.addAll(presenter.filterModules(presenter.query, modules))
                }
                presenter.refresh()
                val page = presenter.pageData.currentValue() as DiscoverPage?
                val length = page?.getDiscoverModules()?.size ?: 0
                // Without a page, the notified range has length 0.
                DiscoverModulesPresenter.notifyRangeChanged(presenter, 0, length, false)
                Unit
            }
            7 -> {
                val fragment = target as AnalyticsFragment
                val analyticsContext = payload as AnalyticsContext
                FragmentAnalytics(fragment, analyticsContext)
            }
            8 -> {
                val dialog = target as ListPickerDialog
                // The selection is stored before finishing so that the result carries it.
                dialog.selection = (payload as PickerState).selection()
                dialog.finishWithResult(801)
                Unit
            }
            9 -> {
                val link = target as String?
                val fragment = payload as ManageSubscriptionFragment
                // A null context matches neither link, so the third action runs.
                if (link == fragment.context?.getString(R.string.manage_subscription_link_faqs)) {
                    val viewModel = fragment.subscriptionViewModel()
                    viewModel.viewModelScope.launch(block = ManageSubscriptionAction(viewModel, null, 3))
                } else if (link == fragment.context?.getString(R.string.manage_subscription_link_your_account_page)) {
                    val viewModel = fragment.subscriptionViewModel()
                    viewModel.viewModelScope.launch(block = ManageSubscriptionAction(viewModel, null, 1))
                } else {
                    val viewModel = fragment.subscriptionViewModel()
                    viewModel.viewModelScope.launch(block = ManageSubscriptionAction(viewModel, null, 2))
                }
                Unit
            }
            10 -> {
                val callback = target as (Any?) -> Any?
                val status = payload as ItemStatus
                // completed takes precedence over inProgress when both are set.
                callback.invoke(
                    if (status.completed) CompletedEvent else if (status.inProgress) InProgressEvent else IdleEvent
                )
                Unit
            }
            11 -> {
                val sheetState = target as SheetPositionState
                val scope = payload as CoroutineScope
                val confirmValueChange = sheetState.draggableState.confirmValueChange as (SheetPosition) -> Boolean
                // The sheet moves only if its confirmation callback accepts PartiallyExpanded, but
                // the branch reports true either way.
                if (confirmValueChange.invoke(SheetPosition.PartiallyExpanded)) {
                    scope.launch(block = SheetStateAction(sheetState, null, 7))
                }
                true
            }
            12 -> {
                val pendingWork = target as PendingWork
                val action = payload as CompletionAction
                // The action runs only when the counter is exactly zero. Any other value skips it.
                if ((pendingWork.counter as AtomicCounter).get() == 0) {
                    action.invoke()
                }
                Unit
            }
            13 -> {
                val serialName = target as String
                val owner = payload as SerializerOwner
                DescriptorBuilders.build(
                    serialName,
                    PolymorphicDescriptorKind,
                    emptyArray<TypeDescriptor>(),
                    ElementsLambda(4, owner),
                )
            }
            14 -> PlayAudiobookSampleAction.startPlayback(target as PlayAudiobookSampleAction, payload as FragmentActivity)
            // For a store named "settings", the file is "settings.preferences_pb".
            15 -> DataStoreFiles.fileFor(target as Context, (payload as PreferencesStoreSpec).name + ".preferences_pb")
            16 -> {
                val viewModel = target as ContentViewModel
                val event = payload as ContentEvent
                viewModel.viewModelScope.launch(block = ContentEventAction(viewModel, event, null, 16))
                Unit
            }
            17 -> {
                val fragment = target as FollowFragment
                val bundle = payload as Bundle
                // A missing "follow_id" reaches the request as 0.
                UseCaseRequest(fragment.useCase, bundle.getInt("follow_id"))
            }
            18 -> {
                val fragment = target as QuickViewFragment
                val option = payload as PrimaryFormatOption
                val viewModel = fragment.quickViewModel()
                // Throws NullPointerException when the option carries no document id.
                val documentId: Int = option.documentId!!
                CoroutineScope(AppCoroutineContext.context).launch(
                    block = AlternateFormatAction(viewModel, documentId, "alternate_format", null, 17)
                )
                Unit
            }
            19 -> {
                val fragment = target as QuickViewFragment
                val option = payload as SecondaryFormatOption
                val viewModel = fragment.quickViewModel()
                // Throws NullPointerException when the option carries no document id.
                val documentId: Int = option.documentId!!
                CoroutineScope(AppCoroutineContext.context).launch(
                    block = AlternateFormatAction(viewModel, documentId, "alternate_format", null, 17)
                )
                Unit
            }
            20 -> {
                val fragment = target as QuickViewFragment
                val item = payload as RelatedDocumentItem
                fragment.quickViewModel().openItem(item.document)
                Unit
            }
            21 -> {
                val set = target as HashedSet
                val observer = payload as ChangeObserver
                val elements = set.elements
                val metadata = set.metadata
                // The last metadata word is never scanned as a group, and with fewer than two
                // words nothing is visited.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        // The masked word equals the all-high-bits mask only if no byte marks a
                        // full slot, so such groups are skipped without a per-slot scan.
                        var slots = metadata[group]
                        // Each metadata byte describes one slot; a byte below 0x80 marks a full slot
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This gives 8 slots for every group before lastGroup and 7 for
                            // lastGroup itself. For example, group 2 with lastGroup 3 gives 8 - 0
                            // = 8, and group 3 gives 8 - 1 = 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // Slot s of group g is element g * 8 + s, so group 2 slot 5 is
                                    // element 21.
                                    observer.record(elements[(group shl 3) + slot])
                                }
                                // Shifting moves the next slot's byte into the low 8 bits.
                                slots = slots shr 8
                            }
                            // A short count happens only on lastGroup, so the scan ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }
            22 -> {
                val regex = target as Regex
                val text = payload as SpannableString
                // Returns the first match from the start of the text, or null if there is none.
                regex.find(text, 0)
            }
            23 -> {
                val serialName = target as String
                val serializer = payload as SealedSerializerSpec
                DescriptorBuilders.build(
                    serialName,
                    ClassDescriptorKind,
                    emptyArray<TypeDescriptor>(),
                    SealedElementsLambda(serializer, 0),
                )
            }
            24 -> {
                val toggle = target as ToggleState
                val onChange = payload as (Boolean) -> Any?
                if (!toggle.disabled) {
                    onChange.invoke(!toggle.checked)
                }
                Unit
            }
            25 -> {
                val viewModel = target as FormViewModel
                val submission = payload as FormSubmission
                // store!! throws when the view model has no store.
                val state = viewModel.store!!.state as StateHolder
                // Retries until the swap succeeds against an unchanged value, so a concurrent
                // update is never overwritten.
                do {
                    val current = state.value
                    val updated = (current as FormState).copy(submitted = true)
                } while (!state.compareAndSet(current, updated))
                val message = submission.message
                if (message != null) {
                    // The message is set in a second swap, so an observer can see submitted set
                    // before the message arrives.
                    do {
                        val current = state.value
                        val updated = (current as FormState).copy(message = message)
                    } while (!state.compareAndSet(current, updated))
                }
                Unit
            }
            26 -> {
                val fragment = target as SearchResultsFragment
                val event = payload as SearchQueryEvent
                val viewModel = fragment.getViewModel()
                val query = event.query
                // Only keyword searches whose query changed are rerun, and the new request keeps
                // the previous source.
                if (query != viewModel.searchRequest().query && viewModel.searchRequest() is KeywordSearchRequest) {
                    val request = KeywordSearchRequest(query, viewModel.searchRequest().source, false)
                    viewModel.viewModelScope.launch(block = SearchResultsAction(viewModel, null, 5))
                    viewModel.viewModelScope.launch(block = SearchRequestAction(viewModel, request, null, 8))
                }
                Unit
            }
            27 -> {
                val fragment = target as SeriesCollectionFragment
                val bundle = payload as Bundle
                // A missing "series_collection_id" reaches the request as 0.
                UseCaseRequest(fragment.useCase, bundle.getInt("series_collection_id"))
            }
            28 -> {
                val callback = target as (Any?) -> Any?
                val item = payload as ContentItem
                callback.invoke(ContentItemSelected(item))
                Unit
            }
            else -> {
                val listener = target as NetworkRequestListener
                val connectivityManager = payload as ConnectivityManager
                // The shared request set and the cached network fields are changed only under this
                // lock.
                synchronized(SharedNetworkCallback.lock) {
                    val requests = SharedNetworkCallback.requests
                    requests.remove(listener)
                    // The shared callback is unregistered only once no listeners remain, and its
                    // cached network state is cleared with it.
                    if (requests.isEmpty()) {
                        WorkLog.get().debug(
                            ConstraintTags.network,
                            "NetworkRequestConstraintController unregister shared callback",
                        )
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback)
                        SharedNetworkCallback.lastNetwork = null
                        SharedNetworkCallback.lastCapabilities = null
                        SharedNetworkCallback.registered = false
                    }
                }
                Unit
            }
        }
    }
}
