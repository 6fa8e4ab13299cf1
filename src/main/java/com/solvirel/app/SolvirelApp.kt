/*
 * Bootstraps the whole reader process from Application.onCreate and keeps a few process-wide hooks
 * afterwards. onCreate runs one long, ordered sequence: it installs crash handling, builds the
 * AppContainer component graph and Koin, then configures the API layer, opens the Room database,
 * builds the OkHttp client and the backend, starts the transaction queue and startup sync, and
 * registers connectivity, account, activity and event-bus listeners. Most later steps read
 * AppContainer.component or ApiUtils fields that earlier steps set, so moving a step can leave a
 * lateinit or static value unset. The other overrides keep screen width current and tear down the
 * database, subscriptions and device monitors on termination, while the private helpers handle
 * tracking, install-referrer and monthly read-count setup.
 */
package com.solvirel.app

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.work.OneTimeWorkRequest
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.fullstory.FS
import com.solvirel.api.NASI
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.features.DevSettings
import com.solvirel.app.preferences.LanguagePrefs
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.solvirel.data.db.room.AbstractSolvirelRoomDb
import com.solvirel.data.worker.FontCleanupWorker
import dagger.internal.Preconditions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTimeUtils
import rx.Subscription
import rx.schedulers.Schedulers
import util.ConnectivityMonitor
import unnamed.DatadogInitializer
import unnamed.ContentServer
import androidx.lifecycle.ProcessLifecycleOwner
import unnamed.LifecycleEventHandler2
import unnamed.AppStartTracker
import unnamed.AccountCleanup
import unnamed.AccountEvents
import unnamed.NavigationModule
import unnamed.AccountStateListener
import unnamed.ActivityLifecycleListener
import unnamed.ActivityProvider
import unnamed.AdTracking
import unnamed.Alignment
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.ApiUtils
import unnamed.ApiContext
import unnamed.ApiDefaults
import unnamed.ApiHttpClient
import unnamed.AppEventsHelper
import unnamed.AppComponent
import unnamed.AppContainer
import unnamed.AppHost
import unnamed.AppInitializer
import unnamed.AppLog
import unnamed.Logger
import unnamed.ResourceModule
import unnamed.PreferenceStore
import unnamed.AudioRouteManager
import unnamed.AudioPlayerVersion
import unnamed.BackendErrorHandler
import unnamed.Assertions2
import unnamed.TaggedConsumer
import unnamed.TemplateHolder
import unnamed.TemplateProcessor
import unnamed.BackendLoader
import unnamed.BackgroundExecutor
import unnamed.ConnectivityMapper
import unnamed.ConnectivityTrigger
import unnamed.AppHelpers2
import unnamed.Repository
import unnamed.DefaultPlatformHooks
import unnamed.CoroutineLauncher
import unnamed.CrashHandler
import unnamed.DefaultPendingTask
import unnamed.DeviceIdentity
import unnamed.DeviceIds
import unnamed.DeviceMonitor
import unnamed.EarlyInit
import unnamed.EtagStore
import unnamed.EventRelay
import unnamed.ErrorHandlers
import unnamed.FacebookTracker
import unnamed.SharedUtilityHost
import unnamed.FontCleanupStarter
import unnamed.GlobalEventHandler
import unnamed.HeadersInterceptor
import unnamed.HostCallbacks
import unnamed.HostRegistry
import unnamed.InitializerModule
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinApplicationAlreadyStartedException
import unnamed.KoinModulesConfig
import unnamed.KoinModulesLoader
import unnamed.RatingLogicManager
import unnamed.LeakDetector
import unnamed.LegacyNotificationChannel
import unnamed.CallerModule
import unnamed.LibrarySync
import unnamed.ListenerAdapter
import unnamed.DocumentsDbAdapter
import unnamed.LogStore
import unnamed.LogStoreFactory
import unnamed.DirectLogWriter
import unnamed.MainThread
import unnamed.NamedThreadFactory
import unnamed.NetworkFilters
import unnamed.ApplicationServices
import unnamed.NotificationChannelType
import unnamed.NotificationChannels
import unnamed.PrivateDataAccessMonitor
import unnamed.PendingTaskManager
import com.datadog.android.core.sampling.RateBasedSampler
import unnamed.ComposeEmpty
import unnamed.QueryLogger
import unnamed.QueueProcessFunction
import unnamed.RandomGenerator
import unnamed.StoreModule
import unnamed.ReadingDefaults
import unnamed.ReadingProgressStore
import unnamed.ReadingSync
import unnamed.ReconnectHandler
import unnamed.ReferrerStateListener
import unnamed.RemotePendingTask
import unnamed.RequestRegistry
import unnamed.RoomDocumentStore
import unnamed.RunnableAdapter
import unnamed.RxCallbacks
import unnamed.ScreenInfo
import unnamed.SdkChecks
import unnamed.V3SettingsTransform
import unnamed.StartupCoordinator
import unnamed.StartupJobs
import unnamed.StartupPhase
import unnamed.StartupSync
import unnamed.InitTask
import unnamed.MultiFacade
import unnamed.StoreInfo
import unnamed.StoreWatcher
import unnamed.StreamFilters
import unnamed.BroadcastSource
import unnamed.TalsanoSdk
import unnamed.SurveyDefaults
import unnamed.AnnotationModelMapper
import unnamed.SyncWorkScheduler
import unnamed.SyncStateStore
import com.datadog.android.trace.TracingHeaderType
import com.datadog.android.okhttp.DatadogInterceptor
import unnamed.TransactionQueueProcessor
import unnamed.TransactionRepository
import unnamed.TransactionStore
import unnamed.UgcDocumentAccess
import unnamed.UnhandledModuleReporter
import unnamed.ProgressRecord
import unnamed.UserManager2

