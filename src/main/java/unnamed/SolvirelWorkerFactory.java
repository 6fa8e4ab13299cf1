/*
 * Builds WorkManager workers by class name, giving each one dependencies taken from an
 * AppComponent. The constructor only stores one holder per group of workers. createWorker compares
 * the requested name with each known worker class's getName, goes through the matching holder to
 * reach its AppComponent, pulls the needed providers, dispatchers and stores from it, and
 * constructs the worker. A name that matches none returns null, which WorkManager treats as a cue
 * to fall back to its default reflective construction. No state is kept between calls.
 */
package unnamed;

import com.solvirel.data.downloadv2.workers.EpubContentWorker;
import com.solvirel.data.downloadv2.workers.EpubMetadataWorker;
import com.solvirel.data.downloadv2.workers.PdfDownloadWorker;
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker;
import com.solvirel.data.downloadv2.workers.audio.AudioDrmPreparationWorker;

import android.content.Context;

import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import okhttp3.OkHttpClient;

import audiobook.AudiobookTokenRepository;

import com.solvirel.data.worker.FontCleanupWorker;
import com.solvirel.data.worker.sync.AnnotationSyncWorker;
import com.solvirel.data.worker.sync.AutomaticRedeemingWorker;
import com.solvirel.data.worker.sync.BlockedIdSyncWorker;
import com.solvirel.data.worker.sync.DrmSyncWorker;
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker;
import com.solvirel.data.worker.sync.FollowSyncWorker;
import com.solvirel.data.worker.sync.LibrarySyncWorker;
import com.solvirel.data.worker.sync.ProgressOfflineSyncWorker;
import com.solvirel.data.worker.sync.ProgressSyncWorker;
import com.solvirel.data.worker.sync.ReadingHistorySyncWorker;
import com.solvirel.data.worker.sync.ReviewSyncWorker;
import com.solvirel.data.worker.GooglePlayAcknowledgePurchaseWorker;
import com.solvirel.data.worker.sync.UserAccountSyncWorker;

public final class SolvirelWorkerFactory extends WorkerFactory {
    /**
     * Read as provider.value; only its logger provider is used, by the feature-flags sync worker.
     */
    public final ProviderHolder5 featureFlagComponent;
    /**
     * Read as value.value; gives the user-account sync worker its logger, user manager and IO
     * dispatcher.
     */
    public final UserAccountComponentHolder userAccountComponent;
    /**
     * Read as value.value; the library sync worker takes only a logger from it.
     */
    public final LibraryComponentHolder libraryComponent;
    /**
     * Shared by four workers: offline progress sync, progress sync, review sync and annotation
     * sync.
     */
    public final ProgressComponentHolder progressComponent;
    /**
     * Gives the reading-history sync worker a logger, a user manager and an IO dispatcher.
     */
    public final ReadingHistoryComponentHolder readingHistoryComponent;
    /**
     * Its logger, cast to Logger, is the only thing the DRM sync worker takes.
     */
    public final DrmComponentHolder drmComponent;
    /**
     * Likewise gives the automatic-redeeming worker only a logger.
     */
    public final RedeemComponentHolder redeemComponent;
    /**
     * Read as config.value rather than value.value; serves the font cleanup worker.
     */
    public final ConfigHolder fontComponent;
    /**
     * Read as delegate.value; serves the PDF download worker.
     */
    public final Holder3 pdfComponent;
    public final EpubComponentHolder epubComponent;
    public final EpubContentComponentHolder epubContentComponent;
    public final AudioDrmComponentHolder audioDrmComponent;
    public final ModelHolder2 audioDownloadComponent;

    /**
     * Read as value.value; shared by the purchase-acknowledging worker and the blocked-id sync
     * worker.
     */
    public final AccountComponentHolder accountComponent;
    /**
     * Read as delegate.value; serves the follow sync worker, whose repository is cast to
     * AccountRepository.
     */
    public final DelegateHolder syncComponent;

