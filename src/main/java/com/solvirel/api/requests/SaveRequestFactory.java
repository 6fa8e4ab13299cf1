package com.solvirel.api.requests;

import com.solvirel.api.ApiRequests;
import com.solvirel.api.models.Annotation;

/**
 * The create request of a locally stored (legacy) annotation: POST documents/annotations with the
 * parameters ApiRequests.AnnotationsCreate sends for the Room model (doc_id, page_num, first_block,
 * preview_text, start_offset, end_offset, type, the note only for notes); the server answers with its
 * copy, read into the legacy model so onCreateSuccess can take its server id.
 */
public final class SaveRequestFactory {

    private SaveRequestFactory() {
    }

    public static ApiRequests.Request<Annotation> build(int documentId, Annotation annotation) {
        ApiRequests.Request<Annotation> request =
                new ApiRequests.Request<>("documents/annotations", Annotation.class, false);
        request.addParam(documentId, "doc_id");
        request.addParam(annotation.page_number, "page_num");
        request.addParam(annotation.first_block, "first_block");
        request.addParam(annotation.preview_text, "preview_text");
        request.addParam(annotation.start_offset, "start_offset");
        request.addParam(annotation.end_offset, "end_offset");
        request.addParam(annotation.type.toStringForApi(), "type");
        if (annotation.type == Annotation.AnnotationType2.NOTE) {
            request.addParam(annotation.note, "note");
        }
        return request;
    }
}
