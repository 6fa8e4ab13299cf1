/*
 * Decides, for a list of home and search modules, whether a divider belongs below the module at a
 * given position, by looking at that module and the one after it. The class extends a divider
 * decoration and only forwards its constructor arguments. The decision lives in the static
 * shouldShowDivider, which works through a chain of type exclusions and ends with a search-result
 * check. The two static type arrays are shared lookup sets used by that chain.
 */
package unnamed;

import android.content.Context;

public final class ArticleDividerDecoration extends DividerItemDecoration3 {
    /**
     * Carousel module types. No divider is drawn when either module of the pair is one of these.
     */
    public static final CarouselData.HomeModuleType[] carouselTypes;
    /**
     * Search-result module types. Even after every other check passes, a current module of one of
     * these types still gets no divider.
     */
    public static final CarouselData.HomeModuleType[] searchResultTypes;

    static {
        carouselTypes = new CarouselData.HomeModuleType[]{CarouselData.HomeModuleType.document_carousel, CarouselData.HomeModuleType.editors_picks, CarouselData.HomeModuleType.collection_carousel};
        searchResultTypes = new CarouselData.HomeModuleType[]{CarouselData.HomeModuleType.client_search_result_header_filters_default, CarouselData.HomeModuleType.client_search_result_header_overview, CarouselData.HomeModuleType.client_search_result_footer, CarouselData.HomeModuleType.client_search_result_interest, CarouselData.HomeModuleType.client_search_result_document, CarouselData.HomeModuleType.client_search_result_unavailable, CarouselData.HomeModuleType.client_search_result_article, CarouselData.HomeModuleType.client_search_result_collection, CarouselData.HomeModuleType.client_search_result_curated_collection, CarouselData.HomeModuleType.client_search_result_user_profile, CarouselData.HomeModuleType.client_search_result_user_publication, CarouselData.HomeModuleType.client_search_result_empty_overview, CarouselData.HomeModuleType.client_search_result_empty_category};
    }

    public ArticleDividerDecoration(Context context, int i, DividerProvider dividerProvider) {
        super(context, i, dividerProvider);
    }

    public static boolean shouldShowDivider(ModuleListAdapter moduleListAdapter, int i) {
        // A null adapter and the last module get no divider, which keeps getModule(i + 1) in
        // range. With five modules, i = 3 goes on to the checks and i = 4 returns false.
        if (moduleListAdapter != null && i < moduleListAdapter.modules.size() - 1) {
            ResolvedMatch homeModule = moduleListAdapter.getModule(i);
            ResolvedMatch nextModule = moduleListAdapter.getModule(i + 1);
            // Header, hero, promo and list-item types never get a divider. Neither does a pair
            // where either module's context is a promo banner.
            if (!homeModule.matchesType(CarouselData.HomeModuleType.client_promo_banner, CarouselData.HomeModuleType.hero_content, CarouselData.HomeModuleType.hero_interest, CarouselData.HomeModuleType.article_list_header, CarouselData.HomeModuleType.issue_list_header, CarouselData.HomeModuleType.issue_with_articles, CarouselData.HomeModuleType.hero_publication, CarouselData.HomeModuleType.client_jump_back_in, CarouselData.HomeModuleType.interest_list, CarouselData.HomeModuleType.interests_carousel_uniform, CarouselData.HomeModuleType.section_header, CarouselData.HomeModuleType.client_read_free_promo, CarouselData.HomeModuleType.client_read_free_promo_interest_hardcode, CarouselData.HomeModuleType.client_collection_list_item, CarouselData.HomeModuleType.interest_section_header) && !homeModule.context.isType(CarouselData.HomeModuleType.client_promo_banner) && !nextModule.context.isType(CarouselData.HomeModuleType.client_promo_banner)) {
                // A hero issue gets a divider no matter what the checks below would say.
                if (homeModule.matchesType(CarouselData.HomeModuleType.hero_issue)) {
                    return true;
                }
                // No divider when either module is a carousel type, or when a section header is
                // followed by an interest list.
                if (!homeModule.matchesType(carouselTypes) && !nextModule.matchesType(carouselTypes) && (!homeModule.matchesType(CarouselData.HomeModuleType.section_header) || !nextModule.matchesType(CarouselData.HomeModuleType.interest_list))) {
                    // Also no divider when either module is an associated issue, or when the
                    // current module's context has a true append_divider aux flag.
                    if (!homeModule.matchesType(CarouselData.HomeModuleType.associated_issue) && !nextModule.matchesType(CarouselData.HomeModuleType.associated_issue) && !homeModule.context.getAuxDataAsBoolean("append_divider")) {
                        // Two adjacent article tile modules are joined without a divider.
                        if (!homeModule.matchesType(CarouselData.HomeModuleType.article_tiles) || !nextModule.matchesType(CarouselData.HomeModuleType.article_tiles)) {
                            return !homeModule.matchesType(searchResultTypes);
                        }
                    }
                }
            }
        }
        return false;
    }
}
