package unnamed;

import com.solvirel.external.epubviewer.impl.EpubViewerController;
import com.solvirel.external.epubviewer.impl.EpubViewerControllerListener;
import kotlin.coroutines.CoroutineContext;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.res.Resources;
import android.content.Context;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.work.WorkManager;

import com.solvirel.app.features.DevSettings;
import com.solvirel.app.preferences.LanguagePrefs;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * One binding of an AppComponent, selected by its id. Nothing is built at construction; each get()
 * builds the binding afresh from the component's modules and other provider fields, so caching is
 * left to whatever wraps this provider (DoubleCheck or SingleCheck in ComponentProviders, or none
 * for the fields AppComponent stores unwrapped).
 */
public final class SwitchingProvider implements Provider {
    /**
     * The component whose modules and providers the binding is built from. Holders that keep a
     * SwitchingProvider (DelegateHolder, ModelHolder2) reach the component through this field.
     */
    public final AppComponent value;

    /**
     * The binding id. AppComponent's constructor hands out one id per provider field; the field's
     * position in the constructor has no say in what it returns.
     */
    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
        this.value = component;
        this.id = id;
    }

    /**
     * Builds the binding for id. Callers cast the result to the type they read, so a case must
     * return exactly that type. An id without a case throws AssertionError naming the id, as
     * Dagger's own SwitchingProvider does.
     */
    @Override
    public final Object get() {
        AppComponent component = this.value;
        switch (this.id) {
            case 0: {
                // userManagerProvider: the account holder SolvirelApp publishes as
                // UserManager2.instance. Its stores and the token store are the scoped ones the
                // other callers read under their own provider names.
                Application application = component.application;
                return new UserManager2(application, AccountManager.get(application), (AnnotationDao) component.annotationDaoProvider.get(),
                        (RoomDocumentStore) component.reviewBridgeHolderProvider.get(), (ScopedContext2) component.tokenStoreProvider.get(),
                        (RefreshRunner) component.eventLoggerProvider.get(), new CacheFileStore(application), (BillingConnector) component.billingConnectorProvider.get(),
                        (DeviceInfoProvider) component.deviceInfoProvider.get(), (HomeContentTypeStore) component.homeContentTypeStoreProvider.get(),
                        (CollectionStore) component.collectionStoreProvider.get(), (SessionStorage) component.sessionStorageProvider.get(),
                        component.purchaseManager(), (SyncWorkScheduler) component.syncWorkSchedulerProvider.get(), (SessionPrefs) component.sessionPrefsProvider.get());
            }
            case 3:
                // annotationDaoProvider: the Room-backed store. No hand-written migrations are
                // supplied; SolvirelApp's builder rebuilds older schema versions destructively.
                return new RoomDocumentStore(component.application, java.util.Collections.emptyList(), Logger.INSTANCE, ResourceUtils.ioContext(component.resourceModule));
            case 4:
                // loggerProvider: Logger is a Kotlin object, so every caller shares its instance.
                return Logger.INSTANCE;
            case 8: {
                // apiResponseCacheProvider: the scope and both contexts come from the resource
                // module, the clock through clock(), which rejects a null clock.
                ResourceModule module = component.resourceModule;
                return new ApiResponseCache(component.application, ResourceUtils.applicationScope(module), ResourceUtils.ioContext(module), ResourceUtils.mainContext(module), component.clock());
            }
            case 9:
                // documentsDbAdapterProvider: the SQLite helper opens its database on the
                // application context.
                return new DocumentsDbAdapter(component.application);
            case 12:
                // analyticsTracker2Provider: adds the device status of the monitor to each event.
                return new AnalyticsTracker2((DeviceMonitor) component.deviceMonitorProvider.get());
            case 20:
                // scopeHolderProvider: watches the device monitor on the IO context.
                return new ScopeHolder2((DeviceMonitor) component.deviceMonitorProvider.get(), ResourceUtils.ioContext(component.resourceModule));
            case 22: {
                // epubViewerControllerProvider: the EPUB viewer's controller over its JavaScript
                // listener. The web view is driven on the main context; the listener's callbacks,
                // which arrive on the web view's bridge thread, run on the IO context.
                ResourceModule module = component.resourceModule;
                CoroutineContext ioContext = ResourceUtils.ioContext(module);
                Resources resources = component.application.getResources();
                return new EpubViewerController(GsonProvider.gson, ioContext, ResourceUtils.mainContext(module),
                        new EpubViewerControllerListener(ioContext, resources), resources);
            }
            case 239:
            case 261:
                // epubViewerNavigatorProvider (EpubReaderActivity) and epubViewerPresenter
                // (EpubReaderFragmentViewModel): the one controller, which is both.
                return component.epubViewerControllerProvider.get();
            case 39:
                // navigatorProvider (also navigator): opens the use cases' destinations on the
                // activity in front, through its graph or the component's destination launcher.
                return new NavigatorImpl(component.navigationDestinationLauncher(), new NavigationDestinationMapper(component.application));
            case 40:
                // repositoryProvider (also repository, dataGatewayProvider): the data gateway,
                // over the account holder, the SQLite document store and the Room store.
                return new AccountRepository(component.application, (UserManager2) component.userManagerProvider.get(),
                        (DocumentsDbAdapter) component.documentsDbAdapterProvider.get(), (AnnotationDao) component.annotationDaoProvider.get(),
                        component.loggerProvider.get());
            case 95: {
                // audioPlayerControllerProvider (also audioPlayerController, audioPlayer,
                // audioPlayerProvider): one controller over the app's audio player and the audio
                // cache manager (playback and download caches), whose start-up work runs on the IO
                // context. SettingsManageDownloadsFragment reads the download cache through it.
                Application application = component.application;
                AudioCacheManager cacheManager = new AudioCacheManager(application, new BlobDatabaseHelper(), ResourceUtils.ioContext(component.resourceModule));
                return new AudioPlayerController(new AudioPlayerImpl(application), cacheManager);
            }
            case 244:
                // preferencesStoreProvider: the app's main preferences file, as LazyServiceFactory
                // case 6 builds it.
                return new PreferencesStore(component.application, "solvirel_preferences");
            case 245: {
                // annotationDataBridgeProvider: the chapters-and-annotations page's bridge over the
                // Room store (its reads, its local saves and the annotation sync all go through it).
                AnnotationDao annotationDao = (AnnotationDao) component.annotationDaoProvider.get();
                Logger logger = component.loggerProvider.get();
                return new AnnotationDataBridge(new AnnotationApi(annotationDao), annotationDao, new AnnotationSyncHelper(annotationDao, logger), logger);
            }
            case 282:
                // annotationStoreProvider: the data gateway, which ViewModelLauncher's
                // manage-subscription drawer case (ContinuationOwner2 case 11) reads the plan from.
                return component.repositoryProvider.get();
            case 219:
                // collectionDataBridgeProvider: the user's collections over the Room store (the
                // unsave confirmation reads it).
                return new CollectionDataBridgeImpl((AnnotationDao) component.annotationDaoProvider.get());
            case 221:
                // audioTrackerProvider: the download-for-offline case LibraryDocumentManager runs
                // (ensureDependencies), over the document download manager (59).
                return new CaseToDownloadOffline((DocumentDownloadManager) component.coroutineScopeOwnerProvider.get(),
                        (AccountRepository) component.repositoryProvider.get(), component.loggerProvider.get());
            case 258:
            case 273:
            case 276:
            case 277:
                // documentDownloadsProvider (DocumentUtils), scopeOwnerProvider (LibrarySyncHelper),
                // offlineManager (OfflineBookPgActionsManager) and diskStoreProvider (ResultUtils'
                // offline cache): the document download manager (59), which their readers cast to
                // DocumentDownloadManager or to the CoroutineScopeOwner it implements.
                return component.coroutineScopeOwnerProvider.get();
            case 256:
                // eventBusProvider: DocumentDownloader reads the user's collections through it, as the
                // collection store (207).
                return component.collectionStoreProvider.get();
            case 248:
                // offlineQueueDataSourceProvider: the legacy offline download store DownloadService
                // keeps its queue in.
                return new ServiceRegistry2();
            case 249:
                // okHttpClientProvider: the HTTP client DownloadService fetches documents with.
                return new okhttp3.OkHttpClient();
            case 253:
                // storageHelperProvider: the out-of-storage helper DictionaryPopup shows its dialog with.
                return new com.solvirel.app.download.OutOfStorageUtils();
            case 240:
                // notificationGeneratorProvider: the push notifications' generator on the app context
                // (SolvirelFcmListenerService).
                return new ContextNotificationGenerator(component.context);
            case 241:
                // tokenRegistrarProvider: registers the FCM token (FcmTokenUpdateService).
                return new TokenRegistrar();
            case 254:
                // analyticsLoggerProvider: the app's analytics over the device monitor (DictionaryPopup
                // logs its events through it).
                return new Analytics((DeviceMonitor) component.deviceMonitorProvider.get());
            case 271:
                // eventTrackerProvider: the event tracker the Java callers log through
                // (LibraryAnnotationsViewModel).
                return AnalyticsEventTracker.getInstance();
            case 275:
                // playbackSession: the audio player screen's hold on the player (AudioPlayerViewModel,
                // the session case); release() disconnects the controller.
                return new PlaybackSession((AudioPlayerController) component.contentStore.get());
            case 197:
                // navigatorSink: the navigator (39), where the reader's use cases send their
                // destinations (EpubReaderFragmentViewModel builds them over it).
                return component.navigatorProvider.get();
            case 194:
                // contentStore: the audio player's content, the audio player controller itself
                // (ModelFactory's player cases build their audio cases over it, as
                // StopAlternateSampleCase 22 and NotesNavigationCase take an AudioPlayerController).
                return component.audioPlayerControllerProvider.get();
            case 284:
                // reviewBridgeHolderProvider: the review store UserManager2 and the document sync
                // read is the Room store itself (the sync hands it to FlowActionContinuation 24,
                // which reads it as RoomDocumentStore).
                return component.annotationDaoProvider.get();
            case 196:
                // launcherRegistryProvider
                return new LauncherRegistry();
            case 198:
                // homeContentTypeStoreProvider: reads the home content types through the response
                // cache.
                return new HomeContentTypeStore((ApiResponseCache) component.apiResponseCacheProvider.get());
            case 199:
                // appStartTrackerProvider: measures the cold start against the device state.
                return new AppStartTracker((DeviceMonitor) component.deviceMonitorProvider.get(), (AnalyticsTracker2) component.analyticsTracker2Provider.get(), (ScopeHolder2) component.scopeHolderProvider.get());
            case 200:
                // themeManagerProvider: the reader theme choices.
                return new ThemeManagerImpl(new ThemeSettings());
            case 201:
                // errorDialogSinkProvider: the navigator, which also shows the messages and error
                // dialogs use cases send (the component's own navigationCase() was built on it).
                return component.navigatorProvider.get();
            case 202:
                // apiServiceProvider: the app's REST client (as endpointClientProvider, 238); the settings
                // dialogs' presenters hand it to their stores.
                return new com.solvirel.api.ApiClient();
            case 204:
                // moduleTypeFilterProvider (also moduleFilterProvider): routes each module type to
                // its filter; a new one on every get().
                return new ModuleTypeFilter(component.repositoryProvider.get(), (Navigator) component.navigatorProvider.get());
            case 216: {
                // ugcCounterProvider: members injection, as Dagger does for a class without an
                // @Inject constructor. The read count lives in its own preferences file.
                UgcDocumentAccess access = new UgcDocumentAccess();
                access.accountInfo = (UserManager2) component.userManagerProvider.get();
                access.preferences = new UgcPreferences(component.application.getSharedPreferences("ugc_documents", Context.MODE_PRIVATE));
                return access;
            }
            case 59: {
                // coroutineScopeOwnerProvider (also downloadManagerProvider,
                // solvirelDownloadManagerProvider): the document download manager of the download
                // system V2 over the SQLite document store, WorkManager, the system download manager
                // (the dictionary download) and the download preferences file DictionaryPopup also
                // reads. Its download states live in a DownloadManager2 on the same store, which
                // follows each download's work in the same WorkManager.
                Application application = component.application;
                ResourceModule module = component.resourceModule;
                DocumentsDbAdapter store = (DocumentsDbAdapter) component.documentsDbAdapterProvider.get();
                dagger.Lazy<WorkManager> workManager = () -> WorkManager.getInstance(application);
                DownloadManager2 states = new DownloadManager2(workManager, store,
                        ResourceUtils.ioContext(module), ResourceUtils.mainContext(module), component.analyticsTracker());
                return new DocumentDownloadManager(application, new DownloadConfig(), store, ResourceUtils.ioContext(module),
                        ResourceUtils.mainContext(module), ResourceUtils.defaultDispatcher(module), states, workManager,
                        new DownloadNotifier(), new DownloadScheduler(), new DownloadPolicy(),
                        (android.app.DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE),
                        new DownloadPreferences(application, "solvirel_download"));
            }
            case 217: {
                // documentRepositoryProvider: the documents' repository over the SQLite store, the Room
                // store, the REST client, the data gateway and the library services; its settings
                // are the app's preference store (21), its sync goes through the component's
                // SyncEnqueuer, and it times on the UTC system clock.
                Application application = component.application;
                ResourceModule module = component.resourceModule;
                DocumentsDbAdapter store = (DocumentsDbAdapter) component.documentsDbAdapterProvider.get();
                return new DocumentRepository(store, (RoomDocumentStore) component.annotationDaoProvider.get(),
                        new com.solvirel.api.ApiClient(), component.repositoryProvider.get(),
                        new LibraryDocumentManager(store), DoubleCheck.lazy(component.appSettingsProvider),
                        kotlinx.coroutines.Dispatchers.getIO(), Logger.INSTANCE, component.syncEnqueuer(),
                        (AnalyticsTracker2) component.analyticsTracker2Provider.get(), java.time.Clock.systemUTC(),
                        ResourceUtils.ioContext(module), ResourceUtils.mainContext(module), application);
            }
            case 230:
                // appInfoProvider: the app's build information (version, store, flavour, device) with its
                // run-time configuration, the "config" preferences; SolvirelApp hands it to the API
                // context at start.
                return new AppBuildInfo(component.application, new AppConfiguration(PreferenceStore.get("config")));
            case 281:
                // surveyRepositoryProvider: the data gateway; the Saved tab's model (SurveyViewModel)
                // runs CaseToViewAllDownloadProgress (ViewCaseHandler case 2) over it, which reads the
                // documents' download progress from the account repository.
                return component.repositoryProvider.get();
            case 257:
                // ugcReadLimiterProvider: the same UGC document access as ugcCounterProvider (216), whose
                // read count limits the UGC documents a reader opens (DocumentLauncher, the Saved
                // tab's items).
                return component.ugcCounterProvider.get();
            case 205:
                // userEventsProvider: the app's user-events relay; SolvirelApp hands it to
                // UserManager2.events and subscribes to it.
                return new EventRelay();
            case 255:
                // feedServiceProvider: the navigator; DocumentCarouselViewModel runs its
                // carousel view-all case (UseCaseHandler id 15, whose dependency is a Navigator) on it.
                return component.navigatorProvider.get();
            case 206: {
                // modelRegistryProvider (also viewModelFactoryProvider): the models ModelFactory
                // builds itself, each under the kind its switch selects; no plain providers.
                ModelComponentHolder holder = new ModelComponentHolder(component);
                java.util.Map<Class<?>, ModelEntry> models = new java.util.LinkedHashMap<>(15);
                models.put(QuickViewViewModel.class, new ModelEntry(holder, 0));
                models.put(AudioPlayerViewModel.class, new ModelEntry(holder, 1));
                // Kind 2 (FeedShareViewModel, ModelFactory case 2) is not registered: no file holds
                // that class and no screen asks for it; it comes back with its class.
                models.put(PlayerSettingsViewModel.class, new ModelEntry(holder, 3));
                models.put(WebViewOnboardingViewModel.class, new ModelEntry(holder, 4));
                models.put(PlacementViewModel.class, new ModelEntry(holder, 5));
                models.put(AccountFlowViewModel.class, new ModelEntry(holder, 6));
                models.put(CancelPaymentViewModel.class, new ModelEntry(holder, 7));
                // DiscoverFragment's load-tracking model (ModelFactory case 8).
                models.put(DiscoverLoadTrackingViewModel.class, new ModelEntry(holder, 8));
                // MainMenuActivity's model ("MainMenuViewModel", ModelFactory case 9).
                models.put(ConfigHolder4.class, new ModelEntry(holder, 9));
                // The bottom bar's mini player (MiniPlayerFragment, ModelFactory case 10).
                models.put(MiniPlayerViewModel.class, new ModelEntry(holder, 10));
                // The audio player's autoplay settings sheet (AudioAutoplaySettingsFragment, ModelFactory case 11).
                models.put(AudioAutoplaySettingsViewModel.class, new ModelEntry(holder, 11));
                // The Account tab's settings list (SettingsTopFragment, ModelFactory case 12).
                models.put(ReaderMenuViewModel2.class, new ModelEntry(holder, 12));
                // The search tab (SearchFragment, ModelFactory case 13).
                models.put(SearchViewModel.class, new ModelEntry(holder, 13));
                // The trial pay-now sheet (PayNowBottomSheetFragment, ModelFactory case 14).
                models.put(TrialPaywallPresenter.class, new ModelEntry(holder, 14));
                // The report-issue result's model (MainMenuActivity, EpubReaderActivity, ArticleReaderActivity,
                // BookPageActivity and EndOfPreviewActivity ask the registry for it; ModelFactory case 15).
                models.put(ActionViewModel.class, new ModelEntry(holder, 15));
                // The help centre's knowledge base page (ZendeskWebViewFragment, ModelFactory case 16).
                models.put(ZendeskWebViewViewModel.class, new ModelEntry(holder, 16));
                // The audio player's playback speed sheet (AudioPlaybackSpeedFragment, ModelFactory case 17).
                models.put(AudioPlaybackSpeedViewModel.class, new ModelEntry(holder, 17));
                // The audio player's sleep timer sheet (SleepTimerFragment, ModelFactory case 18).
                models.put(SleepTimerViewModel.class, new ModelEntry(holder, 18));
                return new ModelRegistry(models, java.util.Collections.emptyMap());
            }
            case 207:
                // collectionStoreProvider (also collectionStore): the user's collections in the
                // Room store; logout removes them all through it.
                return new CollectionRepository((AnnotationDao) component.annotationDaoProvider.get());
            case 227:
                // eventLoggerProvider: the refresh of the account data through the data gateway,
                // run on the IO context. The gateway is built on the account holder, which takes
                // this runner, so the runner reads it from its provider when it runs.
                return new RefreshRunner(component.repositoryProvider, ResourceUtils.ioContext(component.resourceModule));
            case 229:
                // deviceInfoProvider
                return new AppDeviceInfoProvider(component.application);
            case 285:
                // sessionStorageProvider: the session preferences store (as case 284 does for the
                // Room store).
                return component.sessionPrefsProvider.get();
            case 286:
                // sessionPrefsProvider: the session-scoped preferences file; logout clears it.
                return new SessionPrefsStore(component.application.getSharedPreferences("session_preferences", Context.MODE_PRIVATE));
            case 210:
                // sessionManagerProvider: the home screen's jump-back-in state (HomeLoadState over
                // "recent_titles"), one per app; HomeContentTypeStore.getOrCreateStore reads it.
                return new HomeLoadState(component.application);
            case 265:
                // dataClientProvider: HomeContentTypeStore.getOrCreateStore hands it to each home
                // tab's DiscoverDataHolder; nothing reads a member of it.
                return new DataClient();
            case 266:
                // featureFlagsProvider: the home screen's jump-back-in controller, over the
                // home load state (210), the account holder (0) and the reminder prefs (226).
                return new JumpBackInController((HomeLoadState) component.sessionManagerProvider.get(),
                        (UserManager2) component.userManagerProvider.get(), (JumpBackInPrefs) component.jumpBackInPrefsProvider.get());
            case 267:
                // placementViewModelFactoryProvider: the same model registry; HomeFragment's placement
                // view model is its kind 5 and reads "placement_id" from its saved state.
                return component.modelRegistryProvider.get();
            case 225:
                // fragmentExchangerProvider
                return new FragmentNavigator(component.application);
            case 226:
                // jumpBackInPrefsProvider: the reminder state in its own preferences file.
                return new JumpBackInPrefsImpl(component.application.getSharedPreferences("jump_back_in", Context.MODE_PRIVATE));
            case 228:
                // tokenStoreProvider: the token store UserManager2 and the API context share,
                // backed by the Room store and run on the IO context.
                return new ScopedContext2((AnnotationDao) component.annotationDaoProvider.get(), ResourceUtils.ioContext(component.resourceModule));
            case 232:
                // requestRegistryProvider
                return new RequestRegistry();
            case 237:
                // languageSettingsProvider
                return new LanguagePrefs(component.application);
            case 247: {
                // downloaderProvider: the Media3 download manager of audiobook downloads
                // (BaseAudioDownloadService, AudioContentDownloadWorker). It keeps its download index
                // in the audio cache manager's database and writes into that manager's download
                // cache, the one playback reads downloaded audio from; it fetches over HTTP.
                AudioCacheManager cacheManager = component.audioPlayerControllerProvider.get().cacheManager;
                return new DownloadManager(component.application, cacheManager.dbHelper, cacheManager.getDownloadCache(),
                        new DefaultHttpDataSource.Factory(), Runnable::run);
            }
            case 243:
                // syncWorkSchedulerProvider: schedules its work on the IO context.
                return new SyncWorkScheduler(ResourceUtils.ioContext(component.resourceModule));
            case 287:
                // billingConnectorProvider: one connector, whose purchases listener is set later.
                return new BillingConnector();
            case 290:
                // analyticsTracker5Provider: unscoped, a new tracker from analyticsTracker() on
                // every get().
                return component.analyticsTracker();
            case 291: {
                // bookPageLauncherProvider: the destination launcher reads the book page's document
                // (the stored row, else the server's, stored first) on this dispatcher (then opens it
                // on Main itself), so it is the IO context the component's other database work runs on.
                final ResourceModule module = component.resourceModule;
                return new BookPageLauncher() {
                    @Override
                    public kotlin.coroutines.CoroutineContext getDispatcher() {
                        return ResourceUtils.ioContext(module);
                    }

                    @Override
                    public Document3 getDocument(int docId) {
                        return AccountRepositoryBookPageCasesKt.bookPageDocument((AccountRepository) component.repositoryProvider.get(), docId);
                    }
                };
            }
            case 292:
                // activityStarterProvider: starts the screens the destination launcher opens as
                // activities (the chatbot).
                return new ActivityStarter();
            case 293:
                // clockProvider: the resource module's monotonic clock.
                return ResourceUtils.clock(component.resourceModule);
            case 295:
                // trackingHelperProvider: the download workers' operations, over the documents table (the stored
                // document they download) and the download notification.
                return new WorkerDelegate((DocumentsDbAdapter) component.documentsDbAdapterProvider.get(), new DownloadNotificationFactory());
            case 294:
                // workerFactoryProvider: the app's worker factory; each holder keeps this provider, whose component
                // the worker's dependencies come from.
                return new SolvirelWorkerFactory(new AccountComponentHolder(this), new DelegateHolder(this), new ProviderHolder5(this),
                        new UserAccountComponentHolder(this), new LibraryComponentHolder(this), new ProgressComponentHolder(this),
                        new ReadingHistoryComponentHolder(this), new DrmComponentHolder(this), new RedeemComponentHolder(this), new ConfigHolder(this), new Holder3(this),
                        new EpubComponentHolder(this), new EpubContentComponentHolder(this), new AudioDrmComponentHolder(this), new ModelHolder2(this));
            case 296:
                // widevineProvider: the audio downloads' licences, over the DRM info store, the app's HTTP client
                // and a fresh token from the audiobook token repository, on the IO context.
                return new WidevineDrmLicenseManager(component.application, ResourceUtils.ioContext(component.resourceModule),
                        (HashedKeyProvider) component.hashedKeyProvider.get(), new HttpRequestFactory((okhttp3.OkHttpClient) component.okHttpClientProvider.get()),
                        new SuspendingInvoker((OfflineAudioDrmSource) component.audiobookTokenRepoProvider.get()));
            case 297:
                // audiobookTokenRepoProvider: the audiobook token from the API, stored in the documents row and the Room
                // store for offline use; it is also the licence manager's source of fresh tokens (case 296).
                return new AudiobookTokenRepoImpl(component.application, component.createDataStore(),
                        (DocumentsDbAdapter) component.documentsDbAdapterProvider.get(), (RoomDocumentStore) component.annotationDaoProvider.get(),
                        ResourceUtils.ioContext(component.resourceModule));
            case 298:
                // requestHeaderHolderProvider: the audio download workers' events go to the app's analytics tracker.
                return new HeaderHolderImpl(component.analyticsTracker());
            case 299:
                // hashedKeyProvider: the DRM info store, written on the IO context.
                return new HashedKeyProvider(component.application, ResourceUtils.ioContext(component.resourceModule));
            case 300:
                // streamKeyStoreProvider
                return new StreamKeyStore(component.application);
            case 10:
                // analyticsWrapperProvider: where AnalyticsTracker5 sends the screen and activity
                // hits ActivityLifecycleListener reports ("screen", "activity_start",
                // "activity_stop" with the activity's name): the app's analytics, as one event
                // carrying the name.
                return (AnalyticsWrapper) (event, name) -> Analytics.track(event, java.util.Collections.singletonMap("name", name));
            case 18:
                // dataSourceHolderProvider: holds the Iterable push controller over the
                // application and the app's Iterable configuration (as BuildConfig builds it).
                return new DataSourceHolder(new IterablePushController(component.application, new StringDecoder()));
            case 21:
                // appSettingsProvider: PreferenceStore is a Kotlin object (as Logger is, case 4).
                return PreferenceStore.INSTANCE;
            case 30:
                // devFeatureProvider: the developer feature settings PurchaseManager is built with
                // (purchaseManager(), which case 0 reads): the app's DevSettings.Features object.
                return DevSettings.Features.INSTANCE;
            case 212:
                // reconnectHandlerProvider: refreshes the signed-in user's account data through the
                // account holder when SolvirelApp hears the device is back online.
                return new ReconnectHandler((UserManager2) component.userManagerProvider.get());
            case 214:
                // remoteTaskProvider: SolvirelApp's pending task for reading progress saved offline,
                // read from the SQLite document store.
                return new RemotePendingTask(component.application, (DocumentsDbAdapter) component.documentsDbAdapterProvider.get());
            case 231:
                // accountStoreProvider: the account the API context sends requests for is the one
                // the account holder keeps (its token store is tokenStoreProvider, 228).
                return component.userManagerProvider.get();
            case 233:
                // syncStateStoreProvider: once per process, so the start-up sync runs once.
                return new SyncStateStore();
            case 235:
                // accountListenerProvider: keeps the survey SDK's user in line with the account
                // holder's sign-ins.
                return new AccountStateListener((UserManager2) component.userManagerProvider.get());
            case 236:
                // sessionListenerProvider: clears the session preferences (286) on sign-out.
                return new AccountEvents.SessionListener((SessionPrefs) component.sessionPrefsProvider.get());
            case 289: {
                // deviceMonitorProvider: the network, session, audio-route and device-capability
                // monitors of the application, combined into one device status; SolvirelApp
                // unregisters and cancels them on terminate.
                Application application = component.application;
                return new DeviceMonitor(new ContextHolder3(application), new SessionController2(application),
                        new AudioRouteManager(application), new DeviceContextHolder(application));
            }
            case 5:
                // intentNavHandlerProvider: the app-wide intent navigation, which opens a
                // destination's activity through the launcher registry (196); MultiTypeHandler
                // holds it as its target.
                return new IntentNavDestinationHandler((LauncherRegistry) component.launcherRegistryProvider.get());
            case 19:
                // storageConfigProvider: StorageConfig has no members; ApplicationStorage and
                // ApplicationCache only keep it.
                return new StorageConfig() { };
            case 55:
                // backendServiceProvider: BackendService has no members; BackendClient only keeps it.
                return new BackendService() { };
            case 56:
                // fontSizeStyleSourceProvider: FontSizeStyleSource has no members; the factory only
                // keeps it.
                return new FontSizeStyleSource() { };
            case 122:
                // pageGatewayProvider: PageGateway has no members; StopAlternateSampleCase only
                // keeps it.
                return new PageGateway() { };
            case 134:
                // membershipSourceProvider: the device's machine id (DeviceIdentity), part of the
                // account id the Google Play subscription hands to billing.
                return (MembershipSource) DeviceIdentity::getMachineUuid;
            case 208:
                // dependencyProvider (unscoped): the graph the screens take their dependencies from;
                // its readers resolve it and keep nothing of it.
                return component;
            case 223:
                // preferencesProvider: the app's preferences (as appSettingsProvider, 21).
                return PreferenceStore.INSTANCE;
            case 238:
                // endpointClientProvider: the app's REST client (ArticleReaderFragment), as case 217
                // hands DocumentRepository.
                return new com.solvirel.api.ApiClient();
            case 242:
                // requestContextProvider: the error and message loggers, forwarded to in turn;
                // none is registered at start.
                return new CompositeLogger(new java.util.ArrayList<>());
            case 246:
                // themeProviderProvider: ThemeProvider keeps its theme locals static; the dialogs
                // only hold an instance.
                return new ThemeProvider() { };
            case 264:
                // globalStatusRepositoryProvider: what the global status bar reports on, the
                // download queue of the document download manager; GlobalStatusBarManager keeps it.
                return component.solvirelDownloadManagerProvider.get();
            case 274:
                // serviceProvider: the app's REST client (as endpointClientProvider, 238);
                // ListItemViewModel resolves it at construction.
                return new com.solvirel.api.ApiClient();
            case 278:
                // pageServiceProvider: PageService has no members; ReviewsModule only keeps it.
                return new PageService() { };
            case 279:
                // webViewScopeProvider: the search web view's scope, on the main context.
                return new WebViewScope(ResourceUtils.mainContext(component.resourceModule));
            default:
                throw new AssertionError(this.id);
        }
    }
}
