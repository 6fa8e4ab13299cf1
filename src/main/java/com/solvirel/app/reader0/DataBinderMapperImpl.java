/*
 * Turns an integer layout resource id plus an inflated view into a data-binding object. A static
 * SparseIntArray translates each known layout id into a dense code from 1 to 73. getDataBinder
 * reads that code, requires a non-null view tag, and passes the work to one of two private factory
 * methods that each switch over a range of codes. Each factory branch compares the tag with fixed
 * strings of the form "layout/<name>_0", some with a width qualifier, and builds the matching
 * binding class, throwing when no string matches. collectDependencies adds one more mapper from
 * the data-binding base adapters library.
 */
package com.solvirel.app.reader0;

import res.Layouts;

import databinding.ArticleCarouselItemBindingImpl;
import databinding.ArticleMetadataViewBindingImpl;
import databinding.ArticleMetadataViewBindingW760dpImpl;
import databinding.DocFeedbackDrawerBindingImpl;
import databinding.DocumentCarouselItemBindingImpl;
import databinding.EndOfReadingFragmentHeaderBindingImpl;
import databinding.EndOfReadingFragmentStickyFooterBindingImpl;
import databinding.FiltersDrawerBindingImpl;
import databinding.FollowingFilterModuleBindingImpl;
import databinding.FragmentEndOfPreviewEpubBindingImpl;
import databinding.FragmentEndOfPreviewNonEpubBindingImpl;
import databinding.FragmentExploreModuleListBindingImpl;
import databinding.FragmentLibraryFollowingBindingImpl;
import databinding.FragmentSavedCarouselPopupDrawerBindingImpl;
import databinding.IncludeAllDocumentsSortDropdownNewBindingImpl;
import databinding.IncludeEndOfReadingCurrentDocumentEpubNewBindingImpl;
import databinding.IncludeEndOfReadingCurrentDocumentNonEpubNewBindingImpl;
import databinding.IncludeEndOfReadingNextDocumentEpubNewBindingImpl;
import databinding.IncludeEndOfReadingNextDocumentNonEpubNewBindingImpl;
import databinding.IncludeEndOfReadingUserReviewEpubNewBindingImpl;
import databinding.IncludeEndOfReadingUserReviewNonEpubNewBindingImpl;
import databinding.IncludeRatingStarAverageBindingImpl;
import databinding.IncludeRatingStarUserBindingImpl;
import databinding.IncludeRatingThumbsUpAverageBindingImpl;
import databinding.ItemPodcastEpisodeNewBindingImpl;
import databinding.LatestFollowingFilterModuleBindingImpl;
import databinding.LayoutSavedFollowingViewRecentsCellBindingImpl;
import databinding.LibraryDocumentCtaButtonsBindingImpl;
import databinding.LibraryDocumentCtaButtonsBindingW760dpImpl;
import databinding.ListItemDocumentBindingImpl;
import databinding.LoadingSpinnerSmallBindingImpl;
import databinding.ModuleArticleListItemBindingImpl;
import databinding.ModuleConversationalRecommendationItemBindingImpl;
import databinding.ModuleConversationalRecommendationItemBindingW720dpImpl;
import databinding.ModuleDeepLinkBindingImpl;
import databinding.ModuleDocumentCarouselBindingImpl;
import databinding.ModuleEditorialListHeaderBindingImpl;
import databinding.ModuleEmptyStateNewBindingImpl;
import databinding.ModuleEndOfPreviewHeaderBindingImpl;
import databinding.ModuleEndOfPreviewHeaderBindingW720dpImpl;
import databinding.ModuleEndOfReadingEpubHeaderNewBindingImpl;
import databinding.ModuleEndOfReadingNonEpubHeaderNewBindingImpl;
import databinding.ModuleFeaturedDocumentNewBindingImpl;
import databinding.ModuleFollowMagazineItemBindingImpl;
import databinding.ModuleFollowMagazinesFilterBindingImpl;
import databinding.ModuleHeroContentNewBindingImpl;
import databinding.ModuleHeroIssueBindingImpl;
import databinding.ModuleHeroPublicationBindingImpl;
import databinding.ModuleInterestGridItemBindingImpl;
import databinding.ModuleInterestListBindingImpl;
import databinding.ModuleInterestSectionHeaderVariantSectionBindingImpl;
import databinding.ModuleInterestSectionHeaderVariantSubsectionBindingImpl;
import databinding.ModuleInterestViewAllBindingImpl;
import databinding.ModuleInterestsCarouselLargeBindingImpl;
import databinding.ModuleIssueListBindingImpl;
import databinding.ModuleIssueListItemBindingImpl;
import databinding.ModuleLibraryDocumentBindingImpl;
import databinding.ModuleLibraryFollowingListItemBindingImpl;
import databinding.ModuleSectionHeaderVariantSectionBindingImpl;
import databinding.ModuleThemasCarouselLargeBindingImpl;
import databinding.ModuleTitleHeaderBindingImpl;
import databinding.ModulesContainerPromoDrawerBindingImpl;
import databinding.SearchCollectionItemBindingImpl;
import databinding.SearchDocumentUnavailableBindingImpl;
import databinding.SearchHeaderFiltersModuleBindingImpl;
import databinding.SearchInterestsBindingImpl;
import databinding.SearchOverviewFooterBindingImpl;
import databinding.SearchOverviewHeaderBindingImpl;
import databinding.SearchOverviewResultEmptyBindingImpl;
import databinding.SearchPublicationModuleBindingImpl;
import databinding.SearchResultArticleBindingImpl;
import databinding.SearchResultArticleMetadataViewBindingImpl;
import databinding.SearchResultAuthorProfileBindingImpl;
import databinding.SearchResultCountHeaderModuleBindingImpl;
import databinding.SearchResultDocumentBindingImpl;
import databinding.SearchResultUserProfileBindingImpl;
import databinding.UserRatingAndReviewModuleBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields. Every lookup goes through the static layoutIdToCode table, so any
 * number of instances give the same answers and need no setup beyond class loading, when the
 * static block fills the table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The initial capacity of 73 equals the number of put calls in the static block, so the array
     * should not need to grow while it is filled. Keys are layout resource ids from Layouts and
     * values are codes 1 through 73. SparseIntArray.get returns 0 for a missing key, and both
     * getDataBinder overloads treat 0 as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(73);

    static {
        // Codes follow the alphabetical order of the layout names. The code, not the layout id,
        // selects the case in createBindingFirstGroup, createBindingSecondGroup or the View[]
        // overload, so changing a code here means changing the matching case number too, or the
        // wrong binding class is built or an exception names the wrong layout.
        layoutIdToCode.put(Layouts.article_carousel_item, 1);
        // Code 2 is one of the layouts with two accepted tags, an unqualified one and a w760dp
        // one. Both tags map to the same code here, and createBindingFirstGroup tells them apart
        // by the tag string.
        layoutIdToCode.put(Layouts.article_metadata_view, 2);
        layoutIdToCode.put(Layouts.doc_feedback_drawer, 3);
        layoutIdToCode.put(Layouts.document_carousel_item, 4);
        layoutIdToCode.put(Layouts.end_of_reading_fragment_header, 5);
        layoutIdToCode.put(Layouts.end_of_reading_fragment_sticky_footer, 6);
        layoutIdToCode.put(Layouts.filters_drawer, 7);
        layoutIdToCode.put(Layouts.following_filter_module, 8);
        // Codes 9 and 10 are separate layouts with their own tags and classes. A view tagged for
        // one of them, looked up under the other's layout id, throws instead of silently building
        // the other class.
        layoutIdToCode.put(Layouts.fragment_end_of_preview_epub, 9);
        layoutIdToCode.put(Layouts.fragment_end_of_preview_non_epub, 10);
        layoutIdToCode.put(Layouts.fragment_explore_module_list, 11);
        layoutIdToCode.put(Layouts.fragment_library_following, 12);
        layoutIdToCode.put(Layouts.fragment_saved_carousel_popup_drawer, 13);
        layoutIdToCode.put(Layouts.include_all_documents_sort_dropdown_new, 14);
        layoutIdToCode.put(Layouts.include_end_of_reading_current_document_epub_new, 15);
        layoutIdToCode.put(Layouts.include_end_of_reading_current_document_non_epub_new, 16);
        layoutIdToCode.put(Layouts.include_end_of_reading_next_document_epub_new, 17);
        layoutIdToCode.put(Layouts.include_end_of_reading_next_document_non_epub_new, 18);
        layoutIdToCode.put(Layouts.include_end_of_reading_user_review_epub_new, 19);
        layoutIdToCode.put(Layouts.include_end_of_reading_user_review_non_epub_new, 20);
        layoutIdToCode.put(Layouts.include_rating_star_average, 21);
        layoutIdToCode.put(Layouts.include_rating_star_user, 22);
        layoutIdToCode.put(Layouts.include_rating_thumbs_up_average, 23);
        layoutIdToCode.put(Layouts.item_podcast_episode_new, 24);
        layoutIdToCode.put(Layouts.latest_following_filter_module, 25);
        layoutIdToCode.put(Layouts.layout_saved_following_view_recents_cell, 26);
        // Code 27 is the only code with a case in the View[] overload of getDataBinder. Its
        // single-view case wraps the one view in an array, because both of its binding classes are
        // built from a View array.
        layoutIdToCode.put(Layouts.library_document_cta_buttons, 27);
        layoutIdToCode.put(Layouts.list_item_document, 28);
        layoutIdToCode.put(Layouts.loading_spinner_small, 29);
        layoutIdToCode.put(Layouts.module_article_list_item, 30);
        // Code 31 has a second tag qualified with w720dp, not w760dp. Which qualifier a layout
        // accepts is fixed per case in the factory method.
        layoutIdToCode.put(Layouts.module_conversational_recommendation_item, 31);
        layoutIdToCode.put(Layouts.module_deep_link, 32);
        layoutIdToCode.put(Layouts.module_document_carousel, 33);
        layoutIdToCode.put(Layouts.module_editorial_list_header, 34);
        layoutIdToCode.put(Layouts.module_empty_state_new, 35);
        // Code 36 also accepts a w720dp-qualified tag besides the unqualified one.
        layoutIdToCode.put(Layouts.module_end_of_preview_header, 36);
        layoutIdToCode.put(Layouts.module_end_of_reading_epub_header_new, 37);
        layoutIdToCode.put(Layouts.module_end_of_reading_non_epub_header_new, 38);
        layoutIdToCode.put(Layouts.module_featured_document_new, 39);
        layoutIdToCode.put(Layouts.module_follow_magazine_item, 40);
        layoutIdToCode.put(Layouts.module_follow_magazines_filter, 41);
        layoutIdToCode.put(Layouts.module_hero_content_new, 42);
        layoutIdToCode.put(Layouts.module_hero_issue, 43);
        layoutIdToCode.put(Layouts.module_hero_publication, 44);
        layoutIdToCode.put(Layouts.module_interest_grid_item, 45);
        layoutIdToCode.put(Layouts.module_interest_list, 46);
        layoutIdToCode.put(Layouts.module_interest_section_header_variant_section, 47);
        layoutIdToCode.put(Layouts.module_interest_section_header_variant_subsection, 48);
        layoutIdToCode.put(Layouts.module_interest_view_all, 49);
        // Code 50 is the last code in the first group, because (50 - 1) / 50 = 0. It is therefore
        // built by createBindingFirstGroup.
        layoutIdToCode.put(Layouts.module_interests_carousel_large, 50);
        // Code 51 starts the second group, because (51 - 1) / 50 = 1. It and every later code go
        // to createBindingSecondGroup.
        layoutIdToCode.put(Layouts.module_issue_list, 51);
        layoutIdToCode.put(Layouts.module_issue_list_item, 52);
        layoutIdToCode.put(Layouts.module_library_document, 53);
        layoutIdToCode.put(Layouts.module_library_following_list_item, 54);
        layoutIdToCode.put(Layouts.module_section_header_variant_section, 55);
        layoutIdToCode.put(Layouts.module_themas_carousel_large, 56);
        layoutIdToCode.put(Layouts.module_title_header, 57);
        layoutIdToCode.put(Layouts.modules_container_promo_drawer, 58);
        layoutIdToCode.put(Layouts.search_collection_item, 59);
        layoutIdToCode.put(Layouts.search_document_unavailable, 60);
        layoutIdToCode.put(Layouts.search_header_filters_module, 61);
        layoutIdToCode.put(Layouts.search_interests, 62);
        layoutIdToCode.put(Layouts.search_overview_footer, 63);
        layoutIdToCode.put(Layouts.search_overview_header, 64);
        layoutIdToCode.put(Layouts.search_overview_result_empty, 65);
        layoutIdToCode.put(Layouts.search_publication_module, 66);
        layoutIdToCode.put(Layouts.search_result_article, 67);
        layoutIdToCode.put(Layouts.search_result_article_metadata_view, 68);
        layoutIdToCode.put(Layouts.search_result_author_profile, 69);
        layoutIdToCode.put(Layouts.search_result_count_header_module, 70);
        layoutIdToCode.put(Layouts.search_result_document, 71);
        layoutIdToCode.put(Layouts.search_result_user_profile, 72);
        // Code 73 is the highest code, and (73 - 1) / 50 = 1, so the second group covers codes 51
        // through 73, which is 23 layouts. A code of 101 or more would give group index 2, which
        // has no case in getDataBinder, so such a lookup would return null.
        layoutIdToCode.put(Layouts.user_rating_and_review_module, 73);
    }

    /**
     * Returns a new list on every call with one newly created mapper in it. Callers that store the
     * result do not share it with later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single element added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because this class has the same simple name,
        // DataBinderMapperImpl. Without the package prefix the line would create another instance
        // of this class instead of the base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Single-view lookup. It translates layoutId into a code, checks that the view carries a tag,
     * then sends the code to the factory for its group of 50. It returns null for layout ids
     * missing from the table. It throws when a known layout's view has no tag or has a tag that
     * matches none of that layout's accepted strings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout id gives 0 from SparseIntArray.get. That fails the check below,
        // so the method returns null without touching the view.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once here, before the group switch, so a missing tag fails the same
            // way for every known layout and before any binding constructor runs. The same object
            // is then passed down and matched against literal strings.
            final Object tag = view.getTag();
            if (tag == null) {
                // This unchecked exception is thrown only for registered layouts. An unknown
                // layout id with an untagged view returns null instead.
                throw new RuntimeException("view must have a tag");
            }
            // Layout codes are handled in groups of 50 per method
            switch ((localizedLayoutId - 1) / 50) {
                case 0:
                    // Codes 1 through 50 arrive here. The factory either returns a binding or
                    // throws, and never returns null for these codes, because each of them has a
                    // case.
                    return createBindingFirstGroup(component, view, localizedLayoutId, tag);
                case 1:
                    // Codes 51 through 100 arrive here, but only 51 through 73 have cases, all
                    // filled from the static table.
                    return createBindingSecondGroup(component, view, localizedLayoutId, tag);
            }
        }
        // Reached when the layout id is unknown, or when the group index is neither 0 nor 1. A
        // factory's own null return is passed straight back from inside the switch and does not
        // reach this line.
        return null;
    }

    /**
     * Lookup for a binding built from several root views. Only code 27 has a case here. Any other
     * registered layout returns null from this overload, even though the single-view path handles
     * it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table lookup, which also keeps views[0]
        // below from being read out of an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload. A layout id missing from the table gives 0
        // and ends in the null return below.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. Tags on views[1] and later are not read by
            // this method.
            final Object tag = views[0].getTag();
            // A null first tag throws the same RuntimeException as the single-view overload, but
            // only after the layout id was found in the table.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No group split here. The switch on the code has just one case, so codes other than
            // 27 leave the switch and return null.
            switch (localizedLayoutId) {
                case 27: {
                    // The whole caller-supplied array goes to the constructor unchanged. The
                    // unqualified tag is tried first, and since a tag can equal at most one of the
                    // two literals, the order does not change which class is built.
                    if ("layout/library_document_cta_buttons_0".equals(tag)) {
                        return new LibraryDocumentCtaButtonsBindingImpl(component, views);
                    }
                    // The w760dp-qualified tag builds the separate W760dp binding class, also from
                    // the full views array.
                    if ("layout-w760dp/library_document_cta_buttons_0".equals(tag)) {
                        return new LibraryDocumentCtaButtonsBindingW760dpImpl(component, views);
                    }
                    // A non-null tag matching neither string throws instead of returning null. The
                    // received tag is concatenated into the message to show what the first view
                    // actually carried.
                    throw new IllegalArgumentException("The tag for library_document_cta_buttons is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown layouts, for registered codes other than 27, and never after a code
        // 27 lookup, which always returns or throws.
        return null;
    }

    /**
     * Handles codes 1 through 50. Each case compares the tag with one or two literal strings,
     * builds the binding on a match, and otherwise throws IllegalArgumentException naming the
     * layout and the received tag. The caller has already rejected a null tag. Calling equals on
     * the literal would still just return false for null.
     */
    private final ViewDataBinding createBindingFirstGroup(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        // Every code from 1 to 50 has exactly one case, so for the codes getDataBinder sends here,
        // the method ends in a return or a throw inside the switch.
        switch (localizedLayoutId) {
            case  1: {
                // Calling equals on the string literal means a tag of any non-String type fails to
                // match and reaches the throw, rather than causing a ClassCastException.
                if ("layout/article_carousel_item_0".equals(tag)) {
                    return new ArticleCarouselItemBindingImpl(component, view);
                }
                // The layout name in the message is fixed per case. A wrong message would point a
                // maintainer at the wrong layout, so it has to change along with the tag string.
                throw new IllegalArgumentException("The tag for article_carousel_item is invalid. Received: " + tag);
            }
            case  2: {
                // The w760dp-qualified tag builds ArticleMetadataViewBindingW760dpImpl and the
                // unqualified tag builds ArticleMetadataViewBindingImpl. Checking the qualified
                // string first does not change the result, because a tag equals at most one of
                // them.
                if ("layout-w760dp/article_metadata_view_0".equals(tag)) {
                    return new ArticleMetadataViewBindingW760dpImpl(component, view);
                }
                if ("layout/article_metadata_view_0".equals(tag)) {
                    return new ArticleMetadataViewBindingImpl(component, view);
                }
                // Thrown when the tag belongs to another layout or another qualifier, such as a
                // w720dp tag, which this case does not accept.
                throw new IllegalArgumentException("The tag for article_metadata_view is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/doc_feedback_drawer_0".equals(tag)) {
                    return new DocFeedbackDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for doc_feedback_drawer is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/document_carousel_item_0".equals(tag)) {
                    return new DocumentCarouselItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for document_carousel_item is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/end_of_reading_fragment_header_0".equals(tag)) {
                    return new EndOfReadingFragmentHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for end_of_reading_fragment_header is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/end_of_reading_fragment_sticky_footer_0".equals(tag)) {
                    return new EndOfReadingFragmentStickyFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for end_of_reading_fragment_sticky_footer is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/filters_drawer_0".equals(tag)) {
                    return new FiltersDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for filters_drawer is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/following_filter_module_0".equals(tag)) {
                    return new FollowingFilterModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for following_filter_module is invalid. Received: " + tag);
            }
            case  9: {
                // The epub and non-epub variants are distinct layouts with distinct codes, 9 and
                // 10. Each accepts only its own tag.
                if ("layout/fragment_end_of_preview_epub_0".equals(tag)) {
                    return new FragmentEndOfPreviewEpubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_end_of_preview_epub is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/fragment_end_of_preview_non_epub_0".equals(tag)) {
                    return new FragmentEndOfPreviewNonEpubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_end_of_preview_non_epub is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/fragment_explore_module_list_0".equals(tag)) {
                    return new FragmentExploreModuleListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_explore_module_list is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/fragment_library_following_0".equals(tag)) {
                    return new FragmentLibraryFollowingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_library_following is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/fragment_saved_carousel_popup_drawer_0".equals(tag)) {
                    return new FragmentSavedCarouselPopupDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_saved_carousel_popup_drawer is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/include_all_documents_sort_dropdown_new_0".equals(tag)) {
                    return new IncludeAllDocumentsSortDropdownNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_all_documents_sort_dropdown_new is invalid. Received: " + tag);
            }
            case  15: {
                // Codes 15 through 20 come in epub and non-epub pairs. Each one is checked against
                // a single unqualified tag, so none of these has a width variant.
                if ("layout/include_end_of_reading_current_document_epub_new_0".equals(tag)) {
                    return new IncludeEndOfReadingCurrentDocumentEpubNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_end_of_reading_current_document_epub_new is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/include_end_of_reading_current_document_non_epub_new_0".equals(tag)) {
                    return new IncludeEndOfReadingCurrentDocumentNonEpubNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_end_of_reading_current_document_non_epub_new is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/include_end_of_reading_next_document_epub_new_0".equals(tag)) {
                    return new IncludeEndOfReadingNextDocumentEpubNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_end_of_reading_next_document_epub_new is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/include_end_of_reading_next_document_non_epub_new_0".equals(tag)) {
                    return new IncludeEndOfReadingNextDocumentNonEpubNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_end_of_reading_next_document_non_epub_new is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/include_end_of_reading_user_review_epub_new_0".equals(tag)) {
                    return new IncludeEndOfReadingUserReviewEpubNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_end_of_reading_user_review_epub_new is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/include_end_of_reading_user_review_non_epub_new_0".equals(tag)) {
                    return new IncludeEndOfReadingUserReviewNonEpubNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_end_of_reading_user_review_non_epub_new is invalid. Received: " + tag);
            }
            case  21: {
                // Codes 21 through 23 each accept one unqualified tag and build one binding class.
                if ("layout/include_rating_star_average_0".equals(tag)) {
                    return new IncludeRatingStarAverageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_rating_star_average is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/include_rating_star_user_0".equals(tag)) {
                    return new IncludeRatingStarUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_rating_star_user is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/include_rating_thumbs_up_average_0".equals(tag)) {
                    return new IncludeRatingThumbsUpAverageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_rating_thumbs_up_average is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/item_podcast_episode_new_0".equals(tag)) {
                    return new ItemPodcastEpisodeNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_podcast_episode_new is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/latest_following_filter_module_0".equals(tag)) {
                    return new LatestFollowingFilterModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for latest_following_filter_module is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/layout_saved_following_view_recents_cell_0".equals(tag)) {
                    return new LayoutSavedFollowingViewRecentsCellBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_saved_following_view_recents_cell is invalid. Received: " + tag);
            }
            case  27: {
                // An unqualified tag on a single view builds the default class through its View[]
                // constructor.
                if ("layout/library_document_cta_buttons_0".equals(tag)) {
                    // Code 27's binding classes take a View array, so the single view is wrapped
                    // in a new one-element array. This is the same constructor the View[] overload
                    // of getDataBinder calls with the caller's own array.
                    return new LibraryDocumentCtaButtonsBindingImpl(component, new View[]{view});
                }
                // Here the w760dp variant is checked after the default, the reverse of code 2's
                // order. Either order gives the same result for any tag.
                if ("layout-w760dp/library_document_cta_buttons_0".equals(tag)) {
                    return new LibraryDocumentCtaButtonsBindingW760dpImpl(component, new View[]{view});
                }
                // Thrown for any other tag, including a w720dp-qualified one, since this case
                // accepts only the unqualified and w760dp strings.
                throw new IllegalArgumentException("The tag for library_document_cta_buttons is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/list_item_document_0".equals(tag)) {
                    return new ListItemDocumentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_document is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/loading_spinner_small_0".equals(tag)) {
                    return new LoadingSpinnerSmallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for loading_spinner_small is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/module_article_list_item_0".equals(tag)) {
                    return new ModuleArticleListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_article_list_item is invalid. Received: " + tag);
            }
            case  31: {
                // Code 31 accepts the unqualified tag for the default class.
                if ("layout/module_conversational_recommendation_item_0".equals(tag)) {
                    return new ModuleConversationalRecommendationItemBindingImpl(component, view);
                }
                // The w720dp-qualified tag builds the W720dp class. A w760dp tag for this layout
                // reaches the throw below.
                if ("layout-w720dp/module_conversational_recommendation_item_0".equals(tag)) {
                    return new ModuleConversationalRecommendationItemBindingW720dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_conversational_recommendation_item is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/module_deep_link_0".equals(tag)) {
                    return new ModuleDeepLinkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_deep_link is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/module_document_carousel_0".equals(tag)) {
                    return new ModuleDocumentCarouselBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_document_carousel is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/module_editorial_list_header_0".equals(tag)) {
                    return new ModuleEditorialListHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_editorial_list_header is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/module_empty_state_new_0".equals(tag)) {
                    return new ModuleEmptyStateNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_empty_state_new is invalid. Received: " + tag);
            }
            case  36: {
                // Code 36 follows the same pattern as code 31. The unqualified tag is tried first,
                // then the w720dp one.
                if ("layout/module_end_of_preview_header_0".equals(tag)) {
                    return new ModuleEndOfPreviewHeaderBindingImpl(component, view);
                }
                // The w720dp-qualified tag builds ModuleEndOfPreviewHeaderBindingW720dpImpl. Any
                // other qualifier throws.
                if ("layout-w720dp/module_end_of_preview_header_0".equals(tag)) {
                    return new ModuleEndOfPreviewHeaderBindingW720dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_end_of_preview_header is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/module_end_of_reading_epub_header_new_0".equals(tag)) {
                    return new ModuleEndOfReadingEpubHeaderNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_end_of_reading_epub_header_new is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/module_end_of_reading_non_epub_header_new_0".equals(tag)) {
                    return new ModuleEndOfReadingNonEpubHeaderNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_end_of_reading_non_epub_header_new is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/module_featured_document_new_0".equals(tag)) {
                    return new ModuleFeaturedDocumentNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_featured_document_new is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/module_follow_magazine_item_0".equals(tag)) {
                    return new ModuleFollowMagazineItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_follow_magazine_item is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/module_follow_magazines_filter_0".equals(tag)) {
                    return new ModuleFollowMagazinesFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_follow_magazines_filter is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/module_hero_content_new_0".equals(tag)) {
                    return new ModuleHeroContentNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_hero_content_new is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/module_hero_issue_0".equals(tag)) {
                    return new ModuleHeroIssueBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_hero_issue is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/module_hero_publication_0".equals(tag)) {
                    return new ModuleHeroPublicationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_hero_publication is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/module_interest_grid_item_0".equals(tag)) {
                    return new ModuleInterestGridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_interest_grid_item is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/module_interest_list_0".equals(tag)) {
                    return new ModuleInterestListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_interest_list is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/module_interest_section_header_variant_section_0".equals(tag)) {
                    return new ModuleInterestSectionHeaderVariantSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_interest_section_header_variant_section is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/module_interest_section_header_variant_subsection_0".equals(tag)) {
                    return new ModuleInterestSectionHeaderVariantSubsectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_interest_section_header_variant_subsection is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/module_interest_view_all_0".equals(tag)) {
                    return new ModuleInterestViewAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_interest_view_all is invalid. Received: " + tag);
            }
            // Code 50 is the last case of this method. Code 51 and higher are never handled here
            // and would fall out of the switch.
            case  50: {
                if ("layout/module_interests_carousel_large_0".equals(tag)) {
                    return new ModuleInterestsCarouselLargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_interests_carousel_large is invalid. Received: " + tag);
            }
        }
        // Returns null only for a code without a case. Codes from getDataBinder's group 0 are 1
        // through 50, and all of them have cases, so that path does not reach this line.
        return null;
    }

    /**
     * Handles codes 51 through 73. Each case accepts exactly one unqualified tag, so this group
     * has no width-qualified variants. A mismatched tag throws IllegalArgumentException with the
     * layout name and received tag.
     */
    private final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        // Codes 74 through 100 would also be sent here by the grouping in getDataBinder, but they
        // have no case. None of them is registered in layoutIdToCode.
        switch (localizedLayoutId) {
            case  51: {
                // Code 51 is the first layout routed here, because (51 - 1) / 50 = 1.
                if ("layout/module_issue_list_0".equals(tag)) {
                    return new ModuleIssueListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_issue_list is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/module_issue_list_item_0".equals(tag)) {
                    return new ModuleIssueListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_issue_list_item is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/module_library_document_0".equals(tag)) {
                    return new ModuleLibraryDocumentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_library_document is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/module_library_following_list_item_0".equals(tag)) {
                    return new ModuleLibraryFollowingListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_library_following_list_item is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/module_section_header_variant_section_0".equals(tag)) {
                    return new ModuleSectionHeaderVariantSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_section_header_variant_section is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/module_themas_carousel_large_0".equals(tag)) {
                    return new ModuleThemasCarouselLargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_themas_carousel_large is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/module_title_header_0".equals(tag)) {
                    return new ModuleTitleHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for module_title_header is invalid. Received: " + tag);
            }
            case  58: {
                // The tag string and the message both use the layout name exactly as registered
                // for code 58 in the static block.
                if ("layout/modules_container_promo_drawer_0".equals(tag)) {
                    return new ModulesContainerPromoDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for modules_container_promo_drawer is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/search_collection_item_0".equals(tag)) {
                    return new SearchCollectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_collection_item is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/search_document_unavailable_0".equals(tag)) {
                    return new SearchDocumentUnavailableBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_document_unavailable is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/search_header_filters_module_0".equals(tag)) {
                    return new SearchHeaderFiltersModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_header_filters_module is invalid. Received: " + tag);
            }
            case  62: {
                // A single literal check per case means a view whose tag names another layout
                // throws here instead of being bound to the wrong class.
                if ("layout/search_interests_0".equals(tag)) {
                    return new SearchInterestsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_interests is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/search_overview_footer_0".equals(tag)) {
                    return new SearchOverviewFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_overview_footer is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/search_overview_header_0".equals(tag)) {
                    return new SearchOverviewHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_overview_header is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/search_overview_result_empty_0".equals(tag)) {
                    return new SearchOverviewResultEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_overview_result_empty is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/search_publication_module_0".equals(tag)) {
                    return new SearchPublicationModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_publication_module is invalid. Received: " + tag);
            }
            case  67: {
                // Codes 67 and 68 are separate layouts. A view carrying the
                // search_result_article_metadata_view tag under code 67's layout id throws instead
                // of building the metadata binding.
                if ("layout/search_result_article_0".equals(tag)) {
                    return new SearchResultArticleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_article is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/search_result_article_metadata_view_0".equals(tag)) {
                    return new SearchResultArticleMetadataViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_article_metadata_view is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/search_result_author_profile_0".equals(tag)) {
                    return new SearchResultAuthorProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_author_profile is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/search_result_count_header_module_0".equals(tag)) {
                    return new SearchResultCountHeaderModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_count_header_module is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/search_result_document_0".equals(tag)) {
                    return new SearchResultDocumentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_document is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/search_result_user_profile_0".equals(tag)) {
                    return new SearchResultUserProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_user_profile is invalid. Received: " + tag);
            }
            case  73: {
                // Code 73 is the last registered code and the last case. Adding a layout with code
                // 74 needs a put in the static block and a case in this switch.
                if ("layout/user_rating_and_review_module_0".equals(tag)) {
                    return new UserRatingAndReviewModuleBindingImpl(component, view);
                }
                // Same failure rule as every other case: a non-null tag that is not the exact
                // string throws, while an unregistered layout id never reaches this method.
                throw new IllegalArgumentException("The tag for user_rating_and_review_module is invalid. Received: " + tag);
            }
        }
        // Reached only for codes without a case here. Because the switch in getDataBinder returns
        // this value directly, such a code would give a null binding instead of an exception.
        return null;
    }
}
