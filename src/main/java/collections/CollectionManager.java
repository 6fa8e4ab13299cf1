package collections;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.dataia.api.model.CollectionApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContainer;
import unnamed.ChangeType;
import unnamed.CollectionEvent;
import unnamed.CollectionMappingKtKt;
import unnamed.CollectionRepository;
import unnamed.Logger;
import unnamed.TypedHolder3;
import unnamed.UserManager2;

/**
 * The user's collections for the add-to-collection flow (CollectionDialogManager): loads them from
 * the server, and creates a new one holding the documents being added. Adding documents to a
 * collection goes through the tree's collection holder (TypedHolder3 built on a context), which
 * saves the change locally, sends it to the server and tells the collection screens.
 */
public class CollectionManager {

    /** Receives the loaded collections (CollectionLegacy, most recently updated first) on the main thread. */
    public interface CollectionsListener {
        void onCollections(List collections);
    }

    private final FragmentActivity activity;

    public CollectionManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Loads the collections of the given user, with the same request as TypedHolder3.fetchCollections. */
    public void loadCollections(int userId, final CollectionsListener listener) {
        ApiRequests.Request<CollectionApi[]> request =
                new ApiRequests.Request<>("collections", CollectionApi[].class, false);
        request.addParam(userId, "user_id");
        request.addParam(new String[]{"created_at", "updated_at"}, "extras");
        ApiClient.get(request).enqueue(new ApiCallback<CollectionApi[]>() {
            @Override
            public void onSuccess(CollectionApi[] response) {
                List<CollectionLegacy> collections = new ArrayList<>();
                if (response != null) {
                    for (CollectionApi collection : response) {
                        collections.add(CollectionMappingKtKt.toCollectionLegacy(collection));
                    }
                }
                Collections.sort(collections, CollectionLegacy.Companion.getCOMPARATOR());
                listener.onCollections(collections);
            }

            @Override
            public void onFailure(FailureInfo failureInfo) {
                Logger.logError("CollectionManager", "Cannot load collections: " + failureInfo.getMessage());
            }
        });
    }

    /** Loads the collections of the signed-in user again. */
    public void loadAllCollections(CollectionsListener listener) {
        loadCollections(UserManager2.instance.getUserId(), listener);
    }

    /**
     * Creates a collection with the given name and privacy (the create dialog asks for no
     * description), then adds the documents to it; with none, stores it and tells the collection
     * screens, as adding them does.
     */
    public void createCollection(String name, boolean isPrivate, final List<Document> docs) {
        ApiClient.post(ApiRequests.CreateCollection.create(name, "", isPrivate))
                .enqueue(new ApiCallback<CollectionApi>() {
                    @Override
                    public void onSuccess(CollectionApi response) {
                        CollectionLegacy collection = CollectionMappingKtKt.toCollectionLegacy(response);
                        if (docs != null && !docs.isEmpty()) {
                            new TypedHolder3(activity).addDocumentsToCollection(collection, docs);
                        } else {
                            ((CollectionRepository) AppContainer.component.collectionStoreProvider.get()).save(collection);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(), ChangeType.UPDATE, null));
                        }
                    }

                    @Override
                    public void onFailure(FailureInfo failureInfo) {
                        Logger.logError("CollectionManager", "Cannot create collection: " + failureInfo.getMessage());
                    }
                });
    }
}
