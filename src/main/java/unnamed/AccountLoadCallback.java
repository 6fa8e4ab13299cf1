/*
 * Publishes the outcome of an account load into the user manager's observable state. In mode 1 the
 * input is a (Session, UserAccountInfo) pair: a non-null pair pushes the session, the account info
 * and the pmp flag into the subjects, and a null pair resets them to empty or false. Any other
 * mode treats the input as a Throwable and only logs it. Every path of onAccountLoaded ends by
 * pushing true into accountState. onResult wipes the stored documents, and apply maps account info
 * to its trial days.
 */
package unnamed;

import android.util.Pair;

import com.solvirel.api.models.Session;
import com.solvirel.api.models.UserAccountInfo;

import rx.subjects.BehaviorSubject;

public final class AccountLoadCallback implements Callback4, ProducerParent {
    public final int mode;
    public final UserManager2 userManager;

    /**
     * The mode picks the branch in onAccountLoaded: 1 expects a Pair, and any other value expects
     * a Throwable.
     */
    public AccountLoadCallback(UserManager2 userManager2, int i) {
        this.mode = i;
        this.userManager = userManager2;
    }

    public void onAccountLoaded(Object accountInfo) {
        switch (this.mode) {
            case 1:
                Pair pair = (Pair) accountInfo;
                BehaviorSubject<Boolean> pmpHandler = this.userManager.pmpState;
                BehaviorSubject<Boolean> loginState = this.userManager.loginState;
                BehaviorSubject<OptionalValue> accountState = this.userManager.accountInfoState;
                BehaviorSubject<OptionalValue> sessionState = this.userManager.sessionState;
                // A null pair means no account, so all four subjects are set to empty or false and
                // subscribers see a logged-out state.
                if (pair != null) {
                    Session session = (Session) pair.first;
                    UserAccountInfo accountInfo2 = (UserAccountInfo) pair.second;

                    // A missing session counts as non-pmp, so isPmp is false when pair.first is
                    // null.
                    boolean isPmp = session != null && session.isPmp();

                    // The getClass() call fails with a NullPointerException before onNext if the
                    // subject is null.
                    sessionState.getClass();
                    sessionState.onNext(new OptionalValue(session));

                    accountState.getClass();
                    accountState.onNext(new OptionalValue(accountInfo2));

                    // loginState and pmpHandler both receive isPmp.
                    loginState.onNext(Boolean.valueOf(
                            isPmp));

                    pmpHandler.getClass();
                    pmpHandler.onNext(Boolean.valueOf(
                            isPmp));

                    Logger.logInfoWithTag("UserManager", "Account data loaded successfully");

                    // Only the success path queues this runnable (code 24) on the user manager,
                    // off the calling thread.
                    BackgroundExecutor.execute(new DispatchRunnable8(24, this.userManager));
                } else {
                    sessionState.getClass();
                    sessionState.onNext(new OptionalValue(null));

                    accountState.getClass();
                    accountState.onNext(new OptionalValue(null));

                    loginState.onNext(
                            false);

                    pmpHandler.getClass();
                    pmpHandler.onNext(
                            false);

                    Logger.logInfoWithTag("UserManager", "No valid account found");
                }

                // accountState gets true whether or not an account was found, and the error branch
                // below does the same.
                userManager.accountState.onNext(true);
                return;
            default:
                // Here the argument must be a Throwable; any other type makes the cast throw
                // ClassCastException.
                Logger.logErrorReport((Throwable) accountInfo, "UserManager", "Error loading account data");

                userManager.accountState.onNext(true);
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        Boolean cleared = (Boolean) result;

        // The Boolean result is not consulted, so every call deletes all documents through the
        // application's adapter.
        DocumentsDbAdapter.getInstance(userManager.application).deleteAllDocuments();

        Logger.logInfo("db cleared");
    }

    @Override
    public Object apply(Object obj) {
        // Casts the input and delegates to getTrialDays, so any other type throws
        // ClassCastException.
        return UserManager2.getTrialDays((UserAccountInfo) obj);
    }
}
