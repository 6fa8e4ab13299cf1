package unnamed;

import java.util.List;

/**
 * Markers used to detect Flutter and React Native applications.
 */
public abstract class FrameworkMarkers {
    /**
     * Markers of Flutter applications.
     */
    public static final List flutterMarkers;

    /**
     * Markers of React Native applications.
     */
    public static final List reactNativeMarkers;

    static {
        // Not every entry is a class name; the strings are kept exactly as listed, and callers
        // decide how to match them.
        String[] classNames = new String[]{
                "flutterEmbedding",
                "io.flutter.embedding.android.NormalTheme",
                "io.flutter.embedding.android.SplashScreenDrawable"
        };
        flutterMarkers = CollectionUtils2.asList(classNames);

        String[] classNames2 = new String[]{
                "react_native_version",
                "expo.modules.updates.ENABLED",
                "com.facebook.react.selected.ReactActivity"
        };
        reactNativeMarkers = CollectionUtils2.asList(classNames2);
    }
}
