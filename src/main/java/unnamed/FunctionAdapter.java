/*
 * A two-argument function object whose kind selects one of several unrelated actions on the stored
 * receiver, each casting both arguments to the types it expects. Kinds 1 and 2 react to a
 * selection change. When selection turns on, they pin a pinnable item found while snapshot reads
 * are observed, and they release it when selection turns off. Kind 2 also fires a callback,
 * notifies ancestors, invalidates the node and emits focus interactions. The other kinds add a
 * string pair to a map writer, run a function through a task executor, or compare two types.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class FunctionAdapter extends ReflectiveBinding2 implements Function2 {
    public final int kind;

    /**
     * Only kind is kept here. Every other argument goes to the superclass, which provides the
     * receiver that invoke casts.
     */
    public FunctionAdapter(int i, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(i, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        PinnableItem pinnedItem = null;
        boolean flag = false;
        switch (kind) {
            case 0: {
                    String left = (String) obj;
                    String right = (String) obj2;
                    // This kind returns whatever addPair returns, unlike the kinds that return
                    // Unit.
                    return ((MapWriter) this.receiver).addPair(left, right);
                }
            case 1: {
                    SelectionValue oldValue = (SelectionValue) obj;
                    SelectionValue newValue = (SelectionValue) obj2;
                    FocusAwareFragment receiver = (FocusAwareFragment) this.receiver;
                    // Nothing changes unless P is set and the selection actually flipped between
                    // oldValue and newValue.
                    if (receiver.P) {
                        boolean isSelected = newValue.isSelected();
                        if (isSelected != oldValue.isSelected()) {
                            if (isSelected) {
                                ValueHolder4 holder = new ValueHolder4(0);
                                // The lambda fills holder while reads are observed. If holder
                                // stays null, nothing is pinned and disposable becomes null.
                                FlowViewUtils.observeSnapshotReads(receiver, new SwitchLambda(16, holder, receiver));
                                PinnableItem pinned = (PinnableItem) holder.value;
                                if (pinned != null) {
                                    pinned.pin();
                                    pinnedItem = pinned;
                                }
                                receiver.disposable = pinnedItem;
                            } else {
                                PinnableItem previous = receiver.disposable;
                                if (previous != null) {
                                    // The pin taken on selection is released here once, because
                                    // the field is cleared right after.
                                    previous.release();
                                }
                                receiver.disposable = null;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2: {
                    SelectionValue oldValue = (SelectionValue) obj;
                    SelectionValue newValue = (SelectionValue) obj2;
                    FocusTrackingNode receiver = (FocusTrackingNode) this.receiver;
                    if (receiver.P) {
                        boolean isSelected = newValue.isSelected();
                        if (isSelected != oldValue.isSelected()) {
                            Function1 function = receiver.onFocusChanged;
                            if (function != null) {
                                // The callback, when set, hears every real change before any
                                // pinning or notification.
                                function.invoke(isSelected);
                            }
                            ArticleMetadataSizeCompanion companion = FocusNodeKeys.TRAVERSE_KEY;
                            if (isSelected) {
                                // On gaining selection a coroutine is launched first, and then the
                                // item is pinned as in kind 1.
                                CoroutineLauncher.launch(receiver.H0(), null, null, new SuspendCaseLambda3(receiver, null, 18), 3);
                                ValueHolder4 holder = new ValueHolder4(0);
                                FlowViewUtils.observeSnapshotReads(receiver, new Consumer4(29, holder, receiver));
                                PinnableItem pinned = (PinnableItem) holder.value;
                                if (pinned != null) {
                                    pinned.pin();
                                } else {
                                    pinned = null;
                                }
                                receiver.pinnedItem = pinned;
                                NodeCoordinator coordinator = receiver.coordinator;
                                // On gain, ancestors are notified only when the coordinator exists
                                // and both its c1().P and this node's P hold. On loss, only P is
                                // checked.
                                if (coordinator != null && coordinator.c1().P && receiver.P) {
                                    CoroutineLauncher2.notifyAncestors(receiver, companion);
                                }
                            } else {
                                PinnableItem previous = receiver.pinnedItem;
                                if (previous != null) {
                                    previous.release();
                                }
                                receiver.pinnedItem = null;
                                if (receiver.P) {
                                    CoroutineLauncher2.notifyAncestors(receiver, companion);
                                }
                            }
                            // This runs after either branch, so every real change invalidates the
                            // node.
                            CoroutineLauncher2.invalidateNode(receiver);
                            ColorScheme2 colorScheme = receiver.interactionSource;
                            if (colorScheme != null) {
                                FocusedEvent existing = receiver.focusInteraction;
                                if (isSelected) {
                                    // An earlier focus interaction is closed with an
                                    // UnfocusedEvent before the new FocusedEvent, so emitted focus
                                    // and unfocus events stay paired.
                                    if (existing != null) {
                                        receiver.emitInteraction(colorScheme, new UnfocusedEvent(existing));
                                        receiver.focusInteraction = null;
                                    }
                                    FocusedEvent created = new FocusedEvent();
                                    receiver.emitInteraction(colorScheme, created);
                                    receiver.focusInteraction = created;
                                } else if (existing != null) {
                                    receiver.emitInteraction(colorScheme, new UnfocusedEvent(existing));
                                    receiver.focusInteraction = null;
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3: {
                    e4f descriptor = (e4f) obj;
                    int index = ((Number) obj2).intValue();
                    // The getClass calls throw NullPointerException on null arguments before any
                    // work is done.
                    descriptor.getClass();
                    DescriptorReader receiver = (DescriptorReader) this.receiver;
                    receiver.getClass();
                    // flag starts false, so ready becomes true only when i(index) is false and
                    // h(index).c() is true. The same value is also returned boxed.
                    if (!descriptor.i(index) && descriptor.h(index).c()) {
                        flag = true;
                    }
                    receiver.ready = flag;
                    return flag;
                }
            case 4: {
                    Function1 function = (Function1) obj;
                    Continuation continuation = (Continuation) obj2;
                    return UiUtils.runWithTransactionIfNeeded((TaskExecutor) this.receiver, function, continuation);
                }
            case 5: {
                    Function1 function = (Function1) obj;
                    // Kind 5 runs the same code as kind 4.
                    Continuation continuation = (Continuation) obj2;
                    return UiUtils.runWithTransactionIfNeeded((TaskExecutor) this.receiver, function, continuation);
                }
            case 6: {
                    KotlinType2 left = (KotlinType2) obj;
                    KotlinType2 right = (KotlinType2) obj2;
                    left.getClass();
                    right.getClass();
                    SubtypeComparator comparator = (SubtypeComparator) this.receiver;
                    comparator.getClass();
                    DefaultsHolder2.DEFAULT.getClass();
                    TypeRelationChecker checker = TypeCheckers.standard;
                    // True only for a strict subtype. If left is a subtype of right but right is
                    // not a subtype of left, the result is true. If each is a subtype of the
                    // other, or neither is, the result is false.
                    return checker.isSubtypeOf(left, right) && !checker.isSubtypeOf(right, left) ? true : flag;
                }
            default: {
                    // Any kind other than 0 through 6 lands here, and the receiver itself is the
                    // checker.
                    KotlinType2 left = (KotlinType2) obj;
                    KotlinType2 right = (KotlinType2) obj2;
                    left.getClass();
                    right.getClass();
                    return ((TypeRelationChecker) this.receiver).isEqual(left, right);
                }
        }
    }
}
