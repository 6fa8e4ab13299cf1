/*
 * Routes the outcome of a document request to one of several screens, chosen by type when the
 * callback is built. On failure it logs, removes a list entry, or reports a status code. On
 * success it stores the document on the activity, appends newly discovered modules to the article
 * list, or opens the book page. Both switches must handle the same type values the constructors
 * set.
 */
package unnamed;

import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;
import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.Document;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.bookpage.BookPageFragment;

/**
 * type picks the target: 0 AppIntroActivity, 1 ArticleReaderFragment, 2 BookPageFragment; any
 * other (a DocumentPager, built by no file) is in DocumentFetchCallbackUnbuiltCases. target must
 * match type or the casts throw. documentId is a list position
 * for type 1 and a page number for the pager.
 */
public final class DocumentFetchCallback<T> extends ApiCallback<T> {

   public final int type;
   public final Object target;
   public final int documentId;

   /**
    * Fixes type 0, so only the activity branches of the switches run.
    */
   public DocumentFetchCallback(int documentId, AppIntroActivity target) {
      super();
      this.type = 0;
      this.documentId = documentId;
      this.target = target;
   }

   @Override
   public final void onFailure(FailureInfo failureInformation) {
      switch(this.type) {
      case 0: {
         StringBuilder message = new StringBuilder("fetchDocument failure - id: ");
         message.append(this.documentId);
         message.append(", failureInfo: ");
         message.append(failureInformation);
         Logger.logDebugWithTag("AppIntro", message.toString());
         return;
      }
      case 1: {
         ArticleReaderFragment fragment = (ArticleReaderFragment)this.target;
         // The entry at documentId is removed only while the list holds more than one module. With
         // three modules and documentId 2, the third entry is dropped and position 2 is notified.
         if(fragment.getAdapter().modules.size() > 1) {
            ModuleListAdapter adapter = fragment.getAdapter();
            adapter.modCount++;
            adapter.dirty = true;
            adapter.modules.remove(this.documentId);
            adapter.notifyItemRemoved(this.documentId);
         } else {
            Logger.logFatalTagged("ArticleReaderFragment", "We are trying to remove the loader spinner, but it doesn't exist. The adapter is in an unexpected state");
         }

         fragment.pendingRequest = null;
         return;
      }
      case 2:
         ((BookPageFragment)this.target).onDocumentLoadFailed(failureInformation.getStatusCode());
         return;
      default:
         // The DocumentPager target (any other type) is built by no file: its branch stands word
         // for word in DocumentFetchCallbackUnbuiltCases.
         ErrorReporter.unreachable();
      }
   }

   @Override
   public final void onSuccess(T object) {
      switch(this.type) {
      case 0: {
         Document[] documentFiles = (Document[])object;
         AppIntroActivity activity = (AppIntroActivity)this.target;
         // throwInvalidResponse throws, so documentFiles[0] below is read only when exactly one
         // non-null document arrived.
         if(documentFiles == null || documentFiles.length != 1 || documentFiles[0] == null) {
            throwInvalidResponse();
         }

         Logger.logDebugWithTag("AppIntro", "fetchDocument success - id: " + this.documentId);
         activity.doc = documentFiles[0];
         activity.getAppIntroRouter().setDocument(activity.doc);
         // The save flag comes from the launching intent's save_document extra, defaulting to
         // false, and is set after the document.
         activity.getAppIntroRouter().setSaveDocument(activity.getIntent().getBooleanExtra("save_document", false));
         return;
      }
      case 1: {
         DiscoverResponse response = (DiscoverResponse)object;
         ArticleReaderFragment fragment = (ArticleReaderFragment)this.target;
         // This is the same removal as on failure, done before addModules so that the new modules
         // are appended after the entry at documentId is gone.
         if(fragment.getAdapter().modules.size() > 1) {
            ModuleListAdapter adapter = fragment.getAdapter();
            adapter.modCount++;
            adapter.dirty = true;
            adapter.modules.remove(this.documentId);
            adapter.notifyItemRemoved(this.documentId);
         } else {
            Logger.logFatalTagged("ArticleReaderFragment", "We are trying to remove the loader spinner, but it doesn't exist. The adapter is in an unexpected state");
         }

         fragment.pendingRequest = null;
         fragment.responseData = response;
         // Modules are discovered from the stored response using the fragment's metadata builder
         // and module handlers, then appended to the adapter.
         fragment.getAdapter().addModules((new ModuleDiscoverer(ArticleReaderFragment.accessMetadataBuilder(fragment))).discoverPageModules(fragment.responseData, ArticleReaderFragment.accessModuleHandlers(fragment)));
         return;
      }
      case 2: {
         Document[] documentFiles = (Document[])object;
         BookPageFragment fragment = (BookPageFragment)this.target;
         if(documentFiles != null && documentFiles.length != 0) {
            Document document = documentFiles[0];
            // The fragment's document is replaced only when the server ids match, so the doc_id
            // logged below is the same id either way.
            if(document.getServerId() == fragment.getDocument().getServerId()) {
               fragment.document = document;
            }

            BookPageFragment.openDocumentForReading(fragment, document, this.documentId);
            Gson defaultEvent = Analytics.eventSink;
            AnalyticsEventHub.logTimedEvent("BOOK_PAGE_INFO_REQUEST_COMPLETE", AppHelpers3.createParamsMap("referrer", fragment.referrer, "doc_id", fragment.getDocument().getServerId()), false);
            return;
         }

         // A null or empty array is handled like a failed request, with -1 in place of a status
         // code.
         fragment.onDocumentLoadFailed(-1);
         return;
      }
      default:
         // The DocumentPager target (any other type) is built by no file: its branch stands word
         // for word in DocumentFetchCallbackUnbuiltCases.
         ErrorReporter.unreachable();
      }
   }

   /**
    * Unlike the other constructor, this one leaves type and the matching target to the caller.
    */
   public DocumentFetchCallback(int documentId, int type, Object target) {
      super();
      this.type = type;
      this.target = target;
      this.documentId = documentId;
   }

   /** The answer lacks what the request promises: exactly one document. */
   private static void throwInvalidResponse() {
      throw new IllegalStateException("Invalid response: expected exactly one document");
   }
}
