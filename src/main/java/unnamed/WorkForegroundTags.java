package unnamed;

public abstract class WorkForegroundTags {
    /**
     * Single shared log tag, built once through Strings.tagWithPrefix.
     */
    public static final String TAG = Strings.tagWithPrefix("WorkForegroundRunnable");
}
