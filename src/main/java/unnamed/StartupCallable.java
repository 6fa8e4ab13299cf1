package unnamed;

import android.accounts.Account;
import android.util.Pair;

import java.util.concurrent.Callable;

/**
 * UserManager2's startup load: restores the stored account of the app's account type, if any, as
 * a (Session, UserAccountInfo) pair. Returns null when no account is stored or recovery fails, and
 * AccountLoadCallback then publishes an empty session.
 */
public final class StartupCallable implements Callable<Pair> {
    public final UserManager2 userManager;

    public StartupCallable(UserManager2 userManager) {
        this.userManager = userManager;
    }

    @Override
    public Pair call() {
        UserManager2 manager = this.userManager;
        Account[] accounts = manager.accountManager.getAccountsByType(FeedbackConstants.SITE_HOST);
        // saveAccount keeps only one account of this type.
        if (accounts.length == 0) {
            return null;
        }
        Account account = accounts[0];
        Pair recovered = manager.recoverSession(account);
        if (recovered != null) {
            // The account is held under accountLock, as logout clears it under that lock.
            manager.accountLock.lock();
            try {
                manager.account = account;
            } finally {
                manager.accountLock.unlock();
            }
        }
        return recovered;
    }
}
