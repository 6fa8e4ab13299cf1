package unnamed;

import java.util.Set;

/**
 * An annotation deletion that waits for the undo snackbar: the annotation and, for a highlight, the
 * notes attached to it. kind is the annotation's kind as the reader counts it (3 is a note).
 */
public final class PendingDeletion {
    public final int kind;
    public final AnnotationData annotation;
    public final Set<AnnotationData> notes;

    public PendingDeletion(int kind, AnnotationData annotation, Set<AnnotationData> notes) {
        this.kind = kind;
        this.annotation = annotation;
        this.notes = notes;
    }
}
