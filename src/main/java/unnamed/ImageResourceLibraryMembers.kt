/*
 * Groups static helpers that mostly share no data with each other, apart from a few lazily filled
 * static fields: the cached main thread and handler, and the one-time reflective lookups of the
 * action bar menu hook and the dialog key listener. Some helpers build on others.
 * requireLayoutCoordinates and requireOwner go through requireCoordinator and requireLayoutNode.
 * putParam and collectParam pick their route with paramCategory, and getParamValue reads back what
 * those two stored. The JSON parsers report a malformed object and return null instead of
 * throwing. The dropdown function must run inside composition, where its remembered values are
 * read in a fixed slot order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solvirel.api.models.legacy.ContributionLegacy
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Objects
import java.util.Random
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.text.TextStyle

/**
 * Library twin, kept out of the build: the static members of the union class
 * ImageResource (unnamed/ImageResource.kt) that copy library code and that no app code calls, moved
 * here word for word with the fields only they use: Compose UI node helpers (requireCoordinator,
 * requireLayoutCoordinates, requireLayoutNode, requireOwner, copyFrom, lastNodeOrNull,
 * findDelegatingNode), Compose pointer, text, arrangement and drag helpers (asCompactString,
 * idEquals, checkLineLimits, layout, resolveInnerSpaceOffset, sumInnerSpace,
 * resolveHalfSpaceOffset, packDragPosition, isMediaKey, enablePadding, rememberFlag), Material 3's
 * exposed dropdown menu box (renderDropdownMenu), OkHttp's toImmutableList/toImmutableMap, a
 * main-thread helper (isUiThread, getMainHandler, with mainThread, mainHandler, lock), androidx.core's
 * key-event dispatch compat (dispatchUnhandledKeyEvent, dispatchKeyEventCompat, with their reflection
 * fields), the Facebook SDK's in-app-purchase parameter routing (putParam, collectParam,
 * getParamValue, paramCategory) and Datadog RUM model parsers (parseContainer, parseBinaryImage,
 * parseLongTaskView, parseConnect). The only callers in the tree (TextInputSessions.kt,
 * PointerGestureNode.java) are Compose node copies themselves.
 */
object ImageResourceLibraryMembers {
        /**
         * Returns the coordinator recorded on the node, except when that coordinator reports this
         * node as its own and c0c.g accepts kind. In that case the coordinator held in its R field
         * is returned. Either non-null assertion throws NullPointerException when the value is
         * unset.
         */
        @JvmStatic
        fun iq5.requireCoordinator(kind: Int): NodeCoordinator {
            val coordinator = (this as aib).d.I!!
            if (coordinator.c1() !== this || !c0c.g(kind)) {
                return coordinator
            }
            return coordinator.R!!
        }

