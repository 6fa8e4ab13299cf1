/*
 * Broadcasts reading-progress snapshots through an event flow created with 0, 16 and a drop-oldest
 * overflow policy, and exposes only a read-only view of it to collectors.
 */
package unnamed;

public final class SeamlessSyncBridge {
   public final EventFlow _events;
   public final ReadonlyEventFlow events;

   public SeamlessSyncBridge() {
      this._events = EventFlows.create(0, 16, OverflowPolicy.DROP_OLDEST);
      this.events = new ReadonlyEventFlow(this._events, null);
   }

   public final void emit(ReadingProgressSnapshot event) {
      int documentId = event.wordDocumentId;
      long offset = event.offset;
      double percent = event.percentComplete;
      SegmentType type = event.offsetType;
      // Logs the document id, offset, percentage and offset type under the SeamlessSync.Bridge tag
      // before emitting.
      String message = "emit doc=" + documentId + " offset=" + offset + " pct=" + percent + " type=" + type;
      Logger.logDebugWithTag("SeamlessSync.Bridge", message);
      // tryEmit is not a suspend call, so emit works outside a coroutine.
      this._events.tryEmit(event);
   }
}
