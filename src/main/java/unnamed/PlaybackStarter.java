/*
 * Starts or resumes playback on the session's player when run, usually on the thread that holds
 * the session. It first dispatches the event to the player. When reset is set, it prepares an idle
 * player (state 1) or seeks an ended player (state 4) back to its default position, each only if
 * the needed command is available. Then it plays when resume is set, and it always reports the
 * play request for the controller to the session.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class PlaybackStarter implements Runnable {
   public final SessionHolder holder;
   public final SubscriptionEvent event;
   public final boolean reset;
   public final boolean resume;
   public final ControllerInfo controllerInfo;

   @Override
   public final void run() {
      SessionImpl session = ((SessionOwner) this.holder.owner).session;
      PlayerControls player = session.player;
      ResultDispatcher.dispatch(player, this.event);
      int state = player.getPlaybackState();
      // Each branch runs only when the player reports the matching command id as available, so an
      // unsupported action is skipped rather than attempted.
      if (this.reset) {
         if (state == 1) {
            if (player.isCommandAvailable(2)) {
               player.prepare();
            }
         } else if (state == 4 && player.isCommandAvailable(4)) {
            player.seekToDefaultPosition();
         }
      }

      // Play is checked separately from reset, so a resume-only request still plays without
      // preparing or seeking.
      if (this.resume && player.isCommandAvailable(1)) {
         player.play();
      }

      SparseBooleanArray commands = new SparseBooleanArray();

      for (int command : new int[]{31, 2}) {
         androidx.media3.common.util.Assertions.checkState(!false);
         commands.append(command, true);
      }

      if (this.resume) {
         androidx.media3.common.util.Assertions.checkState(!false);
         commands.append(1, true);
      }

      Object emptyCommands = IntSetBundle.EMPTY;
      androidx.media3.common.util.Assertions.checkState(!false);
      // Runs on every call, whether or not the player accepted any command above.
      session.onPlayRequest(this.controllerInfo);
   }

   public PlaybackStarter(SessionHolder holder, SubscriptionEvent event, boolean reset, boolean resume, ControllerInfo controllerInfo) {
      this.holder = holder;
      this.event = event;
      this.reset = reset;
      this.resume = resume;
      this.controllerInfo = controllerInfo;
   }
}
