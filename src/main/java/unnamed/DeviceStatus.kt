package unnamed

import kotlinx.serialization.Serializable

/**
 * Serializable, so each property type must be serializable as well.
 */
@Serializable
data class DeviceStatus(val networkStatus: NetworkCapabilitiesState,
                        val powerStatus: PowerStatus,
                        val audioStatus: LazyHolder2,
                        val capabilities: DeviceCapabilities)
