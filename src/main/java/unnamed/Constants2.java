/*
 * Builds one PreferenceValue from ServiceCache.store when the class is first initialized and
 * shares it from then on.
 */
package unnamed;

public final class Constants2 {

    public static final PreferenceValue DEFAULT_VALUE;

    static {
        PreferenceStore preferenceStore = ServiceCache.store;
        DEFAULT_VALUE = new PreferenceValue(preferenceStore, 6);
    }
}
