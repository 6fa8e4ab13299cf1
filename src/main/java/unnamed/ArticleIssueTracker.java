/*
 * Page-view tracker for an issue-with-articles module. It reports a fixed referrer and module type
 * to the PageViewTracker2 base and forwards text to the host's sender.
 */
package unnamed;

public final class ArticleIssueTracker extends PageViewTracker2 {
    public final ArticleIssueHost host;
    public final ReferrerType referrer = ReferrerType.REFERRER_ISSUE_WITH_ARTICLES;
    public final FeedModuleType moduleType = FeedModuleType.hero_issue;

    public ArticleIssueTracker(ArticleIssueHost articleIssueHost) {
        super(articleIssueHost, articleIssueHost.context);
        this.host = articleIssueHost;
    }

    @Override // unnamed.PageViewTracker2
    public final ReferrerType getReferrer() {
        return this.referrer;
    }

    @Override // unnamed.PageViewTracker2
    public final FeedModuleType getModuleType() {
        return this.moduleType;
    }

    public final void sendText(String str) {
        // Throws NullPointerException on a null string before anything is sent.
        str.getClass();
        this.host.sender.send(str);
    }
}
