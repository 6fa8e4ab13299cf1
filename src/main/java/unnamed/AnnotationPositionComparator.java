package unnamed;

import com.solvirel.dataia.room.model.Annotation;

import java.util.Comparator;

/**
 * Orders by the first rect: higher top first, then smaller left. Ties go to the last rect: higher
 * bottom first, then smaller right.
 */
public final class AnnotationPositionComparator implements Comparator {
    public static final int $stable = 0;
    public static final AnnotationPositionComparator INSTANCE = new AnnotationPositionComparator();

    private AnnotationPositionComparator() {
    }

    public int compare(Annotation annotation, Annotation annotation2) {
        PdfRect pdfRect = null;
        PdfRect pdfRect2 = annotation.getPdf_rects() != null ? ArrayUtils.elementAt(0, annotation.getPdf_rects()) : null;
        if (annotation2.getPdf_rects() != null) {
            pdfRect = ArrayUtils.elementAt(0, annotation2.getPdf_rects());
        }
        if (pdfRect2 == null && pdfRect == null) {
            return 0;
        }
        // Annotations with no first rect sort after all that have one.
        if (pdfRect2 == null) {
            return 1;
        }
        if (pdfRect == null) {
            return -1;
        }
        if (pdfRect2.getTop() > pdfRect.getTop()) {
            return -1;
        }
        if (pdfRect2.getTop() < pdfRect.getTop()) {
            return 1;
        }
        if (pdfRect2.getLeft() < pdfRect.getLeft()) {
            return -1;
        }
        if (pdfRect2.getLeft() > pdfRect.getLeft()) {
            return 1;
        }
        // Reached only when both first rects exist. The last rect is read straight from the array.
        PdfRect pdfRect3 = annotation.getPdf_rects()[annotation.getPdf_rects().length - 1];
        PdfRect pdfRect4 = annotation2.getPdf_rects()[annotation2.getPdf_rects().length - 1];
        if (pdfRect3.getBottom() > pdfRect4.getBottom()) {
            return -1;
        }
        if (pdfRect3.getBottom() < pdfRect4.getBottom()) {
            return 1;
        }
        if (pdfRect3.getRight() < pdfRect4.getRight()) {
            return -1;
        }
        return pdfRect3.getRight() > pdfRect4.getRight() ? 1 : 0;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compare((Annotation) obj, (Annotation) obj2);
    }
}
