package unnamed

import com.solvirel.api.models.Session

/*
 * AccountRepository members of the Auth0 sign-in (authenticate, CaseHandler's CaseToLoginThirdPartyImpl).
 */

/**
 * The session users/oauth_login answered becomes the signed-in user's, as the sign-in's success handler
 * (TaskCallback's default kind, "Auth0 logged in success", kept out in TaskCallbackUnbuiltCases) starts: the
 * user id is checked, and under the account lock the previous account info is dropped, the session is published
 * and the account saved. The case's next steps (syncAccount, refreshSubscription) read it from [userManager].
 */
fun AccountRepository.startSession(session: Session): Session {
    UserManager2.checkUserId(session, "setting session during login or signup")
    val manager = userManager
    val lock = manager.accountLock
    lock.lock()
    try {
        manager.accountInfoState.onNext(OptionalValue(null))
        manager.sessionState.onNext(OptionalValue(session))
        manager.saveAccount(session)
    } finally {
        lock.unlock()
    }
    return session
}
