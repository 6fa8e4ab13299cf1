/*
 * Enumerates card layout kinds, binding each constant to a fixed wire-name string through the
 * constructor; the enum holds no lookup logic, and a DefaultPlatformHooks instance is kept
 * alongside as a static field.
 */
package unnamed;

public enum CardLayoutType {
   /**
    * The wire name adds a client_ prefix that the constant name lacks.
    */
   AVAILABLE_SOON_CAROUSEL("client_available_soon_carousel"),
   CLIENT_DOCUMENT_LIST_ITEM("client_document_list_item"),
   CLIENT_EDITORIAL_LIST_HEADER("client_editorial_list_header"),
   CLIENT_EMPTY_STATE("client_empty_state"),
   CLIENT_END_OF_READING_HEADER("client_end_of_reading_header"),
   CLIENT_END_OF_PREVIEW_HEADER("client_end_of_preview_header"),
   CLIENT_FOLLOWING_LIST_ITEM("client_following_list_item"),
   CLIENT_FOLLOWING_RECENTS("client_following_recents"),
   CLIENT_FOLLOW_MAGAZINES_FILTER("client_follow_magazines_filter"),
   CLIENT_FOLLOW_MAGAZINES_ITEM("client_follow_magazines_item"),
   CLIENT_LATEST_FOLLOWING_FILTERS("client_latest_following_filters"),
   CLIENT_LIBRARY_DOCUMENT("client_library_document"),
   CLIENT_PODCAST_EPISODE_LIST_ITEM("client_podcast_episode_list_item"),
   CLIENT_PODCAST_EPISODE_LIST_SORT("client_podcast_episode_list_sort"),
   /**
    * The wire name differs from the constant name by an extra search_result segment, so matching
    * must go through wireName, not name().
    */
   CLIENT_SEARCH_DOCUMENT_UNAVAILABLE("client_search_result_document_unavailable"),
   CLIENT_SEARCH_HEADER_FILTERS("client_search_header_filters"),
   /**
    * The wire name again carries search_result, which the constant name leaves out.
    */
   CLIENT_SEARCH_INTERESTS("client_search_result_interests"),
   CLIENT_SEARCH_SECTION_HEADER("client_search_section_header"),
   CLIENT_SEARCH_RESULT_DOCUMENT("client_search_result_document"),
   /**
    * This constant and the next two also add search_result in their wire names.
    */
   CLIENT_SEARCH_OVERVIEW_HEADER("client_search_result_overview_header"),
   CLIENT_SEARCH_OVERVIEW_FOOTER("client_search_result_overview_footer"),
   CLIENT_SEARCH_OVERVIEW_RESULT_EMPTY("client_search_result_overview_result_empty"),
   CLIENT_SEARCH_RESULT_ARTICLE("client_search_result_article"),
   CLIENT_SEARCH_RESULT_COLLECTION("client_search_result_collection"),
   CLIENT_SEARCH_RESULT_COUNT_HEADER("client_search_result_count_header"),
   CLIENT_SEARCH_RESULT_PUBLICATION("client_search_result_publication"),
   CLIENT_SEARCH_RESULT_USER_PROFILE("client_search_result_user_profile"),
   CLIENT_SEARCH_RESULT_AUTHOR_PROFILE("client_search_result_author_profile"),
   CLIENT_SPINNER("client_spinner"),
   CLIENT_EXPLORE_THEMAS("client_explore_themas"),
   CLIENT_WEBVIEW_SEARCH("client_webview_search"),
   DEEP_LINK("deep_link"),
   ARTICLE("article"),
   DOCUMENT_CAROUSEL("document_carousel"),
   FEATURED_DOCUMENT("featured_document"),
   HERO_CONTENT("hero_content"),
   /**
    * The wire name hero_issue lacks the constant's ITEM suffix.
    */
   HERO_ISSUE_ITEM("hero_issue"),
   HERO_PUBLICATION("hero_publication"),
   /**
    * The wire name issue_list lacks the PUBLICATION prefix.
    */
   PUBLICATION_ISSUE_LIST("issue_list"),
   SECTION_HEADER_VARIANT_SECTION("section_header_variant_section"),
   SECTION_HEADER_VARIANT_SUBSECTION("section_header_variant_subsection"),
   THEMAS_CAROUSEL_LARGE("themas_carousel_large"),
   INTERESTS_CAROUSEL_LARGE("interests_carousel_large"),
   INTEREST_LIST("interest_list"),
   INTEREST_GRID("interest_grid"),
   INTEREST_VIEW_ALL("interest_view_all"),
   INTEREST_SECTION_HEADER_VARIANT_SECTION("interest_section_header_variant_section"),
   INTEREST_SECTION_HEADER_VARIANT_SUBSECTION("interest_section_header_variant_subsection"),
   CONVERSATIONAL_RECOMMENDATION("conversational_recommendation"),
   /**
    * The only constant whose wire name is empty.
    */
   UNKNOWN("");

   /**
    * Set once per constant; all wire names are distinct, so each one names exactly one constant.
    */
   public final String wireName;
   /**
    * Created once when the enum class initializes; no code in the enum reads it.
    */
   public static final DefaultPlatformHooks lookup = new DefaultPlatformHooks();

   private CardLayoutType(String wireName) {
      this.wireName = wireName;
   }
}
