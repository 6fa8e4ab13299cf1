package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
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
import java.util.function.BooleanSupplier;

import unnamed.ApiUtils;
import unnamed.UserManager2;

/**
 * Signing up from the app intro: its create-account button opens the account flow on the sign-up, the Auth0 SDK opens
 * the stand-in's sign-up page in the browser, the new user posts name, email and password, the browser hands the
 * callback back to the SDK, users/oauth_login answers new_user with the session, and the intro gives way to the main menu.
 */
@RunWith(AppHostRunner.class)
public class SignUpFromTheAppIntroTest {

    @Test
    public void aNewUserSignsUpFromTheAppIntroAndTheMainMenuShows() throws Exception {
        try (BackendStandIn backend = new BackendStandIn()) {
            AppIntroActivity appIntro = startAtTheAppIntro(backend);
            appIntro.findViewById(R.id.createAccountButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            assertEquals(AccountFlowActivity.class.getName(), flow.intent.getComponent().getClassName());
            assertEquals(22, flow.requestCode);

            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            String answer = signUpThroughTheBrowser("Noor", "noor@example.org", "a-new-passw0rd");
            assertTrue(answer, answer.startsWith("302"));
            idleUntil(account::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
            assertTrue(UserManager2.instance.isLoggedIn());
            assertEquals("noor@example.org", UserManager2.instance.getSession().getEmail());
            assertEquals("noor@example.org", UserManager2.instance.getAccountInfo().getEmail());

            shadowOf(appIntro).receiveResult(flow.intent, Activity.RESULT_OK, null);
            Intent menu = shadowOf(appIntro).getNextStartedActivity();
            assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(R.id.labelHome).isSelected());
        }
    }

    private static AppIntroActivity startAtTheAppIntro(BackendStandIn backend) {
        Application app = ApplicationProvider.getApplicationContext();
        String host = backend.start();
        backend.pointApp(app);
        ApiUtils.configure(null, host, null);
        // A device has a browser for the Auth0 web sign-up to open (a plain one: no Custom Tabs service to bind).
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

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
    }

    /**
     * As SignInFromTheAppIntroTest's browser: the Auth0 SDK's AuthenticationActivity opens /authorize (the sign-up
     * page), the user posts the form to /u/signup, and the browser hands its redirect to the SDK's RedirectActivity.
     * Returns /u/signup's answer (status, body).
     */
    private static String signUpThroughTheBrowser(String name, String email, String password) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = nextStarted(app, AuthenticationActivity.class.getName());
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class, started).setup();
        Intent page = nextStarted(app, Intent.ACTION_VIEW);
        auth.pause().stop();
        Uri authorize = page.getData();
        String action;
        try (Response signUpPage = request("GET", authorize.toString(), null)) {
            assertEquals(200, signUpPage.code());
            String html = signUpPage.body().string();
            assertTrue(html, html.contains("action=\"/u/signup\""));
            action = "/u/signup";
        }
        StringBuilder form = new StringBuilder();
        for (String field : new String[] {"client_id", "redirect_uri", "state", "nonce", "scope", "code_challenge"}) {
            String value = authorize.getQueryParameter(field);
            form.append(field).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
        }
        form.append("name=").append(URLEncoder.encode(name, "UTF-8"));
        form.append("&email=").append(URLEncoder.encode(email, "UTF-8"));
        form.append("&password=").append(URLEncoder.encode(password, "UTF-8"));
        String answered;
        String location;
        try (Response answer = request("POST", authorize.getScheme() + "://" + authorize.getEncodedAuthority() + action, form.toString())) {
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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Timed out", done.getAsBoolean());
    }
}
