package unnamed;

import java.lang.reflect.InvocationTargetException;

/** Loads logging platforms. */
public abstract class PlatformLoader {

    /**
     * The logging platform that will handle all logging calls.
     */
    public static final LoggingPlatform platform = getLoggingPlatform();

    private static LoggingPlatform getLoggingPlatform() {
        LoggingPlatform platform = null;
        try {
            // SettingsHolder may be missing at runtime; the NoClassDefFoundError is caught so
            // loading by class name can run instead.
            platform = SettingsHolder.INSTANCE;
        } catch (NoClassDefFoundError e) {
            // Fall back to loading a platform by class name below.
        }

        // Try the known platform class names in turn and use the first that can be created.
        if (platform == null) {
            final StringBuilder errorBuilder = new StringBuilder();
            // Only the first three names are tried, so PLATFORM_CLASS_NAMES must hold at least
            // three entries.
            for (int i = 0; i < 3; i++) {
                String name = LoggingPlatform.PLATFORM_CLASS_NAMES[i];
                try {
                    return (LoggingPlatform) Class
                            .forName(name)
                            .getConstructor().newInstance();
                } catch (Throwable t) {
                    // An InvocationTargetException is unwrapped so the constructor's own exception
                    // is reported.
                    errorBuilder.append('\n').append(name).append(": ")
                            .append(t instanceof InvocationTargetException ? t.getCause() : t);
                }
            }
            // The header is inserted only after every candidate has failed.
            throw new IllegalStateException(errorBuilder.insert(0, "No logging platforms found:").toString());
        }


        return platform;
    }
}
