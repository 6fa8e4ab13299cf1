package com.solvirel.app.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs database tasks off the main thread on one worker, so they run one at a time in the order
 * they were handed over (a reading-time update never overtakes an earlier one for the same
 * document).
 */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "document-store-tasks");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(BackgroundTask task) {
        EXECUTOR.execute(task);
    }
}
