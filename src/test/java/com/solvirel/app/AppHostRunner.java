package com.solvirel.app;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.standin.backend.BackendStandIn;

import java.util.Collections;
import java.util.Set;

import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.inject.Injector;

import unnamed.ApiUtils;
import unnamed.CheckForUpdatesTask;
import unnamed.GlobalNavViewModel;
import unnamed.NavTab;
import unnamed.TopChartsFilters;

/**
 * Runs a test in Robolectric as a device starts the app: the manifest's content providers are installed before
 * SolvirelApp.onCreate (Robolectric leaves them out by default). App Startup's InitializationProvider among them
 * initializes WorkManager, which the app's start schedules its sync jobs on. And each test starts a new process, as
 * each run on a device does: the libraries' process-wide state that Robolectric keeps between tests goes first.
 */
public class AppHostRunner extends RobolectricTestRunner {

    /** The runtime's uncaught-exception handler, as the JVM's default: it prints the thread's exception. */
    static final Thread.UncaughtExceptionHandler RUNTIME_UNCAUGHT_HANDLER = (thread, e) -> {
        System.err.println("Exception in thread \"" + thread.getName() + "\"");
        e.printStackTrace();
    };

    /**
     * One injector for all the test classes, as RobolectricTestRunner's own: its sandbox manager keeps the sandbox, so
     * a test JVM loads and instruments the app and Android once, not once per test class.
     */
    private static final Injector INJECTOR = injector();

    /**
     * The test classes that leave their sandbox in a state the resets below don't undo (after the log-out test, the
     * next test's audio player doesn't play): each runs in a sandbox of its own.
     */
    private static final Set<String> OWN_PROCESS = Set.of("com.solvirel.app.LoggingOutClearsTheUsersStoredDataTest");

