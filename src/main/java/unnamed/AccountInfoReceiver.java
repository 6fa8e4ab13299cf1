package unnamed;

import com.solvirel.api.models.UserAccountInfo;

/** Receives the account info that UserManager2.fetchAccountInfoWithCallback fetched. */
public interface AccountInfoReceiver {
    void deliver(UserAccountInfo info);
}
