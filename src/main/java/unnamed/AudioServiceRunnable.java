/*
 * Runs one of four controller actions, chosen by a fixed index, so one Runnable class can be
 * posted for each.
 */
package unnamed;

import com.solvirel.controller.audioplayer.AudioPlaybackService;

public final class AudioServiceRunnable implements Runnable {
    public final int index;
    public final AudioPlayerController service;

    public AudioServiceRunnable(AudioPlayerController controller, int i) {
        this.index = i;
        this.service = controller;
    }

    @Override
    public final void run() {
        int i = this.index;
        AudioPlayerController controller = this.service;
        // Index 0 loads the pending item, 1 refreshes the notification, 2 notifies listeners, and
        // any other value resets the controller.
        switch (i) {
            case 0:
                PlaybackItem item = controller.pendingItem;
                // Nothing happens when no item is pending.
                if (item != null) {
                    controller.player.load(item);
                    return;
                }
                return;
            case 1:
                AudiobookMetadata audiobookMetadata = controller.audiobookMetadata;
                // Skipped without metadata; the delegate must be an AudioPlaybackService or the
                // cast throws.
                if (audiobookMetadata != null) {
                    ((AudioPlaybackService) audiobookMetadata.delegate).updateNotification(controller.playStatusListener, false);
                    return;
                }
                return;
            case 2:
                AudioPlayerController.notifyListeners(controller);
                return;
            default:
                controller.reset();
                return;
        }
    }
}
