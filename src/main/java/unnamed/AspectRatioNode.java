/*
 * Layout modifier node that fixes the child's size along one or both axes to a fraction of the
 * largest size the parent allows. measure derives new constraints for each axis, measures the
 * child with them and lays it out at the size the child reports.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

public final class AspectRatioNode extends ModifierNode implements DrawModifier2 {

    public Orientation orientation;
    /**
     * Fraction of the maximum applied on each fixed axis; orientation picks the axes: Vertical
     * leaves width free, Horizontal leaves height free, and any other value fixes both.
     */
    public float ratio;

    // Fixes the width (and the height) to the ratio of its maximum, clamped to the constraints.
    @Override
    public final PlaceableResult measure( LayoutScope measure,  MeasurementSource measurable,  long constraints) {
         int minWidth;
         int maxWidth;
         int minHeight;
         int maxHeight;
         Placeable placeable;
        if (ConstraintsHelper.hasBoundedWidth(constraints) && this.orientation != Orientation.Vertical) {
            // Example: max width 400 and ratio 0.5 give 200; a min width of 250 raises it to 250,
            // the result never exceeds the maximum, and min and max then both take that one value.
            int width = Math.round(ConstraintsHelper.maxWidth(constraints) * this.ratio);
            if (width < ConstraintsHelper.minWidth(constraints)) {
                width = ConstraintsHelper.minWidth(constraints);
            }
            minWidth = width > ConstraintsHelper.maxWidth(constraints) ? ConstraintsHelper.maxWidth(constraints) : width;
            maxWidth = minWidth;
        } else {
            // An unbounded width or a Vertical orientation passes the width constraints through
            // unchanged.
            minWidth = ConstraintsHelper.minWidth(constraints);
            maxWidth = ConstraintsHelper.maxWidth(constraints);
        }
        if (ConstraintsHelper.hasBoundedHeight(constraints) && this.orientation != Orientation.Horizontal) {
            int height = Math.round(ConstraintsHelper.maxHeight(constraints) * this.ratio);
            if (height < ConstraintsHelper.minHeight(constraints)) {
                height = ConstraintsHelper.minHeight(constraints);
            }
            minHeight = height > ConstraintsHelper.maxHeight(constraints) ? ConstraintsHelper.maxHeight(constraints) : height;
            maxHeight = minHeight;
        } else {
            minHeight = ConstraintsHelper.minHeight(constraints);
            maxHeight = ConstraintsHelper.maxHeight(constraints);
        }
        placeable = measurable.createHandle(ConstraintsFactory.createConstraints(minWidth, maxWidth, minHeight, maxHeight));
        return LayoutScope.layout(measure, placeable.width, placeable.height, new MeasureLambda(placeable, 5));
    }
}
