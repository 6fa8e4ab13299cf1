/*
 * Sizes a layout from two groups of children whose widths add up, measuring both groups with the
 * incoming constraints. The first group's widest width, floored at a minimum padding, plus a fixed
 * gap forms a leading slot. The second group's widest width and tallest height complete the size.
 * Each pass also works out an indicator offset, which is nonzero only when the first group has no
 * width, and animates toward it on the shared coroutine scope through a wv kept across passes. The
 * measured lists, the offset and the height then go to PlacementBlock.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class PairedMeasurePolicy implements MeasurePolicy2 {
    /**
     * Created lazily on the second and later passes, starting from lastOffset, and then reused so
     * one animation object persists across measures.
     */
    public wv indicatorState;
    /**
     * Null until the first measure, which stores that pass's offset without animating; later
     * passes only read it.
     */
    public Integer lastOffset;
    public final CoroutineScope scope;
    public final AnimationTarget layoutState;

    public PairedMeasurePolicy(CoroutineScope coroutineScope, AnimationTarget layoutState) {
        this.scope = coroutineScope;
        this.layoutState = layoutState;
    }

    @Override
    public final PlaceableResult measure(LayoutScope measure, ArrayList arrayList, long j) {
        int indicatorOffset = 0;
        // Indices 0 and 1 must both exist; each holds the MeasurementSource items of one group.
        List list = (List) arrayList.get(0);
        List list2 = (List) arrayList.get(1);
        ArrayList arrayList2 = new ArrayList(list.size());
        int size = list.size();
        for (int k = 0; k < size; k++) {
            arrayList2.add(((MeasurementSource) list.get(k)).createHandle(j));
        }
        // widest placeable of the first group
        Object obj;
        if (arrayList2.isEmpty()) {
            obj = null;
        } else {
            Object obj2 = arrayList2.get(0);
            int i = ((MeasuredSize) obj2).width;
            int lastIndex = arrayList2.size() - 1;
            if (1 <= lastIndex) {
                int i2 = 1;
                while (true) {
                    Object obj3 = arrayList2.get(i2);
                    int i3 = ((MeasuredSize) obj3).width;
                    if (i < i3) {
                        obj2 = obj3;
                        i = i3;
                    }
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2++;
                }
            }
            obj = obj2;
        }
        MeasuredSize measuredSize = (MeasuredSize) obj;
        // An empty first group yields 0 here, which later triggers the negative indicator offset.
        int i4 = measuredSize != null ? measuredSize.width : 0;
        ArrayList arrayList3 = new ArrayList(list2.size());
        int size2 = list2.size();
        for (int k = 0; k < size2; k++) {
            arrayList3.add(((MeasurementSource) list2.get(k)).createHandle(j));
        }
        // widest placeable of the second group
        Object obj4;
        if (arrayList3.isEmpty()) {
            obj4 = null;
        } else {
            Object obj5 = arrayList3.get(0);
            int maxWidth = ((MeasuredSize) obj5).width;
            int lastIndex2 = arrayList3.size() - 1;
            if (1 <= lastIndex2) {
                int i5 = 1;
                while (true) {
                    Object obj6 = arrayList3.get(i5);
                    int i6 = ((MeasuredSize) obj6).width;
                    if (maxWidth < i6) {
                        obj5 = obj6;
                        maxWidth = i6;
                    }
                    if (i5 == lastIndex2) {
                        break;
                    }
                    i5++;
                }
            }
            obj4 = obj5;
        }
        MeasuredSize widest = (MeasuredSize) obj4;
        // Kept nullable so an empty second group adds nothing to the total width.
        Integer num = widest != null ? Integer.valueOf(widest.width) : null;
        // tallest placeable of the second group
        Object obj7;
        if (arrayList3.isEmpty()) {
            obj7 = null;
        } else {
            Object obj8 = arrayList3.get(0);
            int maxHeight = ((MeasuredSize) obj8).height;
            int lastIndex3 = arrayList3.size() - 1;
            if (1 <= lastIndex3) {
                int i7 = 1;
                while (true) {
                    Object obj9 = arrayList3.get(i7);
                    int height = ((MeasuredSize) obj9).height;
                    if (maxHeight < height) {
                        obj8 = obj9;
                        maxHeight = height;
                    }
                    if (i7 == lastIndex3) {
                        break;
                    }
                    i7++;
                }
            }
            obj7 = obj8;
        }
        MeasuredSize measuredSize2 = (MeasuredSize) obj7;
        // Only the second group decides the layout height; first-group heights are not consulted.
        int i8 = measuredSize2 != null ? measuredSize2.height : 0;
        float minPadding = PaddingDefaults.MIN_PADDING;
        // The leading slot is never narrower than the rounded minimum padding.
        int max = Math.max(measure.roundToPx(minPadding), i4);
        int width = measure.roundToPx(8.0f) + max;
        // Example: if the padding rounds to 24 px, 8.0f rounds to 8 px, the first group's widest
        // is 10 and the second's is 50, then max is 24, width is 32 and totalWidth is 82.
        int totalWidth = (num != null ? num.intValue() : 0) + width;
        // A zero widest width, from an empty group or zero-width items, shifts the indicator left
        // by half the slot; with the numbers above, -(8 + 24) / 2 = -16.
        if (i4 == 0) {
            int padding = measure.roundToPx(minPadding);
            indicatorOffset = -(measure.roundToPx(8.0f) + padding) / 2;
        }
        Integer num2 = this.lastOffset;
        if (num2 == null) {
            this.lastOffset = indicatorOffset;
        } else {
            wv animationState = this.indicatorState;
            if (animationState == null) {
                animationState = new wv(num2, FilterBase2.INT_TO_VECTOR, null, 12);
                this.indicatorState = animationState;
            }
            // A task is launched only when the int read from e differs from the new offset, so
            // repeated passes with an unchanged offset start nothing.
            if (((Number) animationState.e.getValue()).intValue() != indicatorOffset) {
                CoroutineTaskLambdaLibraryTwin task = new CoroutineTaskLambdaLibraryTwin(animationState, indicatorOffset, this, null, 20);
                CoroutineLauncher.launch(this.scope, null, null, task, 3);
            }
        }
        // The layout is totalWidth wide and as tall as the tallest second-group item;
        // PlacementBlock receives both measured lists and the offset to place them.
        return LayoutScope.layout(measure, totalWidth, i8, new PlacementBlock(arrayList2, measure, this, indicatorOffset, arrayList3, i8));
    }
}
