package com.solvirel.api.requests;

import com.solvirel.api.ApiRequests;
import com.solvirel.api.models.Annotation;

/**
 * The delete request of an uploaded (legacy) annotation: DELETE documents/annotations with its
 * document, server id and type, as ApiRequests.DeleteAnnotation sends them for the Room model.
 */
public final class DeleteRequestFactory {

    private DeleteRequestFactory() {
    }

    public static ApiRequests.Request<Void> build(Annotation annotation) {
        ApiRequests.VoidRequest request = new ApiRequests.VoidRequest("documents/annotations");
        request.addParam(annotation.document_id, "doc_id");
        request.addParam(annotation.server_id, "object_id");
        request.addParam(annotation.type.toStringForApi(), "type");
        return request;
    }
}
