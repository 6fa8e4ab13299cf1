package unnamed;

public abstract class WorkForegroundTags {
    /**
     * Single shared log tag, built once through WorkManager's Logger.tagWithPrefix.
     */
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkForegroundRunnable");
}
