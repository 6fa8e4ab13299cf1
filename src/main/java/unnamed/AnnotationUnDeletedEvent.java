/*
 * Immutable event carrying the annotation that was restored, with equality, hash and text all
 * taken from that annotation alone.
 */
package unnamed;

public final class AnnotationUnDeletedEvent {
    public final AnnotationData annotation;

    public AnnotationUnDeletedEvent(AnnotationData annotationData) {
        this.annotation = annotationData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two events are equal only when both are this type and their annotations are equal;
        // annotation must be non-null or this throws NullPointerException.
        if (!(obj instanceof AnnotationUnDeletedEvent) || !this.annotation.equals(((AnnotationUnDeletedEvent) obj).annotation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the annotation.
        return this.annotation.hashCode();
    }

    @Override
    public String toString() {
        return "AnnotationUnDeletedEvent(annotation=" + this.annotation + ")";
    }
}