class SolvirelApp : Application(), ConnectivityMonitor.Listener, AppHost, androidx.work.Configuration.Provider {
    companion object {
        /**
         * Set at the very start of onCreate and volatile, so any thread that reads it after that
         * assignment sees the running application.
         */
        @Volatile
        lateinit var instance: SolvirelApp

        /** The application context; onCreate sets it. */
        lateinit var appContext: Context
    }

    /**
     * Holds the uncaught-exception handler that FullStory reports before onCreate installs
     * crashHandler, so the earlier handler stays reachable after it is replaced.
     */
    @Volatile
    @JvmField
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Created in onCreate with a single InitializerModule; it receives the language code first and
     * is started near the end of onCreate, in that order.
     */
    lateinit var appInitializer: AppInitializer
    /**
     * Assigned only near the end of onCreate from the component graph, so applyLanguage throws
     * UninitializedPropertyAccessException if it runs before that point.
     */
    lateinit var languageSettings: LanguagePrefs
    @JvmField
    var initialized: Boolean = false
    /** Whether this process has reported its launch configuration (ActivityLifecycleListener, once). */
    @JvmField
    var launchConfigLogged: Boolean = false
    /**
     * Holds the two user-state subscriptions made in onCreate; onTerminate disposes them together.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Installed as the default uncaught-exception handler through FullStory at the start of
     * onCreate.
     */
    @JvmField
    val crashHandler: CrashHandler = CrashHandler(1, this)

    /**
     * Creates the app's notification channels; on API 33 and above it returns without deleting or
     * creating anything unless POST_NOTIFICATIONS is granted, so a caller must invoke it again
     * after the grant to get the channels.
     */
    fun createNotificationChannels() {
        // On API 33 and above, nothing is created until POST_NOTIFICATIONS is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // When the platform supports channel cleanup, every legacy channel id is deleted before
        // the six current channels are created, so old and new channels never coexist after this
        // call.
        if (SdkChecks.supportsChannelCleanup()) {
            for (channel in LegacyNotificationChannel.ALL as Iterable<LegacyNotificationChannel>) {
                val manager: NotificationManager = AppEventsHelper.getNotificationManager()
                NotificationChannels.deleteLegacy(manager, channel.id)
            }
        }
        AppEventsHelper.createNotificationChannel(NotificationChannelType.ACCOUNT_UPDATES_CHANNEL_ID)
        AppEventsHelper.createNotificationChannel(NotificationChannelType.DOWNLOAD_CHANNEL)
        AppEventsHelper.createNotificationChannel(NotificationChannelType.COMPLETED_AUDIOBOOK_CHANNEL_ID)
        AppEventsHelper.createNotificationChannel(NotificationChannelType.ANNOUNCEMENT_CHANNEL_ID)
        AppEventsHelper.createNotificationChannel(NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID)
        AppEventsHelper.createNotificationChannel(NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID)
    }

    /**
     * Applies the chosen UI language to both the given activity's resources and the application's
     * resources, keeping the device's country in the locale.
     */
    fun applyLanguage(activity: Activity) {
        val settings = languageSettings
        val supportedLanguages = settings.supportedLanguages
        // A missing key yields the empty default, which the length check below treats like an
        // unsupported code; for example, stored "" with device language "fr" in the supported list
        // gives "fr", while device language "ja" outside the list gives "en".
        var language: String = settings.preferences.getString("selected_language", "")!!
        // Fall back to the device language, then English, when no supported language was chosen
        if (language.length <= 0 || !supportedLanguages.contains(language)) {
            language = Locale.getDefault().language
            if (!supportedLanguages.contains(language)) {
                language = "en"
            }
        }
        // Only the language comes from the settings; the country is always the device default, so
        // a device in Canada with "fr" chosen ends up with the locale fr_CA.
        val locale = Locale(language, Locale.getDefault().country)
        val activityResources = activity.resources
        val activityMetrics = activityResources.displayMetrics
        val activityConfiguration = activityResources.configuration
        activityConfiguration.setLocale(locale)
        activityResources.updateConfiguration(activityConfiguration, activityMetrics)
        // The application resources are updated as well, so strings loaded through the application
        // context match the activity's language.
        val appResources = resources
        val appMetrics = appResources.displayMetrics
        val appConfiguration = appResources.configuration
        appConfiguration.setLocale(locale)
        appResources.updateConfiguration(appConfiguration, appMetrics)
    }

