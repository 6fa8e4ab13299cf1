/*
 * Produces the tagged annotation ranges of an AnnotatedString that fall inside a [start, end)
 * window, optionally filtered by a predicate on each range's item. Positions are shifted so they
 * are relative to the window. sliceAnnotations uses rangesOverlap to decide which ranges to keep.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnotatedRanges {
    public static final AnnotatedString EMPTY = new AnnotatedString("");

    /**
     * Returns null when the window is empty (start == end) or the string carries no annotation
     * list. The predicate is optional; null keeps every range.
     */
    public static final List sliceAnnotations(AnnotatedString annotatedString, int start, int end, UiEventFunction predicate) {
        List list;
        if (start != end && (list = annotatedString.d) != null) {
            // When the window covers the whole text, no clipping is needed. The original list is
            // returned as is, or a filtered copy if there is a predicate.
            if (start == 0 && end >= annotatedString.getText().length()) {
                if (predicate == null) {
                    return list;
                }
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    Object element = list.get(index);
                    if (((Boolean) predicate.invoke(((TaggedRange) element).item)).booleanValue()) {
                        arrayList.add(element);
                    }
                }
                return arrayList;
            }
            int size2 = list.size();
            ArrayList arrayList2 = new ArrayList(size2);
            for (int index = 0; index < size2; index++) {
                TaggedRange taggedRange = (TaggedRange) list.get(index);
                if (predicate == null || ((Boolean) predicate.invoke(taggedRange.item)).booleanValue()) {
                    int rangeStart = taggedRange.start;
                    int rangeEnd = taggedRange.end;
                    // Ranges that miss the window are dropped. Kept ranges are rebuilt with the
                    // same tag and item.
                    if (rangesOverlap(start, end, rangeStart, rangeEnd)) {
                        String tag = taggedRange.tag;
                        AnnotationItem item = (AnnotationItem) taggedRange.item;
                        // Each end is clamped into [start, end] and then shifted by -start. For a
                        // window of 2..6 and a range of 0..4, the result is 2-2=0 and 4-2=2, so
                        // the new range is 0..2.
                        int newStart = RangeUtils.coerceIn(taggedRange.start, start, end) - start;
                        int newEnd = RangeUtils.coerceIn(rangeEnd, start, end) - start;
                        arrayList2.add(new TaggedRange(tag, newStart, newEnd, item));
                    }
                }
            }
            return arrayList2;
        }
        return null;
    }

    public static final boolean rangesOverlap(int start1, int end1, int start2, int end2) {
        // The first clause is the usual half-open overlap test. The second lets an empty range
        // count as overlapping when both ranges begin at the same offset. For example, (3,3)
        // against (3,5) gives true even though 3 < 3 fails.
        return (start1 < end2 && start2 < end1) || ((start1 == end1 || start2 == end2) && start1 == start2);
    }
}
