package unnamed;

import com.solvirel.data.api.ApiRepositoryImpl;
import repository.ApiRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;

import com.solvirel.app.SolvirelApp;
import com.solvirel.api.ApiClient;
import com.solvirel.app.ui.DownloadIcon_Old;
import com.solvirel.external.epubviewer.impl.EpubViewerController;

import util.ConnectivityMonitor;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds the modules handed to the constructor and one provider field per binding id. Factory
 * methods build a new object on every call. Only objects coming from a DoubleCheck-wrapped
 * provider are created once and reused for the life of this component.
 */
public final class AppComponent {
    public final Application application;
    // The names some callers read the same objects under: context and appContext are the
    // application, appModule the resource module, and the three providers below are the ones
    // named loggerProvider, annotationDaoProvider and audioPlayerControllerProvider.
    public final Application context;
    public final Application appContext;
    public final ResourceModule appModule;
    public final Provider<Logger> logger;
    public final Provider annotationsDaoProvider;
    public final Provider<AudioPlayerController> audioPlayerController;
    public final ComposeEmpty composeEmpty;
    public final V3SettingsTransform settingsTransform;
    public final ResourceModule resourceModule;
    public final MultiFacade multiFacade;
    public final CallerModule callerModule;
    public final DefaultPlatformHooks platformHooks;
    public final StoreModule storeModule;
    public final NavigationModule navigationModule;
    public final SharedUtilityHost sharedUtilityHost;
    public final Alignment alignment;
    public final AnnotationModelMapper annotationModelMapper;
    public final ApplicationServices applicationServices;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider<Logger> loggerProvider;
    public final Provider annotationDaoProvider;
    public final Provider provider7;
    public final Provider requestQueueProvider;
    public final Provider apiResponseCacheProvider;
    public final Provider documentsDbAdapterProvider;
    public final Provider provider11;
    public final Provider analyticsWrapperProvider;
    public final Provider provider15;
    public final Provider provider14;
    public final Provider provider16;
    public final Provider provider17;
    public final Provider provider13;
    public final Provider analyticsTracker2Provider;
    public final Provider storageConfigProvider;
    public final Provider dataSourceHolderProvider;
    public final Provider scopeHolderProvider;
    public final Provider appSettingsProvider;
    public final Provider epubViewerControllerProvider;
    public final Provider syncSchedulerProvider;
    public final Provider intentNavHandlerProvider;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider26;
    public final Provider provider27;
    public final Provider provider28;
    public final Provider provider29;
    public final Provider devFeatureProvider;
    public final Provider provider31;
    public final Provider provider34;
    public final Provider provider33;
    public final Provider provider32;
    public final Provider userManagerProvider;
    public final Provider provider35;
    public final Provider provider36;
    public final Provider provider37;
    public final Provider navigatorProvider;
    public final Provider provider41;
    public final SwitchingProvider switchingProvider43;
    public final Provider provider43;
    public final Provider provider46;
    public final Provider provider47;
    public final Provider provider51;
    public final Provider provider50;
    public final Provider provider53;
    public final Provider provider52;
    public final SwitchingProvider switchingProvider49;
    public final Provider provider48;
    public final Provider provider54;
    public final Provider provider45;
    public final Provider provider44;
    public final Provider backendServiceProvider;
    public final Provider provider42;
    public final Provider fontSizeStyleSourceProvider;
    public final Provider provider57;
    public final Provider coroutineScopeOwnerProvider;
    public final Provider provider58;
    public final Provider provider60;
    public final Provider provider61;
    public final Provider provider62;
    public final Provider provider63;
    public final Provider provider66;
    public final Provider provider65;
    public final Provider provider64;
    public final Provider provider67;
    public final Provider provider70;
    public final Provider provider69;
    public final Provider provider68;
    public final Provider provider73;
    public final Provider provider72;
    public final Provider provider71;
    public final Provider provider74;
    public final Provider duplicateProvider43;
    public final Provider provider75;
    public final Provider provider76;
    public final Provider provider77;
    public final Provider provider79;
    public final Provider provider80;
    public final Provider provider78;
    public final Provider provider81;
    public final Provider<Repository> repositoryProvider;
    public final Provider provider38;
    public final Provider provider82;
    public final Provider provider85;
    public final Provider provider84;
    public final Provider provider83;
    public final Provider provider86;
    public final Provider provider87;
    public final Provider provider88;
    public final Provider provider89;
    public final Provider provider90;
    public final Provider destinationRegistryProvider;
    public final Provider eventGatewayProvider;
    public final Provider configValueProvider;
    public final Provider featureEvaluatorProvider;
    public final Provider provider99;
    public final Provider provider98;
    public final Provider provider97;
    public final Provider provider101;
    public final Provider provider102;
    public final Provider provider100;
    public final Provider provider103;
    public final Provider provider105;
    public final Provider provider104;
    public final Provider provider106;
    public final Provider provider107;
    public final Provider provider96;
    public final Provider<AudioPlayerController> audioPlayerControllerProvider;
    public final SwitchingProvider actionDispatcherProvider;
    public final Provider jobExecutorProvider;
    public final Provider provider111;
    public final Provider provider110;
    public final Provider alignmentSourceProvider;
    public final Provider provider113;
    public final Provider provider115;
    public final Provider provider116;
    public final Provider provider117;
    public final Provider provider118;
    public final Provider provider119;
    public final Provider provider120;
    public final Provider pageGatewayProvider;
    public final SwitchingProvider switchingProvider121;
    public final SwitchingProvider switchingProvider123;
    public final SwitchingProvider switchingProvider124;
    public final SwitchingProvider switchingProvider125;
    public final SwitchingProvider switchingProvider126;
    public final SwitchingProvider switchingProvider127;
    public final SwitchingProvider switchingProvider128;
    public final SwitchingProvider switchingProvider129;
    public final SwitchingProvider switchingProvider130;
    public final SwitchingProvider switchingProvider131;
    public final SwitchingProvider switchingProvider132;
    public final Provider provider135;
    public final Provider provider136;
    public final Provider membershipSourceProvider;
    public final Provider provider137;
    public final Provider provider138;
    public final SwitchingProvider switchingProvider133;
    public final SwitchingProvider switchingProvider139;
    public final SwitchingProvider switchingProvider140;
    public final SwitchingProvider switchingProvider141;
    public final SwitchingProvider switchingProvider142;
    public final SwitchingProvider switchingProvider143;
    public final SwitchingProvider switchingProvider144;
    public final Provider provider112;
    public final Provider provider145;
    public final Provider provider147;
    public final Provider provider148;
    public final Provider provider149;
    public final Provider provider150;
    public final Provider provider151;
    public final Provider provider152;
    public final Provider provider153;
    public final Provider provider154;
    public final Provider provider155;
    public final Provider provider156;
    public final Provider provider157;
    public final Provider provider158;
    public final Provider provider159;
    public final Provider provider160;
    public final Provider provider161;
    public final Provider provider162;
    public final Provider provider163;
    public final Provider provider164;
    public final Provider provider168;
    public final Provider provider167;
    public final Provider provider169;
    public final Provider provider166;
    public final Provider provider165;
    public final Provider provider170;
    public final Provider provider171;
    public final Provider provider172;
    public final Provider provider173;
    public final Provider provider146;
    public final Provider provider174;
    public final Provider provider175;
    public final Provider provider176;
    public final Provider provider177;
    public final Provider provider178;
    public final Provider provider179;
    public final SwitchingProvider switchingProvider180;
    public final Provider provider181;
    public final Provider provider183;
    public final Provider provider184;
    public final Provider provider182;
    public final Provider provider185;
    public final Provider provider186;
    public final Provider provider187;
    public final Provider provider188;
    public final Provider provider189;
    public final Provider provider191;
    public final Provider provider190;
    public final Provider provider193;
    public final Provider provider192;