    /**
     * Parameter order differs from field order: accountComponent and syncComponent come first (the
     * network holder before them stands in SolvirelWorkerFactoryUnbuiltCases with the other holders of
     * the branches moved there).
     */
    public SolvirelWorkerFactory(AccountComponentHolder accountComponent,
                        DelegateHolder syncComponent,
                        ProviderHolder5 featureFlagComponent,
                        UserAccountComponentHolder userAccountComponent,
                        LibraryComponentHolder libraryComponent,
                        ProgressComponentHolder progressComponent,
                        ReadingHistoryComponentHolder readingHistoryComponent,
                        DrmComponentHolder drmComponent,
                        RedeemComponentHolder redeemComponent,
                        ConfigHolder fontComponent,
                        Holder3 pdfComponent,
                        EpubComponentHolder epubComponent,
                        EpubContentComponentHolder epubContentComponent,
                        AudioDrmComponentHolder audioDrmComponent,
                        ModelHolder2 audioDownloadComponent) {
        // The constructor only stores the holders; no component is dereferenced until createWorker
        // asks for a worker.
        this.accountComponent = accountComponent;
        this.syncComponent = syncComponent;
        this.featureFlagComponent = featureFlagComponent;
        this.userAccountComponent = userAccountComponent;
        this.libraryComponent = libraryComponent;
        this.progressComponent = progressComponent;
        this.readingHistoryComponent = readingHistoryComponent;
        this.drmComponent = drmComponent;
        this.redeemComponent = redeemComponent;
        this.fontComponent = fontComponent;
        this.pdfComponent = pdfComponent;
        this.epubComponent = epubComponent;
        this.epubContentComponent = epubContentComponent;
        this.audioDrmComponent = audioDrmComponent;
        this.audioDownloadComponent = audioDownloadComponent;
    }

    /**
     * Matching uses exact equals on fully qualified class names, which WorkManager stores with
     * each work request. A persisted request that names a renamed or moved worker class therefore
     * matches no branch and ends in null. Each branch reads its holder afresh on every call, and
     * every provider get happens at the moment the worker is built.
     */
    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        AppComponent appComponent2;
        AppComponent appComponent3;
        AppComponent appComponent4;
        AppComponent appComponent5;
        AppComponent appComponent6;
        AppComponent appComponent13;
        AppComponent appComponent15;
        AppComponent appComponent16;
        AppComponent appComponent17;
        AppComponent appComponent18;
        AppComponent appComponent19;

