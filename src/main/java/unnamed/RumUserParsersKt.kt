/*
 * Turns JSON into RUM values: an event meta from a raw string, and an account or a user from an
 * already parsed JsonObject. Each parser returns null instead of throwing for the exceptions it
 * catches, after reporting them through ErrorReporter.report with a message naming the target
 * type. Account and user keep every key outside their class's RESERVED_PROPERTIES as additional
 * properties, so unknown fields survive the parse.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import com.google.gson.JsonObject

/**
 * Library twin, kept out of the build: Datadog RUM event fromJson parsers (event meta, account, user), moved word for word out of the
 * union class unnamed/ClasspathLoader.kt (object members). No app code calls them.
 */
object RumUserParsersKt {
    /**
     * Only a "type" of "view" yields a meta; any other type is logged through ErrorReporter2 and
     * gives null, while a missing or malformed field ends in one of the caught exceptions and also
     * gives null.
     */
    @JvmStatic
    fun parseRumEventMeta(
        body: String,
        logger: InternalSdkLogger,
    ): RumEventMeta? = try {
        val rootObject = WorkDataValidator.parse(body).getAsJsonObject()

        when (val type = rootObject.get("type").getAsString()) {
            "view" -> {
                val viewId = rootObject.get("viewId").getAsString()
                val documentVersion = rootObject.get("documentVersion").getAsLong()
                // An absent hasAccessibility counts as false, so
                // {"type":"view","viewId":"v1","documentVersion":3} gives RumEventMeta(3, "v1",
                // false).
                val hasAccessibility = rootObject.get("hasAccessibility")?.getAsBoolean() ?: false
                RumEventMeta(documentVersion, viewId, hasAccessibility)
            }

            else -> {
                ErrorReporter2.log(logger, 5, AccountType.USER) { "Unexpected type: $type" }
                null
            }
        }
    } catch (e: NullPointerException) {
        ErrorReporter.report("Unable to parse json into RUM event meta", e)
        null
    } catch (e: ClassCastException) {
        ErrorReporter.report("Unable to parse json into RUM event meta", e)
        null
    } catch (e: IllegalStateException) {
        ErrorReporter.report("Unable to parse json into RUM event meta", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.report("Unable to parse json into RUM event meta", e)
        null
    }

    /**
     * The id is required: a missing one makes getAsString run on null, and the
     * NullPointerException is caught and turned into null, while the name may be absent.
     */
    @JvmStatic
    fun parseAccount(json: JsonObject): Account2? = try {
        Account2(
            id = json.get("id").getAsString(),
            name = json.get("name")?.getAsString(),
            additionalProperties = json.asMap()
                .filterKeys { it !in Account2.RESERVED_PROPERTIES }
                .mapValues { it.value },
        )
    } catch (e: IllegalStateException) {
        ErrorReporter.report("Unable to parse json into type Account", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.report("Unable to parse json into type Account", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.report("Unable to parse json into type Account", e)
        null
    }

    /**
     * Unlike parseAccount, every named field is optional, so {} yields a UserData whose four named
     * fields are null and whose additional properties are empty.
     */
    @JvmStatic
    fun parseUser(jsonObject: JsonObject): UserData? = try {
        UserData(
            id = jsonObject.get("id")?.getAsString(),
            name = jsonObject.get("name")?.getAsString(),
            email = jsonObject.get("email")?.getAsString(),
            anonymousId = jsonObject.get("anonymous_id")?.getAsString(),
            additionalProperties = jsonObject.asMap()
                .filterKeys { it !in UserData.RESERVED_PROPERTIES }
                .mapValues { it.value },
        )
    } catch (e: IllegalStateException) {
        ErrorReporter.report("Unable to parse json into type Usr", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.report("Unable to parse json into type Usr", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.report("Unable to parse json into type Usr", e)
        null
    }
}
