package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.account.RemoteFeatureFlagFragment;
import com.solvirel.app.configuration.ConfigurationActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import unnamed.FeatureFlagV2;

/**
 * The secret settings' remote feature flags button opens the page of the app's server-controlled flags, each row
 * naming a flag and whether the last sync turned it on: the app's feature flags sync (FeatureFlagsSyncWorker, built by
 * the app's worker factory, scheduled at the start) fetches the flags the server has set.
 */
@RunWith(AppHostRunner.class)
public class TheSecretSettingsShowTheRemoteFeatureFlagsTest {

    @Test
    public void eachFlagIsListedWithItsState() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            // The app's WorkManager, with the app's own configuration, driven by the test: constraints and periods met
            // on demand.
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            backend.setFeatureFlag("libraryHeader", true);
            ConfigurationActivity secret = openTheSecretSettings().get();
            runTheFeatureFlagsSync(app);
            secret.findViewById(R.id.configRemoteFeatureFlag).performClick();
            idleUntil(() -> page(secret) != null && page(secret).getView() != null);
            RecyclerView list = page(secret).requireView().findViewById(R.id.recyclerView);
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == FeatureFlagV2.values().length);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals("On", summary(list, "libraryHeader"));
            assertEquals("Off", summary(list, "android_carousel_accessibility_actions"));
        } finally {
            FeatureFlagV2.libraryHeader.setEnabled(false);
        }
    }

    /** The feature flags sync the start scheduled runs (its network constraint and period met) and sets the flags. */
    private static void runTheFeatureFlagsSync(Context app) throws InterruptedException {
        idleUntil(() -> !flagSyncs(app).isEmpty());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        WorkInfo sync = flagSyncs(app).get(0);
        driver.setAllConstraintsMet(sync.getId());
        driver.setPeriodDelayMet(sync.getId());
        idleUntil(FeatureFlagV2.libraryHeader::isEnabled);
    }

    private static List<WorkInfo> flagSyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("FeatureFlagsSyncWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment page(ConfigurationActivity screen) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return shown instanceof RemoteFeatureFlagFragment ? shown : null;
    }

    /** The summary shown under the row that names the flag. */
    private static String summary(RecyclerView list, String flag) {
        View name = findText(list, flag);
        assertNotNull(flag, name);
        return ((TextView) ((View) name.getParent()).findViewById(android.R.id.text2)).getText().toString();
    }
}
