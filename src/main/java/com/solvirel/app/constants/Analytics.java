/*
 * Turns app actions such as reading, listening, searching, browsing, promotions, sign-up and
 * purchases into analytics events. Each nested class or enum builds a domain's inputs into a
 * string-keyed parameter map. It then either returns the map for the caller to send or hands it,
 * with an event name, to AnalyticsEventHub. Many enums double as event catalogs and send their own
 * constant name as the event name. The shared state is small: SearchAnalytics keeps a static
 * search session UUID, and promoParamsFull can store the last promo source on the session it is
 * given. Timed events are started with logTimedEvent and must be ended with endTimedEvent under
 * the same event name string.
 */
package com.solvirel.app.constants;

import android.net.ConnectivityManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.solvirel.api.ApiRequests;
import unnamed.FailureInformation;
import com.solvirel.api.network.NetworkUtils;
import unnamed.AccessStatus;
import com.solvirel.api.models.Annotation;
import unnamed.ContentType2;
import unnamed.CarouselData;
import unnamed.DiscoverResponse;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Interest;
import com.solvirel.api.models.PaymentPlan;
import com.solvirel.api.models.Review;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.TrustedSourceCitation;
import com.solvirel.api.models.User;
import unnamed.Logger;
import com.solvirel.app.SolvirelApp;
import unnamed.AccountInfoReceiver;
import unnamed.UserManager2;
import com.facebook.FacebookRequestError;
import com.solvirel.app.audiobooks.AudiobookPlayer;
import com.solvirel.app.bookpage.BookPage;
import com.solvirel.app.download.DownloadInfo;
import com.solvirel.app.library.LibraryState;
import unnamed.ResolvedMatch;
import unnamed.NotificationKind;
import unnamed.AnalyticsEventHub;
import unnamed.AppHelpers3;
import com.solvirel.app.ui.DisplayOptionsThemeInfo;
import unnamed.StringUtils2;
import com.solvirel.jscribd.resource.SolvirelDocument;

import io.audioengine.model.DownloadEvent;
import io.audioengine.model.DownloadStatus;
import io.audioengine.model.PlaybackEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the nested analytics groups; its only direct member is the static httpErrorParams helper
 * near the end, which SubscribeFlowAnalytics uses.
 */
public final class Analytics {

    /**
     * Parameter builders for highlight and note events; callers send the returned maps themselves.
     */
    public static final class AnnotationAnalytics {
        /**
         * Builds the shared annotation payload from two createParamsMap calls merged into one map.
         * preview_length and selection_length are both end_offset minus start_offset, so offsets
         * 120 and 175 give 55 for each.
         */
        public static Map<String, String> annotationParams(Annotation annotation, String optionalKey, Object optionalValue) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "doc_id", annotation.document_id,
                    "start_offset", annotation.start_offset,
                    "end_offset", annotation.end_offset
            );

            params.putAll(AppHelpers3.createParamsMap(
                    "page_number", annotation.page_number,
                    "preview_length", (annotation.end_offset - annotation.start_offset),
                    "selection_length", (annotation.end_offset - annotation.start_offset),
                    "type", annotation.type.toStringForApi()
            ));

            // custom_note_length is added only for NOTE annotations whose note is non-null.
            // Highlights and null notes leave the key absent instead of sending 0, while an empty
            // note sends 0.
            if (annotation.type == Annotation.AnnotationType2.NOTE && annotation.note != null) {
                params.put("custom_note_length", String.valueOf(annotation.note.length()));
            }

            // A null key skips the extra field. A non-null key with a null value is sent as the
            // text "null", because String.valueOf(Object) renders null that way.
            if (optionalKey != null) {
                params.put(optionalKey, String.valueOf(optionalValue));
            }

