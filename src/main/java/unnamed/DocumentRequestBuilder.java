/*
 * Builds API requests for documents, collections, discovery and access tokens through static
 * factories. Each factory picks the path, the type the answer is parsed into and whether caching
 * starts on. It then fills query parameters either with addParam, which takes the value first and
 * the name second, or by putting entries straight into the inherited params map. The int
 * constructor covers the three fixed endpoints, and the three-argument constructor serves every
 * other path.
 */
package unnamed;

import android.text.TextUtils;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.FollowingInSaved;

import java.util.HashMap;

public final class DocumentRequestBuilder extends ApiRequest3 {
    /**
     * UNSET and NONE are both 0.
     */
    public static final int UNSET;
    public static final int NONE = 0;

    static {
        UNSET = 0;
    }

    /**
     * Kind 15 gives collections/documents returning Document[]. Kind 17 gives home/v2 returning
     * DiscoverResponse, and only kind 17 passes true. Any other kind gives documents/feedback with
     * Void (no answer body).
     */
    public DocumentRequestBuilder(int kind) {
        super(kind == 15 ? "collections/documents" : kind == 17 ? "home/v2" : "documents/feedback",
                kind == 15 ? Document[].class : kind == 17 ? DiscoverResponse.class : Void.class,
                kind == 17);
    }

    public DocumentRequestBuilder(String path, Class responseType, boolean cacheEnabled) {
        super(path, responseType, cacheEnabled);
    }

    /**
     * issued_token is added only when AnnotationMapper.isNullOrEmpty reports false for it;
     * otherwise document_id is the only parameter sent.
     */
    public static DocumentRequestBuilder accessToken(int documentId, String issuedToken) {
        DocumentRequestBuilder builder = new DocumentRequestBuilder("epubs/access_token", AccessToken.class, false);
        builder.addParam(documentId, "document_id");
        if (!AnnotationMapper.isNullOrEmpty(issuedToken)) {
            builder.addParam(issuedToken, "issued_token");
        }
        return builder;
    }

    /**
     * Kind 15 fixes the path to collections/documents with a Document[] answer; for example
     * collectionPage(7, 20, 2) sends collection_id=7, page_size=20 and page=2.
     */
    public static DocumentRequestBuilder collectionPage(int collectionId, int pageSize, int page) {
        DocumentRequestBuilder builder = new DocumentRequestBuilder(15);
        builder.params.put("collection_id", collectionId);
        builder.params.put("page_size", pageSize);
        builder.addParam(page, "page");
        return builder;
    }

    /** The documents in the user's library (users/library, the path the save and remove requests use). */
    public static DocumentRequestBuilder myDocumentsRequest() {
        return new DocumentRequestBuilder("users/library", Document[].class, false);
    }

    public static DocumentRequestBuilder followingLatest() {
        DocumentRequestBuilder builder = new DocumentRequestBuilder("follow/latest", FollowingInSaved.class, false);
        // All five names go out as one array under the single extras parameter.
        builder.addParam(new String[]{"released_at", "canonical_document", "canonical_document.full_description", "canonical_document.series_collection", "full_description"}, "extras");
        return builder;
    }

    /**
     * Each array filter is dropped when null or of length 0, but compilationId is dropped only
     * when null, so an empty string is still sent; page, page_size and the two extras are always
     * sent.
     */
    public static DocumentRequestBuilder recommendedDocuments(String[] contentTypes, int[] interestIds, String[] catalogTiers, int page, int pageSize, String compilationId) {
        DocumentRequestBuilder builder = new DocumentRequestBuilder("discover/recommended_documents", TopChartsDocuments.class, false);
        if (contentTypes != null && contentTypes.length > 0) {
            builder.addParam(contentTypes, "content_types");
        }
        if (interestIds != null && interestIds.length > 0) {
            builder.addParam(interestIds, "interest_ids");
        }
        if (catalogTiers != null && catalogTiers.length > 0) {
            builder.addParam(catalogTiers, "catalog_tier");
        }
        if (compilationId != null) {
            builder.addParam(compilationId, "compilation_id");
        }
        builder.addParam(page, "page");
        builder.addParam(pageSize, "page_size");
        builder.addParam(new String[]{"full_description", "global_reading_speed_wpm"}, "extras");
        return builder;
    }

    public static DocumentRequestBuilder relatedModules(int documentId) {
        DocumentRequestBuilder builder = new DocumentRequestBuilder("documents/related_modules", DiscoverResponse.class, false);
        builder.addParam(documentId, "document_id");
        // Caching is turned on after document_id is added.
        builder.enableCache();
        return builder;
    }

    /**
     * newestFirst picks sort_order: true gives newest_to_oldest and false gives oldest_to_newest.
     * Every parameter except extras is put straight into the params map.
     */
    public static DocumentRequestBuilder sortedCollectionDocuments(int collectionId, int pageSize, int page, boolean newestFirst) {
        DocumentRequestBuilder builder = new DocumentRequestBuilder(15);
        String sortOrder = newestFirst ? "newest_to_oldest" : "oldest_to_newest";
        HashMap params = builder.params;
        params.put("collection_id", collectionId);
        params.put("page_size", pageSize);
        params.put("page", page);
        params.put("sort_order", sortOrder);
        builder.addParam(new String[]{"progress", "short_description", "description", "released_at"}, "extras");
        return builder;
    }

    /**
     * Kind 17 is home/v2, already built with true. The custom pair is added only when both strings
     * are non-empty, and keyName becomes the parameter name, so withDistributionChannel("tab", "")
     * sends only distribution_channel.
     */
    public static DocumentRequestBuilder withDistributionChannel(String keyName, String keyValue) {
        DocumentRequestBuilder builder = new DocumentRequestBuilder(17);
        // Caching is turned on before distribution_channel and the custom key are put.
        builder.enableCache();
        String channel = ApiRequest3.DISTRIBUTION_CHANNEL;
        builder.params.put("distribution_channel", channel);
        if (!TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyValue)) {
            builder.addParam(keyValue, keyName);
        }
        return builder;
    }
}
