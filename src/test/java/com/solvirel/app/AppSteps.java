package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.notifications.SolvirelFcmListenerService;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.library.CollectionListFragment;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.controller.audioplayer.AudioPlaybackService;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.audio.player.AudioPlayerFragment;
import com.solvirel.presentation.settings.fragment.SettingsTopFragment;
import com.solvirel.standin.backend.BackendStandIn;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import unnamed.AppContainer;
import unnamed.HomeContentTypeStore;
import unnamed.UserManager2;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.solvirel.standin.firebase.StandInTokenService;
import java.util.ArrayDeque;
import java.util.Deque;

/** The steps the start tests share: from the splash to a screen, a browser for Auth0's pages, waiting for the app. */
final class AppSteps {

    private AppSteps() {
    }

    /** The splash on a first launch, then the app intro it starts. */
    static AppIntroActivity startAtTheAppIntro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
    }

    /** The app intro skipped: the main menu it opens, on its Home tab. */
    static ActivityController<MainMenuActivity> skipTheIntroToTheMainMenu() {
        AppIntroActivity appIntro = startAtTheAppIntro();
        appIntro.findViewById(R.id.skipIntroButton).performClick();
        Intent menu = shadowOf(appIntro).getNextStartedActivity();
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The main menu's Account tab tapped: the account page's rows load (on the IO dispatcher, posted back). */
    static ActivityController<MainMenuActivity> openTheAccountTab() throws InterruptedException {
        ActivityController<MainMenuActivity> controller = skipTheIntroToTheMainMenu();
        MainMenuActivity main = controller.get();
        main.findViewById(R.id.tabAccount).performClick();
        idleUntil(() -> accountPageList(main) != null && accountPageList(main).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The list of the account page in the main content (the Home tab has lists of its own), or null. */
    static RecyclerView accountPageList(MainMenuActivity main) {
        Fragment page = shown(main);
        RecyclerView list = !(page instanceof SettingsTopFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? null : list;
    }

    /** The account flow the main menu started (its update check may have opened its dialog before). */
    static ShadowActivity.IntentForResult nextAccountFlow(MainMenuActivity main) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult(); next != null;
                    next = shadowOf(main).getNextStartedActivityForResult()) {
                if (AccountFlowActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No account flow started");
    }

    /** A device has a browser for the Auth0 web sign-in to open (a plain one: no Custom Tabs service to bind). */
    static void installABrowser() {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /** The user signs in on the stand-in's login page. Returns /u/login's answer (status, body). */
    static String signInThroughTheBrowser(String email, String password) throws Exception {
        return postThroughTheBrowser("/u/login", "email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"));
    }

    /** The user signs up on the stand-in's sign-up page. Returns /u/signup's answer (status, body). */
    static String signUpThroughTheBrowser(String name, String email, String password) throws Exception {
        return postThroughTheBrowser("/u/signup", "name=" + URLEncoder.encode(name, "UTF-8")
                + "&email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
    }

    /**
     * The Auth0 SDK opens its AuthenticationActivity, which opens the browser on /authorize; the user posts the page
     * (its form's action must be the given one), and when it redirects to the app's callback the browser hands that
     * link to the SDK's RedirectActivity, which brings the AuthenticationActivity back with it; a page that answers no
     * redirect is closed by the user, which brings the AuthenticationActivity back with nothing.
     */
    private static String postThroughTheBrowser(String action, String fields) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = nextStarted(AuthenticationActivity.class.getName());
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class, started).setup();
        Intent page = nextStarted(Intent.ACTION_VIEW);
        auth.pause().stop();
        Uri authorize = page.getData();
        try (Response shown = request("GET", authorize.toString(), null)) {
            assertEquals(200, shown.code());
            String html = shown.body().string();
            assertTrue(html, html.contains("action=\"" + action + "\""));
        }
        StringBuilder form = new StringBuilder();
        for (String name : new String[] {"client_id", "redirect_uri", "state", "nonce", "scope", "code_challenge"}) {
            String value = authorize.getQueryParameter(name);
            form.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
        }
        form.append(fields);
        String answered;
        String location;
        try (Response answer = request("POST", authorize.getScheme() + "://" + authorize.getEncodedAuthority() + action, form.toString())) {
            answered = answer.code() + " " + answer.body().string();
            location = answer.header("Location");
        }
        if (location != null) {
            Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(location))).create();
            auth.newIntent(nextStarted(AuthenticationActivity.class.getName())).restart().resume();
        } else {
            auth.restart().resume();
        }
        return answered;
    }

    /**
     * The user allows the app's notifications in the system settings (a device refuses the permission to an app whose
     * manifest doesn't ask for it) and launches the app a second time: its Home page sets up the notification channels.
     */
    static void allowNotificationsAndLaunchAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The first launch, which the user then closes.
        skipTheIntroToTheMainMenu().pause().stop().destroy();
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        idleUntil(() -> manager.getNotificationChannels().size() == 6);
    }

    /** Firebase hands the app's messaging service a message with the server's data (the service made as Android does). */
    static void receivePush(Map<String, String> data) {
        Application app = ApplicationProvider.getApplicationContext();
        // Firebase hands messages to the app's service for its messaging event.
        ResolveInfo listener = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertNotNull("No service for Firebase's messages", listener);
        assertEquals(SolvirelFcmListenerService.class.getName(), listener.serviceInfo.name);
        SolvirelFcmListenerService service = Robolectric.setupService(SolvirelFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .setMessageId("m-" + data.get("type")).setData(data).build());
    }

    /** The one notification the app posted, waiting for its background work (a cover, a coroutine). */
    static Notification theOnePostedNotification() throws InterruptedException {
        NotificationManager manager = ApplicationProvider.<Application>getApplicationContext().getSystemService(NotificationManager.class);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The browser's request: it follows no redirect, the callback link goes to the app. */
    static Response request(String method, String url, String form) throws Exception {
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        RequestBody body = form == null ? null : RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
        return browser.newCall(new Request.Builder().url(url).method(method, body).build()).execute();
    }

    /** The next activity started (by component class or action), waiting for the app's background work. */
    static Intent nextStarted(String classOrAction) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        long end = System.currentTimeMillis() + 20_000;
        List<String> others = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                String name = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
                if (classOrAction.equals(name)) {
                    return intent;
                }
                others.add(name);
            } else {
                Thread.sleep(50);
            }
        }
        // What started instead, and the app's last warnings and errors, tell why.
        List<String> warnings = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type >= Log.WARN) {
                warnings.add(item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
            }
        }
        throw new AssertionError("Nothing started " + classOrAction + "; started instead: " + others + "; last warnings: "
                + warnings.subList(Math.max(0, warnings.size() - 5), warnings.size()));
    }

    /**
     * Runs the main looper until done holds (the app's background work posts its results to it), judged each time
     * right after the looper idles, so that a result posted meanwhile can't undo it before the assertion.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("Timed out", done.getAsBoolean());
    }

    /** The page the main menu shows in its main content. */
    static Fragment shown(MainMenuActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    static boolean hasText(View view, String text) {
        return findText(view, text) != null;
    }

    /** The view under view (itself included) that shows text, or null. */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The secret settings (ConfigurationActivity): the Account tab's open source licenses row tapped until the
     * seventh tap opens them (each tap also shows the licenses).
     */
    static ActivityController<ConfigurationActivity> openTheSecretSettings() throws InterruptedException {
        ActivityController<MainMenuActivity> menu = openTheAccountTab();
        MainMenuActivity main = menu.get();
        Application app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        for (int tap = 0; tap < 7; tap++) {
            listRow(accountPageList(main), main.getString(R.string.settings_open_source_licenses)).performClick();
            long end = System.currentTimeMillis() + 1_500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(50);
                } else if (ConfigurationActivity.class.getName().equals(next.getComponent().getClassName())) {
                    menu.pause().stop();
                    return Robolectric.buildActivity(ConfigurationActivity.class, next).setup();
                }
            }
        }
        throw new AssertionError("No secret settings after seven taps");
    }

    /** The list's row showing [text], scrolled into view. */
    static View listRow(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View found = findText(list, text);
            if (found != null) {
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        throw new AssertionError("No row " + text);
    }

    /**
     * The demo user taps log in on the app intro and signs in through the account flow and the browser, until the flow
     * finishes; returns the flow's start, whose result the app intro waits for.
     */
    private static ShadowActivity.IntentForResult logInFromTheAppIntro(AppIntroActivity appIntro) throws Exception {
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        // The same start also tops the app's list of started screens (newest first): taken off it, so that a later
        // wait for the account flow is not met by this one, nor a check that nothing else started.
        shadowOf(appIntro).getNextStartedActivity();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        return flow;
    }

    /** A subscriber signs in from the app intro. */
    static void aSubscriberSignsIn(BackendStandIn backend) throws Exception {
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        installABrowser();
        logInFromTheAppIntro(startAtTheAppIntro());
        idleUntil(UserManager2.instance::isSubscriber);
    }

    /** A subscriber signs in from the app intro and opens the audiobook's link: the main menu, then the book page. */
    static ActivityController<MainMenuActivity> aSubscriberOpensTheAudiobooksLink(BackendStandIn backend) throws Exception {
        aSubscriberSignsIn(backend);
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1201/the-lighthouse-keepers-almanac-audiobook"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        return Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
    }

    /** The book page that the audiobook's link opened, once it offers "Listen now". */
    static BookPageActivity theAudiobooksPage() throws InterruptedException {
        Intent book = nextStarted(BookPageActivity.class.getName());
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
        Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
        idleUntil(() -> page.getString(R.string.listen_now).contentEquals(primary.getText()));
        return page;
    }

    /**
     * The device's system hosts the app's playback service while the test runs: a controller that binds it (the player
     * screen's, through its session token) gets the service's binder. Closing stops it (its media session goes).
     */
    static AutoCloseable hostThePlaybackService() {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return service::destroy;
    }

    /** The audio player shown in the book page's content, or null. */
    static Fragment player(BookPageActivity page) {
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.main_content);
        return shown instanceof AudioPlayerFragment && shown.getView() != null ? shown : null;
    }

    /** Runs the main looper a frame at a time (Compose draws on frames) until done holds. */
    static void framesUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue("Timed out", done.getAsBoolean());
    }

    /**
     * The node of the Compose screen under view that shows text (as its text or its description), or with clickable
     * the node one taps for it (the node itself or the nearest one above it that takes clicks); null when none.
     */
    static SemanticsNode find(View view, String text, boolean clickable) {
        ViewRootForTest root = composeRoot(view);
        return root == null ? null : find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, clickable, null);
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean clickable, SemanticsNode tappable) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            tappable = node;
        }
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        boolean shows = (texts != null && texts.stream().anyMatch(t -> text.equals(t.getText())))
                || (descriptions != null && descriptions.contains(text));
        if (shows) {
            return clickable ? tappable : node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, clickable, tappable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the node: its click action, as a tap on it runs. */
    @SuppressWarnings("unchecked")
    static void click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        onClick.getAction().invoke();
    }

    /** Starts the app, opens the Account tab and signs the demo user in from its Log In (the account flow's browser sign-in). */
    static MainMenuActivity signInFromTheAccountTab() throws Exception {
        installABrowser();
        ActivityController<MainMenuActivity> menu = openTheAccountTab();
        MainMenuActivity main = menu.get();
        main.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = nextAccountFlow(main);
        menu.pause().stop();
        ActivityController<AccountFlowActivity> flowScreen = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(flowScreen.get()::isFinishing);
        flowScreen.pause();
        shadowOf(main).receiveResult(flow.intent, android.app.Activity.RESULT_OK, null);
        menu.restart().resume();
        flowScreen.stop().destroy();
        assertTrue(UserManager2.instance.isLoggedIn());
        return main;
    }

    /**
     * Firebase as the device starts it (FirebaseInitProvider with the project's values; the libraries' registrars in
     * ComponentDiscoveryService's meta-data, as the merged manifest holds them), with Play services' token service
     * the stand-in's.
     */
    static StandInTokenService startFirebase() {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", StandInTokenService.Registrar.class.getName()}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1234:android:0000standin")
                .setProjectId("solvirel-standin").setApiKey("standin-api-key").setGcmSenderId("1234").build());
        return (StandInTokenService) FirebaseApp.getInstance().get(FirebaseInstanceIdInternal.class);
    }

    /**
     * The system runs the app's pending job as it does a JobIntentService's: it binds the service named in the job
     * (which only the system may bind) and starts the job, handing it its work item. Returns the service.
     */
    static Service runThePendingJob(int jobId) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        AppSteps.idleUntil(() -> scheduler.getPendingJob(jobId) != null);
        JobInfo job = scheduler.getPendingJob(jobId);
        assertEquals("android.permission.BIND_JOB_SERVICE", app.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        Service service = Robolectric.setupService(Class.forName(job.getService().getClassName()).asSubclass(Service.class));
        IJobService engine = IJobService.Stub.asInterface(service.onBind(new Intent()));
        assertNotNull(engine);

        Deque<JobWorkItem> work = new ArrayDeque<>();
        work.add(new JobWorkItem(new Intent()));
        boolean[] finished = new boolean[1];
        Binder binder = new Binder();
        IJobCallback callback = new IJobCallback.Default() {
            @Override
            public JobWorkItem dequeueWork(int id) {
                synchronized (work) {
                    return work.poll();
                }
            }

            @Override
            public boolean completeWork(int id, int workId) {
                synchronized (work) {
                    finished[0] = work.isEmpty();
                }
                return true;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
        binder.attachInterface(callback, "android.app.job.IJobCallback");
        engine.startJob(new JobParameters(binder, null, jobId, new PersistableBundle(), new Bundle(), null, 0,
                false, false, false, null, null, null));
        AppSteps.idleUntil(() -> finished[0]);
        return service;
    }

    /** The app intro's login with the stand-in's demo account, then the main menu. */
    static MainMenuActivity signInFromTheAppIntro() throws Exception {
        installABrowser();
        AppIntroActivity appIntro = startAtTheAppIntro();
        ShadowActivity.IntentForResult flow = logInFromTheAppIntro(appIntro);
        shadowOf(appIntro).receiveResult(flow.intent, android.app.Activity.RESULT_OK, null);
        Intent menu = shadowOf(appIntro).getNextStartedActivity();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Waits until the main menu shows the text on Home's page that stays. Home's first page may show it before the tab
     * structure arrives; the structure then makes every page anew, and a tap's work, run in the old page's scope,
     * ends with it: so the text counts once the structure is in.
     */
    static void homeShows(MainMenuActivity main, String text) throws InterruptedException {
        HomeContentTypeStore homeTabs = (HomeContentTypeStore) AppContainer.component.homeContentTypeStoreProvider.get();
        idleUntil(() -> homeTabs.structureLoaded && findText(main.getWindow().getDecorView(), text) != null);
    }

    /** Once Home shows the title on a carousel card, the card (the clickable view around the title) is tapped. */
    static void tapTheTile(MainMenuActivity main, String title) throws InterruptedException {
        homeShows(main, title);
        View card = findText(main.getWindow().getDecorView(), title);
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
    }

    /**
     * The subscriber opens the book in the EPUB reader ("Read now" on its page); the viewer page loads, gets ready and
     * reports its first page: the reader shows the book (also the notes and contents tests of the reader).
     */
    static ActivityController<EpubReaderActivity> theReaderShowingTheBook() throws Exception {
        readNowOnTheBookPage();
        ActivityController<EpubReaderActivity> screen =
                Robolectric.buildActivity(EpubReaderActivity.class, nextStarted(EpubReaderActivity.class.getName())).setup();
        EpubReaderActivity reader = screen.get();
        WebView viewer = reader.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(viewer).getLastLoadedUrl() != null);
        EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
        shadowOf(viewer).getWebViewClient().onPageFinished(viewer, shadowOf(viewer).getLastLoadedUrl());
        idleUntil(() -> shadowOf(viewer).getLastLoadedUrl().startsWith("javascript:android.onConfigureViewerStart("));
        fromThePage(bridge::onViewerReady);
        idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("LoadingFragment") == null);
        fromThePage(() -> bridge.onPageChangeEnd(1234, 3));
        return screen;
    }

    /** The subscriber signs in from the app intro, opens the book's link and taps "Read now" on its page. */
    private static void readNowOnTheBookPage() throws Exception {
        installABrowser();
        logInFromTheAppIntro(startAtTheAppIntro());
        idleUntil(UserManager2.instance::isSubscriber);

        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup().get();
        Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
        idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
        primary.performClick();
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }

    /** The main menu's Saved tab, its Lists tab (the user's one list), and the list's row tapped: the list's page, once shown. */
    static SingleFragmentActivity openTheListsPageOfTheList(MainMenuActivity main, String name) throws Exception {
        main.findViewById(R.id.tabSaved).performClick();
        idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
        main.getTabLayout().getTabAt(2).view.performClick();
        idleUntil(() -> listsPage(main) != null && listsPage(main).getView() != null
                && listsPage(main).collections.size() == 1);
        RecyclerView rows = listsPage(main).getRecyclerView();
        idleUntil(() -> hasText(rows, name));
        listRow(rows, name).performClick();
        SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class,
                nextStarted(SingleFragmentActivity.class.getName())).setup().get();
        hosted(page, CollectionViewFragment.class);
        return page;
    }

    private static CollectionListFragment listsPage(MainMenuActivity main) {
        for (Fragment page : ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments()) {
            if (page instanceof CollectionListFragment) {
                return (CollectionListFragment) page;
            }
        }
        return null;
    }

    /** The page's fragment of kind, once its view is made. */
    static Fragment hosted(SingleFragmentActivity page, Class<?> kind) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        idleUntil(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
