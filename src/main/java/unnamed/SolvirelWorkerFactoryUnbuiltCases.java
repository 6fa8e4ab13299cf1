package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.solvirel.data.worker.sync.CollectionItemRemovalSyncWorker;
import com.solvirel.data.worker.sync.DocumentRedeemWorker;
import com.solvirel.data.worker.sync.FcmTokenSyncWorker;
import com.solvirel.data.worker.sync.ProgressSyncWorker;
import com.solvirel.data.worker.sync.ReviewSyncWorker;
import com.solvirel.data.worker.sync.SaveLibrarySyncWorker;

/**
 * Unbuilt cases, kept out of every build like a twin: the branches of unnamed/SolvirelWorkerFactory.instantiateWorker()
 * (now WorkerFactory.createWorker) whose dependencies are in no file, moved here word for word with the holder fields,
 * constructor parameters and assignments only they use (AnnotationSyncWorker's and the two audio download workers' are back in SolvirelWorkerFactory). FcmTokenSyncWorker stands on the left-out
 * list (GooglePlayAcknowledgePurchaseWorker's branch is back in SolvirelWorkerFactory); the data store (createDataStore(): an ApiRepository, whose only
 * implementation com.solvirel.data.api.ApiRepositoryImpl is left out with the API call classes), the sync and document
 * data sources and the feature data source provider are members of no component. A branch comes back when its job is
 * worked on.
 */
public final class SolvirelWorkerFactoryUnbuiltCases extends AppHelpers {
    public final ValueHolder7 networkComponent;
    public final CollectionComponentHolder collectionComponent;
    public final DocumentComponentHolder documentComponent;
    public final ProgressSyncComponentHolder progressSyncComponent;
    public final ReviewComponentHolder reviewComponent;
    public final SaveLibraryComponentHolder saveLibraryComponent;
    public final FcmComponentHolder fcmComponent;

    public SolvirelWorkerFactoryUnbuiltCases(ValueHolder7 networkComponent,
                        CollectionComponentHolder collectionComponent,
                        DocumentComponentHolder documentComponent,
                        ProgressSyncComponentHolder progressSyncComponent,
                        ReviewComponentHolder reviewComponent,
                        SaveLibraryComponentHolder saveLibraryComponent,
                        FcmComponentHolder fcmComponent) {
        this.networkComponent = networkComponent;
        this.collectionComponent = collectionComponent;
        this.documentComponent = documentComponent;
        this.progressSyncComponent = progressSyncComponent;
        this.reviewComponent = reviewComponent;
        this.saveLibraryComponent = saveLibraryComponent;
        this.fcmComponent = fcmComponent;
    }

    @Override
    public final cia instantiateWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        AppComponent appComponent8;
        AppComponent appComponent9;
        AppComponent appComponent10;
        AppComponent appComponent11;
        AppComponent appComponent12;
        AppComponent appComponent14;

        // Sync and redeem workers take ResourceUtils.analyticsEvent of the dispatchers, not
        // dispatcherContext. Argument positions differ per worker, so keep each call matched
        // to its constructor.
        if (workerClassName.equals(CollectionItemRemovalSyncWorker.class.getName())) {
            appComponent8 = this.collectionComponent.value.value;
            // CollectionItemRemovalSyncWorker and SaveLibrarySyncWorker take the
            // dispatcher-derived value before the data store.
            return new CollectionItemRemovalSyncWorker(context, workerParameters, ResourceUtils.analyticsEvent(appComponent8.dispatchers), appComponent8.createDataStore(), (AnnotationDao) appComponent8.daoProvider.get(), (FeatureDataSource) appComponent8.featureDataSourceProvider.get(), (Logger) appComponent8.loggerProvider.get());
        } else if (workerClassName.equals(DocumentRedeemWorker.class.getName())) {
            appComponent9 = this.documentComponent.value.value;
            return new DocumentRedeemWorker(context, workerParameters, appComponent9.createDocumentDataSource(), (AnnotationApi) appComponent9.annotationApiProvider.get(), ResourceUtils.analyticsEvent(appComponent9.dispatchers), (Logger) appComponent9.loggerProvider.get());
        } else if (workerClassName.equals(ProgressSyncWorker.class.getName())) {
            appComponent10 = this.progressSyncComponent.value.value;
            // Both data sources come from the same component: the sync source first, the document
            // source after the dispatcher value.
            return new ProgressSyncWorker(context, workerParameters, appComponent10.createSyncDataSource(), ResourceUtils.analyticsEvent(appComponent10.dispatchers), appComponent10.createDocumentDataSource(), (Logger) appComponent10.loggerProvider.get());
        } else if (workerClassName.equals(ReviewSyncWorker.class.getName())) {
            appComponent11 = this.reviewComponent.value.value;
            return new ReviewSyncWorker(context, workerParameters, appComponent11.createSyncDataSource(), ResourceUtils.analyticsEvent(appComponent11.dispatchers), (Logger) appComponent11.loggerProvider.get());
        } else if (workerClassName.equals(SaveLibrarySyncWorker.class.getName())) {
            appComponent12 = this.saveLibraryComponent.value.value;
            return new SaveLibrarySyncWorker(context, workerParameters, ResourceUtils.analyticsEvent(appComponent12.dispatchers), appComponent12.createDataStore(), (FeatureDataSource) appComponent12.featureDataSourceProvider.get(), (Logger) appComponent12.loggerProvider.get());
        } else if (workerClassName.equals(FcmTokenSyncWorker.class.getName())) {
            appComponent14 = this.fcmComponent.value.value;
            // A new MixedServiceHost is built on every call, so none is shared between worker
            // instances. Its logger comes from a second provider get.
            return new FcmTokenSyncWorker(context, workerParameters, (Logger) appComponent14.loggerProvider.get(), new MixedServiceHost(appComponent14.application, (Logger) appComponent14.loggerProvider.get(), appComponent14.createPushTokenStore(), appComponent14.createDataStore(), appComponent14.createDeviceInfoProvider()), ResourceUtils.dispatcherContext(appComponent14.dispatchers));
        } else {
            return null;
        }
    }
}
