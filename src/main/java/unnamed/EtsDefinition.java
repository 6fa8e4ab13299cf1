/*
 * Holds a track group together with an int array of tracks, which is expected to be non-empty.
 */
package unnamed;

public final class EtsDefinition {
   public final i0h trackGroup;
   public final int[] tracks;

   public EtsDefinition(int type, i0h trackGroup, int[] tracks) {
      // Only an empty array is reported; construction then continues and stores the fields either
      // way.
      if(tracks.length == 0) {
         CtaButtonAction.reportError(new IllegalArgumentException(), "ETSDefinition", "Empty tracks are not allowed");
      }

      this.trackGroup = trackGroup;
      this.tracks = tracks;
   }
}
