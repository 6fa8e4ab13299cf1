package com.solvirel.api.requests;

import com.solvirel.api.ApiRequests;
import com.solvirel.api.models.Annotation;

/**
 * The update request of an uploaded (legacy) annotation: PUT documents/annotations with its type,
 * note and server id, as ApiRequests.AnnotationUpdate sends them for the Room model.
 */
public final class UpdateRequestFactory {

    private UpdateRequestFactory() {
    }

    public static ApiRequests.Request<Annotation> build(Annotation annotation) {
        ApiRequests.Request<Annotation> request =
                new ApiRequests.Request<>("documents/annotations", Annotation.class, false);
        request.addParam(annotation.type.toStringForApi(), "type");
        request.addParam(annotation.note, "note");
        request.addParam(annotation.server_id, "object_id");
        return request;
    }
}
