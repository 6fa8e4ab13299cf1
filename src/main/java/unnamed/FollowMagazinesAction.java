package unnamed;

/**
 * Page-view tracker for the follow-magazines module. The referrer and module type are fixed, and
 * the tracking context comes from the view model.
 */
public final class FollowMagazinesAction extends PageViewTracker2
{
    // The screen's view model, which the category filter (CategoryFilterViewModel) reloads.
    public final ReaderViewModel3 filterViewModel;
    public final ReferrerType referrerType;
    public final FeedModuleType moduleType;
    
    public FollowMagazinesAction(final ReaderViewModel3 viewModel) {
        // The page-view host tracks with the screen's arguments.
        super(viewModel, viewModel.getBundle());
        this.filterViewModel = viewModel;
        this.referrerType = ReferrerType.REFERRER_FOLLOW_MAGAZINES;
        this.moduleType = FeedModuleType.follow_magazines;
    }
    
    @Override
    public final ReferrerType getTracker() {
        return this.referrerType;
    }
    
    @Override
    public final FeedModuleType getSession() {
        return this.moduleType;
    }
}
