/*
 * Holds the outcome of a measure pass (size, alignment lines and placement block) plus what is
 * needed to place children later. placeChildren runs the stored placer against the root layout
 * node of the subcomposition state. It uses the lookahead placement scope when the layout scope is
 * looking ahead and that delegate exists, and the regular scope otherwise.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MeasureResultImpl implements PlaceableResult {

    public final int width;

    public final int height;

    public final Map alignmentLines;

    /**
     * getPlacementBlock returns this as it is; placeChildren uses placer, not this block.
     */
    public final Function1 placementBlock;

    public final LayoutScope scope;

    public final SubcompositionState state;

    /**
     * Invoked once per placeChildren call, with whichever placement scope was chosen.
     */
    public final Function1 placer;

    public MeasureResultImpl(
            int i,
            int i2,
            Map alignmentLines,
            Function1 function1,
            LayoutScope scope,
            SubcompositionState layoutinfo,
            Function1 function12) {
        super();
        int i3 = i;
        int i4 = i2;

        Function1 function13 = function1;
        LayoutScope layoutScope = scope;
        SubcompositionState subcompositionState = layoutinfo;

        this.width = i3;
        this.height = i4;
        this.alignmentLines = alignmentLines;
        this.placementBlock = function13;
        this.scope = layoutScope;
        this.state = subcompositionState;
        this.placer = function12;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final Function1 getPlacementBlock() {
        return this.placementBlock;
    }

    @Override
    public final void placeChildren() {
        LayoutNode layoutNode = this.state.root;
        LayoutScope layoutScope = this.scope;
        Function1 function1 = this.placer;
        // When looking ahead but the node has no lookahead delegate, control falls through to the
        // regular scope, so placement is not skipped.
        if (layoutScope.isLookingAhead()) {
            LookaheadCoordinator lookaheadDelegate = ((androidx.compose.ui.node.a) layoutNode.h0.w).s0;
            if (lookaheadDelegate != null) {
                function1.invoke(lookaheadDelegate.placementScope);
                return;
            }
        }
        function1.invoke(((androidx.compose.ui.node.a) layoutNode.h0.w).N);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }
}
