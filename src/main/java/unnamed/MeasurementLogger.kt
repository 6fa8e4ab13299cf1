/*
 * Maps a numeric level and two flags to one of an analytics logger's channels, then writes a
 * message with zero to three arguments to that channel. The logger comes from the service of
 * target, cast to an analytics holder, and every branch checks it for initialization before
 * reading a channel. The size of the argument list then picks which channel method runs.
 */
package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.PostLoginUpdateAccountInfoFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.sign
import org.joda.time.DateTimeUtils

/**
 * Twin of Firebase measurement's internal log dispatch (level to info/error/debug/warning/verbose log); nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class MeasurementLogger {
    fun logEvent(logSink: Int, message: String?, segmentTrace: List<Any>, a: Boolean, b: Boolean) {
        val stateObject = target as AnalyticsHolder
        // The level is shifted down by one, so 1 gives info, 2 error, 4 debug, 5 warning, and
        // every other value, 3 included, gives verbose.
        val logSink2: EventLogger = when (logSink - 1) {
            0 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                logger.infoLog
            }
            1 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                // For error and warning, a wins over b: with both true the service channel is
                // chosen, with only b the internal one, otherwise the plain one.
                if (a) {
                    logger.serviceErrorLog
                } else if (b) {
                    logger.internalErrorLog
                } else {
                    logger.errorLog
                }
            }
            3 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                logger.debugLog
            }
            4 -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                if (a) {
                    logger.serviceWarningLog
                } else if (b) {
                    logger.internalWarningLog
                } else {
                    logger.warningLog
                }
            }
            else -> {
                val logger = (stateObject.service as DeferredDeepLinkHandler).logger
                DeferredDeepLinkHandler.checkInitialized(logger)
                logger.verboseLog
            }
        }
        // Argument positions differ by count: one or two arguments are placed around the message,
        // three go after it, and an empty list or one longer than three sends only the message,
        // dropping the arguments.
        when (segmentTrace.size) {
            1 -> logSink2.logWithArg(segmentTrace[0], message)
            2 -> logSink2.logWithTwoArgs(segmentTrace[0], message, segmentTrace[1])
            3 -> logSink2.logWithThreeArgs(message, segmentTrace[0], segmentTrace[1], segmentTrace[2])
            else -> logSink2.log(message)
        }
    }
}
