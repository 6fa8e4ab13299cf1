/*
 * Lays out a child inset by four edge sizes. The child is measured with constraints shrunk by the
 * summed sizes, and the node reports the child's size plus those sums.
 */
package unnamed;

public final class OffsetModifier extends ModifierNode implements DrawModifier2 {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean rtlAware;

    @Override // unnamed.DrawModifier2
    public final PlaceableResult measure(final LayoutScope scope, MeasurementSource measurable, long constraints) {
        int leftPx = scope.roundToPx(this.left);
        int horizontal = scope.roundToPx(this.right) + leftPx;
        int topPx = scope.roundToPx(this.top);
        final int vertical = scope.roundToPx(this.bottom) + topPx;
        // E.g. left and right rounding to 4 px and 6 px give horizontal 10, so a child measured
        // 100 wide yields 110, which is passed with the incoming constraints to fixedWidth.
        final MeasuredSize measured = measurable.createHandle(ConstraintFactory.offset(-horizontal, -vertical, constraints));
        return LayoutScope.layout(scope, ConstraintFactory.fixedWidth(measured.width + horizontal, constraints), ConstraintFactory.fixedHeight(measured.height + vertical, constraints), new UiActionLambda(5, this, measured));
    }
}
