/*
 * Reads an optional technology and carrier name from a Gson object into a CellularInfo. An
 * IllegalStateException, NumberFormatException or NullPointerException while reading is reported
 * through ErrorReporter, and the method returns null instead of throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

/**
 * Library twin, moved word for word out of the union class AnnotationMapper
 * (Datadog ViewEvent.Cellular fromJsonObject). It stays out of the build.
 */
abstract class ViewEventCellular {
    companion object {
        @JvmStatic
        fun parseCellularInfo(json: JsonObject): CellularInfo? {
            try {
                // A missing key makes get return null, and the safe call then leaves that field
                // null rather than throwing, so an empty object still gives a CellularInfo with
                // both fields null.
                val technologyElement = json.get("technology")
                val technology = technologyElement?.getAsString()
                val carrierElement = json.get("carrier_name")
                val carrierName = carrierElement?.getAsString()
                return CellularInfo(technology, carrierName)
            } catch (e: IllegalStateException) {
                // The three catch blocks share one message, and each returns null, so a caller
                // only needs to check for null.
                ErrorReporter.report("Unable to parse json into type Cellular", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.report("Unable to parse json into type Cellular", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.report("Unable to parse json into type Cellular", e)
                return null
            }
        }
    }
}
