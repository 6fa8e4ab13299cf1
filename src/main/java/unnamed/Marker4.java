/*
 * Static helpers for a Compose-based Android UI and its storage layer, gathered on one abstract
 * class whose four abstract index accessors are not used by any of them. The composable functions
 * follow Compose's restart-group protocol: each opens a group keyed by a constant, folds argument
 * changes into a dirty bitmask, runs or skips its body, and registers an update lambda so the
 * runtime can re-run it with the same arguments. The other helpers find a layout node's semantics
 * node, count the rows changed by the last SQLite write, test a packed point against a selection's
 * bounds, attach or detach one global layout listener per activity through a shared map, and copy
 * JSON members into a context object.
 */
package unnamed;

import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class Marker4 {
    /**
     * Finds the first ItemListener node reachable from layoutNode's node chain and pairs its d
     * field with the node's semantics configuration, or with an empty configuration when the node
     * has none. The search runs only when the head node's v has bit 8 set. If no such node exists,
     * the getClass check throws NullPointerException, so callers must pass only nodes that carry
     * one.
     */
    public static final SemanticsModifierResult findSemanticsModifier(final LayoutNode layoutNode, boolean mergingEnabled) {
        aib headNode = (aib) layoutNode.h0.B;
        aib semanticsNode = null;
        if ((headNode.v & 8) != 0) {
            // Walks the node chain for the first semantics node, descending into delegating nodes.
            search:
            for (aib child = headNode; child != null; child = child.A) {
                // Within one chain entry the walk goes depth-first: an ItemListener ends the whole
                // search, a ViewContentNode is expanded into those of its children that have bit 8
                // in i, and anything else takes the next pending node from
                // ImageResource.pop(nodeList).
                if ((child.i & 8) != 0) {
                    aib current = child;
                    NodeList nodeList = null;
                    while (current != null) {
                        if (current instanceof ItemListener) {
                            semanticsNode = current;
                            break search;
                        }
                        if ((current.i & 8) != 0 && current instanceof ViewContentNode) {
                            aib firstChild = ((ViewContentNode) current).firstChild;
                            int matchCount = 0;
                            // With exactly one matching child, the walk moves straight to it and
                            // leaves the stack alone; from the second match on, the current node
                            // and each further match go onto nodeList. For children A and C with
                            // bit 8 and B without, A becomes current; at C, both A and C are
                            // pushed and matchCount ends at 2, so the walk continues from the
                            // stack.
                            for (; firstChild != null; firstChild = firstChild.A) {
                                if ((firstChild.i & 8) != 0) {
                                    if (++matchCount == 1) {
                                        current = firstChild;
                                    } else {
                                        if (nodeList == null) {
                                            // The list is created lazily with room for 16, so a
                                            // walk whose nodes have at most one matching child
                                            // each never allocates it.
                                            nodeList = new NodeList(new aib[16]);
                                        }
                                        if (current != null) {
                                            nodeList.add(current);
                                            current = null;
                                        }
                                        nodeList.add(firstChild);
                                    }
                                }
                            }
                            if (matchCount == 1) {
                                continue;
                            }
                        }
                        current = ImageResource.pop(nodeList);
                    }
                }
                // The walk stops following A links at the first entry whose v lacks bit 8, even if
                // more entries follow.
                if ((child.v & 8) == 0) {
                    break;
                }
            }
        }
        semanticsNode.getClass();
        aib coordinator = ((aib) (ItemListener) semanticsNode).d;
        SemanticsConfiguration semanticsConfiguration = layoutNode.getSemanticsConfiguration();
        if (semanticsConfiguration == null) {
            semanticsConfiguration = new SemanticsConfiguration();
        }
        return new SemanticsModifierResult(coordinator, mergingEnabled, layoutNode, semanticsConfiguration);
    }

    /**
     * Emits one layout node with measure policy ar.k, the given modifier and the current
     * composition locals, and composes no content inside it. The order is required:
     * startReusableNode comes first, the setters run while the node is current, and endNode closes
     * it. A null applier aborts through invalidApplier before any node group is opened.
     */
    public static final void emitLayoutNode(Composer composer, Modifier modifier) {
        ar measurePolicy = ar.k;
        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
        Modifier resolveModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 createNode = (Function0) ComposeUiNode.Companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        // While the composer is inserting, a new node is built from the ComposeUiNode constructor;
        // otherwise useNode keeps the existing node, and the setters below apply to it.
        if (composer.getInserting()) {
            composer.createNode(createNode);
        } else {
            composer.useNode();
        }
        Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
        Helpers.rememberAndUpdate(composer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        Helpers.rememberAndUpdate(composer, resolveModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
        Helpers.rememberAndUpdate(composer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
        composer.endNode();
    }

    /**
     * Shows list as a group of choices with one selected index, laid out with PaintedBox or with
     * TextWithStyle depending on usePaintedBox. changed holds the caller's per-argument change
     * state in 3-bit slots after a force bit, masked by 6 for modifier, 48 for selectedIndex, 384
     * for usePaintedBox and 3072 for list, and defaults marks which of the first three arguments
     * take their default.
     */
    public static final void selectionChipGroup(Modifier modifier, int selectedIndex, boolean usePaintedBox, List list, final Function1 onSelectionChange, Composer composer, final int changed, int defaults) {
        int dirty;
        Modifier modifier2;
        list.getClass();
        onSelectionChange.getClass();
        Composer restartComposer = composer.startRestartGroup(760735671);
        // A defaulted argument gets 6 in its slot, so it never counts as changed. Otherwise the
        // slot gets 4 when the composer reports a change and 2 when it does not, unless the caller
        // already filled the slot; selectedIndex is always queried.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int indexDefault = defaults & 2;
        if (indexDefault != 0) {
            dirty |= 48;
        } else {
            dirty |= restartComposer.changed(selectedIndex) ? 32 : 16;
        }
        int styleDefault = defaults & 4;
        if (styleDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(usePaintedBox) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(list) ? 2048 : 1024;
        }
        // 9363 selects bit 0 and the low bit of each of the five slots; the body is skipped only
        // when the result equals 9362, meaning no force and every slot reads unchanged or static.
        // The bit for onSelectionChange can come only from the caller. A changed index sets 32
        // instead of 16, so the masked value misses 9362 and the body runs.
        if (restartComposer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            // Defaults replace the arguments only when the body runs; the restart lambda still
            // receives defaults, so it applies them again.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (indexDefault != 0) {
                selectedIndex = 0;
            }
            if (styleDefault != 0) {
                usePaintedBox = false;
            }
            // Each layout sits in its own replace group with a distinct key, so toggling
            // usePaintedBox swaps that group's content instead of reusing the other layout's
            // slots.
            if (usePaintedBox) {
                restartComposer.startReplaceGroup(-1465828082);
                // The callee's flags come from dirty: (dirty >> 3) & 0xe moves the selectedIndex
                // bits into slot 0, and (dirty << 3) & 0x70 moves the modifier bits into slot 1,
                // matching the first two arguments. A changed index (32) becomes 4 in slot 0.
                ParcelUtils.PaintedBox(selectedIndex, modifier2, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(-1253656336, true, new ChipLambda(selectedIndex, 0), restartComposer, 54), LambdaCache.Lambda1, ComposableLambdaKt.rememberComposableLambda(-1159575674, true, new ModuleContentLambda(list, selectedIndex, onSelectionChange, 0), restartComposer, 54), restartComposer, ((dirty >> 3) & 0xe) | 0x1b6000 | ((dirty << 3) & 0x70));
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1465242957);
                ParcelUtils.TextWithStyle(0.0f, 0.0f, selectedIndex, ((dirty >> 3) & 0xe) | 0x30db0000 | ((dirty << 3) & 0x70), 0L, 0L, ComposableLambdaKt.rememberComposableLambda(2107303010, true, new ChipLambda(selectedIndex, 1), restartComposer, 54), ComposableLambdaKt.rememberComposableLambda(2107928761, true, new ModuleContentLambda(list, selectedIndex, onSelectionChange, 1), restartComposer, 54), null, restartComposer, modifier2, LambdaCache.Lambda2);
                restartComposer.endReplaceGroup();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When a scope comes back, it gets a lambda that re-runs this function with the same
        // arguments, changed and defaults.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChipGroupUpdate(modifier2, selectedIndex, usePaintedBox, list, onSelectionChange, changed, defaults));
        }
    }

    /**
     * Composes one layout node per list item, each holding a RenderCheckableItem for a
     * TabProperties; the item at selectedIndex is marked selected, and each item's enabled state
     * comes from isEnabled. dirty ORs 4 or 2 for list, 256 or 128 for selectedIndex and 2048 or
     * 1024 for onItemSelected into the caller's flags; weighted is never checked, so its slot
     * comes only from changed.
     */
    public static final void selectionList(List list, boolean weighted, int selectedIndex, Function1 onItemSelected, Composer composer, final int changed) {
        Object clickHandler;
        Composer restartComposer = composer.startRestartGroup(-1998328302);
        int dirty = changed | (restartComposer.changedInstance(list) ? 4 : 2) | (restartComposer.changed(selectedIndex) ? 256 : 128) | (restartComposer.changedInstance(onItemSelected) ? 2048 : 1024);
        // 1171 keeps bit 0 and the low bit of the four slots; a match with 1170 skips the whole
        // list.
        if (restartComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            ArrayList arrayList = new ArrayList(IterableUtils.capacity(list, 10));
            int index = 0;
            for (Object obj : list) {
                // index counts up with the loop; a negative value means the int wrapped past its
                // maximum, which aborts through throwIndexOverflow.
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                final TabProperties tabProperties = (TabProperties) obj;
                // Each item gets its own reusable node, set up like emitLayoutNode with the
                // remembered measure policy, and RenderCheckableItem composes inside it before
                // endNode closes it.
                r8e rememberPair = RememberedPairs.rememberPair(w90.f, m79.Q, restartComposer, 54);
                int hashCode = Long.hashCode(restartComposer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier companion = Modifier.Companion;
                // The node's modifier is materialized from plain Modifier before weighted is
                // looked at, so the weight goes only to the item.
                Modifier resolveModifier = ComposedModifierKt.materializeModifier(restartComposer, companion);
                ComposeUiNode.Companion.getClass();
                Function0 createNode = (Function0) ComposeUiNode.Companion.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(createNode);
                } else {
                    restartComposer.useNode();
                }
                Helpers.rememberAndUpdate(restartComposer, rememberPair, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                Helpers.rememberAndUpdate(restartComposer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Helpers.rememberAndUpdate(restartComposer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                Helpers.rememberCallback(restartComposer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                Helpers.rememberAndUpdate(restartComposer, resolveModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
                // When weighted is set, the item receives FloatFlagModifier(1.0f, true) instead of
                // Modifier; companion is reassigned on every pass of the loop.
                if (weighted) {
                    companion = new FloatFlagModifier(1.0f, true);
                }
                boolean selected = index == selectedIndex;
                boolean enabled = tabProperties.isEnabled;
                // The remembered click handler is rebuilt when this item's index changed, or when
                // onItemSelected's slot (masked by 7168) reads exactly 2048, the changed value;
                // otherwise the handler from the previous composition is reused, so
                // RenderCheckableItem gets the same Function0 across recompositions.
                boolean invalid = restartComposer.changed(index) | ((dirty & 7168) == 2048);
                Object remembered = restartComposer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    clickHandler = new ItemClickHandler(index, 1, onItemSelected);
                    restartComposer.updateRememberedValue(clickHandler);
                } else {
                    clickHandler = remembered;
                }
                ComposeUtils.RenderCheckableItem(companion, tabProperties, selected, enabled, null, (Function0) clickHandler, restartComposer, 0);
                restartComposer.endNode();
                arrayList.add(Unit.INSTANCE);
                index = nextIndex;
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SelectionListUpdate(list, weighted, selectedIndex, onItemSelected, changed));
        }
    }

    /**
     * Draws the indicator for index through SEVENTH_VARIANT, using
     * indicatorState.modifierFor(index, false) and the primary color read from ThemeColorsLocal.
     * 19 masks bit 0 and the low bits of both slots, so a match with 18 means nothing changed and
     * the draw is skipped.
     */
    public static final void drawIndicator(IndicatorState indicatorState, int index, Composer composer, int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-686789739);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(indicatorState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(index) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            AnalyticsEventHub.SEVENTH_VARIANT.DrawStyledContent(indicatorState.modifierFor(index, false), 0.0f, ((LocalColors) restartComposer.consume(ThemeProvider.ThemeColorsLocal)).getPrimaryColor(), restartComposer, 0);
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DrawIndicatorUpdate(indicatorState, index, changed));
        }
    }

    /**
     * Runs SQLite's changes(), which reports how many rows the most recent INSERT, UPDATE or
     * DELETE on this connection touched, so it must follow that statement on the same database.
     * The statement is closed on success with a null cause; on failure it is closed with the
     * thrown error, which is then rethrown. The long result is narrowed to int.
     */
    public static final int getChangeCount(SqlDatabase sqlDatabase) {
        sqlDatabase.getClass();
        SqlStatement prepareStatement = sqlDatabase.prepareStatement("SELECT changes()");
        long changes;
        try {
            prepareStatement.moveToFirst();
            changes = prepareStatement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ImageUrlBuilder.closeFinally(prepareStatement, e);
            }
        }
        ImageUrlBuilder.closeFinally(prepareStatement, null);
        return (int) changes;
    }

    /**
     * Returns true only when the selection state in d has layout coordinates and the long from
     * l(start) lies within their root bounds. That long is read as a float x from its high 32 bits
     * and a float y from its low 32 bits.
     */
    public static final boolean isPointerInBounds(gpg selectionController, boolean start) {
        LayoutCoordinates layoutCoordinates;
        SelectionState2 selectionState2 = selectionController.d;
        if (selectionState2 != null && (layoutCoordinates = selectionState2.getLayoutCoordinates()) != null) {
            Rect boundsInRoot = ErrorReporting.getBoundsInRoot(layoutCoordinates);
            long packedPointer = selectionController.l(start);
            // With bounds left 0, top 0, right 100 and bottom 50, x 100 with y 20 passes because
            // every comparison includes the edge, while x 100.5 fails.
            if (boundsInRoot.getLeft() <= Float.intBitsToFloat((int) (packedPointer >> 32)) && Float.intBitsToFloat((int) (packedPointer >> 32)) <= boundsInRoot.getRight()) {
                if (boundsInRoot.getTop() <= Float.intBitsToFloat((int) (packedPointer & 4294967295L)) && Float.intBitsToFloat((int) (packedPointer & 4294967295L)) <= boundsInRoot.getBottom()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a TreeNavigatorBase from the context, tree, name and the request's descriptor, and
     * returns what navigate yields for that same request; a null context or name throws
     * NullPointerException first.
     */
    public static final Object fetchWithDescriptor(TreeContext treeContext, String name, MediaTree mediaTree, FetchRequest fetchRequest) {
        treeContext.getClass();
        name.getClass();
        return new TreeNavigatorBase(treeContext, mediaTree, name, fetchRequest.getDescriptor()).navigate(fetchRequest);
    }

    /**
     * Keeps one ActivityLayoutListener per activity in the shared instances map, keyed by the
     * activity's hashCode, and creates it on the first call. The listener joins the root view's
     * ViewTreeObserver only when its attached flag flips from false to true, so repeated calls
     * register it once, and it is refreshed right after registering.
     */
    public static void attachLayoutListener(Activity activity) {
        int hashCode = activity.hashCode();
        HashMap hashMap = ActivityLayoutListener.instances;
        Set set = SingletonRegistry.disabledClasses;
        HashMap instances = null;
        if (!set.contains(ActivityLayoutListener.class)) {
            try {
                instances = ActivityLayoutListener.instances;
            } catch (Throwable e) {
                SingletonRegistry.recordFailure(ActivityLayoutListener.class, e);
            }
        }
        Integer key = Integer.valueOf(hashCode);
        Object existing = instances.get(key);
        if (existing == null) {
            existing = new ActivityLayoutListener(activity);
            instances.put(key, existing);
        }
        ActivityLayoutListener activityLayoutListener = (ActivityLayoutListener) existing;
        Set disabled = SingletonRegistry.disabledClasses;
        // Skipped once the class or instance has been disabled after a recorded failure.
        if (!disabled.contains(ActivityLayoutListener.class)) {
            try {
                if (!disabled.contains(activityLayoutListener)) {
                    try {
                        // getAndSet makes the check and the update one atomic step, so a second
                        // caller sees true and skips registration.
                        if (!activityLayoutListener.attached.getAndSet(true)) {
                            View findRootView = AbstractModelBase.findRootView((Activity) activityLayoutListener.activityRef.get());
                            if (findRootView != null) {
                                ViewTreeObserver viewTreeObserver = findRootView.getViewTreeObserver();
                                // A ViewTreeObserver that is no longer alive throws when used, so
                                // it is checked before adding the listener.
                                if (viewTreeObserver.isAlive()) {
                                    viewTreeObserver.addOnGlobalLayoutListener(activityLayoutListener);
                                    activityLayoutListener.refresh();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        SingletonRegistry.recordFailure(activityLayoutListener, e);
                    }
                }
            } catch (Throwable e) {
                SingletonRegistry.recordFailure(ActivityLayoutListener.class, e);
            }
        }
    }

    /**
     * Removes the activity's listener from the map and unregisters it from the root view only if
     * it was attached; getAndSet(false) turns a second detach into a no-op. The map entry is
     * dropped even when the root view is missing or its observer is no longer alive.
     */
    public static void detachLayoutListener(Activity activity) {
        int hashCode = activity.hashCode();
        HashMap hashMap = ActivityLayoutListener.instances;
        Set set = SingletonRegistry.disabledClasses;
        HashMap instances = null;
        if (!set.contains(ActivityLayoutListener.class)) {
            try {
                instances = ActivityLayoutListener.instances;
            } catch (Throwable e) {
                SingletonRegistry.recordFailure(ActivityLayoutListener.class, e);
            }
        }
        ActivityLayoutListener activityLayoutListener = (ActivityLayoutListener) instances.remove(Integer.valueOf(hashCode));
        if (activityLayoutListener != null) {
            Set disabled = SingletonRegistry.disabledClasses;
            if (!disabled.contains(ActivityLayoutListener.class)) {
                try {
                    if (!disabled.contains(activityLayoutListener)) {
                        try {
                            if (activityLayoutListener.attached.getAndSet(false)) {
                                View findRootView = AbstractModelBase.findRootView((Activity) activityLayoutListener.activityRef.get());
                                if (findRootView != null) {
                                    ViewTreeObserver viewTreeObserver = findRootView.getViewTreeObserver();
                                    if (viewTreeObserver.isAlive()) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(activityLayoutListener);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            SingletonRegistry.recordFailure(activityLayoutListener, e);
                        }
                    }
                } catch (Throwable e) {
                    SingletonRegistry.recordFailure(ActivityLayoutListener.class, e);
                }
            }
        }
    }

    /**
     * Equality that accepts nulls: the same reference, including two nulls, is equal; a null first
     * argument equals nothing else; otherwise first.equals decides.
     */
    public static boolean equalsNullable(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }

    /**
     * Copies every entry of json's d map into a LinkedHashMap, which keeps the entry order, and
     * wraps it in a ParsedContext. A null key throws NullPointerException at getClass; that error,
     * IllegalStateException and NumberFormatException are reported and give a null result, while
     * any other exception propagates.
     */
    public static ParsedContext parseJsonContext(JsonObject json) {
        ParsedContext parsedContext;
        try {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator iterator = ((NodeEntrySet) json.d.entrySet()).iterator();
            while (((NodeIterator) iterator).hasNext()) {
                Map.Entry entry = ((NodeIterator) iterator).advanceNode();
                Object key = entry.getKey();
                key.getClass();
                linkedHashMap.put(key, entry.getValue());
            }
            parsedContext = new ParsedContext(linkedHashMap);
        } catch (IllegalStateException e) {
            ErrorReporter.report("Unable to parse json into type Context", e);
            parsedContext = null;
        } catch (NumberFormatException e) {
            ErrorReporter.report("Unable to parse json into type Context", e);
            parsedContext = null;
        } catch (NullPointerException e) {
            ErrorReporter.report("Unable to parse json into type Context", e);
            parsedContext = null;
        }
        return parsedContext;
    }

    public abstract Object getItem(int index);

    public abstract NodeHandle getNode(int index);

    public abstract int indexOf(NodeHandle nodeHandle);

    public abstract int size();
}
