/*
 * Holds a source string and the application, session and view parts of a Datadog telemetry debug
 * event, any of which may be null, and prints them under the short label Dd.
 */
package unnamed

import com.datadog.android.telemetry.model.TelemetryDebugEvent.Application as AppInfo
import com.datadog.android.telemetry.model.TelemetryDebugEvent.Session as SessionInfo2
import com.datadog.android.telemetry.model.TelemetryDebugEvent.View as ViewInfo

data class DdContext(
    val source: String?,
    val application: AppInfo?,
    val session: SessionInfo2?,
    val view: ViewInfo?
) {
    override fun toString(): String {
        return "Dd(source=$source, application=$application, session=$session, view=$view)"
    }
}
