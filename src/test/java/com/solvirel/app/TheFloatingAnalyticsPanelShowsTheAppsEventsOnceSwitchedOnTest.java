package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.features.debugtools.FloatingDebugService;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The dev features' "Show floating analytics debug panel" (Developer tools and cool things, from the secret settings)
 * hands the analytics events the app logs to the floating panel (FloatingDebugService, which an internal build's main
 * menu starts on its next launch), which lists each with its params.
 */
@RunWith(AppHostRunner.class)
public class TheFloatingAnalyticsPanelShowsTheAppsEventsOnceSwitchedOnTest {

    @After
    public void switchThePanelOffAgain() {
        // The dev features live for the process, which here is the JVM of the following tests.
        DevSettings.Features.INSTANCE.getShowAnalyticsDebugTool().reset();
    }

    @Test
    public void thePanelListsTheEventsTheAppLogs() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            openTheSecretSettings().get().findViewById(R.id.configDevSettings).performClick();
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class,
                    nextStarted(DevFeaturesCategoryListActivity.class.getName())).setup().get();
            listRow(categories.findViewById(R.id.recyclerView), "Developer tools and cool things").performClick();
            Activity tools = Robolectric.buildActivity(DevFeaturesCategoryActivity.class,
                    nextStarted(DevFeaturesCategoryActivity.class.getName())).setup().get();
            ViewGroup row = (ViewGroup) listRow(tools.findViewById(R.id.recyclerView), "Show floating analytics debug panel");
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof SwitchCompat) {
                    row.getChildAt(i).performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();

            // The panel as the main menu of an internal build starts it (a store build such as this one starts none:
            // BuildConfig.isExternalBuild), then the app launched again.
            Application app = ApplicationProvider.getApplicationContext();
            ServiceController<FloatingDebugService> panel = Robolectric.buildService(FloatingDebugService.class,
                    new Intent(app, FloatingDebugService.class)).create();
            Robolectric.buildActivity(SplashActivity.class).setup();
            ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class,
                    nextStarted(MainMenuActivity.class.getName())).setup();

            // An event the app logs from now on: the Account tab opened.
            menu.get().findViewById(R.id.tabAccount).performClick();
            idleUntil(() -> panelText(panel.get()).contains(" | Params: {"));
            panel.destroy();
        }
    }

    /** The text of the panel's window over the app. */
    private static String panelText(FloatingDebugService service) {
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        StringBuilder text = new StringBuilder();
        for (View view : ((ShadowWindowManagerImpl) shadowOf(windows)).getViews()) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText());
            }
        }
        return text.toString();
    }
}
