package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.solvirel.data.downloadv2.workers.EpubContentWorker;
import com.solvirel.data.downloadv2.workers.EpubMetadataWorker;
import com.solvirel.data.downloadv2.workers.PdfDownloadWorker;
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker;
import com.solvirel.data.downloadv2.workers.audio.AudioDrmPreparationWorker;
import com.solvirel.data.worker.FontCleanupWorker;
import com.solvirel.data.worker.GooglePlayAcknowledgePurchaseWorker;
import com.solvirel.data.worker.sync.AnnotationSyncWorker;
import com.solvirel.data.worker.sync.AutomaticRedeemingWorker;
import com.solvirel.data.worker.sync.BlockedIdSyncWorker;
import com.solvirel.data.worker.sync.CollectionItemRemovalSyncWorker;
import com.solvirel.data.worker.sync.DocumentRedeemWorker;
import com.solvirel.data.worker.sync.DrmSyncWorker;
import com.solvirel.data.worker.sync.FcmTokenSyncWorker;
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker;
import com.solvirel.data.worker.sync.FollowSyncWorker;
import com.solvirel.data.worker.sync.LibrarySyncWorker;
import com.solvirel.data.worker.sync.ProgressOfflineSyncWorker;
import com.solvirel.data.worker.sync.ProgressSyncWorker;
import com.solvirel.data.worker.sync.ReadingHistorySyncWorker;
import com.solvirel.data.worker.sync.ReviewSyncWorker;
import com.solvirel.data.worker.sync.SaveLibrarySyncWorker;
import com.solvirel.data.worker.sync.UserAccountSyncWorker;

import okhttp3.OkHttpClient;

/**
 * Builds each worker from its fully qualified class name and takes that worker's dependencies from
 * a holder dedicated to it. Adding a worker takes a holder field, a constructor parameter and a
 * branch in instantiateWorker.
 */
public final class SolvirelWorkerFactory extends AppHelpers {
    public final ValueHolder7 networkComponent;
    public final ProviderHolder5 featureFlagComponent;
    public final UserAccountComponentHolder userAccountComponent;
    public final LibraryComponentHolder libraryComponent;
    public final ProgressComponentHolder progressComponent;
    public final ReadingHistoryComponentHolder readingHistoryComponent;
    public final DrmComponentHolder drmComponent;
    public final RedeemComponentHolder redeemComponent;
    public final AnnotationComponentHolder annotationComponent;
    public final CollectionComponentHolder collectionComponent;
    public final DocumentComponentHolder documentComponent;
    public final ProgressSyncComponentHolder progressSyncComponent;
    public final ReviewComponentHolder reviewComponent;
    public final SaveLibraryComponentHolder saveLibraryComponent;
    public final ConfigHolder fontComponent;
    public final FcmComponentHolder fcmComponent;
    public final Holder3 pdfComponent;
    public final EpubComponentHolder epubComponent;
    public final EpubContentComponentHolder epubContentComponent;
    public final AudioDrmComponentHolder audioDrmComponent;
    public final ModelHolder2 audioDownloadComponent;

    public final AccountComponentHolder accountComponent;
    public final DelegateHolder syncComponent;

