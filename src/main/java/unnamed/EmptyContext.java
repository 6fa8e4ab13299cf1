package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page metadata a ModuleDiscoverer gives every module it discovers (the "metadata builder" of
 * a modules page): interest and content type of the page, its title, the page-view host, the
 * shared view pool and the referrer reported with the page's analytics.
 */
public final class EmptyContext {
    public final int interestId;
    public final ContentType2 contentType;
    public final String pageTitle;
    public final PageViewUuidProvider pageViewProvider;
    public final RecyclerView.RecycledViewPool viewPool;
    public final Object referrer;

    public EmptyContext(int interestId, ContentType2 contentType, String pageTitle, PageViewUuidProvider pageViewProvider,
                        RecyclerView.RecycledViewPool viewPool, Object referrer) {
        this.interestId = interestId;
        this.contentType = contentType;
        this.pageTitle = pageTitle;
        this.pageViewProvider = pageViewProvider;
        this.viewPool = viewPool;
        this.referrer = referrer;
    }

    /** A page that belongs to no interest and no content type. */
    public EmptyContext(String pageTitle, PageViewUuidProvider pageViewProvider, RecyclerView.RecycledViewPool viewPool, Object referrer) {
        this(-1, null, pageTitle, pageViewProvider, viewPool, referrer);
    }
}
