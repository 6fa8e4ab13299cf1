/*
 * Orders annotations by page number and puts annotations with no page after all those with one.
 * Ties on the same page go to AnnotationPositionComparator when both annotations are PDF
 * highlights or notes, and to AnnotationDefaultComparator otherwise. The comparator keeps no
 * state, so one shared INSTANCE is enough.
 */
package unnamed;

import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AnnotationType;

import java.util.Comparator;

public final class AnnotationPageComparator implements Comparator<Annotation> {
    public static final int $stable = 0;

    public static final AnnotationPageComparator INSTANCE = new AnnotationPageComparator();

    private AnnotationPageComparator() {
    }

    /**
     * A null page against page 3 returns 1, so the paged annotation comes first. Two null pages
     * compare equal without reaching the tie-break comparators. Pages 2 and 5 return -1, and equal
     * pages fall through to the type check.
     */
    public int compare(Annotation a, Annotation b) {
        if (a.getPage_number() == null && b.getPage_number() != null) {
            return 1;
        }
        if (a.getPage_number() != null && b.getPage_number() == null) {
            return -1;
        }
        if (a.getPage_number() == null && b.getPage_number() == null) {
            return 0;
        }
        Integer page_number = a.getPage_number();
        int intValue = page_number.intValue();
        Integer page_number2 = b.getPage_number();
        if (intValue < page_number2.intValue()) {
            return -1;
        }
        Integer page_number3 = a.getPage_number();
        int intValue2 = page_number3.intValue();
        Integer page_number4 = b.getPage_number();
        if (intValue2 > page_number4.intValue()) {
            return 1;
        }
        // Same page: PDF annotations on both sides are ordered by position, others by the default order.
        if ((a.getType() == AnnotationType.PDF_HIGHLIGHT || a.getType() == AnnotationType.PDF_NOTE) && (b.getType() == AnnotationType.PDF_HIGHLIGHT || b.getType() == AnnotationType.PDF_NOTE)) {
            return AnnotationPositionComparator.INSTANCE.compare(a, b);
        }
        return AnnotationDefaultComparator.INSTANCE.compare(a, b);
    }
}
