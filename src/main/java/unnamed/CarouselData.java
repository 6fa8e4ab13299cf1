package unnamed;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.Promo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;

import java.util.Map;

/**
 * One module of a discover page (home, library tabs, search, top charts ...) as the API sends it:
 * its type, texts and analytics id, the items it shows (documents, interests, collections, users,
 * promos, content types, catalog tiers) and free-form aux data. The client also builds its own
 * modules with types starting with "client_".
 */
public class CarouselData {

    /** The module types the handlers recognise; a module's type is the constant's name. */
    public enum HomeModuleType {
        article, article_list_header, article_tiles, associated_issue, client_article_list_item,
        client_article_reader, client_collection_list_empty_state, client_collection_list_item,
        client_document_list_item, client_document_promo_content_type_description,
        client_email_reminder_banner, client_embedded_message, client_jump_back_in,
        client_library_annotations_empty_state, client_library_available_soon_carousel,
        client_library_doc_count, client_library_empty_state, client_library_list_item,
        client_podcast_episode_list_item, client_promo_banner, client_read_free_promo,
        client_read_free_promo_interest_hardcode, client_reading_history_intro, client_saved_titles_filters,
        client_search_result_article, client_search_result_collection,
        client_search_result_curated_collection, client_search_result_document,
        client_search_result_empty_category, client_search_result_empty_overview,
        client_search_result_footer, client_search_result_header_filters_default,
        client_search_result_header_overview, client_search_result_interest,
        client_search_result_unavailable, client_search_result_user_profile,
        client_search_result_user_publication, client_spinner, collection_carousel,
        collection_curator, crosslink_editions, curated_list_carousel, document_carousel, editors_picks,
        empty_owner_profile, empty_state, hero_content, hero_interest, hero_issue, hero_publication,
        homepage_hero, interest_list, interest_section_header, interests_carousel_uniform,
        issue_cover_article, issue_list_header, issue_with_articles, promo, quick_reads,
        saved_for_later, section_header, solvirel_selects, solvirel_selects_interest,
        view_trusted_source
    }

    /** Values of the "header_type" aux data, which picks how the module's header looks and links. */
    public enum HeaderType {
        ALL_INTERESTS("all_interests"),
        AUTHOR_DOCUMENT_CAROUSEL("author_document_carousel"),
        CAROUSEL("carousel"),
        EDITORIAL_CAROUSEL("editorial_carousel"),
        FAVORITE_PUBLICATIONS("favorite_publications"),
        INTEREST("interest"),
        INTEREST_DOCUMENTS("interest_documents"),
        LIBRARY("library"),
        NONE("none"),
        RECS_IN_SEARCH_DOCUMENT_CAROUSEL("recs_in_search_document_carousel"),
        USER_DOCUMENTS("user_documents");

        public final String id;

        HeaderType(String id) {
            this.id = id;
        }
    }

    /** Values of the "background_color" aux data, matched by name. */
    public enum BackgroundColor {
        RECS_IN_SEARCH
    }

    private String type;
    private String title;
    private String subtitle;
    private String analytics_id;
    private Document[] documents;
    private Interest4[] interests;
    private CollectionLegacy[] collections;
    private UserLegacy[] users;
    private Promo[] promos;
    private ContentType2[] content_types;
    private CatalogTier[] catalog_tiers;
    private Map<String, Object> aux_data;
    /** The notebook rows' annotations (LibraryAnnotationsViewModel sets them). */
    private com.solvirel.dataia.room.model.Annotation[] annotations;
    /** The thema chips of a thema module (the explore page's, HeaderMappers' theme filter). */
    private com.solvirel.api.models.Thema[] themas;

    public String getType() {
        return type;
    }

