/*
 * Places up to three measured images in a row when invoked with a TextDrawingNode, each drawn
 * mirrored for right-to-left layout, and returns Unit. The optional start image goes at x 0, the
 * center image at centerX with top 0, and the optional end image right after the center image.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RowLayoutAction implements Function1 {
    public final MeasuredSize startImage;
    public final int topOffset;
    public final int height;
    public final MeasuredSize centerImage;
    public final int centerX;
    public final MeasuredSize endImage;
    public final int endOffset;

    public RowLayoutAction(MeasuredSize startImage, int topOffset, int height, MeasuredSize centerImage, int centerX, MeasuredSize endImage, int endOffset) {
        super();
        this.startImage = startImage;
        this.topOffset = topOffset;
        this.height = height;
        this.centerImage = centerImage;
        this.centerX = centerX;
        this.endImage = endImage;
        this.endOffset = endOffset;
    }

    @Override
    public Object invoke(Object p1) {
        TextDrawingNode info;
        info = (TextDrawingNode) p1;

        if (this.startImage != null) {
            float verticalCenterPx = 1.0F;
            int v = 0;
            // Centres the start image vertically; for example, height 40 with topOffset 20 gives y
            // = round(20 / 2) = 10.
            TextDrawingNode.drawMirroredForRtl(info, startImage, v, Math.round((height - topOffset) / 2.0F * verticalCenterPx));
        }

        int var6 = centerX;

        // Drawn with no null check, so centerImage must be present.
        TextDrawingNode.drawMirroredForRtl(info, centerImage, var6, 0);
        if (this.endImage != null) {
            // The end image starts where the center image ends; for example, centerX 12 with a
            // center width of 30 gives x 42. It is centred vertically like the start image, using
            // endOffset.
            TextDrawingNode.drawMirroredForRtl(info, endImage, var6 + centerImage.width, Math.round((height - endOffset) / 2.0F * 1.0F));
        }
        return Unit.INSTANCE;
    }
}
