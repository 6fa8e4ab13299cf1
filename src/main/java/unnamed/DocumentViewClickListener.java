/*
 * One click listener class serves many reader buttons, with kind choosing the action. Some kinds
 * act on this fragment directly. Others reach the fragment held as pageDispatcher's delegate,
 * close its reader menu, then open a panel, start a view-model coroutine or reopen the document,
 * and record a menu item number. Coroutine work is launched in the view model's scope, not tied to
 * the click.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.viewer.DocumentViewFragment;

public final class DocumentViewClickListener implements View.OnClickListener {
   /**
    * Values 0 to 10 pick a specific action; any other value falls to the default branch, which
    * reopens the document.
    */
   public final int kind;
   public final DocumentViewFragment fragment;

   public DocumentViewClickListener(DocumentViewFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      int kind = this.kind;
      boolean isBook = true;
      DocumentViewFragment fragment = this.fragment;
      switch (kind) {
      case 0:
         // Taps while the document is disabled do nothing; otherwise the overlay toggles and the
         // HUD hide is cancelled and then scheduled afresh.
         if (!fragment.document.disabled) {
            fragment.readerViewModel.toggleOverlay();
            fragment.cancelHideHud();
            fragment.scheduleHideHud();
         }
         return;
      case 1: {
         // pageDispatcher.delegate must hold a DocumentViewFragment, or the cast throws
         // ClassCastException; kinds 1 to 5 and the default branch all rely on this.
         DocumentViewFragment target = (DocumentViewFragment)fragment.pageDispatcher.delegate;
         target.toggleReaderMenu();
         // The source string records where the panel was opened from; kinds 8 and 9 pass
         // scrubber_detail instead.
         target.openContents("omni_menu");
         StringBuilderUtil.trackMenuItem(1);
         return;
      }
      case 2: {
         DocumentViewFragment target = (DocumentViewFragment)fragment.pageDispatcher.delegate;
         target.toggleReaderMenu();
         target.openAnnotations("omni_menu");
         StringBuilderUtil.trackMenuItem(2);
         return;
      }
      case 3: {
         TypedDelegate dispatcher = fragment.pageDispatcher;
         Document3 document = fragment.document;
         DocumentViewFragment target = (DocumentViewFragment)dispatcher.delegate;
         target.toggleReaderMenu();
         DocumentViewModel viewModel = target.documentViewModel;
         int docId = target.document.getId();
         // Starts page task variant 2 with the delegate's document id, while the event below uses
         // this fragment's own document.
         CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new ViewModelPageTask(viewModel, docId, null, 2), 3);
         StringBuilderUtil.trackMenuItem(3);
         AnalyticsEvent3 event = Analytics.eventSink;
         // is_book is false when document_type is missing or equals document, and true for any
         // other value; for example, a type of book gives is_book=true.
         AnalyticsEventHub.logEventWithParams("SHARE_DOC_ACTION_ITEM_SELECTED",
               AppHelpers3.createParamsMap("doc_id", String.valueOf(document.getId()), "is_book",
               String.valueOf(document.getMetadataValue("document_type") == null || "document".equals(document.getMetadataValue("document_type"))
               ? false : isBook)));
         return;
      }
      case 4: {
         TypedDelegate dispatcher = fragment.pageDispatcher;
         ((DocumentViewFragment)dispatcher.delegate).clearReaderState();
         return;
      }
      case 5: {
         DocumentViewModel viewModel = ((DocumentViewFragment)fragment.pageDispatcher.delegate).documentViewModel;
         // Starts a ViewModelTask in the delegate view model's scope without touching the reader
         // menu.
         CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new ViewModelTask(viewModel, null, 1), 3);
         return;
      }
      case 6:
         fragment.clearReaderState();
         return;
      case 7: {
         DocumentViewModel viewModel = fragment.documentViewModel;
         int docId = fragment.docId;
         // Uses this fragment's docId field, not the document's getId, and starts page task
         // variant 1.
         CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new ViewModelPageTask(viewModel, docId, null, 1), 3);
         return;
      }
      case 8:
         fragment.openContents("scrubber_detail");
         return;
      case 9:
         fragment.openAnnotations("scrubber_detail");
         return;
      case 10:
         ((BookPageAction2)fragment.throttleDialogHelper.target).handleClick();
         fragment.overflowMenu.anchorView.refreshDrawableState();
         return;
      default: {
         TypedDelegate dispatcher = fragment.pageDispatcher;
         Document3 document = fragment.document;
         DocumentViewFragment target = (DocumentViewFragment)dispatcher.delegate;
         target.toggleReaderMenu();
         // Reopens the current document through a DocumentLauncher marked as coming straight from
         // the reader with referrer reader, then records menu item 4.
         DocumentLauncher launcher = DocumentLauncher.create(target.requireActivity());
         launcher.setDocument(DocumentUtils.toDocument(document));
         launcher.fromReader = true;
         launcher.directFromReader = true;
         launcher.referrer = "reader";
         launcher.launch();
         StringBuilderUtil.trackMenuItem(4);
         return;
      }
      }
   }
}
