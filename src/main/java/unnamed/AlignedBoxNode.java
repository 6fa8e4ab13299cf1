/*
 * Measures its child and, when the node is enabled and a composition-local Dp minimum is positive,
 * reports a size of at least that minimum in pixels on each axis, storing the child's centering
 * offsets in a map handed to layout. Otherwise it reports the child's own size with an empty map.
 * The draw callback receives the final size and the measured child.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlignedBoxNode extends ModifierNode implements ContentModifier, DrawModifier2 {
    public LinkedHashMap childAlignments;

    @Override
    public final PlaceableResult measure(LayoutScope layoutScope, MeasurementSource measurable, long j) {
        float f = ((Dp) Logger6.readCompositionLocal(this, DefaultSerializers.lazyHandler)).value;
        // A negative minimum becomes 0, which disables enlarging; NaN passes through and also
        // disables it.
        float f2 = f < 0.0f ? 0.0f : f;
        MeasuredSize measuredSize = measurable.createHandle(j);
        boolean z = this.enabled && !Float.isNaN(f2) && Dp.compare(f2, 0.0f) > 0;
        int roundToPx = Float.isNaN(f2) ? 0 : layoutScope.roundToPx(f2);
        int i2 = measuredSize.width;
        if (z) {
            i2 = Math.max(i2, roundToPx);
        }
        int i3 = measuredSize.height;
        if (z) {
            i3 = Math.max(i3, roundToPx);
        }
        if (z) {
            LinkedHashMap linkedHashMap = this.childAlignments;
            if (linkedHashMap == null) {
                linkedHashMap = new LinkedHashMap(2);
                this.childAlignments = linkedHashMap;
            }
            // Centering offset: a 48 px minimum around a 40 px wide child gives round(8 / 2) = 4;
            // a child wider than the minimum gives a negative value, clamped to 0.
            int i4 = Math.round((roundToPx - measuredSize.width) / 2.0f);
            if (i4 < 0) {
                i4 = 0;
            }
            linkedHashMap.put(DefaultSerializers.secondaryCache, i4);
            int k = Math.round((roundToPx - measuredSize.height) / 2.0f);
            if (k < 0) {
                k = 0;
            }
            linkedHashMap.put(DefaultSerializers.primaryCache, k);
        } else {
            // Cleared so offsets from an earlier enabled pass are not reported.
            this.childAlignments = null;
        }
        Map emptyMap = this.childAlignments;
        if (emptyMap == null) {
            emptyMap = BundleFactory.EMPTY_MAP;
            emptyMap.getClass();
        }
        return layoutScope.layout(i2, i3, emptyMap, new DrawCallback(i2, i3, measuredSize));
    }
}
