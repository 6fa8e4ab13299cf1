/*
 * Turns the outcome of one request into per-kind work: dispatch handles a failure and
 * deliverResult a success, both switching on the same kind. arg and target hold the receivers each
 * kind needs, and their roles are not fixed, so a kind may report failure through one and success
 * through the other. Several kinds turn a null or unusable input into a NullPointerException. The
 * default kind completes a login. On failure it resumes the waiting continuation with an error. On
 * success it publishes the session under the account lock, resets cached state, starts syncing and
 * resumes the continuation with the session.
 */
package unnamed;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.appsflyer.AppsFlyerLib;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Session;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.EmailPromptDialogFragment;
import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;
import com.solvirel.dataia.room.model.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function1;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * request callback TaskCallback (unnamed/TaskCallback.java) that no file builds, moved here word for
 * word from both dispatch and deliverResult: kinds 0, 1, 2, 3, 5, 7, 9 and 10, and 6 (built only by
 * MultiRoleHelperLibraryTwin). The files that
 * construct TaskCallback build kinds 4 (TypedHolder3), 6 (MultiRoleHelper) and 8
 * (EmailPromptDialogFragment); the default (the Auth0 login's failure and success) moved here: no
 * file builds it since the sign-in runs AccountRepository.authenticate. A
 * case comes back when the job it holds is worked on and its constructor found.
 */
public final class TaskCallbackUnbuiltCases extends RequestCallback {
   public final int kind;
   /**
    * Roles vary by kind: kinds 0 and 10 report failure to arg and success to target, while kinds 5
    * and 6 do the reverse.
    */
   public final Object arg;
   public final Object target;

   public TaskCallbackUnbuiltCases(int kind, Object arg, Object target) {
      this.kind = kind;
      this.arg = arg;
      this.target = target;
   }

   @Override
   public final void dispatch(FailureInformation failure) {
      int kind = this.kind;
      Object target = this.target;
      Object arg = this.arg;
      switch(kind) {
      // The failure reaches the callback as it is, null included.
      case 0:
         ((Function1)arg).invoke(failure);
         return;
      // Kind 1 only logs; the same message is logged when a success brings no usable document.
      case 1:
         Logger.logDebugWithTag("ArticleReaderFragment", "Unable to get publisherId. Publisher icon will be disabled.");
         return;
      case 2:
         // getClass() throws NullPointerException on a null failure before the listener is
         // reached.
         failure.getClass();
         ((DocumentLoadListener)arg).onLoadFailed(failure.reason);
         return;
      case 3:
         ((ActionLambda)target).invoke(failure);
         return;
      case 5:
         failure.getClass();
         ((ResponseLambda)target).invoke(failure);
         return;
      case 6:
         failure.getClass();
         ((ResponseLambda)target).invoke(failure);
         return;
      // The failure's retry type is mapped to a state that is posted to the holder.
      case 7:
         ((ReflectiveHolder)arg).postState(RetryStateMapper.fromRetryType(failure.getRetryType()));
         return;
      // Kind 9 closes its progress dialog before logging and showing the error toast.
      case 9:
         failure.getClass();
         ((ProgressDialog)arg).dismiss();
         Logger.logError("LibraryItemModuleHandler", "Failed to retrieve series collection id");
         StaticToaster.showToastFromResource(R.string.error_opening_series_list, 0);
         return;
      case 10:
         ((ReviewsLambda)arg).invoke(failure);
         return;
      // The default kind is the login failure: it logs, then resumes the waiting continuation with
      // an error so the suspended login call fails.
      default: {
         Logger.logWarningWithTag("UserManager", "Auth0 login failed.");
         GenericRoleHandler handler = (GenericRoleHandler)arg;
         Throwable exception;
         String message;
         // A null failure, or one without an exception, gives a null message, so the log reads
         // "Login failed: null".
         if(failure != null && (exception = failure.exception) != null) {
            message = exception.getMessage();
         } else {
            message = null;
         }

         Logger.logWarningWithTag("UserRepository", "Login failed: " + message);
         LoginContinuation continuation = (LoginContinuation)handler.target;
         ResultCompanion companion = CoroutineLogger.companion;
         Throwable cause;
         String errorMessage;
         if(failure != null && (cause = failure.exception) != null) {
            errorMessage = cause.getMessage();
         } else {
            errorMessage = null;
         }

         ErrorCategory source = ErrorCategory.API;
         // The error carries the failure and the API category in its details, with the same
         // message as the log.
         ErrorDetails details = new ErrorDetails(false, null, null, failure, null, 0, false, source, 503);
         CoroutineException error = new CoroutineException(errorMessage, details, null);
         // Failure is wrapped in FailedResult, whereas the success path resumes with the bare
         // session.
         continuation.resumeWith(new FailedResult(error));
         return;
      }
      }
   }

   @Override
   public final void deliverResult(Object result) {
      int kind = this.kind;
      // items stays null when no annotations arrive, so kind 0's callback then gets null, not an
      // empty array.
      AnnotationData[] items = null;
      int defaultServerId = 0;
      switch(kind) {
      case 0: {
         Annotation[] annotations = (Annotation[])result;
         Function1 callback = (Function1)this.target;
         if(annotations != null) {
            ArrayList list = new ArrayList<>(annotations.length);
            // Each annotation maps to one entity in order: three annotations give an array of
            // three.
            for(Annotation annotation : annotations) {
               list.add(AnnotationMapper.annotationToEntity(annotation));
            }

            items = (AnnotationData[])list.toArray(new AnnotationData[0]);
         }

         callback.invoke(items);
         return;
      }
      case 1: {
         SavedDocumentFile[] files = (SavedDocumentFile[])result;
         // Only the first file is used, and only when it has a document; the document is stored on
         // the fragment before the follow-up task is posted.
         if(files != null && files.length > 0 && files[0].getDoc() != null) {
            Document doc = files[0].getDoc();
            ArticleReaderFragment fragment = (ArticleReaderFragment)this.target;
            fragment.document = doc;
            ArticleLoadState state = (ArticleLoadState)this.arg;
            DatabaseWorker.postTask(new ChannelPair(7, fragment, state));
         } else {
            Logger.logDebugWithTag("ArticleReaderFragment", "Unable to get publisherId. Publisher icon will be disabled.");
         }

         return;
      }
      case 2: {
         SavedDocumentFile[] files = (SavedDocumentFile[])result;
         BookPageFragment fragment = (BookPageFragment)this.target;
         // An empty or document-less result is reported, and then throw null raises
         // NullPointerException, so the listener is never called with nothing.
         if(files == null || files.length == 0 || files[0].getDoc() == null) {
            RequestCallback.reportUnexpectedResult();
            throw null;
         }

         SavedDocumentFile file = files[0];
         // The file is stored on the fragment first; the size copied onto the document is read
         // back from that field.
         fragment.pendingFile = file;
         Document doc = file.getDoc();
         SavedDocumentFile pending = fragment.pendingFile;
         doc.setDownloadFileSize(pending.getFilesize());
         ((DocumentLoadListener)this.arg).onDocumentLoaded(doc);
         return;
      }
      case 3: {
         // The API collection is mapped to its legacy form before the callback sees it.
         CollectionApi api = (CollectionApi)result;
         ((CollectionLambda)this.arg).invoke(CollectionMappingKt.toCollectionLegacy(api));
         return;
      }
      case 5: {
         Document[] documents = (Document[])result;
         // A null array throws here; any other array, even an empty one, is passed on.
         documents.getClass();
         ((ResponseLambda)this.arg).invoke(documents);
         return;
      }
      case 6: {
         ResultEntry[] entries = (ResultEntry[])result;
         entries.getClass();
         ((ResponseLambda)this.arg).invoke(entries);
         return;
      }
      case 7: {
         ResponseRecord[] records = (ResponseRecord[])result;
         // A null result posts nothing.
         if(records != null) {
            DatabaseWorker.postTask(new ChannelPair(27, this, records));
         }

         return;
      }
      case 9: {
         SavedDocumentFile[] files = (SavedDocumentFile[])result;
         LibraryItemModuleHandler handler = (LibraryItemModuleHandler)this.target;
         // Unlike kind 2, exactly one file is required: two files fail just as no files do.
         if(files == null || files.length != 1 || files[0].getDoc() == null) {
            RequestCallback.reportUnexpectedResult();
            throw null;
         }

         SavedDocumentFile file = files[0];
         Document doc = file.getDoc();
         doc.setDownloadFileSize(file.getFilesize());
         // Dismissing the dialog and opening the series happen only while the host fragment has an
         // activity.
         if(handler.hostFragment.getActivity() != null) {
            ((ProgressDialog)this.arg).dismiss();
            CollectionLegacy seriesCollection = doc.getSeriesCollection();
            // A missing series counts as server id 0, so only a positive id opens the list: 0 is
            // skipped and 42 opens series 42.
            if((seriesCollection != null ? seriesCollection.getServerId() : defaultServerId) > 0) {
               CollectionLegacy series = doc.getSeriesCollection();
               series.getClass();
               handler.openSeriesList(series.getServerId());
            }
         }

         return;
      }
      case 10: {
         ReviewLegacy[] reviews = (ReviewLegacy[])result;
         ((ReviewsLambda)this.target).invoke(reviews == null ? new ReviewLegacy[0] : reviews);
         return;
      }
      default: {
         Session session = (Session)result;
         Logger.logDebugWithTag("UserManager", "Auth0 logged in success.");
         UserManager2 manager = (UserManager2)this.target;
         manager.getClass();
         // The session's user id is checked before any state changes.
         UserManager2.checkUserId(session, "setting session during login or signup");
         ReentrantLock lock = manager.accountLock;
         // Both subjects are updated under the account lock, first clearing the account info and
         // then publishing the session. The account is saved before the lock is released, and
         // finally releases it even if saving throws.
         lock.lock();

         try {
            rx.subjects.BehaviorSubject<OptionalValue> accountInfoState = manager.accountInfoState;
            OptionalValue emptyAccountInfo = new OptionalValue(null);
            accountInfoState.getClass();
            accountInfoState.onNext(emptyAccountInfo);
            rx.subjects.BehaviorSubject<OptionalValue> sessionState = manager.sessionState;
            OptionalValue sessionValue = new OptionalValue(session);
            sessionState.getClass();
            sessionState.onNext(sessionValue);
            manager.saveAccount(session);
         } finally {
            lock.unlock();
         }

         SettingsStore settings = AppGlobals.settings;
         // Caches tied to the earlier account are reset: the service locator's caches, the recent
         // items, and the billing config, plans and country.
         ServiceLocator.getInstance().resetCaches();
         List previousItems = RecentItemsCache.items;
         RecentItemsCache.items = kotlin.collections.CollectionsKt.emptyList();
         BillingConfigCache.config = null;
         BillingConfigCache.plans = null;
         BillingConfigCache.country = null;
         SyncManager syncManager = manager.syncManager;
         CoroutineLauncher.launch(new SyncTask(syncManager, null, 1));
         // The account state change is posted only when the manager asks for a sync, and only
         // after the sync task has been launched.
         if(manager.shouldSync()) {
            DatabaseWorker.postDatabaseTask(new AccountStateChange(false, true, false), null);
         }

         manager.onSessionChanged();
         // Because the flag is cleared just before it is tested, a new account check runs on every
         // successful login.
         AccountCheckTask.inProgress = false;
         Application application = manager.application;
         if(!AccountCheckTask.inProgress) {
            AsyncTask task = new AccountCheckTask(application, AccountCheckMode.CHECK);
            Void[] params = new Void[0];
            task.executeOnExecutor(AppExecutors.background, params);
         }

         // Listeners hear of the login before the continuation is resumed with the session; the
         // AppsFlyer event comes last.
         AppEventBus.getInstance().post(new LoginEvent(session));
         manager.loginNotifier.notifyLogin();
         GenericRoleHandler handler = (GenericRoleHandler)this.arg;
         LogHelper.logValue(session.getSolvirelUserId(), "Login successful, userId=", "UserRepository");
         LoginContinuation continuation = (LoginContinuation)handler.target;
         ResultCompanion companion = CoroutineLogger.companion;
         continuation.resumeWith(session);
         AppsFlyerLib.getInstance().logEvent(SolvirelApp.context, "auth0_login", null);
         return;
      }
      }
   }
}
