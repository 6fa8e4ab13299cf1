/*
 * Returns DeviceTier's serializer from its shared cached value, cast to ValueSerializer.
 */
package unnamed;

public final class DeviceTierCompanion {
    public final ValueSerializer serializer() {
        return (ValueSerializer)DeviceTier.cachedSerializer.getValue();
    }
}