            return params;
        }

        /**
         * Plain payload with no extra key.
         */
        public static Map<String, String> basicAnnotationParams(Annotation annotation) {
            return annotationParams(annotation, null, null);
        }

        /**
         * Adds the caller's method under the key method, on top of the shared payload.
         */
        public static Map<String, String> annotationParamsWithMethod(Annotation annotation, String method) {
            return annotationParams(annotation, "method", method);
        }
    }

    /**
     * Sends the short-named recommendation events pv, mv, rv, mc and rc, whose keys vi, ci, mi and
     * ri come from the three builders at the bottom. Each log method drops the event and reports
     * through Logger.error when its id is null or empty.
     */
    public static final class RecommendationAnalytics {
        /**
         * The compilation id goes under ci and the session under vi; an empty id means no event.
         */
        public static void logPageView(UUID contextSession, String compilationId) {
            if (!TextUtils.isEmpty(compilationId)) {
                AnalyticsEventHub.logEventWithParams("pv", pageViewParams(contextSession, compilationId));
            } else {
                Logger.error("Null compilation id in logPageView");
            }
        }

        public static void logModuleView(UUID contextSession, String analyticsId) {
            if (!TextUtils.isEmpty(analyticsId)) {
                AnalyticsEventHub.logEventWithParams("mv", moduleParams(contextSession, analyticsId));
            } else {
                Logger.error("Null module id in logModuleView");
            }
        }

        public static void logRecommendationView(UUID contextSession, String analyticsId) {
            if (!TextUtils.isEmpty(analyticsId)) {
                AnalyticsEventHub.logEventWithParams("rv", recommendationParams(contextSession, analyticsId));
            } else {
                Logger.error("Null analytics id in logRecommendationView");
            }
        }

        /**
         * Unlike the other log methods, this one reads both the id and the page-view UUID out of
         * the ResolvedMatch. It sends the same mc event name as logModuleClick. Only a null
         * context or an empty id is checked before the event is sent.
         */
        public static void logModuleCardView(ResolvedMatch moduleData) {
            if (moduleData.context == null || TextUtils.isEmpty(moduleData.context.getAnalyticsId())) {
                Logger.error("Basic module data object is null or analytics id is null or empty");
            } else {
                AnalyticsEventHub.logEventWithParams("mc", moduleParams(moduleData.info.pageViewProvider.getPageViewUUID(), moduleData.context.getAnalyticsId()));
            }
        }

        public static void logModuleClick(UUID contextSession, String analyticsId) {
            if (!TextUtils.isEmpty(analyticsId)) {
                AnalyticsEventHub.logEventWithParams("mc", moduleParams(contextSession, analyticsId));
            } else {
                Logger.error("Null analytics id in logModuleClick");
            }
        }

        public static void logRecommendationClick(UUID contextSession, String analyticsId) {
            if (!TextUtils.isEmpty(analyticsId)) {
                AnalyticsEventHub.logEventWithParams("rc", recommendationParams(contextSession, analyticsId));
            } else {
                Logger.error("Null analytics id in logRecommendationClick");
            }
        }

        public static Map<String, String> pageViewParams(UUID contextSession, String compilationId) {
            return AppHelpers3.createParamsMap(
                    "vi", contextSession,
                    "ci", compilationId
            );
        }

        /**
         * Unlike the log methods, this builder does not refuse an empty id. It reports the id and
         * still returns a map whose mi entry holds the empty or null value.
         */
        public static Map<String, String> moduleParams(UUID contextSession, String analyticsId) {
            if (TextUtils.isEmpty(analyticsId)) {
                Logger.error("Null module id for recommendation module");
            }

            return AppHelpers3.createParamsMap(
                    "vi", contextSession,
                    "mi", analyticsId
            );
        }

        /**
         * Same pattern as moduleParams, with the id under ri.
         */
        public static Map<String, String> recommendationParams(UUID contextSession, String analyticsId) {
            if (TextUtils.isEmpty(analyticsId)) {
                Logger.error("Null analytics id for recommendation module");
            }
            return AppHelpers3.createParamsMap(
                    "vi", contextSession,
                    "ri", analyticsId
            );
        }

    }

    /**
     * Parameter builders for rating and review events; the doc id, rating and both length counts
     * share their key names across all three builders.
     */
    public static final class ReviewAnalytics {
        /**
         * Used where no review text is at hand, so text_length and word_length are fixed at 0.
         * source is the ReviewSource constant's name, for example end_of_reading.
         */
        public static Map<String, String> reviewParams(int docId, int rating, ReviewSource source, boolean isNewReview) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "rating", rating,
                    "text_length", 0,
                    "word_length", 0
            );
            params.put("source", source.name());
            params.put("is_new_review", String.valueOf(isNewReview));
            return params;
        }

        /**
         * rating_type separates a vote from a star rating, added on top of the baseParams fields.
         */
        public static Map<String, String> ratingParams(Review review, boolean isVote) {
            Map<String, String> params = baseParams(review);
            params.put("rating_type", isVote ? "vote" : "rating");
            return params;
        }

        /**
         * A null review is replaced by a fresh Review, so the fields below are read from that
         * object's defaults instead of throwing.
         */
        public static Map<String, String> baseParams(Review review) {
            if (review == null) {
                review = new Review();
            }

            // A null review_text gives 0 for both counts. Otherwise text_length is the character
            // count, so "Great read" gives 10, and the word count comes from
            // StringUtils2.countWords.
            int textLength = (review.review_text == null ? 0 : review.review_text.length());
            int wordLength = (review.review_text == null ? 0 : StringUtils2.countWords(review.review_text));
            return AppHelpers3.createParamsMap(
                    "doc_id", review.document_id,
                    "rating", review.rating,
                    "text_length", textLength,
                    "word_length", wordLength
            );
        }

        /**
         * Builds a temporary Review only to reuse the length and word counting in baseParams on
         * raw text, then adds is_new_review. Unlike reviewParams, the result carries no source.
         */
        public static Map<String, String> reviewParamsFromText(int docId, int rating, String reviewText, boolean isNewReview) {
            Review review = new Review();
            review.document_id = docId;
            review.rating = rating;
            review.review_text = reviewText;
            Map<String, String> params = baseParams(review);
            params.put("is_new_review", String.valueOf(isNewReview));
            return params;
        }

        /**
         * The constant names are sent as the source value.
         */
        public enum ReviewSource {
            book_page,
            end_of_reading,
            unknown
        }
    }

    /**
     * Sends a debug event with the progress percent; the blockId argument is sent under the key
     * runtime.
     */
    public static class ReadingProgressAnalytics {
        public static void logDebugProgress(int docId, int percentComplete, int blockId) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("doc_id", String.valueOf(docId));
            params.put("reading_progress", String.valueOf(percentComplete));
            params.put("runtime", String.valueOf(blockId));
            AnalyticsEventHub.logEventWithParams("READING_PROGRESS_DEBUG", params);
        }
    }


    /**
     * Builders describing offline (downloaded) documents; both return plain maps for the caller to
     * send.
     */
    public static class OfflineDocsAnalytics {
        /**
         * Serialises each offline document as a small JSON object into one JSON array string under
         * offline_docs, for example [{"doc_id":12,"size":300}]. An empty list gives [].
         */
        public static Map<String, String> offlineDocsParams(List<SolvirelDocument> offlineDocs) {
            JSONArray docsArray = new JSONArray();
            for (SolvirelDocument document : offlineDocs) {
                // A JSONException for one document is swallowed, so only that document is left out
                // and the rest of the array is still sent.
                try {
                    docsArray.put(documentJson(document));
                } catch (JSONException e) {
                    // no-op
                }
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("offline_docs", docsArray.toString());
            return params;
        }


        /**
         * total_size and num_docs describe the list exactly as passed, while document only
         * supplies doc_id. For example, three documents whose getDownloadTime values are 100, 200
         * and 50 give total_size 350 and num_docs 3. The sum is kept in a long.
         */
        public static Map<String, String> offlineChangeParams(List<SolvirelDocument> offlineDocs, SolvirelDocument document, boolean added) {
            long totalSize = 0;
            for (SolvirelDocument d : offlineDocs) {
                totalSize += d.getDownloadTime();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("doc_id", String.valueOf(document.getDocId()));
            params.put("total_size", String.valueOf(totalSize));
            params.put("num_docs", String.valueOf(offlineDocs.size()));
            params.put("action", added ? "added" : "removed");
            return params;
        }

        /**
         * size is taken from getDownloadTime, the same value that offlineChangeParams totals.
         */
        private static JSONObject documentJson(SolvirelDocument document) throws JSONException {
            JSONObject documentObject = new JSONObject();
            documentObject.put("doc_id", document.getDocId());
            documentObject.put("size", document.getDownloadTime());
            return documentObject;
        }


    }

    /**
     * Parameter builders for book page events; the maps are returned for the caller to send.
     */
    public static final class BookPageAnalytics {
        /**
         * Constant names serve as source values and as prefixes for joinSourceKey.
         */
        public enum BookPageSource {
            browse,
            home,
            search,
            bookpage,
            article_reader,
            saved,
            top_charts,
            client_generated
        }

        /**
         * Prefixes a key with the source name, so (search, "tapped") gives "search_tapped".
         */
        public static String joinSourceKey(BookPageSource source, String key) {
            return source.name() + "_" + key;
        }

        /**
         * A null document still returns a usable, empty map after reporting the problem, so
         * callers can add to it without a null check.
         */
        public static Map<String, String> documentParams(Document document, UUID sessionUUID, String source, String url) {
            Map<String, String> params;
            if (document == null) {
                Logger.error("doc is null for BookPage analytics");
                params = new HashMap<String, String>();
            } else {
                // A null source is sent as unknown, so referrer is always present for a non-null
                // document.
                params = AppHelpers3.createParamsMap(
                        "doc_id", document.getServerId(),
                        "context_session", sessionUUID,
                        "referrer", (source != null ? source : "unknown")
                );
                // The access level fields are added only when both the restrictions and their
                // access level exist; otherwise both keys are absent.
                if (document.getRestrictions() != null && document.getRestrictions().getAccessLevel() != null) {
                    AccessStatus level = document.getRestrictions().getAccessLevel();
                    params.putAll(AppHelpers3.createParamsMap(
                            "access_level", level.getLevel(),
                            "access_level_code", level.getCode()
                    ));
                }
                // url is optional and omitted when null.
                if (url != null) {
                    params.put("url", url);
                }
            }
            return params;
        }


        /**
         * Reuses documentParams without a URL. is_preview appears only when true, while
         * from_button is always sent as true or false.
         */
        public static Map<String, String> documentParamsWithFlags(Document document, UUID sessionUUID, String source, boolean fromActionButton, boolean isPreview) {
            Map<String, String> params = documentParams(document, sessionUUID, source, null);
            if (isPreview) {
                params.put("is_preview", "true");
            }
            params.put("from_button", String.valueOf(fromActionButton));
            return params;
        }

        /**
         * Unlike documentParams, this reads the doc id, session and referrer from the BookPage and
         * always sets method to tap. A null referrer becomes unknown.
         */
        public static Map<String, String> bookPageParams(BookPage bookPage) {
            String source = bookPage.getSource().getReferrer();
            if (source == null) {
                source = "unknown";
            }

            return AppHelpers3.createParamsMap(
                    "doc_id", bookPage.getDocId(),
                    "context_session", bookPage.getContextSession(),
                    "referrer", source,
                    "method", "tap"
            );
        }

        /**
         * Generic doc, method and session triple for actions that carry no extra context.
         */
        public static Map<String, String> methodParams(int docId, String method, UUID contextSession) {
            return AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "method", method,
                    "context_session", contextSession
            );
        }

        /**
         * Describes the contributor tapped on a book page; author must be non-null, since several
         * getters are called on it.
         */
        public static Map<String, String> authorParams(int docId, User author, UUID contextSession) {
            return AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "user_id", author.getServerId(),
                    "is_author", author.isPrimaryContributionTypeAuthor(),
                    "contribution_type", author.getPrimaryContributionType(),
                    "context_session", contextSession
            );
        }

        /**
         * Pairs doc_id with one key chosen by the caller. keyedParams(7, "tab", "reviews") gives
         * doc_id 7 and tab reviews.
         */
        public static Map<String, String> keyedParams(int docId, String key, String value) {
            return AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    key, value
            );
        }

        /**
         * doc_id and source_doc_id both carry the source document's server id; the linked document
         * appears only in the destination_ fields.
         */
        public static Map<String, String> linkParams(Document document, Document linkedDoc) {
            return AppHelpers3.createParamsMap(
                    "doc_id", document.getServerId(),
                    "source_doc_id", document.getServerId(),
                    "destination_doc_id", linkedDoc.getServerId(),
                    "source_doc_type", document.getDocumentType(),
                    "destination_doc_type", linkedDoc.getDocumentType()
            );
        }

        /**
         * listenedSeconds is sent unchanged as playback_length, together with the reason for the
         * play or pause.
         */
        public static Map<String, String> playbackLengthParams(int docId, int listenedSeconds, String playPauseReason) {
            return AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "playback_length", listenedSeconds,
                    "reason", playPauseReason
            );
        }
    }

    /**
     * Both entry points send DOC_IN_LIBRARY_STATE_TOGGLED and differ only in the action value.
     */
    public static final class LibraryToggleAnalytics {
        public static void logAddedToLibrary(SolvirelDocument document, ToggleSource source) {
            logToggle("DOC_IN_LIBRARY_STATE_TOGGLED", "added", document, source);
        }

        public static void logRemovedFromLibrary(SolvirelDocument document, ToggleSource source) {
            logToggle("DOC_IN_LIBRARY_STATE_TOGGLED", "removed", document, source);
        }

        /**
         * doc_type is read from the document, and source is the ToggleSource constant name.
         */
        private static void logToggle(String eventName, String action, SolvirelDocument document, ToggleSource source) {
            AnalyticsEventHub.logEventWithParams(eventName, AppHelpers3.createParamsMap(
                    "action", action,
                    "source", source.name(),
                    "doc_id", document.getDocId(),
                    "doc_type", document.getDocumentType()
            ));
        }

        /**
         * The constant names are sent as the source value, so renaming one changes the reported
         * data.
         */
        public enum ToggleSource {
            add_to_collection,
            bookpage_toggle_finished,
            bookpage_toggle_saved,
            carousel,
            deleted_on_server,
            my_library,
            reader_action,
            reader_automatic,
            reader_eor_automatic,
            reader_page_turn,
            redeem_flow,
            toggle_offline
        }
    }

    /**
     * Payload for image taps; method is always tap.
     */
    public static final class ImageAnalytics {
        /**
         * Builds the map from two createParamsMap calls merged with putAll; the float sizes and
         * location are passed as given.
         */
        public static Map<String, String> imageTapParams(int docId, float width, float height, String imageId, float location) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "image_width", width,
                    "image_height", height,
                    "image_name", imageId
            );
            params.putAll(AppHelpers3.createParamsMap(
                    "location", location,
                    "method", "tap")
            );
            return params;
        }
    }

    /**
     * Events for the discover pages and for carousel modules that fail to render.
     */
    public static final class DiscoverAnalytics {

        /**
         * Sends the module's type, title, id and description with no null checks on those values.
         */
        public static void logModuleRenderFailed(CarouselData module) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("module_type", module.getType());
            params.put("module_title", module.getTitle());
            params.put("analytics_id", module.getAnalyticsId());
            params.put("module_description", module.getDescriptionString());
            AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_RENDER_FAILED", params);
        }

        /**
         * Reports a single item that could not be shown inside a module, identified by the
         * module's type and id plus the caller's itemType.
         */
        public static void logModuleItemRenderFailed(CarouselData module, String itemType) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("module_type", module.getType());
            params.put("analytics_id", module.getAnalyticsId());
            params.put("item_type", itemType);
            AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_ITEM_RENDER_FAILED", params);
        }

        public enum CurationType {
            overview,
            content_type,
            interest,
            solvirel_selects,
            document_related_modules,
            issue,
            publication,
            user_profile,
            other;

            /**
             * Maps the request path by exact string equality, tested in order. Path
             * discover/interest gives interest, while a trailing slash or any unlisted path falls
             * through to other. A null path throws, because equals is called on it.
             */
            public static CurationType fromEndpoint(ApiRequests.Request<DiscoverResponse> discoverRequest) {
                return discoverRequest.path.equals("discover/overview") ? overview :
                        discoverRequest.path.equals("discover/content_type") ? content_type :
                                discoverRequest.path.equals("discover/interest") ? interest :
                                        discoverRequest.path.equals("discover/solvirel_selects") ? solvirel_selects :
                                                discoverRequest.path.equals("documents/related_modules") ? document_related_modules :
                                                        discoverRequest.path.equals("articles/issue") ? issue :
                                                                discoverRequest.path.equals("articles/publication") ? publication :
                                                                        discoverRequest.path.equals("users/profile") ? user_profile :
                                                                            other;
            }
        }

        /**
         * -1 is the sentinel for no interest and for no user, so those keys are then omitted. A
         * null content type is omitted too, while curation_type is always present.
         */
        public static void logPageViewed(CurationType curationType, ContentType2 type, int interestId, int userId) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("curation_type", curationType.name());
            if (type != null) {
                params.put("content_type", type.getName());
            }
            if (interestId != -1) {
                params.put("interest_id", String.valueOf(interestId));
            }
            if (userId != -1) {
                params.put("user_id", String.valueOf(userId));
            }
            AnalyticsEventHub.logEventWithParams("DISCOVER_PAGE_VIEWED", params);
        }

        public static void logViewAllModuleViewed(String sourceModuleType) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("source_module_type", sourceModuleType);
            AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_VIEW_ALL_VIEWED", params);
        }

        /**
         * is_group is sent as true or false from the Interest.
         */
        public static void logSubInterestsViewed(Interest interest) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("interest_id", String.valueOf(interest.getId()));
            params.put("is_group", String.valueOf(interest.isGroup()));
            AnalyticsEventHub.logEventWithParams("DISCOVER_VIEW_SUB_INTERESTS_VIEWED", params);
        }

        /**
         * Both filters must be non-null, since getName is called on each.
         */
        public static void logHeroFilterChanged(ContentType2 fromFilter, ContentType2 toFilter) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("from", fromFilter.getName());
            params.put("to", toFilter.getName());
            AnalyticsEventHub.logEventWithParams("DISCOVER_HERO_INTEREST_FILTER_CHANGED", params);
        }

        /**
         * Unlike logPageViewed, interest_id is always sent here, including a value of -1.
         */
        public static void logViewAllDocumentsViewed(ContentType2 contentType, int interestId) {
            HashMap<String, String> params = new HashMap<String, String>();
            if (contentType != null) {
                params.put("content_type", contentType.getName());
            }
            params.put("interest_id", String.valueOf(interestId));
            AnalyticsEventHub.logEventWithParams("DISCOVER_VIEW_ALL_DOCUMENTS_VIEWED", params);
        }
    }

    /**
     * The event constants are the event names sent through name(), and the SearchField constants
     * supply the parameter keys, so renaming any constant changes what is sent.
     */
    public enum SearchAnalytics {
        SEARCH_TAPPED,
        SUGGESTED_QUERY_TAPPED,
        SEARCH_MODULE_ITEM_VIEWED,
        SEARCH_MODULE_ITEM_TAPPED,
        SEARCH_RESULT_TAB_VIEW,
        SEARCH_FILTER_TAPPED,
        SEARCH;

        public enum SearchSource {
            home,
            browse,
            recent_search,
            query_suggester,
            other
        }

        public enum SearchField {
            search_session_id,
            source,
            tracking_id,
            query,
            module_id,
            position,
            item_id,
            search_content_type,
            search_filters
        }

        /**
         * Search session id shared by every search event below. sessionUuid creates it lazily, and
         * resetSession clears it.
         */
        public static UUID sessionId;

        /**
         * Starts a new search session. Resetting first makes sessionUuid() create a fresh UUID, so
         * this event and every later search event carry the new id until the next tap.
         */
        public static void logSearchTapped(SearchSource source) {
            SearchAnalytics.resetSession();
            Map<String, String> params = new HashMap<String, String>();
            params.put(SearchField.search_session_id.name(), sessionUuid().toString());
            if (source != null) {
                params.put(SearchField.source.name(), source.name());
            }

            AnalyticsEventHub.logEventWithParams(SEARCH_TAPPED.name(), params);

        }

        /**
         * Each of source, query and trackingId is added only when non-null; the session id is
         * always present.
         */
        public static void logSuggestedQueryTapped(SearchSource source, String query, String trackingId) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(SearchField.search_session_id.name(), sessionUuid().toString());

            if (source != null) {
                params.put(SearchField.source.name(), source.name());
            }

            if (query != null) {
                params.put(SearchField.query.name(), query);
            }

            if (trackingId != null) {
                params.put(SearchField.tracking_id.name(), trackingId);
            }

            AnalyticsEventHub.logEventWithParams(SUGGESTED_QUERY_TAPPED.name(), params);

        }

        /**
         * position is always sent, including index 0. isModuleView only chooses between the viewed
         * and tapped event names; the parameters are identical for both.
         */
        public static void logModuleItem(boolean isModuleView, String moduleId, int index, String analyticsId) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(SearchField.search_session_id.name(), sessionUuid().toString());

            if (moduleId != null) {
                params.put(SearchField.module_id.name(), moduleId);
            }

            params.put(SearchField.position.name(), String.valueOf(index));

            if (analyticsId != null) {
                params.put(SearchField.item_id.name(), analyticsId);
            }

            if (isModuleView) {
                AnalyticsEventHub.logEventWithParams(SEARCH_MODULE_ITEM_VIEWED.name(), params);
            } else {
                AnalyticsEventHub.logEventWithParams(SEARCH_MODULE_ITEM_TAPPED.name(), params);
            }
        }

        /**
         * The tab id is reported under search_content_type, the same key that logResultTabViewed
         * uses.
         */
        public static void logFilterTapped(String tabId) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(SearchField.search_session_id.name(), sessionUuid().toString());

            if (tabId != null) {
                params.put(SearchField.search_content_type.name(), tabId);
            }

            AnalyticsEventHub.logEventWithParams(SEARCH_FILTER_TAPPED.name(), params);
        }

        /**
         * A null query is left out rather than sent empty.
         */
        public static void logSearch(String query, Map<String, String> filters) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(SearchField.search_session_id.name(), sessionUuid().toString());

            if (query != null) {
                params.put(SearchField.query.name(), query);
            }

            // Filters are sent only when non-null and non-empty, as one JSON object string. For
            // example, {category=book} becomes {"category":"book"}.
            if (filters != null && filters.size() > 0) {
                JSONObject json = new JSONObject(filters);
                params.put(SearchField.search_filters.name(), json.toString());
            }

            AnalyticsEventHub.logEventWithParams(SEARCH.name(), params);
        }

        /**
         * Starts a timed event that endResultTabView must close under the same
         * SEARCH_RESULT_TAB_VIEW name. The hub is given a copy of params, not the local map.
         */
        public static void logResultTabViewed(String contentType) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(SearchField.search_session_id.name(), sessionUuid().toString());
            if (contentType != null) {
                params.put(SearchField.search_content_type.name(), contentType);
            }
            AnalyticsEventHub.logTimedEvent(SEARCH_RESULT_TAB_VIEW.name(), new HashMap<>(params), true);
        }

        public static void endResultTabView() {
            AnalyticsEventHub.endTimedEvent(SEARCH_RESULT_TAB_VIEW.name());
        }

        /**
         * Because the id is created lazily, a search event logged before any logSearchTapped still
         * gets an id, and that id lasts until the next reset.
         */
        public static UUID sessionUuid() {
            if (sessionId == null) {
                sessionId = UUID.randomUUID();
            }
            return sessionId;
        }

        /**
         * After this call, the next sessionUuid() call creates a new id.
         */
        public static void resetSession() {
            sessionId = null;
        }
    }

    /**
     * Each constant sends its own name as the event, with the same four-field payload built by
     * logLibraryState.
     */
    public enum LibraryAnalytics {
        LIBRARY_LIBRARY_TAB_VIEW,
        READING_STATE_CHANGED,
        FULL_ACCESS_TOGGLE_SWITCHED;

        /**
         * The two balance counts are sent as given alongside the tab state and the toggle state.
         */
        public void logLibraryState(LibraryState state, boolean fullAccessEnabled, int bookBalance, int audiobookBalance) {

            Map<String, String> params = new HashMap<String, String>(4);
            params.put("reading_state", readingStateValue(state));
            params.put("full_access_toggle_enabled", String.valueOf(fullAccessEnabled));
            params.put("book_balance", String.valueOf(bookBalance));
            params.put("audiobook_balance", String.valueOf(audiobookBalance));
            AnalyticsEventHub.logEventWithParams(name(), params);
        }

        /**
         * Any state other than SAVED, READING or FINISHED is reported as all_titles. A null state
         * throws NullPointerException, as a switch on a null enum reference does.
         */
        static String readingStateValue(LibraryState state) {
            String readingState;
            switch (state) {
                case SAVED:
                    readingState = "saved";
                    break;
                case READING:
                    readingState = "reading";
                    break;
                case FINISHED:
                    readingState = "finished";
                    break;
                default:
                    readingState = "all_titles";
            }
            return readingState;
        }
    }

    public static class ReadingSessionAnalytics {
        /**
         * Returns the payload for a listening or reading session; the caller sends it.
         * playbackRate is an int, so the rate is sent as a whole number.
         */
        public static Map<String, String> buildSessionParams(String sessionUuid, int docId, int userId, int startingRuntime, int endingRuntime, int playbackRate, long createdTime) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("doc_session", sessionUuid);
            params.put("doc_id", String.valueOf(docId));
            params.put("user_id", String.valueOf(userId));
            params.put("start_position", String.valueOf(startingRuntime));
            params.put("end_position", String.valueOf(endingRuntime));
            params.put("rate", String.valueOf(playbackRate));
            // Computed as endingRuntime minus startingRuntime, so 12000 and 15000 give 3000. An
            // end before the start gives a negative value.
            params.put("milliseconds_elapsed_client_side", String.valueOf(endingRuntime - startingRuntime));
            params.put("time_stamp", String.valueOf(createdTime));
            return params;
        }


    }

    public static class UserAnalytics {

        public static Map<String, String> userIdParams(int userId) {
            return AppHelpers3.createParamsMap(
                    "user_id", userId
            );
        }
    }

    /**
     * Times a content download and sends CONTENT_DOWNLOAD_TIME together with the connection type
     * and the format details.
     */
    public static class DownloadAnalytics {
        public static void logDownloadTime(int documentId, DownloadInfo info, long startTime,
                                           boolean downloadComplete, String documentType) {
            String analyticsTag = "SolvirelDownloadAnalytics";
            // Elapsed wall-clock time in seconds with a fractional part; a start 2500 ms ago gives
            // 2.5.
            double time = (System.currentTimeMillis() - startTime)  / 1000.0;
            Logger.debug(analyticsTag, "Download time for doc ID " + documentId
                    + ": " + time + " sec");

            Map<String, String> params = new HashMap<String, String>();
            params.put("completely_downloaded", Boolean.toString(downloadComplete));

            // Only the ConnectivityManager mobile and Wi-Fi constants are named. Any other value
            // the network helper returns is reported as unknown.
            int connectionType = NetworkUtils.getConnectionType(SolvirelApp.instance);
            String connectionTypeString;
            switch (connectionType) {
                case ConnectivityManager.TYPE_MOBILE:
                    connectionTypeString = "cellular";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    connectionTypeString = "wi-fi";
                    break;
                default:
                    connectionTypeString = "unknown";
                    break;
            }
            params.put("connection_type", connectionTypeString);

            params.put("document_type", documentType);
            params.put("download_time", Double.toString(time));

            // The document details are nested as a JSON string under active_document. Without a
            // DownloadInfo, that JSON holds only doc_id.
            Map<String, String> activeDocument = new HashMap<String, String>();
            activeDocument.put("doc_id", Integer.toString(documentId));
            if (info != null) {
                activeDocument.put("format_id", Integer.toString(info.formatId));
                activeDocument.put("format", info.getFormat());
                // preview is a boolean on DownloadInfo, reported as preview or full.
                activeDocument.put("preview_status", info.preview ? "preview" : "full");
            }

            String actionDocString = new JSONObject(activeDocument).toString();
            params.put("active_document", actionDocString);

            AnalyticsEventHub.logEventWithParams("CONTENT_DOWNLOAD_TIME", params);
        }
    }

    public static class DictionaryAnalytics {

        /**
         * The flag is converted to text before it goes into the map.
         */
        public static void logDownloadCanceled(boolean byUser) {
            AnalyticsEventHub.logEventWithParams("DICTIONARY_DOWNLOAD_CANCELED", AppHelpers3.createParamsMap(
                    "by_user", String.valueOf(byUser)
            ));
        }

    }

    public static class SlideAnalytics {
        /**
         * Reports the slide position under slide_pos.
         */
        public static Map<String, String> slideParams(int slide) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("slide_pos", String.valueOf(slide));
            return params;
        }
    }

    /**
     * Playback, seek and engine-error events for audiobooks. The position and session id are read
     * from the AudiobookPlayer at the time of the call.
     */
    public static class AudiobookAnalytics {

        /**
         * Base payload of every playback event. playback_rate is fixed to the string 1 here.
         */
        private static Map<String, String> playbackParams(int docId, long milliseconds, String sessionKey, String source) {
            Map<String, String> params = new HashMap<String, String>();

            params.put("current_location_ms", String.valueOf(milliseconds));
            params.put("doc_id", String.valueOf(docId));
            params.put("doc_session", sessionKey);
            params.put("playback_rate", "1");
            params.put("source", source);

            return params;
        }

        /**
         * source is fixed to other. extras are merged last, so an extras entry with a base key
         * such as source replaces the base value.
         */
        private static Map<String, String> playbackParamsWithExtras(int docId, long milliseconds, String sessionKey,
                                                                    Map<String, String> extras) {
            Map<String, String> params = playbackParams(
                    docId, milliseconds, sessionKey, "other");
            if (extras != null) {
                params.putAll(extras);
            }
            return params;
        }

        /**
         * Builds on the base payload with source other, then adds the two converted time fields.
         */
        private static Map<String, String> seekParams(int docId, long milliseconds, String sessionKey,
                                                      int numSeconds, int remainingTime) {
            Map<String, String> params = playbackParams(
                    docId, milliseconds, sessionKey, "other");

            // Both values are divided by 1000 with integer division, so 15000 gives 15 and 999
            // gives 0.
            params.put("num_seconds", String.valueOf(numSeconds / 1000));
            params.put("remaining_time", String.valueOf(remainingTime / 1000));

            return params;
        }

        /**
         * A position of 0 or less means nothing is logged, so this method and logSeekEvent drop
         * events before playback has a position. The play, pause, stop, go and skip methods below
         * log at any position.
         */
        public static void logPlaybackEvent(String event, Map<String, String> extras,
                                            AudiobookPlayer audiobookPlayer, int docId) {
            int positionMs = audiobookPlayer.getPositionMs();
            if (positionMs > 0) {
                String sessionId = audiobookPlayer.getSessionId();
                AnalyticsEventHub.logEventWithParams(event, playbackParamsWithExtras(
                        docId, positionMs, sessionId, extras));
            }
        }

        public static void logSeekEvent(String event, int numSeconds, int remainingTime,
                                        AudiobookPlayer audiobookPlayer, int docId) {
            int positionMs = audiobookPlayer.getPositionMs();
            if (positionMs > 0) {
                String sessionId = audiobookPlayer.getSessionId();
                AnalyticsEventHub.logEventWithParams(event, seekParams(
                        docId, positionMs, sessionId, numSeconds, remainingTime));
            }
        }

        /**
         * Sends VIEW_DOC with format abook; through logPlaybackEvent it uses source other and is
         * skipped at position 0.
         */
        public static void logAudiobookView(AudiobookPlayer audiobookPlayer, int docId) {
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("format", "abook");
            logPlaybackEvent("VIEW_DOC", extras, audiobookPlayer, docId);
        }

        /**
         * Stop, play and pause share one shape and differ only in the event name; the caller's
         * source is passed through.
         */
        public static void logStop(AudiobookPlayer audiobookPlayer, int docId, String source) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            AnalyticsEventHub.logEventWithParams("AUDIO_STOP", playbackParams(
                    docId, positionMs, sessionId, source));
        }

        public static void logPlay(AudiobookPlayer audiobookPlayer, int docId, String source) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            AnalyticsEventHub.logEventWithParams("AUDIO_PLAY", playbackParams(
                    docId, positionMs, sessionId, source));
        }

        public static void logPause(AudiobookPlayer audiobookPlayer, int docId, String source) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            AnalyticsEventHub.logEventWithParams("AUDIO_PAUSE", playbackParams(
                    docId, positionMs, sessionId, source));
        }

        /**
         * The jump length is converted with integer division, so 30000 gives 30.
         */
        public static void logGoBack(AudiobookPlayer audiobookPlayer, int numSeconds, int docId, String source) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            Map<String, String> params = playbackParams(docId, positionMs, sessionId, source);
            params.put("num_seconds", String.valueOf(numSeconds / 1000));
            AnalyticsEventHub.logEventWithParams("AUDIO_GO_BACK", params);
        }

        /**
         * Same conversion as logGoBack, sent under the forward event name.
         */
        public static void logGoForward(AudiobookPlayer audiobookPlayer, int numSeconds, int docId, String source) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            Map<String, String> params = playbackParams(docId, positionMs, sessionId, source);
            params.put("num_seconds", String.valueOf(numSeconds / 1000));
            AnalyticsEventHub.logEventWithParams("AUDIO_GO_FORWARD", params);
        }

        /**
         * Skip events always use source ui and add the chapter position as track_num.
         */
        public static void logSkipForward(AudiobookPlayer audiobookPlayer, int positionInChapters, int docId) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            Map<String, String> params = playbackParams(docId, positionMs, sessionId, "ui");
            params.put("track_num", String.valueOf(positionInChapters));
            AnalyticsEventHub.logEventWithParams("AUDIO_SKIP_FORWARD", params);
        }

        public static void logSkipBackward(AudiobookPlayer audiobookPlayer, int positionInChapters, int docId) {
            int positionMs = audiobookPlayer.getPositionMs();
            String sessionId = audiobookPlayer.getSessionId();
            Map<String, String> params = playbackParams(docId, positionMs, sessionId, "ui");
            params.put("track_num", String.valueOf(positionInChapters));
            AnalyticsEventHub.logEventWithParams("AUDIO_SKIP_BACKWARD", params);
        }

        /**
         * Both error methods send AUDIOENGINE_ERROR and take the session key from the
         * AudiobookPlayer singleton rather than from a player argument.
         */
        public static void logPlaybackError(int docId, boolean streaming, PlaybackEvent event) {
            Map<String, String> params = new HashMap<String, String>();

            params.put("audioengine_failure_key", String.valueOf(event.code));
            // The version comes from the audio engine library's own BuildConfig, so it reports the
            // library version rather than the app version.
            params.put("audioengine_version", io.audioengine.mobile.BuildConfig.VERSION_NAME);
            params.put("currently_playing_audiobook", String.valueOf(docId));
            params.put("player_is_streaming", String.valueOf(streaming));
            params.put("session_key", AudiobookPlayer.getInstance().getSessionKey());

            AnalyticsEventHub.logEventWithParams("AUDIOENGINE_ERROR", params);
        }

        /**
         * Adds the book and chapter download percentages and the status name to the error payload.
         */
        public static void logDownloadError(int docId, DownloadEvent downloadEvent, DownloadStatus status) {
            Map<String, String> params = new HashMap<String, String>();

            params.put("audioengine_failure_key", String.valueOf(downloadEvent.code));
            params.put("audioengine_version", io.audioengine.mobile.BuildConfig.VERSION_NAME);
            params.put("book_download_percentage", String.valueOf(downloadEvent.contentPercentage));
            params.put("book_download_status", status.name());
            params.put("chapter_download_percentage", String.valueOf(downloadEvent.chapterPercentage));
            params.put("currently_playing_audiobook", String.valueOf(docId));
            params.put("session_key", AudiobookPlayer.getInstance().getSessionKey());

            AnalyticsEventHub.logEventWithParams("AUDIOENGINE_ERROR", params);
        }
    }

    /**
     * Builders for reader page-turn, theme and table-of-contents jump payloads.
     */
    public static class PageViewAnalytics {
        public enum PageNavigationMethod {
            SWIPE,
            GUTTER,
            JUMP,
            PERIPHERAL,
        }

        /**
         * justification is tri-state: a null Boolean leaves the key out rather than sending false.
         * themeInfo must be non-null.
         */
        public static Map<String, String> themeParams(int docId, DisplayOptionsThemeInfo themeInfo, boolean isV2Font,
                                               Boolean justify, String fontName, double fontScale, double columnWidth, double columnHeight
        ) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("doc_id", String.valueOf(docId));
            params.put("theme_name", themeInfo.getThemeName());
            params.put("theme_scale_factor", String.valueOf(themeInfo.getFraction()));
            params.put("v2_fonts", String.valueOf(isV2Font));
            if (justify != null) {
                params.put("justification", String.valueOf(justify));
            }
            params.put("font", fontName);
            params.put("font_scale", String.valueOf(fontScale));
            params.put("column_width", String.valueOf(columnWidth));
            params.put("column_height", String.valueOf(columnHeight));
            return params;
        }

        /**
         * Shared core of the page view payloads. A null uuid is reported and doc_session is left
         * out, while the rest of the map is still built.
         */
        private static Map<String, String> pageViewBase(int docId, String format, UUID uuid, PageNavigationMethod pageNavigationMethod, boolean isPreview, int formatId) {
            Map<String, String> params = new HashMap<String, String>();
            if (uuid != null) {
                params.put("doc_session", uuid.toString());
            } else {
                Logger.error("UUID is null for page view params");
            }

            // A missing navigation method counts as SWIPE.
            if (pageNavigationMethod == null) {
                pageNavigationMethod = PageNavigationMethod.SWIPE;
            }

            params.put("doc_id", String.valueOf(docId));
            params.put("format", format);
            // Lower-casing with Locale.US keeps the value the same on every device locale, so
            // GUTTER is always sent as gutter.
            params.put("method", pageNavigationMethod.name().toLowerCase(Locale.US));
            params.put("preview_status", isPreview ? "preview" : "full");
            // -1 is the sentinel for no format id, so the key is then omitted.
            if (formatId != -1) {
                params.put("format_id", String.valueOf(formatId));
            }
            return params;
        }

        /**
         * Adds the range start and end positions and the word count of the page to the shared
         * core.
         */
        public static Map<String, String> pageRangeParams(int docId, String format, UUID uuid, PageNavigationMethod pageNavigationMethod,
                                                   float startPos, float endPos, int wordCount, boolean isPreview, int formatId
        ) {
            Map<String, String> params = pageViewBase(docId, format, uuid, pageNavigationMethod, isPreview, formatId);
            params.put("start_pos", String.valueOf(startPos));
            params.put("end_pos", String.valueOf(endPos));
            params.put("word_count", String.valueOf(wordCount));
            return params;
        }

        /**
         * Page variant of the payload: adds a single page position to the core.
         */
        public static Map<String, String> pageParams(int docId, String format, UUID uuid, PageNavigationMethod pageNavigationMethod, float page,
                                              boolean isPreview, int formatId
        ) {
            Map<String, String> params = pageViewBase(docId, format, uuid, pageNavigationMethod, isPreview, formatId);
            params.put("page", String.valueOf(page));
            return params;
        }

        /**
         * online is sent as 1 or 0 rather than true or false.
         */
        public static Map<String, String> tocJumpParams(int docId, String format, int destinationChapter, boolean isPreview, boolean isOnline) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "format", format,
                    "destination_chapter", destinationChapter,
                    "online", isOnline ? 1 : 0
            );

            params.put("preview_status", isPreview ? "preview" : "full");
            return params;
        }
    }


    /**
     * Events for the settings and account screens.
     */
    public static class SettingsAnalytics {

        /**
         * Sent by name alone, with no parameters.
         */
        public static void logSettingsOpened() {
            AnalyticsEventHub.logEvent("SETTINGS_OPENED");
        }

        public static void logSettingsRowTapped(String settingsRow) {
            AnalyticsEventHub.logEventWithParams("SETTINGS_ROW_TAPPED", AppHelpers3.createParamsMap("settings_row", settingsRow));
        }

        public static void logAccountFaqTapped() {
            // The faq_id is a fixed literal sent as is.
            AnalyticsEventHub.logEventWithParams("ACCOUNT_FAQ_TAPPED", AppHelpers3.createParamsMap("faq_id", "210135846"));
        }

        public static void logAudiobookJumpSelected(int jumpBy) {
            // The jump time is converted to text before it goes into the map.
            AnalyticsEventHub.logEventWithParams("AUDIOBOOK_JUMP_TIME_SELECTED", AppHelpers3.createParamsMap("jump_time", String.valueOf(jumpBy)));
        }

        public static void logBalanceActivityTapped() {
            AnalyticsEventHub.logEvent("ACCOUNT_BALANCE_ACTIVITY_TAPPED");
        }

    }

    /**
     * Every trusted-source event carries referrer and trusted_source_id, plus one identifier for
     * what was tapped.
     */
    public static class TrustedSourceAnalytics {
        public static void logSourceViewed(String referrer, int trustedSourceId) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "referrer", referrer,
                    "trusted_source_id", trustedSourceId
                    );

            AnalyticsEventHub.logEventWithParams("TRUSTED_SOURCE_VIEWED", params);
        }

        /**
         * citation must be non-null, since its URL is read.
         */
        public static void logCitationTapped(String referrer, int trustedSourceId, TrustedSourceCitation citation) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "referrer", referrer,
                    "url", citation.getUrl(),
                    "trusted_source_id", trustedSourceId
                    );

            AnalyticsEventHub.logEventWithParams("TRUSTED_SOURCE_CITATION_TAPPED", params);
        }

        public static void logUserTapped(String referrer, int trustedSourceId, int userId) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "referrer", referrer,
                    "trusted_source_id", trustedSourceId,
                    "user_id", userId
                    );

            AnalyticsEventHub.logEventWithParams("TRUSTED_SOURCE_USER_TAPPED", params);
        }

        public static void logItemTapped(String referrer, int trustedSourceId, int docId) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "referrer", referrer,
                    "trusted_source_id", trustedSourceId,
                    "doc_id", docId
                    );

            AnalyticsEventHub.logEventWithParams("TRUSTED_SOURCE_ITEM_TAPPED", params);
        }
    }

    /** An error message a form shows the user (the account forms' field errors). */
    public static class FormError {
        /** Where the message is shown. */
        public enum Source {
            form
        }

        /**
         * The event carries the shown message text and the Source constant's name, for example
         * form.
         */
        public static void track(String message, Source source) {
            AnalyticsEventHub.logEventWithParams("ERROR_MESSAGE_SHOWN", AppHelpers3.createParamsMap("message", message, "source", source.name()));
        }
    }

    /**
     * Reports validation and server errors from the sign-up and login forms as flow events.
     */
    public static class AccountCreationErrorAnalytics {
        /**
         * Constant names are sent as failure_reason.
         */
        public enum FailureReason {
            duplicate_email,
            email_is_facebook,
            empty_email,
            empty_name,
            invalid_email,
            misc_error,
            no_account,
            no_internet,
            password_empty,
            password_too_short,
            special_characters_in_name,
            unavailable_name,
            wrong_password
        }

        /**
         * Constant names are sent as input_name; none covers errors that are not tied to one
         * field.
         */
        public enum InputField {
            email_address,
            name,
            none,
            password
        }

        /**
         * Signup errors go through the SIGNUP_ERROR flow constant, so they carry the base flow
         * params plus the two error keys.
         */
        public static void logSignupError(InputField inputField, FailureReason failureReason, AccountCreationFlow.Data data) {
            logFlowError(AccountCreationFlow.SIGNUP_ERROR, inputField, failureReason, data);
        }

        /**
         * Same path as signup, through the LOGIN_ERROR constant.
         */
        public static void logLoginError(InputField inputField, FailureReason failureReason, AccountCreationFlow.Data data) {
            logFlowError(AccountCreationFlow.LOGIN_ERROR, inputField, failureReason, data);
        }

        /**
         * (email_address, invalid_email) gives input_name email_address and failure_reason
         * invalid_email.
         */
        public static Map<String, String> errorParams(InputField inputField, FailureReason failureReason) {
            return AppHelpers3.createParamsMap(
                    "input_name", inputField.name(),
                    "failure_reason", failureReason.name()
            );
        }

        /**
         * Uses the UserManager2.instance session for user id and promo state. The error keys are
         * merged after the flow params and overwrite any key they share.
         */
        private static void logFlowError(AccountCreationFlow flowStage, InputField inputField, FailureReason failureReason, AccountCreationFlow.Data data) {
            Map<String, String> extras = errorParams(inputField, failureReason);
            flowStage.logFlowWithExtras(UserManager2.instance, data, extras);
        }

    }

    /**
     * Article reader events; the two view events are timed and must be closed by their end
     * methods.
     */
    public static class ArticleAnalytics {

        /**
         * docSessionId must be non-null, since toString is called on it.
         */
        public static void logArticleView(int docId, Boolean preview, UUID docSessionId, int topScrollPosition, int bottomScrollPosition) {
            // A view whose top edge is past 100 sends nothing, and the bottom edge is capped at
            // 100. Top 80 and bottom 130 send 80 and 100; top 120 sends no event.
            if (topScrollPosition <= 100) {
                if (bottomScrollPosition > 100) {
                    bottomScrollPosition = 100;
                }
                Map<String, String> params = AppHelpers3.createParamsMap(
                        "doc_id", docId,
                        "preview_status", previewStatusName(preview),
                        "doc_session", docSessionId.toString(),
                        "top_view_position", topScrollPosition,
                        "bottom_view_position", bottomScrollPosition
                );
                // Timed under ARTICLE_VIEW; endArticleView closes it under the same name.
                AnalyticsEventHub.logTimedEvent("ARTICLE_VIEW", new HashMap<>(params), true);
            }
        }

        public static void endArticleView() {
            AnalyticsEventHub.endTimedEvent("ARTICLE_VIEW");
        }

        /**
         * doc_type is fixed to article. docSessionId must be non-null. The timed VIEW_DOC event it
         * starts is closed by endViewDoc.
         */
        public static void logViewDoc(SolvirelDocument doc, UUID docSessionId, Boolean preview) {
            Map<String, String> params = new HashMap<>();

            params.put("doc_id", String.valueOf(doc.getDocId()));
            params.put("doc_type", "article");
            params.put("doc_session", docSessionId.toString());
            params.put("preview_status", previewStatusName(preview));
            AnalyticsEventHub.logTimedEvent("VIEW_DOC", new HashMap<>(params), true);
        }

        public static void endViewDoc() {
            AnalyticsEventHub.endTimedEvent("VIEW_DOC");
        }

        /**
         * publicationId is sent under the key publisher_id.
         */
        public static void logPublicationLogoClick(int docId, int publicationId) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "publisher_id", publicationId
            );

            AnalyticsEventHub.logEventWithParams("ARTICLE_READER_PUBLICATION_LOGO_CLICK", params);
        }

        /**
         * A null Boolean becomes unknown and logs a warning; true and false become preview and
         * full.
         */
        private static String previewStatusName(Boolean preview) {
            String previewStatusName;

            if (preview == null) {
                previewStatusName = "unknown";
                Logger.warning("Solvirel-Scranalytics", "unknown preview status");
            } else {
                previewStatusName = preview ? "preview" : "full";
            }
            return previewStatusName;
        }

    }

    /**
     * The single constant is the event name for trial conversions.
     */
    public enum ImpactRadiusAnalytics {
        IMPACT_RADIUS_CONVERSION;

        public enum ActionField {
            action_name,
            order_id,
        }

        public enum ActionValue {
            Trial,
        }

        /**
         * action_name is always Trial; only the order id varies.
         */
        public static void logConversion(String orderId) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    ActionField.action_name.name(), ActionValue.Trial.name(),
                    ActionField.order_id.name(), orderId
            );

            AnalyticsEventHub.logEventWithParams(IMPACT_RADIUS_CONVERSION.name(), params);
        }
    }

    /**
     * Builds promo payloads: it decides the promo source name and location from the surface, login
     * state and promo state.
     */
    public static class PromoAnalytics {

        public enum PromoSurface {
            HOME_PAGE,
            TOOLBAR,
            BOOKPAGE_HEADER,
            CONTENT_AUTHORIZATION,
            PREVIEW_HUD,
            UGC_LIMIT_HUD,
            PREVIEW_PAGE,
            LAST_UGC_PAGE_WITH_LIMIT,
            ACCOUNT_PAGE,
            APP_INTRO,
            ARTICLE_READER
        }

        /**
         * Always stores the promo source on the session, then adds doc_type to the full payload.
         */
        public static Map<String, String> promoParamsWithDocType(PromoSurface promoSurface, String displayMethod, String locationOverride, String docType, UserManager2 session) {
            Map<String, String> params = promoParamsFull(promoSurface, displayMethod, locationOverride, true, session);
            params.put("doc_type", docType);
            return params;
        }

        /**
         * Leaves the location to promoSourceAndLocation and lets the caller choose whether the
         * source is stored.
         */
        public static Map<String, String> promoParams(PromoSurface promoSurface, String displayMethod, boolean shouldLogResultantPromoSource, UserManager2 session) {
            return PromoAnalytics.promoParamsFull(promoSurface, displayMethod, null, shouldLogResultantPromoSource, session);
        }

        /**
         * Uses no location override and always stores the source.
         */
        public static Map<String, String> promoParamsDefault(PromoSurface promoSurface, String displayMethod, UserManager2 session) {
            return PromoAnalytics.promoParamsFull(promoSurface, displayMethod, null, true, session);
        }

        /**
         * Order matters: the promo state is read first because the choice of source depends on it.
         * Only then is the chosen source optionally stored with setLastPromoSource, which changes
         * the session.
         */
        public static Map<String, String> promoParamsFull(PromoSurface promoSurface, String displayMethod, String locationOverride, boolean shouldLogResultantPromoSource, UserManager2 session) {

            boolean isLoggedIn = session.isLoggedIn();

            Pair<String, UserAccountInfo.PromoState> promoReasonandState = promoStateAndReason(session);
            String resubscribeReason = promoReasonandState.first;
            UserAccountInfo.PromoState promoState = promoReasonandState.second;

            Pair<String, String> promoSourceAndLocation = promoSourceAndLocation(locationOverride, promoSurface, isLoggedIn, promoState, displayMethod);
            String promoSource = promoSourceAndLocation.first;
            // The location returned by the switch replaces the caller's override.
            locationOverride = promoSourceAndLocation.second;

            if (shouldLogResultantPromoSource) {
                session.setLastPromoSource(promoSource);
            }

            return AppHelpers3.createParamsMap(
                    "promo_state", promoState.getStringRepresentation(),
                    "source", promoSource,
                    "location", locationOverride,
                    "display_method", displayMethod,
                    "is_logged_in", Boolean.toString(isLoggedIn),
                    "resubscribe_reason", resubscribeReason
            );
        }

        /**
         * Pair.first is the resubscribe reason and second is the promo state. Without account
         * info, the state is NONE and the reason is none; a null reason also becomes none.
         */
        private static Pair<String, UserAccountInfo.PromoState> promoStateAndReason(UserManager2 session) {
            UserAccountInfo subscriptionInfo = session.getAccountInfo();

            UserAccountInfo.PromoState promoState = subscriptionInfo != null ? subscriptionInfo.getSubscriptionPromoState() : UserAccountInfo.PromoState.NONE;

            String resubscribeReason = subscriptionInfo != null && subscriptionInfo.getResubscribeReason() != null ? subscriptionInfo.getResubscribeReason() : "none";

            return new Pair<>(resubscribeReason, promoState);
        }

        /**
         * locationOverride defaults to unknown, but only CONTENT_AUTHORIZATION keeps the caller's
         * value; every other listed surface overwrites it. A null promoSurface throws in the
         * switch.
         */
        private static Pair<String, String> promoSourceAndLocation(String locationOverride, PromoSurface promoSurface, boolean isLoggedIn, UserAccountInfo.PromoState promoState, String displayMethod) {
            String promoSource;

            if (locationOverride == null) {
                locationOverride = "unknown";
            }

            switch (promoSurface) {
                case HOME_PAGE:
                    locationOverride = "home";
                    // The home source name also depends on login, promo state and display method,
                    // as resolved in promoPlacementName.
                    promoSource = promoPlacementName(isLoggedIn, promoState, displayMethod);
                    break;
                case TOOLBAR:
                    locationOverride = "home";
                    promoSource = "app_toolbar_days_left";
                    break;
                case BOOKPAGE_HEADER:
                    locationOverride = "book_page";
                    promoSource = "app_book_page_purchase";
                    break;
                case CONTENT_AUTHORIZATION:
                    promoSource = "app_content_authorization_required_alert";
                    break;
                case APP_INTRO:
                    locationOverride = "app_intro";
                    promoSource = "app_intro";
                    break;
                case PREVIEW_HUD:
                    locationOverride = "reader";

                    // Logged in and RESUBSCRIBE gives app_reader_promo_resubscribe_banner; logged
                    // in with another state gives app_reader_promo_banner. Login state is checked
                    // first, so a logged-out user always gets the logged_out banner.
                    if (isLoggedIn) {
                        if (UserAccountInfo.PromoState.RESUBSCRIBE == promoState) {
                            promoSource = "app_reader_promo_resubscribe_banner";
                        } else {
                            promoSource = "app_reader_promo_banner";
                        }
                    } else {
                        promoSource = "app_reader_promo_banner_logged_out";
                    }
                    break;
                case UGC_LIMIT_HUD:
                    locationOverride = "reader";
                    promoSource = "app_reader_promo_banner_ugc_limit";
                    break;
                case PREVIEW_PAGE:
                    locationOverride = "reader";
                    promoSource = "app_last_preview_page_upsell";
                    break;
                case ARTICLE_READER:
                    locationOverride = "article_reader";
                    promoSource = isLoggedIn ? "app_logged_in_article_reader" : "app_logged_out_article_reader";
                    break;
                case LAST_UGC_PAGE_WITH_LIMIT:
                    locationOverride = "reader";
                    promoSource = "app_last_ugc_page_ugc_limit";
                    break;
                case ACCOUNT_PAGE:
                    locationOverride = "account_page";

                    // This case ignores login state and depends only on whether the promo state is
                    // RESUBSCRIBE.
                    if (UserAccountInfo.PromoState.RESUBSCRIBE == promoState) {
                        promoSource = "app_settings_account_resubscribe";
                    } else {
                        promoSource = "app_settings_account_subscribe";
                    }
                    break;
                // Every current PromoSurface constant is listed above, so this branch catches only
                // a constant the switch does not name, and it resets both values to unknown.
                default:
                    promoSource = "unknown";
                    locationOverride = "unknown";
                    Logger.error("supplied promo kind enum not accounted for");
                    break;
            }

            return new Pair<>(promoSource, locationOverride);
        }

        /**
         * Only an exact button display mode picks the banner names; any other mode, including
         * null, picks the sticky ones. Logged in, not resubscribing and sticky gives
         * app_logged_in_home_sticky.
         */
        private static String promoPlacementName(boolean isLoggedIn, UserAccountInfo.PromoState promoState, String displayMode) {
            if (isLoggedIn) {
                if (UserAccountInfo.PromoState.RESUBSCRIBE == promoState) {
                    return "button".equals(displayMode) ?
                            "app_logged_in_home_resubscribe_banner" :
                            "app_logged_in_home_resubscribe_sticky";
                } else {
                    return "button".equals(displayMode) ?
                            "app_logged_in_home_promo_banner" :
                            "app_logged_in_home_sticky";
                }
            } else {
                return "button".equals(displayMode) ?
                        "app_logged_out_home_promo_banner" :
                        "app_logged_out_home_sticky";
            }
        }
    }

    /**
     * Each constant is an event name. eventName() returns name() unchanged, unlike
     * SubscribeFlowAnalytics, which may add a prefix.
     */
    public enum AccountCreationFlow {
        AUTHENTICATION_LANDING_PAGE_OPENED,
        FACEBOOK_LOGIN_TAPPED,
        FACEBOOK_LOGIN_SUCCESS,
        FACEBOOK_LOGIN_FAIL,
        FACEBOOK_SIGNUP_FAIL,
        FACEBOOK_SIGNUP_SUCCESS,
        SESSION_FAILURE,
        GOOGLE_LOGIN_TAPPED,
        GOOGLE_LOGIN_SUCCESS,
        GOOGLE_LOGIN_FAIL,
        GOOGLE_SIGNUP_FAIL,
        GOOGLE_SIGNUP_SUCCESS,
        SIGN_IN_TAPPED,

        // Sign in page
        SIGNIN_PAGE_OPENED,
        LOGIN_SUBMIT,
        LOGIN_SUCCESS,
        LOGIN_ERROR,
        LOGIN_FAIL,
        LOGIN_ABORTED,
        FORGOT_PASSWORD_TAPPED,
        PASSWORD_RESET_SUCCESSFUL,
        PASSWORD_RESET_FAILED,

        // Create account page
        CREATE_ACCOUNT_TAPPED,
        CREATE_ACCOUNT_PAGE_OPENED,
        SIGNUP_SUBMIT,
        SIGNUP_SUCCESS,
        SIGNUP_ERROR,
        SIGNUP_FAIL,
        CREATE_ACCOUNT_ABORTED,

        SUBSCRIBE_FLOW_CANCEL_TAPPED,
        SUBSCRIBE_FLOW_SUBSCRIBE_TAPPED,
        SUBSCRIBE_FLOW_BACK_TAPPED,
        SUBSCRIBE_FLOW_CC_INPUT_TAPPED,
        SUBSCRIBE_FLOW_CC_PURCHASE_INITIATED,

        // PMP
        PMP_FLOW_INITIATED,
        PMP_FLOW_BILLING,
        PMP_FLOW_COMPLETE,
        PMP_PURCHASE_FAILED;

        /**
         * Sends the event with no parameters and no session lookup.
         */
        public void logFlowEvent() {
            AnalyticsEventHub.logEvent(this.eventName());
        }

        /**
         * The session must be non-null, since buildFlowParams reads the user id and account info
         * from it.
         */
        public void logFlow(UserManager2 session, Data data) {
            Map<String, String> params = buildFlowParams(session, data);
            AnalyticsEventHub.logEventWithParams(eventName(), params);
        }

        /**
         * extras are merged after the base params, so an extras key such as page overrides the
         * flow value.
         */
        public void logFlowWithExtras(UserManager2 session, Data data, Map<String, String> extras) {
            Map<String, String> params = buildFlowParams(session, data);
            if (extras != null) {
                params.putAll(extras);
            }
            AnalyticsEventHub.logEventWithParams(eventName(), params);
        }

        public String eventName() {
            return name();
        }

        /**
         * data is optional. Each of its text fields is added only when non-null, and document only
         * when positive. user_id is always read from the session.
         */
        private static Map<String, String> buildFlowParams(UserManager2 session, Data data) {
            Map<String, String> params = new HashMap<String, String>();

            if (data != null) {
                if (data.flowId != null) {
                    params.put("flow_id", data.flowId);
                }

                if (data.page != null) {
                    params.put("page", data.page);
                }

                if (data.action != null) {
                    params.put("action", data.action);
                }

                if (data.documentId > 0) {
                    params.put("document", String.valueOf(data.documentId));
                }
            }

            params.put("user_id", String.valueOf(session.getUserId()));

            // The promo state collapses to non_subscriber for GENERIC_UPSELL and RESUBSCRIBE.
            // Every other state, and missing account info, leaves it as unknown.
            String promoState = "unknown";
            if (session.getAccountInfo() != null && session.getAccountInfo().getSubscriptionPromoState() != null) {
                UserAccountInfo.PromoState state = session.getAccountInfo().getSubscriptionPromoState();

                switch (state) {
                    case GENERIC_UPSELL:
                    case RESUBSCRIBE:
                        promoState = "non_subscriber";
                        break;
                    default:
                        break;
                }
            }
            // plan_info joins that state with the trial bucket. RESUBSCRIBE with 10 trial days
            // gives non_subscriber_7_day_trial.
            if (data != null && data.paymentPlan != null) {
                String trialName = trialLabel(data.paymentPlan.getSubscriptionFreeTrialDays());
                params.put("plan_info", String.format(Locale.US, "%s_%s", promoState, trialName));
                params.put("product_handle", data.paymentPlan.getProductHandle());
            }

            return params;
        }


        /**
         * The >= checks run from the top down and pick the largest bucket reached: 21 days gives
         * 14_day_trial, 30 or more gives 30_day_trial, and 6 days gives no_trial.
         */
        private static String trialLabel(int trialPeriod) {
            String trialName = "no_trial";

            if (trialPeriod >= 30) {
                trialName = "30_day_trial";
            } else if (trialPeriod >= 14) {
                trialName = "14_day_trial";
            } else if (trialPeriod >= 7) {
                trialName = "7_day_trial";
            }

            return trialName;
        }

        /**
         * Wraps the flag as the single is_pmp entry.
         */
        public static Map<String, String> pmpParams(boolean isPMP){
            return AppHelpers3.createParamsMap(
                    "is_pmp", isPMP
            );
        }

        /**
         * Carries flow context between screens as a Parcelable. buildFlowParams reads flowId,
         * page, action, documentId and paymentPlan, while plans and selectedPlan are only
         * parceled.
         */
        public static class Data implements Parcelable {
            public String flowId;
            public String page;
            public String action;
            public int documentId;
            public PaymentPlan paymentPlan;
            public List<PaymentPlan> plans;
            public PaymentPlan selectedPlan;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the read order in Data(Parcel) field for field;
                // swapping any two fields breaks unparceling.
                dest.writeString(this.flowId);
                dest.writeString(this.page);
                dest.writeString(this.action);
                dest.writeParcelable(this.paymentPlan, flags);
                dest.writeInt(this.documentId);
                dest.writeTypedList(this.plans);
                dest.writeParcelable(this.selectedPlan, flags);
            }

            public Data() {
            }

            /**
             * Reads the fields back in exactly the order writeToParcel wrote them; PaymentPlan's
             * class loader is needed to rebuild the nested Parcelables.
             */
            protected Data(Parcel in) {
                this.flowId = in.readString();
                this.page = in.readString();
                this.action = in.readString();
                this.paymentPlan = in.readParcelable(PaymentPlan.class.getClassLoader());
                this.documentId = in.readInt();
                this.plans = in.createTypedArrayList(PaymentPlan.CREATOR);
                this.selectedPlan = in.readParcelable(PaymentPlan.class.getClassLoader());
            }

            /**
             * The public static CREATOR field is what the Android Parcelable contract uses to
             * rebuild Data instances.
             */
            public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel source) {
                    return new Data(source);
                }

                @Override
                public Data[] newArray(int size) {
                    return new Data[size];
                }
            };
        }

        /**
         * A null error gives an empty map, so callers can merge the result without a check.
         */
        public static Map<String, String> facebookErrorParams(FacebookRequestError error) {
            if (error == null) {
                return new HashMap<String, String>();
            }

            Map<String, String> params = AppHelpers3.createParamsMap(
                    "facebook_error_type", error.getErrorType()
            );

            Exception e = error.getException();

            // The exception class name and localized message are added only when the error carries
            // an exception.
            if (e != null) {
                params.put("facebook_exception_name", e.getClass().getName());
                params.put("facebook_exception_message", e.getLocalizedMessage());
            }

            return params;
        }

        /**
         * Fixed payload with reason no_internet.
         */
        public static Map<String, String> noInternetParams() {
            return AppHelpers3.createParamsMap(
                    "reason", "no_internet"
            );
        }
    }

    /**
     * The constants are stage names in one CREDIT_PURCHASE_FLOW event, not separate event names.
     */
    public enum CreditPurchaseAnalytics {
        unknown,
        purchase_credit_prompt,
        purchase_prompt_no_cc,
        purchase_prompt_no_cc_retry,
        purchase_prompt_payment_updated,
        purchase_prompt_payment_update_failed,
        redeem_available_credit_prompt,
        redeem_available_credit_cancel,
        redeem_available_credit_continue,
        fetch_credit_plans_error,
        fetch_credit_card_error,
        purchase_credit_success,
        purchase_credit_failure,
        redeemed_confirmation_success,
        redeemed_confirmation_failure,
        credit_metadata_error,
        monthly_reads_notification_request,
        go_to_solvirel_selects;

        /**
         * The checks only report through Logger.error; the event is still sent with whatever was
         * given. source must not be null, because source.name() is called.
         */
        public void logStage(int docId, String documentType, CreditPurchaseSource source) {
            if (this == unknown) {
                Logger.error("Trying to log unknown event in credit purchase flow");
            }

            if (source == CreditPurchaseSource.unknown) {
                Logger.error("Unknown source for purchase flow analytics");
            }

            if (documentType == null) {
                Logger.error("docType is null for purchase flow analytics");
            }

            Map<String, String> params = AppHelpers3.createParamsMap(
                    "doc_id", docId,
                    "document_type", documentType,
                    "source", source.name(),
                    "stage", this.name()
            );
            AnalyticsEventHub.logEventWithParams("CREDIT_PURCHASE_FLOW", params);
        }

        public enum CreditPurchaseSource {
            /**
             * Still accepted, but logStage reports it as an error.
             */
            @Deprecated unknown,
            book_page,
            player,
            reader,
            reader_reenter_dialog,
            table_of_contents,
            end_of_preview,
            store_to_device
        }
    }

    /**
     * The constants are event names; both log methods send this.name().
     */
    public enum EndOfReadingAnalytics {
        END_OF_READING_BANNER_DISPLAY,
        END_OF_READING_BANNER_TAP,
        END_OF_READING_BANNER_BACK,
        END_OF_READING_SCREEN_BACK,
        END_OF_READING_SCREEN_RATING_TAP,
        END_OF_READING_SCREEN_HOME,
        END_OF_READING_SCREEN_NEXT_IN_SERIES_TAP,
        END_OF_READING_SCREEN_NEXT_IN_RELATED_BOOK_TAP,
        END_OF_READING_SCREEN_SHARE_BOOK_TAP;

        /**
         * A null document is reported and nothing is sent.
         */
        public void logBannerEvent(SolvirelDocument doc, float location) {

            if (doc != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("location", String.valueOf(location));
                int length;
                // total is seconds for audiobooks with runtime data, where a runtime of 3,600,000
                // gives 3600. For everything else it is the displayed page count.
                if (doc.isAudiobook() && doc.getAudiobook() != null) {
                    length = doc.getAudiobook().getRuntime() / 1000;
                } else {
                    length = doc.getPageCountDisplay();
                }
                params.put("total", String.valueOf(length));
                params.put("doc_id", String.valueOf(doc.getDocId()));
                params.put("doc_type", doc.getDocumentType());

                // series_membership is optional and omitted when absent.
                if (doc.getMembershipType() != null) {
                    params.put("series_membership", doc.getMembershipType());
                }

                AnalyticsEventHub.logEventWithParams(this.name(), params);
            } else {
                Logger.error("document is null on sending end of reading analytics");
            }

        }

        /**
         * Same payload as logBannerEvent, built from the Document getters, with no location and
         * the full page count.
         */
        public void logScreenEvent(Document doc) {
            if (doc != null) {
                Map<String, String> params = new HashMap<String, String>();
                int length;
                if (doc.isAudioBook() && doc.getAudiobook() != null) {
                    length = doc.getAudiobook().getRuntime() / 1000;
                } else {
                    length = doc.getFullDocPageCount();
                }


                params.put("total", String.valueOf(length));
                params.put("doc_id", String.valueOf(doc.getServerId()));
                params.put("doc_type", doc.getDocumentType());

                if (doc.getSeriesMembership() != null) {
                    params.put("series_membership", doc.getSeriesMembership());
                }

                AnalyticsEventHub.logEventWithParams(this.name(), params);
            } else {
                Logger.error("document is null on sending end of reading analytics");
            }
        }

    }

    /**
     * Subscription checkout events. Most constants are sent with a SUBSCRIBE_FLOW_ prefix, while
     * the PMP ones pass false and keep their bare names.
     */
    public enum SubscribeFlowAnalytics {
        CANCEL_TAPPED,
        SUBSCRIBE_TAPPED,
        BACK_TAPPED,
        VARIANT_CC,
        VARIANT_PLAY,
        VARIANT_PLAY_CC,
        CC_INPUT_TAPPED,
        CC_PURCHASE_INITIATED,
        PLAY_PURCHASE_INITIATED,
        PLAY_PURCHASE_SUCCESS,
        PLAY_PURCHASE_CANCELED,
        PLAY_PURCHASE_FAILED,
        PLAY_CHECKOUT_SUCCESS,
        PLAY_CHECKOUT_FAILED,
        PLAY_RESTORING_SUCCESS,
        PLAY_RESTORING_FAILED,
        PMP_FLOW_COMPLETE(false),
        PMP_PURCHASE_FAILED(false),
        PMP_FLOW_INITIATED(false),
        PMP_FLOW_PLAN_SELECTED(false),
        PMP_FLOW_BILLING(false),
        ;

        /**
         * Set once per constant by the constructors; read only by eventName.
         */
        private final boolean subscribeFlowPrefixed;

        /**
         * Optional inputs for one event: plan and documentId feed buildParams, and extras are
         * merged after them.
         */
        public static class SubscribeFlowData {
            public PaymentPlan plan;
            public int documentId;
            public Map<String, String> extras;
        }


        /**
         * Constants declared without an argument take this constructor and are prefixed.
         */
        SubscribeFlowAnalytics() {
            this(true);
        }

        SubscribeFlowAnalytics(boolean subscribeFlowPrefixed) {
            this.subscribeFlowPrefixed = subscribeFlowPrefixed;
        }

        public void logEvent(UserManager2 session, SubscribeFlowData data) {
            logEventWithError(session, data, null);
        }

        /**
         * Merge order is base params, then data.extras, then the HTTP error params. Later sources
         * overwrite earlier keys, so an error's failure_reason wins.
         */
        public void logEventWithError(UserManager2 session, SubscribeFlowData data, FailureInformation error) {
            Map<String, String> params = buildParams(session, data);
            if (data != null && data.extras != null) {
                params.putAll(data.extras);
            }

            if (error != null) {
                params.putAll(Analytics.httpErrorParams(error));
            }

            AnalyticsEventHub.logEventWithParams(eventName(), params);

        }



        /**
         * CANCEL_TAPPED gives SUBSCRIBE_FLOW_CANCEL_TAPPED, while PMP_FLOW_COMPLETE stays
         * PMP_FLOW_COMPLETE.
         */
        public String eventName() {
            return subscribeFlowPrefixed ? "SUBSCRIBE_FLOW_" + name() : name();
        }

        /**
         * Same trial buckets as AccountCreationFlow: 14 to 29 days gives 14_day_trial.
         */
        private static String trialLabel(int trialPeriod) {
            String trialName = "no_trial";

            if (trialPeriod >= 30) {
                trialName = "30_day_trial";
            } else if (trialPeriod >= 14) {
                trialName = "14_day_trial";
            } else if (trialPeriod >= 7) {
                trialName = "7_day_trial";
            }

            return trialName;
        }

        /**
         * source comes from the session. The plan fields, including display_variant from the
         * plan's mobile display metadata, are sent only when a plan is present.
         */
        private static Map<String, String> buildParams(UserManager2 session, SubscribeFlowData data) {
            Map<String, String> params = new HashMap<String, String>();

            params.put("source", session.getSource());

            if (data != null) {
                if (data.documentId > 0) {
                    params.put("document", String.valueOf(data.documentId));
                }
            }

            // The promo state collapses exactly as in AccountCreationFlow: only GENERIC_UPSELL and
            // RESUBSCRIBE become non_subscriber.
            String promoState = "unknown";
            if (session.getAccountInfo() != null && session.getAccountInfo().getSubscriptionPromoState() != null) {
                UserAccountInfo.PromoState state = session.getAccountInfo().getSubscriptionPromoState();

                switch (state) {
                    case GENERIC_UPSELL:
                    case RESUBSCRIBE:
                        promoState = "non_subscriber";
                        break;
                    default:
                        break;
                }
            }


            params.put("user_id", String.valueOf(session.getUserId()));
            if (data != null && data.plan != null) {
                String trialName = trialLabel(data.plan.getSubscriptionFreeTrialDays());
                params.put("plan_info", String.format(Locale.US, "%s_%s", promoState, trialName));
                params.put("display_variant", data.plan.getMobileDisplayMetadata().getDisplayVariant());
                params.put("plan_selected", data.plan.getTitle());
                params.put("product_handle", data.plan.getProductHandle());
            }

            return params;
        }

    }

    /**
     * Onboarding personalization events; each constant sends its own name.
     */
    public enum PersonalizationAnalytics {
        PERSONALIZATION_INTRO,
        PERSONALIZATION_INTRO_SKIP,
        PERSONALIZATION_INTRO_BOOKS,
        PERSONALIZATION_INTRO_AUDIOBOOKS,
        PERSONALIZATION_INTRO_START,
        PERSONALIZATION_INTRO_SKIP_YES,
        PERSONALIZATION_INTRO_SKIP_NO,
        PERSONALIZATION_CONTENT_TYPES,
        PERSONALIZATION_CONTENT_SELECTED,
        PERSONALIZATION_CONTENT_LOADING,
        PERSONALIZATION_CONTENT_SKIP,
        PERSONALIZATION_PROMO_CTA_TAP,
        PERSONALIZATION_PROMO_CLOSE_TAP;

        /**
         * The constant names are the parameter keys.
         */
        public enum PersonalizationField {
            source, selected, type, count, books, audiobooks
        }

        private enum ContentTypeValue {
            books, audiobooks, books_audiobooks
        }

        public void logEvent(String source) {
            // Goes through the shared path with no extras, so only source is sent when present.
            logEventWithParams(source, new HashMap<PersonalizationField, Object>());
        }

        /**
         * Sends the flag as true or false under the chosen field name.
         */
        public void logEventWithFlag(String source, PersonalizationField field, boolean value) {
            HashMap<PersonalizationField, Object> params = new HashMap<PersonalizationField, Object>();
            params.put(field, value);
            logEventWithParams(source, params);
        }

        /**
         * Both flags give books_audiobooks, and one flag gives its own name. Neither gives an
         * empty type string.
         */
        public void logContentTypes(String source, boolean books, boolean audiobooks) {
            String type = "";
            if (books && audiobooks) {
                type = ContentTypeValue.books_audiobooks.name();
            } else if (books) {
                type = ContentTypeValue.books.name();
            } else if (audiobooks) {
                type = ContentTypeValue.audiobooks.name();
            }
            HashMap<PersonalizationField, Object> params = new HashMap<PersonalizationField, Object>();
            params.put(PersonalizationField.type, type);
            logEventWithParams(source, params);
        }


        /**
         * extras values must be non-null, because toString is called on each. source, when given,
         * is added first, so an extras entry keyed source replaces it.
         */
        public void logEventWithParams(String source, Map<PersonalizationField, Object> extras) {
            Map<String, String> params = new HashMap<String, String>();

            if (source != null) {
                params.put(PersonalizationField.source.name(), source);
            }
            for (PersonalizationField key : extras.keySet()) {
                Object value = extras.get(key);
                params.put(key.name(), value.toString());
            }

            AnalyticsEventHub.logEventWithParams(this.name(), params);
        }

    }

    /**
     * Reader navigation events built on a shared base of format, type, id and preview status.
     */
    public static class ReaderNavigationAnalytics {
        /**
         * Adds the chapter the reader came from, plus the source and online fields.
         */
        public static void logTocViewed(String format, String docType, boolean isOnline, boolean isPreview, int docId,
                                        String source, int sourceChapter, int formatId) {
            Map<String, String> params = baseParams(format, docType, isPreview, docId, formatId);
            params.put("source_chapter", String.valueOf(sourceChapter));
            putSourceParams(params, source, isOnline);
            AnalyticsEventHub.logEventWithParams("TOC_VIEWED", params);
        }

        public static void logAnnotationsListViewed(String format, String docType, boolean isOnline, boolean isPreview, int docId,
                                                    String source, int annotationCount, int formatId) {
            Map<String, String> params = baseParams(format, docType, isPreview, docId, formatId);
            params.put("number_of_annotations", String.valueOf(annotationCount));
            putSourceParams(params, source, isOnline);
            AnalyticsEventHub.logEventWithParams("ANNOTATIONS_LIST_VIEWED", params);
        }

        /**
         * Unlike the unfiltered list, this event carries no source or online fields.
         */
        public static void logFilteredAnnotationsListViewed(String format, String docType, boolean isOnline, boolean isPreview,
                                                            int docId, int annotationCount, int formatId) {
            Map<String, String> params = baseParams(format, docType, isPreview, docId, formatId);
            params.put("number_of_annotations", String.valueOf(annotationCount));
            AnalyticsEventHub.logEventWithParams("FILTERED_ANNOTATIONS_LIST_VIEWED", params);
        }

        /**
         * Online is sent as 1 or 0.
         */
        private static int onlineValue(boolean isOnline) {
            return isOnline ? 1 : 0;
        }

        private static void putSourceParams(Map<String, String> params, String source, boolean isOnline) {
            params.put("source", source);
            params.put("online", String.valueOf(onlineValue(isOnline)));
        }

        /**
         * formatId is always sent here, including a -1, unlike pageViewBase.
         */
        private static Map<String, String> baseParams(String format, String docType, boolean isPreview, int docId, int formatId) {
            String previewStatus = isPreview ? "preview" : "full";
            return AppHelpers3.createParamsMap(
                    "format", format,
                    "doc_type", docType,
                    "doc_id", docId,
                    "format_id", formatId,
                    "preview_status", previewStatus
            );
        }
    }

    public static class ReaderScrubberAnalytics {
        /**
         * from and to go through String.valueOf(Object), so a null offset is sent as the text
         * "null".
         */
        public static void logScrub(int docId, String docType, Number from, Number to, String action) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("doc_id", String.valueOf(docId));
            params.put("doc_type", docType);
            params.put("source_offset", String.valueOf(from));
            params.put("destination_offset", String.valueOf(to));
            params.put("action", action);
            AnalyticsEventHub.logEventWithParams("READER_SCRUBBER", params);
        }
    }

    /**
     * Referral events; each constant sends its own name after the account info arrives.
     */
    public enum ReferralAnalytics {
        REFERRALS_PAGE_DISPLAY,
        REFERRALS_PAGE_FB_MESSENGER_VISIBLE,
        REFERRALS_INVITE_BUTTON_TAP,
        REFERRALS_JOINED_TAP,
        REFERRALS_RATING_NAG_INVITE_TAP,
        REFERRALS_RATING_NAG_NO_THANKS_TAP,
        REFERRALS_PROMO_CTA_TAP,
        REFERRALS_PROMO_CLOSE_TAP;

        /**
         * Constant names are sent as share_method.
         */
        public enum ShareMethod {
            text,
            email,
            facebook,
            facebook_messenger,
            global
        }

        public enum ReferralField {
            source, creditable, share_method
        }

        public enum ReferralSource {
            home_promo, settings, rating_nag
        }

        /**
         * Nothing is logged until fetchAccountInfoWithCallback delivers. creditable is false when
         * the delivered info is null. source must be final so the anonymous receiver can capture
         * it.
         */
        public void logSourceEvent(final String source) {
            UserManager2.instance.fetchAccountInfoWithCallback(new AccountInfoReceiver() {
                @Override
                public void deliver(UserAccountInfo subscriptionInfo) {
                    boolean isCreditable = subscriptionInfo != null && subscriptionInfo.isReferralCreditable();
                    Map<String, String> params = new HashMap<>();
                    if (source != null) {
                        params.put(ReferralField.source.name(), source);
                    }
                    params.put(ReferralField.creditable.name(), String.valueOf(isCreditable));
                    // ReferralAnalytics.this names the enum constant this method was called on,
                    // because a plain this here would be the anonymous receiver.
                    AnalyticsEventHub.logEventWithParams(ReferralAnalytics.this.name(), params);
                }
            }, false, false);
        }

        /**
         * Same delayed path as logSourceEvent, reporting the share method instead of the source.
         */
        public void logShareEvent(final ShareMethod method) {
            UserManager2.instance.fetchAccountInfoWithCallback(new AccountInfoReceiver() {
                @Override
                public void deliver(UserAccountInfo subscriptionInfo) {
                    boolean isCreditable = subscriptionInfo != null && subscriptionInfo.isReferralCreditable();
                    Map<String, String> params = new HashMap<>();
                    if (method != null) {
                        params.put(ReferralField.share_method.name(), method.name());
                    }
                    params.put(ReferralField.creditable.name(), String.valueOf(isCreditable));
                    AnalyticsEventHub.logEventWithParams(ReferralAnalytics.this.name(), params);
                }
            }, false, false);
        }
    }


    /**
     * A/B test bookkeeping events; the static methods pick the constant for each event name.
     */
    public enum AbTestAnalytics {
        AB_TEST_ASSIGNED,
        AB_TEST_ASSIGNMENT_USED,
        AB_TEST_DEFAULTED;

        public enum AbTestField {
            test_name, locally_assigned, used_default, assignment, timeout
        }

        /**
         * The booleans are converted to text, so both flags arrive as true or false.
         */
        public static void logAssigned(String testName, boolean locallyAssigned, boolean usedDefault, String assignment) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    AbTestField.test_name.name(), testName,
                    AbTestField.locally_assigned.name(), String.valueOf(locallyAssigned),
                    AbTestField.used_default.name(), String.valueOf(usedDefault),
                    AbTestField.assignment.name(), assignment
            );
            AnalyticsEventHub.logEventWithParams(AB_TEST_ASSIGNED.name(), params);
        }

        public static void logAssignmentUsed(String testName, String assignment) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    AbTestField.test_name.name(), testName,
                    AbTestField.assignment.name(), assignment
            );
            AnalyticsEventHub.logEventWithParams(AB_TEST_ASSIGNMENT_USED.name(), params);
        }

        /**
         * The double timeout is sent as its String.valueOf form, so 2.5 gives "2.5".
         */
        public static void logDefaulted(String testName, String assignment, double timeout) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    AbTestField.test_name.name(), testName,
                    AbTestField.assignment.name(), assignment,
                    AbTestField.timeout.name(), String.valueOf(timeout)
            );
            AnalyticsEventHub.logEventWithParams(AB_TEST_DEFAULTED.name(), params);
        }
    }

    /**
     * A null error gives an empty map, so SubscribeFlowAnalytics can merge the result with putAll
     * without a check.
     */
    public static Map<String, String> httpErrorParams(FailureInformation error) {
        if (error == null) {
            return new HashMap<String, String>();
        }

        Map<String, String> params = AppHelpers3.createParamsMap(
                "http_status_code", error.errorCode,
                "http_status_line", error.statusLine,
                "failure_reason", FailureInformation.reasonName(error.reason)
        );

        return params;
    }

    /**
     * System notification events; the NotificationField constant names serve as parameter keys.
     */
    public enum NotificationAnalytics {
        SYSTEM_NOTIFICATION_TAPPED,
        SYSTEM_NOTIFICATION_PERMISSION_CHANGED,
        TAB_SELECTED_ON_DEVICE;

        public enum NotificationField {
            number_of_new_titles, enabled, source, name, title, message, document_ids
        }

        /**
         * extras are merged after name, so an extras entry keyed name replaces the type name.
         */
        public static void logNotificationTapped(NotificationKind type, Map<String, String> extras) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    NotificationField.name.name(), type.getTypeName()
            );
            params.putAll(extras);
            AnalyticsEventHub.logEventWithParams(SYSTEM_NOTIFICATION_TAPPED.name(), params);
        }

        /**
         * The count is sent as given and is not derived from the array. Count 2 with ids {5, 9}
         * gives number_of_new_titles 2 and document_ids [5,9].
         */
        public static Map<String, String> docIdsParams(int count, int[] docIds) {
            JSONArray array = new JSONArray();
            for (int i : docIds) {
                array.put(i);
            }
            return AppHelpers3.createParamsMap(
                    NotificationField.number_of_new_titles.name(), count,
                    NotificationField.document_ids.name(), array.toString()
            );
        }

        /**
         * Pairs the title and message as given.
         */
        public static Map<String, String> titleParams(String title, String message) {
            return AppHelpers3.createParamsMap(
                    NotificationField.title.name(), title,
                    NotificationField.message.name(), message
            );
        }

        /**
         * source is always settings.
         */
        public static void logPermissionChanged(NotificationKind type, boolean allowed) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    NotificationField.enabled.name(), String.valueOf(allowed),
                    NotificationField.source.name(), "settings",
                    NotificationField.name.name(), type.getTypeName()
            );

            AnalyticsEventHub.logEventWithParams(SYSTEM_NOTIFICATION_PERMISSION_CHANGED.name(), params);
        }

        /**
         * The count is converted to text and sent as number_of_new_titles.
         */
        public static void logTabSelected(int count) {
            Map<String, String> params = AppHelpers3.createParamsMap(
                    NotificationField.number_of_new_titles.name(), String.valueOf(count)
            );
            AnalyticsEventHub.logEventWithParams(TAB_SELECTED_ON_DEVICE.name(), params);
        }
    }
}
