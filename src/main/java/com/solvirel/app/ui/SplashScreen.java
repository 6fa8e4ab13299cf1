/*
 * Launch activity that decides where the app opens and starts background services. onCreate
 * prepares the activity, injects dependencies, creates the view model and sets up intro state,
 * then routes the launch intent only on a fresh create. Routing picks, in priority order, the mass
 * logout reminder, deep link handling, the app intro, or the main menu. It then records the launch
 * time, starts services and logs deep link analytics. onResume completes any access-token login
 * the view model still holds.
 */
package com.solvirel.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.features.DevSettings;
import unnamed.Analytics;
import com.solvirel.data.download.DownloadManager;

import di.ServiceLocator;

import java.util.Map;

import services.ScribdServices;

import unnamed.Logger;
import core.UserSession;

import com.solvirel.app.analytics.AnalyticsEvents;

import subscription.SubscriptionSync;

import intro.AppIntroState;

import splash.SplashViewModel;

import unnamed.PreferenceStore;
import util.Clock;
import util.DeepLinks;

import navgraphs.NavigationGraphHolder;

import unnamed.ContentIndex;
import navigation.NavigationGraphOwner;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends FragmentActivity implements NavigationGraphOwner {
    private static final String TAG = "SplashScreen";

    NavigationGraphHolder navigationGraph;

    private SplashViewModel viewModel;

    private void initAppIntroState() {
        AppIntroState appIntroState = new AppIntroState(this);

        // Only states 0 and 1 are initialized; any other value, such as 2 written by
        // markAppIntroSeen, is left unchanged.
        if (appIntroState.getState() == 0 || appIntroState.getState() == 1) {
            appIntroState.initialize();
        }
    }

    /**
     * Reads and consumes the flag, so it returns true once and false on every later call, because
     * the first call stores false.
     */
    private boolean isFirstLaunch() {
        SharedPreferences prefs = PreferenceStore.get();
        boolean isFirstLaunch = prefs.getBoolean("first_launch", true);
        if (isFirstLaunch) {
            prefs.edit().putBoolean("first_launch", false).apply();
        }
        return isFirstLaunch;
    }

    private int getAppIntroState() {
        return PreferenceStore.get().getInt("app_intro_state", 0);
    }

    private void handleLaunchIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        boolean isLaunchFromWaze = intent.getBooleanExtra("show_waze", false);
        int appIntroState = getAppIntroState();

        // The first matching branch wins, so a deep link with the logout reminder switched on is
        // not handled here.
        if (DevSettings.Features.INSTANCE.getMassLogoutReminder().isOn()) {
            viewModel.showMassLogoutReminder();
        } else if (uri != null) {
            viewModel.handleDeepLink(uri.toString());
        } else if (!isLaunchFromWaze && shouldShowAppIntro(appIntroState)) {
            Intent appIntroActivity = new Intent(this, AppIntroActivity.class);
            appIntroActivity.putExtra("app_intro_state", appIntroState);
            startActivity(appIntroActivity);
            finish();
        } else {
            launchMainMenu();
        }

        // Logged whatever branch ran above, so the intro or main menu path still records the
        // launch source.
        if (isLaunchFromWaze) {
            AnalyticsEvents.LaunchSource.LAUNCH_FROM_WAZE.log();
        }

        // These steps still run after startActivity and finish above, since finish does not end
        // this method.
        PreferenceStore.get().edit().putLong("last_app_launch_ts", Clock.now()).apply();
        initServices();

        // Called before the deep link check so the flag is consumed on every routed launch, even
        // without a link.
        boolean isFreshInstall = isFirstLaunch();
        if (DeepLinks.isDeepLink(uri)) {
            // A first launch opened from a deep link logs two events: the install event, then the
            // launch event.
            if (isFreshInstall) {
                trackDeepLink(uri, "DEEP_LINK_INSTALL");
            }
            trackDeepLink(uri, "DEEP_LINK_LAUNCH");
        }
    }

    private void launchMainMenu() {
        Intent mainMenu = new Intent(SolvirelApp.instance, MainMenuActivity.class);
        // Copies the launch intent's extras so the main menu receives them.
        mainMenu.putExtras(getIntent());
        startActivity(mainMenu);
        finish();
    }

    private void markAppIntroSeen() {
        PreferenceStore.get().edit().putInt("app_intro_state", 2).apply();
    }

    private void trackDeepLink(final Uri uri, final String eventName) {
        String docId = String.valueOf(DeepLinks.parse(uri).getDocumentId());
        final Map<String, String> params = DeepLinks.parseReferrer(uri.getQueryParameter("referrer"));
        // Added after parsing, so a referrer entry named doc_id or url is overwritten by these
        // values.
        params.put("doc_id", docId);
        params.put("url", uri.toString());
        Analytics.track(eventName, params);
    }

    /**
     * Not subscribed with state 0 gives true; subscribed gives false and stores state 2; not
     * subscribed with state 2 gives false; the dev flag forces true in every case.
     */
    private boolean shouldShowAppIntro(int appIntroState) {
        boolean shouldShowAppIntro;
        final boolean isSubscribed = UserSession.getInstance().isSubscriber();

        if (DevSettings.Features.INSTANCE.getAlwaysShowAppIntro().isOn() ||
                !(isSubscribed || appIntroState == 2)) {
            shouldShowAppIntro = true;
        } else {
            shouldShowAppIntro = false;
            if (isSubscribed) {
                markAppIntroSeen();
            }
        }

        Logger.info(TAG, "shouldShowAppIntro " + shouldShowAppIntro +
                ", isSubscriber " + isSubscribed +
                ", appIntroState " + appIntroState);
        return shouldShowAppIntro;
    }

    private void initServices() {
        refreshSubscription();
        viewModel.start();
        DownloadManager.Companion.initialize();
        ServiceLocator.get().getStartupService().start();
        ScribdServices.getInstance().refresh();
        ScribdServices.getInstance().initialize(SolvirelApp.instance);
        ScribdServices.getInstance().schedule(SolvirelApp.instance);
    }

    private void refreshSubscription() {
        if (UserSession.getInstance().isLoggedIn()) {
            SubscriptionSync.Companion.refresh();
        }
    }

    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "SplashScreen.onCreate");
        SolvirelApp.instance.prepareActivity(this);
        // The app prepares the activity before the framework's onCreate runs.
        super.onCreate(savedInstanceState);

        ServiceLocator.get().inject(this);
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        initAppIntroState();
        // A restored activity skips routing, so rotation does not relaunch screens, restart
        // services or log analytics again.
        if (savedInstanceState == null) {
            handleLaunchIntent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a token that arrives while the activity is paused is used
        // when it returns.
        String accessToken = viewModel.getPendingAccessToken();
        if (accessToken != null) {
            viewModel.loginWithAccessToken(accessToken);
        }
    }
}
