/*
 * Orders annotations by the position of their PDF rectangles. The first rectangle decides first: a
 * greater top sorts earlier, then a smaller left. Ties fall to the last rectangle: a greater
 * bottom sorts earlier, then a smaller right. Annotations without a first rectangle sort after
 * those with one.
 */
package unnamed;

import com.solvirel.dataia.room.model.Annotation;

import java.util.Comparator;

public final class AnnotationPositionComparator implements Comparator {
    public static final int $stable = 0;
    /**
     * Holds no state, so one shared instance serves every sort.
     */
    public static final AnnotationPositionComparator INSTANCE = new AnnotationPositionComparator();

    private AnnotationPositionComparator() {
    }

    public int compare(Annotation annotation, Annotation other) {
        PdfRect otherRect = null;
        PdfRect rect = annotation.getPdf_rects() != null ? ArrayUtils.elementAt(0, annotation.getPdf_rects()) : null;
        if (other.getPdf_rects() != null) {
            otherRect = ArrayUtils.elementAt(0, other.getPdf_rects());
        }
        // Two missing rectangles compare equal; a single missing one sorts after the other.
        if (rect == null && otherRect == null) {
            return 0;
        }
        if (rect == null) {
            return 1;
        }
        if (otherRect == null) {
            return -1;
        }
        if (rect.getTop() > otherRect.getTop()) {
            return -1;
        }
        if (rect.getTop() < otherRect.getTop()) {
            return 1;
        }
        if (rect.getLeft() < otherRect.getLeft()) {
            return -1;
        }
        if (rect.getLeft() > otherRect.getLeft()) {
            return 1;
        }
        // Reached only when both first rectangles exist, which means both rectangle arrays are
        // non-null, so their last elements are indexed directly.
        PdfRect lastRect = annotation.getPdf_rects()[annotation.getPdf_rects().length - 1];
        PdfRect otherLastRect = other.getPdf_rects()[other.getPdf_rects().length - 1];
        // Example: first rectangles tie, last bottoms are 500 and 400, so this returns -1 and the
        // first annotation sorts earlier.
        if (lastRect.getBottom() > otherLastRect.getBottom()) {
            return -1;
        }
        if (lastRect.getBottom() < otherLastRect.getBottom()) {
            return 1;
        }
        if (lastRect.getRight() < otherLastRect.getRight()) {
            return -1;
        }
        return lastRect.getRight() > otherLastRect.getRight() ? 1 : 0;
    }

    /**
     * Raw Comparator entry point; any argument that is not an Annotation fails the cast.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        return compare((Annotation) obj, (Annotation) obj2);
    }
}
