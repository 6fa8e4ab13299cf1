/*
 * Places measured children for a text drawing node, using packed x/y offsets and optional
 * right-to-left mirroring. Every placement path first copies the node's needsRedraw flag onto the
 * child, when the child is a BooleanCallback. It then calls placeAt with the offset packed by
 * ColorOffset.pack together with the child's layer id. Subclasses supply the layout direction and
 * width.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;

public abstract class TextDrawingNode implements Density {

    /**
     * Children that are not BooleanCallback are left untouched. node.getClass throws on a null
     * node.
     */
    public static final void syncStateTo(final TextDrawingNode node, final MeasuredSize placeable) {
        node.getClass();
        if (placeable instanceof BooleanCallback) {
            ((BooleanCallback) (placeable))
                    .onToggle(node.needsRedraw);
        }
    }

    public abstract LayoutDirection getLayoutDirection();

    public abstract int getWidth();

    /**
     * Returns the value unchanged by default; subclasses may scale it.
     */
    public float scaleIntrinsic(final ScaleScope scopeHelper, final float value) {
        return value;
    }

    public final void drawAt(
            final MeasuredSize params,
            final int offsetX,
            final int offsetY,
            final float zIndex,
            final Function1 layerBlock) {
        syncStateTo(this, params);
        // x goes into the high 32 bits and y into the low 32 bits. Masking y keeps a negative y
        // from filling the high half, so x=3, y=-1 packs to 0x00000003FFFFFFFF.
        long offset = ColorOffset.pack(((long) offsetX << 32) | ((long) offsetY & 0xFFFFFFFFL), params.layerId);
        params.placeAt(offset, zIndex, layerBlock);
    }

    public boolean needsRedraw;

    public static void drawAtOffset(final TextDrawingNode node, final MeasuredSize placeable, final int x, final int y) {
        node.getClass();
        syncStateTo(node, placeable);
        placeable.placeAt(
                ColorOffset.pack((((long) x) << 32) | ((long) y & 0xFFFFFFFFL), placeable.layerId),
                0f,
                null);
    }

    public static void drawAtPackedOffset(final TextDrawingNode node, final MeasuredSize placeable, final long offset) {
        node.getClass();
        syncStateTo(node, placeable);
        placeable.placeAt(ColorOffset.pack(offset, placeable.layerId), 0f, null);
    }

    public static void drawMirroredForRtl(final TextDrawingNode node, final MeasuredSize placeable, final int x, final int y) {
        long offset = (((long) x) << 32) | ((long) y & 0xFFFFFFFFL);
        // Mirrors only when the direction is not left-to-right and the width is non-zero. A zero
        // width keeps x as given.
        if (node.getLayoutDirection() != LayoutDirection.Ltr && node.getWidth() != 0) {
            // The new x is width minus child width minus x. Width 100, child 30 and x 10 give 60,
            // so the child's right edge sits 10 from the right.
            int mirroredX = node.getWidth() - placeable.width - (int) (offset >> 32);
            int y2 = (int) (offset & 0xFFFFFFFFL);
            offset = (((long) mirroredX) << 32) | (y2 & 0xFFFFFFFFL);
            syncStateTo(node, placeable);
            placeable.placeAt(ColorOffset.pack(offset, placeable.layerId), 0f, null);
        } else {
            syncStateTo(node, placeable);
            placeable.placeAt(ColorOffset.pack(offset, placeable.layerId), 0f, null);
        }
    }

    public static void drawMirroredForRtlDefault(
            final TextDrawingNode node, final MeasuredSize placeable, final int x, final int y) {
        int zeroCount = TimeConstants.zeroCount;
        // Works like drawMirroredForRtl, except that placeAt receives this marker as the layer
        // block instead of null.
        LayoutLambdaSingletons marker = LayoutLambdaSingletons.noopMarker;
        long offset = (((long) x) << 32) | ((long) y & 0xFFFFFFFFL);
        if (node.getLayoutDirection() != LayoutDirection.Ltr && node.getWidth() != 0) {
            int mirroredX = node.getWidth() - placeable.width - (int) (offset >> 32);
            int y2 = (int) (offset & 0xFFFFFFFFL);
            offset = (((long) mirroredX) << 32) | (y2 & 0xFFFFFFFFL);
            syncStateTo(node, placeable);
            placeable.placeAt(ColorOffset.pack(offset, placeable.layerId), 0f, marker);
        } else {
            syncStateTo(node, placeable);
            placeable.placeAt(ColorOffset.pack(offset, placeable.layerId), 0f, marker);
        }
    }

    public static void drawWithCallback(final TextDrawingNode node, final MeasuredSize placeable, final Function1 callback) {
        // Places the child at the origin with zIndex 0 and the given layer block.
        node.drawAt(placeable, 0, 0, 0f, callback);
    }
}
