/*
 * Static factories build preset API requests, each naming an endpoint path, the class its response
 * maps to, and the parameters to send. Most factories pass the path and class directly.
 * readingProgress goes through the int constructor, which picks both from a type code via
 * endpointFor and modelClassFor. addParam takes the value first and the name second, while two
 * factories write straight into params.
 */
package unnamed;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.UserAccountInfo;

public final class SolvirelApiRequest extends ApiRequest3 {

    /**
     * Types 25 and 27 have their own paths. Any other code, including zero or a negative one,
     * falls back to the library path.
     */
    private static String endpointFor(int type) {
        switch (type) {
            case 25:  return "users/reading_progress";
            case 27:  return "users/recent_titles";
            default:  return "users/library";
        }
    }

    /**
     * Must stay in step with endpointFor, because the same code picks both the path and the
     * response class. For example, 27 pairs recent titles with a Document array.
     */
    private static Class modelClassFor(int type) {
        switch (type) {
            case 25:  return ReadingProgressResponse.class;
            case 27:  return Document[].class;
            default:  return Bookmark[].class;
        }
    }

    public static SolvirelApiRequest accountInfo(String country, boolean googlePlayEnabled) {
        SolvirelApiRequest req = new SolvirelApiRequest("users/account_info", UserAccountInfo.class, false);
        req.params.put("distribution_channel", ApiRequest3.DISTRIBUTION_CHANNEL);
        req.addParam(googlePlayEnabled, "google_play_enabled");
        // The country code is sent only when one is given, while the Google Play flag is always
        // sent.
        if (country != null) {
            req.addParam(country, "appstore_country_code");
        }
        return req;
    }

    public static SolvirelApiRequest rating(int docId, int rating) {
        SolvirelApiRequest req = new SolvirelApiRequest("users/rating", Void.class, false);
        req.addParam(docId, "doc_id");
        req.addParam(rating, "score");
        req.addParam("rating", "rating_type");
        return req;
    }

    public static SolvirelApiRequest closePromo(int promoId) {
        SolvirelApiRequest req = new SolvirelApiRequest("promos/close", Void.class, false);
        req.addParam(String.valueOf(promoId), "id");
        return req;
    }

    public static SolvirelApiRequest voteReview(int reviewId, int vote) {
        SolvirelApiRequest req = new SolvirelApiRequest("reviews/vote", Void.class, false);
        req.addParam(reviewId, "review_id");
        req.addParam(vote, "vote");
        return req;
    }

    public static SolvirelApiRequest readingProgress(PlaybackProgress progress) {
        SolvirelApiRequest req = new SolvirelApiRequest(25);
        req.addParam(progress.getDocId(), "doc_id");
        req.addParam(progress.getTimestamp(), "timestamp");
        req.addParam(progress.getOffset(), "offset");
        req.addParam(progress.getOffsetType(), "offset_type");
        req.addParam(progress.getPercentage(), "percentage");
        return req;
    }

    /**
     * The collection id goes straight into params, while the id array goes through addParam.
     */
    public static SolvirelApiRequest collectionDocuments(int[] docIds, int collectionId) {
        SolvirelApiRequest req = new SolvirelApiRequest("collections/documents", Void.class, false);
        req.params.put("collection_id", collectionId);
        req.addParam(docIds, "document_ids");
        return req;
    }

    public static SolvirelApiRequest recentTitles(int docId) {
        SolvirelApiRequest req = new SolvirelApiRequest("users/recent_titles", Void.class, false);
        req.addParam(docId, "doc_id");
        return req;
    }

    public SolvirelApiRequest(int type) {
        super(endpointFor(type), modelClassFor(type), false);
    }

    public SolvirelApiRequest(String endpoint, Class modelClass, boolean flag) {
        super(endpoint, modelClass, flag);
    }
}
