/*
 * Acts as a one-argument callback whose action is chosen by kind. invoke casts the captured first
 * and second values and the argument o to the types that kind expects, then performs a single
 * action. Every branch falls through to return Unit, so callers get no value back, and a kind with
 * no branch does nothing. An argument of the wrong type for the chosen kind fails with
 * ClassCastException at the cast. Nothing is kept between calls beyond what the captured objects
 * hold.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.solvirel.app.notifications.SolvirelFcmListenerService
import com.solvirel.app.reader0.R
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import com.solvirel.dataia.room.model.DocumentEntitlements
import com.solvirel.dataia.room.model.Edition
import com.solvirel.dataia.room.model.Interest
import com.solvirel.dataia.room.model.ReadingHistory
import com.solvirel.dataia.room.model.SeamlessSyncEventRoomEntity
import com.solvirel.dataia.room.model.User
import com.solvirel.presentation.modules.RecentTitlesFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.ContentStateView
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Library twin, kept out of the build: the cases of the merged switch class
 * UiActionLambda (unnamed/UiActionLambda.kt) that copy library code, moved here word for word:
 * 1, 2 and 12 (Compose runtime snapshot read observation / recursive node collection), 3 and 4
 * (androidx.datastore file watching: file-name match and watch-job hand-off on a channel), 13
 * (Compose Recomposer shutdown cause); 5 (Compose foundation PaddingNode placement, built only by the
 * library copy OffsetModifier), 9 (Material RadioButton canvas: ring and dot) and 23 (Compose
 * foundation scroll offset dispatch), and 14 (material3 Scaffold's consumed-insets update, built only by
 * the Scaffold copy now in the kept-out ScaffoldKt.java). No app file of the tree constructs these kinds.
 */