    /**
     * Parameter order differs from field order: accountComponent and syncComponent come second and
     * third. The parameter epubComponent2 fills epubContentComponent; their distinct types keep
     * the two epub holders from being swapped.
     */
    public SolvirelWorkerFactory(ValueHolder7 networkComponent,
                        AccountComponentHolder accountComponent,
                        DelegateHolder syncComponent,
                        ProviderHolder5 featureFlagComponent,
                        UserAccountComponentHolder userAccountComponent,
                        LibraryComponentHolder libraryComponent,
                        ProgressComponentHolder progressComponent,
                        ReadingHistoryComponentHolder readingHistoryComponent,
                        DrmComponentHolder drmComponent,
                        RedeemComponentHolder redeemComponent,
                        AnnotationComponentHolder annotationComponent,
                        CollectionComponentHolder collectionComponent,
                        DocumentComponentHolder documentComponent,
                        ProgressSyncComponentHolder progressSyncComponent,
                        ReviewComponentHolder reviewComponent,
                        SaveLibraryComponentHolder saveLibraryComponent,
                        ConfigHolder fontComponent,
                        FcmComponentHolder fcmComponent,
                        Holder3 pdfComponent,
                        EpubComponentHolder epubComponent,
                        EpubContentComponentHolder epubComponent2,
                        AudioDrmComponentHolder audioDrmComponent,
                        ModelHolder2 audioDownloadComponent) {
        this.networkComponent = networkComponent;
        this.accountComponent = accountComponent;
        this.syncComponent = syncComponent;
        this.featureFlagComponent = featureFlagComponent;
        this.userAccountComponent = userAccountComponent;
        this.libraryComponent = libraryComponent;
        this.progressComponent = progressComponent;
        this.readingHistoryComponent = readingHistoryComponent;
        this.drmComponent = drmComponent;
        this.redeemComponent = redeemComponent;
        this.annotationComponent = annotationComponent;
        this.collectionComponent = collectionComponent;
        this.documentComponent = documentComponent;
        this.progressSyncComponent = progressSyncComponent;
        this.reviewComponent = reviewComponent;
        this.saveLibraryComponent = saveLibraryComponent;
        this.fontComponent = fontComponent;
        this.fcmComponent = fcmComponent;
        this.pdfComponent = pdfComponent;
        this.epubComponent = epubComponent;
        this.epubContentComponent = epubComponent2;
        this.audioDrmComponent = audioDrmComponent;
        this.audioDownloadComponent = audioDownloadComponent;
    }

    /**
     * Compares workerClassName with Class.getName of each worker, so renaming or moving a worker
     * class changes the string it must match, and work recorded under the old name then gets null.
     * Each holder is read only inside its own branch, so only the requested worker's component is
     * touched. Provider results are cast to the parameter types; a provider that supplies another
     * type fails here with ClassCastException.
     */
    @Override
    public final cia instantiateWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        AppComponent appComponent;
        AppComponent appComponent2;
        AppComponent appComponent3;
        AppComponent appComponent4;
        AppComponent appComponent5;
        AppComponent appComponent6;
        AppComponent appComponent7;
        AppComponent appComponent8;
        AppComponent appComponent9;
        AppComponent appComponent10;
        AppComponent appComponent11;
        AppComponent appComponent12;
        AppComponent appComponent13;
        AppComponent appComponent14;
        AppComponent appComponent15;
        AppComponent appComponent16;
        AppComponent appComponent17;
        AppComponent appComponent18;
        AppComponent appComponent19;

