/*
 * Wraps a Painter, reports itself as a special type, and forwards each drawLineTo to the
 * delegate's z with the center shifted by a fixed yOffset.
 */
package unnamed;

public final class OffsetPainter extends DefaultPlatformHooks {
    public final Painter delegate;
    public final float yOffset;

    public OffsetPainter(Painter painter, float offset) {
        this.delegate = painter;
        this.yOffset = offset;
    }

    @Override
    public final boolean isSpecialType() {
        return true;
    }

    @Override
    public final void drawLineTo(float length, float center, float interpolation, ocf shapePath) {
        // With center 10 and yOffset 4 the delegate receives 6; the length, interpolation and path
        // pass through unchanged.
        float shiftedCenter = center - yOffset;
        delegate.z(length, shiftedCenter, interpolation, shapePath);
    }
}
