/*
 * Broadcast receiver that reacts only to the platform's AUDIO_BECOMING_NOISY action by posting a
 * BecomingNoisyTask to the stored handler, so the work runs outside onReceive. The task is built
 * with this receiver, which gives it the listener and controller fields; any other action is
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver {
    public final HandlerWrapper handler;
    public final WaitQueue listener;
    public final PlaybackController controller;

    public AudioBecomingNoisyReceiver(WaitQueue listener, HandlerWrapper handler, PlaybackController playbackController) {
        this.listener = listener;
        this.handler = handler;
        this.controller = playbackController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(new BecomingNoisyTask(10, this));
        }
    }
}
