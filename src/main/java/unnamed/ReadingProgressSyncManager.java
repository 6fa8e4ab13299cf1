/*
 * Lazily created singleton that registers itself for network changes and, whenever the network
 * comes back online, schedules a sync on a background executor. The sync makes two blocking GET
 * requests, one tagged recent_titles and one tagged library. It returns true only when at least
 * one of them failed with a non-empty message.
 */
package unnamed;

public final class ReadingProgressSyncManager implements NetworkListener {
    public static ReadingProgressSyncManager instance;

    public static synchronized ReadingProgressSyncManager getInstance() {
        // Creation and listener registration happen together under the class lock, so the listener
        // is added only once.
        if (instance == null) {
            instance = new ReadingProgressSyncManager();
            NetworkState.INSTANCE.addListener(instance);
        }
        return instance;
    }

    public synchronized boolean syncRecentReadingProgress() {
        Logger.logInfoWithTag("LibraryAndReadingHistoryProgressManager", "attempting to sync any recent titles reading progress that occurred between this device and the server");
        boolean z = false;
        // With no logged-in user, no request is sent and the result is false.
        if (!UserManager2.instance.isLoggedIn()) {
            Logger.logVerbose("LibraryAndReadingHistoryProgressManager", "user is not logged in - will not fetch recent titles reading progress from api");
            return false;
        }
        ApiRequest3 recentTitlesRequest = new SolvirelApiRequest(25);
        recentTitlesRequest.addParam("recent_titles", "related_page");
        // Each request finishes before the next one starts. Because the method is synchronized,
        // overlapping syncs run one after another.
        ApiCall recentTitlesCall = ApiUtils.get(recentTitlesRequest).execute();
        boolean recentTitlesFailed;
        if (recentTitlesCall.success) {
            recentTitlesFailed = false;
        } else {
            Logger.logError("LibraryAndReadingHistoryProgressManager", "failed to get reading progress");
            // A failure with an empty message does not count as failed here.
            recentTitlesFailed = !android.text.TextUtils.isEmpty(recentTitlesCall.failure.getMessage());
        }
        ApiRequest3 libraryRequest = new SolvirelApiRequest(25);
        libraryRequest.addParam("library", "related_page");
        ApiCall libraryCall = ApiUtils.get(libraryRequest).execute();
        boolean libraryFailed;
        if (libraryCall.success) {
            libraryFailed = false;
        } else {
            Logger.logError("LibraryAndReadingHistoryProgressManager", "failed to get reading progress");
            libraryFailed = !android.text.TextUtils.isEmpty(libraryCall.failure.getMessage());
        }
        // True if either request failed with a message. If both succeed, or fail without a
        // message, the result is false.
        return libraryFailed || recentTitlesFailed ? true : z;
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {
        if (isOnline) {
            // Only going online triggers work; going offline does nothing.
            BackgroundExecutor.execute(new DispatchRunnable6(26, this));
        }
    }
}
