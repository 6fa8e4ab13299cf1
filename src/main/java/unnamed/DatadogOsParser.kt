/*
 * Library twin (kept out of the build): Datadog's Os.fromJsonObject (RUM/log event "os" member), moved word for
 * word out of InteropUtils.kt (no file calls it, DatadogErrorEvent.kt has its own parseOsInfo).
 */
package unnamed

import com.google.gson.JsonObject

/**
 * Missing members become null fields. Only the three caught exception types are reported and
 * turned into null; any other exception propagates.
 */
fun parseOsInfo(json: JsonObject): OsInfo? {
    return try {
        OsInfo(
            json.member("build")?.asText(),
            json.member("name")?.asText(),
            json.member("version")?.asText()
        )
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        null
    }
}
