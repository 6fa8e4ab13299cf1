/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications. Pushes whose
 * data has an "itbl" key go to the Iterable library; all others are parsed into a PushPayload. For
 * those, the NotificationKind resolved from the payload type picks the route: grouped per-document
 * notifications, a ContentNotificationTask posted to DatabaseWorker, an interest deep link, or a
 * coroutine run by PushNotificationHandler. onCreate must run first, because it fills the handler,
 * token registrar and notification manager that the message and token callbacks read. Outcomes are
 * reported through AnalyticsTracker3, either as shown or as a failure with a numeric code.
 */
package com.solvirel.app.notifications;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.iterable.iterableapi.IterableFirebaseMessagingService;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ControllerPushDocument;
import unnamed.NotificationImageCallback;
import unnamed.ArrayUtils;
import unnamed.PushMessage;
import unnamed.Logger;
import unnamed.PushPayload;
import unnamed.SuspendTaskBlock;
import unnamed.AppDispatchers;
import unnamed.PushNotification;
import unnamed.ImageSizing;
import unnamed.AnalyticsTracker3;
import unnamed.CoroutineLauncher;
import unnamed.ImageLoadTask;
import unnamed.ImageUrls;
import unnamed.NotificationChannelType;
import unnamed.NotificationGenerator;
import unnamed.AnnotationMapper;
import androidx.core.content.ContextCompat;
import unnamed.MainThreadPoster;
import com.iterable.iterableapi.IterableApi;
import com.google.firebase.messaging.RemoteMessage;
import unnamed.DelayedNotification;
import unnamed.TokenRegistrar;
import unnamed.AppHelpers3;
import unnamed.AnalyticsEventHub;
import unnamed.DatabaseWorker;
import unnamed.SdkChecks;
import unnamed.PushNotificationHandler;
import unnamed.ArrayUtils2;
import unnamed.ContentNotificationTask;
import unnamed.NotificationKind;
import unnamed.Interest4;
import unnamed.AppComponent;
import java.util.Collections;
import unnamed.PushData;
import unnamed.AppContainer;
import unnamed.UpdateNotification;

/**
 * This service receives notification messages fired by Firebase Cloud Messaging, parses them into PushPayloads
 * and then creates and displays the notification. For content notifications a ContentNotificationTask is posted and the
 * result displayed after loading.
 */
public class SolvirelFcmListenerService extends FirebaseMessagingService {
    private static final String TAG = "SolvirelFcmListenerService";

    public static final int DEFAULT_ID = 0;

    /**
     * Assigned in onCreate from the app component; onNewToken calls it, so it is null until
     * onCreate has run.
     */
    public TokenRegistrar tokenRegistrar;
    /**
     * Assigned in onCreate. It is used for every notify call here and for the channel importance
     * check on the Iterable path.
     */
    public NotificationManager notificationManager;

    /**
     * Built in onCreate. showPushNotification passes it into the SuspendTaskBlock, so it must
     * exist before the first message arrives.
     */
    public PushNotificationHandler pushHandler;
    /**
     * showDocumentNotification adds each doc id just before it posts the image load. Because this
     * is a set, a doc id that arrives twice is held once. It is a plain HashSet with no
     * synchronization.
     */
    public final HashSet<Integer> pendingDocIds = new HashSet<Integer>();

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * service. It runs the delayed no-image fallback posted by showDocumentNotification.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate() {
        super.onCreate();

        // The generator, logger and token registrar all come from this one static component.
        // AppContainer.component must already be set when the service is created.
        AppComponent component = AppContainer.component;
        // The push handler's middle dependency (component.providePushDependency()) is in no file;
        // the handler needs only the generator and the logger.
        pushHandler = new PushNotificationHandler((NotificationGenerator) component.notificationGeneratorProvider.get(),
                component.loggerProvider.get());
        tokenRegistrar = (TokenRegistrar) component.tokenRegistrarProvider.get();
        // Resolved once per service instance and reused by every notification path below.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Any exception from either handler is caught and reported below, so a malformed push ends
        // here and is not thrown out of the messaging callback.
        try {
            Logger.logDebugWithTag(TAG, "Received: " + message);

            // Pushes carrying an "itbl" key go to the Iterable path. Everything else is parsed as
            // a Solvirel push.
            if (message.getData().containsKey("itbl")) {
                handleIterableMessage(message);
            } else {
                handleSolvirelMessage(message);
            }
        } catch(Exception ex){
            Logger.reportFatal(ex, TAG, "Failure to handle notification message");
        }
    }

