/*
 * Routes each emitted value to one behaviour chosen by caseIndex, with owner and source as untyped
 * slots that each case casts to the type it needs. Cases 16, 17 and 18 pass values on to a
 * downstream collector after a predicate check, after a side action, or after picking out a
 * FoldFeature. Cases 21, 24, 25 and 27 emit nothing downstream. Instead they update objects held
 * in owner and source across emissions: an interaction list folded into bit flags, a lazily
 * created layer whose newest entry starts alpha animations, a packed offset animation, and a press
 * counter. If either slot holds the wrong type, the first emit fails with ClassCastException.
 */
package unnamed

import android.os.SystemClock
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.solvirel.app.reader0.R
import com.solvirel.dataia.audio.model.DataAudioProgressSyncModel
import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.external.epubviewer.EpubLocationValidity
import com.solvirel.presentationia.document.PreviewHudTexts
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Library twin, kept out of the build: the cases of the merged switch
 * class ReaderFlowCollector (unnamed/ReaderFlowCollector.kt) that copy library code, moved here word
 * for word with the private functions only they call: 16 (kotlinx.coroutines takeWhile collector,
 * aborting the flow), 17 (kotlinx.coroutines onEach), 18 (androidx.window first fold feature, as
 * SlidingPaneLayout's folding-feature observer maps it), 21, 24, 25 and 27 (minified Compose
 * foundation/material interaction and ripple state-layer collectors; 21 and 27 are built only by
 * the Compose cases of CoroutineActionLambda). No app file constructs these cases.
 */
