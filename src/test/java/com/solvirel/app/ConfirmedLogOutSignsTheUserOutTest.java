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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.presentation.settings.fragment.SettingsTopFragment;
import com.solvirel.presentationia.account.LogoutConfirmationDialogPresenter;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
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

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.function.BooleanSupplier;

import unnamed.ApiUtils;
import unnamed.AppComponent;
import unnamed.AppContainer;
import unnamed.AudioPlayerController;
import unnamed.CaseHandler;
import unnamed.CredentialStore;
import unnamed.Logger;
import unnamed.LogoutAction;
import unnamed.Repository;
import unnamed.SessionManager;
import unnamed.UserIdentityReporter;
import unnamed.UserManager2;

/**
 * Logging out: a user signed in from the Account tab asks to log out (the logout case with REQUESTED, as the Account
 * settings page's log-out row would: that page, AccountFragment, is in no file yet), confirms in the dialog
 * (LogoutConfirmationDialogPresenter), is signed out and brought back Home, and the Account page, opened again, offers
 * sign-in instead of greeting the user. Cancelling the confirmation signs nobody out.
 */
@RunWith(AppHostRunner.class)
public class ConfirmedLogOutSignsTheUserOutTest {

    @Test
    public void confirmingTheLogOutSignsTheUserOutAndTheAccountPageOffersSignInAgain() throws Exception {
        try (BackendStandIn backend = new BackendStandIn()) {
            MainMenuActivity main = signInFromTheAccountTab(backend);
            DefaultFormDialog confirm = askToLogOut(main);
            View dialog = confirm.getDialog().findViewById(R.id.positiveButton).getRootView();
            assertTrue(hasText(dialog, main.getString(R.string.log_dialog_title)));
            Button logOut = confirm.getDialog().findViewById(R.id.positiveButton);
            assertEquals(main.getString(R.string.logout), logOut.getText().toString());
            logOut.performClick();

            idleUntil(() -> !UserManager2.instance.isLoggedIn());
            assertNull(UserManager2.instance.getSession());
            // The logout case brings back Home.
            idleUntil(() -> main.findViewById(R.id.labelHome).isSelected());
            main.findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> pageList(main) != null && main.findViewById(R.id.loginButton) != null);
            assertFalse(hasText(pageList(main), main.getString(R.string.settings_account_greeting, "Rae")));
        }
    }

    @Test
    public void cancellingTheConfirmationKeepsTheUserSignedIn() throws Exception {
        try (BackendStandIn backend = new BackendStandIn()) {
            MainMenuActivity main = signInFromTheAccountTab(backend);
            DefaultFormDialog confirm = askToLogOut(main);
            Button cancel = confirm.getDialog().findViewById(R.id.negativeButton);
            assertEquals(main.getString(R.string.Cancel), cancel.getText().toString());
            cancel.performClick();

            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog") == null);
            assertTrue(UserManager2.instance.isLoggedIn());
            assertEquals(BackendStandIn.DEMO_EMAIL, UserManager2.instance.getSession().getEmail());
        }
    }

    /** Starts the app, opens the Account tab and signs the demo user in from its Log In (as t2's test does). */
    private static MainMenuActivity signInFromTheAccountTab(BackendStandIn backend) throws Exception {
        ActivityController<MainMenuActivity> menu = openTheAccountTab(backend);
        MainMenuActivity main = menu.get();
        main.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = nextFlow(main);
        menu.pause().stop();
        ActivityController<AccountFlowActivity> flowScreen = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(flowScreen.get()::isFinishing);
        flowScreen.pause();
        shadowOf(main).receiveResult(flow.intent, Activity.RESULT_OK, null);
        menu.restart().resume();
        flowScreen.stop().destroy();
        assertTrue(UserManager2.instance.isLoggedIn());
        return main;
    }

    /**
     * The user asks to log out, as the Account settings page's log-out row would (that page is in no file yet): the
     * logout case (as LogoutUseCase builds it) with REQUESTED shows its confirmation over the main menu.
     */
    private static DefaultFormDialog askToLogOut(MainMenuActivity main) throws InterruptedException {
        AppComponent component = AppContainer.component;
        CaseHandler logoutCase = new CaseHandler((Logger) component.loggerProvider.get(), (Repository) component.repositoryProvider.get(),
                new CredentialStore(component.context), component.navigator(), new SessionManager(), new UserIdentityReporter(),
                (AudioPlayerController) component.audioPlayerControllerProvider.get());
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, done) -> logoutCase.run(LogoutAction.REQUESTED, (Continuation) done));
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog") != null);
        DefaultFormDialog confirm = (DefaultFormDialog) main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog");
        assertTrue(String.valueOf(confirm.presenter), confirm.presenter instanceof LogoutConfirmationDialogPresenter);
        return confirm;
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
