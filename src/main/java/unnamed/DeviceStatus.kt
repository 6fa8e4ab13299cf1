/*
 * Bundles network, power and audio state with the device capabilities for kotlinx.serialization;
 * each of the three state fields goes through its own custom serializer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class DeviceStatus(@Serializable(with = NetworkCapabilitiesStateSerializer::class) val networkStatus: NetworkCapabilitiesState,
                        @Serializable(with = PowerStatusSerializer::class) val powerStatus: PowerStatus,
                        @Serializable(with = AudioStatusSerializer::class) val audioStatus: LazyHolder2,
                        val capabilities: DeviceCapabilities)