        /**
         * Each failed attachment check hands its message to v39.b before or after the kind-2
         * lookup through requireCoordinator.
         */
        @JvmStatic
        fun iq5.requireLayoutCoordinates(): NodeCoordinator {
            if (!(this as aib).d.P) {
                v39.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val coordinator = requireCoordinator(2)
            if (!coordinator.c1().P) {
                v39.b("LayoutCoordinates is not attached.")
            }
            return coordinator
        }

        /**
         * Unlike requireCoordinator, a missing coordinator here throws the exception built by
         * hm.d, with a message, instead of a bare NullPointerException.
         */
        @JvmStatic
        fun iq5.requireLayoutNode(): LayoutNode {
            val coordinator = (this as aib).d.I
                ?: throw hm.d("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            return coordinator.Q
        }

        /**
         * Adds a second failure, for a layout node without an owner, on top of requireLayoutNode's
         * missing-coordinator error.
         */
        @JvmStatic
        fun iq5.requireOwner(): Owner {
            return requireLayoutNode().owner ?: throw hm.d("This node does not have an owner.")
        }

        /**
         * Sizes 0 and 1 map to the empty list and a one-element list. Larger lists are copied
         * first, so later changes to the source list do not show through the unmodifiable wrapper.
         */
        @JvmStatic
        fun <T> List<T>.toImmutableList(): List<T> {
            return when (size) {
                0 -> emptyList()
                1 -> listOf(first())
                else -> Collections.unmodifiableList(toMutableList())
            }
        }

        /**
         * Same split by size as toImmutableList; the LinkedHashMap copy keeps the source's
         * iteration order and detaches the result from later changes.
         */
        @JvmStatic
        fun <K, V> Map<out K, V>.toImmutableMap(): Map<K, V> {
            return when (size) {
                0 -> emptyMap()
                1 -> with(entries.first()) { Collections.singletonMap(key, value) }
                else -> Collections.unmodifiableMap(LinkedHashMap(this))
            }
        }

        /**
         * Example: 42 gives "PointerId(value=42)".
         */
        @JvmStatic
        fun asCompactString(id: Long): String {
            return "PointerId(value=$id)"
        }

        /**
         * With no inner items, start is returned unchanged; otherwise it is replaced by half of
         * size plus endSpace. Example: size 10, endSpace 3 and innerCount 2 give 8, whatever start
         * was.
         */
        @JvmStatic
        fun resolveInnerSpaceOffset(
            start: Float,
            endSpace: Float,
            size: Float,
            innerCount: Int
        ): Float {
            var start = start
            if (innerCount > 0) {
                start = size / 2 + endSpace
            }
            return start
        }

        /**
         * Zero or negative limits fail the first check, and a minimum above the maximum fails the
         * second; each failure goes to y39.a. Example: minLines 3 and maxLines 2 report "minLines
         * 3 must be less than or equal to maxLines 2".
         */
        @JvmStatic
        fun checkLineLimits(minLines: Int, maxLines: Int) {
            if (!(minLines > 0 && maxLines > 0)) {
                y39.a("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (minLines > maxLines) {
                y39.a("minLines $minLines must be less than or equal to maxLines $maxLines")
            }
        }

        /**
         * The main thread is looked up once and cached in mainThread; the answer is a comparison
         * with the given thread, so any thread may call this.
         */
        @JvmStatic
        fun isUiThread(thread: Thread): Boolean {
            if (mainThread == null) mainThread = Looper.getMainLooper().thread
            return thread == mainThread
        }

        /**
         * Double-checked creation. The unlocked read skips the lock once the handler exists, and
         * the second read inside the lock stops two threads from each creating a handler.
         */
        @JvmStatic
        fun getMainHandler(): Handler {
            if (mainHandler == null) {
                synchronized(lock) {
                    if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        @JvmStatic
        fun renderDropdownMenu(
            expanded: Boolean,
            onExpandedChange: Function1<*, *>,
            modifier: Modifier,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(1597265892)
            // Each parameter has a three-bit slot in changed; for any slot the caller left at 0,
            // the composer's own comparison fills in 4 for different or 2 for the same. Example:
            // changed = 0 and a new expanded value give dirty = 4, while an unchanged value gives
            // 2.
            var dirty = if ((changed and 6) == 0) {
                (if (restartComposer.changed(expanded)) 4 else 2) or changed
            } else {
                changed
            }
            // The same test for onExpandedChange (16/32), modifier (128/256) and content
            // (1024/2048), each in its own slot.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onExpandedChange)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (restartComposer.changed(modifier)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(content)) 2048 else 1024
            }
            // 0x493 selects bit 0 (the force bit) and the "same" bit of each of the four slots.
            // Equality with 1170 means every slot reads as unchanged and nothing forces a run;
            // only then may the body be skipped, and only if the composer allows it.
            if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val configuration = restartComposer.consume(LocalConfiguration) as Configuration
                val view = restartComposer.consume(LocalView) as View
                // The bounds holder is rebuilt whenever the configuration or the view changes, so
                // it always wraps the current view.
                val viewChanged = restartComposer.changed(configuration) or restartComposer.changed(view)
                var boundsValue = restartComposer.rememberedValue()
                val empty = Composer.Empty
                // Every stored value here follows one rule. A new one is built and handed to G
                // only when the value read back is Composer.Empty or one of its inputs changed; otherwise
                // the earlier instance is reused. These reads must keep the same order on every
                // pass.
                if (viewChanged || boundsValue === empty) {
                    boundsValue = q0i(view)
                    restartComposer.updateRememberedValue(boundsValue)
                }
                val viewBounds = boundsValue as q0i
                val density = restartComposer.consume(LocalDensity) as wr5
                val verticalMargin = density.n0(48.0f)

                // The anchor, the two size holders, the focus holder, the bounds state and the
                // flag below are each created on the first pass only, then kept for the life of
                // this call site.
                var anchorValue = restartComposer.rememberedValue()
                if (anchorValue === empty) {
                    anchorValue = zae.i(null)
                    restartComposer.updateRememberedValue(anchorValue)
                }
                val anchorState = anchorValue as brb

                var widthValue = restartComposer.rememberedValue()
                if (widthValue === empty) {
                    widthValue = yhc(0)
                    restartComposer.updateRememberedValue(widthValue)
                }
                val widthState = widthValue as yhc

                var heightValue = restartComposer.rememberedValue()
                if (heightValue === empty) {
                    heightValue = yhc(0)
                    restartComposer.updateRememberedValue(heightValue)
                }
                val heightState = heightValue as yhc

                var focusValue = restartComposer.rememberedValue()
                if (focusValue === empty) {
                    focusValue = ux7()
                    restartComposer.updateRememberedValue(focusValue)
                }
                val focusHolder = focusValue as ux7

                val controller = restartComposer.consume(eg4.q) as rqf
                val expandedLabel = m8e.l(R.string.m3c_dropdown_menu_expanded, restartComposer)
                val collapsedLabel = m8e.l(R.string.m3c_dropdown_menu_collapsed, restartComposer)
                val toggleLabel = m8e.l(R.string.m3c_dropdown_menu_toggle, restartComposer)

                var boundsStateValue = restartComposer.rememberedValue()
                if (boundsStateValue === empty) {
                    boundsStateValue = zae.i(ag7())
                    restartComposer.updateRememberedValue(boundsStateValue)
                }
                val boundsState = boundsStateValue as brb

                var flagValue = restartComposer.rememberedValue()
                if (flagValue === empty) {
                    flagValue = zae.i(false)
                    restartComposer.updateRememberedValue(flagValue)
                }
                val flagState = flagValue as brb

                // expandedBits == 4 and callbackBits == 32 mean that expanded and onExpandedChange
                // differ from the last pass. Either of them, a changed bounds holder or a changed
                // density rebuilds the scope handed to content.
                val expandedBits = dirty and 0xe
                val callbackBits = dirty and 0x70
                val scopeInvalid = (expandedBits == 4) or (callbackBits == 32) or
                    restartComposer.changed(viewBounds) or restartComposer.changed(density)
                var scopeValue = restartComposer.rememberedValue()
                if (scopeInvalid || scopeValue === empty) {
                    scopeValue = gg7(
                        focusHolder,
                        expanded,
                        flagState,
                        expandedLabel,
                        collapsedLabel,
                        toggleLabel,
                        controller,
                        boundsState,
                        onExpandedChange,
                        widthState,
                        heightState
                    )
                    restartComposer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as gg7

                // changedInstance compares the bounds holder by identity, while verticalMargin is
                // compared by value.
                val positionInvalid = restartComposer.changedInstance(viewBounds) or restartComposer.changed(verticalMargin)
                var positionCallback = restartComposer.rememberedValue()
                if (positionInvalid || positionCallback === empty) {
                    positionCallback = i84(viewBounds, verticalMargin, anchorState, widthState, heightState)
                    restartComposer.updateRememberedValue(positionCallback)
                }
                val boxModifier = vic.F(modifier, positionCallback as Function1<*, *>)
                val measurePolicy = ml1.d(m79.w, false)
                val compositeKeyHash = restartComposer.compositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materialize(boxModifier)
                val constructor = ComposeUiNode.Constructor
                // A composer without an applier cannot host the node, so this path calls a5i.x and
                // then throws NullPointerException.
                if (restartComposer.applier == null) {
                    a5i.x()
                    throw NullPointerException()
                }
                // While inserting, a new layout node is created; otherwise the node from the last
                // pass is reused, and the updaters below write only values that changed.
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on insert or when it differs from the stored copy, so an
                // unchanged hash causes no node update.
                if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
                    restartComposer.updateRememberedValue(compositeKeyHash)
                    restartComposer.apply(compositeKeyHash, setHash)
                }
                Updater<ComposeUiNode>(restartComposer).set(materialized, ComposeUiNode.SetModifier)
                // dirty shr 6 moves content's bits 10 to 12 down to bits 4 to 6, and the mask
                // keeps only that slot in the value passed to content.
                content.invoke(scope, restartComposer, (dirty shr 6) and 0x70)
                restartComposer.endNode()

                // The two branches use different group keys, so opening or closing the menu swaps
                // whole groups instead of pairing one branch's remembered slots with the other's.
                if (expanded) {
                    restartComposer.startReplaceGroup(209894723)
                    val marginInvalid = restartComposer.changedInstance(viewBounds) or restartComposer.changed(verticalMargin)
                    var heightCallback = restartComposer.rememberedValue()
                    if (marginInvalid || heightCallback === empty) {
                        heightCallback = ol6(viewBounds, verticalMargin, anchorState, heightState)
                        restartComposer.updateRememberedValue(heightCallback)
                    }
                    ybc.i(heightCallback as Function0<*>, restartComposer, 0)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(210228190)
                    restartComposer.endReplaceGroup()
                }

                // Rebuilt only when expanded differs from the last pass; recordSideEffect runs it
                // after the composition is applied, not while composing.
                var focusCallback = restartComposer.rememberedValue()
                if (expandedBits == 4 || focusCallback === empty) {
                    focusCallback = tj4(expanded, focusHolder, 2)
                    restartComposer.updateRememberedValue(focusCallback)
                }
                restartComposer.recordSideEffect(focusCallback as () -> Unit)

                var collapseCallback = restartComposer.rememberedValue()
                if (callbackBits == 32 || collapseCallback === empty) {
                    collapseCallback = dg7(onExpandedChange, 0)
                    restartComposer.updateRememberedValue(collapseCallback)
                }
                vei.F(expanded, collapseCallback as Function0<*>, restartComposer, expandedBits)
            } else {
                restartComposer.skipToGroupEnd()
            }

            // endRestartGroup returns null when the body read no observable state. Otherwise the
            // scope receives a lambda built from the same arguments, so it can run this function
            // again on its own.
            val scopeUpdater = restartComposer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateScope(ft0(expanded, onExpandedChange, modifier, content, changed))
            }
        }

        /** Pushes the head nodes of the layout node's children onto this stack, last child first. */
        @JvmStatic
        fun frb.copyFrom(node: aib) {
            // With no children the start index is -1 and nothing is pushed; the bound check skips
            // the walk when the start index would fall outside the array being read.
            val children = node.requireLayoutNode().w()
            var index = children.i - 1
            val content = children.d
            if (index < content.size) {
                while (index >= 0) {
                    this.b((content[index] as LayoutNode).h0.B as aib)
                    index--
                }
            }
        }

        /**
         * A null receiver and an empty stack both give null; otherwise the element at the highest
         * index is returned.
         */
        @JvmStatic
        fun frb?.lastNodeOrNull(): aib? {
            if (this != null) {
                val size = this.i
                if (size != 0) {
                    return this.m(size - 1) as aib
                }
            }
            return null
        }

        /**
         * Example: space 10, spaceBetween 4 and innerCount 3 give 10 + 2 × 4 = 18. An innerCount
         * of 0 or 1 adds nothing, since max(0, innerCount - 1) is then 0.
         */
        @JvmStatic
        fun sumInnerSpace(space: Float, spaceBetween: Float, innerCount: Int): Float {
            val spaceFromInnerCount =
                Math.max(0, innerCount - 1) * spaceBetween
            return space + spaceFromInnerCount
        }

        /**
         * Routes one value by its category as mapped through h4b.y. Case 0 goes to the bundle, 1
         * to the collector and 2 to both; anything else is dropped. Both holders must already
         * exist; collectParam creates them when they are missing.
         */
        @JvmStatic
        fun putParam(
            type: String,
            value: String,
            payload: Bundle,
            collector: vbc
        ) {
            when (h4b.y(paramCategory(type))) {
                0 -> payload.putCharSequence(type, value)

                1 -> collector.a(wbc.IAPParameters, type, value)

                2 -> {
                    collector.a(wbc.IAPParameters, type, value)
                    payload.putCharSequence(type, value)
                }

                else -> {}
            }
        }

        /**
         * Holders created here reach the caller only through the returned pair, because
         * reassigning the parameters changes nothing on the caller's side. The caller must carry
         * on with the returned values.
         */
        @JvmStatic
        fun collectParam(
            type: String,
            value: String?,
            payload: Bundle?,
            collector: vbc?
        ): Pair<Bundle?, vbc?> {
            var payload = payload
            var collector = collector
            when (h4b.y(paramCategory(type))) {
                0 -> {
                    if (payload == null) payload = Bundle()
                    payload.putCharSequence(type, value)
                }

                1 -> {
                    if (collector == null) collector = vbc()
                    collector.a(wbc.IAPParameters, type, value)
                }

                2 -> {
                    if (collector == null) collector = vbc()
                    if (payload == null) payload = Bundle()
                    collector.a(wbc.IAPParameters, type, value)
                    payload.putCharSequence(type, value)
                }

                else -> {}
            }
            return Pair(payload, collector)
        }

        /**
         * Example: start 5, space 8 and innerCount 1 give 9; with innerCount 0, start comes back
         * unchanged.
         */
        @JvmStatic
        fun resolveHalfSpaceOffset(
            start: Float,
            space: Float,
            innerCount: Int
        ): Float {
            var start = start
            if (innerCount > 0) {
                start = space / 2 + start
            }
            return start
        }

        /**
         * Returns null unless bit 2 of the node's flags is set. An lq5 node is searched from its R
         * link. The walk steps into nested lq5 nodes that carry the same bit and otherwise moves
         * along A, until it finds an m2a or the chain ends.
         */
        @JvmStatic
        fun findDelegatingNode(node: aib): m2a? {
            if ((node.i and 2) != 0) {
                if (node is m2a) {
                    return node
                }
                if (node is lq5) {
                    var current = node.R
                    while (current != null) {
                        if (current is m2a) {
                            return current
                        }
                        current = if (current is lq5 && (current.i and 2) != 0) current.R else current.A
                    }
                }
            }
            return null
        }

        /**
         * The flag state is created once per call site. The effect is rebuilt only when the test
         * below asks for it, and z25.g then receives this receiver and that effect.
         */
        @JvmStatic
        fun upb.rememberFlag(composer: Composer, changed: Int): brb {
            var flagValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (flagValue === empty) {
                flagValue = zae.i(false)
                composer.updateRememberedValue(flagValue)
            }
            val flagState = flagValue as brb

            // Worked values for the first term: changed = 4 rebuilds the effect. With changed = 2,
            // 2 xor 6 = 4 is not above 4 and 2 and 6 is not 4, so the stored effect is reused.
            // With changed = 0, 0 xor 6 = 6, so the decision falls to composer.changed(this).
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(this)) || (changed and 6) == 4
            var effect = composer.rememberedValue()
            if (invalid || effect === empty) {
                effect = ti6(this, flagState, null, 1)
                composer.updateRememberedValue(effect)
            }
            z25.g(composer, this, effect as Function2<*, *, *>)
            return flagState
        }

        /**
         * Works only below API 28, and keeps its per-view record in a view tag created on first
         * use. The same event object seen again, tracked by weak reference, returns false at once.
         * For a new event, ACTION_UP takes and removes the target stored for its key code, while
         * other actions only look it up; no target gives false. A target view that is attached and
         * has listeners gives false after vtb.a(); any other target gives true.
         */
        @JvmStatic
        fun View.dispatchUnhandledKeyEvent(event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                var manager = getTag(R.id.tag_unhandled_key_event_manager) as aqh?
                var target: WeakReference<*>? = null
                if (manager == null) {
                    manager = aqh()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    setTag(R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.c
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val eventTargets = manager.b
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = eventTargets.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            target = eventTargets.valueAt(index) as WeakReference<*>
                            eventTargets.removeAt(index)
                        }
                    }
                    if (target == null) {
                        target = eventTargets.get(event.keyCode) as WeakReference<*>?
                    }
                    if (target != null) {
                        val targetView = target.get() as View?
                        if (targetView != null && targetView.isAttachedToWindow) {
                            val listeners =
                                targetView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    vtb.a()
                                    return false
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        /**
         * On API 28 and above, the call goes straight to superDispatchKeyEvent. Below it,
         * activities and dialogs go through their window, then the decor view through
         * ViewCompat.e, and finally KeyEvent.dispatch. Any other callback tries the view, then
         * superDispatchKeyEvent. A null receiver returns false.
         */
        @JvmStatic
        fun ms9?.dispatchKeyEventCompat(
            view: View?,
            callback: Window.Callback,
            event: KeyEvent
        ): Boolean {
            var handled = false
            if (this != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return superDispatchKeyEvent(event)
                }
                if (callback is Activity) {
                    callback.onUserInteraction()
                    val window = callback.window
                    if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                        val actionBar = callback.actionBar
                        if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                            // The action bar's menu key hook is looked up reflectively once.
                            if (!menuMethodLookedUp) {
                                try {
                                    onMenuKeyEventMethod =
                                        actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                // Set even when the lookup failed, so a missing method is not
                                // searched for again. onMenuKeyEventMethod then stays null and the
                                // menu key falls through to the window.
                                menuMethodLookedUp = true
                            }
                            val menuMethod = onMenuKeyEventMethod
                            if (menuMethod != null) {
                                try {
                                    val result = menuMethod.invoke(actionBar, event)
                                    if (result != null) {
                                        // A null result leaves handled false, so the key continues
                                        // to the window.
                                        handled = result as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            if (handled) {
                                return true
                            }
                        }
                    }
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!ViewCompat.e(decorView, event)) {
                            return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                    return true
                }
                if (callback is Dialog) {
                    // The dialog's key listener is only reachable through its private field.
                    if (!dialogFieldLookedUp) {
                        try {
                            val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            dialogOnKeyListenerField = field
                            field.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        // As with the menu hook, a failed field lookup is not retried.
                        dialogFieldLookedUp = true
                    }
                    val field = dialogOnKeyListenerField
                    val listener: DialogInterface.OnKeyListener? = if (field != null) {
                        try {
                            field.get(callback) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                    // The dialog's own key listener sees the key first; the window gets it only
                    // when there is no listener or the listener declines it.
                    if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                        val window = callback.window!!
                        if (!window.superDispatchKeyEvent(event)) {
                            val decorView = window.decorView
                            if (!ViewCompat.e(decorView, event)) {
                                return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                            }
                        }
                    }
                    return true
                }
                // The view is tried first, and superDispatchKeyEvent only when the view is null or
                // did not take the key.
                if (view != null && ViewCompat.e(view, event) || superDispatchKeyEvent(event)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun idEquals(id: Long, other: Long): Boolean {
            return id == other
        }

        /**
         * Three tiers of reuse. First this instance, when direction, resolved style, density and
         * font resolver all match: direction and resolver by identity, style by equality, density
         * by value. Then the one shared instance held in eu9's static field, under the same tests.
         * Otherwise a new instance is built and replaces that shared one.
         */
        @JvmStatic
        fun eu9?.layout(
            direction: e2a,
            style: TextStyle,
            density: wr5,
            fontFamilyResolver: a18
        ): eu9 {
            if (this != null &&
                direction === this.c as e2a &&
                j1e.g(style, direction) == this.d as TextStyle &&
                density.density == (this.e as zr5).d &&
                fontFamilyResolver === this.f as a18
            ) {
                return this
            }

            val cached = eu9.h
            if (cached != null &&
                direction === cached.c as e2a &&
                j1e.g(style, direction) == cached.d as TextStyle &&
                density.density == (cached.e as zr5).d &&
                fontFamilyResolver === cached.f as a18
            ) {
                return cached
            }

            return eu9(
                direction,
                j1e.g(style, direction),
                zr5(density.density, density.U()),
                fontFamilyResolver
            ).also { eu9.h = it }
        }

        /** Reads the "debug.layout" system property through reflection. */
        @JvmStatic
        fun enablePadding(): Boolean {
            // The class and the method are each looked up once and kept in static fields of
            // AndroidComposeView. Any exception, or a result that is not a Boolean, gives false.
            return try {
                if (AndroidComposeView.p1 == null) {
                    AndroidComposeView.p1 = Class.forName("android.os.SystemProperties")
                }
                if (AndroidComposeView.q1 == null) {
                    val systemProperties = AndroidComposeView.p1
                    AndroidComposeView.q1 = systemProperties?.getDeclaredMethod(
                        "getBoolean",
                        String::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                }
                val getBoolean = AndroidComposeView.q1
                val value = getBoolean?.invoke(null, "debug.layout", false)
                (value as? Boolean) == true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun getParamValue(
            key: String,
            payload: Bundle?,
            collector: vbc?
        ): Any? {
            // The collector is read first. A key missing there, or stored as null, falls back to
            // the bundle, and null comes back when neither holds it.
            return collector?.a?.get(
                wbc.IAPParameters
            )?.get(key) ?: payload?.getCharSequence(key)
        }

        /**
         * A key in the first set of the registry entry gets 2 even if it is also in the second
         * set. A key only in the second set gets 3; a key in neither, or a missing entry, gets 1.
         */
        @JvmStatic
        fun paramCategory(key: String): Int {
            val registry = vbc.b
            val firstKeys = (registry[wbc.IAPParameters] as Pair<*, *>?)?.first as Set<*>?
            val secondKeys = (registry[wbc.IAPParameters] as Pair<*, *>?)?.second as Set<*>?

            if (firstKeys != null && firstKeys.contains(key)) {
                return 2
            }
            if (secondKeys != null && secondKeys.contains(key)) {
                return 3
            }
            return 1
        }

        @JvmStatic
        fun zbi.packDragPosition(): Long {
            val nativeEvent = this.d as DragEvent
            // x's float bits fill the high 32 bits and y's the low 32. y is masked because toLong
            // sign-extends a negative bit pattern, which would otherwise overwrite x. Example: x =
            // 1.0f (0x3F800000) and y = -1.0f (0xBF800000) pack to 0x3F800000BF800000.
            return nativeEvent.x.toRawBits().toLong().shl(32) or
                (nativeEvent.y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun KeyEvent.isMediaKey(): Boolean {
            val key = ybc.I(this)
            return as9.a(key, as9.h) || as9.a(key, as9.r) || as9.a(key, as9.E)
        }

        /**
         * The source string must equal the h4b.m form of one of the values from h4b.A(11), and the
         * first match wins. A source that matches none of them throws NoSuchElementException,
         * which none of the three handlers below catches.
         */
        @JvmStatic
        fun parseContainer(json: JsonObject): hc? {
            try {
                val view = ybc.D(json.get("view").asJsonObject)
                val source: String = json.get("source").asString
                for (candidate in h4b.A(11)) {
                    if (h4b.m(candidate) == source) {
                        return hc(view, candidate)
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Container",
                    e
                )
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Container",
                    e
                )
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type Container",
                    e
                )
            }

            // Reached only after a handled failure has been reported.
            return null
        }

        /**
         * Members read with ?. are optional and come back null when absent. A missing uuid, name
         * or is_system makes get return null, and the call on that null throws
         * NullPointerException, which the handlers below catch.
         */
        @JvmStatic
        fun parseBinaryImage(json: JsonObject): w77? {
            try {
                val uuid = json.get("uuid").asString
                val name = json.get("name").asString
                val isSystem = json.get("is_system").asBoolean
                val loadAddress = json.get("load_address")?.asString
                val maxAddress = json.get("max_address")?.asString
                val arch = json.get("arch")?.asString
                return w77(
                    Objects.requireNonNull(uuid),
                    Objects.requireNonNull(name),
                    loadAddress,
                    maxAddress,
                    isSystem,
                    arch
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type BinaryImage",
                    e
                )
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type BinaryImage",
                    e
                )
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type BinaryImage",
                    e
                )
            }

            return null
        }

        @JvmStatic
        fun parseLongTaskView(json: JsonObject): aoa? {
            try {
                // id and url are required and referrer and name optional, following the same rule
                // as parseBinaryImage.
                val id = json.get("id").asString
                val referrer = json.get("referrer")?.asString
                val url = json.get("url").asString
                val name = json.get("name")?.asString
                return aoa(
                    Objects.requireNonNull(id),
                    referrer,
                    Objects.requireNonNull(url),
                    name
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type LongTaskEventView",
                    e
                )
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type LongTaskEventView",
                    e
                )
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError(
                    "Unable to parse json into type LongTaskEventView",
                    e
                )
            }

            return null
        }

        @JvmStatic
        fun parseConnect(json: JsonObject): g0e? {
            try {
                // asLong on a string that is not a number throws NumberFormatException, so such
                // input gives null, as a missing member does.
                val duration = json.get("duration").asLong
                val start = json.get("start").asLong
                return g0e(duration, start)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Connect", e)

            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Connect", e)

            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Connect", e)

            }

            return null
        }

        /**
         * Filled on the first isUiThread call; threads racing to fill it all store the same main
         * thread.
         */
        @JvmField
        var mainThread: Thread? = null

        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        /**
         * True once the reflective lookup has run, whether or not it found the method.
         */
        @JvmField
        var menuMethodLookedUp = false

        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * True once the reflective lookup of the dialog field has run, whether or not it
         * succeeded.
         */
        @JvmField
        var dialogFieldLookedUp = false

        @JvmField
        var dialogOnKeyListenerField: Field? = null

        /**
         * Guards only the creation of mainHandler.
         */
        @JvmField
        val lock = Any()

        // Moved word for word from ImageResource's companion: read by no file; ObjectProvider
        // is a library provider union (ProvidedValue / IdGenerator2).
        @JvmField
        val objectProvider = ObjectProvider(1)
}
