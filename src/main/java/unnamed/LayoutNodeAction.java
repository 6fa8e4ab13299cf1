/*
 * One Function2 class serves many two-argument lambdas: each static constant fixes a mode, and
 * invoke switches on that mode to pick its behaviour. Modes 0 to 6 find the Android view hosted by
 * a LayoutNode through AndroidViewNodes.requireHolder and push one property onto it. Modes 7 and 8
 * compare visibility phases and join description text. Modes 9 to 12 are composable bodies that
 * only decide whether to skip their group. Modes 14 to 16 update layout or modifier nodes. Modes
 * 17 to 29 act as merge functions that keep the first value, concatenate lists or throw.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.semantics.Role;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutNodeAction extends BaseLambda implements Function2 {

    public static final LayoutNodeAction SET_UPDATE_BLOCK = new LayoutNodeAction(2, 0);
    public static final LayoutNodeAction SET_RELEASE_BLOCK = new LayoutNodeAction(2, 1);
    public static final LayoutNodeAction SET_MODIFIER = new LayoutNodeAction(2, 2);
    public static final LayoutNodeAction SET_DENSITY = new LayoutNodeAction(2, 3);
    public static final LayoutNodeAction SET_LIFECYCLE_OWNER = new LayoutNodeAction(2, 4);
    public static final LayoutNodeAction SET_SAVED_STATE_REGISTRY_OWNER = new LayoutNodeAction(2, 5);
    public static final LayoutNodeAction SET_LAYOUT_DIRECTION = new LayoutNodeAction(2, 6);
    public static final LayoutNodeAction CHECK_TRANSITION_EXIT = new LayoutNodeAction(2, 7);
    public static final LayoutNodeAction MERGE_CONTENT_DESCRIPTION = new LayoutNodeAction(2, 8);
    public static final LayoutNodeAction COMPOSABLE_CONTENT_1 = new LayoutNodeAction(2, 9);
    public static final LayoutNodeAction COMPOSABLE_CONTENT_2 = new LayoutNodeAction(2, 10);
    public static final LayoutNodeAction COMPOSABLE_CONTENT_3 = new LayoutNodeAction(2, 11);
    public static final LayoutNodeAction COMPOSABLE_CONTENT_4 = new LayoutNodeAction(2, 12);
    public static final LayoutNodeAction NO_OP_LAYOUT_NODE = new LayoutNodeAction(2, 13);
    public static final LayoutNodeAction SET_MEASURE_POLICY = new LayoutNodeAction(2, 14);
    public static final LayoutNodeAction SET_MODIFIER_NODE = new LayoutNodeAction(2, 15);
    public static final LayoutNodeAction APPLY_NODE_COMPOSITION = new LayoutNodeAction(2, 16);
    public static final LayoutNodeAction MERGE_LIST = new LayoutNodeAction(2, 17);
    public static final LayoutNodeAction MERGE_FIRST = new LayoutNodeAction(2, 18);
    public static final LayoutNodeAction MERGE_LIST_CONCAT = new LayoutNodeAction(2, 19);
    public static final LayoutNodeAction MERGE_FIRST_CONFIG = new LayoutNodeAction(2, 20);
    public static final LayoutNodeAction MERGE_FIRST_SETTING = new LayoutNodeAction(2, 21);
    public static final LayoutNodeAction MERGE_UNIT_FIRST = new LayoutNodeAction(2, 22);
    public static final LayoutNodeAction MERGE_UNIT_SECOND = new LayoutNodeAction(2, 23);
    public static final LayoutNodeAction THROW_DIALOG_MERGE = new LayoutNodeAction(2, 24);
    public static final LayoutNodeAction THROW_POPUP_MERGE = new LayoutNodeAction(2, 25);
    public static final LayoutNodeAction MERGE_UNIT_THIRD = new LayoutNodeAction(2, 26);
    public static final LayoutNodeAction THROW_PANE_TITLE_MERGE = new LayoutNodeAction(2, 27);
    public static final LayoutNodeAction MERGE_ROLE = new LayoutNodeAction(2, 28);
    public static final LayoutNodeAction MERGE_MEASURER = new LayoutNodeAction(2, 29);
    /**
     * Chosen once in the constructor; any value outside 0 to 28 falls to the default branch, which
     * casts the receiver to LayoutMeasurer.
     */
    public final int mode;


    /**
     * Every constant passes arity 2 to BaseLambda, matching the two parameters of invoke.
     */
    public LayoutNodeAction(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object $receiver, Object p1) {
        switch (mode) {
            case 0 -> {
                // Modes 0 to 6 share this pattern; a p1 of the wrong type throws
                // ClassCastException before the setter is reached.
                AndroidViewNodes.requireHolder((LayoutNode) $receiver).setUpdateBlock((Function1) p1);
                return Unit.INSTANCE;
            }
            case 1 -> {
                AndroidViewNodes.requireHolder((LayoutNode) $receiver).setReleaseBlock((Function1) p1);
                return Unit.INSTANCE;
            }
            case 2 -> {
                AndroidViewNodes.requireHolder((LayoutNode) $receiver).setModifier((Modifier) p1);
                return Unit.INSTANCE;
            }
            case 3 -> {
                AndroidViewNodes.requireHolder((LayoutNode) $receiver).setDensity((UnitConverter) p1);
                return Unit.INSTANCE;
            }
            case 4 -> {
                AndroidViewNodes.requireHolder((LayoutNode) $receiver).setLifecycleOwner((kea) p1);
                return Unit.INSTANCE;
            }
            case 5 -> {
                AndroidViewNodes.requireHolder((LayoutNode) $receiver).setSavedStateRegistryOwner((SavedStateOwner) p1);
                return Unit.INSTANCE;
            }
            case 6 -> {
                e2a direction = (e2a) p1;
                View composeView6 = AndroidViewNodes.requireHolder((LayoutNode) $receiver);
                // Ordinal 0 maps to 0 and ordinal 1 to 1, the values View.setLayoutDirection takes
                // for left-to-right and right-to-left; any other ordinal goes to
                // WhenErrors.noBranchMatched, and the null return is reached only if that call
                // returns.
                int ordinal = direction.ordinal();
                int layoutDirection;
                if (ordinal == 0) {
                    layoutDirection = 0;
                } else if (ordinal == 1) {
                    layoutDirection = 1;
                } else {
                    WhenErrors.noBranchMatched();
                    return null;
                }
                composeView6.setLayoutDirection(layoutDirection);
                return Unit.INSTANCE;
            }
            case 7 -> {
                VisibilityPhase current = (VisibilityPhase) $receiver;
                VisibilityPhase target = (VisibilityPhase) p1;
                // True only when both phases are equal and both are PostExit; two equal phases
                // other than PostExit give false, as does any unequal pair.
                return current == target && target == VisibilityPhase.PostExit;
            }
            case 8 -> {
                String s = (String) $receiver;
                DescriptionPart part = (DescriptionPart) p1;
                // Folds description parts into one string: with an empty accumulator the part
                // stands alone, otherwise it is appended after a comma and space, so "" then A
                // then B gives "A", then "A, B".
                return s.length() == 0 ? part.toString() : s + ", " + part;
            }
            case 9 -> {
                Composer composer = (Composer) $receiver;
                int flags = ((Number) p1).intValue();
                // The first argument is whether the low two flag bits differ from 2 and the second
                // is the lowest bit, so flags 2 give false and 0, and flags 3 give true and 1;
                // when shouldExecute says no, the group is skipped. Modes 10 to 12 repeat this
                // exactly.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10 -> {
                Composer composer = (Composer) $receiver;
                int flags = ((Number) p1).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11 -> {
                Composer composer = (Composer) $receiver;
                int flags = ((Number) p1).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12 -> {
                Composer composer = (Composer) $receiver;
                int flags = ((Number) p1).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13 -> {
                ((Number) p1).intValue();
                LayoutNode node2 = (LayoutNode) $receiver;
                return Unit.INSTANCE;
            }
            case 14 -> {
                ((LayoutNode) $receiver).Y((MeasurePolicy) p1);
                return Unit.INSTANCE;
            }
            case 15 -> {
                ((UiNode) $receiver).setModifier((Modifier) p1);
                return Unit.INSTANCE;
            }
            case 16 -> {
                // Applies the composition locals to the node and invalidates the nodes that depend on them.
                LayoutNode node = (LayoutNode) $receiver;
                DefaultsHolder defaults = (DefaultsHolder) p1;
                // The defaults are stored on the node before any local is read from them, and the
                // same object, cast to LayoutNode2, serves every lookup below.
                node.d0 = defaults;
                ie nodeChain = node.h0;
                LayoutNode2 locals = (LayoutNode2) defaults;
                node.V((UnitConverter) LocalLookup.read(locals, ClipPredicate.converterKey));
                e2a layoutDir = (e2a) LocalLookup.read(locals, ClipPredicate.directionKey);
                // The direction work runs only when the value actually changes, so re-applying the
                // same defaults leaves the node, its parent or owner and its modifiers untouched.
                if (node.b0 != layoutDir) {
                    node.b0 = layoutDir;
                    node.B();
                    // The parent's z is called when there is one; a node without a parent instead
                    // calls o on its owner P, and only if P is set.
                    LayoutNode parent = node.getParent$ui();
                    if (parent != null) {
                        parent.z();
                    } else {
                        Owner ownerI = node.P;
                        if (ownerI != null) {
                            ownerI.o();
                        }
                    }
                    node.A();
                    // Every node in the chain starting at nodeChain.B is told of the new
                    // direction, following child links to the end.
                    for (ModifierNode modifier3 = (ModifierNode) nodeChain.B; modifier3 != null; modifier3 = modifier3.child) {
                        modifier3.onLayoutDirectionChanged();
                    }
                }
                node.Z((TextLayoutCache) LocalLookup.read(locals, ClipPredicate.cacheKey));
                ModifierNode modifier4 = (ModifierNode) nodeChain.B;
                // The whole walk is skipped when the first node's aggregateChildKinds lacks bit
                // 0x8000; only nodes whose own kinds carry that bit are then visited.
                if ((modifier4.aggregateChildKinds & 0x8000) != 0) {
                    for (; modifier4 != null; modifier4 = modifier4.child) {
                        if ((modifier4.kinds & 0x8000) != 0) {
                            ModifierNode modifierNode = modifier4;
                            NodeStack mutableVectorOf = null;
                            // Depth-first walk over a node and its delegates: modifierNode is the
                            // node being handled and mutableVectorOf a stack of nodes still to
                            // visit, allocated only when needed.
                            while (modifierNode != null) {
                                // A ContentModifier's node is invalidated at once when attached;
                                // otherwise only its pendingInvalidation flag is set.
                                if (modifierNode instanceof ContentModifier) {
                                    ModifierNode modifierNode4 = modifierNode.node;
                                    if (modifierNode4.isAttached) {
                                        NodeInvalidation.invalidate(modifierNode4);
                                    } else {
                                        modifierNode4.pendingInvalidation = true;
                                    }
                                } else if ((modifierNode.kinds & 0x8000) != 0 && modifierNode instanceof ViewContentNode) {
                                    ModifierNode modifierNode2 = ((ViewContentNode) modifierNode).firstDelegate;
                                    int i2 = 0;
                                    for (; modifierNode2 != null; modifierNode2 = modifierNode2.child) {
                                        if ((modifierNode2.kinds & 0x8000) != 0) {
                                            // The first matching delegate becomes the next node
                                            // without touching the stack; from the second on, the
                                            // held node and each new match are pushed, e.g.
                                            // matches d1 and d2 give current d1, then push d1 and
                                            // d2 with current null.
                                            if (++i2 == 1) {
                                                modifierNode = modifierNode2;
                                            } else {
                                                if (mutableVectorOf == null) {
                                                    mutableVectorOf = new NodeStack(new ModifierNode[16]);
                                                }
                                                if (modifierNode != null) {
                                                    mutableVectorOf.add(modifierNode);
                                                    modifierNode = null;
                                                }
                                                mutableVectorOf.add(modifierNode2);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate the walk continues
                                    // straight into it; with none or several the next node comes
                                    // from the stack, and the inner loop ends when popOrNull
                                    // yields null.
                                    if (i2 == 1) {
                                        continue;
                                    }
                                }
                                modifierNode = NodeStacks.popOrNull(mutableVectorOf);
                            }
                        }
                        // The outer walk stops as soon as the current node's aggregateChildKinds
                        // no longer has bit 0x8000.
                        if ((modifier4.aggregateChildKinds & 0x8000) == 0) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 17 -> {
                List list = (List) $receiver;
                // A null receiver is treated as EmptyItems.instance; the result is a list of the
                // receiver's items followed by p1's, e.g. [a] and [b, c] give [a, b, c].
                return CollectionsKt.plus((java.util.Collection) (list == null ? EmptyItems.instance : list), (Iterable) (List) p1);
            }
            case 18 -> {
                // Modes 18, 20 to 23 and 26 return the receiver unchanged and ignore p1, so the
                // first value always wins.
                return (SemanticsEntry) $receiver;
            }
            case 19 -> {
                List list = (List) $receiver;
                List list1 = (List) p1;
                // A null receiver returns p1 itself, not a copy; otherwise a new ArrayList holds
                // the receiver's items and then p1's.
                if (list != null) {
                    ArrayList arrayList = new ArrayList(list);
                    arrayList.addAll(list1);
                    list1 = arrayList;
                }
                return list1;
            }
            case 20 -> {
                return (ConfigDefaults) $receiver;
            }
            case 21 -> {
                return (SemanticsSetting) $receiver;
            }
            case 22 -> {
                return (Unit) $receiver;
            }
            case 23 -> {
                return (Unit) $receiver;
            }
            case 24 -> {
                // Modes 24, 25 and 27 throw for any input, so merging these properties always
                // fails with the given message.
                throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
            }
            case 25 -> {
                throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
            }
            case 26 -> {
                return (Unit) $receiver;
            }
            case 27 -> {
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            }
            case 28 -> {
                int i2 = ((Role) p1).a;
                // The receiver is returned; p1 is cast and its a field read, but neither affects
                // the result.
                return (Role) $receiver;
            }
            default -> {
                // Reached for mode 29 and any unlisted mode; like the modes above it returns the
                // receiver.
                return (LayoutMeasurer) $receiver;
            }
        }


    }
}
