/*
 * Compares two objects by a rule picked by kind, casting both to that kind's item type. Most kinds
 * compare one int or comparable field, kind 4 orders highlights by their place in the text, and
 * kinds not listed treat every pair as equal.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import kotlin.text.Regex;

// Unbuilt cases (kept out like a twin): the cases of SortComparator whose types are in no file (RankedItem,
// OrderedEntry, AnnotationModel, ItemRecord, FixedPriorityItem, CountedItem, SortedValueItem, SizedItem,
// MeasuredItem, NodeGroup, Slot), moved word for word; no built file sorts with them.
public final class SortComparatorUnbuiltCases {
    public final int kind;

    public SortComparatorUnbuiltCases(int i) {
        this.kind = i;
    }

    public final int compare(Object a, Object b) {
        int classId = this.kind;
        Object t2 = b;
        Object t1 = a;
        switch (classId) {
            // Each case casts both arguments to its own type, so passing a pair of another type
            // throws ClassCastException.
            case 0:
                RankedItem o1 = (RankedItem) t1;
                RankedItem o2 = (RankedItem) t2;
                // Touches SortPatterns so that it is initialized before ranking.
                Regex regex = SortPatterns.pattern;
                // compareRanks may return null, and that counts as equal.
                Integer b2 = RankComparisons.compareRanks(o1, o2);
                return b2 != null ? b2 : 0;
            case 1:
                OrderedEntry o14 = (OrderedEntry) t1;
                OrderedEntry o22 = (OrderedEntry) t2;
                return Integer.compare(o14.order, o22.order);
            case 4:
                AnnotationModel annotationModel1 = (AnnotationModel) t1;
                AnnotationModel annotationModel2 = (AnnotationModel) t2;
                boolean u = ContextUtils.isHighlight(annotationModel1);
                int i = annotationModel1.offset;
                // Only a pair of highlights is ordered, by section first and then by offset. For
                // example, two highlights in section 2 at offsets 10 and 30 give 10 - 30 = -20.
                if (u) {
                    boolean u2 = ContextUtils.isHighlight(annotationModel2);
                    int i2 = annotationModel2.offset;
                    if (u2) {
                        int section1 = annotationModel1.section;
                        int section2 = annotationModel2.section;
                        if (section1 == section2 && i == i2) {
                            // When section and offset both match, the id difference breaks the
                            // tie.
                            return annotationModel1.id - annotationModel2.id;
                        }
                        int j = section1 - section2;
                        if (j == 0) {
                            j = i - i2;
                        }
                        return j;
                    }
                }
                // Reached when either object is not a highlight; the pair is reported and treated
                // as equal.
                ErrorReporter.report(
                        "Attempting to compare objects that are not both highlights");
                return 0;
            case 6:
                ItemRecord itemRecord1 = (ItemRecord) t1;
                ItemRecord itemRecord2 = (ItemRecord) t2;
                return itemRecord1.position - itemRecord2.position;
            case 7:
                ((FixedPriorityItem) t2).getClass();
                Integer priority = 2;
                ((FixedPriorityItem) t1).getClass();
                return ComparisonsKt.compareValues(priority, priority);
            case 8:
                // Kind 8 throws for every pair, building the error from the second object.
                throw ErrorHelper.unexpected(t2);
            case 12:
                CountedItem imageCount = (CountedItem) t1;
                CountedItem imageCount2 = (CountedItem) t2;
                // compareValues sorts a null key before any non-null one.
                return ComparisonsKt.compareValues(imageCount.count, imageCount2.count);
            case 13:
                // Kinds 13 and 14 compare the same field in the same way.
                SortedValueItem linkArray1 = (SortedValueItem) t1;
                SortedValueItem linkArray2 = (SortedValueItem) t2;
                return ComparisonsKt.compareValues(linkArray1.value, linkArray2.value);
            case 14:
                SortedValueItem linkArray12 = (SortedValueItem) t1;
                SortedValueItem linkArray22 = (SortedValueItem) t2;
                return ComparisonsKt.compareValues(linkArray12.value, linkArray22.value);
            case 24:
                SizedItem frame1 = (SizedItem) t1;
                SizedItem frame2 = (SizedItem) t2;
                return ComparisonsKt.compareValues(frame1.size,
                        frame2.size);
            case 25:
                MeasuredItem frame3 = (MeasuredItem) t1;
                MeasuredItem frame4 = (MeasuredItem) t2;
                return ComparisonsKt.compareValues(frame3.measure, frame4.measure);
            case 27:
                NodeGroup nodeGroup = (NodeGroup) t1;
                NodeGroup nodeGroup2 = (NodeGroup) t2;
                return nodeGroup.order - nodeGroup2.order;
            case 28:
                Slot slot1 = (Slot) t1;
                Slot slot2 = (Slot) t2;
                return ComparisonsKt.compareValues(
                        slot1.index,
                        slot2.index);
            // Unlisted kinds, such as 2, 3 and 5, give 0 for every pair.
            default:
                return 0;
        }
    }
}
