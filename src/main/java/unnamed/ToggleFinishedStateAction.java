/*
 * A view action that logs a finished-state toggle event and then hands the captured document,
 * handler, view holder, row, position and adapter to LibraryItemModuleHandler.toggleLibraryStatus.
 * All inputs are fixed at construction, so the action works on the row as it was when created.
 */
package unnamed;

import android.view.View;

import com.solvirel.api.models.Document;

public final class ToggleFinishedStateAction implements ViewActionHandler {
   public final Document document;
   public final LibraryItemModuleHandler handler;
   public final DocumentListItemViewHolder viewHolder;
   public final ContextBoundHandler moduleRow;
   /**
    * The position is captured once and is not updated if rows move later.
    */
   public final int position;
   public final BaseCarouselAdapter adapter;

   public ToggleFinishedStateAction(Document document, LibraryItemModuleHandler handler, DocumentListItemViewHolder viewHolder, ContextBoundHandler moduleRow, int position, BaseCarouselAdapter adapter) {
      this.document = document;
      this.handler = handler;
      this.viewHolder = viewHolder;
      this.moduleRow = moduleRow;
      this.position = position;
      this.adapter = adapter;
   }

   /**
    * Always returns true to mark the action handled; the event is logged before the toggle runs,
    * so it is recorded even if the toggle throws.
    */
   public final boolean handle(View view) {
      AnalyticsEvent3 event = Analytics.eventSink;
      AnalyticsEventHub.logEvent("ACTIONS_DOCUMENT_FINISHED_STATE_TOGGLED");
      LibraryItemModuleHandler handler = this.handler;
      Document document = this.document;
      DocumentListItemViewHolder viewHolder = this.viewHolder;
      ContextBoundHandler moduleRow = this.moduleRow;
      LibraryItemModuleHandler.toggleLibraryStatus(document, handler, viewHolder, moduleRow, this.position, this.adapter);
      return true;
   }
}
