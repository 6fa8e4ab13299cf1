/*
 * Library twin (kept out of the build): Datadog RUM ResourceEvent.FirstByte.fromJsonObject, moved word for word
 * out of UiHelpers2's companion (its one caller is ResourceEventResource, Datadog code).
 */
package unnamed

import com.google.gson.JsonObject

object ResourceEventFirstByte {

        /**
         * Both "duration" and "start" are required. Either one missing returns null after logging.
         */
        @JvmStatic
        public fun parseFirstByte(json: JsonObject): FirstByteTiming? {
            try {
                val duration = json.get("duration")!!.asLong
                val start = json.get("start")!!.asLong
                return FirstByteTiming(duration, start)
            } catch (exception: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type FirstByte", exception)
                return null
            } catch (exception: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type FirstByte", exception)
                return null
            } catch (exception: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type FirstByte", exception)
                return null
            }
        }
}