    // The bindings other callers read, each under the name they read it by; the aliases among
    // them share the provider field they are assigned from.
    public final Provider navigator;
    public final Provider<Repository> repository;
    public final Provider<Repository> dataGatewayProvider;
    public final Provider<AudioPlayerController> audioPlayer;
    public final Provider<AudioPlayerController> audioPlayerProvider;
    public final Provider downloadManagerProvider;
    public final Provider solvirelDownloadManagerProvider;
    public final Provider<Logger> userStateProvider;
    public final Provider collectionStore;
    public final Provider moduleFilterProvider;
    public final Provider viewModelFactoryProvider;
    public final Provider<Logger> coroutineDispatchersProvider;
    public final Provider contentStore;
    public final Provider<Logger> dispatchersProvider;
    public final Provider launcherRegistryProvider;
    public final Provider navigatorSink;
    public final Provider homeContentTypeStoreProvider;
    public final Provider appStartTrackerProvider;
    public final Provider themeManagerProvider;
    public final Provider errorDialogSinkProvider;
    public final Provider apiServiceProvider;
    public final Provider accountManagerProvider;
    public final Provider moduleTypeFilterProvider;
    public final Provider userEventsProvider;
    public final Provider modelRegistryProvider;
    public final Provider collectionStoreProvider;
    public final Provider dependencyProvider;
    public final Provider analyticsClientProvider;
    public final Provider sessionManagerProvider;
    public final Provider eventDispatcherProvider;
    public final Provider reconnectHandlerProvider;
    public final Provider contentRepositoryProvider;
    public final Provider remoteTaskProvider;
    public final Provider deviceMonitorsProvider;
    public final Provider ugcCounterProvider;
    public final Provider documentRepositoryProvider;
    public final Provider activityLauncherProvider;
    public final Provider collectionDataBridgeProvider;
    public final Provider<Repository> dataSourceProvider;
    public final Provider audioTrackerProvider;
    public final Provider audiobookRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider listRepositoryProvider;
    public final Provider fragmentExchangerProvider;
    public final Provider jumpBackInPrefsProvider;
    public final Provider eventLoggerProvider;
    public final Provider tokenStoreProvider;
    public final Provider deviceInfoProvider;
    public final Provider appInfoProvider;
    public final Provider accountStoreProvider;
    public final Provider requestRegistryProvider;
    public final Provider syncStateStoreProvider;
    public final Provider userSessionProvider;
    public final Provider accountListenerProvider;
    public final Provider sessionListenerProvider;
    public final Provider languageSettingsProvider;
    public final Provider endpointClientProvider;
    public final Provider epubViewerNavigatorProvider;
    public final Provider notificationGeneratorProvider;
    public final Provider tokenRegistrarProvider;
    public final Provider requestContextProvider;
    public final Provider syncWorkSchedulerProvider;
    public final Provider preferencesStoreProvider;
    public final Provider annotationDataBridgeProvider;
    public final Provider themeProviderProvider;
    public final Provider downloaderProvider;
    public final Provider offlineQueueDataSourceProvider;
    public final Provider okHttpClientProvider;
    public final Provider searchWebViewControllerProvider;
    public final Provider dialogSourceProvider;
    public final Provider dialogSettingsProvider;
    public final Provider storageHelperProvider;
    public final Provider analyticsLoggerProvider;
    public final Provider feedServiceProvider;
    public final Provider eventBusProvider;
    public final Provider ugcReadLimiterProvider;
    public final Provider documentDownloadsProvider;
    public final Provider navigationRepositoryProvider;
    public final Provider navigationSettingsProvider;
    public final Provider epubViewerPresenter;
    public final Provider loadSourceProvider;
    public final Provider loadConfigProvider;
    public final Provider globalStatusRepositoryProvider;
    public final Provider dataClientProvider;
    public final Provider featureFlagsProvider;
    public final Provider placementViewModelFactoryProvider;
    public final Provider documentDaoProvider;
    public final Provider documentMapperProvider;
    public final Provider apiManagerProvider;
    public final Provider eventTrackerProvider;
    public final Provider annotationsDataSourceProvider;
    public final Provider scopeOwnerProvider;
    public final Provider serviceProvider;
    public final Provider playbackSession;
    public final Provider offlineManager;
    public final Provider diskStoreProvider;
    public final Provider pageServiceProvider;
    public final Provider webViewScopeProvider;
    public final Provider sessionProvider;
    public final Provider surveyRepositoryProvider;
    public final Provider annotationStoreProvider;
    public final Provider overrideApiProvider;
    public final Provider reviewBridgeHolderProvider;
    public final Provider sessionStorageProvider;
    public final Provider sessionPrefsProvider;
    public final Provider billingConnectorProvider;
    public final Provider analyticsTracker;
    public final Provider deviceMonitorProvider;
    public final Provider analyticsTracker5Provider;
    public final Provider bookPageLauncherProvider;
    public final Provider activityStarterProvider;
    public final Provider clockProvider;
    /** The app's WorkManager worker factory (SolvirelWorkerFactory), handed to WorkManager by SolvirelApp's configuration. */
    public final Provider workerFactoryProvider;
    /** The download workers' operations (TrackingHelper): the stored document and the download notification (WorkerDelegate). */
    public final Provider trackingHelperProvider;
    /** The audio download workers' Widevine licences (WidevineDrmLicenseManager). */
    public final Provider widevineProvider;
    /** The audiobook playback token and DRM data, fetched and stored for offline use (AudiobookTokenRepoImpl). */
    public final Provider audiobookTokenRepoProvider;
    /** Where the audio download workers report their events (HeaderHolderImpl over the analytics tracker). */
    public final Provider requestHeaderHolderProvider;
    /** The audio downloads' DRM info store (HashedKeyProvider). */
    public final Provider hashedKeyProvider;
    /** The stream keys of each audio download (StreamKeyStore). */
    public final Provider streamKeyStoreProvider;
    /** The bridge the EPUB download workers report through and the reader collects (FontFileStoreImpl), one per app. */
    public final Provider fontFileStoreProvider;
    /** The app's one MainNavigator3 (see mainNavigator()). */
    public final Provider<MainNavigator3> mainNavigatorProvider;
    // The resource module and the application under the names other callers read them by.
    public final Application applicationModule;
    public final ResourceModule coroutineModule;
    public final ResourceModule dispatchersModule;
    public final Application contextModule;

