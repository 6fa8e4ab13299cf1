/*
 * Parses each incoming string as a JSON object and sends it to one of three consumers by its
 * "eventType" member. Messages lacking "eventType" or "event" are logged and dropped. Log types
 * are tested first, then RUM, then replay. A type in none of the three sets is logged as unknown.
 * Any JsonReadException thrown in the try block ends in one last log call carrying the raw message
 * and the exception.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import component.TextView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Twin of Datadog's MixedWebViewEventConsumer (routes WebView RUM, replay and log events); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class MixedWebViewEventConsumer : MessageConsumer {
    /**
     * The three consumers and the logger go into the untyped slots first to fourth, and consume
     * casts each slot back, so every slot must hold its matching type.
     */
    constructor(
        rumConsumer: WebViewRumConsumer?,
        replayConsumer: MessageConsumer?,
        logConsumer: WebViewLogConsumer?,
        logger: InternalLogger
    ) {
        kind = 10
        this.first = rumConsumer
        this.second = replayConsumer
        this.third = logConsumer
        this.fourth = logger
    }

    override fun consume(event: Any?) {
        // Non-String events throw ClassCastException here, which the JsonReadException handlers
        // below do not catch.
        val message = event as String
        val telemetry = LogTarget.TELEMETRY
        val maintainer = LogTarget.MAINTAINER
        // Stays null on every path that returns early and is set only by one of the two catch
        // blocks.
        var failure: JsonReadException? = null
        try {
            val json = JsonReading.parse(message).toObjectNode()
            val members = json.members
            // The check uses the parsed object's member map, so a message whose "eventType" is
            // present but not a string passes here.
            if (!members.containsKey("eventType")) {
                LoggerExtensions.logToTargets(
                    fourth as InternalLogger, 5, ListUtils.listOfItems(arrayOf(maintainer, telemetry)),
                    JsonMessage(json, 0), null, 56
                )
                return
            }
            if (!members.containsKey("event")) {
                LoggerExtensions.logToTargets(
                    fourth as InternalLogger, 5, ListUtils.listOfItems(arrayOf(maintainer, telemetry)),
                    JsonMessage(json, 1), null, 56
                )
                return
            }
            val eventType = json.member("eventType").stringValue()
            val eventBody = json.member("event").toObjectNode()
            // The log consumer gets the body paired with its type, the RUM consumer gets only the
            // body, and the replay consumer gets the whole outer object. A type listed in more
            // than one set goes to the first match.
            if (WebViewLogConsumer.EVENT_TYPES.contains(eventType)) {
                (third as WebViewLogConsumer).consume(Pair(eventBody, eventType))
                return
            }
            if (WebViewRumConsumer.EVENT_TYPES.contains(eventType)) {
                (first as WebViewRumConsumer).consume(eventBody)
                return
            }
            if (WebViewReplayConsumer.EVENT_TYPES.contains(eventType)) {
                (second as MessageConsumer).consume(json)
                return
            }
            val logger = fourth as InternalLogger
            val unknownTypeMessage = TextMessage(eventType, 21)
            // A JsonReadException from logging the unknown type is kept as failure and falls
            // through to the final log.
            try {
                LoggerExtensions.logToTarget(logger, 5, maintainer, unknownTypeMessage, null, false, 56)
                return
            } catch (e: JsonReadException) {
                failure = e
            }
        } catch (e: JsonReadException) {
            failure = e
        }
        // Reached only after a caught JsonReadException.
        LoggerExtensions.logToTargets(
            fourth as InternalLogger, 5, ListUtils.listOfItems(arrayOf(maintainer, telemetry)),
            TextMessage(message, 22), failure, 48
        )
    }
}
