package unnamed;

/**
 * One annotation row. grouped marks a note at the same location as the highlight above it, which
 * is drawn as part of that highlight's group.
 */
public final class AnnotationItem extends TocItem {
    public final AnnotationData annotation;
    public boolean grouped;

    public AnnotationItem(AnnotationData annotation) {
        this.annotation = annotation;
    }
}
