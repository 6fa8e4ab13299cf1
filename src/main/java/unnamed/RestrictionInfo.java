package unnamed;

/**
 * The restriction an article's failed content request reports (ArticleWebView): its
 * Solvirel-Restriction-Code header, 0 (unavailable) when absent; ArticleReaderFragment.showError
 * maps the code to its message.
 */
public final class RestrictionInfo {
    public final int kind;
    public int restrictionCode;

    public RestrictionInfo(int kind) {
        this.kind = kind;
    }
}
