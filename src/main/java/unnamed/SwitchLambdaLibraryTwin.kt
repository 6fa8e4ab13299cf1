/*
 * Runs one of several zero-argument callbacks chosen by id, casting target and arg to the types
 * each branch needs, so a mismatched pair throws ClassCastException only when invoked. The
 * branches forward input events to the compose view and copy values into ValueRef holders. They
 * also build diagnostic messages with Locale.US formatting and pick an app start timestamp in
 * nanoseconds. The remaining branches walk layout nodes to follow scrolling, apply semantics and
 * update layer shape state. Branches that only have side effects return Unit, and any id without a
 * branch returns Unit without doing anything.
 */
package unnamed

import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.datadog.android.rum.DdRumContentProvider
import com.solvirel.app.discover_modules.SearchModulesFragmentOld
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.presentation.account.AccountFragment
import com.solvirel.presentation.account.DeleteAccountFragment
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.dictionary.DictionaryFragment
import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.document.feedback.DocumentFeedbackPromoDrawerFragment
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Library twin, left out of the build: the library lambdas the merged switch class
 * SwitchLambda also carried, moved word for word (ids 1, 2, 3, 7, 17, 18, 19, 24: Compose UI
 * internals (AndroidComposeView input, semantics, draw, composition locals, layout nodes);
 * ids 5, 9, 11, 12: Datadog SDK (file folder check, consent migration, instance lookup message,
 * app start time)). No app file constructs these ids. Id 16 (Compose focus: the focused node's
 * pinnable container, built only by the Compose focus copies FocusAwareFragment and
 * FunctionAdapter) moved here.
 */
