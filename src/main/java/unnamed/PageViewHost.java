package unnamed;

import com.solvirel.domain.entities.NavigationDestinations$DocumentList;

import java.util.UUID;

import kotlin.Unit;

public interface PageViewHost {
    default Object onRefresh(RefreshRequest request, SuspendLambda2 continuation) {
        return Unit.INSTANCE;
    }

    String getSource();

    FeedModuleType getSession();

    ReferrerType getTracker();

    Object openDocumentList(ModuleEntity moduleEntity, NavigationDestinations$DocumentList documentList, SuspendContinuation continuation);

    void setReferrer(String str);

    UUID getPageViewUUID();

    void setSource(String str);

    Object loadItems(Labeled pair, SuspendLambda2 continuation);

    Object openItem(ModuleEntity moduleEntity, SuspendContinuation continuation);

    void setPageViewUUID(UUID uuid);

    Object refreshItems(Labeled pair, SuspendContinuation continuation);
}
