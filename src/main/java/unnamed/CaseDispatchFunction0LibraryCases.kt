// LIBRARY TWIN, kept out of the build: kinds 0, 3, 11, 15, 20, 7, 21, 22, 23, 25 and 26 of unnamed/CaseDispatchFunction0.kt,
// moved word for word: kind 0 is androidx.savedstate's lifecycle attach (registers the registry's lifecycle observer; built only
// by LifecycleSavedStateOwner, a copy of Compose UI's saved-state bridge that is off the launch path), kind 11 is Compose ui-text's ShaderBrushSpan shader (derived from the span's size; built only by
// ShimmerTextSpan, that span's copy, which no file constructs), kinds 23 and 26 are Compose modifier-node bodies (the bounds node's bounds, the toggleable
// node's click: built only by BoundsModifierNode and ToggleNode, copies of those nodes that no file constructs), kind 3 is Compose foundation's overscroll node update (built only by the library twin ModifierContainerNode =
// ScrollingContainerNode), kind 15 is Compose runtime's SnapshotStateObserver.sendNotifications body, kind 20 is Coil's
// SVG decoder (coil-svg SvgDecoder.decode), kind 7 is kotlinx.serialization's generated-descriptor hash/children lazy, kinds 21
// and 25 are Compose foundation text-node layout invalidation, kind 22 is Compose foundation's text-classification
// RemoteAction send ("TextClassification" log tag). No app file builds CaseDispatchFunction0 with these kinds.
// Kind 19 is the survey SDK's (TalsanoSDK 7.1.1) user-trait merge over its record store (AnalyticsMapper's
// dao/saveAll, library API kept in AnalyticsMapperLibraryTwin), built only by TalsanoSdk.setUserTrait.

package unnamed

import androidx.lifecycle.ViewModel
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.fullstory.FS
import com.solvirel.app.ui.SplashActivity
import com.solvirel.data.seamlesssync.db.SeamlessSyncDatabase_Impl
import com.solvirel.presentation.account.SubscribeModalFragment
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment
import com.solvirel.presentation.modules.SeriesListFragment
import com.solvirel.presentation.modules.UserDocumentListFragment
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.Executors

