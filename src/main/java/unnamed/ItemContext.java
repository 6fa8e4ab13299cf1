package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Where a discovered module sits: its analytics id, the compilation (page) it came with, and the
 * page metadata of the EmptyContext that discovered it. Each module row keeps one.
 */
public final class ItemContext {
    public final String analyticsId;
    /** The compilation id of the response the module came in; logged as the page view. */
    public final String pageName;
    public final int interestId;
    /** Replaced when the page's content filter changes (InterestModulesFragment.notifyFiltersChange). */
    public ContentType2 contentType;
    public final String pageTitle;
    public final PageViewUuidProvider pageViewProvider;
    public final RecyclerView.RecycledViewPool viewPool;
    public final Object referrer;

    public ItemContext(String analyticsId, String pageName, int interestId, ContentType2 contentType, String pageTitle,
                       PageViewUuidProvider pageViewProvider, RecyclerView.RecycledViewPool viewPool, Object referrer) {
        this.analyticsId = analyticsId;
        this.pageName = pageName;
        this.interestId = interestId;
        this.contentType = contentType;
        this.pageTitle = pageTitle;
        this.pageViewProvider = pageViewProvider;
        this.viewPool = viewPool;
        this.referrer = referrer;
    }
}
