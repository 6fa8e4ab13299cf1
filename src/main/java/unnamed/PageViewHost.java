/*
 * Contract for a page that hosts feed modules. It exposes a page-view UUID, source and referrer
 * that callers can set, and suspending operations, taking a Continuation, that load, refresh and
 * open items and open document lists.
 */
package unnamed;

import com.solvirel.domain.entities.NavigationDestinations;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PageViewHost extends CoroutineHost {
    /**
     * By default a refresh does nothing and completes at once with Unit, so an implementer
     * overrides it only when refreshing has work to do.
     */
    default Object onRefresh(RefreshRequest request, Continuation continuation) {
        return Unit.INSTANCE;
    }

    String getSource();

    FeedModuleType getSession();

    ReferrerType getTracker();

    Object openDocumentList(ModuleEntity moduleEntity, NavigationDestinations.DocumentList documentList, Continuation continuation);

    void setReferrer(String referrer);

    UUID getPageViewUUID();

    void setSource(String source);

    Object loadItems(Labeled pair, Continuation continuation);

    Object openItem(ModuleEntity moduleEntity, Continuation continuation);

    void setPageViewUUID(UUID uuid);

    Object refreshItems(Labeled pair, Continuation continuation);
}
