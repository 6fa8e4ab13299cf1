/*
 * Tracks measure and layout progress for one Compose LayoutNode, including the lookahead pass, and
 * keeps two counters that ancestors use to know a subtree is busy. refreshLookaheadState reads the
 * node's layout state and raises flags. Each flag setter pairs its flag with a sibling so a
 * counter moves only when the first of the pair turns on or the last turns off. A count change
 * reaches the parent only when a count crosses zero. lookaheadRemeasure and updateChildrenState
 * drive the measure delegates and notify the parent.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.OwnerSnapshotObserver;

public final class LayoutPassState {
    public boolean measureRequested;
    public boolean layoutRequested;
    public boolean lookaheadMeasureRequested;
    public boolean lookaheadLayoutRequested;
    public boolean lookaheadAlignmentLayoutRequested;
    public int placeOrder;
    public int lookaheadPlaceOrder;
    public boolean layingOut;
    public boolean lookaheadLayingOut;
    /**
     * This node's own share, 0 or 1, plus one for each child whose count is non-zero.
     */
    public int layingOutCount;
    public boolean lookaheadMeasuring;
    public boolean lookaheadMeasurePending;
    public int lookaheadLayingOutCount;
    /**
     * May be null; every method here checks it before use.
     */
    public uoa lookaheadPassDelegate;
    public final LayoutNode layoutNode;
    /**
     * Starts Idle; lookaheadRemeasure sets LookaheadMeasuring on the delegate's owner during the
     * measure and returns it to Idle.
     */
    public p2a layoutState = p2a.Idle;
    public final mwa measurePassDelegate;

    public LayoutPassState(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
        this.measurePassDelegate = new mwa(this);
    }

    public final NodeCoordinator getInnerCoordinator() {
        return (NodeCoordinator) this.layoutNode.h0.e;
    }

    public final void refreshLookaheadState() {
        p2a layoutState = this.layoutNode.i0.layoutState;
        // Either layout state marks the node as laying out; the measure delegate's c0 decides
        // whether the plain or the lookahead flag is raised.
        if (layoutState == p2a.LayingOut || layoutState == p2a.LookaheadLayingOut) {
            if (this.measurePassDelegate.c0) {
                setLayingOut(true);
            } else {
                setLookaheadLayingOut(true);
            }
        }
        // In a lookahead layout, a delegate with W set counts as measuring; otherwise, including
        // when there is no delegate, the measure is recorded as pending.
        if (layoutState == p2a.LookaheadLayingOut) {
            uoa lookaheadDelegate = this.lookaheadPassDelegate;
            if (lookaheadDelegate != null && lookaheadDelegate.W) {
                setLookaheadMeasuring(true);
                return;
            }
            setLookaheadMeasurePending(true);
        }
    }

    /**
     * Does nothing without a lookahead delegate. Otherwise it stores the constraints and runs the
     * measure block under snapshot observation. It then requests lookahead layout and flags the
     * measure delegate. All state is written to the delegate's owner A.
     */
    public final void lookaheadRemeasure(long constraints) {
        uoa lookaheadDelegate = this.lookaheadPassDelegate;
        if (lookaheadDelegate != null) {
            LayoutPassState ownerState = lookaheadDelegate.A;
            ownerState.layoutState = p2a.LookaheadMeasuring;
            LayoutNode node = ownerState.layoutNode;
            ownerState.lookaheadMeasureRequested = false;
            lookaheadDelegate.a0 = constraints;
            OwnerSnapshotObserver snapshotObserver = NodeOwners.getOwner(node).getSnapshotObserver();
            LookaheadMeasureBlock measureBlock = lookaheadDelegate.b0;
            SnapshotChangeCallback onChanged = snapshotObserver.b;
            // observeReads runs measureBlock and records the snapshot state it reads under node as
            // the scope, so a later change to that state reaches onChanged.
            snapshotObserver.a.observeReads(node, onChanged, measureBlock);
            ownerState.lookaheadLayoutRequested = true;
            ownerState.lookaheadAlignmentLayoutRequested = true;
            boolean lookaheadRoot = Preconditions2.isLookaheadRoot(node);
            mwa measureDelegate = ownerState.measurePassDelegate;
            // A lookahead root marks both X and Y on the measure delegate; any other node marks
            // only W.
            if (lookaheadRoot) {
                measureDelegate.X = true;
                measureDelegate.Y = true;
            } else {
                measureDelegate.W = true;
            }
            ownerState.layoutState = p2a.Idle;
        }
    }

    /**
     * Stores the new count and, only when it crosses zero in either direction, moves the parent's
     * count by one, recursing upward. Example: a leaf going 0 to 1 lifts a parent at 0 to 1, which
     * lifts the grandparent; a parent already at 2 goes to 3 and the walk stops.
     */
    public final void updateLayingOutCount(int count) {
        LayoutPassState parentState;
        int previous = this.layingOutCount;
        this.layingOutCount = count;
        // Compares zero-ness, not values, so 1 to 2 or 2 to 1 changes only this node.
        if ((previous == 0) != (count == 0)) {
            LayoutNode parent$ui = this.layoutNode.getParent$ui();
            if (parent$ui != null) {
                parentState = parent$ui.i0;
            } else {
                parentState = null;
            }
            if (parentState != null) {
                if (count == 0) {
                    parentState.updateLayingOutCount(parentState.layingOutCount - 1);
                    return;
                }
                parentState.updateLayingOutCount(parentState.layingOutCount + 1);
            }
        }
    }

    /**
     * Same zero-crossing walk as updateLayingOutCount, applied to the lookahead counter.
     */
    public final void updateLookaheadLayingOutCount(int count) {
        LayoutPassState parentState;
        int previous = this.lookaheadLayingOutCount;
        this.lookaheadLayingOutCount = count;
        if ((previous == 0) != (count == 0)) {
            LayoutNode parent$ui = this.layoutNode.getParent$ui();
            if (parent$ui != null) {
                parentState = parent$ui.i0;
            } else {
                parentState = null;
            }
            if (parentState != null) {
                if (count == 0) {
                    parentState.updateLookaheadLayingOutCount(parentState.lookaheadLayingOutCount - 1);
                    return;
                }
                parentState.updateLookaheadLayingOutCount(parentState.lookaheadLayingOutCount + 1);
            }
        }
    }

    public final void setLookaheadLayingOut(boolean z) {
        // Repeated calls with the same value are ignored so the count cannot drift.
        if (this.lookaheadLayingOut != z) {
            this.lookaheadLayingOut = z;
            // layingOut and lookaheadLayingOut share one unit of the count: turning on lookahead
            // while layingOut is already true adds nothing, and turning it off then subtracts
            // nothing.
            if (z && !this.layingOut) {
                updateLayingOutCount(this.layingOutCount + 1);
            } else if (!z && !this.layingOut) {
                updateLayingOutCount(this.layingOutCount - 1);
            }
        }
    }

    public final void setLayingOut(boolean z) {
        // Mirror of setLookaheadLayingOut; both flags true still count once.
        if (this.layingOut != z) {
            this.layingOut = z;
            if (z && !this.lookaheadLayingOut) {
                updateLayingOutCount(this.layingOutCount + 1);
            } else if (!z && !this.lookaheadLayingOut) {
                updateLayingOutCount(this.layingOutCount - 1);
            }
        }
    }

    public final void setLookaheadMeasurePending(boolean z) {
        // lookaheadMeasurePending and lookaheadMeasuring share one unit of the lookahead count in
        // the same way.
        if (this.lookaheadMeasurePending != z) {
            this.lookaheadMeasurePending = z;
            if (z && !this.lookaheadMeasuring) {
                updateLookaheadLayingOutCount(this.lookaheadLayingOutCount + 1);
            } else if (!z && !this.lookaheadMeasuring) {
                updateLookaheadLayingOutCount(this.lookaheadLayingOutCount - 1);
            }
        }
    }

    public final void setLookaheadMeasuring(boolean z) {
        if (this.lookaheadMeasuring != z) {
            this.lookaheadMeasuring = z;
            if (z && !this.lookaheadMeasurePending) {
                updateLookaheadLayingOutCount(this.lookaheadLayingOutCount + 1);
            } else if (!z && !this.lookaheadMeasurePending) {
                updateLookaheadLayingOutCount(this.lookaheadLayingOutCount - 1);
            }
        }
    }

    /**
     * Refreshes cached values on both delegates when their dirty flags S or Y are set, then
     * notifies the parent so it sees the new value.
     */
    public final void updateChildrenState() {
        mwa measureDelegate = this.measurePassDelegate;
        LayoutPassState measureOwner = measureDelegate.A;
        Object parentData = measureDelegate.T;
        LayoutNode node = this.layoutNode;
        // Proceeds only when S is set and either the cached T or the inner coordinator's I() is
        // non-null; with both null there is nothing to refresh.
        if ((parentData != null || measureOwner.getInnerCoordinator().I() != null) && measureDelegate.S) {
            // S is cleared before T is recomputed, so one dirtying leads to one refresh.
            measureDelegate.S = false;
            measureDelegate.T = measureOwner.getInnerCoordinator().I();
            LayoutNode parent$ui = node.getParent$ui();
            if (parent$ui != null) {
                LayoutNode.R(parent$ui, false, 7);
            }
        }
        uoa lookaheadDelegate = this.lookaheadPassDelegate;
        if (lookaheadDelegate != null) {
            LayoutPassState lookaheadOwner = lookaheadDelegate.A;
            // With both Z and the lookahead coordinator's I() null, returns early and leaves Y
            // set.
            if (lookaheadDelegate.Z == null) {
                qoa coordinatorDelegate = lookaheadOwner.getInnerCoordinator().a1();
                if (coordinatorDelegate.Q.I() == null) {
                    return;
                }
            }
            if (lookaheadDelegate.Y) {
                lookaheadDelegate.Y = false;
                qoa coordinatorDelegate = lookaheadOwner.getInnerCoordinator().a1();
                lookaheadDelegate.Z = coordinatorDelegate.Q.I();
                // A lookahead root notifies its parent through R, any other node through P.
                if (Preconditions2.isLookaheadRoot(node)) {
                    LayoutNode parent$ui2 = node.getParent$ui();
                    if (parent$ui2 != null) {
                        LayoutNode.R(parent$ui2, false, 7);
                        return;
                    }
                } else {
                    LayoutNode parent$ui3 = node.getParent$ui();
                    if (parent$ui3 != null) {
                        LayoutNode.P(parent$ui3, false, 7);
                    }
                }
            }
        }
    }
}