object CaseDispatchFunction0LibraryCases {
    /**
     * Runs the block chosen by kind on owner, which each branch casts to its own type; a wrong
     * owner type fails the cast, and an unknown kind yields null. Kinds 0, 26, 3, 15, 22 and 19
     * return Unit, and kinds 21 and 25 return true. Kind 11 returns a shader or null, kind 23
     * bounds, kind 20 a drawable or null, and kind 7 the derived value.
     */
    fun invoke(kind: Int, owner: Any?): Any? {
        return when (kind) {
            0 -> {
                val registry = owner as LifecycleHost
                // The handler is built with kind 0 around the same registry whose lifecycle it is
                // added to.
                val handler = LifecycleEventHandler2(0, registry)
                registry.lifecycle.a(handler)
                Unit
            }
            11 -> {
                val holder = owner as ShimmerTextSpan
                val sizeState = holder.sizeState
                // The size state is read afresh for each check. No shader is built, and null is
                // returned, while the packed size equals that fixed value or is empty.
                if ((sizeState.getValue() as PackedSize2).packedValue != 9205357640488583168L &&
                    !PackedSize2.isEmpty((sizeState.getValue() as PackedSize2).packedValue)
                ) {
                    holder.shaderSource.create((sizeState.getValue() as PackedSize2).packedValue)
                } else {
                    null
                }
            }
            23 -> {
                val node = owner as BoundsModifierNode
                // A node that is not attached is not measured; it reports BoundsDefaults.empty.
                if (node.attached) {
                    NodeHelpers.boundsOf(node)
                } else {
                    BoundsDefaults.empty
                }
            }
            26 -> {
                val state = owner as ToggleState
                // The checked flag is not set here; the flipped value goes only through
                // onCheckedChange, so the state changes only if that callback changes it.
                state.onCheckedChange.invoke(!state.checked)
                Unit
            }
            3 -> {
                val node = owner as ModifierContainerNode
                // A missing composition local leaves both effectConfig and effect null, so a stale
                // effect never outlives its config.
                val config = AppUtils2.readCompositionLocal(node, EffectLocals.config) as EffectConfig?
                node.effectConfig = config
                node.effect = if (config != null) {
                    androidx.compose.foundation.a(config.context, config.density, config.color, config.padding)
                } else {
                    null
                }
                Unit
            }
            15 -> {
                // Delivers pending changes to every observed scope group until none are left
                val observer = owner as SnapshotStateObserver
                do {
                    synchronized(observer.g) {
                        // The c flag guards against a nested send while one is already delivering;
                        // the finally block clears it even when a callback throws, so later sends
                        // are not blocked.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val groups = observer.f
                                val content = groups.content
                                val size = groups.size
                                var index = 0
                                while (index < size) {
                                    // Each group's invalidated set is walked through its metadata
                                    // words, and every present element is passed to that group's
                                    // onChanged.
                                    val group = content[index] as ObservedScopeGroup
                                    val invalidated = group.invalidated
                                    val onChanged = group.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // lastIndex is the index of the final metadata word that is
                                    // scanned; a metadata array shorter than two words gives a
                                    // negative value, and the group is skipped except for the
                                    // clear.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // Each long packs eight one-byte markers, one per
                                            // element slot (elements[(i shl 3) + j]). This
                                            // whole-word test lets a word be passed over without
                                            // reading its bytes one by one.
                                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // For i below lastIndex, (i - lastIndex).inv() is
                                                // non-negative and ushr 31 gives 0, so count is 8.
                                                // At i == lastIndex it is -1, ushr 31 gives 1, so
                                                // count is 7, and the scan stops after that word.
                                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                                for (j in 0 until count) {
                                                    // A marker byte below 128 marks a slot that holds an
                                                    // element; shifting by 8 brings the next slot's
                                                    // marker into the low byte.
                                                    if ((slot and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(i shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                    // The set is cleared even when it held nothing, so the same
                                    // changes are not delivered again on the next pass.
                                    invalidated.clear()
                                    index++
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.b())
                Unit
            }
            20 -> {
                // Decodes the SVG and renders it into a bitmap drawable
                val convert = owner as FetchConverter
                val bodyBytes = convert.imageSource
                val contextSvg = convert.options
                // The source is closed by use once AndroidSVG has parsed the stream, even if
                // parsing throws.
                val source = bodyBytes.source()
                val svg: SVG = source.use {
                    val inputStream: InputStream = it.inputStream()
                    SVG.getFromInputStream(inputStream)
                }
                // Intrinsic size comes from the viewBox when present, otherwise from the document
                // size. AndroidSVG's document getters fail with "SVG document is empty" when the
                // document has no root.
                val bounds: RectF? = svg.documentViewBox
                val width = if (bounds != null) {
                    bounds.width()
                } else {
                    svg.documentWidth
                }
                val height = if (bounds != null) {
                    bounds.height()
                } else {
                    svg.documentHeight
                }
                val size = contextSvg.size
                // For the original size, the SVG's own width and height are used, and 512 stands
                // in for any side that is not positive. For example, a viewBox of 0 0 24 24 gives
                // a target of 24 by 24.
                val dstSize = if (size == ScreenSize.original) {
                    val h = if (height > 0.0f) height else 512.0f
                    val w = if (width > 0.0f) width else 512.0f
                    w to h
                } else {
                    val wPx = size.width
                    val hPx = size.height
                    UiHelpers2LibraryTwin.getMinOrMax(wPx, contextSvg.scale) to
                        UiHelpers2LibraryTwin.getMinOrMax(hPx, contextSvg.scale)
                }
                val dstWidth = dstSize.first.toFloat()
                val dstHeight = dstSize.second.toFloat()
                val hasSize = width > 0.0f && height > 0.0f
                val (scaledWidth, scaledHeight) = if (hasSize) {
                    // Ordinal 0 takes the larger ratio, so the image covers the target; ordinal 1
                    // takes the smaller, so it fits inside. A 24 by 24 SVG aimed at 100 by 50
                    // scales by about 4.17 to 100 by 100 under ordinal 0, and by about 2.08 to 50
                    // by 50 under ordinal 1.
                    val scale = when (contextSvg.scale.ordinal) {
                        0 -> maxOf(dstWidth / width, dstHeight / height)
                        1 -> minOf(dstWidth / width, dstHeight / height)
                        else -> {
                            ErrorReporter.unreachable()
                            return null
                        }
                    }
                    val scaledW = (width * scale).toInt()
                    val scaledH = (height * scale).toInt()
                    scaledW to scaledH
                } else {
                    // Without a positive intrinsic size there is no aspect ratio to keep, so the
                    // target size is used as is, rounded.
                    Math.round(dstWidth) to Math.round(dstHeight)
                }
                // When there is no viewBox, one is set from the document size. Together with the
                // 100% width and height below, this lets AndroidSVG scale the drawing to the
                // render viewport instead of drawing at its intrinsic size.
                if (bounds == null && width > 0.0f && height > 0.0f) {
                    svg.setDocumentViewBox(0.0f, 0.0f, width, height)
                }
                svg.setDocumentWidth("100%")
                svg.setDocumentHeight("100%")
                val config = contextSvg.config
                // A HARDWARE bitmap cannot be drawn into by a Canvas, so on API 26 and above that
                // config, like a null one, becomes ARGB_8888.
                val notHardware = Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE
                val safeConfig = if (config != null && notHardware) config else Bitmap.Config.ARGB_8888
                val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, safeConfig)
                // A request carrying the "coil#css" parameter is not rendered: it goes through
                // ViewContentNode.unsupported and the branch yields null.
                val cssResult = contextSvg.parameters.entries.get("coil#css")
                if (cssResult != null) {
                    ViewContentNode.unsupported()
                    null
                } else {
                    val canvas = Canvas(bitmap)
                    // The viewport matches the bitmap, so the drawing fills the scaled width and
                    // height computed above.
                    val renderOptions = RenderOptions().viewPort(
                        0.0f,
                        0.0f,
                        canvas.getWidth().toFloat(),
                        canvas.getHeight().toFloat()
                    )
                    svg.renderToCanvas(canvas, renderOptions)
                    val resources = contextSvg.context.getResources()
                    ShareableDrawable(BitmapDrawable(resources, bitmap), true)
                }
            }
            7 -> {
                val descriptor = owner as GeneratedDescriptor
                DescriptorUtils.derive(descriptor, descriptor.childDescriptors)
            }
            21 -> {
                val node = owner as TextFieldOwner
                // The cached layout is dropped before the invalidation, relayout and redraw
                // requests, so the next layout pass cannot reuse it.
                node.cachedLayout = null
                CoroutineLauncher2.invalidate(node)
                NodeInvalidation.relayout(node)
                ErrorReporter2.redraw(node)
                true
            }
            22 -> {
                val rai = owner as RemoteAction
                val pi = rai.actionIntent
                // From API 34 the intent is sent with ActivityOptions; on every level a cancelled
                // intent is logged instead of thrown.
                try {
                    if (Build.VERSION.SDK_INT >= 34) {
                        val options = ActivityOptions.makeBasic()
                        // The basic ActivityOptions are passed through BroadcastSender.configure,
                        // and their bundle is what the pending intent is sent with.
                        pi.send(BroadcastSender.configure(options).toBundle())
                    } else {
                        pi.send()
                    }
                } catch (e: PendingIntent.CanceledException) {
                    val message = "error sending pendingIntent: $pi error: $e"
                    FS.log_e("TextClassification", message)
                }
                Unit
            }
            25 -> {
                val node = owner as TextEditor
                // Same order as kind 21: the cache is cleared first, then the node is invalidated,
                // relaid out and redrawn.
                node.cachedLayout = null
                CoroutineLauncher2.invalidate(node)
                NodeInvalidation.relayout(node)
                ErrorReporter2.redraw(node)
                true
            }
            19 -> {
                // Stores the incoming records, carrying over the expiry of records stored before
                val list = owner as ArrayList<*>
                val sdk = TalsanoSdk.instance
                val analyticsMapper = sdk.store as AnalyticsMapper
                val identityHandler = sdk.identityHandler as MultiRoleHolder
                val filtered = ArrayList<ProgressRecord>()
                for (element in list) {
                    val recordCandidate = element as ProgressRecord
                    // Records with an empty key are dropped before anything is compared or saved.
                    if (recordCandidate.key.length > 0) {
                        filtered.add(recordCandidate)
                    }
                }
                val persistedRecords = analyticsMapper.dao.getAll()
                val incomingIdentity = ComposeUtils.findIdentity(filtered)
                val storedIdentity = ComposeUtils.findIdentity(persistedRecords)
                // An identity change is seen only when a stored identity with a non-empty value
                // exists and the incoming identity differs from it. Then the identity handler's
                // stored records that carry an expiry are passed to resetIdentity, and only if
                // there is at least one such record.
                if (storedIdentity != null) {
                    val uid = storedIdentity.value
                    if (uid != null && uid.length > 0 && incomingIdentity != null && incomingIdentity.value != uid) {
                        val allPersisted = (identityHandler.store as AnalyticsMapper).dao.getAll()
                        val withExpiry = ArrayList<ProgressRecord>()
                        for (element in allPersisted) {
                            val r = element as ProgressRecord
                            val expiresAt = r.endMillis
                            if (expiresAt != null) {
                                withExpiry.add(r)
                            }
                        }
                        if (withExpiry.isEmpty().not()) {
                            identityHandler.resetIdentity(withExpiry, allPersisted)
                        }
                    }
                }
                // Every kept record gets the same start time, taken before the merge, so the
                // difference below measures how long ago the persisted copy started.
                val timeNow = System.currentTimeMillis()
                for (record in filtered) {
                    record.startMillis = timeNow
                }
                val persistedByKey = persistedRecords.associateBy { it.key }
                val merged = filtered.map { incoming ->
                    var record = incoming
                    val key = record.key
                    val persisted = persistedByKey[key]
                    // Only a key that is already stored, and whose stored copy has a start time,
                    // takes the merge path. The user_id and user_key records always pass through
                    // as they arrived, carrying the new start time.
                    if (persisted != null && key != "user_id" && key != "user_key" && persisted.startMillis != null) {
                        val replacement = ProgressRecord(key, record.value)
                        replacement.startMillis = record.startMillis
                        replacement.endMillis = record.endMillis
                        val newStart = record.startMillis
                        val oldStart = persisted.startMillis ?: 0L
                        val diff = (newStart ?: 0L) - oldStart
                        val recentWindow = Durations.recentWindow
                        // Let W stand for recentWindow in milliseconds. A key first stored at t0
                        // with no expiry, and seen again before t0 + W, gets the expiry t0 + W. A
                        // key seen again later keeps the persisted expiry, which stays null if it
                        // had none.
                        replacement.endMillis = if (diff < Helpers.toMillis(recentWindow) && persisted.endMillis == null) {
                            Helpers.toMillis(recentWindow) + oldStart
                        } else {
                            persisted.endMillis
                        }
                        record = replacement
                    }
                    record
                }
                val withoutExpiry = ArrayList<ProgressRecord>()
                for (element in merged) {
                    if (element.endMillis == null) {
                        withoutExpiry.add(element)
                    }
                }
                // The merged list is saved, holding the incoming values with start times and
                // carried-over expiries; keys stored earlier but absent from this call are not in
                // it.
                analyticsMapper.saveAll(merged)
                Unit
            }
            else -> null
        }
    }
}