    /**
     * Called by ConnectivityMonitor once onCreate registers this object; only a change to
     * connected triggers the reconnect handler, and a change to disconnected is ignored.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (connected) {
            (AppContainer.component.reconnectHandlerProvider.get() as ReconnectHandler).onReconnected()
        }
    }

    /**
     * The order of the steps below matters: the component graph and Koin exist before
     * super.onCreate, and the API configuration, database and HTTP client are set before the
     * transaction queue, sync and listeners that use them.
     */
    override fun onCreate() {
        // Assigned first so that any code reached by the following steps can already read
        // SolvirelApp.instance.
        instance = this
        PreferenceStore.context = this
        // The reader's local content server serves the viewer page's assets and the titles' files through it.
        ContentServer.appContext = this
        EarlyInit.install(this)
        val modules = ArrayList<InitializerModule>()
        modules.add(InitializerModule())
        appInitializer = AppInitializer(modules)
        // The current handler is read before crashHandler replaces it, keeping it available
        // through defaultExceptionHandler.
        defaultExceptionHandler = FS.getDefaultUncaughtExceptionHandler()
        FS.setDefaultUncaughtExceptionHandler(crashHandler)

        // Verbose logging is on for every build except external ones, and RandomGenerator becomes
        // the sink that AppLog writes to.
        val verboseLogging: Boolean = !BuildConfig.isExternalBuild()
        val mRandomGenerator: RandomGenerator = RandomGenerator(this)
        AppLog.verbose = verboseLogging
        AppLog.sink = mRandomGenerator

        // These Dagger precondition checks throw at once if the application or the resource module
        // is null, rather than letting the graph fail later.
        val application: Application = Preconditions.checkNotNull<Application>(this)
        val appModule: ResourceModule = Preconditions.checkNotNull(ResourceModule(this))
        Preconditions.checkBuilderRequirement(application, Application::class.java)
        Preconditions.checkBuilderRequirement(appModule, ResourceModule::class.java)
        val coreModule = DefaultPlatformHooks()
        val storageModule = MultiFacade(9)
        val playbackModule = ComposeEmpty(27)
        val readerModule = StoreModule()
        val accountModule = NavigationModule(22)
        val analyticsModule = Alignment(23)
        val networkModule = ApplicationServices(26)
        val contentModule = AppHelpers2()
        val searchModule = V3SettingsTransform(17)
        val libraryModule = CallerModule()
        val syncModule = AnnotationModelMapper(28)
        val featureModule = SharedUtilityHost(15)
        // The component graph is built before super.onCreate and before everything below that
        // reads AppContainer.component.
        AppContainer.component = AppComponent(
            appModule, coreModule, storageModule, playbackModule, readerModule, accountModule, analyticsModule,
            networkModule, contentModule, searchModule, libraryModule, syncModule, featureModule, application
        )

        val koinModulesConfig = KoinModulesConfig()
        val lock = GlobalContext
        // Double-checked start: the outer check skips the lock when Koin is already running, and
        // the inner check under the GlobalContext lock throws if another thread started Koin in
        // between.
        if (GlobalContext.getOrNull() == null) {
            val modulesLoader = KoinModulesLoader(this, koinModulesConfig)
            synchronized(lock) {
                val koinAppBuilder = KoinApplication.init()
                // Reaching this throw means another caller started Koin after the unlocked check
                // above, so a second start is refused.
                if (GlobalContext.getOrNull() != null) {
                    throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
                }
                modulesLoader.invoke(koinAppBuilder)
                // registers it as the running Koin and creates its eager instances
                GlobalContext.startKoin(koinAppBuilder)
            }
            // The experimentation preferences are cleared only on the path that starts Koin, and
            // the clear is applied asynchronously through apply().
            val sharedPreferences: SharedPreferences = getSharedPreferences("experimentation_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.apply()
        }

        // The leak detector is installed only in dev builds with its feature flag on, before
        // super.onCreate runs.
        if (BuildConfig.isDev() && DevSettings.Features.enableLeakCanary.isOn) {
            LeakDetector.failure
            LeakDetector.install(instance)
        }
        super.onCreate()

        val component = AppContainer.component
        // The component is warmed up right after super.onCreate, before the language code is read
        // and any provider below is used.
        component.warmUp()
        val selectedLanguageCode: String? = PreferenceStore.getString("language_preferences", "selected_language")
        // Unlike applyLanguage, no supported-language check happens here: with no stored selection
        // and a device language of "ja", "ja" is passed on unchanged.
        val languageCode: String = if (selectedLanguageCode == null) Locale.getDefault().language else selectedLanguageCode
        appInitializer.onLanguageSelected(languageCode)

        // Unhandled-module toasts show only on non-external builds, and the unhandledModuleNoToast
        // flag can still turn them off.
        UnhandledModuleReporter.toastEnabled = !BuildConfig.isExternalBuild() && !DevSettings.Features.unhandledModuleNoToast.isOn

        // The VM policy detects all violations but only logs them through penaltyLog, so a
        // violation never ends the process.
        if (!BuildConfig.isExternalBuild() && DevSettings.Features.strictMode.isOn) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
        }

        // On API 31 and above, PrivateDataAccessMonitor is notified of noted app-ops on the main
        // executor; if the AppOpsManager service is null, nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val opNotedCallback: PrivateDataAccessMonitor = PrivateDataAccessMonitor(this)
            val systemService: AppOpsManager? = getSystemService(AppOpsManager::class.java)
            systemService?.setOnOpNotedCallback(mainExecutor, opNotedCallback)
        }

        createNotificationChannels()

