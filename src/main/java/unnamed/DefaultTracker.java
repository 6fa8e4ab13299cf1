package unnamed;

public final class DefaultTracker extends Language {
    public static final DefaultTracker INSTANCE = new DefaultTracker();
}
