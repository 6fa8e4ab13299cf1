/*
 * Runs a foreground service that shows a media-style notification for the current audiobook, with
 * skip back, play/pause and skip forward buttons that broadcast to AudioPlayerBroadcastReceiver
 * and a content intent that opens the main menu. Callers use the static start and stop; on Oreo
 * and later static flags record whether startForeground has run, so a stop that comes too early is
 * remembered and turned into leaving foreground state in onStartCommand. Each start command
 * rebuilds the notification from the intent's document, chapter and playing state, and cover art
 * loads asynchronously, posting a rebuilt notification when it arrives.
 */
package com.solvirel.app.audiobooks;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import unnamed.Logger;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.notifications.NotificationChannels;
import com.solvirel.app.reader0.R;
import com.solvirel.app.text.DocumentStrings;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.util.ImageUrlUtils;
import com.solvirel.app.util.SdkVersions;
import com.solvirel.app.util.StackTraceUtils;
import com.solvirel.app.util.TaskRunnable;
import com.solvirel.app.util.TaskRunner;
import com.solvirel.audio.model.Chapter2;
import com.solvirel.data.model.Document;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AudiobookNotificationService extends Service {

    private static final String ARG_DOCUMENT = "ARG_DOCUMENT";
    private static final String ARG_CHAPTER = "ARG_CHAPTER";
    private static final String ARG_IS_PLAYING = "ARG_IS_PLAYING";

    private static final String TAG = "AudiobookNotificationService";
    private static final int NOTIFICATION_ID = 101;

    private static boolean isRunning;
    /**
     * Only used on Oreo and later: start resets both, onStartCommand sets foregroundStarted after
     * startForeground, and stop sets stopIgnored when called before that.
     */
    private static boolean foregroundStarted;
    private static boolean stopIgnored;

    private Document document;
    private Chapter2 chapter;
    private boolean isPlaying = true;
    /**
     * URL whose image is in coverBitmap or being loaded, compared in applyCoverArt so the same
     * cover is not fetched again.
     */
    private String coverUrl;
    private Bitmap coverBitmap;
    private TaskRunnable updateNotificationTask;
    private AudioPlayer playbackController;
    /**
     * Set in onDestroy so a cover load that finishes later posts no update.
     */
    private boolean destroyed;

    public static void start(Context context, Document document, Chapter2 chapter, int skipDistanceSeconds, boolean isPlaying) {
        Logger.debug(TAG, "starting service " + " documentId " + document.getDocId() + ", chapter " + chapter + ", skipDistanceSeconds " + skipDistanceSeconds + ", isPlaying " + isPlaying);

        Intent intent = new Intent(context, AudiobookNotificationService.class);
        intent.putExtra(ARG_DOCUMENT, document);
        intent.putExtra(ARG_CHAPTER, chapter);
        intent.putExtra(ARG_IS_PLAYING, isPlaying);

        // A foreground service must call startForeground soon after starting; the flags are reset
        // first so a previous run's state does not leak into this one.
        if (SdkVersions.isAtLeastOreo()) {
            stopIgnored = false;
            foregroundStarted = false;
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        // Too early to stop: the request is recorded and the caller logged instead.
        if (SdkVersions.isAtLeastOreo() && !foregroundStarted) {
            stopIgnored = true;
            Logger.warn(TAG, "Invalid call to stop by: " + StackTraceUtils.getCallerInfo());
        } else {
            context.stopService(new Intent(context, AudiobookNotificationService.class));
        }
    }

    public static boolean isServiceRunning() {
        return isRunning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind");
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.debug(TAG, "onTaskRemoved");
        // playbackController is still null if onStartCommand never ran.
        if (playbackController != null) {
            playbackController.stop("other");
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        stopForeground(true);
        // Pending update is cancelled and the media session callback is unregistered under the
        // same TAG used in onCreate.
        destroyed = true;
        isRunning = false;
        TaskRunner.cancel(updateNotificationTask);
        MediaSessionHelper.unregister(TAG);
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate");
        isRunning = true;

        MediaSessionHelper.register(TAG, new MediaSessionCallback("outside"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");

        document = intent.getParcelableExtra(ARG_DOCUMENT);
        chapter = intent.getParcelableExtra(ARG_CHAPTER);
        isPlaying = intent.getBooleanExtra(ARG_IS_PLAYING, false);
        // Called on every start command, so the foreground requirement is met even when the
        // service is demoted right below.
        startForeground(NOTIFICATION_ID, buildNotification());

        if (SdkVersions.isAtLeastOreo()) {
            foregroundStarted = true;
        }

        // When paused, or when a stop came before foreground started, the service leaves
        // foreground state but keeps its notification, since false means do not remove it.
        if (!isPlaying || (SdkVersions.isAtLeastOreo() && stopIgnored)) {
            stopForeground(false);
        }

        playbackController = AudioPlayer.getInstance();

        // A killed service is not recreated unless new start requests are pending.
        return START_NOT_STICKY;
    }

    private void updateNotification() {
        NotificationManagerCompat.a(SolvirelApp.instance).a(NOTIFICATION_ID, buildNotification());
    }

    private Notification buildNotification() {
        NotificationChannels.ensureChannel(NotificationChannels.AUDIOBOOK_PLAYER_CHANNEL_ID);
        NotificationCompat.Builder builder = buildNotificationBuilder();
        addContentIntent(builder);
        return builder.b();
    }

    private NotificationCompat.Builder buildNotificationBuilder() {
        String authorName = DocumentStrings.getAuthorName(document);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.AUDIOBOOK_PLAYER_CHANNEL_ID.getId())
                .a(R.drawable.ic_status_solvirel)
                .a(ChapterUtils.getChapterTitle(document.getTitle(), chapter))
                .b(authorName)
                .d(authorName)
                .d(false)
                .e(true)
                .d(1)
                .b(2)
                .a(skipBackAction())
                .a(playPauseAction())
                .a(skipForwardAction())
                .a(new androidx.media.app.NotificationCompat.MediaStyle()
                           .a(MediaSessionHelper.getSessionToken())
                           .a(0, 1, 2)
                           .a(createCloseIntent())
                           .a(true));

        if (isPlaying) {
            builder.b(true);
        } else {
            builder.b(false);
        }

        return applyCoverArt(builder);
    }

    private NotificationCompat.Action skipBackAction() {
        return createAction(R.drawable.notif_skip_back, getString(R.string.audio_skip_back_action), "com.solvirel.ACTION_SKIP_BACKWARD");
    }

    private NotificationCompat.Action playPauseAction() {
        // Shows pause while playing and play while paused; the receiver toggles for both.
        if (isPlaying) {
            return createAction(R.drawable.notif_pause, getString(R.string.audio_notification_pause_action), "com.solvirel.ACTION_PAUSE");
        } else {
            return createAction(R.drawable.notif_play, getString(R.string.audio_notification_play_action), "com.solvirel.ACTION_PLAY");
        }
    }

    private NotificationCompat.Action skipForwardAction() {
        return createAction(R.drawable.notif_skip_fwd, getString(R.string.audio_skip_fwd_action), "com.solvirel.ACTION_SKIP_FORWARD");
    }

    private NotificationCompat.Action createAction(int iconResId, String label, String intentAction) {
        Intent intent = new Intent(this, AudioPlayerBroadcastReceiver.class);
        intent.setAction(intentAction);
        intent.putExtra("doc_id", document.getDocId());
        // All three actions share request code 0 but differ in intent action, so their
        // PendingIntents stay distinct, and FLAG_UPDATE_CURRENT refreshes the doc_id extra on
        // rebuilds.
        return new NotificationCompat.Action.Builder(iconResId, label, PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)).a();
    }

    private PendingIntent createCloseIntent() {
        Intent intent = new Intent(this, AudioPlayerBroadcastReceiver.class);
        intent.setAction("com.solvirel.ACTION_CLOSE");
        return PendingIntent.getBroadcast(this, 0, intent, 0);
    }

    private NotificationCompat.Builder applyCoverArt(NotificationCompat.Builder builder) {
        // Derived from the document id alone, so changing chapter within one document keeps the
        // cached cover.
        String url = ImageUrlUtils.getCoverUrl(document.getDocId());

        // Only reload the image when the cover URL changes
        if (coverUrl != null && coverUrl.equals(url)) {
            // The image is still up-to-date, use what we have cached
            if (builder != null && coverBitmap != null) {
                builder.a(coverBitmap);
            }
        } else {
            // The image has changed, reload it & return the builder
            coverUrl = url;
            // coverUrl is set before the load, so rebuilds before the image arrives take the
            // cached branch and use whatever coverBitmap holds at that moment.
            loadCoverArt();
        }
        return builder;
    }

    private void addContentIntent(NotificationCompat.Builder builder) {
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.putExtra("doc_id", document.getDocId());
        TaskStackBuilder stackBuilder = TaskStackBuilder.a(this);
        stackBuilder.b(intent);
        PendingIntent pendingIntent = stackBuilder.a(NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.a(pendingIntent);
    }

    private void postNotificationUpdate() {
        // Late cover callbacks are dropped after onDestroy; otherwise the task is kept in
        // updateNotificationTask so onDestroy can cancel it if it has not run yet.
        if (destroyed) {
            return;
        }
        TaskRunner.post(updateNotificationTask = new TaskRunnable() {
            @Override
            public void run() {
                updateNotification();
            }
        });
    }

    private void loadCoverArt() {
        int imageSize = (int) getResources().getDimension(R.dimen.audio_player_large_icon_size);
        Picasso.a(this)
         .a(coverUrl)
         .b()
         .a(imageSize, imageSize).a(coverTarget);
    }

    /**
     * Kept in a field because Picasso holds targets only weakly, and a target held nowhere else
     * could be collected before the image arrives.
     */
    private final Target coverTarget = new Target() {
        @Override
        public void a(Bitmap bitmap, Picasso.LoadedFrom from) {
            coverBitmap = bitmap;
            postNotificationUpdate();
        }

        @Override
        public void a(Drawable errorDrawable) {
            // On failure a bundled mipmap is used so the notification still gets an image;
            // coverUrl stays set, so the failed URL is not retried on later rebuilds.
            coverBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_favicon);
            postNotificationUpdate();
        }

        @Override
        public void b(Drawable placeHolderDrawable) {
            // No change in UI required
        }
    };

}