class UiActionLambdaLibraryCases(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            14 -> {
                val e = first as StateOwner
                val i1 = second as InsetsValue
                val i2 = o as InsetsValue
                // The state receives a CombinedValue built from the captured insets first and the
                // argument second.
                val diff = CombinedValue(i1, i2)
                e.state.setValue(diff)
            }

            1 -> {
                val e = first as RecursiveCollector
                val i1 = second as NodeKey
                e.pendingEntries.add(ChildEntry(o, i1))
            }

            2 -> {
                val e = first as Set<Any?>
                val i1 = second as RecursiveCollector
                // Arguments outside the captured set are ignored, as are keys that have no entry
                // in keyMap.
                if (o in e) {
                    val i2 = i1.keyMap
                    val w = i1.collected
                    val o1 = i2.get(o)
                    if (o1 != null) {
                        // A keyMap entry is either a NodeSet, all of whose keys are added, or a
                        // single NodeKey, which is added directly.
                        if (o1 is NodeSet) {
                            // Walks the packed set group by group; a metadata byte below 0x80 marks an occupied slot.
                            val elements = o1.elements
                            val metadata = o1.metadata
                            // Metadata holds one long per group of eight slots, and lastIndex is
                            // the last group visited. Metadata of fewer than two longs leaves
                            // nothing to scan.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slot = metadata[group]
                                    // The mask test skips any group whose eight bytes all mark
                                    // free slots, so only groups with an occupied slot are read
                                    // byte by byte.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 for groups before lastIndex and 7 at
                                        // lastIndex. With lastIndex 3 at group 2, (-1).inv() ushr
                                        // 31 is 0, giving 8; at group 3, (0).inv() is -1 and ushr
                                        // 31 gives 1, giving 7.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of group g sits at element index g*8 + j,
                                                // and shifting slot right by 8 brings the next
                                                // slot's byte into the low position.
                                                w.add(elements[(group shl 3) + j] as NodeKey)
                                            }
                                            slot = slot shr 8
                                        }
                                        // A short count occurs only at lastIndex, so this ends the
                                        // walk after the final group.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            w.add(o1 as NodeKey)
                        }
                    }
                }
            }

            3 -> {
                val e = first as File
                val i1 = second as ResultChannel
                // File.getName never returns null, so a null argument never matches and sends
                // nothing.
                val o1 = o as String?
                if (o1 == e.getName()) {
                    // Falls back to a blocking send when the channel rejects the value.
                    val result = i1.trySend(Unit)
                    if (result is SendFailure) {
                        CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext, SendTask(i1, Unit, null, 1))
                    }
                }
            }

            4 -> {
                val e = first as WatchJob
                val i1 = second as ResultChannel
                val o1 = o as BaseSingleton
                // The watch job is cancelled before the value is handed on. The value is then
                // offered with trySend only, with no blocking fallback as in kind 3.
                e.cancel(null)
                i1.trySend(o1)
            }

            5 -> {
                val e = first as AbstractModelBase
                val i1 = second as MeasuredChild
                val o1 = o as TextDrawingNode
                val z: Boolean = e.rtlAware
                val f1: Float = e.offsetX
                // rtlAware picks placeRelative instead of place. Both receive the child plus the x
                // and y offsets rounded to whole pixels by roundToPx.
                if (z) {
                    TextDrawingNode.placeRelative(o1, i1, o1.roundToPx(f1), o1.roundToPx(e.offsetY))
                } else {
                    TextDrawingNode.place(o1, i1, o1.roundToPx(f1), o1.roundToPx(e.offsetY))
                }
            }

            9 -> {
                val e = first as ObservableValue
                val i1 = second as ObservableValue
                val dq2 = o as DrawScope
                // d1 is the ring's stroke width, 2 converted through d0, and it is reused below to
                // pull both radii in by half a stroke.
                val d1 = dq2.d0(2.0f)
                val value = (e.getValue() as ColorSpec).value
                val d2 = dq2.d0(MathUtils.baseSize / 2.0f)

                // The ring's radius is half of baseSize after d0, less half the stroke, so the
                // outer edge of the stroke falls on that half size.
                DrawScope.e0(
                    dq2, value, d2 - d1 / 2.0f, 0L, StrokeStyle(d1, 0.0f, 0, 0, 30), 108
                )
                // The dot is drawn only when the captured size is above zero, and it is filled
                // with the same colour as the ring.
                if (DpValue.compare((i1.getValue() as DpValue).value, 0.0f) > 0) {
                    DrawScope.e0(
                        dq2,
                        (e.getValue() as ColorSpec).value,
                        dq2.d0((i1.getValue() as DpValue).value) - d1 / 2.0f,
                        0L,
                        FillStyle,
                        108
                    )
                }
            }

            23 -> {
                val e = first as ProgressAnimation
                val i1 = second as DimensionSpec
                val o1 = o as TimedValue
                // A reversed value flips the sign of the whole offset before it is dispatched.
                val f1 = if (o1.reversed) -1.0f else 1.0f
                val x = o1.offset
                // The horizontal and other orientations differ only in the second argument passed
                // to copy, 1 or 2.
                val v = OffsetCalculator.scale(
                    f1, if (i1.orientation == ScrollAxis.Horizontal) OffsetCalculator.copy(
                        0.0f,
                        1,
                        x
                    ) else OffsetCalculator.copy(0.0f, 2, x)
                )
                e.dispatch(1, v)
            }

            12 -> {
                val e = first as ActionContinuation
                val i1 = second as NodeSet?
                e.recordRead(o)
                i1?.add(o)
            }

            13 -> {
                val e = first as Recomposer
                var i1 = second as Throwable?
                var e1 = o as Throwable?
                synchronized(e.c) {
                    if (i1 != null) {
                        if (e1 != null) {
                            // A CancellationException argument is dropped instead of being
                            // attached, so plain cancellation is not added as a suppressed error.
                            if (e1 is CancellationException) {
                                e1 = null
                            }
                            if (e1 != null) {
                                ThrowableUtils.addSuppressed(i1, e1)
                            }
                        }
                    } else {
                        // With no captured cause, the stored cause is null whatever o holds.
                        i1 = null
                    }
                    e.e = i1
                    val u = e.u
                    // The state moves to ShutDown in every case, after the cause has been stored.
                    u.updateState(null, RecomposerState.ShutDown)
                }
            }
        }
        return Unit
    }
}
