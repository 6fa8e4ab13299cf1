/*
 * Requests a switch to the Auth0 server named serverName, running the presenter's call on the
 * t16.a context, then reacts to the outcome. Only Success shows a toast that asks the user to
 * restart the app, while NotAllowed and Failure write a log line under TAG with no throwable.
 */
package unnamed

import com.solvirel.presentationia.dialogs.settings.Auth0ServerDialogPresenter

import kotlinx.coroutines.withContext

class Auth0ServerChangeCoroutine(private val presenter: Auth0ServerDialogPresenter, private val serverName: String) {

    suspend fun invoke() {
        // The call's value is cast to ServerChangeResult, so a value of any other type throws
        // ClassCastException before the when runs.
        val result = withContext(t16.a) {
            presenter.selectNewAuth0Server.callSuspend(ChangeAuth0Server(serverName))
        } as ServerChangeResult
        when (result) {
            is NotAllowed -> {
                presenter.dLogger.log(TAG, "User cannot change Auth0 Server", null)
            }
            Success -> {
                presenter.toast.show("Auth0 server changed to $serverName. Please restart the app.")
            }
            Failure -> {
                presenter.dLogger.log(TAG, "Failed to change Auth0 Server", null)
            }
        }
    }

    companion object {
        private const val TAG = "Auth0ServerDialog"
    }
}
