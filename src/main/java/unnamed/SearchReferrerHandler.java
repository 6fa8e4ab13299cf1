/*
 * Page-view tracker for a search results screen: it passes the screen and its bundle to the base
 * tracker and reports the search referrer and the search_results module type.
 */
package unnamed;

public final class SearchReferrerHandler extends PageViewTracker2 {

    public final ScreenViewModel screen;

    public final ReferrerType referrerType;
    public final FeedModuleType moduleType;

    public SearchReferrerHandler(ScreenViewModel screen) {
        super(screen, screen.getBundle());
        this.referrerType = ReferrerType.REFERRER_SEARCH;
        this.moduleType = FeedModuleType.search_results;
        this.screen = screen;
    }

    @Override
    public ReferrerType getTracker() { return this.referrerType; }

    @Override
    public FeedModuleType getSession() { return this.moduleType; }
}
