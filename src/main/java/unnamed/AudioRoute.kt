package unnamed

import kotlinx.serialization.Serializable

/**
 * The kind of output the device's audio currently plays through, as [AudioRouteManager] reports it.
 * Unknown is an output of no kind below; its route shows the bare device name.
 */
@Serializable
enum class AudioRoute {
    Unknown,
    Speaker,
    Wired,
    Usb,
    Bluetooth,
    Car,
    AndroidAuto,
}
