package com.solvirel.api;

import com.solvirel.api.models.Review;

/**
 * Requests of the locally synced models (ApiManager's transactions), by what they do. The review
 * requests send the same parameters as ApiRequests.ReviewCreate/ReviewUpdate (document_id, score,
 * text); a create answers with the server's review, read into the local Review model.
 */
public final class ApiEndpoints {

    private ApiEndpoints() {
    }

    public static final CreateReview CREATE_REVIEW = new CreateReview();
    public static final UpdateReview UPDATE_REVIEW = new UpdateReview();
    public static final DeleteReview DELETE_REVIEW = new DeleteReview();

    /** POST reviews: the user's new review of a document. */
    public static final class CreateReview {
        public ApiRequests.Request<Review> build(int documentId, int rating, String text) {
            ApiRequests.Request<Review> request = new ApiRequests.Request<>("reviews", Review.class, false);
            request.addParam(documentId, "document_id");
            request.addParam(rating, "score");
            request.addParam(text, "text");
            return request;
        }
    }

    /** PUT reviews: changes the rating and text of the user's review of a document. */
    public static final class UpdateReview {
        public ApiRequests.Request<Void> build(int documentId, int rating, String text) {
            return ApiRequests.ReviewUpdate.create(documentId, rating, text);
        }
    }

    /** DELETE reviews: removes the review with the server id given. */
    public static final class DeleteReview {
        public ApiRequests.Request<Void> build(int serverId) {
            ApiRequests.VoidRequest request = new ApiRequests.VoidRequest("reviews");
            request.addParam(serverId, "object_id");
            return request;
        }
    }
}
