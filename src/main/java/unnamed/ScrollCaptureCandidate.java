/*
 * Immutable holder for one scroll capture candidate: a capture node, its depth, its viewport
 * bounds and its layout coordinates. Its toString lists all four.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class ScrollCaptureCandidate {
    public final CaptureNode node;
    public final int depth;
    public final BoundsRect viewportBounds;
    public final NodeCoordinator coordinates;

    /**
     * toString labels viewportBounds as viewportBoundsInWindow.
     */
    @Override
    public final String toString() {
        CaptureNode node = this.node;
        int depth = this.depth;
        BoundsRect viewportBounds = this.viewportBounds;

        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" + viewportBounds + ", coordinates=" + this.coordinates + ")";

    }

    public ScrollCaptureCandidate(CaptureNode node, int depth, BoundsRect viewportBounds, NodeCoordinator coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }
}
