/*
 * Measure and layout hooks for an interop view holder. Measuring hands the insets straight to the
 * holder. Layout shrinks the incoming bounds by how far the holder's layout node sits inside its
 * root. When the flag read from the node is false, or the node touches every edge of the root, the
 * bounds come back unchanged.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

import java.util.List;

public final class AndroidViewMeasurePolicy extends ProtoField {
    public final ViewFactoryHolder holder;

    public AndroidViewMeasurePolicy(ViewFactoryHolder viewFactoryHolder) {
        super(1);
        this.holder = viewFactoryHolder;
    }

    @Override
    public final InsetsState measure(InsetsState insets, List list) {
        int i = AndroidViewHolder.f0;
        return this.holder.g(insets);
    }

    @Override
    public final InsetBounds layout(InsetsAnimation animation, InsetBounds bounds) {
        androidx.compose.ui.node.a nodeOrNull = (androidx.compose.ui.node.a) this.holder.e0.h0.w;
        if (nodeOrNull.r0.P) {
            // Distances from each edge of the root, clamped at zero.
            long topLeft = OffsetRounding.round(nodeOrNull.S(0L));
            // The rounded offset packs x in the high 32 bits and y in the low 32 bits. For
            // example, a node at (12, 40) gives left 12 and top 40.
            int left = (int) (topLeft >> 32);
            if (left < 0) {
                left = 0;
            }
            int top = (int) (topLeft & 0xffffffffL);
            if (top < 0) {
                top = 0;
            }
            long rootSize = LayoutCoordinatesKt.b(nodeOrNull).u();
            int rootHeight = (int) (rootSize & 0xffffffffL);
            long size = nodeOrNull.i;
            // The node size packs width and height as ints. Each is turned into raw float bits and
            // repacked, so the far corner (width, height) can be mapped into root coordinates.
            long bottomRight = OffsetRounding.round(nodeOrNull.S((long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                    | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL));
            // Right inset is the root width minus the mapped far-corner x. For example, a root
            // 1080 wide with the corner at 1000 gives 80, and a corner past the edge clamps to 0.
            int right = (int) (rootSize >> 32) - (int) (bottomRight >> 32);
            if (right < 0) {
                right = 0;
            }
            int bottom = rootHeight - (int) (bottomRight & 0xffffffffL);
            if (bottom < 0) {
                bottom = 0;
            }
            // New bounds are built only when some side has a non-zero inset, with lower and upper
            // each adjusted by all four insets. Otherwise the same bounds object is returned.
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                return new InsetBounds(0, AndroidViewHolder.f((FloatValue) bounds.lower, left, top, right, bottom),
                        AndroidViewHolder.f((FloatValue) bounds.upper, left, top, right, bottom));
            }
        }
        return bounds;
    }
}