        if (workerClassName.equals(GooglePlayAcknowledgePurchaseWorker.class.getName())) {
            // The acknowledging worker takes the repository, a cache from createCache, called once
            // per worker built, and a logger. Each cast throws ClassCastException if its provider
            // yields another type.
            appComponent2 = this.accountComponent.value.value;
            return new GooglePlayAcknowledgePurchaseWorker(context, workerParameters, (Repository) appComponent2.repositoryProvider.get(), appComponent2.createCache(), (Logger) appComponent2.loggerProvider.get());
        } else if (workerClassName.equals(BlockedIdSyncWorker.class.getName())) {
            // Same account component as the branch above; here the repository and logger are
            // passed without casts.
            appComponent2 = this.accountComponent.value.value;
            return new BlockedIdSyncWorker(context, workerParameters, appComponent2.repositoryProvider.get(), appComponent2.loggerProvider.get());
        } else if (workerClassName.equals(FollowSyncWorker.class.getName())) {
            appComponent3 = this.syncComponent.delegate.value;
            return new FollowSyncWorker(context, workerParameters, (AccountRepository) appComponent3.repositoryProvider.get(), appComponent3.loggerProvider.get());
        } else if (workerClassName.equals(FeatureFlagsSyncWorker.class.getName())) {
            // Reaches the logger straight through the holder chain without a local, since only one
            // dependency is needed.
            return new FeatureFlagsSyncWorker(context, workerParameters, this.featureFlagComponent.provider.value.loggerProvider.get());
        } else if (workerClassName.equals(UserAccountSyncWorker.class.getName())) {
            appComponent4 = this.userAccountComponent.value.value;
            // The IO dispatcher is derived from the component's dispatchersModule through
            // ResourceUtils. The offline progress and reading-history branches pass the same three
            // dependencies: logger, user manager and dispatcher.
            return new UserAccountSyncWorker(context, workerParameters, appComponent4.loggerProvider.get(), (UserManager2) appComponent4.userManagerProvider.get(), ResourceUtils.ioDispatcher(appComponent4.dispatchersModule));
        } else if (workerClassName.equals(LibrarySyncWorker.class.getName())) {
            return new LibrarySyncWorker(context, workerParameters, this.libraryComponent.value.value.loggerProvider.get());
        } else if (workerClassName.equals(ProgressOfflineSyncWorker.class.getName())) {
            appComponent5 = this.progressComponent.value.value;
            return new ProgressOfflineSyncWorker(context, workerParameters, appComponent5.loggerProvider.get(), (UserManager2) appComponent5.userManagerProvider.get(), ResourceUtils.ioDispatcher(appComponent5.dispatchersModule));
        } else if (workerClassName.equals(ProgressSyncWorker.class.getName())) {
            // The progress sync (SyncEnqueuer's "sync.work.id.progress") takes its component from the progress holder too.
            appComponent5 = this.progressComponent.value.value;
            // Each of these workers gets its own SyncApi built over createDataStore, plus the Gson
            // instance from GsonProvider; only the progress sync also takes the repository.
            return new ProgressSyncWorker(context, workerParameters, new SyncApi(appComponent5.createDataStore()), GsonProvider.get(), appComponent5.repositoryProvider.get(), appComponent5.loggerProvider.get());
        } else if (workerClassName.equals(ReviewSyncWorker.class.getName())) {
            // The review sync (SyncEnqueuer's "sync.work.id.review") sends through the same SyncApi, from the progress holder's component.
            appComponent5 = this.progressComponent.value.value;
            return new ReviewSyncWorker(context, workerParameters, new SyncApi(appComponent5.createDataStore()), GsonProvider.get(), appComponent5.loggerProvider.get());
        } else if (workerClassName.equals(AnnotationSyncWorker.class.getName())) {
            // The annotation sync (SyncEnqueuer's "sync.work.id.annotation") sends through the same SyncApi.
            appComponent5 = this.progressComponent.value.value;
            // Annotation and review sync take the same arguments; only the worker class differs.
            return new AnnotationSyncWorker(context, workerParameters, new SyncApi(appComponent5.createDataStore()), GsonProvider.get(), appComponent5.loggerProvider.get());
        } else if (workerClassName.equals(ReadingHistorySyncWorker.class.getName())) {
            appComponent6 = this.readingHistoryComponent.value.value;
            return new ReadingHistorySyncWorker(context, workerParameters, appComponent6.loggerProvider.get(), (UserManager2) appComponent6.userManagerProvider.get(), ResourceUtils.ioDispatcher(appComponent6.dispatchersModule));
        } else if (workerClassName.equals(DrmSyncWorker.class.getName())) {
            return new DrmSyncWorker(context, workerParameters, (Logger) this.drmComponent.value.value.loggerProvider.get());
        } else if (workerClassName.equals(AutomaticRedeemingWorker.class.getName())) {
            return new AutomaticRedeemingWorker(context, workerParameters, (Logger) this.redeemComponent.value.value.loggerProvider.get());
        } else if (workerClassName.equals(FontCleanupWorker.class.getName())) {
            appComponent13 = this.fontComponent.config.value;
            // Font cleanup needs only a logger and an IO dispatcher.
            return new FontCleanupWorker(context, workerParameters, appComponent13.loggerProvider.get(), ResourceUtils.ioDispatcher(appComponent13.dispatchersModule));
        } else if (workerClassName.equals(PdfDownloadWorker.class.getName())) {
            appComponent15 = this.pdfComponent.delegate.value;
            // Gets both an IO dispatcher and an IO context from the same dispatchersModule, plus
            // the data store, the tracking helper and the documents database adapter.
            return new PdfDownloadWorker(context, workerParameters, appComponent15.loggerProvider.get(), (TrackingHelper) appComponent15.trackingHelperProvider.get(), ResourceUtils.ioDispatcher(appComponent15.dispatchersModule), appComponent15.createDataStore(), (DocumentsDbAdapter) appComponent15.documentsDbAdapterProvider.get(), ResourceUtils.ioContext(appComponent15.dispatchersModule));
        } else if (workerClassName.equals(EpubMetadataWorker.class.getName())) {
            appComponent16 = this.epubComponent.value.value;
            // On top of the PDF worker's set, the metadata worker also takes the font file store
            // and the OkHttp client.
            return new EpubMetadataWorker(context, workerParameters, appComponent16.loggerProvider.get(), (TrackingHelper) appComponent16.trackingHelperProvider.get(), ResourceUtils.ioDispatcher(appComponent16.dispatchersModule), appComponent16.createDataStore(), (FontFileStore) appComponent16.fontFileStoreProvider.get(), (DocumentsDbAdapter) appComponent16.documentsDbAdapterProvider.get(), (OkHttpClient) appComponent16.okHttpClientProvider.get(), ResourceUtils.ioContext(appComponent16.dispatchersModule));
        } else if (workerClassName.equals(EpubContentWorker.class.getName())) {
            appComponent17 = this.epubContentComponent.value.value;
            // Unlike the metadata worker, the content worker gets no data store, documents adapter
            // or IO context.
            return new EpubContentWorker(context, workerParameters, appComponent17.loggerProvider.get(), (TrackingHelper) appComponent17.trackingHelperProvider.get(), ResourceUtils.ioDispatcher(appComponent17.dispatchersModule), (FontFileStore) appComponent17.fontFileStoreProvider.get(), (OkHttpClient) appComponent17.okHttpClientProvider.get());
        } else if (workerClassName.equals(AudioDrmPreparationWorker.class.getName())) {
            // Like most holders here, it is read as value.value, and each of its providers is cast
            // to the type the worker expects.
            appComponent18 = this.audioDrmComponent.value.value;
            // The token repository fetches the audiobook's playback token; the licence manager is
            // used only for a title with DRM.
            return new AudioDrmPreparationWorker(context, workerParameters, (Logger) appComponent18.loggerProvider.get(), (TrackingHelper) appComponent18.trackingHelperProvider.get(), ResourceUtils.ioDispatcher(appComponent18.dispatchersModule), (WidevineDrmLicenseManager) appComponent18.widevineProvider.get(), (AudiobookTokenRepository) appComponent18.audiobookTokenRepoProvider.get(), (RequestHeaderHolder) appComponent18.requestHeaderHolderProvider.get());
        } else if (workerClassName.equals(AudioContentDownloadWorker.class.getName())) {
            appComponent19 = this.audioDownloadComponent.model.value;
            // The audio download component is reached through model, not value. The Media3
            // download manager is the one the download service and the player's cache share.
            return new AudioContentDownloadWorker(context, workerParameters, appComponent19.loggerProvider.get(), (TrackingHelper) appComponent19.trackingHelperProvider.get(), ResourceUtils.ioDispatcher(appComponent19.dispatchersModule), (DownloadManager) appComponent19.downloaderProvider.get(), (HashedKeyProvider) appComponent19.hashedKeyProvider.get(), (StreamKeyStore) appComponent19.streamKeyStoreProvider.get(), (RequestHeaderHolder) appComponent19.requestHeaderHolderProvider.get(), (DeviceMonitor) appComponent19.deviceMonitorProvider.get());
        } else {
            return null;
        }
    }
}
