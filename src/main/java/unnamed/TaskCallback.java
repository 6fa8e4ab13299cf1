package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.appsflyer.AppsFlyerLib;
import com.solvirel.api.ApiClient;
import com.solvirel.api.models.Session;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.EmailPromptDialogFragment;
import com.solvirel.app.reader0.R;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A single class serves many request callbacks. The kind selects the branch in both dispatch and
 * deliverResult. arg and target must hold the types that branch casts to, or a ClassCastException
 * is thrown. The kinds no file builds are in TaskCallbackUnbuiltCases (with kind 6 since wave 13: its
 * only builder, MultiRoleHelper's protostore initializer claim, is a library twin now).
 */
public final class TaskCallback extends RequestCallback {
   // Selects which callback behaviour this instance implements
   public final int kind;
   public final Object arg;
   public final Object target;

   public TaskCallback(int kind, Object arg, Object target) {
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
      case 4:
         failure.getClass();
         ((ActionLambda)target).invoke(failure);
         return;
      case 8: {
         String email = (String)arg;
         EmailPromptDialogFragment fragment = (EmailPromptDialogFragment)target;
         // A fragment no longer attached to an activity ignores the failure entirely.
         if(fragment.getActivity() != null) {
            UiUtils.dismissProgressDialog(fragment.getFragmentManager());
            ApiStatus status = failure.data;
            // Only status code 19 shows the server's message. Every other failure, including one
            // without a status, still posts users/update_email and finishes the prompt with the
            // entered email.
            if(status != null && status.getCode() == 19) {
               DialogBuilder builder = new DialogBuilder(24);
               builder.setMessageString(status.getMessage());
               builder.setPositiveButton(R.string.OK);
               builder.show(fragment.getFragmentManager(), null);
            } else {
               ApiRequest3 request = new ApiRequest3("users/update_email", Void.class, false);
               request.addParam(email, "email");
               ApiClient.post(request).enqueue();
               EmailPromptDialogFragment.finishWithEmail(fragment, email);
            }
         }

         return;
      }
      // Login failure. Unlike the other branches, this one tolerates a null failure: the message
      // is then null and the login continuation still resumes, with a FailedResult.
      default: {
         Logger.logWarningWithTag("UserManager", "Auth0 login failed.");
         GenericRoleHandler handler = (GenericRoleHandler)arg;
         Throwable exception;
         String message;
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
         ErrorDetails details = new ErrorDetails(false, null, null, failure, null, 0, false, source, 503);
         CoroutineException error = new CoroutineException(errorMessage, details, null);
         continuation.resumeWith(new FailedResult(error));
         return;
      }
      }
   }

   @Override
   public final void deliverResult(Object result) {
      int kind = this.kind;
      AnnotationData[] items = null;
      int defaultServerId = 0;
      switch(kind) {
      case 4: {
         Void ignored = (Void)result;
         ((kotlin.jvm.functions.Function0)this.arg).invoke();
         return;
      }
      case 8: {
         Void ignored = (Void)result;
         EmailPromptDialogFragment fragment = (EmailPromptDialogFragment)this.target;
         if(fragment.getActivity() != null) {
            UiUtils.dismissProgressDialog(fragment.getFragmentManager());
            EmailPromptDialogFragment.finishWithEmail(fragment, (String)this.arg);
         }

         return;
      }
      default: {
         Session session = (Session)result;
         Logger.logDebugWithTag("UserManager", "Auth0 logged in success.");
         UserManager2 manager = (UserManager2)this.target;
         manager.getClass();
         UserManager2.checkUserId(session, "setting session during login or signup");
         // Account info is reset, the new session is stored and the account is saved under one
         // lock. Readers taking the same lock see these changes together. The finally block
         // releases the lock even if saveAccount throws.
         ReentrantLock lock = manager.accountLock;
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
         // Caches, recent items and pending login entries are cleared only after the lock is
         // released.
         ServiceLocator.getInstance().resetCaches();
         List previousItems = RecentItemsCache.items;
         RecentItemsCache.items = kotlin.collections.CollectionsKt.emptyList();
         BillingConfigCache.config = null;
         BillingConfigCache.plans = null;
         BillingConfigCache.country = null;
         SyncManager syncManager = manager.syncManager;
         CoroutineLauncher.launch(new SyncTask(syncManager, null, 1));
         if(manager.shouldSync()) {
            DatabaseWorker.postDatabaseTask(new AccountStateChange(false, true, false), null);
         }

         manager.onSessionChanged();
         // Because the flag is reset right before the check, every successful login starts a new
         // account check task.
         AccountCheckTask.inProgress = false;
         Application application = manager.application;
         if(!AccountCheckTask.inProgress) {
            AsyncTask task = new AccountCheckTask(application, AccountCheckMode.CHECK);
            Void[] params = new Void[0];
            task.executeOnExecutor(AppExecutors.background, params);
         }

         AppEventBus.getInstance().post(new LoginEvent(session));
         manager.loginNotifier.notifyLogin();
         GenericRoleHandler handler = (GenericRoleHandler)this.arg;
         LogHelper.logValue(session.getSolvirelUserId(), "Login successful, userId=", "UserRepository");
         LoginContinuation continuation = (LoginContinuation)handler.target;
         ResultCompanion companion = CoroutineLogger.companion;
         // The continuation resumes only after the session events are posted. The analytics event
         // is logged afterwards.
         continuation.resumeWith(session);
         AppsFlyerLib.getInstance().logEvent(SolvirelApp.context, "auth0_login", null);
         return;
      }
      }
   }

   /**
    * The boolean is never read. Taking target before arg gives this constructor a signature
    * distinct from the first one.
    */
   public TaskCallback(int kind, Object target, Object arg, boolean argsSwapped) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }
}
