package unnamed;

import com.solvirel.app.analytics.AnalyticsFragment;

import java.util.ArrayList;

/**
 * Builds the module handlers of a modules page. The page renders each module the server sends
 * with the first handler whose canHandle accepts it; each handler (and each variant of a handler)
 * accepts its own module types.
 */
public final class ModuleHandlerFactory {
    private ModuleHandlerFactory() {
    }

    public static ModuleHandler[] createHandlers(AnalyticsFragment fragment, ModuleContext2 listener) {
        ArrayList<ModuleHandler> handlers = new ArrayList<>();
        handlers.add(new FeaturedDocumentModuleHandler(fragment, listener));
        handlers.add(new DocumentCarouselModuleHandler(fragment, listener));
        handlers.add(new CollectionCarouselModuleHandler(fragment, listener));
        handlers.add(new EditorialCarouselModuleHandler(fragment, listener));
        handlers.add(new CuratedListCarouselHandler(fragment, listener));
        handlers.add(new CuratedDocumentModuleHandler(fragment, listener));
        handlers.add(new CuratorInfoModuleHandler(fragment, listener));
        handlers.add(new QuickReadsModuleHandler(fragment, listener));
        handlers.add(new IssueWithArticlesHandler(fragment, listener));
        handlers.add(new ArticleTilesModule(fragment, listener));
        handlers.add(new ArticleModuleHandler(fragment, listener));
        // The article reader's own rows: its article (client_article_reader) and the spinner under it while the
        // reader's other modules load (client_spinner).
        handlers.add(new ArticleReaderModuleHandler(fragment, listener));
        handlers.add(new SpinnerModuleHandler(fragment, listener));
        handlers.add(new InterestsCarouselModuleHandler(fragment, listener));
        handlers.add(new PromoSubscriptionModuleHandler(fragment, listener));
        handlers.add(new ViewAllDocumentsModuleHandler(fragment, listener));
        handlers.add(new EmptyOwnerProfileModuleHandler(fragment, listener));
        // The AnalyticsFragment constructor gives the library-list variant.
        handlers.add(new LibraryItemModuleHandler(fragment, listener));
        // The Saved titles page's filter row (client_saved_titles_filters).
        handlers.add(new SavedTitlesFilterModule(fragment, listener));
        // The Lists page's create row (client_collection_create) and count header (client_collection_count).
        handlers.add(new HomeModuleHandler(fragment, listener, 1));
        handlers.add(new HomeModuleBinder(fragment, listener, 1));
        // The large interests carousel (interests_carousel_large).
        handlers.add(new HomeModuleBinder(fragment, listener, 5));
        // Variant 0: the available-soon carousel; variant 1: document search results.
        handlers.add(new DocumentCarouselItem(fragment, listener, 0));
        handlers.add(new DocumentCarouselItem(fragment, listener, 1));
        for (int moduleType = DocumentModuleHandler.INTERESTS; moduleType <= DocumentModuleHandler.TOP_CHARTS_FILTER; moduleType++) {
            handlers.add(new DocumentModuleHandler(fragment, listener, moduleType));
        }
        // Types 0-7: library empty state, manual-transition promo, and the search result kinds.
        for (int type = 0; type <= 7; type++) {
            handlers.add(new SearchSection(fragment, listener, type));
        }
        return handlers.toArray(new ModuleHandler[0]);
    }
}