@Suppress("UNCHECKED_CAST")
class ReaderFlowCollectorLibraryCases(
    @JvmField val caseIndex: Int,
    @JvmField val owner: Any?,
    @JvmField val source: Any?,
) : FlowCollector<Any?> {

    /**
     * Updates the interaction list in owner, then recomputes flags from the whole list rather than
     * from this one value. An nr8, jx7 or e2d goes to interactions.a. An or8, kx7, f2d or d2d
     * hands its field a to interactions.j. Any other kind changes nothing, but the flags are still
     * recomputed and pushed.
     */
    private fun trackInteractions(value: Any?) {
        val interaction = value as r79
        val indication = source as ega
        val interactions = owner as iqb
        if (interaction !is nr8 && interaction !is jx7 && interaction !is e2d) {
            if (interaction is or8) {
                interactions.j(interaction.a)
            } else if (interaction is kx7) {
                interactions.j(interaction.a)
            } else if (interaction is f2d) {
                interactions.j(interaction.a)
            } else if (interaction is d2d) {
                interactions.j(interaction.a)
            }
        } else {
            interactions.a(interaction)
        }
        // Reads the first b entries of the backing array a, so entries beyond b are never
        // inspected.
        val content = interactions.a
        val size = interactions.b
        // Each kind sets its own bit: nr8 gives 2, jx7 gives 1, e2d gives 4. For example, a list
        // holding one nr8 and one e2d yields 2 or 4 = 6. An empty list yields 0.
        var flags = 0
        for (index in 0 until size) {
            val item = content[index] as r79
            if (item is nr8) {
                flags = flags or 2
            } else if (item is jx7) {
                flags = flags or 1
            } else if (item is e2d) {
                flags = flags or 4
            }
        }
        // The combined flags go to indication.b.i on every emission, even when they equal the
        // previous value.
        indication.b.i(flags)
    }

    /**
     * A g2d goes to node.T0 or to node.Z.a, depending on node.Y, and never reaches the layer.
     * Every other kind edits the layer's list. A change in the list's last entry then launches an
     * animation in the CoroutineScope held by owner.
     */
    private fun updateStateLayer(value: Any?) {
        val interaction = value as r79
        val node = source as ft
        if (interaction is g2d) {
            if (node.Y) {
                node.T0(interaction)
            } else {
                node.Z.a(interaction)
            }
        } else {
            val scope = owner as CoroutineScope
            var layer = node.V
            var alpha = 0.0f
            // The layer is created once, on the first non-g2d interaction, and kept in node.V.
            // Later emissions reuse it and its list.
            if (layer == null) {
                layer = vp1()
                layer.d = node.R
                layer.e = node.U
                layer.i = xh5.a(0.0f)
                layer.v = ArrayList<Any?>()
                vic.z(node)
                node.V = layer
            }
            // Kinds nr8, jx7 and qi6 are added. Kinds or8, kx7, ri6 and pi6 remove their field a.
            // Any other kind returns before any animation is considered.
            val interactions = layer.v as ArrayList<Any?>
            if (interaction is nr8) {
                interactions.add(interaction)
            } else if (interaction is or8) {
                interactions.remove(interaction.a)
            } else if (interaction is jx7) {
                interactions.add(interaction)
            } else if (interaction is kx7) {
                interactions.remove(interaction.a)
            } else if (interaction is qi6) {
                interactions.add(interaction)
            } else if (interaction is ri6) {
                interactions.remove(interaction.a)
            } else {
                if (interaction !is pi6) {
                    return
                }
                interactions.remove(interaction.a)
            }
            // Only the newest entry drives the animation, and nothing is launched while it equals
            // layer.w, the entry last acted on.
            val latest = interactions.lastOrNull() as r79?
            if ((layer.w as r79?) != latest) {
                if (latest != null) {
                    (layer.e as ar5).invoke()
                    // Alpha is 0.08 for nr8, 0.1 for jx7 and 0.16 for qi6. Spec stays d6e.a for
                    // nr8 and becomes r5h(45, in6.c) for jx7 or qi6.
                    val isFirstKind = latest is nr8
                    if (isFirstKind) {
                        alpha = 0.08f
                    } else if (latest is jx7) {
                        alpha = 0.1f
                    } else if (latest is qi6) {
                        alpha = 0.16f
                    }
                    var spec: r5h = d6e.a
                    if (!isFirstKind) {
                        if (latest is jx7) {
                            spec = r5h(45, in6.c)
                        } else if (latest is qi6) {
                            spec = r5h(45, in6.c)
                        }
                    }
                    scope.launch(block = aq0(layer, alpha, spec, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    // The list is now empty. The outgoing spec is r5h(150, in6.c) only when the
                    // entry last acted on was a qi6, and d6e.a otherwise.
                    val previous = layer.w as r79?
                    var spec: r5h = d6e.a
                    if (previous !is nr8 && previous !is jx7 && previous is qi6) {
                        spec = r5h(150, in6.c)
                    }
                    scope.launch(block = one(layer, spec, null, 23) as suspend CoroutineScope.() -> Unit)
                }
                // Recording the newest entry here keeps repeated emissions that leave the same
                // last entry from launching duplicate animations.
                layer.w = latest
            }
        }
    }

    /**
     * Compares the current and target packed longs. It reads the low 32 bits of each as a Float
     * after masking against the sentinel. An animation is launched only when neither value masks
     * to the sentinel and those floats differ. In every other case the target is written directly
     * through animation.e, with no animation.
     */
    private suspend fun animateToOffset(value: Any?) {
        val target = (value as x6c).a
        val animation = source as wv
        // 9205357640488583168 is the packed "unspecified" value
        if (((animation.d() as x6c).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
            (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
            Float.fromBits(((animation.d() as x6c).a and 0xffffffffL).toInt()) !=
            Float.fromBits((target and 0xffffffffL).toInt())
        ) {
            (owner as CoroutineScope).launch(
                block = gv(animation, target, null, 3) as suspend CoroutineScope.() -> Unit
            )
            return
        }
        animation.e(x6c(target))
    }

    /**
     * Counts e2d as +1, and f2d or d2d as -1, in the IntRef held by owner. The node counts as
     * pressed while the count is above zero. For example, two e2d and then one f2d leave 1, so the
     * node stays pressed. A later d2d brings it to 0 and releases it.
     */
    private fun trackPressCount(value: Any?) {
        val interaction = value as r79
        val pressCount = owner as Ref.IntRef
        var isPressed = true
        if (interaction is e2d) {
            pressCount.element++
        } else if (interaction is f2d) {
            pressCount.element--
        } else if (interaction is d2d) {
            pressCount.element--
        }
        if (pressCount.element <= 0) {
            isPressed = false
        }
        val node = source as wtg
        // node.T is written and i94.y(node) is called only when the pressed state actually flips,
        // so repeated presses cause one call.
        if (node.T != isPressed) {
            node.T = isPressed
            i94.y(node)
        }
    }

    /**
     * Any caseIndex outside the handled cases makes emit a no-op: the value is neither forwarded
     * nor thrown.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            16 -> {
                val predicate = owner as suspend (Any?) -> Boolean
                if (!predicate(value)) {
                    // The first value failing the predicate throws instead of reaching the
                    // downstream collector. Because the throw leaves emit, collection ends there,
                    // and later values are never delivered.
                    throw x(this)
                }
                val collector = source as FlowCollector<Any?>
                collector.emit(value)
            }
            17 -> {
                // The side action runs and completes before the value is forwarded, so downstream
                // sees each value only after the action has handled it.
                val collector = owner as FlowCollector<Any?>
                val action = source as suspend (Any?) -> Any?
                action(value)
                collector.emit(value)
            }
            18 -> {
                val collector = owner as FlowCollector<Any?>
                val info = value as DisplayFeaturesInfo
                // Only the first FoldFeature in the list is emitted. A display-features update
                // without one emits nothing, so downstream sees fold changes only.
                val fold = info.features.firstOrNull { it is FoldFeature } as? FoldFeature
                if (fold != null) {
                    collector.emit(fold)
                }
            }
            21 -> trackInteractions(value)
            24 -> updateStateLayer(value)
            25 -> animateToOffset(value)
            27 -> trackPressCount(value)
            // The other cases stay in ReaderFlowCollector.
            else -> {}
        }
    }
}
