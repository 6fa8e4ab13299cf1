/*
 * Builds requests for fixed API paths, each pairing a path with the class its answer parses into.
 * Each static factory creates one request and fills its parameters, either through addParam, which
 * takes the value before the key, or by putting entries straight into the inherited params map.
 * The discover-interest and collection-modules requests also turn on caching, and only collection
 * modules passes true as the constructor's third argument.
 */
package unnamed;

import com.solvirel.dataia.api.model.CollectionApi;
import com.solvirel.dataia.room.model.Annotation;

import java.util.HashMap;

public final class ApiRequest2 extends ApiRequest3 {
   /**
    * Sent whole as the extras list of every document-info request built by forDocumentInfo.
    */
   public static final String[] DEFAULT_EXTRA_FIELDS = new String[]{"block_count", "created_at", "description", "reads_count", "released_at", "updated_at", "is_private", "authors.about", "publisher.about", "interests", "current_user_review", "reviews_count", "top_user_reviews", "full_description", "contributions", "contributions.user", "contributions.user.default_background_color", "chapters", "editions", "series_collection", "series_collection.num_issues_in_series", "series_collection.num_volumes_in_series", "next_document_in_series", "rtl", "canonical_document", "position_in_series", "whole_document", "chapter_document", "chapter_documents", "progress", "short_description", "global_reading_speed_wpm", "summary", "summary_canonical_id", "summary.concrete_documents.summary_canonical_id", "summary.concrete_documents.progress"};

   /**
    * Targets documents/info with a Document array as the answer, and forDocumentInfo starts from
    * this.
    */
   public ApiRequest2() {
      super("documents/info", com.solvirel.api.models.Document[].class, false);
   }

   public ApiRequest2(String path, Class responseClass, boolean flag) {
      super(path, responseClass, flag);
   }

   public static ApiRequest2 forDocumentAnnotations(int docId) {
      ApiRequest2 request = new ApiRequest2("documents/annotations", Annotation[].class, false);
      request.addParam(docId, "doc_id");
      return request;
   }

   public static ApiRequest2 forDiscoverInterest(int interestId, ContentType2 contentType) {
      ApiRequest2 request = new ApiRequest2("discover/interest", DiscoverResponse.class, false);
      request.addParam(interestId, "interest_id");
      // With a null content type no content_type parameter is sent.
      if (contentType != null) {
         request.addParam(contentType.getName(), "content_type");
      }
      request.enableCache();
      return request;
   }

   public static ApiRequest2 forCollectionUpdate(CollectionApi collection) {
      ApiRequest2 request = new ApiRequest2("collections/update", CollectionApi.class, false);
      String title = collection.getTitle();
      // Name, description and privacy go into the map exactly as the collection returns them,
      // while the server id goes through addParam.
      HashMap params = request.params;
      params.put("name", title);
      params.put("description", collection.getDescription());
      params.put("privacy", collection.getPrivacy());
      request.addParam(collection.getServerId(), "collection_id");
      return request;
   }

   public static ApiRequest2 forCollectionCreate(String name, String description, boolean isPrivate) {
      ApiRequest2 request = new ApiRequest2("collections", CollectionApi.class, false);
      request.addParam(name, "name");
      request.addParam(description, "description");
      // Privacy is sent as the word "private" or "public", not as a boolean.
      request.addParam(isPrivate ? "private" : "public", "privacy");
      // Asks for only the two timestamp fields as extras, unlike the long list used for document
      // info.
      request.addParam(new String[]{"created_at", "updated_at"}, "extras");
      return request;
   }

   public static ApiRequest2 forCollectionModules(int collectionId) {
      ApiRequest2 request = new ApiRequest2("collections/modules", DiscoverResponse.class, true);
      request.params.put("collection_id", collectionId);
      request.enableCache();
      return request;
   }

   public static ApiRequest2 forDocumentInfo(int docId) {
      ApiRequest2 request = new ApiRequest2();
      // Only one id is sent, as a string, though the key is plural.
      String documentIds = String.valueOf(docId);
      HashMap params = request.params;
      params.put("document_ids", documentIds);
      // The flag is the string "true", not a boolean value.
      params.put("supports_html", "true");
      request.addParam(DEFAULT_EXTRA_FIELDS, "extras");
      return request;
   }

   public static ApiRequest2 forAppUpgrade(int versionCode, String deviceName) {
      // The answer parses as UpdateInfo2, the model CheckForUpdatesTask casts it to.
      ApiRequest2 request = new ApiRequest2("app/upgrade", UpdateInfo2.class, false);
      HashMap params = request.params;
      params.put("device_name", deviceName);
      request.addParam(versionCode, "current_version_code");
      // The channel comes from the shared ApiRequest3 constant, so every upgrade check reports the
      // same one.
      params.put("distribution_channel", ApiRequest3.DISTRIBUTION_CHANNEL);
      return request;
   }
}