    /** The module type named [type], or null for a type this app does not know. */
    public static HomeModuleType getTypeFromString(String type) {
        for (HomeModuleType moduleType : HomeModuleType.values()) {
            if (moduleType.name().equals(type)) {
                return moduleType;
            }
        }
        return null;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Whether this module's type is [moduleType]. */
    public boolean isType(HomeModuleType moduleType) {
        return moduleType.name().equals(type);
    }

    /** Whether this module's type is any of [moduleTypes]. */
    public boolean isAnyOfType(HomeModuleType[] moduleTypes) {
        for (HomeModuleType moduleType : moduleTypes) {
            if (isType(moduleType)) {
                return true;
            }
        }
        return false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAnalyticsId() {
        return analytics_id;
    }

    public Document[] getDocuments() {
        return documents;
    }

    public void setDocuments(Document[] documents) {
        this.documents = documents;
    }

    public Interest4[] getInterests() {
        return interests;
    }

    public void setInterests(Interest4[] interests) {
        this.interests = interests;
    }

    /** The module's thema chips; none when the module has no "themas". */
    public java.util.List<com.solvirel.api.models.Thema> getThemas() {
        return themas == null ? java.util.Collections.emptyList() : java.util.Arrays.asList(themas);
    }

    public CollectionLegacy[] getCollections() {
        return collections;
    }

    public void setCollections(CollectionLegacy[] collections) {
        this.collections = collections;
    }

    public com.solvirel.dataia.room.model.Annotation[] getAnnotations() {
        return annotations;
    }

    public void setAnnotations(com.solvirel.dataia.room.model.Annotation[] annotations) {
        this.annotations = annotations;
    }

    public UserLegacy[] getUsers() {
        return users;
    }

    public Promo[] getPromos() {
        return promos;
    }

    public void setPromos(Promo[] promos) {
        this.promos = promos;
    }

    public ContentType2[] getContentTypes() {
        return content_types;
    }

    public void setContentTypes(ContentType2[] contentTypes) {
        this.content_types = contentTypes;
    }

    public CatalogTier[] getCatalogTiers() {
        return catalog_tiers;
    }

    public void setCatalogTiers(CatalogTier[] catalogTiers) {
        this.catalog_tiers = catalogTiers;
    }

    public Map<String, Object> getAuxData() {
        return aux_data;
    }

    public void setAuxData(Map<String, Object> auxData) {
        this.aux_data = auxData;
    }

    /** The aux data value under [key] as text, or null when there is none. */
    public String getAuxDataAsString(String key) {
        return getAuxDataAsString(key, null);
    }

    /** The aux data value under [key] as text, or [defaultValue] when there is none. */
    public String getAuxDataAsString(String key, String defaultValue) {
        Object value = aux_data == null ? null : aux_data.get(key);
        return value == null ? defaultValue : value.toString();
    }

    /** The aux data value under [key] as a boolean ("true" or true), false when there is none. */
    public boolean getAuxDataAsBoolean(String key) {
        return getAuxDataAsBoolean(key, false);
    }

    /** The aux data value under [key] as a boolean ("true" or true), or [defaultValue] when there is none. */
    public boolean getAuxDataAsBoolean(String key, boolean defaultValue) {
        Object value = aux_data == null ? null : aux_data.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return Boolean.parseBoolean(value.toString().trim());
    }

    /**
     * The aux data value under [key] as an int (a number or its text; Gson reads JSON numbers as
     * doubles), or [defaultValue] when there is none or it is not a number.
     */
    public int getAuxDataAsInt(String key, int defaultValue) {
        Object value = aux_data == null ? null : aux_data.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * What the module carries, for the render-failed report: the number of each kind of item it
     * has and its aux data, e.g. "documents=3, interests=0, collections=0, users=0, promos=0,
     * content_types=0, catalog_tiers=0, aux_data={title_style=large}".
     */
    public String getDescriptionString() {
        return "documents=" + (documents == null ? 0 : documents.length)
                + ", interests=" + (interests == null ? 0 : interests.length)
                + ", collections=" + (collections == null ? 0 : collections.length)
                + ", users=" + (users == null ? 0 : users.length)
                + ", promos=" + (promos == null ? 0 : promos.length)
                + ", content_types=" + (content_types == null ? 0 : content_types.length)
                + ", catalog_tiers=" + (catalog_tiers == null ? 0 : catalog_tiers.length)
                + ", aux_data=" + aux_data;
    }
}
