/*
 * A measured coordinator delegate for a layout node that forwards intrinsic sizing and measurement
 * to the DrawModifier2 held in the node's r0. It passes itself and the delegate obtained from the
 * node's coordinator. Each of the four intrinsic methods and measure repeat the same lookup on
 * every call, so nothing is cached between calls. measure records the constraints first, then
 * applies the returned result to this object and returns it.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class LayoutNodeCoordinatorWrapper extends MeasuredCoordinatorDelegate {

    public final androidx.compose.ui.node.b layoutNode;

    public LayoutNodeCoordinatorWrapper(androidx.compose.ui.node.b layoutNode) {
        super(layoutNode);
        this.layoutNode = layoutNode;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        androidx.compose.ui.node.b node = this.layoutNode;
        DrawModifier2 drawModifier2 = node.r0;
        NodeCoordinator nodeCoordinator = node.R;
        nodeCoordinator.getClass();
        // The delegate comes from the coordinator's a1(). The getClass calls throw a
        // NullPointerException at once if the coordinator or the delegate is null.
        MeasuredCoordinatorDelegate delegate = nodeCoordinator.a1();
        delegate.getClass();
        return drawModifier2.minIntrinsicWidth(this, delegate, i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        androidx.compose.ui.node.b node = this.layoutNode;
        DrawModifier2 drawModifier2 = node.r0;
        NodeCoordinator nodeCoordinator = node.R;
        nodeCoordinator.getClass();
        MeasuredCoordinatorDelegate delegate = nodeCoordinator.a1();
        delegate.getClass();
        return drawModifier2.maxIntrinsicWidth(this, delegate, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        androidx.compose.ui.node.b node = this.layoutNode;
        DrawModifier2 drawModifier2 = node.r0;
        NodeCoordinator nodeCoordinator = node.R;
        nodeCoordinator.getClass();
        MeasuredCoordinatorDelegate delegate = nodeCoordinator.a1();
        delegate.getClass();
        return drawModifier2.minIntrinsicHeight(this, delegate, i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        androidx.compose.ui.node.b node = this.layoutNode;
        DrawModifier2 drawModifier2 = node.r0;
        NodeCoordinator nodeCoordinator = node.R;
        nodeCoordinator.getClass();
        MeasuredCoordinatorDelegate delegate = nodeCoordinator.a1();
        delegate.getClass();
        return drawModifier2.maxIntrinsicHeight(this, delegate, i);
    }

    @Override
    public final MeasuredItem measure(long constraints) {
        // The constraints are set before the measure call and the result is applied after it, so
        // the returned object holds both.
        setConstraints(constraints);
        new ConstraintsHelper(constraints);
        androidx.compose.ui.node.b node = this.layoutNode;
        DrawModifier2 drawModifier2 = node.r0;
        NodeCoordinator nodeCoordinator = node.R;
        nodeCoordinator.getClass();
        MeasuredCoordinatorDelegate delegate = nodeCoordinator.a1();
        delegate.getClass();
        MeasuredCoordinatorDelegate.applyMeasureResult(this, drawModifier2.measure(this, delegate, constraints));
        return this;
    }

    @Override
    public final int precisePosition(AlignmentKey line) {
        // The computed position is recorded with the line in lookaheadCache before it is returned.
        int position = AlignmentMath.calculatePosition(this, line);
        this.lookaheadCache.put(position, line);
        return position;
    }
}
