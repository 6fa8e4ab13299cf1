package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.settings.fragment.SettingsTopFragment;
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

import unnamed.AccountFlowPage;
import unnamed.ApiUtils;

/**
 * The bottom bar's Account tab: from the main menu (reached as AppStartTest reaches it), a tap on Account shows the
 * account page in the main content with the Account label selected; signed out, the page holds its sign-in entry and
 * the settings rows, and its log-in button opens the account flow on the login page.
 */
@RunWith(AppHostRunner.class)
public class AccountTabShowsAccountPageTest {

    @Test
    public void accountTabShowsTheSignedOutAccountPage() throws InterruptedException {
        try (BackendStandIn backend = new BackendStandIn()) {
            MainMenuActivity main = openTheAccountTab(backend).get();

            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            assertTrue(String.valueOf(page), page instanceof SettingsTopFragment);
            assertEquals(main.getString(R.string.Account), String.valueOf(main.getToolbar().getTitle()));
            assertTrue(main.findViewById(R.id.labelAccount).isSelected());
            assertFalse(main.findViewById(R.id.labelHome).isSelected());
            // Signed out: the sign-in entry, then the settings rows (the account settings row among them).
            assertNotNull(main.findViewById(R.id.loginButton));
            assertTrue(hasText(pageList(main), main.getString(R.string.settings_account_info)));
        }
    }

    @Test
    public void theSignedOutPagesLogInOpensTheAccountFlowOnItsLoginPage() throws InterruptedException {
        try (BackendStandIn backend = new BackendStandIn()) {
            MainMenuActivity main = openTheAccountTab(backend).get();

            main.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = nextFlow(main);
            assertEquals(12, flow.requestCode);
            assertEquals(AccountFlowPage.LOGIN.ordinal(), flow.intent.getIntExtra("landing_page", -1));
        }
    }

    @Test
    public void signedInFromTheAccountPageTheAccountPageGreetsTheUserInsteadOfOfferingSignIn() throws Exception {
        try (BackendStandIn backend = new BackendStandIn()) {
            ActivityController<MainMenuActivity> menu = openTheAccountTab(backend);
            MainMenuActivity main = menu.get();
            main.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = nextFlow(main);
            menu.pause().stop();
            ActivityController<AccountFlowActivity> flowScreen = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup();
            signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
            AccountFlowActivity account = flowScreen.get();
            idleUntil(account::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
            // The finished flow gives way to the main menu, which gets its result.
            flowScreen.pause();
            shadowOf(main).receiveResult(flow.intent, Activity.RESULT_OK, null);
            menu.restart().resume();
            flowScreen.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // The page loads its rows when it is made: it is opened anew (Home, then Account again).
            main.findViewById(R.id.tabHome).performClick();
            idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) != null
                    && !(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SettingsTopFragment));
            main.findViewById(R.id.tabAccount).performClick();

            String greeting = main.getString(R.string.settings_account_greeting, "Rae");
            idleUntil(() -> hasText(pageList(main), greeting));
            assertTrue(main.findViewById(R.id.labelAccount).isSelected());
            assertNull(main.findViewById(R.id.loginButton));
        }
    }

    /** Starts the app through the intro to the main menu and taps the bar's Account tab; the page's rows load. */
    private static ActivityController<MainMenuActivity> openTheAccountTab(BackendStandIn backend) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        String host = backend.start();
        backend.pointApp(app);
        ApiUtils.configure(null, host, null);
        // A device has a browser for the Auth0 web sign-in to open (a plain one: no Custom Tabs service to bind).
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
        AppIntroActivity appIntro = Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
        appIntro.findViewById(R.id.skipIntroButton).performClick();
        Intent menu = shadowOf(appIntro).getNextStartedActivity();
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
        MainMenuActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.tabAccount).performClick();
        // The page loads its rows on the IO dispatcher and posts them to the main thread.
        idleUntil(() -> pageList(main) != null && pageList(main).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The list of the account page in the main content (the Home tab has lists of its own). */
    private static RecyclerView pageList(MainMenuActivity main) {
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        RecyclerView list = !(page instanceof SettingsTopFragment) || page.getView() == null ? null
                : page.getView().findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? null : list;
    }

    /** The account flow the main menu started (its update check may have opened its dialog before). */
    private static ShadowActivity.IntentForResult nextFlow(MainMenuActivity main) throws InterruptedException {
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

    /**
     * As SignInFromTheAppIntroTest signs in: the Auth0 SDK's AuthenticationActivity opens the browser on /authorize,
     * the user posts the stand-in's login page, and the browser hands the callback to the SDK's RedirectActivity.
     */
    private static void signInThroughTheBrowser(String email, String password) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = nextStarted(app, AuthenticationActivity.class.getName());
        ActivityController<AuthenticationActivity> auth = Robolectric.buildActivity(AuthenticationActivity.class, started).setup();
        Intent page = nextStarted(app, Intent.ACTION_VIEW);
        auth.pause().stop();
        Uri authorize = page.getData();
        StringBuilder form = new StringBuilder();
        for (String name : new String[] {"client_id", "redirect_uri", "state", "nonce", "scope", "code_challenge"}) {
            String value = authorize.getQueryParameter(name);
            form.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
        }
        form.append("email=").append(URLEncoder.encode(email, "UTF-8"));
        form.append("&password=").append(URLEncoder.encode(password, "UTF-8"));
        String login = authorize.getScheme() + "://" + authorize.getEncodedAuthority() + "/u/login";
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        RequestBody body = RequestBody.create(form.toString(), MediaType.get("application/x-www-form-urlencoded"));
        String location;
        try (Response answer = browser.newCall(new Request.Builder().url(login).post(body).build()).execute()) {
            location = answer.header("Location");
        }
        assertNotNull(location);
        Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(location))).create();
        auth.newIntent(nextStarted(app, AuthenticationActivity.class.getName())).restart().resume();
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

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