    public final void handleIterableMessage(@NonNull RemoteMessage message) {
        // For Iterable pushes the "itbl" value is a JSON string. The notification is shown only if
        // that string parses and its "isGhostPush" is false.
        String jsonData = message.getData().get("itbl");
        boolean shouldShow = false;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // getBoolean throws JSONException when the key is missing or is not a boolean. In
                // that case shouldShow stays false, the failure is logged, and nothing is shown or
                // tracked.
                boolean isGhostPush = jsonObject.getBoolean("isGhostPush");
                shouldShow = !isGhostPush;
            } catch (JSONException e) {
                Logger.logFatalTagged(TAG, "Unable to process iterable data json");
            }
        }

        if (shouldShow) {
            // Server type 1 marks the Iterable path in every analytics call in this method. The
            // Solvirel path uses 2.
            HashMap<String, String> params = AppHelpers3.createParamsMap(new Object[]{"server_type",
                    AnalyticsTracker3.serverTypeName(1),
                    "message_id",
                    message.getMessageId()});

            AnalyticsEventHub.logEventWithParams("SYSTEM_NOTIFICATION_RECEIVED", params);
            // Display is left to the Iterable library; the analytics below only record the
            // outcome.
            IterableFirebaseMessagingService.c(this, message);
            // On devices where channels can be checked, the channel whose id is the app's package
            // name is looked up. If the user has set it to IMPORTANCE_NONE, a failure with code 2
            // is recorded instead of a shown event.
            if (SdkChecks.supportsChannelCleanup()) {
                NotificationChannel channel = notificationManager.getNotificationChannel(SolvirelApp.instance.getPackageName());
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    AnalyticsTracker3.trackNotificationFailure(1, message.getMessageId(), channel.getId(), 2, null);
                } else {
                    AnalyticsTracker3.trackNotificationShown(1, message.getMessageId());
                }
            } else {
                AnalyticsTracker3.trackNotificationShown(1, message.getMessageId());
            }
        }
    }

    public final void handleSolvirelMessage(@NonNull RemoteMessage message){
        HashMap<String, String> params = AppHelpers3.createParamsMap(new Object[]{"server_type",
                AnalyticsTracker3.serverTypeName(2),
                "message_id",
                message.getMessageId()});

        AnalyticsEventHub.logEventWithParams("SYSTEM_NOTIFICATION_RECEIVED", params);

        // we need to parse if this is a normal push worth processing
        PushPayload pushPayload = PushPayload.fromData(message.getData());

        // Failure codes on this path: 3 when the type is null or empty, 4 when NotificationKind
        // has no kind for it, and 2 when the kind's setting or its channel is disabled. Only the
        // disabled case includes the channel id.
        if (!AnnotationMapper.isNullOrEmpty(pushPayload.getType())) {
            NotificationKind type = NotificationKind.fromType(pushPayload.getType());
            if (type != null) {
                NotificationChannelType channel = type.channel;
                String channelId = channel.getId();

                // only show notifications whose type and channel are enabled
                if (type.setting.isEnabled() && channel.isEnabled()) {
                    // dispatch on the position of the notification kind
                    switch (type.ordinal()) {
                        case 3:
                            processNewDocsNotification(message, pushPayload, channelId);
                            break;

                        case 5:
                        case 6:
                            processContentNotification(message, pushPayload, type);
                            break;

                        case 7:
                            processInterestNotification(message, pushPayload, type);
                            break;

                        default:
                            showPushNotification(message, pushPayload, type);
                            break;
                    }
                } else {
                    AnalyticsTracker3.trackNotificationFailure(2, message.getMessageId(), channelId,
                            2, pushPayload.getType());
                }
            } else {
                AnalyticsTracker3.trackNotificationFailure(2, message.getMessageId(), null,
                        4, pushPayload.getType());
            }
        } else {
            AnalyticsTracker3.trackNotificationFailure(2, message.getMessageId(), null,
                    3, null);
            Logger.logFatalTagged(TAG,"push msg does not specify type, bundle = " + message);
        }
    }

    /**
     * Hand the push over to the push handler, mapped to its content category
     */
    private void showPushNotification(@NonNull RemoteMessage message, @NonNull PushPayload pushPayload, @NonNull NotificationKind type) {
        // Eight kinds map to themselves. Any other kind reaching this method gets a null category,
        // which is still passed on to the push handler.
        NotificationKind category;
        if (type == NotificationKind.ACCOUNT_UPDATES) {
            category = NotificationKind.ACCOUNT_UPDATES;
        } else if (type == NotificationKind.DOWNLOAD) {
            category = NotificationKind.DOWNLOAD;
        } else if (type == NotificationKind.ANNOUNCEMENTS) {
            category = NotificationKind.ANNOUNCEMENTS;
        } else if (type == NotificationKind.AVAILABLE_TITLES) {
            category = NotificationKind.AVAILABLE_TITLES;
        } else if (type == NotificationKind.TOP_CHARTS) {
            category = NotificationKind.TOP_CHARTS;
        } else if (type == NotificationKind.RETURN_TO_CONTENT) {
            category = NotificationKind.RETURN_TO_CONTENT;
        } else if (type == NotificationKind.RECOMMENDED_CONTENT) {
            category = NotificationKind.RECOMMENDED_CONTENT;
        } else if (type == NotificationKind.RECOMMENDED_INTEREST) {
            category = NotificationKind.RECOMMENDED_INTEREST;
        } else {
            category = null;
        }

        String messageId = message.getMessageId();
        UpdateNotification data = pushPayload.getData();
        PushMessage[] children;
        List documents;
        // Each child PushMessage is copied field by field into a ControllerPushDocument. A missing
        // data object or a null children array gives an empty list, never null.
        if (data != null && (children = data.getChildren()) != null) {
            ArrayList<ControllerPushDocument> items = new ArrayList<>(children.length);
            for (PushMessage child : children) {
                items.add(new ControllerPushDocument(child.getTitle(), child.getMessage(), child.getLongMessage(),
                        child.getDocId(), child.getDocTitle(), child.getDocType(), child.getPublicationName()));
            }
            documents = items;
        } else {
            documents = Collections.emptyList();
        }

        // When update data is present, every null array becomes an empty list and a null update
        // type becomes "". PushData therefore receives no nulls. With no update data at all,
        // pushData itself is null.
        UpdateNotification updateData = pushPayload.getData();
        PushData pushData;
        if (updateData != null) {
            int[] docIds = updateData.getDocIds();
            List docIdList = docIds == null ? null : ArrayUtils.toIntList(docIds);
            if (docIdList == null) {
                docIdList = Collections.emptyList();
            }
            String updateType = updateData.getUpdateType();
            String updateTypeOrEmpty = updateType == null ? "" : updateType;
            String[] interestNames = updateData.getInterestNames();
            List interestNameList = interestNames == null ? null : ArrayUtils.toStringList(interestNames);
            if (interestNameList == null) {
                interestNameList = Collections.emptyList();
            }
            int[] interestIds = updateData.getInterestIds();
            List interestIdList = interestIds == null ? null : ArrayUtils.toIntList(interestIds);
            if (interestIdList == null) {
                interestIdList = Collections.emptyList();
            }
            pushData = new PushData(docIdList, documents, updateTypeOrEmpty, interestNameList, interestIdList);
        } else {
            pushData = null;
        }

        // The message id travels inside the PushNotification, so the handler can report against
        // the same id used in the analytics above.
        PushNotification notification = new PushNotification(pushPayload.getType(), pushPayload.getTitle(),
                pushPayload.getMessage(), pushData, messageId);
        Logger.logDebugWithTag("ShowPushNotification", "beginning ShowPushNotification");
        // The work runs asynchronously on the shared AppDispatchers scope. This method returns
        // before the notification is built and records no shown event itself.
        CoroutineLauncher.launch(AppDispatchers.scope, null, null,
                new SuspendTaskBlock(pushHandler, category, notification, null, 20), 3);
    }

    /**
     * Build push notification for a single-document content notification
     */
    private void processContentNotification(@NonNull RemoteMessage message, @NonNull PushPayload pushPayload, @NonNull NotificationKind type) {
        NotificationChannelType channel = type.channel;
        String channelId = channel.getId();
        String messageId = message.getMessageId();
        // At least one doc id is required. Only the first is used: docIds [42, 7] posts a task for
        // doc 42 and ignores 7. A null or empty array records failure code 1.
        if ( !( pushPayload.getData() == null ||
                (pushPayload.getData().getDocIds() == null) ||
                (pushPayload.getData().getDocIds().length <= 0) )) {
            final int docId = pushPayload.getData().getDocIds()[0];
            // Loading and display happen on DatabaseWorker's task. The task receives this service
            // so it can call back into showPendingNotification.
            DatabaseWorker.postTask(new ContentNotificationTask(this, docId, type, pushPayload, messageId));
        } else {
            Logger.logDebugWithTag(TAG, "processContentNotification has invalid pushMessage");
            AnalyticsTracker3.trackNotificationFailure(2, messageId, channelId,
                    1, pushPayload.getType());
        }
    }

    public final void showPendingNotification(NotificationKind type, PushPayload pushPayload, PendingIntent pendingIntent, String messageId) {
        // A notificationId of -1 marks a kind without a fixed id. Such a push is reported with
        // failure code 1 and not shown.
        int notificationId = type.notificationId;
        boolean hasId = -1 != notificationId;
        String channelId = type.channel.getId();

        if (!hasId) {
            Logger.logFatalTagged(TAG, "notification type (" + type.key + ") does not have notification ID");
            AnalyticsTracker3.trackNotificationFailure(2, messageId, channelId,
                    1, pushPayload.getType());
            return;
        }

        // The kind's fixed notificationId is used for notify, so a second push of the same kind
        // replaces the one already on screen instead of adding another.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logo_24)
                .setColor(ContextCompat.getColor(this, R.color.spl_color_mobile_icon_active))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushPayload.getMessage()))
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentText(pushPayload.getMessage());

        // The title is set only when it is non-empty. A push without one shows only the message
        // text.
        if (!AnnotationMapper.isNullOrEmpty(pushPayload.getTitle())) {
            builder.setContentTitle(pushPayload.getTitle());
        }

        builder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());

        AnalyticsTracker3.trackNotificationShown(2, messageId);
    }

    /**
     * Build push notification for an interest notification
     */
    private void processInterestNotification(@NonNull RemoteMessage message, @NonNull PushPayload pushPayload, NotificationKind type) {
        NotificationChannelType channel = type.channel;
        String channelId = channel.getId();
        String messageId = message.getMessageId();
        // Both interest ids and interest names must be non-empty. The two arrays are paired only
        // at index 0, so ids [5, 9] with names ["Art"] gives Interest(5, "Art") and the rest is
        // ignored.
        if ( !( pushPayload.getData() == null ||
                (pushPayload.getData().getInterestIds() == null) || (pushPayload.getData().getInterestIds().length <= 0) ||
                (pushPayload.getData().getInterestNames() == null) || (pushPayload.getData().getInterestNames().length <= 0) ))
        {
            final String interestName = pushPayload.getData().getInterestNames()[0];
            final int interestId = pushPayload.getData().getInterestIds()[0];

            Interest4 interest = new Interest4(interestId, interestName);
            // The Interest4 rides in the "notification_interest" extra. createContentIntent then
            // adds the payload as well before wrapping it.
            Intent intent = ArrayUtils2.createMainIntent(this, true);
            intent.putExtra("notification_interest", interest);
            PendingIntent pendingIntent = createContentIntent(intent, pushPayload);
            showPendingNotification(type, pushPayload, pendingIntent, messageId);
        } else {
            Logger.logDebugWithTag(TAG, "processInterestNotification has invalid pushMessage");
            AnalyticsTracker3.trackNotificationFailure(2, messageId, channelId,
                    1, pushPayload.getType());
        }
    }

    /**
     * Show notifications for new documents
     */
    private void processNewDocsNotification(@NonNull RemoteMessage message, @NonNull PushPayload pushPayload, String channelId) {
        String messageId = message.getMessageId();
        Logger.logDebugWithTag(TAG, "processNewDocsNotification");
        // A null data object or null children records failure code 1. One child gives a single
        // ungrouped notification. Two or more give a summary plus one notification per child. An
        // empty array falls through to the final else and is also failure code 1.
        if (pushPayload.getData() == null || pushPayload.getData().getChildren() == null) {
            Logger.logFatalTagged(TAG, "notification payload is null");
            AnalyticsTracker3.trackNotificationFailure(2, messageId, channelId,
                    1, pushPayload.getType());
        } else if (pushPayload.getData().getChildren().length == 1) {
            Logger.logDebugWithTag(TAG, "single notification");
            // only one doc, don't group
            PushMessage pushMessage = pushPayload.getData().getChildren()[0];

            showDocumentNotification(channelId, pushPayload, pushMessage, null, messageId);
        } else if (pushPayload.getData().getChildren().length > 1) {
            Logger.logDebugWithTag(TAG, "bundled notification");
            // A random UUID is used as the group key, so each bundled push forms its own group and
            // never merges with an earlier one.
            String groupId = UUID.randomUUID().toString();

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.logo_white_24)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            if (!AnnotationMapper.isNullOrEmpty(pushPayload.getTitle())) {
                mBuilder.setContentTitle(pushPayload.getTitle());
            }

            if (!AnnotationMapper.isNullOrEmpty(pushPayload.getMessage())) {
                mBuilder.setContentText(pushPayload.getMessage());
            }

            mBuilder.setGroup(groupId);
            mBuilder.setGroupSummary(true);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            // Each child adds one inbox line. A child with a title gets its title coloured and
            // followed by a space and the message; without a title only the message is shown.
            // Three children give three lines.
            for (PushMessage msg : pushPayload.getData().getChildren() ) {
                if (!AnnotationMapper.isNullOrEmpty(msg.getTitle())) {
                    inboxStyle.addLine(buildStyledMessage(msg.getTitle(), " ", msg.getMessage()));
                } else {
                    inboxStyle.addLine(msg.getMessage());
                }
            }

            mBuilder.setStyle(inboxStyle);

            Intent intent = ArrayUtils2.createMainIntent(this, false);
            PendingIntent pendingIntent = createContentIntent(intent, pushPayload);
            mBuilder.setContentIntent(pendingIntent);

            // The summary is posted with the group id as tag and id 0, and is counted as shown
            // once. The per-child notifications below use the same group id as tag but their doc
            // ids as ids.
            notificationManager.notify(groupId, 0, mBuilder.build());
            Logger.logDebugWithTag(TAG, "notify, groupId = " + groupId + "; docId = " + 0 + " ");
            AnalyticsTracker3.trackNotificationShown(2, messageId);

            // The children are posted after the summary, each through the image-loading path, so
            // they can appear later than the summary.
            for (PushMessage pushMessage : pushPayload.getData().getChildren()) {
                showDocumentNotification(channelId, pushPayload, pushMessage, groupId, messageId);
            }
        } else {
            // there must not be any children
            Logger.logErrorMessage(TAG, "notification payload has no valid document");
            AnalyticsTracker3.trackNotificationFailure(2, messageId, channelId,
                    1, pushPayload.getType());
        }
    }

    public final void notifyDocument(String channelId, PushPayload push, PushMessage pushMessage, Bitmap largeIcon,
                                     String groupId, String messageId) {
        // This builds the final per-document notification. The large icon is the loaded image and
        // may be null when no image is available.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logo_white_24)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        if (groupId != null) {
            builder.setGroup(groupId);
        }

        if (!AnnotationMapper.isNullOrEmpty(pushMessage.getTitle())) {
            builder.setContentTitle(pushMessage.getTitle());
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // When a long message exists, the expanded text is the message, a newline, then the long
        // message, with the message coloured. Otherwise it is just the message.
        bigTextStyle.bigText(!AnnotationMapper.isNullOrEmpty(pushMessage.getLongMessage())
                ? buildStyledMessage(pushMessage.getMessage(), "\n", pushMessage.getLongMessage())
                : pushMessage.getMessage());
        if (!AnnotationMapper.isNullOrEmpty(pushMessage.getTitle())) {
            bigTextStyle.setBigContentTitle(pushMessage.getTitle());
        }

        builder.setStyle(bigTextStyle);
        builder.setContentText(pushMessage.getMessage());

        Intent intent = ArrayUtils2.createMainIntent(this, false);
        // The whole PushMessage is attached as "notification_pushdocument" so the opened activity
        // can identify the document.
        intent.putExtra("notification_pushdocument", pushMessage);
        builder.setContentIntent(createContentIntent(intent, push));

        // Ungrouped notifications share the tag "default_group" and use the doc id as id. A later
        // single push for the same doc therefore replaces the earlier one. Grouped ones differ by
        // their unique group tag.
        notificationManager.notify(groupId != null ? groupId : "default_group", pushMessage.getDocId(), builder.build());
        Logger.logDebugWithTag(TAG, "notify, groupId = " + (groupId == null ? "default_group" : groupId)
                + "; docId = " + pushMessage.getDocId());
        AnalyticsTracker3.trackNotificationShown(2, messageId);
    }

    public final void showDocumentNotification(final String channelId, final PushPayload push, final PushMessage pushMessage,
                                               final String groupId, final String messageId) {
        final int docId = pushMessage.getDocId();

        // start a handler, if it times out without an image, show notification without image
        DelayedNotification delayedNotification = new DelayedNotification(this, pushMessage, channelId, push, groupId, messageId);
        handler.postDelayed(delayedNotification, 8000);

        // download image to bitmap
        NotificationImageCallback callback = new NotificationImageCallback(this, pushMessage, channelId, push, groupId, messageId);
        pendingDocIds.add(docId);

        int imageWidth, imageHeight;
        // The large-icon size comes from dimension resources, so the requested image matches the
        // notification's icon slot on each screen density.
        imageWidth = getResources().getDimensionPixelSize(R.dimen.notif_large_icon_width);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.notif_large_icon_height);

        // try to download image
        final String url = ImageUrls.imageUrl(docId, imageWidth, imageHeight,
                ImageSizing.CROPPED_NORTH,"word_document");

        Logger.logDebugWithTag(TAG,"doc url = ".concat(url));
        ImageLoadTask task = new ImageLoadTask(url, callback);
        // The load task is handed to MainThreadPoster, not run here, so this method returns right
        // after posting both the load and the fallback.
        MainThreadPoster.post(task);
    }

    public final SpannableStringBuilder buildStyledMessage(String highlighted, String... messages) {
        // Used for inbox lines and expanded text. Null parts are skipped, so a null message never
        // becomes the text "null".
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (highlighted != null) {
            builder.append(highlighted);
        }

        // The parts follow the highlighted text in argument order. ("Doc", " ", "body") gives "Doc
        // body".
        for (String m : messages) {
            if (m != null) {
                builder.append(m);
            }
        }

        // colour only the leading text
        if (highlighted != null) {
            // The span covers 0 to highlighted.length(), so in "Doc body" only the first 3
            // characters are coloured. An empty highlighted string gives a zero-length span.
            int color = ContextCompat.getColor(this, R.color.spl_color_mobile_text_primary);
            builder.setSpan(new ForegroundColorSpan(color), 0, highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public final PendingIntent createContentIntent(Intent intent, PushPayload push) {
        // The payload goes into every content intent as "notification_data". This mutates the
        // caller's Intent.
        intent.putExtra("notification_data", push);

        // A unique action keeps each PendingIntent distinct.
        intent.setAction(UUID.randomUUID().toString());

        // Intent matching ignores extras and the request code here is always 0. Without the random
        // action, notifications would share one PendingIntent and carry the first notification's
        // extras. The options bundle is a basic ActivityOptions where supported, otherwise an
        // empty Bundle.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE, SdkChecks.supportsActivityOptions() ?
                ActivityOptions.makeBasic().toBundle() : new Bundle());
    }

    @Override
    public final void onNewToken(String token) {
        Logger.logDebugWithTag(TAG, "New FCM token received");
        // The token is registered with the app's own registrar first, then with Iterable. This
        // relies on tokenRegistrar having been set in onCreate.
        tokenRegistrar.registerToken();

        // Register with Iterable
        Logger.logDebugWithTag("itblFCMMessagingService",
                "New Firebase Token generated: " + IterableFirebaseMessagingService.b());
        IterableApi.t.registerForPush();
    }
}
