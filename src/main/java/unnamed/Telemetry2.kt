/*
 * A telemetry payload with optional device and OS info, a message, and extra properties.
 * ALLOWED_KEYS also names type and status, which are not fields here.
 */
package unnamed

data class Telemetry2(
    val device: DeviceInfo2?,
    val os: OsInfo?,
    val message: String,
    val additionalProperties: LinkedHashMap<String, Any?>
) {
    override fun toString(): String {
        return "Telemetry(device=" + device + ", os=" + os + ", message=" + message + ", additionalProperties=" + additionalProperties + ")"
    }

    companion object {
        @JvmField
        val ALLOWED_KEYS: Array<String> = arrayOf("device", "os", "type", "status", "message")
    }
}
