/*
 * Carries two object fields and a foreground flag for three callbacks, and each callback casts the
 * fields to its own types. One callback handles a finished task by resending a message when the
 * task's result is 402. One posts or removes the media notification for a session. One sends a
 * session update with audio attributes to a controller. The callback invoked must match what the
 * constructor was given, or its casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;

import androidx.media3.common.Player;
import com.google.android.gms.tasks.Task;
import com.solvirel.controller.audioplayer.AudioPlaybackService;

public final class NotificationUpdater implements TaskResultConverter, ResultReceiver2, Resolver4 {
    public final boolean foreground;
    public final Object player;
    public final Object track;

    public NotificationUpdater(Object player, Object track, boolean foreground) {
        this.player = player;
        this.track = track;
        this.foreground = foreground;
    }

    @Override
    public Object handleTaskFailure(Task task) {
        // For this callback, player and track are read as a Context and an Intent.
        Context context = (Context) this.player;
        Intent intent = (Intent) this.track;
        boolean foreground = this.foreground;
        // Resends only when the platform check passes and the task's integer result is 402; any
        // other result returns the original task unchanged.
        if (AnnotationQueryHelper.isPlatformSupported() && ((Integer) task.getResult()).intValue() == 402) {
            return ChannelPair.sendMessage(context, intent, foreground).continueWith(new DirectExecutor(2), new Logger5(18));
        }
        return task;
    }

    @Override
    public Object resolve(Completer completer) {
        ConsumerHost consumerHost = (ConsumerHost) this.player;
        MediaSessionWrapper mediaSessionWrapper = (MediaSessionWrapper) this.track;
        AudioPlaybackService audioPlaybackService = consumerHost.service;
        if (audioPlaybackService.hasSession(mediaSessionWrapper) && consumerHost.shouldShowNotification(mediaSessionWrapper)) {
            // The incremented sequence is stored back on the host and also given to the session
            // task built below.
            int sequence = consumerHost.notificationSequence + 1;
            consumerHost.notificationSequence = sequence;
            ConnectionState connectionState = consumerHost.getConnectionState(mediaSessionWrapper);
            // Throws NullPointerException if the host has no connection state for this session.
            connectionState.getClass();
            connectionState.checkThread();
            PlayerWrapper playerWrapper = connectionState.playerWrapper;
            ControllerInfoList controllers;
            // A player without controllers gets the empty list instead.
            if (playerWrapper.hasControllers()) {
                controllers = playerWrapper.getControllers();
            } else {
                ListItr emptyIterator = ControllerInfoList.EMPTY_ITR;
                controllers = RegularControllerInfoList.EMPTY;
            }
            MediaSessionTask mediaSessionTask = new MediaSessionTask(consumerHost, sequence, mediaSessionWrapper, 5);
            // The update runs through a handler on the player's application looper; the
            // controllers, the session task, the foreground flag and the completer all go with it.
            BundleUtils.postOrRun(new Handler(((Player) mediaSessionWrapper.impl.playerHolder.player).getApplicationLooper()), new MultiTaskRunnable3(consumerHost, mediaSessionWrapper, controllers, mediaSessionTask, this.foreground, completer));
            return "notificationUpdated";
        }
        String tag = BundleUtils.TAG;
        // The session is gone or no notification is wanted: leave foreground, and if a
        // notification is shown, cancel id 1001, bump the sequence and forget the notification.
        audioPlaybackService.stopForeground(1);
        if (consumerHost.mediaNotification != null) {
            consumerHost.notificationManager.cancel(1001);
            consumerHost.notificationSequence++;
            consumerHost.mediaNotification = null;
        }
        // Nothing is posted on this path, so the completer is resolved here with null.
        completer.set(null);
        return "notificationRemoved";
    }

    @Override
    public void deliverNotification(ControllerCallback controllerCallback, int sequence) throws RemoteException {
        // For this callback, player and track are read as a session implementation and audio
        // attributes; the attributes' bundle goes to the controller with the given sequence and
        // the foreground flag.
        MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.player;
        AudioAttributesCompat audioAttributes = (AudioAttributesCompat) this.track;
        controllerCallback.onSessionUpdate(mediaSessionImpl.stub, sequence, audioAttributes.toBundle(), this.foreground);
    }
}
