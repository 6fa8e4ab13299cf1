package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URLEncoder;

import unnamed.ApiUtils;
import unnamed.UserManager2;

/**
 * Issues 7 and 8: on a book's page a subscriber's primary button says "Read now" and opens the book in the EPUB
 * reader (through the document launcher and its gates).
 */
@RunWith(AppHostRunner.class)
public class BookPagePrimaryButtonOpensTheReaderTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void aSubscribersPrimaryButtonOnABookPageReadsTheBookInTheEpubReader() throws Exception {
        try (BackendStandIn backend = new BackendStandIn()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            AppIntroActivity appIntro = startAtTheAppIntro(backend);
            appIntro.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
            idleUntil(account::isFinishing);
            idleUntil(UserManager2.instance::isSubscriber);

            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent menu = nextStarted(ApplicationProvider.getApplicationContext(), MainMenuActivity.class.getName());
            Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
            Intent book = nextStarted(ApplicationProvider.getApplicationContext(), BookPageActivity.class.getName());
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));

            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
            primary.performClick();

            Intent reader = nextStarted(ApplicationProvider.getApplicationContext(),
                    "com.solvirel.app.document.EpubReaderActivity");
            assertEquals(1001, reader.getIntExtra("doc_id", -1));
        }
    }
    private AppIntroActivity startAtTheAppIntro(BackendStandIn backend) {
        Application app = ApplicationProvider.getApplicationContext();
        String host = backend.start();
        backend.pointApp(app);
        ApiUtils.configure(null, host, null);
        // A device has a browser for the Auth0 web sign-in to open.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // A plain browser: it offers no Custom Tabs service to bind.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
    }

    /**
     * The Auth0 SDK opens its AuthenticationActivity, which opens the browser on /authorize; the user posts the login
     * page, and when it redirects to the app's callback the browser hands that link to the SDK's RedirectActivity,
     * which brings the AuthenticationActivity back with it; a page that answers no redirect is closed by the user,
     * which brings the AuthenticationActivity back with nothing. Returns /u/login's answer (status, body).
     */
    private String signInThroughTheBrowser(String email, String password) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = nextStarted(app, AuthenticationActivity.class.getName());
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class, started).setup();
        Intent page = nextStarted(app, Intent.ACTION_VIEW);
        auth.pause().stop();
        Uri authorize = page.getData();
        try (Response loginPage = request("GET", authorize.toString(), null)) {
            assertEquals(200, loginPage.code());
        }

        StringBuilder form = new StringBuilder();
        for (String name : new String[] {"client_id", "redirect_uri", "state", "nonce", "scope", "code_challenge"}) {
            String value = authorize.getQueryParameter(name);
            form.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
        }
        form.append("email=").append(URLEncoder.encode(email, "UTF-8"));
        form.append("&password=").append(URLEncoder.encode(password, "UTF-8"));
        String login = authorize.getScheme() + "://" + authorize.getEncodedAuthority() + "/u/login";
        String answered;
        String location;
        try (Response answer = request("POST", login, form.toString())) {
            answered = answer.code() + " " + answer.body().string();
            location = answer.header("Location");
        }
        if (location != null) {
            Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(location))).create();
            auth.newIntent(nextStarted(app, AuthenticationActivity.class.getName())).restart().resume();
        } else {
            auth.restart().resume();
        }
        return answered;
    }

    /** The browser's request: it follows no redirect, the callback link goes to the app. */
    private static Response request(String method, String url, String form) throws Exception {
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        RequestBody body = form == null ? null : RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
        return browser.newCall(new Request.Builder().url(url).method(method, body).build()).execute();
    }

    /** The next activity started (by component class or action), waiting for the sign-in's background work. */
    private static Intent nextStarted(Application app, String classOrAction) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                String name = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
                if (classOrAction.equals(name)) {
                    return intent;
                }
            } else {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("Nothing started " + classOrAction);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Timed out", done.getAsBoolean());
    }

}