        HostRegistry.host = this
        // The width read here feeds deviceType further down; onConfigurationChanged keeps it
        // current later.
        ScreenInfo.smallestWidthDp = resources.configuration.smallestScreenWidthDp

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The user manager from the graph becomes the shared UserManager2.instance before its
        // state relay is subscribed to.
        val userManager = component.userManagerProvider.get() as UserManager2
        // UserManager2.instance is published under the class lock, so other threads reading under
        // that lock see the new instance.
        synchronized(UserManager2::class.java) {
            UserManager2.instance = userManager
        }
        val disposables = this.disposables
        val relay = userManager.stateHolder.relay as EventRelay
        // The first subscription filters state events and runs its callbacks on whatever thread
        // emits them.
        val filtered = ObservableFilter(relay, RxCallbacks(5))
        val observable: Observable<*> = RxJavaPlugins.onAssembly(filtered)
        val stateObserver = LambdaObserver(RxCallbacks(6), RxCallbacks(7), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(stateObserver)
        disposables.add(stateObserver)
        // The second subscription receives every state event on the Android main thread and hands
        // it to HostCallbacks with this app; both observers go into disposables for onTerminate.
        val mainThreadObservable: Observable<*> = (userManager.stateHolder.relay as EventRelay).observeOn(AndroidSchedulers.mainThread())
        val mainThreadObserver = LambdaObserver(HostCallbacks(6, this), RxCallbacks(3), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        mainThreadObservable.subscribe(mainThreadObserver)
        disposables.add(mainThreadObserver)
        // The events relay is attached only after both state subscriptions exist.
        UserManager2.instance.events = component.userEventsProvider.get() as EventRelay

        Analytics.instance
        val currentTimeMillis = System.currentTimeMillis()
        // Forces the lazy log store into existence, opens the direct writer and logs the elapsed
        // time, so a value such as 12 ms measures only these steps.
        LogStoreFactory.lazyStore.get() as LogStore
        val logWriter = DirectLogWriter.writer
        logWriter.open()
        Logger.info(
            "Reader-Analytics",
            "Log store initialized for direct writes in " + (System.currentTimeMillis() - currentTimeMillis) + "ms"
        )
        Analytics.instance
        BackgroundExecutor.execute(InitTask(19))

        val deviceUuid: String = DeviceIdentity.getAnalyticsUuid(this)
        val apiContext = ApiContext()
        val apiComponent = AppContainer.component
        apiContext.environment = apiComponent.apiEnvironment()
        apiContext.tokenStore = apiComponent.tokenStoreProvider.get()
        apiContext.deviceInfo = apiComponent.deviceInfoProvider.get()
        apiContext.appInfo = apiComponent.appInfoProvider.get()
        apiContext.accountStore = apiComponent.accountStoreProvider.get()
        ApiUtils.requestContext = apiContext
        // A host override stored in the "config" preferences replaces the build's default API URL;
        // either way the base path is "/api/v2/".
        val host = PreferenceStore.get("config").getString("host_override", BuildConfig.defaultApiUrl())
        ApiUtils.configure(ApiUtils.scheme, host, "/api/v2/")
        ApiDefaults.apply()
        // On internal builds, missing either override only logs the analytics UUID.
        var username: String? = PreferenceStore.get("config").getString("username_override", null)
        var password: String? = PreferenceStore.get("config").getString("password_override", null)
        if (!BuildConfig.isExternalBuild() && (username == null || password == null)) {
            Logger.info("SolvirelApp", "UUID: $deviceUuid")
            username = null
            password = null
        }
        // Basic credentials are set only when both the username and the password overrides are
        // present; a single one is ignored.
        if (username != null && password != null) {
            ApiUtils.authUsername = username
            ApiUtils.authPassword = password
        }
        // Devices whose smallest width is 480 dp or more report "tablet": 600 dp gives "tablet",
        // and 411 dp gives "phone".
        val deviceType = if (ScreenInfo.smallestWidthDp >= 480) "tablet" else "phone"
        StoreInfo.storeName = BuildConfig.getStoreString()

        val dbManager = component.annotationDaoProvider.get() as RoomDocumentStore
        // The range 1 to 21 yields 21 start versions that may be recreated instead of migrated;
        // Room's build() throws if any supplied Migration starts or ends at one of them.
        val destructiveVersions: IntArray = IntRange(1, 21).toList().toIntArray()
        val databaseBuilder: RoomDatabase.Builder<AbstractSolvirelRoomDb> = Room.databaseBuilder(dbManager.context, AbstractSolvirelRoomDb::class.java, "Solvirel.db")
        val migrations = dbManager.migrations.toTypedArray<Migration>()
        databaseBuilder.addMigrations(*migrations)
        for (version in destructiveVersions) {
            databaseBuilder.fallbackToDestructiveMigrationFrom(version)
        }
        // Any other version without a migration path is also recreated, so a missing migration
        // wipes the local database instead of failing the open.
        databaseBuilder.fallbackToDestructiveMigration()
        dbManager.realDb = databaseBuilder
        val features = DevSettings.Features
        // With query logging on, every Room query is passed to QueryLogger on its own
        // single-thread executor.
        if (features.logRoomQueries.isOn) {
            val realDb = dbManager.realDb
            val queryLogger = QueryLogger(dbManager)
            val queryExecutor = Executors.newSingleThreadExecutor()
            realDb.setQueryCallback(queryLogger, queryExecutor)
            dbManager.realDb = realDb
        }
        ArrayList<Any>()
        ArrayList<Any>()
        RoomDatabase.JournalMode.AUTOMATIC
        RoomDatabase.MigrationContainer()
        LinkedHashSet<Any>()
        LinkedHashSet<Any>()
        ArrayList<Any>()
        Reflection.getOrCreateKotlinClass(AbstractSolvirelRoomDb::class.java)
        // The builder kept in realDb is built here, and the DAO is taken from the resulting
        // database.
        val database = dbManager.realDb.build() as AbstractSolvirelRoomDb
        dbManager.solvirelDB = database
        dbManager.dao = database.getDatabaseDao()
        if (features.logRoomQueries.isOn) {
            val message = "Initializing Room with dispatcher " + dbManager.dispatcher + ". isTest = false"
            Logger.debug("RoomDatabase", message)
        }
        // Registering with EventBus requires dbManager to declare at least one @Subscribe method;
        // EventBus throws otherwise, and the same holds for the later registrations of
        // LibrarySync.current and GlobalEventHandler.
        EventBus.getDefault().register(dbManager)

        val externalBuild = BuildConfig.isExternalBuild()
        val transactionStore = TransactionStore(dbManager)
        // Debug mode and verbose API logging both follow the build type, and the client secret
        // sent with requests is the device's analytics UUID.
        ApiUtils.isDebugMode = !externalBuild
        ApiUtils.verboseLogging = ApiUtils.isDebugMode
        appContext = this.applicationContext
        ApiUtils.userAgent = Assertions2.getUserAgent(appContext)
        ApiUtils.clientSecret = deviceUuid
        val builder = OkHttpClient.Builder()
        // FullStory's interceptors are added to the builder first, and the Datadog network
        // interceptor after them.
        FS.okhttp_addInterceptors(builder)
        // Only hosts in this map get tracing headers from the Datadog interceptor, and the same
        // hosts are published as Datadog's first-party hosts.
        val tracingHosts = HashMap<String, Set<TracingHeaderType>>()
        val headerStyles = Arrays.asList(TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT)
        val headerStyleSet = HashSet(headerStyles)
        tracingHosts["api.reader.example"] = headerStyleSet
        tracingHosts["api.reader.example"] = headerStyleSet
        DatadogInitializer.firstPartyHosts = tracingHosts.keys.toList()
        val traceCallback = ApplicationServices(20)
        val traceListener = AppEventsHelper(20)
        val sampler = RateBasedSampler<io.opentracing.Span>(0.2f)
        builder.addNetworkInterceptor(DatadogInterceptor(null, tracingHosts, traceCallback, traceListener, sampler))
        val unit = TimeUnit.MILLISECONDS
        // Read, connect and write timeouts are each 60000 ms, which is 60 seconds.
        builder.readTimeout(60000L, unit)
        builder.connectTimeout(60000L, unit)
        builder.writeTimeout(60000L, unit)

        val languagePreferences: SharedPreferences = getSharedPreferences("language_preferences", Context.MODE_PRIVATE)
        Locale.getDefault().language
        val supportedLanguages = listOf("en", "es", "pt", "fr", "in", "ru", "de", "it", "ro")
        var apiLanguage: String = languagePreferences.getString("selected_language", "")!!
        // Same fallback chain as applyLanguage, checked against the nine codes listed above; for
        // example "in" stays "in", while "ja" becomes "en".
        if (apiLanguage.length <= 0 || !supportedLanguages.contains(apiLanguage)) {
            apiLanguage = Locale.getDefault().language
            if (!supportedLanguages.contains(apiLanguage)) {
                apiLanguage = "en"
            }
        }
        // The API locale carries only a language and no country, unlike the UI locale.
        ApiUtils.locale = Locale(apiLanguage)

        val cacheDir = appContext.cacheDir
        val cacheDirectory = File(cacheDir, "api-http-cache")
        val exists = cacheDirectory.exists()
        val isDirectory = cacheDirectory.isDirectory
        run {
            // The directory is created when it is missing or is not a directory; if mkdirs fails,
            // the error is logged and the client is built without a cache.
            if (!exists || !isDirectory) {
                val couldMake = cacheDirectory.mkdirs()
                if (!couldMake) {
                    Logger.error("Couldn't make cache directory! exists: $exists, isDirectory: $isDirectory, couldMake: $couldMake")
                    return@run
                }
            }
            // The response cache is limited to 10485760 bytes, which is 10 * 1024 * 1024, or 10
            // MiB.
            builder.cache(Cache(cacheDirectory, 10485760L))
        }

        HeadersInterceptor.defaults
        // The device type is fixed here at startup, so a later width change that updates
        // ScreenInfo does not change the header this interceptor sends.
        val headersInterceptor = HeadersInterceptor(ApiUtils.userAgent, ApiUtils.clientSecret, deviceType, 17)
        ApiHttpClient.defaults
        // The client is built once; changes to the builder after this line do not affect it.
        val client = builder.build()
        ApiUtils.httpClient = ApiHttpClient(0, client, headersInterceptor)
        ApiUtils.requestRegistry = RequestRegistry()

        val backendFactories = Assertions2(15)
        val backend: TemplateProcessor
        // On the main thread, the backend is built by a coroutine so construction does not block
        // startup. ApiUtils.backend is a TemplateHolder whose template stays null until the future
        // completes and TaggedConsumer hands it over. A failed future goes to BackendErrorHandler
        // instead of throwing here.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // Off the main thread the backend is loaded asynchronously and handed over once ready
            val deferred = TemplateHolder()
            backend = deferred
            deferred.template = null
            val loader = BackendLoader(0, backendFactories)
            val scope = GlobalScope
            val task: suspend CoroutineScope.() -> Any? = { loader.invoke() }
            val emptyContext = EmptyCoroutineContext
            val start = CoroutineStart.DEFAULT
            val future: CompletableFuture<Any?> = scope.future(emptyContext, start, task)
            // With an empty context, the GlobalScope future runs the loader on
            // Dispatchers.Default.
            future.thenAccept(TaggedConsumer(0, backend)).exceptionally(BackendErrorHandler(0))
        } else {
            // On any other thread the backend is built synchronously and is complete before being
            // stored.
            backend = NASI(backendFactories)
        }
        ApiUtils.backend = backend

        ApiUtils.transactionDao = transactionStore
        ApiUtils.transactionRepository = TransactionRepository(transactionStore)
        val repository = ApiUtils.transactionRepository
        val store = ApiUtils.transactionDao
        // All queue work shares one named single-thread executor, so transactions are processed
        // one at a time and in order.
        val queueExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("transaction-queue-processing-thread", 1))
        val scheduler = Schedulers.from(queueExecutor)
        val receiverContext = appContext.applicationContext
        val connectivityFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val broadcastSource = BroadcastSource(0, appContext, connectivityFilter)
        val broadcastStream = rx.Observable.unsafeCreate(broadcastSource)
        // The leading null emission makes the stream check the current connectivity as soon as it
        // is subscribed to, instead of waiting for the next broadcast; only connected states pass
        // the filter.
        val connectivityStream = rx.Observable.concat(rx.Observable.just(null), broadcastStream)
            .map(ConnectivityMapper(receiverContext, false))
            .filter(NetworkFilters.IS_CONNECTED)
        val storeWatcher = StoreWatcher(store)
        val trigger = ConnectivityTrigger(scheduler, connectivityStream, storeWatcher)
        // The processor is given the repository, the single-thread scheduler and a trigger that
        // combines connectivity with the store watcher.
        val processor = TransactionQueueProcessor(repository, scheduler, trigger)
        ApiUtils.transactionQueue = processor
        val changes = repository.changes as rx.Observable<Any?>
        val pendingChanges = changes.filter(StreamFilters.DEFAULT)
        val processFunction = QueueProcessFunction(processor)
        // concatMap finishes one repository change before it starts the next, so a burst of
        // changes is processed in arrival order.
        val processing: rx.Observable<*> = pendingChanges.concatMap(processFunction)
        // The subscription is kept on the processor so that onTerminate can unsubscribe it.
        processor.subscription = processing.subscribeOn(scheduler).subscribe(Alignment(27), ErrorHandlers(27))
        ApiUtils.etagStore = EtagStore(appContext, "solvirel_etags")
        ApiUtils.requestRegistry = component.requestRegistryProvider.get() as RequestRegistry

