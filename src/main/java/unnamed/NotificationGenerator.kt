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
    suspend fun generateNotification(category: ContentCategory3, notification: PushNotification): GenerationOutcome? {
        // Throws unless the subclass is a ContextNotificationGenerator. Inside run, this is its
        // Context, used for the pending intent, the colour and the system service.
        return (this as ContextNotificationGenerator).context.run {
            val notificationCategory = when (category) {
                ContentCategory3.ACCOUNT_UPDATES -> NotificationCategory.ACCOUNT_UPDATES
                ContentCategory3.DOWNLOAD -> NotificationCategory.DOWNLOAD
                ContentCategory3.ANNOUNCEMENTS -> NotificationCategory.ANNOUNCEMENTS
                ContentCategory3.AVAILABLE_TITLES -> NotificationCategory.AVAILABLE_TITLES
                ContentCategory3.TOP_CHARTS -> NotificationCategory.TOP_CHARTS
                ContentCategory3.RETURN_TO_CONTENT -> NotificationCategory.RETURN_TO_CONTENT
                ContentCategory3.RECOMMENDED_CONTENT -> NotificationCategory.RECOMMENDED_CONTENT
                ContentCategory3.RECOMMENDED_INTEREST -> NotificationCategory.RECOMMENDED_INTEREST
            }

            val type = notification.type
            val title = notification.title
            val message = notification.message

            // Missing push data leaves pushData and parcel null and children empty, so the intent
            // still carries type, title and message.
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

            // Targets SplashActivity by explicit component. The payload travels in the
            // notification_data extra.
            val openSplashIntent = Intent()
            openSplashIntent.component =
                ComponentName(SolvirelApp.instance.packageName, "com.solvirel.app.ui.SplashActivity")
            // This action is replaced by the timestamp below, so the launch relies on the
            // component.
            openSplashIntent.action = Intent.ACTION_MAIN
            openSplashIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            openSplashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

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
            val parcel = pushData?.run {
                UpdateNotification(
                    docIds.toIntArray(),
                    children.toTypedArray(),
                    updateType,
                    interestNames.toTypedArray(),
                    interestIds.toIntArray()
                )
            }
            val extras = NotificationExtras(type, title, message, parcel)
            openSplashIntent.putExtra("notification_data", extras)
            // A unique action keeps each pending intent distinct.
            openSplashIntent.action = DateTimeUtils.currentTimeMillis().toString()

            // The request code is always 0, and PendingIntent matching ignores extras. Without the
            // unique action, a later push would get back an earlier PendingIntent with stale
            // extras, which FLAG_IMMUTABLE cannot update.
            val openActivityPendingIntent =
                PendingIntent.getActivity(this, 0, openSplashIntent, PendingIntent.FLAG_IMMUTABLE)

            val type1 = when {
                notificationCategory === NotificationCategory.ACCOUNT_UPDATES ->
                    AppNotificationType.ACCOUNT_UPDATES
                notificationCategory === NotificationCategory.DOWNLOAD ->
                    AppNotificationType.DOWNLOAD
                notificationCategory === NotificationCategory.ANNOUNCEMENTS ->
                    AppNotificationType.ANNOUNCEMENTS
                notificationCategory === NotificationCategory.AVAILABLE_TITLES ->
                    AppNotificationType.AVAILABLE_TITLES
                notificationCategory === NotificationCategory.TOP_CHARTS ->
                    AppNotificationType.TOP_CHARTS
                notificationCategory === NotificationCategory.RETURN_TO_CONTENT ->
                    AppNotificationType.RETURN_TO_CONTENT
                notificationCategory === NotificationCategory.RECOMMENDED_CONTENT ->
                    AppNotificationType.RECOMMENDED_CONTENT
                notificationCategory === NotificationCategory.RECOMMENDED_INTEREST ->
                    AppNotificationType.RECOMMENDED_INTEREST
                else -> null
            }

            // A null error means the notification was posted.
            val error = when (type1) {
                null -> {
                    Logger.logFatalTagged(
                        "NotificationGenerator",
                        "unable to convert toAppNotification"
                    )
                    GenerationError.UNRECOGNIZED_NOTIFICATION_TYPE
                }
                else -> {
                    // -1 marks a type with no notification ID. Nothing is posted, and DATA_ERROR
                    // is reported.
                    if (type1.notificationId != -1) {
                        val builder = NotificationCompat.Builder(this, type1.channel.id).apply {
                            setSmallIcon(R.drawable.logo_24)
                            // this@run is the Context; inside apply, this is the builder.
                            setColor(ColorResolver.getColor(this@run, R.color.spl_color_mobile_icon_active))
                            setStyle(NotificationCompat.BigTextStyle().bigText(message))
                            // Tapping opens the splash screen and dismisses the notification.
                            setAutoCancel(true)
                            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            setContentText(message)
                            setContentTitle(title)
                            setContentIntent(openActivityPendingIntent)
                        }

                        val notificationManager =
                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // The ID belongs to the type, not the push. A second DOWNLOAD notification
                        // replaces the first if it is still shown.
                        notificationManager.notify(type1.notificationId, builder.build())
                        null
                    } else {
                        Logger.logFatalTagged(
                            "NotificationGenerator",
                            "notification type (${type1.typeName}) does not have notification ID"
                        )
                        GenerationError.DATA_ERROR
                    }
                }
            }

            // Maps the internal error onto the returned outcome; null stays null for success.
            when (error) {
                null -> null
                GenerationError.UNRECOGNIZED_NOTIFICATION_TYPE -> GenerationOutcome.UNRECOGNIZED_NOTIFICATION_TYPE
                GenerationError.DATA_ERROR -> GenerationOutcome.DATA_ERROR
            }
        }
    }
}