        // The first equal name wins; class names are distinct, so branch order changes only how
        // many comparisons run.
        if (workerClassName.equals(GooglePlayAcknowledgePurchaseWorker.class.getName())) {
            appComponent = this.networkComponent.value.value;
            // This is the only worker here that also receives createCache().
            return new GooglePlayAcknowledgePurchaseWorker(context, workerParameters, (Repository) appComponent.repositoryProvider.get(), appComponent.createCache(), (Logger) appComponent.loggerProvider.get());
        } else if (workerClassName.equals(BlockedIdSyncWorker.class.getName())) {
            appComponent2 = this.accountComponent.value.value;
            return new BlockedIdSyncWorker(context, workerParameters, (Repository) appComponent2.repositoryProvider.get(), (Logger) appComponent2.loggerProvider.get());
        } else if (workerClassName.equals(FollowSyncWorker.class.getName())) {
            // FollowSyncWorker reaches its component through syncComponent.delegate, not a value
            // field.
            appComponent3 = this.syncComponent.delegate.value;
            return new FollowSyncWorker(context, workerParameters, (AccountRepository) appComponent3.repositoryProvider.get(), (Logger) appComponent3.loggerProvider.get());
        } else if (workerClassName.equals(FeatureFlagsSyncWorker.class.getName())) {
            // Only a logger is injected; the feature flag component is reached through
            // provider.value.
            return new FeatureFlagsSyncWorker(context, workerParameters, (Logger) this.featureFlagComponent.provider.value.loggerProvider.get());
        } else if (workerClassName.equals(UserAccountSyncWorker.class.getName())) {
            appComponent4 = this.userAccountComponent.value.value;
            // Workers that take UserManager2 also get a dispatcher context built from the same
            // component's dispatchers.
            return new UserAccountSyncWorker(context, workerParameters, (Logger) appComponent4.loggerProvider.get(), (UserManager2) appComponent4.userManagerProvider.get(), ResourceUtils.dispatcherContext(appComponent4.dispatchers));
        } else if (workerClassName.equals(LibrarySyncWorker.class.getName())) {
            return new LibrarySyncWorker(context, workerParameters, (Logger) this.libraryComponent.value.value.loggerProvider.get());
        } else if (workerClassName.equals(ProgressOfflineSyncWorker.class.getName())) {
            appComponent5 = this.progressComponent.value.value;
            return new ProgressOfflineSyncWorker(context, workerParameters, (Logger) appComponent5.loggerProvider.get(), (UserManager2) appComponent5.userManagerProvider.get(), ResourceUtils.dispatcherContext(appComponent5.dispatchers));
        } else if (workerClassName.equals(ReadingHistorySyncWorker.class.getName())) {
            appComponent6 = this.readingHistoryComponent.value.value;
            return new ReadingHistorySyncWorker(context, workerParameters, (Logger) appComponent6.loggerProvider.get(), (UserManager2) appComponent6.userManagerProvider.get(), ResourceUtils.dispatcherContext(appComponent6.dispatchers));
        } else if (workerClassName.equals(DrmSyncWorker.class.getName())) {
            return new DrmSyncWorker(context, workerParameters, (Logger) this.drmComponent.value.value.loggerProvider.get());
        } else if (workerClassName.equals(AutomaticRedeemingWorker.class.getName())) {
            return new AutomaticRedeemingWorker(context, workerParameters, (Logger) this.redeemComponent.value.value.loggerProvider.get());
        } else if (workerClassName.equals(AnnotationSyncWorker.class.getName())) {
            appComponent7 = this.annotationComponent.value.value;
            // Sync and redeem workers take ResourceUtils.analyticsEvent of the dispatchers, not
            // dispatcherContext. Argument positions differ per worker, so keep each call matched
            // to its constructor.
            return new AnnotationSyncWorker(context, workerParameters, appComponent7.createSyncDataSource(), ResourceUtils.analyticsEvent(appComponent7.dispatchers), (Logger) appComponent7.loggerProvider.get());
        } else if (workerClassName.equals(CollectionItemRemovalSyncWorker.class.getName())) {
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
        } else if (workerClassName.equals(FontCleanupWorker.class.getName())) {
            // The font holder exposes its component as config, not value.
            appComponent13 = this.fontComponent.config.value;
            return new FontCleanupWorker(context, workerParameters, (Logger) appComponent13.loggerProvider.get(), ResourceUtils.dispatcherContext(appComponent13.dispatchers));
        } else if (workerClassName.equals(FcmTokenSyncWorker.class.getName())) {
            appComponent14 = this.fcmComponent.value.value;
            // A new MixedServiceHost is built on every call, so none is shared between worker
            // instances. Its logger comes from a second provider get.
            return new FcmTokenSyncWorker(context, workerParameters, (Logger) appComponent14.loggerProvider.get(), new MixedServiceHost(appComponent14.application, (Logger) appComponent14.loggerProvider.get(), appComponent14.createPushTokenStore(), appComponent14.createDataStore(), appComponent14.createDeviceInfoProvider()), ResourceUtils.dispatcherContext(appComponent14.dispatchers));
        } else if (workerClassName.equals(PdfDownloadWorker.class.getName())) {
            appComponent15 = this.pdfComponent.delegate.value;
            // dispatcherContext and backgroundContext come from the same dispatchers but fill
            // different parameters, first and last, and must not be swapped.
            return new PdfDownloadWorker(context, workerParameters, (Logger) appComponent15.loggerProvider.get(), (TrackingHelper) appComponent15.trackingHelperProvider.get(), ResourceUtils.dispatcherContext(appComponent15.dispatchers), appComponent15.createDataStore(), (DocumentsDbAdapter) appComponent15.documentsDbAdapterProvider.get(), ResourceUtils.backgroundContext(appComponent15.dispatchers));
        } else if (workerClassName.equals(EpubMetadataWorker.class.getName())) {
            appComponent16 = this.epubComponent.value.value;
            // The data store, font store, database adapter and HTTP client sit between the two
            // dispatcher-derived contexts.
            return new EpubMetadataWorker(context, workerParameters, (Logger) appComponent16.loggerProvider.get(), (TrackingHelper) appComponent16.trackingHelperProvider.get(), ResourceUtils.dispatcherContext(appComponent16.dispatchers), appComponent16.createDataStore(), (FontFileStore) appComponent16.fontFileStoreProvider.get(), (DocumentsDbAdapter) appComponent16.documentsDbAdapterProvider.get(), (OkHttpClient) appComponent16.okHttpClientProvider.get(), ResourceUtils.backgroundContext(appComponent16.dispatchers));
        } else if (workerClassName.equals(EpubContentWorker.class.getName())) {
            appComponent17 = this.epubContentComponent.value.value;
            // Unlike the metadata worker, this one takes no data store or database adapter.
            return new EpubContentWorker(context, workerParameters, (Logger) appComponent17.loggerProvider.get(), (TrackingHelper) appComponent17.trackingHelperProvider.get(), ResourceUtils.dispatcherContext(appComponent17.dispatchers), (FontFileStore) appComponent17.fontFileStoreProvider.get(), (OkHttpClient) appComponent17.okHttpClientProvider.get());
        } else if (workerClassName.equals(AudioDrmPreparationWorker.class.getName())) {
            appComponent18 = this.audioDrmComponent.value.value;
            // This Dispatcher comes from dispatcherProvider and is separate from the dispatcher
            // context built two arguments earlier.
            return new AudioDrmPreparationWorker(context, workerParameters, (Logger) appComponent18.loggerProvider.get(), (TrackingHelper) appComponent18.trackingHelperProvider.get(), ResourceUtils.dispatcherContext(appComponent18.dispatchers), (WidevineDrmLicenseManager) appComponent18.widevineProvider.get(), (Dispatcher) appComponent18.dispatcherProvider.get(), (RequestHeaderHolder) appComponent18.requestHeaderHolderProvider.get());
        } else if (!workerClassName.equals(AudioContentDownloadWorker.class.getName())) {
            return null;
        } else {
            appComponent19 = this.audioDownloadComponent.model.value;
            // The audio download component is reached through model, not value.
            return new AudioContentDownloadWorker(context, workerParameters, (Logger) appComponent19.loggerProvider.get(), (TrackingHelper) appComponent19.trackingHelperProvider.get(), ResourceUtils.dispatcherContext(appComponent19.dispatchers), (DownloadScheduler) appComponent19.downloadSchedulerProvider.get(), (HashedKeyProvider) appComponent19.hashedKeyProvider.get(), (AudioQueueHolder) appComponent19.audioQueueProvider.get(), (RequestHeaderHolder) appComponent19.requestHeaderHolderProvider.get(), (DeviceMonitor) appComponent19.deviceMonitorProvider.get());
        }
    }
}
