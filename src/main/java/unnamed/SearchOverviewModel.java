/*
 * ModuleComponent for the search overview header: setModule copies the entity's query into
 * LiveData, while getConfig and getInfo return the host and the fixed layout type.
 */
package unnamed;

public final class SearchOverviewModel extends ModuleComponent {
    public final androidx.lifecycle.MutableLiveData query;
    public final CardLayoutType header;
    public final PageViewHost session;
    public final androidx.lifecycle.MutableLiveData queryHolder;

    public SearchOverviewModel(PageViewHost pageViewHost) {
        this.session = pageViewHost;
        this.header = CardLayoutType.CLIENT_SEARCH_OVERVIEW_HEADER;
        this.queryHolder = new androidx.lifecycle.MutableLiveData();
        // Both fields refer to one object, so observers of query see every value set through
        // queryHolder.
        this.query = this.queryHolder;
    }

    @Override
    public final void setModule(ModuleEntity module) {
        // The cast is unchecked, so a module of another type throws ClassCastException; setValue
        // must run on the main thread.
        this.queryHolder.setValue(((SearchOverviewEntity) module).content.query);
    }

    @Override
    public final PageViewHost getConfig() {
        return this.session;
    }

    @Override
    public final CardLayoutType getInfo() {
        return this.header;
    }
}
