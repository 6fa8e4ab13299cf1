/*
 * Holds one class whose behaviour depends on an integer id chosen at construction, plus static
 * helpers that register the app's notification channels. Equality, hashing and string rendering
 * each branch on that id: only id 0 gets class-based equality, and only ids 5, 25 and 28 get fixed
 * strings. The notification path starts in createNotificationChannel, which builds a channel from
 * a title resource and applies its style, sound, importance and badge settings. It then hands the
 * channel to the system service returned by getNotificationManager.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEvent
import com.facebook.internal.FeatureManager
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The id is fixed per instance and read by equals, hashCode and toString. onProvideAttributes
 * ignores it.
 */
class AppEventsHelper(@JvmField val classId: Int) :
    RumResourceAttributesProvider {

    override fun equals(other: Any?): Boolean {
        // Only id 0 overrides identity semantics. Every other id falls back to reference equality
        // from Any.
        when (classId) {
            0 -> {
                var equal = true
                // For id 0 a match needs either the same reference or an argument whose runtime
                // class is exactly AppEventsHelper. The argument's id is never compared, so
                // AppEventsHelper(0) equals AppEventsHelper(3).
                if (this !== other) {
                    val otherClass = other?.javaClass
                    // A null argument yields a null class here, which never equals the class
                    // object, so null gives false.
                    if (AppEventsHelper::class.java != otherClass) {
                        equal = false
                    }
                }
                return equal
            }
            else -> return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (classId) {
            // Every id-0 instance returns the same class hash, which keeps hashCode consistent
            // with the class-only equality above.
            0 -> AppEventsHelper::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Returns an empty map for every request, whatever the id and whether response or error is
     * null, so no extra attributes are attached.
     */
    override fun onProvideAttributes(request: Request, response: Response?, error: Throwable?): Map<String, Any?> {
        return emptyMap()
    }

    override fun toString(): String {
        // For example, NULL_REQUEST_DATA (id 5) renders as its fixed string. Id 1 gets Any's
        // default class-and-hash form.
        return when (classId) {
            5 -> "coil.request.NullRequestData"
            25 -> "SharingStarted.Eagerly"
            28 -> "NULL_VALUE"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        val WITH_CLASS_ID_1 = AppEventsHelper(1)

        @JvmField
        val WITH_CLASS_ID_2 = AppEventsHelper(2)

        @JvmField
        val WITH_CLASS_ID_3 = AppEventsHelper(3)

        @JvmField
        val WITH_CLASS_ID_4 = AppEventsHelper(4)

        /**
         * Built with id 5, so toString returns the fixed string for that id, while equals and
         * hashCode keep reference behaviour.
         */
        @JvmField
        val NULL_REQUEST_DATA = AppEventsHelper(5)

        @JvmField
        val WITH_CLASS_ID_6 = AppEventsHelper(6)

        @JvmField
        val WITH_CLASS_ID_7 = AppEventsHelper(7)

        @JvmField
        val WITH_CLASS_ID_29 = AppEventsHelper(29)

        @JvmStatic
        fun getNotificationManager(): NotificationManager {
            // Looks up the service through the application instance on each call, so nothing is
            // cached between calls.
            return SolvirelApp.instance.getSystemService("notification") as NotificationManager
        }

        @JvmStatic
        fun createNotificationChannel(type: NotificationChannelType) {
            // Channels only exist from API 26 on, so older devices skip everything. A type that
            // reports itself already created is also skipped, so preference changes are not
            // re-applied through this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !type.isCreated()) {
                // Dispatch is by enum ordinal, so reordering or inserting constants in
                // NotificationChannelType silently maps types to different branches. An ordinal
                // above 8 reaches the throwing else branch.
                when (type.ordinal) {
                    0 -> {
                        val channel = NotificationChannels.accountUpdates(
                            SolvirelApp.instance.getString(R.string.notifications_account_updates)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        // A disabled preference maps to IMPORTANCE_NONE, which blocks the channel,
                        // and an enabled one maps to DEFAULT. For example, ACCOUNT_UPDATES turned
                        // off gives NONE.
                        channel.importance = if (!NotificationPreference.ACCOUNT_UPDATES.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        // Every setting is applied to the local channel object before
                        // registration. Changes made to that object after
                        // createNotificationChannel would not reach the system.
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    1 -> {
                        val channel = NotificationChannels.announcements(
                            SolvirelApp.instance.getString(R.string.announcement_notification_channel_title)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (!NotificationPreference.ANNOUNCEMENTS.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    2 -> {
                        val channel = NotificationChannels.newRecommendations(
                            SolvirelApp.instance.getString(R.string.notification_new_recommendations)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        channel.importance = if (!NotificationPreference.NEW_RECOMMENDATIONS.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        // Unlike the first two branches, this channel is finished without a badge.
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    3 -> {
                        val channel = NotificationChannels.audiobookComplete(
                            SolvirelApp.instance.getString(R.string.audiobook_complete_notification_channel_title)
                        )
                        ChannelStyles.markAlerting(channel)
                        // This channel uses the muted behaviour with a standard sound and sets no
                        // importance here, so it keeps whatever the factory and helpers gave it.
                        NotificationChannels.applyMutedBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    4 -> {
                        val channel = NotificationChannels.downloads(
                            SolvirelApp.instance.getString(R.string.download_notification_channel_title)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        // The condition is inverted relative to the other branches, and an enabled
                        // download preference yields IMPORTANCE_HIGH rather than DEFAULT. Enabled
                        // gives HIGH and disabled gives NONE.
                        channel.importance = if (NotificationPreference.DOWNLOAD.isEnabled()) {
                            NotificationManager.IMPORTANCE_HIGH
                        } else {
                            NotificationManager.IMPORTANCE_NONE
                        }
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    5 -> {
                        val channel = NotificationChannels.downloadProgress(
                            SolvirelApp.instance.getString(R.string.download_progress_notification_channel_title)
                        )
                        // Progress updates get the quiet, muted and silent set plus low priority
                        // and no badge.
                        NotificationChannels.markQuiet(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        ChannelSounds.applySilence(channel)
                        NotificationChannels.applyLowPriority(channel)
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    6 -> {
                        val channel = NotificationChannels.audioConnected(
                            SolvirelApp.instance.getString(R.string.audio_connected_notification_channel_title)
                        )
                        // Configured the same way as the progress channel: quiet, muted, silent,
                        // low priority, no badge.
                        NotificationChannels.markQuiet(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        ChannelSounds.applySilence(channel)
                        NotificationChannels.applyLowPriority(channel)
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    7 -> {
                        val channel = NotificationChannels.audio(
                            SolvirelApp.instance.getString(R.string.audio_notification_channel_title)
                        )
                        // Quiet, muted and silent like the two channels above, but without the
                        // low-priority step and finished with a badge.
                        NotificationChannels.markQuiet(channel)
                        NotificationChannels.applyMutedBehavior(channel)
                        ChannelSounds.applySilence(channel)
                        NotificationChannels.finishWithBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    8 -> {
                        val channel = NotificationChannels.availableTitles(
                            SolvirelApp.instance.getString(R.string.available_titles)
                        )
                        ChannelStyles.markAlerting(channel)
                        NotificationChannels.applyStandardBehavior(channel)
                        NotificationChannels.applyStandardSound(channel)
                        // Follows the same enabled-to-DEFAULT, disabled-to-NONE rule as the first
                        // two branches, but is finished without a badge.
                        channel.importance = if (!NotificationPreference.AVAILABLE_TITLES.isEnabled()) {
                            NotificationManager.IMPORTANCE_NONE
                        } else {
                            NotificationManager.IMPORTANCE_DEFAULT
                        }
                        NotificationChannels.finishWithoutBadge(channel)
                        getNotificationManager().createNotificationChannel(channel)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

    }
}
