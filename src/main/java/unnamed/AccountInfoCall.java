/*
 * Task whose call asks the repository to refresh account info, honoring forceRefresh, and wraps
 * the first element of the returned pair in a single-item rx Observable.
 */
package unnamed;

import com.solvirel.api.models.UserAccountInfo;

public final class AccountInfoCall implements CallableTask {
    public final UserManager2 repository;
    public final boolean forceRefresh;

    public AccountInfoCall(UserManager2 repository, boolean forceRefresh) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object call() {
        UserAccountInfo firstElement = (UserAccountInfo) repository.refreshAccountInfo(forceRefresh).first;
        return rx.Observable.just(firstElement);
    }
}
