/*
 * Reads two Datadog RUM JSON objects with Gson: parseAction keeps only the required "id" of an
 * action as an ActionId, and parseLongTask keeps only the required "count" of a long task as a
 * TaskCount. Both follow the same shape: read the field, wrap it, and on an IllegalStateException,
 * NumberFormatException or NullPointerException report the failure through
 * ErrorReporter.reportParseFailure with a message naming the type and return null. A caller
 * therefore only has to check for null.
 */
package unnamed

import com.google.gson.JsonObject
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import com.fullstory.FS
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.app.ui.UpDownControl
import component.SolvirelImageView
import java.lang.reflect.Method
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Library twin, left out of the build: Datadog RUM ViewEvent.Action / ViewEvent.LongTask fromJsonObject parsers.
 * Moved word for word out of the union class ViewThemeHelper; no app code calls these members.
 */
abstract class ViewEventAction {

    companion object {
        /**
         * Members of the object other than "id" are not read, so {"id":"a1","type":"x"} yields an
         * ActionId holding "a1".
         */
        @JvmStatic
        fun parseAction(json: JsonObject): ActionId? {
            try {
                // A numeric primitive is accepted as well: {"id": 42} gives the string "42".
                val id = json.get("id").asString
                // A missing id becomes a NullPointerException here. Like the other two parse
                // errors, it is logged and mapped to null.
                return ActionId(Objects.requireNonNull(id))
            } catch (e: IllegalStateException) {
                // All three handlers log the same message and return null; only the exception
                // passed along differs.
                ErrorReporter.reportParseFailure("Unable to parse json into type Action", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type Action", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type Action", e)
                return null
            }
        }

        @JvmStatic
        fun parseLongTask(json: JsonObject): TaskCount? {
            try {
                // A string primitive is parsed too, so {"count":"12"} gives 12, while
                // {"count":"abc"} throws NumberFormatException and ends in null.
                val count = json.get("count").asLong
                return TaskCount(count)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type LongTask", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type LongTask", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type LongTask", e)
                return null
            }
        }
    }
}
