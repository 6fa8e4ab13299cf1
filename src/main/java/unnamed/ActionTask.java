/*
 * Applies a stored TrackGroups payload to an incoming callback value, and kind picks what happens.
 * The two-argument constructor sets kind 0, which patches a media event's track size. The
 * one-argument constructor sets kind 1, which hands the payload to a listener.
 */
package unnamed;

public final class ActionTask implements ListenerSet {
   public final int kind;
   public final TrackGroups payload;

   public ActionTask(TaskContext pool, TrackGroups info) {
      this.kind = 0;
      this.payload = info;
   }

   public ActionTask(TrackGroups payload) {
      this.kind = 1;
      this.payload = payload;
   }

   @Override
   public final void invoke(Object value) {
      int kind = this.kind;
      TrackGroups payload = this.payload;
      switch (kind) {
         case 0:
            MediaEvent event = (MediaEvent) value;
            DocFileRequest item = event.fileRequest;

            if (item != null) {
               AudioTrackInfo trackInfo = (AudioTrackInfo) item.trackInfo;
               // The track info is rebuilt only when its width is -1: it takes the payload's width
               // and height, and the request is replaced with one that keeps the same data and
               // label.
               if (trackInfo.width == -1) {
                  FormatBuilder builder = trackInfo.toBuilder();
                  builder.width = payload.width;
                  builder.height = payload.height;
                  trackInfo = new AudioTrackInfo(builder);
                  event.fileRequest = new DocFileRequest(trackInfo, item.data, (String) item.label, 13, false);
               }
            }
            int id = payload.width;
            break;

         default:
            ((ExoPlayerListener) value).onEvent(payload);
            break;
      }
   }
}
