/*
 * Runs one player command for a controller, chosen by the kind fixed at construction. Kinds 0 and
 * 1 go through the Media3 play and play/pause helpers, kind 2 handles a rating request, kind 6
 * hands the request to the session, and the remaining kinds call navigation or transport methods
 * on the session's player. Every branch reads the player through controller.session at call time.
 */
package unnamed;

public final class PlaybackCommand implements PlayerCommandTarget {
   public final int kind;
   public final PlaybackController controller;

   /**
    * The rating value is ignored; this constructor only fixes kind 2 for the rating branch.
    */
   public PlaybackCommand(PlaybackController controller, RatingValue ratingValue) {
      this.kind = 2;
      this.controller = controller;
   }

   @Override
   public final void execute(ControllerInfo controllerInfo) {
      switch (this.kind) {
         case 0:
            androidx.media3.common.util.Util.handlePlayButtonAction(this.controller.session.player);
            return;
         case 1:
            // Passes the session's playIfSuppressed flag so the helper can decide whether to play
            // or pause.
            androidx.media3.common.util.Util.handlePlayPauseButtonAction(this.controller.session.player, this.controller.session.playIfSuppressed);
            return;
         case 2: {
            MediaSessionImpl session = this.controller.session;
            // Only when the player reports a rating target is the controller info resolved and an
            // immediate SessionResult with code -6 built; otherwise nothing happens.
            if (session.player.getRatingTarget() != null) {
               session.resolveControllerInfo(controllerInfo);
               Responses.immediate(new SessionResult(-6));
            }

            return;
         }
         case 3:
            this.controller.session.player.skipToPrevious();
            return;
         case 4:
            this.controller.session.player.seekToPreviousMediaItem();
            return;
         case 5:
            this.controller.session.player.rewind();
            return;
         case 6:
            this.controller.session.handleControllerRequest(controllerInfo, true);
            return;
         case 7:
            this.controller.session.player.prepare();
            return;
         case 8:
            this.controller.session.player.stop();
            return;
         case 9:
            this.controller.session.player.skipToNext();
            return;
         case 10:
            this.controller.session.player.seekToNextMediaItem();
            return;
         default:
            // Reached for kind 11 and any other value outside 0 to 10.
            this.controller.session.player.fastForward();
      }
   }

   public PlaybackCommand(PlaybackController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }
}