class SwitchLambdaLibraryTwin(val id: Int, val target: Any?, val arg: Any?) : () -> Any? {
    /**
     * The when expression is evaluated afresh on each call from the current state of target and
     * arg. Nothing is cached on the instance.
     */
    override fun invoke(): Any? =
        when (id) {
            // The value read through LocalValues.read for LocalEntry.instance overwrites whatever
            // the holder held before.
            16 -> {
                (target as ValueRef).value = LocalValues.read(arg as LocalConsumer, LocalEntry.instance)
                Unit
            }
            // Returns whatever F yields for this view and key event.
            1 -> AndroidComposeView.F(target as AndroidComposeView, arg as KeyEvent)
            2 -> {
                val view = target as AndroidComposeView
                // Unlike id 1, this call takes the event first and the view second.
                AndroidComposeView.E(arg as MotionEvent, view)
            }
            3 -> {
                val semanticsTree = arg as SemanticsTree
                val layerInfo = target as ScrollObservation
                // Either range may be null, meaning that axis is not followed. The last values
                // stay null until a call records them.
                val horizontalRange = layerInfo.horizontalRange
                val verticalRange = layerInfo.verticalRange
                val lastHorizontal = layerInfo.lastHorizontalValue
                val lastVertical = layerInfo.lastVerticalValue

                // The shift is the provider's current value minus the last recorded one, so 130
                // now and 100 before gives 30. A missing range or a first call gives 0, so the
                // first call only records a baseline.
                val translationX =
                    if (horizontalRange != null && lastHorizontal != null)
                        (horizontalRange.valueProvider.invoke() as Number).toFloat() - lastHorizontal
                    else 0f

                val translationY =
                    if (verticalRange != null && lastVertical != null)
                        (verticalRange.valueProvider.invoke() as Number).toFloat() - lastVertical
                    else 0f

                // When neither axis moved, no tracker, view or node is touched.
                if (translationX != 0f || translationY != 0f) {
                    // nodeIdFor maps the observed node id to the key used both for the semantics
                    // map lookup and for the range maps below.
                    val id = semanticsTree.nodeIdFor(layerInfo.nodeId)

                    val lastTraversed = semanticsTree.getSemanticsMap()[semanticsTree.primaryTrackedId] as SemanticsEntry?
                    if (lastTraversed != null) {
                        // An IllegalStateException from either tracker update is swallowed, so the
                        // view invalidation and node update below still run.
                        try {
                            semanticsTree.primaryTracker?.update(semanticsTree.keyOf(lastTraversed))
                        } catch (e: IllegalStateException) {
                        }
                    }
                    val lastTraversedBounds = semanticsTree.getSemanticsMap()[semanticsTree.secondaryTrackedId] as SemanticsEntry?
                    if (lastTraversedBounds != null) {
                        try {
                            semanticsTree.secondaryTracker?.update(semanticsTree.keyOf(lastTraversedBounds))
                        } catch (e: IllegalStateException) {
                        }
                    }

                    semanticsTree.view.invalidate()

                    val entry = semanticsTree.getSemanticsMap()[id] as SemanticsEntry?
                    if (entry != null) {
                        val layoutNode = entry.node?.layoutNode
                        // Ranges are recorded and the node invalidated only when the node's
                        // semantics entry exists and has a layout node. Otherwise only the
                        // trackers and the view were touched.
                        if (layoutNode != null) {
                            if (horizontalRange != null) {
                                semanticsTree.horizontalRanges[id] = horizontalRange
                            }

                            if (verticalRange != null) {
                                semanticsTree.verticalRanges[id] = verticalRange
                            }

                            semanticsTree.invalidateNode(layoutNode)
                        }
                    }
                }

                // The last values are refreshed on every call, moved or not, so the next shift is
                // measured from now. This cast needs the provider to return a Float, though the
                // shift above converts any Number.
                if (horizontalRange != null) {
                    layerInfo.lastHorizontalValue = horizontalRange.valueProvider.invoke() as Float
                }

                if (verticalRange != null) {
                    layerInfo.lastVerticalValue = verticalRange.valueProvider.invoke() as Float
                }
                Unit
            }

            // Builds the message from the file's path and the handler folder's path. Nothing is
            // thrown or logged here.
            5 -> with(target as File) {
                String.format(
                    Locale.US,
                    "The file provided (%s) doesn't belong to the current folder (%s)",
                    path,
                    (arg as FolderHandler).folder.path
                )
            }

            7 -> {
                (target as DrawHost).drawCallback.invoke(arg as DrawHostEvent)
                Unit
            }

            // Both states are rendered through their string forms, the target first and the arg
            // second.
            9 -> with(target as WidgetState) {
                "Unexpected consent migration from $this to ${arg as WidgetState}"
            }

            // The instance name comes from target. The trace text of arg loses its first line, and
            // the remaining lines are joined with newlines.
            11 -> with(target as String) {
                String.format(
                    Locale.US,
                    "SDK instance with name %s is not found, returning no-op implementation. " +
                            "Please make sure to call Datadog.initialize([instanceName]) before getting the instance. " +
                            "SDK instance was requested from:\n%s",
                    this,
                    (arg as Throwable).stackTraceText().lines().drop(1).joinToString(separator = "\n")
                )
            }

            12 -> {
                val startNs: Long
                // Only a CoreInstanceImpl is accepted; any other CoreInstance throws
                // ClassCastException.
                if ((target as CoreInstance as CoreInstanceImpl).timingEnabled) {
                    (arg as AppStartTimeProvider).buildInfoProvider.invoke() as BuildInfo
                    // Both platform clocks count from boot, so their difference is the time since
                    // this process started, in milliseconds.
                    val sinceProcessStartMs = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                    // Subtracting that span from System.nanoTime places the process start on the
                    // nanoTime scale. For example, nanoTime 5,000,000,000 with 1,200 ms elapsed
                    // gives 3,800,000,000.
                    val processStartNs = System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(sinceProcessStartMs)
                    val providerCreateNs = DdRumContentProvider.e
                    // Fall back to the provider's creation time when the process start time is later or too far off
                    startNs = if (processStartNs > providerCreateNs ||
                        providerCreateNs - processStartNs > AppStartTimeProvider.maxGapNs
                    ) {
                        providerCreateNs
                    } else {
                        // With providerCreateNs at 4,000,000,000 and the example's 3,800,000,000,
                        // the gap is 200,000,000 ns. The process start is kept only if that gap
                        // does not exceed maxGapNs.
                        processStartNs
                    }
                } else {
                    // With timing disabled, no clock is read and providerCreateNs is returned as
                    // is.
                    startNs = DdRumContentProvider.e
                }
                startNs
            }

            17 -> {
                (target as ValueRef).value = (arg as ValueSource).currentValue()
                Unit
            }

            18 -> {
                (target as NodeChildren).visit(arg as Node)
                Unit
            }

            19 -> {
                val nodes = (target as LayoutNode).h0
                // configRef is shared across the whole walk and may be replaced by merging nodes
                // below.
                val configRef = arg as ValueRef
                // Walks the chain and every delegate carrying kind bit 8, applying semantics to the shared configuration
                if (((nodes.summaryNode as Node).aggregateKinds and 8) != 0) {
                    // The outer loop follows child links from the first node. Only nodes whose own
                    // kinds include bit 8 start an inner walk.
                    var node: Node? = nodes.firstNode as EndNode
                    while (node != null) {
                        if ((node.kinds and 8) != 0) {
                            var current: Node? = node
                            // The stack is created only when a node has two or more matching
                            // delegates, with room for 16 entries.
                            var stack: NodeVector? = null
                            while (current != null) {
                                if (current is SemanticsSource) {
                                    // A merging node puts a fresh SemanticsConfiguration into
                                    // configRef. It and later nodes then write into the new
                                    // object, while earlier results stay in the old one.
                                    if (current.shouldMergeDescendants()) {
                                        val configuration = SemanticsConfiguration()
                                        configRef.value = configuration
                                        configuration.v = true
                                    }

                                    if (current.shouldClearDescendants()) {
                                        (configRef.value as SemanticsConfiguration).i = true
                                    }

                                    // Semantics are applied to whatever configuration configRef
                                    // holds at this point, after any replacement above.
                                    current.applySemantics(configRef.value as SemanticsReceiver)
                                } else if ((current.kinds and 8) != 0 && current is DelegateHolderNode) {
                                    var delegate: Node? = current.firstDelegate
                                    var count = 0
                                    // For example, take delegates A with bit 8, B without it and C
                                    // with it. A makes the count 1 and becomes current. C makes
                                    // the count 2, so A and C are pushed, current is cleared, and
                                    // the walk then pops from the stack.
                                    while (delegate != null) {
                                        if ((delegate.kinds and 8) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<Node>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // With exactly one matching delegate, that delegate is visited
                                    // next directly and the stack is skipped.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next node comes from the stack, and the inner walk
                                // ends once popOrNull yields null.
                                current = NodeVectors.popOrNull(stack)
                            }
                        }
                        // After the inner walk, the outer loop moves on to the node's child.
                        node = node.child
                    }
                }
                Unit
            }

            24 -> {
                // The block fills in the scope read from NodeCoordinator.m0 first, so the
                // comparisons below see the block's shape and clip.
                val block = target as (Any?) -> Any?
                val layerScope = NodeCoordinator.m0
                block.invoke(layerScope)
                with(arg as NodeCoordinator) {
                    val shapeUnchanged = f0 == layerScope.shape
                    val clip = layerScope.clip
                    val clipChanged = g0 != clip
                    // f0 and g0 are rewritten only when the scope's shape or clip differs from
                    // them.
                    if (!shapeUnchanged || clipChanged) {
                        f0 = layerScope.shape
                        g0 = clip
                        // Q.C() runs only when h0 was already true before this call, and either
                        // the clip changed or clipping is on and the shape changed. On a first
                        // call, with h0 false, a change does not trigger it.
                        if (h0 && (clipChanged || clip && !shapeUnchanged)) {
                            Q.C()
                        }
                    }
                    h0 = true
                }

                // The outline is rebuilt from the current shape, size, layout direction and
                // density on every call, even when nothing changed.
                layerScope.outline =
                    layerScope.shape.createOutline(
                        layerScope.size,
                        layerScope.layoutDirection,
                        layerScope.density
                    )
                Unit
            }

            else -> Unit
        }
}