    public AppComponent(
            ResourceModule resources,
            DefaultPlatformHooks http,
            MultiFacade repo,
            ComposeEmpty ui,
            StoreModule store,
            NavigationModule nav,
            Alignment sync,
            ApplicationServices services,
            AppHelpers2 helpers,
            V3SettingsTransform settings,
            CallerModule caller,
            AnnotationModelMapper mapper,
            SharedUtilityHost prefs,
            Application application
    ) {
        // Module fields are assigned before any provider is created. Every SwitchingProvider
        // receives this before the constructor returns, so nothing here may call get(). A provider
        // field assigned further down would still read as null at that point.
        this.application = application;
        this.composeEmpty = ui;
        this.settingsTransform = settings;
        this.resourceModule = resources;
        this.multiFacade = repo;
        this.callerModule = caller;
        this.platformHooks = http;
        this.storeModule = store;
        this.navigationModule = nav;
        this.sharedUtilityHost = prefs;
        this.alignment = sync;
        this.annotationModelMapper = mapper;
        this.applicationServices = services;

        // Every binding is resolved through a SwitchingProvider keyed by its id.
        this.provider1 = ComponentProviders.scopedProvider(this, 1);
        this.provider2 = ComponentProviders.scopedProvider(this, 2);
        // The id, not the field name or the line's position, selects the binding. loggerProvider
        // is id 4, annotationDaoProvider id 3, intentNavHandlerProvider id 5 and
        // userManagerProvider id 0. Reordering these lines keeps every binding, while changing an
        // id changes what that field returns.
        this.loggerProvider = ComponentProviders.scopedProvider(this, 4);
        // DoubleCheck.provider calls the wrapped SwitchingProvider at most once, on the first
        // get(). Every later caller gets that same instance, and locking ensures concurrent first
        // calls still build only one object. Nothing is created here; creation waits for the first
        // get().
        this.annotationDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.provider7 = ComponentProviders.scopedProvider(this, 7);
        this.requestQueueProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.apiResponseCacheProvider = ComponentProviders.scopedProvider(this, 8);
        this.documentsDbAdapterProvider = ComponentProviders.scopedProvider(this, 9);
        this.provider11 = ComponentProviders.scopedProvider(this, 11);
        this.analyticsWrapperProvider = ComponentProviders.scopedProvider(this, 10);
        this.provider15 = ComponentProviders.scopedProvider(this, 15);
        this.provider14 = ComponentProviders.scopedProvider(this, 14);
        this.provider16 = ComponentProviders.scopedProvider(this, 16);
        this.provider17 = ComponentProviders.scopedProvider(this, 17);
        this.provider13 = ComponentProviders.scopedProvider(this, 13);
        this.analyticsTracker2Provider = ComponentProviders.scopedProvider(this, 12);
        this.storageConfigProvider = ComponentProviders.scopedProvider(this, 19);
        this.dataSourceHolderProvider = ComponentProviders.scopedProvider(this, 18);
        this.scopeHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 20));
        this.appSettingsProvider = ComponentProviders.scopedProvider(this, 21);
        this.epubViewerControllerProvider = ComponentProviders.scopedProvider(this, 22);
        this.syncSchedulerProvider = ComponentProviders.scopedProvider(this, 23);
        this.intentNavHandlerProvider = ComponentProviders.scopedProvider(this, 5);
        this.provider24 = ComponentProviders.scopedProvider(this, 24);
        this.provider25 = ComponentProviders.scopedProvider(this, 25);
        this.provider26 = ComponentProviders.scopedProvider(this, 26);
        this.provider27 = ComponentProviders.scopedProvider(this, 27);
        this.provider28 = ComponentProviders.scopedProvider(this, 28);
        this.provider29 = ComponentProviders.scopedProvider(this, 29);
        this.devFeatureProvider = DoubleCheck.provider(new SwitchingProvider(this, 30));
        this.provider31 = ComponentProviders.scopedProvider(this, 31);
        this.provider34 = ComponentProviders.scopedProvider(this, 34);
        this.provider33 = ComponentProviders.scopedProvider(this, 33);
        this.provider32 = ComponentProviders.scopedProvider(this, 32);
        this.userManagerProvider = ComponentProviders.scopedProvider(this, 0);
        this.provider35 = ComponentProviders.scopedProvider(this, 35);
        this.provider36 = ComponentProviders.scopedProvider(this, 36);
        this.provider37 = ComponentProviders.scopedProvider(this, 37);
        this.navigatorProvider = ComponentProviders.scopedProvider(this, 39);
        this.provider41 = ComponentProviders.scopedProvider(this, 41);
        this.switchingProvider43 = new SwitchingProvider(this, 43);
        // switchingProvider43 is kept as a field so the same SwitchingProvider can be wrapped more
        // than once. Each DoubleCheck wrapper keeps its own cache, so provider43 and
        // duplicateProvider43 do not share an instance.
        this.provider43 = DoubleCheck.provider(switchingProvider43);
        this.provider46 = ComponentProviders.scopedProvider(this, 46);
        this.provider47 = DoubleCheck.provider(new SwitchingProvider(this, 47));
        this.provider51 = ComponentProviders.scopedProvider(this, 51);
        this.provider50 = DoubleCheck.provider(new SwitchingProvider(this, 50));
        this.provider53 = ComponentProviders.scopedProvider(this, 53);
        this.provider52 = ComponentProviders.scopedProvider(this, 52);
        // switchingProvider49 is stored without DoubleCheck, so no caching is added at this point.
        // Each get() goes straight to the SwitchingProvider.
        this.switchingProvider49 = new SwitchingProvider(this, 49);
        this.provider48 = ComponentProviders.scopedProvider(this, 48);
        this.provider54 = ComponentProviders.scopedProvider(this, 54);
        this.provider45 = ComponentProviders.scopedProvider(this, 45);
        this.provider44 = ComponentProviders.scopedProvider(this, 44);
        this.backendServiceProvider = ComponentProviders.scopedProvider(this, 55);
        this.provider42 = ComponentProviders.scopedProvider(this, 42);
        this.fontSizeStyleSourceProvider = ComponentProviders.scopedProvider(this, 56);
        this.provider57 = ComponentProviders.scopedProvider(this, 57);
        this.coroutineScopeOwnerProvider = ComponentProviders.scopedProvider(this, 59);
        this.provider58 = DoubleCheck.provider(new SwitchingProvider(this, 58));
        this.provider60 = DoubleCheck.provider(new SwitchingProvider(this, 60));
        this.provider61 = DoubleCheck.provider(new SwitchingProvider(this, 61));
        this.provider62 = DoubleCheck.provider(new SwitchingProvider(this, 62));
        this.provider63 = ComponentProviders.scopedProvider(this, 63);
        this.provider66 = ComponentProviders.scopedProvider(this, 66);
        this.provider65 = ComponentProviders.scopedProvider(this, 65);
        this.provider64 = ComponentProviders.scopedProvider(this, 64);
        this.provider67 = DoubleCheck.provider(new SwitchingProvider(this, 67));
        this.provider70 = ComponentProviders.scopedProvider(this, 70);
        this.provider69 = ComponentProviders.scopedProvider(this, 69);
        this.provider68 = DoubleCheck.provider(new SwitchingProvider(this, 68));
        this.provider73 = ComponentProviders.scopedProvider(this, 73);
        this.provider72 = ComponentProviders.scopedProvider(this, 72);
        this.provider71 = DoubleCheck.provider(new SwitchingProvider(this, 71));
        this.provider74 = ComponentProviders.scopedProvider(this, 74);
        this.duplicateProvider43 = DoubleCheck.provider(switchingProvider43);
        this.provider75 = DoubleCheck.provider(new SwitchingProvider(this, 75));
        this.provider76 = ComponentProviders.scopedProvider(this, 76);
        this.provider77 = DoubleCheck.provider(new SwitchingProvider(this, 77));
        this.provider79 = ComponentProviders.scopedProvider(this, 79);
        this.provider80 = ComponentProviders.scopedProvider(this, 80);
        this.provider78 = DoubleCheck.provider(new SwitchingProvider(this, 78));
        this.provider81 = ComponentProviders.scopedProvider(this, 81);
        this.repositoryProvider = ComponentProviders.scopedProvider(this, 40);
        this.provider38 = ComponentProviders.scopedProvider(this, 38);
        this.provider82 = ComponentProviders.scopedProvider(this, 82);
        this.provider85 = ComponentProviders.scopedProvider(this, 85);
        this.provider84 = ComponentProviders.scopedProvider(this, 84);
        this.provider83 = ComponentProviders.scopedProvider(this, 83);
        this.provider86 = ComponentProviders.scopedProvider(this, 86);
        this.provider87 = ComponentProviders.scopedProvider(this, 87);
        this.provider88 = ComponentProviders.scopedProvider(this, 88);
        this.provider89 = ComponentProviders.scopedProvider(this, 89);
        this.provider90 = ComponentProviders.scopedProvider(this, 90);
        this.destinationRegistryProvider = ComponentProviders.scopedProvider(this, 91);
        this.eventGatewayProvider = ComponentProviders.scopedProvider(this, 92);
        this.configValueProvider = DoubleCheck.provider(new SwitchingProvider(this, 93));
        this.featureEvaluatorProvider = ComponentProviders.scopedProvider(this, 94);
        this.provider99 = ComponentProviders.scopedProvider(this, 99);
        this.provider98 = ComponentProviders.scopedProvider(this, 98);
        this.provider97 = ComponentProviders.scopedProvider(this, 97);
        this.provider101 = DoubleCheck.provider(new SwitchingProvider(this, 101));
        this.provider102 = ComponentProviders.scopedProvider(this, 102);
        this.provider100 = ComponentProviders.scopedProvider(this, 100);
        this.provider103 = ComponentProviders.scopedProvider(this, 103);
        this.provider105 = DoubleCheck.provider(new SwitchingProvider(this, 105));
        this.provider104 = ComponentProviders.scopedProvider(this, 104);
        this.provider106 = ComponentProviders.scopedProvider(this, 106);
        this.provider107 = ComponentProviders.scopedProvider(this, 107);
        this.provider96 = ComponentProviders.scopedProvider(this, 96);
        // The audio player controller sits behind DoubleCheck. Every factory method below that
        // casts audioPlayerControllerProvider.get() therefore receives the same controller.
        this.audioPlayerControllerProvider = DoubleCheck.provider(new SwitchingProvider(this, 95));
        // actionDispatcherProvider is a bare SwitchingProvider with no DoubleCheck around it, so
        // each get() builds a new dispatcher.
        this.actionDispatcherProvider = new SwitchingProvider(this, 108);
        this.jobExecutorProvider = ComponentProviders.scopedProvider(this, 109);
        this.provider111 = ComponentProviders.scopedProvider(this, 111);
        this.provider110 = ComponentProviders.scopedProvider(this, 110);
        this.alignmentSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 114));
        this.provider113 = ComponentProviders.singleCheckProvider(this, 113);
        this.provider115 = ComponentProviders.singleCheckProvider(this, 115);
        this.provider116 = ComponentProviders.singleCheckProvider(this, 116);
        this.provider117 = ComponentProviders.singleCheckProvider(this, 117);
        this.provider118 = ComponentProviders.singleCheckProvider(this, 118);
        this.provider119 = ComponentProviders.singleCheckProvider(this, 119);
        this.provider120 = ComponentProviders.singleCheckProvider(this, 120);
        this.pageGatewayProvider = ComponentProviders.scopedProvider(this, 122);
        // switchingProvider121 through 132 are stored unwrapped like switchingProvider49, so no
        // caching is added for these ids here.
        this.switchingProvider121 = new SwitchingProvider(this, 121);
        this.switchingProvider123 = new SwitchingProvider(this, 123);
        this.switchingProvider124 = new SwitchingProvider(this, 124);
        this.switchingProvider125 = new SwitchingProvider(this, 125);
        this.switchingProvider126 = new SwitchingProvider(this, 126);
        this.switchingProvider127 = new SwitchingProvider(this, 127);
        this.switchingProvider128 = new SwitchingProvider(this, 128);
        this.switchingProvider129 = new SwitchingProvider(this, 129);
        this.switchingProvider130 = new SwitchingProvider(this, 130);
        this.switchingProvider131 = new SwitchingProvider(this, 131);
        this.switchingProvider132 = new SwitchingProvider(this, 132);
        this.provider135 = DoubleCheck.provider(new SwitchingProvider(this, 135));
        this.provider136 = DoubleCheck.provider(new SwitchingProvider(this, 136));
        this.membershipSourceProvider = ComponentProviders.scopedProvider(this, 134);
        this.provider137 = ComponentProviders.scopedProvider(this, 137);
        this.provider138 = ComponentProviders.scopedProvider(this, 138);
        // switchingProvider133 and 139 through 144 are stored unwrapped as well, unlike ids 135
        // and 136 just above, which go through DoubleCheck.
        this.switchingProvider133 = new SwitchingProvider(this, 133);
        this.switchingProvider139 = new SwitchingProvider(this, 139);
        this.switchingProvider140 = new SwitchingProvider(this, 140);
        this.switchingProvider141 = new SwitchingProvider(this, 141);
        this.switchingProvider142 = new SwitchingProvider(this, 142);
        this.switchingProvider143 = new SwitchingProvider(this, 143);
        this.switchingProvider144 = new SwitchingProvider(this, 144);
        this.provider112 = ComponentProviders.singleCheckProvider(this, 112);
        this.provider145 = ComponentProviders.scopedProvider(this, 145);
        this.provider147 = ComponentProviders.singleCheckProvider(this, 147);
        this.provider148 = ComponentProviders.singleCheckProvider(this, 148);
        this.provider149 = ComponentProviders.singleCheckProvider(this, 149);
        this.provider150 = ComponentProviders.singleCheckProvider(this, 150);
        this.provider151 = ComponentProviders.singleCheckProvider(this, 151);
        this.provider152 = ComponentProviders.singleCheckProvider(this, 152);
        this.provider153 = ComponentProviders.singleCheckProvider(this, 153);
        this.provider154 = ComponentProviders.singleCheckProvider(this, 154);
        this.provider155 = ComponentProviders.singleCheckProvider(this, 155);
        this.provider156 = ComponentProviders.singleCheckProvider(this, 156);
        this.provider157 = ComponentProviders.singleCheckProvider(this, 157);
        this.provider158 = ComponentProviders.singleCheckProvider(this, 158);
        this.provider159 = ComponentProviders.singleCheckProvider(this, 159);
        this.provider160 = ComponentProviders.singleCheckProvider(this, 160);
        this.provider161 = ComponentProviders.singleCheckProvider(this, 161);
        this.provider162 = ComponentProviders.singleCheckProvider(this, 162);
        this.provider163 = ComponentProviders.singleCheckProvider(this, 163);
        this.provider164 = ComponentProviders.singleCheckProvider(this, 164);
        this.provider168 = ComponentProviders.scopedProvider(this, 168);
        this.provider167 = ComponentProviders.scopedProvider(this, 167);
        this.provider169 = ComponentProviders.scopedProvider(this, 169);
        this.provider166 = ComponentProviders.scopedProvider(this, 166);
        this.provider165 = ComponentProviders.singleCheckProvider(this, 165);
        this.provider170 = ComponentProviders.singleCheckProvider(this, 170);
        this.provider171 = ComponentProviders.singleCheckProvider(this, 171);
        this.provider172 = ComponentProviders.singleCheckProvider(this, 172);
        this.provider173 = ComponentProviders.singleCheckProvider(this, 173);
        this.provider146 = ComponentProviders.scopedProvider(this, 146);
        this.provider174 = DoubleCheck.provider(new SwitchingProvider(this, 174));
        this.provider175 = ComponentProviders.scopedProvider(this, 175);
        this.provider176 = ComponentProviders.scopedProvider(this, 176);
        this.provider177 = ComponentProviders.scopedProvider(this, 177);
        this.provider178 = ComponentProviders.scopedProvider(this, 178);
        this.provider179 = ComponentProviders.scopedProvider(this, 179);
        this.switchingProvider180 = new SwitchingProvider(this, 180);
        this.provider181 = ComponentProviders.scopedProvider(this, 181);
        this.provider183 = ComponentProviders.scopedProvider(this, 183);
        this.provider184 = ComponentProviders.scopedProvider(this, 184);
        this.provider182 = ComponentProviders.scopedProvider(this, 182);
        this.provider185 = DoubleCheck.provider(new SwitchingProvider(this, 185));
        this.provider186 = ComponentProviders.scopedProvider(this, 186);
        this.provider187 = ComponentProviders.scopedProvider(this, 187);
        this.provider188 = ComponentProviders.scopedProvider(this, 188);
        this.provider189 = ComponentProviders.scopedProvider(this, 189);
        this.provider191 = DoubleCheck.provider(new SwitchingProvider(this, 191));
        this.provider190 = ComponentProviders.scopedProvider(this, 190);
        this.provider193 = DoubleCheck.provider(new SwitchingProvider(this, 193));
        this.provider192 = ComponentProviders.scopedProvider(this, 192);
        this.context = application;
        this.appContext = application;
        this.appModule = resources;
        this.logger = this.loggerProvider;
        this.annotationsDaoProvider = this.annotationDaoProvider;
        this.audioPlayerController = this.audioPlayerControllerProvider;
        // Providers of the bindings added for the callers that read them under these names. As
        // above, the id selects the binding, and the aliases share the provider they name.
        this.contentStore = ComponentProviders.scopedProvider(this, 194);
        this.launcherRegistryProvider = ComponentProviders.scopedProvider(this, 196);
        this.navigatorSink = ComponentProviders.scopedProvider(this, 197);
        this.homeContentTypeStoreProvider = ComponentProviders.scopedProvider(this, 198);
        this.appStartTrackerProvider = ComponentProviders.scopedProvider(this, 199);
        this.themeManagerProvider = ComponentProviders.scopedProvider(this, 200);
        this.errorDialogSinkProvider = ComponentProviders.scopedProvider(this, 201);
        this.apiServiceProvider = ComponentProviders.scopedProvider(this, 202);
        this.accountManagerProvider = ComponentProviders.scopedProvider(this, 203);
        this.moduleTypeFilterProvider = new SwitchingProvider(this, 204);
        this.userEventsProvider = ComponentProviders.scopedProvider(this, 205);
        this.modelRegistryProvider = ComponentProviders.scopedProvider(this, 206);
        this.collectionStoreProvider = ComponentProviders.scopedProvider(this, 207);
        this.dependencyProvider = new SwitchingProvider(this, 208);
        this.analyticsClientProvider = ComponentProviders.scopedProvider(this, 209);
        this.sessionManagerProvider = ComponentProviders.scopedProvider(this, 210);
        this.eventDispatcherProvider = ComponentProviders.scopedProvider(this, 211);
        this.reconnectHandlerProvider = ComponentProviders.scopedProvider(this, 212);
        this.contentRepositoryProvider = ComponentProviders.scopedProvider(this, 213);
        this.remoteTaskProvider = ComponentProviders.scopedProvider(this, 214);
        this.deviceMonitorsProvider = ComponentProviders.scopedProvider(this, 215);
        this.ugcCounterProvider = ComponentProviders.scopedProvider(this, 216);
        this.documentRepositoryProvider = ComponentProviders.scopedProvider(this, 217);
        this.activityLauncherProvider = ComponentProviders.scopedProvider(this, 218);
        this.collectionDataBridgeProvider = ComponentProviders.scopedProvider(this, 219);
        this.audioTrackerProvider = ComponentProviders.scopedProvider(this, 221);
        this.audiobookRepositoryProvider = ComponentProviders.scopedProvider(this, 222);
        this.preferencesProvider = ComponentProviders.scopedProvider(this, 223);
        this.listRepositoryProvider = ComponentProviders.scopedProvider(this, 224);
        this.fragmentExchangerProvider = ComponentProviders.scopedProvider(this, 225);
        this.jumpBackInPrefsProvider = ComponentProviders.scopedProvider(this, 226);
        this.eventLoggerProvider = ComponentProviders.scopedProvider(this, 227);
        this.tokenStoreProvider = ComponentProviders.scopedProvider(this, 228);
        this.deviceInfoProvider = ComponentProviders.scopedProvider(this, 229);
        this.appInfoProvider = ComponentProviders.scopedProvider(this, 230);
        this.accountStoreProvider = ComponentProviders.scopedProvider(this, 231);
        this.requestRegistryProvider = ComponentProviders.scopedProvider(this, 232);
        this.syncStateStoreProvider = ComponentProviders.scopedProvider(this, 233);
        this.userSessionProvider = ComponentProviders.scopedProvider(this, 234);
        this.accountListenerProvider = ComponentProviders.scopedProvider(this, 235);
        this.sessionListenerProvider = ComponentProviders.scopedProvider(this, 236);
        this.languageSettingsProvider = ComponentProviders.scopedProvider(this, 237);
        this.endpointClientProvider = ComponentProviders.scopedProvider(this, 238);
        this.epubViewerNavigatorProvider = ComponentProviders.scopedProvider(this, 239);
        this.notificationGeneratorProvider = ComponentProviders.scopedProvider(this, 240);
        this.tokenRegistrarProvider = ComponentProviders.scopedProvider(this, 241);
        this.requestContextProvider = ComponentProviders.scopedProvider(this, 242);
        this.syncWorkSchedulerProvider = ComponentProviders.scopedProvider(this, 243);
        this.preferencesStoreProvider = ComponentProviders.scopedProvider(this, 244);
        this.annotationDataBridgeProvider = ComponentProviders.scopedProvider(this, 245);
        this.themeProviderProvider = ComponentProviders.scopedProvider(this, 246);
        this.downloaderProvider = ComponentProviders.scopedProvider(this, 247);
        this.offlineQueueDataSourceProvider = ComponentProviders.scopedProvider(this, 248);
        this.okHttpClientProvider = ComponentProviders.scopedProvider(this, 249);
        this.searchWebViewControllerProvider = ComponentProviders.scopedProvider(this, 250);
        this.dialogSourceProvider = ComponentProviders.scopedProvider(this, 251);
        this.dialogSettingsProvider = ComponentProviders.scopedProvider(this, 252);
        this.storageHelperProvider = ComponentProviders.scopedProvider(this, 253);
        this.analyticsLoggerProvider = ComponentProviders.scopedProvider(this, 254);
        this.feedServiceProvider = ComponentProviders.scopedProvider(this, 255);
        this.eventBusProvider = ComponentProviders.scopedProvider(this, 256);
        this.ugcReadLimiterProvider = ComponentProviders.scopedProvider(this, 257);
        this.documentDownloadsProvider = ComponentProviders.scopedProvider(this, 258);
        this.navigationRepositoryProvider = ComponentProviders.scopedProvider(this, 259);
        this.navigationSettingsProvider = ComponentProviders.scopedProvider(this, 260);
        this.epubViewerPresenter = ComponentProviders.scopedProvider(this, 261);
        this.loadSourceProvider = ComponentProviders.scopedProvider(this, 262);
        this.loadConfigProvider = ComponentProviders.scopedProvider(this, 263);
        this.globalStatusRepositoryProvider = ComponentProviders.scopedProvider(this, 264);
        this.dataClientProvider = ComponentProviders.scopedProvider(this, 265);
        this.featureFlagsProvider = ComponentProviders.scopedProvider(this, 266);
        this.placementViewModelFactoryProvider = ComponentProviders.scopedProvider(this, 267);
        this.documentDaoProvider = ComponentProviders.scopedProvider(this, 268);
        this.documentMapperProvider = ComponentProviders.scopedProvider(this, 269);
        this.apiManagerProvider = ComponentProviders.scopedProvider(this, 270);
        this.eventTrackerProvider = ComponentProviders.scopedProvider(this, 271);
        this.annotationsDataSourceProvider = ComponentProviders.scopedProvider(this, 272);
        this.scopeOwnerProvider = ComponentProviders.scopedProvider(this, 273);
        this.serviceProvider = ComponentProviders.scopedProvider(this, 274);
        this.playbackSession = ComponentProviders.scopedProvider(this, 275);
        this.offlineManager = ComponentProviders.scopedProvider(this, 276);
        this.diskStoreProvider = ComponentProviders.scopedProvider(this, 277);
        this.pageServiceProvider = ComponentProviders.scopedProvider(this, 278);
        this.webViewScopeProvider = ComponentProviders.scopedProvider(this, 279);
        this.sessionProvider = ComponentProviders.scopedProvider(this, 280);
        this.surveyRepositoryProvider = ComponentProviders.scopedProvider(this, 281);
        this.annotationStoreProvider = ComponentProviders.scopedProvider(this, 282);
        this.overrideApiProvider = ComponentProviders.scopedProvider(this, 283);
        this.reviewBridgeHolderProvider = ComponentProviders.scopedProvider(this, 284);
        this.sessionStorageProvider = ComponentProviders.scopedProvider(this, 285);
        this.sessionPrefsProvider = ComponentProviders.scopedProvider(this, 286);
        this.billingConnectorProvider = ComponentProviders.scopedProvider(this, 287);
        this.analyticsTracker = ComponentProviders.scopedProvider(this, 288);
        this.deviceMonitorProvider = ComponentProviders.scopedProvider(this, 289);
        this.analyticsTracker5Provider = new SwitchingProvider(this, 290);
        this.bookPageLauncherProvider = ComponentProviders.scopedProvider(this, 291);
        this.activityStarterProvider = ComponentProviders.scopedProvider(this, 292);
        this.clockProvider = ComponentProviders.scopedProvider(this, 293);
        this.workerFactoryProvider = ComponentProviders.scopedProvider(this, 294);
        this.trackingHelperProvider = ComponentProviders.scopedProvider(this, 295);
        this.widevineProvider = ComponentProviders.scopedProvider(this, 296);
        this.audiobookTokenRepoProvider = ComponentProviders.scopedProvider(this, 297);
        this.requestHeaderHolderProvider = ComponentProviders.scopedProvider(this, 298);
        this.hashedKeyProvider = ComponentProviders.scopedProvider(this, 299);
        this.streamKeyStoreProvider = ComponentProviders.scopedProvider(this, 300);
        this.fontFileStoreProvider = DoubleCheck.provider((Provider<FontFileStoreImpl>) FontFileStoreImpl::new);
        // Built once, on the first get(), from the destination mapper, navigator and logger the
        // navigator binding (id 39) uses and the destination launcher as its handler; its runBlocking
        // drains queued commands on the registering (main) thread, so it gets no dispatcher of its own.
        this.mainNavigatorProvider = DoubleCheck.provider((Provider<MainNavigator3>) () -> new MainNavigator3(
                new NavigationDestinationMapper(application), (Navigator) navigatorProvider.get(), loggerProvider.get(),
                new NavigationStore(), navigationDestinationLauncher(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE));
        this.navigator = this.navigatorProvider;
        this.repository = this.repositoryProvider;
        this.dataGatewayProvider = this.repositoryProvider;
        this.audioPlayer = this.audioPlayerControllerProvider;
        this.audioPlayerProvider = this.audioPlayerControllerProvider;
        this.downloadManagerProvider = this.coroutineScopeOwnerProvider;
        this.solvirelDownloadManagerProvider = this.coroutineScopeOwnerProvider;
        this.userStateProvider = this.loggerProvider;
        this.collectionStore = this.collectionStoreProvider;
        this.moduleFilterProvider = this.moduleTypeFilterProvider;
        this.viewModelFactoryProvider = this.modelRegistryProvider;
        this.coroutineDispatchersProvider = this.loggerProvider;
        this.dispatchersProvider = this.loggerProvider;
        this.dataSourceProvider = this.repositoryProvider;
        this.applicationModule = application;
        this.coroutineModule = resources;
        this.dispatchersModule = resources;
        this.contextModule = application;
    }

    /**
     * Returns the Application passed to the constructor. The field is final, so this value never
     * changes for a given component.
     */
    public static Application getApplication(AppComponent component) {
        return component.application;
    }

    public final AudioPlayerSink mailItemsSuspendVariant19() {
        return new AudioPlayerSink(repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), loggerProvider.get(), 19);
    }

    public final NavigationCase navigationCase() {
        return new NavigationCase((Navigator) errorDialogSinkProvider.get(), (AnalyticsTracker5) analyticsTracker5Provider.get(), repositoryProvider.get(), loggerProvider.get());
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseWithClock() {
        return new StopAlternateSampleCase(analyticsTracker(), clock(), loggerProvider.get());
    }

    /** CaseToViewNewInSavedImpl (StopAlternateSampleCase kind 35) over the app's default preferences file. */
    public final StopAlternateSampleCase provideCaseImpl() {
        return new StopAlternateSampleCase(PreferenceStore.get(PreferenceStore.DEFAULT_FILE), loggerProvider.get());
    }

    public final AnnotationSaver annotationSaver() {
        return new AnnotationSaver(repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), loggerProvider.get());
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseWithScopeHolder() {
        return new StopAlternateSampleCase(repositoryProvider.get(), loggerProvider.get(), (ScopeHolder2) scopeHolderProvider.get());
    }

    public final ContinuationOwner2 annotationBlockCoordinatorVariant25() {
        return new ContinuationOwner2((Navigator) navigatorProvider.get(), repositoryProvider.get(), analyticsTracker(), loggerProvider.get(), 25);
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseWithPageGateway() {
        return new StopAlternateSampleCase(repositoryProvider.get(), (PageGateway) pageGatewayProvider.get(), loggerProvider.get());
    }

    public final CaseRunner caseRunner() {
        return new CaseRunner(repositoryProvider.get(), loggerProvider.get(), 18);
    }

    /** The UseCaseHandler of caseId 18, CaseToNavigateToPodcastAllEpisodesImpl. */
    public final UseCaseHandler useCaseHandlerVariant18() {
        return new UseCaseHandler((Navigator) navigatorProvider.get(), loggerProvider.get(), 18);
    }

    public final UseCaseHandler useCaseHandlerVariant17() {
        return new UseCaseHandler((Navigator) navigatorProvider.get(), loggerProvider.get(), 17);
    }

    /**
     * Uses field injection: target is set after construction and before the holder is returned, so
     * callers never receive it unset.
     */
    public final MultiCallbackHolder multiCallbackHolder() {
        Repository repositoryHolder = repositoryProvider.get();
        MultiCallbackHolder holder = new MultiCallbackHolder();
        holder.target = repositoryHolder;
        return holder;
    }

    public final ContinuationOwner2 annotationBlockCoordinatorVariant29() {
        return new ContinuationOwner2((Navigator) navigatorProvider.get(), analyticsTracker(), loggerProvider.get(), 29);
    }

    /**
     * A new PurchaseManager is built on every call. The not-null check cannot fail on a freshly
     * constructed object, so it only keeps the provides-method contract.
     */
    public final PurchaseManager purchaseManager() {
        DevFeatureProvider devFeatures = (DevFeatureProvider) devFeatureProvider.get();
        CoroutineContext context = ResourceUtils.ioContext(resourceModule);
        Application application = this.application;
        return Preconditions.checkNotNullFromProvides(new PurchaseManager(application, devFeatures, context));
    }

    /** The app's REST calls (ApiRepository) the download and sync workers take; a new one per worker. */
    public final ApiRepository createDataStore() {
        return new ApiRepositoryImpl(application);
    }

    public final CaseToAddDocSavedLibraryImpl createDocumentActionCase() {
        return documentActionCase();
    }

    public final AccountUpsellCase createAccountUpsellCase() {
        return accountUpsellCase();
    }

    public final AccountUpsellCase accountUpsellCase() {
        return new AccountUpsellCase((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get());
    }

    /**
     * The bug report screen's navigation graph: it hosts no fragments, so the graph names no
     * container (LayoutSpec kind 0).
     */
    public final void injectBugReportActivity(com.solvirel.app.ui.BugReportActivity activity) {
        activity.setNavGraph(new LayoutSpec(0));
    }

    /**
     * Injects into an existing DownloadIcon_Old, overwriting both fields on every call.
     * dispatchers is read from the resource module at each call.
     */
    /** The email prompt's use cases, navigation case and logger. */
    public final void inject(com.solvirel.app.account.UserUpdateEmailPromptDialogPresenter presenter) {
        presenter.setCaseUserUpdateEmail(new UpdateUserEmail());
        presenter.setCaseToNavigateSimpleDestination(caseToNavigateSimpleDestination());
        presenter.setCaseUserUpdateEmailAsTransaction(new UpdateUserEmailAsTransaction());
        presenter.setLogger(loggerProvider.get());
    }

    public final void inject(DownloadIcon_Old old) {
        old.solvirelDownloadManager = (DocumentDownloadManager) coroutineScopeOwnerProvider.get();
        old.dispatcher = ResourceUtils.dispatchers(resourceModule);
    }

    /**
     * Shares the StorageConfig from storageConfigProvider with applicationCache(). Each call
     * creates a new ApplicationStorage around it.
     */
    public final ApplicationStorage applicationStorage() {
        StorageConfig storageConfig = (StorageConfig) storageConfigProvider.get();
        return new ApplicationStorage(this.application, storageConfig);
    }

    /**
     * Nests stopAlternateSampleCaseWithClock(). One call creates two AnalyticsTracker5 objects and
     * reads the clock once through clock().
     */
    public final ContentPreviewNavigation navigationQueryCase() {
        return new ContentPreviewNavigation(repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), stopAlternateSampleCaseWithClock(), loggerProvider.get());
    }

    /** NotificationCenterActivity's graph: its book page destination goes to the app's navigation launcher. */
    public final void injectNotificationCenterActivity(com.solvirel.app.ui.NotificationCenterActivity activity) {
        activity.navGraph = new navgraphs.NotificationCenterNavGraph(navigationDestinationLauncher());
    }

    /**
     * Each call builds a new launcher around the fragment exchanger, the book page launcher and the
     * activity starter, which come from providers.
     */
    public final NavigationDestinationLauncher navigationDestinationLauncher() {
        return new NavigationDestinationLauncher((FragmentExchanger) fragmentExchangerProvider.get(), (BookPageLauncher) bookPageLauncherProvider.get(), (ActivityStarter) activityStarterProvider.get());
    }

    /**
     * The clock is fetched before the tracker. A null clock therefore throws before any
     * AnalyticsTracker5 is built.
     */
    public final LibraryPerformanceTracker libraryPerformanceTracker() {
        ElapsedClock clock = clock();
        AnalyticsTracker5 tracker = analyticsTracker();
        return new LibraryPerformanceTracker(tracker, clock);
    }

    /** The review screen's handler (RatingAndReviewActivity): its target is the review store, the Room store (284). */
    public final MultiTypeHandler provideReviewHandler() {
        return new MultiTypeHandler(reviewBridgeHolderProvider.get());
    }

    /**
     * The interests carousel's click tracking (InterestsCarouselViewModel): UseCaseHandler case 0 over
     * a new tracker, as createUseCaseHandler() builds it (the first commit's NavigatorRepository is
     * today's UseCaseHandler).
     */
    public final UseCaseHandler provideNavigatorRepository() {
        return createUseCaseHandler();
    }

    /** The unlock use case (UnlockAction, DownloadAction, UnlockConfirmationDialogPresenter). */
    public final CaseToUnlockDocumentImpl caseToUnlockDocument() {
        return new CaseToUnlockDocumentImpl((DocumentRepository) documentRepositoryProvider.get(), (DocumentDownloadManager) coroutineScopeOwnerProvider.get(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get());
    }

    /** The same unlock use case under the name CoreViewModel and DownloadMenuItem read it by. */
    public final CaseToUnlockDocumentImpl createNavigationController() {
        return caseToUnlockDocument();
    }

    /**
     * ViewModelLauncher's (the manage-subscription screen's) deep-link case, which it keeps but does
     * not run: the same case as createDeeplinkNavigation().
     */
    public final DeeplinkNavigationCoroutine5 createDeeplinkNavigationCoroutine() {
        return createDeeplinkNavigation();
    }

    /**
     * ViewModelLauncher's coordinator (the first commit's AnnotationBlockCoordinator name of today's
     * ContinuationOwner2, as the annotationBlockCoordinatorVariant methods show), which it keeps but
     * does not run: the same case as createContinuationOwner().
     */
    public final ContinuationOwner2 createAnnotationBlockCoordinator() {
        return createContinuationOwner();
    }

    /** The unsave confirmation's support (SurveyRuntime variant 24): the remove-from-library case. */
    public final CaseHandler unsaveSupport() {
        return removeFromLibraryUseCase();
    }

    /** The module analytics the document carousel keeps: the app's analytics tracker. */
    public final AnalyticsTracker5 moduleAnalytics() {
        return analyticsTracker();
    }

    /** The analytics tracker under the name the following list's item model reads it by. */
    public final AnalyticsTracker5 tracker() {
        return analyticsTracker();
    }

    /** The component's dispatcher set under the name the dialog presenters read it by. */
    public final ForgeDispatchers dispatcher() {
        return dispatchers();
    }

    /** The application's coroutine scope (the resource module's). */
    public final kotlinx.coroutines.CoroutineScope scope() {
        return ResourceUtils.applicationScope(resourceModule);
    }

    // The bindings ModelFactory's player-settings (3) and placement (5) cases read. The first commit
    // names them but holds no body for them: each builds the class the model's constructor takes.
    // Their kinds are not in any file (the models do not run them yet), so the notes cases take the
    // generic navigation kind (every NotesNavigationCase kind but 18 opens the destination it is
    // handed) and the others the case their name points to.

    /** The player settings' notes navigation (also ReaderDocumentViewModel's). */
    public final NotesNavigationCase notesNavigationCase() {
        return new NotesNavigationCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 0);
    }

    /** The player settings' second notes navigation. */
    public final NotesNavigationCase highlightNotesCase() {
        return notesNavigationCase();
    }

    /** CaseToViewWifiSettings (ViewCaseHandler 14), the player settings' streaming and download setting. */
    public final ViewCaseHandler viewCaseHandler() {
        return new ViewCaseHandler(repositoryProvider.get(), loggerProvider.get(), 14);
    }

    /** CaseToSetWifiSettings (AudioSettingCase 5), its setter. */
    public final AudioSettingCase audioSettingCase() {
        return new AudioSettingCase(repositoryProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 5);
    }

    /** The placement's document case: the library save case (documentActionCase()). */
    public final CaseToAddDocSavedLibraryImpl documentCase() {
        return documentActionCase();
    }

    /** The placement's case handler (createCaseHandler()). */
    public final CaseHandler caseHandler() {
        return createCaseHandler();
    }

    /** The placement's navigator case (DeeplinkNavigationCoroutine's navigator constructor). */
    public final DeeplinkNavigationCoroutine placementCancelSubscriptionFlow() {
        return new DeeplinkNavigationCoroutine((Logger) loggerProvider.get(), (Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker());
    }

    /** The placement's web page case: CaseToViewPaymentWebViewImpl (StopAlternateSampleCase 20). */
    public final StopAlternateSampleCase urlResolver() {
        return new StopAlternateSampleCase((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get(), 20);
    }

    /**
     * The analytics tracker under the names the end-of-reading view models read it by
     * (ScreenViewModel3's createDataSource, ReaderViewModel2's createViewSettings and
     * createActionHandler), as createCache() and dataSource() give it. A new tracker on every call.
     */
    public final AnalyticsTracker5 createDataSource() {
        return analyticsTracker();
    }

    public final AnalyticsTracker5 createViewSettings() {
        return analyticsTracker();
    }

    public final AnalyticsTracker5 createActionHandler() {
        return analyticsTracker();
    }

    /** The follow repository the unfollow confirmation unfollows through (UnfollowConfirmationDialogPresenter). */
    public final FollowRepository followRepository() {
        return new FollowRepository((AccountRepository) repositoryProvider.get());
    }

    // The plan list's Google Play subscribe provider (ProductViewModel's documentActionCaseWithMembership)
    // and the graph only it builds, back from AppComponentUnbuiltCases. The first commit's
    // legacy plans subscription is CaseToSubscribeGooglePlay; its pending-purchase check is the
    // unacknowledged-purchase case (ContinuationOwner2 3, as UnacknowledgedPurchasesPresenter builds it).
    /**
     * Copying the provider fields to locals does not change caching; each get() still goes through
     * the provider. The unlock case runs the unlock a subscription from a document upsell goes on to.
     * It creates two separate AnalyticsCase objects (analyticsRepositoryCase()) as well.
     */
    public final CaseToNavigateSubscribe documentActionCaseWithMembership() {
        Provider navigator = this.navigatorProvider;
        Provider repositoryHolder = this.repositoryProvider;
        Provider logger = this.loggerProvider;
        return new CaseToNavigateSubscribe((Navigator) navigator.get(), (Repository) repositoryHolder.get(), analyticsTracker(), (Logger) logger.get(),
                new CaseToSubscribeGooglePlay((Repository) repositoryHolder.get(), analyticsTracker(), (Navigator) navigator.get(), (Logger) logger.get(), (MembershipSource) membershipSourceProvider.get(),
                        new ContinuationOwner2((Repository) repositoryHolder.get(), analyticsTracker(), (Logger) logger.get(), 3), analyticsRepositoryCase(), caseToUnlockDocument()), analyticsRepositoryCase());
    }

    /**
     * The locals are fetched in this order, so on a first call any cached objects behind these
     * providers are created in this order. The action dispatcher is handed over as the provider,
     * not a resolved instance. playbackActionCase() builds its own DeeplinkNavigationCoroutine
     * variant 7 internally, so the result holds two separate instances of that variant.
     */
    public final DocumentActionCoordinator documentActionCoordinator() {
        Repository repositoryHolder = repositoryProvider.get();
        ContinuationOwner2 navigationCoroutine = annotationBlockCoordinatorVariant25();
        MailItemsSuspend mailItems = mailItemsSuspendWithMultiHolder();
        IterablePushController pushController = iterablePushController();
        CoroutineContext context = ResourceUtils.mainContext(this.resourceModule);
        NewAudioSessionCase playbackAction = playbackActionCase();
        DeeplinkNavigationCoroutine playerNavigationCoroutine = deeplinkNavigationCoroutineVariant7();
        AudioPlayerController playerController = audioPlayerControllerProvider.get();
        Navigator navigator = (Navigator) navigatorProvider.get();
        AnalyticsTracker5 tracker = analyticsTracker();
        Logger logger = loggerProvider.get();
        SwitchingProvider actionDispatcher = this.actionDispatcherProvider;
        return new DocumentActionCoordinator(repositoryHolder, navigationCoroutine, mailItems, pushController, actionDispatcher, context, playbackAction, playerNavigationCoroutine, playerController, navigator, tracker, logger);
    }

    /**
     * The push controller the document action coordinator keeps (it reads none of its members): the
     * app's Iterable controller over the application and its Iterable configuration, as the data
     * source holder builds it (SwitchingProvider case 18). The first commit handed it the
     * repository, navigator, multiHolder(), a tracker, the player and the dispatchers:
     * new IterablePushController((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), multiHolder(), analyticsTracker(), (AudioPlayerController) audioPlayerControllerProvider.get(), ResourceUtils.dispatchers(resourceModule));
     * IterablePushController compiles in main, so it takes no launch-path types.
     */
    public final IterablePushController iterablePushController() {
        return new IterablePushController(application, new StringDecoder());
    }

    public final MailItemsSuspend mailItemsSuspendWithMultiHolder() {
        return new MailItemsSuspend((Navigator) navigatorProvider.get(), multiHolder(), repositoryProvider.get(), loggerProvider.get());
    }

    /**
     * Each call builds a new MultiHolder with its own AnalyticsTracker5. A caller that also passes
     * analyticsTracker() directly, such as annotationSaverWithHolder(), ends up with two distinct
     * trackers.
     */
    public final MultiHolder multiHolder() {
        return new MultiHolder(repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), loggerProvider.get());
    }

    public final AnalyticsCase analyticsRepositoryCase() {
        return new AnalyticsCase(repositoryProvider.get(), loggerProvider.get(), analyticsTracker());
    }

    public final MultiTypeHandler multiTypeHandler() {
        MultiTypeHandler handler = new MultiTypeHandler();
        handler.target = (IntentNavHandler) AppContainer.component.intentNavHandlerProvider.get();
        handler.target = (IntentNavHandler) intentNavHandlerProvider.get();
        return handler;
    }

    /**
     * Each call wraps the BackendService from backendServiceProvider in a new BackendClient.
     */
    public final BackendClient backendClient() {
        return new BackendClient((BackendService) backendServiceProvider.get());
    }

    public final TrackingRepository trackingRepository() {
        return new TrackingRepository(analyticsTracker(), repositoryProvider.get());
    }

    /**
     * A new SyncEnqueuer is built on every call, which is why annotationSyncHelper() ends up
     * holding four. It serializes the queued objects with the app's shared Gson (the sync workers
     * read them back with Gson); the IO context is read from the resource module each time.
     */
    public final SyncEnqueuer syncEnqueuer() {
        ResourceModule module = this.resourceModule;
        Gson gson = GsonProvider.get();
        Logger logger = loggerProvider.get();
        CoroutineContext context = ResourceUtils.ioContext(module);
        return Preconditions.checkNotNullFromProvides(new SyncEnqueuer(this.application, gson, logger, context));
    }

    /**
     * The page views of this process, one store per component. The Room database has no
     * page-view table, so the store keeps them in memory (see PageViewDao).
     */
    public final PageViewDao pageViewStore = new PageViewDao();

    public final PageViewDao pageViewDao() {
        return pageViewStore;
    }

    /**
     * Builds a new AnalyticsTracker5 on every call. It also creates its own DefaultPlatformHooks
     * and an ApplicationServices(15), rather than using the platformHooks and applicationServices
     * fields. The wrapper, second tracker, data source, scope holder and settings come from
     * providers. The clock goes through clock(), which throws when the module yields null.
     */
    /** The navigator activities register with as they come to the front (ActivityProvider.navigationSetup). */
    public final MainNavigator3 mainNavigator() {
        return mainNavigatorProvider.get();
    }

    public final AnalyticsTracker5 analyticsTracker() {
        DefaultPlatformHooks platformHooks = new DefaultPlatformHooks();
        loggerProvider.get();
        ApplicationServices services = new ApplicationServices(15);
        new LinkedHashMap<>();
        AnalyticsWrapper analyticsWrapper = (AnalyticsWrapper) analyticsWrapperProvider.get();
        AnalyticsTracker2 analyticsTracker2 = (AnalyticsTracker2) analyticsTracker2Provider.get();
        DataSourceHolder dataSourceHolder = (DataSourceHolder) dataSourceHolderProvider.get();
        ScopeHolder2 scopeHolder = (ScopeHolder2) scopeHolderProvider.get();
        PreferenceStore appSettings = (PreferenceStore) appSettingsProvider.get();
        ElapsedClock clock = clock();
        return new AnalyticsTracker5(platformHooks, services, analyticsWrapper, analyticsTracker2, dataSourceHolder, scopeHolder, appSettings, clock);
    }

    public final MailItemsSuspend mailItemsSuspendVariant5() {
        return new MailItemsSuspend((Navigator) navigatorProvider.get(), repositoryProvider.get(), analyticsTracker(), loggerProvider.get(), 5);
    }

    public final FontSizeStyleFactory fontSizeStyleFactory() {
        return new FontSizeStyleFactory((FontSizeStyleSource) fontSizeStyleSourceProvider.get());
    }

    /**
     * Each call builds a new ApiClient. The app's REST client takes no collaborators: it reads the
     * server, the app's OkHttp client (cache, timeouts, headers) and the request registry from
     * ApiUtils, which SolvirelApp sets up at start.
     */
    public final ApiClient apiClient() {
        return new ApiClient();
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the clock binding yields no clock.
     * A missing clock therefore fails here rather than inside a consumer.
     */
    public final ElapsedClock clock() {
        return Preconditions.checkNotNullFromProvides((ElapsedClock) clockProvider.get());
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseVariant1() {
        return new StopAlternateSampleCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), loggerProvider.get(), 1);
    }

    /**
     * Uses the same StorageConfig provider as applicationStorage(). A new ApplicationCache is
     * built per call.
     */
    public final ApplicationCache applicationCache() {
        StorageConfig storageConfig = (StorageConfig) storageConfigProvider.get();
        return new ApplicationCache(this.application, storageConfig);
    }

    public final ViewCaseHandler queryCaseHandlerVariant1() {
        return new ViewCaseHandler(repositoryProvider.get(), loggerProvider.get(), 1);
    }

    public final CaseToAddDocSavedLibraryImpl documentActionCase() {
        return new CaseToAddDocSavedLibraryImpl(repositoryProvider.get(), analyticsTracker(), loggerProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), loggerProvider.get());
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseVariant3() {
        return new StopAlternateSampleCase(repositoryProvider.get(), analyticsTracker(), loggerProvider.get(), 3);
    }

    public final CaseHandler userRepositoryCase() {
        // Builds a StopAlternateSampleCase with its own QueryCaseHandler variant 1 on every call,
        // plus one AnalyticsTracker5.
        return new CaseHandler(repositoryProvider.get(), (Navigator) navigatorProvider.get(), loggerProvider.get(), analyticsTracker(), audioPlayerControllerProvider.get(), stopAlternateSampleCaseWithQueryHandler());
    }

    /**
     * The book-page flow's holder of the account repository and the audio player controller, built fresh on
     * every call.
     */
    public final DependencyContainer dependencyContainer() {
        return new DependencyContainer((AccountRepository) repositoryProvider.get(), audioPlayerControllerProvider.get());
    }

    /** Same as dependencyContainer() (the name ThrottledViewModel and ReaderViewModel2 call). */
    public final DependencyContainer createDependencyContainer() {
        return dependencyContainer();
    }

    /** The reader overflow menu's bookmark removal (NavigationUseCase 1, "CaseToDeleteBookmark"), built fresh on every call. */
    public final NavigationUseCase navigationUseCase() {
        return new NavigationUseCase((AccountRepository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), loggerProvider.get(), 1);
    }

    public final ContinuationOwner2 annotationBlockCoordinatorVariant2() {
        return new ContinuationOwner2(repositoryProvider.get(), (Navigator) navigatorProvider.get(), loggerProvider.get(), 2);
    }

    /**
     * The reviews screen's block-user case (ContinuationOwner2 case 2, CaseToBlockUserImpl, which
     * SettingsViewModel, ReviewsFragment's model, holds), built afresh on every call.
     */
    public final ContinuationOwner2 createContinuationOwner() {
        return annotationBlockCoordinatorVariant2();
    }

    public final PreviewDownloadCase repositoryNavigationCase() {
        return new PreviewDownloadCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), loggerProvider.get(), 1);
    }

    public final DeeplinkNavigationCoroutine deeplinkNavigationCoroutineVariant7() {
        return new DeeplinkNavigationCoroutine(audioPlayerControllerProvider.get(), repositoryProvider.get(), analyticsTracker(), loggerProvider.get(), 7);
    }

    /** The deep-link module's navigation case (DeepLinkViewModel, ListItemViewModel). */
    public final DeeplinkNavigationCoroutine5 createDeeplinkNavigation() {
        return new DeeplinkNavigationCoroutine5((AccountRepository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), null, "CaseToNavigateDeepLink");
    }

    /**
     * As in mailItemsSuspendWithPlayer, the navigator is fetched second but passed fourth. Only
     * the order of the constructor arguments matters.
     */
    public final SelectTocChapterCase playbackQueryCase() {
        Repository repositoryHolder = repositoryProvider.get();
        Navigator navigator = (Navigator) navigatorProvider.get();
        AudioPlayerController playerController = audioPlayerControllerProvider.get();
        AnalyticsTracker5 tracker = analyticsTracker();
        Logger logger = loggerProvider.get();
        return new SelectTocChapterCase(repositoryHolder, playerController, tracker, navigator, logger);
    }

    public final ContinuationOwner2 simpleAnnotationBlockCoordinator() {
        return new ContinuationOwner2(repositoryProvider.get(), loggerProvider.get());
    }

    public final CaseToShareDocumentImpl documentActionCaseWithCoordinator() {
        return new CaseToShareDocumentImpl(repositoryProvider.get(), simpleAnnotationBlockCoordinator(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get());
    }

    public final SessionCase sessionCase() {
        return new SessionCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), audioPlayerControllerProvider.get(), loggerProvider.get());
    }

    /**
     * Each call builds a new simpleAnnotationBlockCoordinator() for the UserLookupCase.
     */
    public final UserLookupCase userLookupCase() {
        return new UserLookupCase(repositoryProvider.get(), simpleAnnotationBlockCoordinator(), (Navigator) navigatorProvider.get(), loggerProvider.get());
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseWithQueryHandler() {
        return new StopAlternateSampleCase((Navigator) navigatorProvider.get(), queryCaseHandlerVariant1(), loggerProvider.get());
    }


    /**
     * Builds the scoped bindings the application reads first, the logger and the Room-backed
     * store, before onCreate goes on to configure them. Later get() calls return these instances.
     */
    public final void warmUp() {
        loggerProvider.get();
        annotationDaoProvider.get();
    }

    /**
     * Ends a view model's member injection (BaseViewModel after taking its repository; HomeFragmentPagerViewModel
     * after taking its store): the scoped bindings the models read next, the logger and the Room-backed store, are built.
     */
    public final void prepare() {
        warmUp();
    }

    /** The book page's brand crosslink (BrandCrosslinkAction): opens the remote destination it names. */
    public final CaseToNavigateRemoteDestination caseToNavigateRemoteDestination() {
        return new CaseToNavigateRemoteDestination((Navigator) navigatorProvider.get(), loggerProvider.get());
    }

    /**
     * The environment the API requests are made in (SolvirelApp hands it to ApiUtils.requestContext
     * with the token, device, app and account stores): the application, whose "config" settings
     * (host_override, the credential overrides) and files the API layer reads.
     */
    public final Application apiEnvironment() {
        return application;
    }

    /** The scoped data gateway, the same instance repositoryProvider returns. */
    public final Repository repository() {
        return repositoryProvider.get();
    }

    /** The GlobalTab navigation case the global nav bar runs (NavigationCase's caseId 3). */
    public final NavigationCase provideNavigationCase() {
        return navigationCase();
    }

    /** The destination launcher MainMenuActivity's navigation config is built around. */
    public final NavigationDestinationLauncher navigationEntries() {
        return navigationDestinationLauncher();
    }

    /** The navigator, the same scoped instance navigatorProvider returns. */
    public final Navigator navigator() {
        return (Navigator) navigatorProvider.get();
    }

    /** A new module type filter from moduleTypeFilterProvider, which is not scoped. */
    public final ModuleTypeFilter createConnectivity() {
        return (ModuleTypeFilter) moduleTypeFilterProvider.get();
    }

    /** The account upsell case (CaseToNavigateToAccountUpsellImpl), built afresh on every call. */
    public final AccountUpsellCase caseToNavigateToAccountUpsell() {
        return accountUpsellCase();
    }

    /** The UseCaseHandler of caseId 17, CaseToNavigateSimpleDestination. */
    // The audio player's state case (CaseToViewAudioPlayerState), which ModelFactory's audio player
    // model reads (its first-commit factory, documentActionCaseWithDispatchers(), under this name).
    public final CaseToViewAudioPlayerState audioDocumentCase() {
        return new CaseToViewAudioPlayerState(repositoryProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), ResourceUtils.dispatchers(resourceModule), loggerProvider.get());
    }

    public final UseCaseHandler caseToNavigateSimpleDestination() {
        return useCaseHandlerVariant17();
    }

    /** A dialog presenter's navigation case (SolvirelDialogPresenter.host): the simple-destination case. */
    public final UseCaseHandler provideHost() {
        return caseToNavigateSimpleDestination();
    }

    /** The dialogs' store AlertDialogPresenter keeps. */
    public final DialogStore provideDialogStore() {
        return new DialogStore();
    }

    /** The confirmed logout (LogoutConfirmationDialogPresenter), a new logout case on each get(). */
    public final Provider<LogoutUseCase> logoutUseCaseProvider = () -> new LogoutUseCase(this);

    /**
     * The Auth0 login case (CaseHandler's CaseToLoginThirdPartyImpl) the account flow's sign-in and
     * sign-up screens run, built afresh as AccountFlowViewModel builds its own.
     */
    public final CaseHandler loginThirdPartyCase() {
        return new CaseHandler(loggerProvider.get(), repositoryProvider.get(), new CredentialStore(context), new SessionManager(),
                new AuthAnalytics((AnalyticsTracker2) analyticsTracker2Provider.get()), new UserIdentityReporter(), Dispatchers.getIO());
    }

    /** The analytics tracker the logout confirmation holds. */
    public final AnalyticsTracker5 logoutTracker() {
        return analyticsTracker();
    }

    /**
     * The analytics tracker under the name the page-view tracking reads it by: the events and
     * handlers built from it take an AnalyticsTracker5.
     */
    public final AnalyticsTracker5 dataSource() {
        return analyticsTracker();
    }

    /**
     * The analytics tracker under the name the view models, SolvirelWorkerFactory and ScreenViewModel
     * read it by: each passes it where the case or worker takes its AnalyticsTracker5 (AnalyticsEventCase,
     * AnalyticsCase, the purchase worker's LogSink). A new tracker on every call, as analyticsTracker().
     */
    public final AnalyticsTracker5 createCache() {
        return analyticsTracker();
    }

    /**
     * The analytics tracker under the name ModelFactory reads it by: it hands it to NavigationCase,
     * NotesNavigationCase and AudioSettingCase in their tracker parameter. A new tracker on every call.
     */
    public final AnalyticsTracker5 caseContext() {
        return analyticsTracker();
    }

    /** The generic CaseToLogEvent (kind 0), which logs an event by name and parameters. */
    public final AnalyticsEventCase logEventCase() {
        return new AnalyticsEventCase(analyticsTracker(), loggerProvider.get(), 0);
    }

    public final AnalyticsEventCase analyticsEventCase() {
        return logEventCase();
    }

    public final AnalyticsEventCase getAnalyticsEventCase() {
        return logEventCase();
    }

    /**
     * The search-results navigation case RequestLauncher reads: it times each load with the
     * performance-tracking case (CaseToTrackSearchPerformance) built by navigationQueryCase().
     */
    public final ContentPreviewNavigation getContentPreviewNavigation() {
        return navigationQueryCase();
    }

    /**
     * The same remove-from-library case (CaseHandler 4, "CaseRemoveLibraryDoc") under the name the
     * end-of-preview module (ItemStateMapper) reads it by, beside its add-to-library case; built
     * afresh on every call.
     */
    public final CaseHandler createCaseHandler() {
        return userRepositoryCase();
    }

    /**
     * The app's coroutine dispatchers (IO, default, main), one set per component; the dialog presenters
     * and the view models that page their lists take them from here.
     */
    private final ForgeDispatchers dispatcherSet = new ForgeDispatchers(Dispatchers.getIO(), Dispatchers.getDefault(), Dispatchers.getMain());

    public final ForgeDispatchers dispatchers() {
        return dispatcherSet;
    }

    /**
     * The use case handler CoreViewModel and the search footer hold: CaseToNavigateToModuleRecommendation
     * (UseCaseHandler case 0 over a new tracker, as PageViewTracker builds it), built afresh on every call.
     */
    public final UseCaseHandler createUseCaseHandler() {
        return new UseCaseHandler(analyticsTracker(), loggerProvider.get(), 0);
    }

    /** BaseViewModel's repository: a new CaseImpl over the scoped data gateway on every call. */
    public final CaseImpl provideRepository() {
        return new CaseImpl(repositoryProvider.get());
    }

    /** The process-wide connectivity monitor SolvirelApp feeds the network broadcasts to. */
    public final ConnectivityMonitor connectivityMonitor() {
        return ConnectivityMonitor.getInstance();
    }

    /**
     * The content preview navigation (CaseToNavigateContentPreview) the document carousel opens its
     * previews through; built afresh on every call, as navigationQueryCase().
     */
    public final ContentPreviewNavigation previewNavigator() {
        return navigationQueryCase();
    }

    /**
     * The Compose dialog host's controller a dialog presenter shows its dialog through
     * (SolvirelDialogPresenter.dialogController): a new one for every presenter, so each dialog's
     * shown state is its own.
     */
    public final DialogController provideDialogController() {
        return new DialogController();
    }

    /**
     * The download progress case (StopAlternateSampleCase 18, "CaseToViewDownloadProgress") under the
     * name the document downloader (DocumentDownloader) reads it by; built afresh on every call.
     */
    public final StopAlternateSampleCase downloadRepository() {
        return stopAlternateSampleCaseWithPageGateway();
    }

    /**
     * The same content preview case (CaseToNavigateContentPreview) under the name the search result
     * row (SearchResultDocumentActionsViewModel) reads it by; built afresh on every call.
     */
    public final ContentPreviewNavigation profileContentPreviewInteractor() {
        return navigationQueryCase();
    }

    /**
     * The scoped data gateway, which holds the documents' saved state (isDocumentSaved, the saved
     * library), under the name the search result row reads it by.
     */
    public final Repository savedStateRepository() {
        return repository();
    }

    /** The scoped data gateway, whose account info holds the user's unlocks, under the name the unlock confirmation reads it by. */
    public final Repository subscriptionRepository() {
        return repository();
    }

    public final LibraryPerformanceTracker createLibraryPerformanceTracker() {
        return libraryPerformanceTracker();
    }

    /**
     * The event logger the dialog presenters log through: binding 227 (eventLoggerProvider), the
     * scoped RefreshRunner that is also the app's EventLogger.
     */
    public final RefreshRunner provideEventLogger() {
        return (RefreshRunner) eventLoggerProvider.get();
    }

    /** The remove-from-library case the confirmation dialog runs, built afresh on every call. */
    public final CaseHandler removeFromLibraryUseCase() {
        return userRepositoryCase();
    }

    // CancelSubscriptionFlow cases 12, 13, 20 and 29, back from AppComponentUnbuiltCases:
    // the settings list's model (ModelFactory case 12) takes them.
    public final CancelSubscriptionFlow deeplinkNavigationCoroutineVariant12() {
        return new CancelSubscriptionFlow((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 12);
    }

    public final CancelSubscriptionFlow deeplinkNavigationCoroutineVariant13() {
        return new CancelSubscriptionFlow((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 13);
    }

    public final CancelSubscriptionFlow deeplinkNavigationCoroutineVariant20() {
        return new CancelSubscriptionFlow((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 20);
    }

    public final CancelSubscriptionFlow deeplinkNavigationCoroutineVariant29() {
        return new CancelSubscriptionFlow((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 29);
    }

    // Back from AppComponentUnbuiltCases: SolvirelWorkerFactory builds DocumentRedeemWorker
    // over it (createDocumentDataSource()).
    /**
     * CoroutineScopes.defaultScope is checked on every call. If it is null, the call throws
     * NullPointerException instead of building AppComponentInner.
     */
    public final AccountMembershipRepository appComponentInner() {
        UserManager2 userManager = (UserManager2) userManagerProvider.get();
        ApiClient apiClient = apiClient();
        SolvirelApp app = SolvirelApp.instance;
        CoroutineScope scope = Preconditions.checkNotNullFromProvides(CoroutineScopes.defaultScope);
        return new AccountMembershipRepository(userManager, apiClient, scope);
    }

    /** The account membership repository DocumentRedeemWorker reads (SolvirelWorkerFactory). */
    public final AccountMembershipRepository createDocumentDataSource() {
        return appComponentInner();
    }

    // The audio player's bindings (ModelFactory case 1, AudioPlayerViewModel), back from
    // AppComponentUnbuiltCases: the notes navigation cases, the player's session and command
    // cases and what they build over. playbackActionCase's session is the player session (275).
    public final NotesNavigationCase annotationSaverVariant8() {
        return new NotesNavigationCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 8);
    }

    public final NotesNavigationCase annotationSaverVariant11() {
        return new NotesNavigationCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 11);
    }

    public final NotesNavigationCase annotationSaverVariant15() {
        return new NotesNavigationCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 15);
    }

    public final NotesNavigationCase annotationSaverVariant17() {
        return new NotesNavigationCase((Navigator) navigatorProvider.get(), repositoryProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 17);
    }

    public final NotesNavigationCase annotationSaverVariant18() {
        return new NotesNavigationCase((Navigator) navigatorProvider.get(), repositoryProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 18);
    }

    public final NotesNavigationCase annotationSaverVariant20() {
        return new NotesNavigationCase(repositoryProvider.get(), audioPlayerControllerProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), loggerProvider.get(), 20);
    }

    public final NotesNavigationCase annotationSaverVariant21() {
        return new NotesNavigationCase(repositoryProvider.get(), (Navigator) navigatorProvider.get(), audioPlayerControllerProvider.get(), analyticsTracker(), loggerProvider.get(), 21);
    }

    /**
     * The AnnotationBlockCoordinator variants differ only in their argument lists and final int.
     * This one takes no tracker, while variant 23 does.
     */
    public final ContinuationOwner2 annotationBlockCoordinatorVariant21() {
        return new ContinuationOwner2(repositoryProvider.get(), (Navigator) navigatorProvider.get(), loggerProvider.get(), 21);
    }

    public final ViewCaseHandler queryCaseHandlerVariant14() {
        return new ViewCaseHandler(repositoryProvider.get(), loggerProvider.get(), 14);
    }

    /**
     * Every nested helper runs afresh, so each call gets new coroutine, saver, coordinator and
     * query handler objects. One call creates four AnalyticsTracker5 instances: one directly, one
     * each in variant 7 and saver variant 18, and one in the inline AnnotationSaver. The inline
     * saver also gets its own queryCaseHandlerVariant1() instead of sharing one.
     */
    public final NewAudioSessionCase playbackActionCase() {
        Provider repositoryHolder = this.repositoryProvider;
        Provider playerController = this.audioPlayerControllerProvider;
        Provider logger = this.loggerProvider;
        return new NewAudioSessionCase((Repository) repositoryHolder.get(), (AudioPlayerController) playerController.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), deeplinkNavigationCoroutineVariant7(), annotationSaverVariant18(), annotationBlockCoordinatorVariant21(), queryCaseHandlerVariant14(),
                (PlaybackSession) playbackSession.get(), new AnnotationSaver((Repository) repositoryHolder.get(), (AudioPlayerController) playerController.get(), queryCaseHandlerVariant1(), analyticsTracker(), (Logger) logger.get()),
                ResourceUtils.dispatchers(resourceModule), (Logger) logger.get());
    }

    public final AnnotationBlockCoordinator annotationBlockCoordinatorWithPlaybackAction() {
        return new AnnotationBlockCoordinator(audioPlayerControllerProvider.get(), analyticsTracker(), playbackActionCase(), loggerProvider.get());
    }
}
