package unnamed;

public final class SearchReferrerHandler extends PageViewTracker2 {

    public final ScreenViewModel screen;

    public final ReferrerType referrerType;
    public final FeedModuleType moduleType;

    public SearchReferrerHandler(ScreenViewModel screen) {
        super(screen, screen.pageView);
        this.referrerType = ReferrerType.REFERRER_SEARCH;
        this.moduleType = FeedModuleType.search_results;
        this.screen = screen;
    }

    @Override
    public ReferrerType getReferrerType() { return this.referrerType; }

    @Override
    public FeedModuleType getModuleType() { return this.moduleType; }
}
