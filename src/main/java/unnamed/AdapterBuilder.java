package unnamed;

/**
 * What a collection summary-card carousel (SummaryCardViewAdapter) is built from: the activity its
 * cards open collections in, the collections, the page-view provider its clicks are logged with,
 * and whether they are logged.
 */
public final class AdapterBuilder {
    public Object activity;
    public Object collections;
    public Object pageViewProvider;
    public boolean analyticsEnabled;
}
