package unnamed;

import com.solvirel.dataia.room.model.AnnotationType;

/** Groups of annotation types the readers treat alike. */
public final class AnnotationKinds {
    private AnnotationKinds() {
    }

    /** EPUB and PDF highlights. */
    public static boolean isHighlight(AnnotationData annotation) {
        return annotation.type == AnnotationType.HIGHLIGHT || annotation.type == AnnotationType.PDF_HIGHLIGHT;
    }

    /** EPUB and PDF notes, and bookmarks. */
    public static boolean isNoteOrBookmark(AnnotationData annotation) {
        return annotation.type == AnnotationType.NOTE || annotation.type == AnnotationType.PDF_NOTE
                || annotation.type == AnnotationType.BOOKMARK;
    }
}