        val contentRepository = component.repositoryProvider.get() as Repository
        val logger = component.loggerProvider.get() as Logger
        val syncStateStore = component.syncStateStoreProvider.get() as SyncStateStore
        val syncScheduler = component.syncWorkSchedulerProvider.get() as SyncWorkScheduler
        val userSession = component.userManagerProvider.get() as UserManager2
        val startupSync = StartupSync(contentRepository, logger, syncStateStore, syncScheduler, userSession)
        // The startup sync is handed to CoroutineLauncher with a new scope on Dispatchers.IO, so
        // it does not run on the main thread.
        CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), null, null, { startupSync.run() }, 3)
        ApiUtils.sessionId = DeviceIds.getSessionId()
        // On every launch, the A/B test configuration file is deleted and its sync timestamp is
        // removed from the main preferences.
        deleteSharedPreferences("solvirel_ab_test_configs")
        PreferenceStore.get("solvirel_preferences").edit().remove("sync_ab_tests_ts").apply()

        val connectivityMonitor = ConnectivityMonitor.getInstance()
        val receiverFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // When SdkChecks reports that an export flag is required, the connectivity receiver is
        // registered as not exported, so other apps cannot send to it.
        if (SdkChecks.requiresReceiverExportFlag()) {
            ContextCompat.registerReceiver(this, connectivityMonitor.receiver, receiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(connectivityMonitor.receiver, receiverFilter)
        }
        // Registering this app makes onConnectivityChanged fire; ReadingSync, LibrarySync and the
        // pending-task manager are registered with the same monitor later.
        connectivityMonitor.register(this)

        val launchCounter = RatingLogicManager.getInstance()
        launchCounter.loadState()
        launchCounter.updateState()
        launchCounter.isDisabledForSession = false
        val launchPreferences = launchCounter.preferences
        // The install timestamp is written only when the key is absent, so it keeps the first
        // launch's time.
        if (!launchPreferences.contains("time_since_install")) {
            val installEditor = launchPreferences.edit()
            installEditor.putLong("time_since_install", DateTimeUtils.currentTimeMillis())
            installEditor.apply()
        }
        // Each onCreate adds one to the launch count: a stored 4 becomes 5, and a missing key
        // starts from 0 and becomes 1.
        val launches = launchPreferences.getInt("number_of_launches", 0)
        val launchEditor = launchPreferences.edit()
        launchEditor.putInt("number_of_launches", launches + 1)
        launchEditor.apply()

        component.userEventsProvider.get() as EventRelay
        LibrarySync.getInstance()
        EventBus.getDefault().register(LibrarySync.current)
        connectivityMonitor.register(LibrarySync.current)
        component.userEventsProvider.get() as EventRelay
        ReadingDefaults.current
        val progressStore = ReadingProgressStore()
        progressStore.preferences = getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
        val progressSyncModule = AnnotationModelMapper(22)
        val localStore = DocumentsDbAdapter.getDefaultInstance()
        val pendingTaskManager = PendingTaskManager.INSTANCE
        val pendingTasks = PendingTaskManager.tasks
        // The default task is added before the remote task, so their indices in the shared task
        // list are fixed by this order.
        pendingTasks.add(DefaultPendingTask.INSTANCE)
        val remoteTask = AppContainer.component.remoteTaskProvider.get() as RemotePendingTask
        pendingTasks.add(remoteTask)
        // Each pending task is posted to the main handler instead of being run here, so it runs
        // only after onCreate has returned to the main looper.
        pendingTasks.forEachIndexed { index, item ->
            val task = item as PendingTaskManager.Task
            if (task.isPending()) {
                val runner = PendingTaskManager.Runner(index, task)
                MainThread.handler().post(RunnableAdapter(23, runner))
            }
        }
        val monitor = ConnectivityMonitor.getInstance()
        monitor.register(pendingTaskManager)
        // ReadingSync combines the "reading_progress" preferences, a mapper and the default
        // documents adapter, and is published as ReadingSync.current before it is registered for
        // connectivity changes.
        val readingSync = ReadingSync(progressStore, progressSyncModule, localStore)
        ReadingSync.current = readingSync
        monitor.register(readingSync)
        BackgroundExecutor.execute(InitTask(20))
        BackgroundExecutor.execute(InitTask(21))

        // Three listeners are added to the account events: the state listener, the account cleanup
        // and the session listener, in that order.
        val accountListeners = AccountEvents.INSTANCE.listeners
        val accountStateListener = component.accountListenerProvider.get() as AccountStateListener
        accountListeners.register(ListenerAdapter(4, accountStateListener))
        val cleanupComponent = AppContainer.component
        val cleanupRepository = cleanupComponent.repositoryProvider.get() as Repository
        val cleanupLogger = cleanupComponent.loggerProvider.get() as Logger
        val accountCleanup = AccountCleanup(cleanupRepository, cleanupLogger)
        accountListeners.register(ListenerAdapter(6, accountCleanup))
        accountListeners.register(component.sessionListenerProvider.get() as AccountEvents.SessionListener)
        val activityTracker = ActivityProvider.getInstance()
        // Every activity's lifecycle is reported to the shared ActivityProvider through
        // ActivityLifecycleListener.
        registerActivityLifecycleCallbacks(ActivityLifecycleListener(0, activityTracker))
        // The process going to the foreground and back opens and closes a Scranalytics session chunk.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventHandler2(4, component.appStartTrackerProvider.get() as AppStartTracker))

        // Must run before setUpAppsFlyerPermissions, which calls setEnabled on AdTracking.tracker,
        // the field that initFacebookSdk assigns when the Facebook ids are configured.
        initFacebookSdk()

        StartupCoordinator.initAnalytics()
        EventBus.getDefault().register(GlobalEventHandler())

        // The AppsFlyer anonymisation is applied before the install referrer is queried.
        setUpAppsFlyerPermissions()
        setUpInstallReferrer()

        BackgroundExecutor.execute(StartupJobs(2))
        initUgc()

        SurveyDefaults.current
        StartupCoordinator.getInstance().onAppCreated()
        // User traits are sent to Talsano only when a workspace key is configured, and the user id
        // is sent only when a user is signed in.
        if (BuildConfig.getTalsanoWorkspaceKey() != null) {
            if (UserManager2.getCurrentUserId() != null) {
                val userId = UserManager2.getCurrentUserId().toString()
                TalsanoSdk.setUserTrait(ProgressRecord("user_id", userId))
            }
            BackgroundExecutor.execute(InitTask(22))
        }

        // From here on, applyLanguage can be used, because languageSettings is now set.
        languageSettings = component.languageSettingsProvider.get() as LanguagePrefs
        AudioPlayerVersion.values()
        TalsanoSdk.setUserTrait(ProgressRecord("audio_version", "v3"))
        Logger.debug("SolvirelApp", "Audio player version set to v3")
        // The values 1 and 1 are PackageManager's COMPONENT_ENABLED_STATE_ENABLED and
        // DONT_KILL_APP, so the playback service is enabled without restarting the app.
        packageManager.setComponentEnabledSetting(ComponentName(this, AudioPlaybackService::class.java), 1, 1)
        val initializer = appInitializer
        StartupPhase.values()
        initializer.start()
        // RxJava errors that cannot be delivered before this line use RxJava's default handling;
        // after it, RxCallbacks receives them.
        RxJavaPlugins.setErrorHandler(RxCallbacks(4))
        val fontCleanupBuilder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(FontCleanupWorker::class.java)
        fontCleanupBuilder.addTag("font_cleanup_worker")
        val fontCleanupWork = fontCleanupBuilder.build()
        val fontCleanupStarter = FontCleanupStarter(this, fontCleanupWork)
        // The tagged cleanup request is handed to FontCleanupStarter on a separate thread named
        // FontCleanupWork, so onCreate does not wait for it.
        Thread(fontCleanupStarter, "FontCleanupWork").start()
        // Math.random() * 100 lies in [0, 100), so a percentage of 25 restarts FullStory on about
        // a quarter of launches, and 100 restarts it on every launch.
        if (Math.random() * 100.0 <= BuildConfig.getFullstoryPercentage()) {
            FS.restart()
        }
    }

    override fun attachBaseContext(base: Context?) {
        // FullStory is initialized with the base context before super.attachBaseContext.
        FS.init(this, base)
        super.attachBaseContext(base)
    }

    /** WorkManager's configuration, read when WorkManager is first used: the app's worker factory builds its workers. */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder()
            .setWorkerFactory(AppContainer.component.workerFactoryProvider.get() as androidx.work.WorkerFactory).build()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only ScreenInfo is refreshed; the device type already sent by the header interceptor
        // keeps its startup value.
        ScreenInfo.smallestWidthDp = newConfig.smallestScreenWidthDp
    }

    /**
     * The platform calls onTerminate only in emulated environments, so none of this cleanup runs
     * when a real device kills the process.
     */
    override fun onTerminate() {
        super.onTerminate()
        // The transaction queue is stopped first, so no queued transaction is still running when
        // the database is closed below.
        val transactionQueue = ApiUtils.transactionQueue
        (transactionQueue.subscription as Subscription).unsubscribe()
        transactionQueue.subscription = null

        val database: AbstractSolvirelRoomDb = (AppContainer.component.annotationDaoProvider.get() as RoomDocumentStore).solvirelDB
        // The compare-and-set under the barrier's lock lets only the first caller go on to
        // close, so onClose runs at most once even if termination is entered twice.
        // Blocks the calling thread until every active user of the database has released it.
        // The close callback must not run while a count above zero remains.
        database.close()
        // The documents adapter is closed after the Room database, and the Rx subscriptions are
        // disposed after both.
        DocumentsDbAdapter.getDefaultInstance().close()

        val disposables = this.disposables
        disposables.dispose()

        // Each monitor's callbacks and receivers are unregistered before its coroutine scope is
        // cancelled, and the parent monitors scope is cancelled last.
        val monitors = AppContainer.component.deviceMonitorProvider.get() as DeviceMonitor
        val networkMonitor = monitors.appState
        networkMonitor.connectivityManager().unregisterNetworkCallback(networkMonitor.networkCallback)
        networkMonitor.context.unregisterReceiver(networkMonitor.receiver)
        networkMonitor.scope.cancel(null)
        monitors.deviceState.scope.cancel(null)
        val audioDeviceMonitor: AudioRouteManager = monitors.settingsState
        (audioDeviceMonitor.audioManger.value as AudioManager).unregisterAudioDeviceCallback(audioDeviceMonitor.deviceCallback)
        audioDeviceMonitor.application.unregisterReceiver(audioDeviceMonitor.deviceReceiver)
        audioDeviceMonitor.scope.cancel(null)
        monitors.scope.cancel(null)
    }

    /**
     * Sets up the Facebook SDK and the ad tracker only when both the app id and the client token
     * are non-blank; any exception is logged so that startup continues.
     */
    private fun initFacebookSdk() {
        try {
            val appId: String = BuildConfig.getFacebookAppId()
            val clientToken: String = BuildConfig.getFacebookClientToken()
            // A blank app id or a blank client token takes a warning branch and leaves
            // AdTracking.tracker unassigned here.
            if (!appId.isBlank()) {
                if (!clientToken.isBlank()) {
                    if (!BuildConfig.isExternalBuild()) {
                        FacebookSdk.setIsDebugEnabled(true)
                        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
                    }
                    val facebookContext: Context = applicationContext
                    FacebookSdk.setApplicationId(appId)
                    FacebookSdk.setClientToken(clientToken)
                    // The id and the token are set on every call, but sdkInitialize and
                    // fullyInitialize run only when the SDK is not already initialized.
                    if (!FacebookSdk.isInitialized()) {
                        FacebookSdk.sdkInitialize(facebookContext)
                        FacebookSdk.fullyInitialize()
                    }
                    AdTracking.tracker = FacebookTracker(facebookContext)
                    FS.log_d("FacebookSdkSetup", "Facebook SDK initialized")
                } else {
                    FS.log_w("FacebookSdkSetup", "Facebook App ID / Client Token not configured; skipping init")
                }
            } else {
                FS.log_w("FacebookSdkSetup", "Facebook App ID / Client Token not configured; skipping init")
            }
        } catch (e: Exception) {
            FS.log_e("FacebookSdkSetup", "Failed to initialize Facebook SDK", e)
        }
    }

    /**
     * A missing tracking preference defaults to true, so by default tracking stays on and the user
     * is not anonymized.
     */
    private fun setUpAppsFlyerPermissions() {
        val trackingAllowed: Boolean = PreferenceStore.get("solvirel_preferences").getBoolean("privacy_type_enabled_allow_facebook_tracking", true)
        // Anonymization is the inverse of the preference: with false stored, AppsFlyer anonymizes
        // the user and the ad tracker is disabled.
        AppsFlyerLib.getInstance().anonymizeUser(!trackingAllowed)
        AdTracking.tracker.setEnabled(trackingAllowed)
    }

    /**
     * Queries the install referrer at most once: after referrer_processed is set, every later
     * launch returns at once.
     */
    private fun setUpInstallReferrer() {
        val sharedPreferences: SharedPreferences = getSharedPreferences("install_referrer", Context.MODE_PRIVATE)
        // The flag is read from the separate "install_referrer" preferences, and the listener
        // receives the same preferences.
        if (sharedPreferences.getBoolean("referrer_processed", false)) return
        val isFirstLaunch: Boolean = PreferenceStore.get("solvirel_preferences").getBoolean("first_launch", true)
        // A missing first_launch value counts as a first launch; otherwise the referrer is marked
        // processed without connecting.
        if (isFirstLaunch) {
            val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(ReferrerStateListener(referrerClient, this, sharedPreferences, 19))
        } else {
            val editor = sharedPreferences.edit()
            editor.putBoolean("referrer_processed", true)
            editor.apply()
        }
    }

    /**
     * Resets the monthly count of user-uploaded documents read when a new month or year has begun,
     * and only when the read counter reports that a resubscribe is needed.
     */
    private fun initUgc() {
        val readCounter = AppContainer.component.ugcCounterProvider.get() as UgcDocumentAccess
        // When no resubscribe is needed, the stored count and timestamp are left untouched.
        if (!readCounter.needsResubscribe()) return
        val store = readCounter.preferences
        // Reset the monthly read count once a new month or year has started
        val lastUpdated = (store.sharedPreferences as SharedPreferences).getLong("last_date_updated", -1L)
        val lastCalendar = Calendar.getInstance()
        lastCalendar.time = Date(lastUpdated)
        val lastMonth = lastCalendar.get(Calendar.MONTH)
        val nowForMonth = DateTimeUtils.currentTimeMillis()
        val monthCalendar = Calendar.getInstance()
        monthCalendar.time = Date(nowForMonth)
        val currentMonth = monthCalendar.get(Calendar.MONTH)
        val lastYearCalendar = Calendar.getInstance()
        lastYearCalendar.time = Date(lastUpdated)
        val lastYear = lastYearCalendar.get(Calendar.YEAR)
        val nowForYear = DateTimeUtils.currentTimeMillis()
        val yearCalendar = Calendar.getInstance()
        yearCalendar.time = Date(nowForYear)
        // A reset happens when the year differs or the month index has grown: month 2 to month 4
        // in the same year resets, and month 11 to month 0 resets through the year change; a
        // missing timestamp of -1 falls just before the epoch, whose year always differs from the
        // current one.
        if (yearCalendar.get(Calendar.YEAR) != lastYear || currentMonth > lastMonth) {
            val now = DateTimeUtils.currentTimeMillis()
            (store.sharedPreferences as SharedPreferences).edit().putInt("ugc_documents_read_count", 0)
                .putLong("last_date_updated", now).commit()
        }
    }
}
