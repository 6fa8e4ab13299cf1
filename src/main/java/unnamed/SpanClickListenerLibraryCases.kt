/*
 * Runs one of several unrelated library tasks chosen by kind, casting target and payload to what
 * that kind needs and returning the task's result. That result is a drawable, a names map, a
 * descriptor or a file; kinds that only act return Unit, and kinds not handled return null.
 * Nothing is kept between calls. Kind 29 changes the shared network callback state, and it does so
 * while holding that state's lock.
 */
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
 * Library twin, kept out of the build: kinds 1, 2, 3, 4, 13, 15, 21,
 * 23 and the former else branch (here 29) of the merged switch class SpanClickListener (unnamed/SpanClickListener.kt), moved here word
 * for word: OkHttp's HTTP/2 reader runnables (1, 2), Coil's animated image decoding (3),
 * kotlinx.serialization's JSON alternative-names map (4) and polymorphic / sealed-class
 * descriptors (13, 23), DataStore's preferences file name (15) and a Compose runtime scatter-set
 * scan (21), WorkManager's shared network callback (29). No file of the tree constructs these kinds.
 */
class SpanClickListenerLibraryCases(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 1 and 2 hand the connection and the payload straight to the reader runnable.
            1 -> Http2Connection.ReaderRunnable.e(target as Http2Connection, payload as Http2Stream)
            2 -> Http2Connection.ReaderRunnable.a(target as Http2Connection, payload as ValueRef)
            3 -> {
                val imageDecoder = target as AnimatedImageDecoder
                val sampledFlag = payload as SampledFlag
                // The header listener stores the platform decoder here. If it never does, it keeps
                // its initial value and only the source is closed.
                val decoderRef = ValueRef(0)
                // source is a var because GIF data replaces it below, and the finally block closes
                // whichever source ended up in use.
                var source: DecoderSource = imageDecoder.source
                val bufferedSource = source.source()
                // GIF data is re-wrapped so that its frame delays are rewritten while decoding
                if (bufferedSource.rangeEquals(0L, GifHeaders.primary) || bufferedSource.rangeEquals(0L, GifHeaders.secondary)) {
                    val frameDelaySource = FrameDelaySource(source.source())
                    val buffering = BufferingSource(frameDelaySource)
                    val context = imageDecoder.options.context
                    val contextLambda = ContextLambda(context, 3)
                    source = BufferedDecoderSource(buffering, contextLambda, null)
                }
                // The try is the branch's value, so kind 3 returns what decodeDrawable returns.
                // The finally block runs even when decoding throws, and it closes the decoder the
                // listener stored before closing the source.
                try {
                    ImageDecoder.decodeDrawable(
                        imageDecoder.toPlatformSource(source),
                        HeaderDecodedListener(decoderRef, imageDecoder, sampledFlag),
                    )
                } finally {
                    (decoderRef.value as? ImageDecoder)?.close()
                    source.close()
                }
            }
            4 -> {
                val descriptor = target as TypeDescriptor
                val json = payload as JsonFormat
                val namesMap = LinkedHashMap<String, Int>()
                JsonNamesSupport.validateDescriptor(json, descriptor)
                val count = descriptor.elementCount()
                for (index in 0 until count) {
                    // singleOrNull gives null when an element has no AlternativeNames annotation
                    // or more than one, and such an element adds no names.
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
                            // A name that is already mapped throws and names both elements. For
                            // example, if elements 0 and 2 both list x, the second x fails. A name
                            // listed twice by one element fails the same way.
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
                // An empty result is returned as emptyMap instead of the empty LinkedHashMap.
                if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
            13 -> {
                val serialName = target as String
                val owner = payload as SerializerOwner
                // Kinds 13 and 23 both build a descriptor with no type parameters; only the
                // descriptor kind and the element lambda differ.
                DescriptorBuilders.build(
                    serialName,
                    PolymorphicDescriptorKind,
                    emptyArray<TypeDescriptor>(),
                    ElementsLambda(4, owner),
                )
            }
            // The file name is the store's name plus .preferences_pb, so a store named settings
            // maps to settings.preferences_pb.
            15 -> DataStoreFiles.fileFor(target as Context, (payload as PreferencesStoreSpec).name + ".preferences_pb")
            21 -> {
                val set = target as HashedSet
                val observer = payload as ChangeObserver
                val elements = set.elements
                val metadata = set.metadata
                // Each metadata long holds a group of eight slot bytes, and lastGroup is the index
                // of the last group scanned. A table with fewer than two longs is not scanned at
                // all.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Each metadata byte describes one slot; a byte below 0x80 marks a full slot
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Every group but the last yields 8, and the last yields 7. With
                            // lastGroup 3, group 1 gives 1 - 3 = -2, which inverts to 1 and shifts
                            // to 0, so 8. Group 3 gives 0, which inverts to -1 and shifts to 1, so
                            // 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // Slot s of group g holds element g * 8 + s, so group 2 slot 5
                                    // is element 21.
                                    observer.record(elements[(group shl 3) + slot])
                                }
                                slots = slots shr 8
                            }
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
            // The former else branch of SpanClickListener: WorkManager's
            // NetworkRequestConstraintController removing a listener from its shared network callback.
            // Here under kind 29; the listed kinds not in this class stay in SpanClickListener.
            29 -> {
                val listener = target as NetworkRequestListener
                val connectivityManager = payload as ConnectivityManager
                // The lock is held across both the removal and the emptiness check, so both steps
                // see the same request set.
                synchronized(SharedNetworkCallback.lock) {
                    val requests = SharedNetworkCallback.requests
                    requests.remove(listener)
                    // Only removing the last listener unregisters the shared callback. It also
                    // clears the cached network and capabilities and sets registered back to
                    // false.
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
            // The other kinds stay in SpanClickListener.
            else -> null
        }
    }
}
