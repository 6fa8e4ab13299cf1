package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * NetworkCapabilitiesState's companion: its kotlinx serializer (NetworkCapabilitiesStateSerializer, which DeviceStatus
 * names for its network status).
 */
public final class NetworkCapabilitiesStateCompanion {
    public final KSerializer serializer() {
        return NetworkCapabilitiesStateSerializer.INSTANCE;
    }
}
