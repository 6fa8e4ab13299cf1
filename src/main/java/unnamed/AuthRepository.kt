package unnamed

import com.auth0.android.result.Credentials
import com.fullstory.FS
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AuthRepository(
  private val config: AppBuildInfo,
) {

  suspend fun logout(clientId: String, domain: String) {
    val account = Auth0AccountFactory.create(clientId, domain)
    val logoutBuilder = WebAuthLogout(account)
    logoutBuilder.configure()
    if (config.isExternalWebAuth) {
      logoutBuilder.useExternalWebAuth = true
    }
    // Falls back when no activity is current, so the web flow has one to start from.
    val activity = ActivityProvider.getInstance().currentActivity ?: ActivityProvider.getInstance().lastActivity()
    // Suspends until the logout callback resumes the continuation.
    suspendCancellableCoroutine { cont ->
      logoutBuilder.start(activity, AuthCallback2(1, cont))
    }
  }

  suspend fun login(clientId: String, domain: String, mode: AuthMode): ThirdPartyAuthModel {
    val isExternalWebAuth = config.isExternalWebAuth
    val auth0Account = Auth0AccountFactory.create(clientId, domain)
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
    val webAuth = WebAuthLogin(account = auth0Account)
    val loginParams: MutableMap<String, Any> = webAuth.parameters
    val authScheme = "exampleapp"
    // The scheme must be lowercase and match the intent filter, or the redirect will not reach the
    // app.
    if (authScheme.lowercase(Locale.ROOT) != authScheme) {
      FS.log_w(AuthConstants.TAG, "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase.")
    }
    webAuth.scheme = authScheme
    state.takeIf {
      it.isNotEmpty()
    }?.let { nonNullState ->
      loginParams["state"] = nonNullState
    }
    for ((key, value) in mapOf<String, Any?>(Pair("screen_hint", screenHint))) {
      if (value != null) {
        loginParams[key] = value.toString()
      }
    }
    if (isExternalWebAuth) {
      webAuth.externalWebAuthEnabled = true
    }
    return try {
      val credentials = suspendCancellableCoroutine<Credentials> { cont ->
        webAuth.start(activity, AuthCallback2(0, cont))
      }
      ThirdPartyAuthModel(credentials.a(), state)
    } catch (exception: AuthException) {
      Logger.logExceptionReport(
        "ThirdPartyAuthRepo",
        "Login threw an exception",
        exception,
      )
      // User cancellation becomes AuthCanceledException and skips the session cleanup.
      if ("a0.authentication_canceled" == exception.code) {
        throw AuthCanceledException
      } else {
        // Clear any half-established session before reporting the failure.
        val logoutBuilder = WebAuthLogout(account = auth0Account)
        logoutBuilder.configure()
        if (isExternalWebAuth) {
          logoutBuilder.useExternalWebAuth = true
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
}
