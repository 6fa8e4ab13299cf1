package unnamed;

/**
 * What a module hands its page (PageViewHost.onRefresh) when it asks for a refresh. The page's
 * default answer ignores it; no module passes one yet.
 */
public interface RefreshRequest {
}
