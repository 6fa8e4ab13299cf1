package unnamed

import com.google.gson.JsonObject
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.solvirel.domain.entities.NavigationDestinations
import java.io.File
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Twin of Datadog's ViewEvent.Resource.fromJson; nothing in the app calls it.
 * Moved word for word out of SubscriptionUtils; a library twin that stays out of the build.
 */
object ViewEventResource {
        /**
         * A missing field, an unparsable number or an invalid element all give null after
         * reporting, instead of throwing.
         */
        fun resourceFromJson(jsonObject: JsonObject): vrh? {
            try {
                return vrh(jsonObject.get("count").asLong)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            }
        }
}
