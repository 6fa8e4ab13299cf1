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
 * is thrown. The kinds no file builds are in TaskCallbackUnbuiltCases (with kind 6: its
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

   /**
    * A callback made of two functions (CollectionViewFragment's collections/info request, kind -1):
    * the answer goes to onSuccess, a failure to onFailure.
    */
   public <T> TaskCallback(kotlin.jvm.functions.Function1<? super T, kotlin.Unit> onSuccess, kotlin.jvm.functions.Function1<? super FailureInformation, kotlin.Unit> onFailure) {
      this(-1, onSuccess, onFailure);
   }

   @Override
   public final void dispatch(FailureInformation failure) {
      int kind = this.kind;
      Object target = this.target;
      Object arg = this.arg;
      switch(kind) {
      case -1:
         ((kotlin.jvm.functions.Function1)target).invoke(failure);
         return;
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
      // The default (the Auth0 login's failure) is built by no file since the sign-in runs
      // AccountRepository.authenticate: moved word for word to TaskCallbackUnbuiltCases.
      default:
         ErrorReporter.unreachable();
      }
   }

   @Override
   public final void deliverResult(Object result) {
      int kind = this.kind;
      AnnotationData[] items = null;
      int defaultServerId = 0;
      switch(kind) {
      case -1:
         ((kotlin.jvm.functions.Function1)this.arg).invoke(result);
         return;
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
      // The default (the Auth0 login's success) is built by no file: in TaskCallbackUnbuiltCases.
      default:
         ErrorReporter.unreachable();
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
