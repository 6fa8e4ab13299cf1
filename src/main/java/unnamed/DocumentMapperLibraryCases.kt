/*
 * Adapts an Appendable to a Writer and reads two small JSON objects into Session and InpSubParts
 * values. The three functions share no state and may be called in any order. Both parsers read
 * their fields straight off a Gson JsonObject. They turn a NullPointerException,
 * IllegalStateException or NumberFormatException into a logged error and a null result, and leave
 * any other exception to the caller.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import com.solvirel.app.reader0.R
import java.io.EOFException
import java.io.IOException
import java.io.Writer
import java.util.LinkedHashSet
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import com.google.gson.stream.JsonReader
import unnamed.RestrictionSet.Available
import unnamed.RestrictionSet.AvailableOnDate
import unnamed.RestrictionSet.DownloadDrmExpired
import unnamed.RestrictionSet.DrmAlmostExpired
import unnamed.RestrictionSet.DrmExpired
import unnamed.RestrictionSet.DrmExpiring
import unnamed.RestrictionSet.DrmRestriction
import unnamed.RestrictionSet.Excluded
import unnamed.RestrictionSet.ExpiringRestriction
import unnamed.RestrictionSet.ManualTransition
import unnamed.RestrictionSet.None
import unnamed.RestrictionSet.Unavailable

/**
 * LIBRARY TWIN, kept out of the build: members of DocumentMapper's companion
 * that copy library code, moved word for word from unnamed/DocumentMapper.kt: Gson's
 * Streams.writerForAppendable (asWriter) and the Datadog RUM event model's JSON parsers for the
 * session and INP sub-parts (parseSession, parseInpSubParts). No app file calls them.
 */
object DocumentMapperLibraryCases {
        /**
         * An Appendable that already is a Writer comes back as the same object, so writes reach it
         * with no wrapper in between; any other Appendable is wrapped in an AppendableWriter.
         */
        fun asWriter(appendable: Appendable): Writer {
            return if (appendable is Writer) {
                appendable
            } else {
                AppendableWriter(appendable)
            }
        }

        /**
         * A missing "id" key makes json.get return null, so the getAsString call throws
         * NullPointerException. For {} the error is logged and null returned, while {"id":"a1"}
         * yields Session("a1").
         */
        fun parseSession(json: JsonObject): Session? {
            try {
                return Session(Objects.requireNonNull(json.get("id").getAsString()))
            } catch (e: IllegalStateException) {
                ErrorReporter.logError("Unable to parse json into type Session", e)
            } catch (e: NumberFormatException) {
                ErrorReporter.logError("Unable to parse json into type Session", e)
            } catch (e: NullPointerException) {
                ErrorReporter.logError("Unable to parse json into type Session", e)
            }

            return null
        }

        /**
         * All three keys are required and fill the constructor in this order. For example
         * {"input_delay":12,"processing_time":30,"presentation_delay":8} gives InpSubParts(12, 30,
         * 8). A processing_time of "x" makes getAsLong throw NumberFormatException, which is
         * logged, and the function yields null.
         */
        fun parseInpSubParts(json: JsonObject): InpSubParts? {
            try {
                return InpSubParts(
                    json.get("input_delay").getAsLong(),
                    json.get("processing_time").getAsLong(),
                    json.get("presentation_delay").getAsLong()
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.logError("Unable to parse json into type InpSubParts", e)
            } catch (e: NumberFormatException) {
                ErrorReporter.logError("Unable to parse json into type InpSubParts", e)
            } catch (e: NullPointerException) {
                ErrorReporter.logError("Unable to parse json into type InpSubParts", e)
            }

            // Reached only after one of the three caught exceptions, so a null result always
            // follows a logged error.
            return null
        }
}
