package com.solvirel.app;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The app's workers take their dependencies from the app's worker factory (SolvirelWorkerFactory), which the app hands
 * to WorkManager: the font cleanup the app queues at its start is built by it and runs to the end.
 */
@RunWith(AppHostRunner.class)
public class FontCleanupQueuedAtTheStartRunsThroughTheAppsWorkerFactoryTest {

    @Test
    public void theFontCleanupQueuedAtTheStartSucceeds() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppSteps.startAtTheAppIntro();
            AppSteps.idleUntil(() -> cleanups().stream().anyMatch(work -> work.getState().isFinished()));
            assertSucceeded(cleanups());
        }
    }

    private static void assertSucceeded(List<WorkInfo> works) {
        for (WorkInfo work : works) {
            if (work.getState() != WorkInfo.State.SUCCEEDED) {
                throw new AssertionError("font cleanup " + work.getState() + ": " + works);
            }
        }
    }

    /** The font cleanup work SolvirelApp.onCreate queues ("font_cleanup_worker"). */
    private static List<WorkInfo> cleanups() {
        try {
            return WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosByTag("font_cleanup_worker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
