package unnamed;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

/** The name of an annotation's type as the reader shows it ("Highlight", "Note", "Bookmark"). */
public final class AnnotationLabels {
    private AnnotationLabels() {
    }

    public static String getTypeName(AnnotationData annotation) {
        final int label;
        if (AnnotationKinds.isHighlight(annotation)) {
            label = R.string.annotation_type_highlight;
        } else if (annotation.type == com.solvirel.dataia.room.model.AnnotationType.BOOKMARK) {
            label = R.string.annotation_type_bookmark;
        } else {
            label = R.string.annotation_type_note;
        }
        return SolvirelApp.appContext.getString(label);
    }
}
