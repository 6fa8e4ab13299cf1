/*
 * Reads Build.VERSION.SDK_INT by reflection once at class load, so this class also loads off
 * Android. SDK_INT is null when the class or field is missing, the value is not an Integer, or it
 * is zero or less.
 */
package unnamed;

import java.lang.reflect.Field;

public final class SdkVersion {
    public static final SdkVersion INSTANCE;
    public static final Integer SDK_INT;

    static {
        Integer sdkInt = null;

        try {
            final Class<?> buildVersionClazz = Class.forName("android.os.Build$VERSION");
            final Field sdkIntField = buildVersionClazz.getField("SDK_INT");
            final Object result = sdkIntField.get(null);
            sdkInt = (result instanceof Integer) ? (Integer) result : null;
        } catch (Throwable ex) {
            // not running on Android or the field is not accessible
        }

        INSTANCE = new SdkVersion();
        SDK_INT  = sdkInt != null && sdkInt > 0 ? sdkInt : null;
    }
}