    public AppHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass, OWN_PROCESS.contains(testClass.getName()) ? injector() : INJECTOR);
    }

    private static Injector injector() {
        return defaultInjector().bind(TestEnvironmentSpec.class, new TestEnvironmentSpec(DeviceEnvironment.class)).build();
    }

    /**
     * Starts the backend stand-in and points the app at it as the dev settings' host dialog does
     * (ConfigDialogClickListener): the setting and the live host. The caller closes it.
     */
    public static BackendStandIn startBackend() {
        BackendStandIn backend = new BackendStandIn();
        String host = backend.start();
        backend.pointApp(ApplicationProvider.getApplicationContext());
        ApiUtils.configure(null, host, null);
        return backend;
    }

    /** Robolectric's environment with the manifest's providers installed. */
    public static class DeviceEnvironment extends AndroidTestEnvironment {
        public DeviceEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        /**
         * A device names the app's process after its package when the manifest names none; Robolectric does so only
         * below API 28, and WorkManager runs the app's work only in the app's default process (GreedyScheduler).
         */
        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    if (app.getApplicationInfo().processName == null) {
                        app.getApplicationInfo().processName = app.getPackageName();
                    }
                    super.callApplicationOnCreate(app);
                }
            };
        }

        /**
         * The app's database worker (DatabaseWorker's thread, static: one for every test in the JVM) ends the work in
         * hand, and the work that it queues there meanwhile, before onTerminate closes the documents database: a library
         * sync fetches the library on the worker and then queues its store there. Closed under the store's transaction,
         * the database was opened anew to end it, met the lock that transaction still held, and the worker died holding
         * it: the next tests' starts failed on it ('database is locked', SQLITE_BUSY).
         */
        @Override
        public void tearDownApplication() {
            java.util.concurrent.CountDownLatch idle = new java.util.concurrent.CountDownLatch(1);
            android.os.Handler worker = unnamed.DatabaseWorker.getHandler();
            Runnable mark = new Runnable() {
                @Override
                public void run() {
                    if (worker.getLooper().getQueue().isIdle()) {
                        idle.countDown();
                    } else {
                        worker.post(this);
                    }
                }
            };
            if (worker.post(mark)) {
                try {
                    idle.await(20, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            super.tearDownApplication();
        }

        @Override
        public void setUpApplicationState(String tmpDirName, Configuration config, AndroidManifest appManifest) {
            // EventBus.getDefault() is made once per process; SolvirelApp.onCreate registers its subscribers on it.
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            // So is the AndroidViewModel factory, which keeps the Application it was first asked with.
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
            // And the bottom bar's tab state, static in GlobalNavViewModel: a new process starts on Home. (Set in
            // place: the last test's screens may still observe it.)
            ReflectionHelpers.setField(GlobalNavViewModel.tabState, "mData", NavTab.HOME);
            ReflectionHelpers.setField(GlobalNavViewModel.pendingTabState, "mData", null);
            ReflectionHelpers.setField(GlobalNavViewModel.libraryFlagState, "mData", Boolean.FALSE);
            // And the update check's, which runs once per process.
            CheckForUpdatesTask.updateInfoFetched = false;
            CheckForUpdatesTask.updateDialogShown = false;
            // And the top charts' filter selection, which TopChartsFilters keeps for the process.
            TopChartsFilters.setOptions(Collections.emptyList());
            // And WorkManager, which a new process starts again (on first use, with SolvirelApp's configuration). The
            // last process's work ends with it: its running workers are stopped, as a killed process's are.
            androidx.work.impl.WorkManagerImpl lastWorkManager =
                    ReflectionHelpers.getStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
            if (lastWorkManager != null) {
                try {
                    lastWorkManager.cancelAllWork().getResult().get(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (Exception e) {
                    // The last process's database may be gone with its files: nothing of it runs on.
                }
            }
            ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
            ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
            // And the API client's session key, which a new process reads from the signed-in account (none yet); the
            // last process's calls end with it.
            com.solvirel.api.ApiClient.clear();
            // And the audio caches, which the first player of the process opens in its files (the last one's are gone).
            unnamed.AudioCacheManager.playbackCache = null;
            unnamed.AudioCacheManager.downloadCache = null;
            // And Media3's download manager per download service, which the first start of the service takes from the app.
            androidx.media3.exoplayer.offline.DownloadService.clearDownloadManagerHelpers();
            // And the saved titles' filters as last shown (FormatLookup), which a new process starts without: a Downloaded
            // filter left on would hide the next test's titles that are not downloaded.
            unnamed.FormatLookup.INSTANCE.setCurrentFilters(java.util.Collections.emptyList());
            // And the documents database's adapter, which the first getDefaultInstance() opens for the process.
            unnamed.DocumentsDbAdapter.instance = null;
            // And the survey SDK, which starts once per process (SurveyDefaults.current).
            unnamed.TalsanoSdk.instance = null;
            unnamed.TalsanoSdk.container = null;
            // And the activity tracker, which holds the screens created in the process (the email verification link
            // asks it whether a screen is open to go back to).
            ReflectionHelpers.setStaticField(unnamed.ActivityProvider.class, "instance", null);
            // And JobIntentService's enqueuer per service, which holds the job scheduler of the first app that
            // enqueued; and Firebase's apps and its bound messaging-service connection.
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.app.JobIntentService.class, "sClassWorkEnqueuer").clear();
            com.google.firebase.messaging.FcmBroadcastProcessor.reset();
            com.google.firebase.FirebaseApp.clearInstancesForTest();
            // And the process's default uncaught-exception handler, which a device's runtime sets before the app
            // starts and SolvirelApp's CrashHandler hands a background thread's exception on to (without one, the
            // handler's own failure ends the test JVM): here it reports the exception, as the JVM's default does.
            Thread.setDefaultUncaughtExceptionHandler(RUNTIME_UNCAUGHT_HANDLER);
            // And Koin, which SolvirelApp starts once per process (with the app's experimentation).
            org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
            // The device trusts the backend stand-in's certificate (as a user-installed CA) before the app builds its
            // HTTP clients in onCreate.
            BackendStandIn.trustInThisJvm();
            // The process lifecycle is one object per process, attached to the first test's Application by App
            // Startup (which initializes once per JVM): a new process has started no activity and has no observers.
            ProcessLifecycleOwner processLifecycle = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            ReflectionHelpers.setField(processLifecycle, "startedCounter", 0);
            ReflectionHelpers.setField(processLifecycle, "resumedCounter", 0);
            ReflectionHelpers.setField(processLifecycle, "pauseSent", true);
            ReflectionHelpers.setField(processLifecycle, "stopSent", true);
            ReflectionHelpers.setField(processLifecycle, "registry", new LifecycleRegistry(processLifecycle));
            ReflectionHelpers.setField(processLifecycle, "handler", null);
            super.setUpApplicationState(tmpDirName, config, appManifest);
            // And the Statsig client the experimentation starts, whose gates and experiments belong to the last
            // process (made once the main looper is up: the client reads the main dispatcher).
            com.statsig.androidsdk.Statsig.INSTANCE.setClient$android_sdk_release(new com.statsig.androidsdk.StatsigClient());
            // ... and follows this test's activities, as App Startup attaches it in a new process (it did only if first).
            if (ReflectionHelpers.getField(processLifecycle, "handler") == null) {
                ReflectionHelpers.callInstanceMethod(processLifecycle, "attach$lifecycle_process",
                        ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
            }
        }
    }
}
