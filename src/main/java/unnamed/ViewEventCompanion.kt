/*
 * Turns a Gson JsonObject holding a Datadog RUM view event into a ViewEvent. Each top-level member
 * is read in turn: scalars directly, nested objects handed to the matching parser in another
 * helper object, and the source string mapped onto a ViewEventSource constant whose jsonValue
 * equals it exactly. Required members (date, application, session, view, _dd and type) are
 * dereferenced without a null check, while optional ones go through ?. or ?.let and stay null when
 * absent. Failures of the three caught exception types are logged through ErrorReporter.logError
 * and become a null result rather than an exception.
 */
package unnamed

import com.google.gson.JsonObject
import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.solvirel.api.models.legacy.UserLegacy
import java.io.File
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Library twin: these members were moved word for word out of the union object
 * UserMapper. They copy Datadog RUM's com.datadog.android.rum.model.ViewEvent.Companion.fromJsonObject.
 * The library is on the class path; this file stays out of the build.
 */
object ViewEventCompanion {
    /**
     * Callers must check the result for null. The type check runs last, so a failure in a nested
     * member ends the call before the type is looked at.
     */
    fun parseViewEvent(jsonObject: JsonObject): ViewEvent? {
        // try is used as an expression: the built event, or the null from whichever catch runs, is
        // the method's result.
        return try {
            // Fields read without ?. are required; a missing or malformed one throws, and the
            // catches below turn that into null.
            ViewEvent(
                date = jsonObject.get("date").asLong,
                application =
                parseApplication(jsonObject.get("application").asJsonObject),
                service = jsonObject.get("service")?.asString,
                version = jsonObject.get("version")?.asString,
                build_version = jsonObject.get("build_version")?.asString,
                build_id = jsonObject.get("build_id")?.asString,
                ddtags = jsonObject.get("ddtags")?.asString,
                session = Helpers.parseViewEventSession(jsonObject.get("session").asJsonObject),
                source =
                jsonObject.get("source")?.asString?.let { value ->
                    ViewEventSource.values().first { it.jsonValue == value }
                },
                view = parseViewEvent(jsonObject.get("view").asJsonObject),
                usr = jsonObject.get("usr")?.let { UserParsers.parseUsr(it.asJsonObject) },
                account = jsonObject.get("account")?.let { UserParsers.parseAccount(it.asJsonObject) },
                connectivity =
                jsonObject.get("connectivity")?.let { TextFieldUtils.parseConnectivity(it.asJsonObject) },
                display = jsonObject.get("display")?.let { CommonUtils.parseDisplay(it.asJsonObject) },
                synthetics = jsonObject.get("synthetics")?.let { SyntheticsParsers.parseSynthetics(it.asJsonObject) },
                ci_test = jsonObject.get("ci_test")?.let { ViewUtils4.parseCiTest(it.asJsonObject) },
                os = jsonObject.get("os")?.let { ScriptHelpers.parseOs(it.asJsonObject) },
                device = jsonObject.get("device")?.let { DeviceParsers.parseDevice(it.asJsonObject) },
                dd = ParcelUtils.parseFromJson(jsonObject.get("_dd").asJsonObject),
                context =
                jsonObject.get("context")?.let { SemanticsUtils.parseJsonContext(it.asJsonObject) },
                container = jsonObject.get("container")?.let { ErrorReporting.parseContainer(it.asJsonObject) },
                featureFlags =
                jsonObject.get("feature_flags")?.let { SemanticsUtils.parseJsonContext(it.asJsonObject) },
                privacy = jsonObject.get("privacy")?.let { ReaderUtils2.parsePrivacy(it.asJsonObject) },
            ).apply {
                // check throws IllegalStateException, caught below, so a type other than "view"
                // yields null even after the whole object was built.
                val jsonValue = jsonObject.get("type").asString
                // The comparison is exact and case-sensitive, so a type of "View" or "action" also
                // ends in null.
                check(jsonValue == "view")
            }
        } catch (e: IllegalStateException) {
            // Each handler logs the same message with its own exception and yields null as the
            // value of the try expression.
            ErrorReporter.logError("Unable to parse json into type ViewEvent", e)
            null
        } catch (e: NumberFormatException) {
            ErrorReporter.logError("Unable to parse json into type ViewEvent", e)
            null
        } catch (e: NullPointerException) {
            ErrorReporter.logError("Unable to parse json into type ViewEvent", e)
            null
        }
    }
}
