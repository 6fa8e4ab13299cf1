/*
 * Turns a push notification into a posted system notification whose tap opens the splash activity
 * with the push contents attached. The push data is copied into parcelable forms, the launch
 * intent gets a timestamp action, and a pending intent wraps it. The category then picks the
 * channel and notification ID. The result is null when a notification was posted,
 * UNRECOGNIZED_NOTIFICATION_TYPE when no category matched, and DATA_ERROR when the category's ID
 * is -1. The receiver must be a ContextNotificationGenerator, because its context supplies every
 * Android call here; any other subclass fails the cast with a ClassCastException.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

import org.joda.time.DateTimeUtils

abstract class NotificationGenerator {
    suspend fun generateNotification(category: NotificationKind, notification: PushNotification): GenerationOutcome? {
        // Everything runs with the generator's context as receiver, so the pending intent, the
        // builder and getSystemService all use it, and the value of this run block is what the
        // method returns.
        return (this as ContextNotificationGenerator).context.run {
            // Each category maps to the same constant; the when has no else, so it must list every
            // constant and a newly added one has to be handled here.
            val notificationCategory = when (category) {
                NotificationKind.ACCOUNT_UPDATES -> NotificationKind.ACCOUNT_UPDATES
                NotificationKind.DOWNLOAD -> NotificationKind.DOWNLOAD
                NotificationKind.ANNOUNCEMENTS -> NotificationKind.ANNOUNCEMENTS
                NotificationKind.AVAILABLE_TITLES -> NotificationKind.AVAILABLE_TITLES
                NotificationKind.TOP_CHARTS -> NotificationKind.TOP_CHARTS
                NotificationKind.RETURN_TO_CONTENT -> NotificationKind.RETURN_TO_CONTENT
                NotificationKind.RECOMMENDED_CONTENT -> NotificationKind.RECOMMENDED_CONTENT
                NotificationKind.RECOMMENDED_INTEREST -> NotificationKind.RECOMMENDED_INTEREST
            }

            val type = notification.type
            val title = notification.title
            val message = notification.message

            // With no data, pushData stays null, so the extras later carry a null parcel.
            val pushData = notification.data?.run {
                val children = children.map {
                    ControllerPushDocument(
                        it.title,
                        it.message,
                        it.longMessage,
                        it.docId,
                        it.docTitle,
                        it.docType,
                        it.publicationName
                    )
                }
                ControllerPushData(
                    docIds,
                    children,
                    updateType,
                    interestNames,
                    interestIds
                )
            }

            // The launch intent always targets the splash activity by explicit component in this
            // app's package, whatever the category.
            val openSplashIntent = Intent()
            openSplashIntent.component =
                ComponentName(SolvirelApp.instance.packageName, "com.solvirel.app.ui.SplashActivity")
            // This action is replaced by the timestamp action further down before the pending
            // intent is made, so the intent that is sent does not carry ACTION_MAIN.
            openSplashIntent.action = Intent.ACTION_MAIN
            openSplashIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            openSplashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Children are copied a second time, into PushMessage, so they can go into the parcel;
            // with no data this is an empty list that the null parcel never uses.
            val children = pushData?.children?.map {
                PushMessage(
                    it.title,
                    it.message,
                    it.longMessage,
                    it.docId,
                    it.docTitle,
                    it.docType,
                    it.publicationName
                )
            } ?: listOf()
            // Lists become arrays here: docIds [3, 7] become an IntArray holding 3 and 7, and the
            // children become an Array of PushMessage.
            val parcel = pushData?.run {
                UpdateNotification(
                    docIds.toIntArray(),
                    children.toTypedArray(),
                    updateType,
                    interestNames.toTypedArray(),
                    interestIds.toIntArray()
                )
            }
            // Type, title and message always travel in the extras, even when the parcel is null.
            val extras = PushPayload(type, title, message, parcel)
            openSplashIntent.putExtra("notification_data", extras)
            // A unique action keeps each pending intent distinct.
            openSplashIntent.action = DateTimeUtils.currentTimeMillis().toString()

            // Request code 0 is shared by every call; the pending intents differ only through the
            // action, since extras play no part in matching them.
            val openActivityPendingIntent =
                PendingIntent.getActivity(this, 0, openSplashIntent, PendingIntent.FLAG_IMMUTABLE)

            // Reference comparison against each constant; the else branch yields null, which the
            // next step reports as an unrecognized type.
            val type1 = when {
                notificationCategory === NotificationKind.ACCOUNT_UPDATES ->
                    NotificationKind.ACCOUNT_UPDATES
                notificationCategory === NotificationKind.DOWNLOAD ->
                    NotificationKind.DOWNLOAD
                notificationCategory === NotificationKind.ANNOUNCEMENTS ->
                    NotificationKind.ANNOUNCEMENTS
                notificationCategory === NotificationKind.AVAILABLE_TITLES ->
                    NotificationKind.AVAILABLE_TITLES
                notificationCategory === NotificationKind.TOP_CHARTS ->
                    NotificationKind.TOP_CHARTS
                notificationCategory === NotificationKind.RETURN_TO_CONTENT ->
                    NotificationKind.RETURN_TO_CONTENT
                notificationCategory === NotificationKind.RECOMMENDED_CONTENT ->
                    NotificationKind.RECOMMENDED_CONTENT
                notificationCategory === NotificationKind.RECOMMENDED_INTEREST ->
                    NotificationKind.RECOMMENDED_INTEREST
                else -> null
            }

            val error = when (type1) {
                null -> {
                    Logger.logFatalTagged(
                        "NotificationGenerator",
                        "unable to convert toAppNotification"
                    )
                    GenerationOutcome.UNRECOGNIZED_NOTIFICATION_TYPE
                }
                else -> {
                    // A notificationId of -1 marks a kind without an ID. Any other value is passed
                    // to notify, so a second push of the same kind replaces one of that kind still
                    // on screen.
                    if (type1.notificationId != -1) {
                        // The builder is bound to the category's channel; BigTextStyle shows the
                        // full message when expanded, setContentText the collapsed line, and
                        // auto-cancel removes the notification on tap.
                        val builder = NotificationCompat.Builder(this, type1.channel.id).apply {
                            setSmallIcon(R.drawable.logo_24)
                            // Inside apply, this is the builder, so the context is reached through
                            // the run label to resolve the colour.
                            setColor(androidx.core.content.ContextCompat.getColor(this@run, R.color.spl_color_mobile_icon_active))
                            setStyle(NotificationCompat.BigTextStyle().bigText(message))
                            setAutoCancel(true)
                            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            setContentText(message)
                            setContentTitle(title)
                            setContentIntent(openActivityPendingIntent)
                        }

                        val notificationManager =
                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.notify(type1.notificationId, builder.build())
                        // A null outcome means the notification was posted.
                        null
                    } else {
                        Logger.logFatalTagged(
                            "NotificationGenerator",
                            "notification type (${type1.typeName}) does not have notification ID"
                        )
                        GenerationOutcome.DATA_ERROR
                    }
                }
            }

            // Maps the outcome to itself; this becomes the value of the run block and so the
            // method's result.
            when (error) {
                null -> null
                GenerationOutcome.UNRECOGNIZED_NOTIFICATION_TYPE -> GenerationOutcome.UNRECOGNIZED_NOTIFICATION_TYPE
                GenerationOutcome.DATA_ERROR -> GenerationOutcome.DATA_ERROR
            }
        }
    }
}
