package unnamed

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.fullstory.FS
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

internal class AuthRepository(
  private val config: AppBuildInfo,
) {

  suspend fun logout(clientId: String, domain: String) {
    val account = Auth0(clientId, domain)
    val logoutBuilder = WebAuthProvider.logout(account)
    logoutBuilder.configure()
    if (config.isExternalBuild) {
      logoutBuilder.withTrustedWebActivity()
    }
    // Falls back when no activity is current, so the web flow has one to start from.
    val activity = ActivityProvider.getInstance().currentActivity ?: ActivityProvider.getInstance().lastActivity()
    // Suspends until the logout callback resumes the continuation.
    logoutBuilder.await(activity)
  }

  suspend fun login(clientId: String, domain: String, mode: AuthMode): ThirdPartyAuthModel {
    val isExternalWebAuth = config.isExternalBuild
    val auth0Account = Auth0(clientId, domain)
    Logger.logInfoWithTag("ThirdPartyAuthRepo", "Domain : $domain")
    val activity = ActivityProvider.getInstance().currentActivity ?: ActivityProvider.getInstance().lastActivity()
    val screenHint = when (mode) {
      AuthMode.LOGIN -> "login"
      AuthMode.SIGNUP -> "signup"
      // Password reset requests open the login screen.
      AuthMode.REQUEST_RESET_PASSWORD -> "login"
    }
    // A fresh random value per attempt, sent as the state parameter and returned with the
    // credentials.
    val state = UUID.randomUUID().toString()
    val webAuth = WebAuthProvider.login(auth0Account)
    // withScheme warns (to the log) when the scheme is not lowercase: it must match the intent
    // filter, or the redirect will not reach the app. An empty state is not sent.
    webAuth.withScheme(AUTH_SCHEME)
    webAuth.withState(state)
    webAuth.withParameters(mapOf<String, Any?>(Pair("screen_hint", screenHint)))
    if (isExternalWebAuth) {
      webAuth.withTrustedWebActivity()
    }
    return try {
      val credentials: Credentials = webAuth.await(activity)
      ThirdPartyAuthModel(credentials.idToken, state)
    } catch (exception: AuthenticationException) {
      Logger.logExceptionReport(
        "ThirdPartyAuthRepo",
        "Login threw an exception",
        exception,
      )
      // User cancellation becomes AuthCanceledException and skips the session cleanup.
      if ("a0.authentication_canceled" == exception.getCode()) {
        throw AuthCanceledException
      } else {
        // Clear any half-established session before reporting the failure.
        val logoutBuilder = WebAuthProvider.logout(auth0Account)
        logoutBuilder.configure()
        if (isExternalWebAuth) {
          logoutBuilder.withTrustedWebActivity()
        }
        try {
          logoutBuilder.await(activity)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Logger.logErrorWithCause(
            "ThirdPartyAuthRepo",
            1,
            "Failed to clear Auth0 session after login failure",
            e,
          )
        }
        // The caller gets the original login error, not a cleanup error.
        throw exception
      }
    }
  }

  /**
   * Logout returns through the same custom scheme the login redirect uses (the intent filter's),
   * so the browser hands control back to the app.
   */
  private fun WebAuthProvider.LogoutBuilder.configure() {
    withScheme(AUTH_SCHEME)
  }

  private companion object {
    /** The redirect scheme of the Auth0 pages; lowercase, as the intent filter declares it. */
    const val AUTH_SCHEME = "exampleapp"
  }
}
