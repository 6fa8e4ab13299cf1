package unnamed;

import java.util.HashMap;

/**
 * Analytics parameters of the reader's annotation events (ANNOTATION_CLICKED from the annotation
 * list, ANNOTATION_UNREMOVED).
 */
public final class DataUtils {
    private DataUtils() {
    }

    /**
     * The annotation's parameters as Analytics.AnnotationAnalytics builds them for a stored
     * annotation (document, offsets, page, lengths, type, a note's length; key and value added when
     * key is given), with the document's type and reader type.
     */
    public static HashMap<String, String> buildAnnotationParams(AnnotationData annotation, String documentType, String readerType, String key, Object value) {
        HashMap<String, String> params = AppHelpers3.createParamsMap(
                "doc_id", annotation.documentId,
                "start_offset", annotation.startOffset,
                "end_offset", annotation.endOffset
        );
        params.putAll(AppHelpers3.createParamsMap(
                "page_number", annotation.pageNumber,
                "preview_length", (annotation.endOffset - annotation.startOffset),
                "selection_length", (annotation.endOffset - annotation.startOffset),
                "type", annotation.type.toStringForApi()
        ));
        // A note length is sent only for notes with a note text.
        if (AnnotationMapper.isNoteType(annotation) && annotation.note != null) {
            params.put("custom_note_length", String.valueOf(annotation.note.length()));
        }
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        params.put("doc_type", documentType);
        params.put("reader_type", readerType);
        return params;
    }
}
