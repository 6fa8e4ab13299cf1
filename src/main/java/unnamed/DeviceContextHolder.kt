package unnamed

import android.content.Context

/**
 * The device's hardware capabilities (cores, memory, tier, thread count), detected once from
 * [context] on first read (DispatchingThunk kind 4) and kept for the process.
 */
class DeviceContextHolder(@JvmField val context: Context) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val capabilities: Lazy<DeviceCapabilities> = lazy(DispatchingThunk(4, this) as () -> DeviceCapabilities)
}
