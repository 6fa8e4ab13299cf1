// Stand-in for the Auth0 tenant the app signs in with (web sign-in with PKCE): the login page,
// the code-for-token exchange with a signed ID token, the key set and logout. Not part of the app.
package com.solvirel.standin.backend

import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest

/**
 * The Auth0 requests the app's web sign-in makes. The login page checks the email and password
 * against the stand-in accounts; the token exchange checks the code, redirect URI, client id and
 * PKCE verifier, and answers with an ID token signed RS256 and an access token that is also a
 * session key of the stand-in API.
 */
internal class StandInAuth0(private val accounts: StandInAccounts, private val issuer: () -> String) {

    private class PendingCode(
        val userId: Int, val clientId: String, val redirectUri: String, val challenge: String,
        val nonce: String?, val scope: String, val expiresAt: Long,
    )

    private val codes = HashMap<String, PendingCode>()

    fun handle(call: StandInCall, path: String): MockResponse? = when ("${call.method} $path") {
        "GET /authorize" -> authorize(call)
        "POST /u/login" -> login(call, signUp = false)
        "POST /u/signup" -> login(call, signUp = true)
        "POST /oauth/token" -> token(call)
        "GET /.well-known/jwks.json" -> json(200, StandInTls.jwks())
        "GET /v2/logout" -> logout(call)
        else -> null
    }

    /** The login (or, with screen_hint=signup, sign-up) page: a form that posts the authorize parameters back. */
    private fun authorize(call: StandInCall): MockResponse {
        if (call.param("response_type") != "code") return authError(400, "unsupported_response_type", "Only response_type=code is supported")
        if (call.param("client_id").isNullOrEmpty() || call.param("redirect_uri")?.contains("://") != true) {
            return authError(400, "invalid_request", "client_id and redirect_uri are required")
        }
        if (call.param("code_challenge").isNullOrEmpty() || call.param("code_challenge_method") != "S256") {
            return authError(400, "invalid_request", "PKCE with S256 is required")
        }
        val signUp = call.param("screen_hint") == "signup"
        val hidden = listOf("client_id", "redirect_uri", "state", "nonce", "scope", "code_challenge")
            .joinToString("\n") { """<input type="hidden" name="$it" value="${html(call.param(it).orEmpty())}">""" }
        val page = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>${if (signUp) "Sign up" else "Log in"}</title></head><body>
<form method="post" action="${if (signUp) "/u/signup" else "/u/login"}">
$hidden
${if (signUp) """<label>Name <input name="name"></label>""" else ""}
<label>Email <input name="email" type="email"></label>
<label>Password <input name="password" type="password"></label>
<button type="submit">Continue</button>
</form></body></html>
"""
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page)
    }

    /** Checks the credentials (or creates the account) and redirects to redirect_uri with a one-time code. */
    private fun login(call: StandInCall, signUp: Boolean): MockResponse {
        val email = call.param("email").orEmpty().trim()
        val password = call.param("password").orEmpty()
        val redirectUri = call.param("redirect_uri") ?: return authError(400, "invalid_request", "redirect_uri is required")
        val account = if (signUp) {
            if (!email.contains('@')) return signUpError("invalid_signup", "Invalid sign up")
            if (password.length < 8) return signUpError("invalid_password", "PasswordStrengthError: Password is too weak")
            if (accounts.find(email) != null) return signUpError("user_exists", "The user already exists.")
            accounts.add(email, password, call.param("name")?.takeIf { it.isNotBlank() } ?: email.substringBefore('@')).also { it.newUser = true }
        } else {
            accounts.check(email, password) ?: return authError(403, "invalid_grant", "Wrong email or password.")
        }
        val code = StandInTls.b64(ByteArray(18).also { StandInAccounts.random.nextBytes(it) })
        codes[code] = PendingCode(
            account.id, call.param("client_id").orEmpty(), redirectUri, call.param("code_challenge").orEmpty(),
            call.param("nonce"), call.param("scope") ?: "openid profile email", System.currentTimeMillis() + 10 * 60_000,
        )
        val state = call.param("state")
        val location = redirectUri + (if ('?' in redirectUri) "&" else "?") + "code=$code" +
            (state?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") } ?: "")
        return MockResponse().setResponseCode(302).setHeader("Location", location)
    }

    /** The authorization-code grant with PKCE, the one the web sign-in uses. */
    private fun token(call: StandInCall): MockResponse {
        if (call.param("grant_type") != "authorization_code") {
            return authError(403, "unsupported_grant_type", "Grant type '${call.param("grant_type")}' not allowed for the client.")
        }
        val pending = call.param("code")?.let { codes.remove(it) }
            ?: return authError(403, "invalid_grant", "Invalid authorization code")
        if (pending.expiresAt < System.currentTimeMillis() || pending.clientId != call.param("client_id") || pending.redirectUri != call.param("redirect_uri")) {
            return authError(403, "invalid_grant", "Invalid authorization code")
        }
        val verifier = call.param("code_verifier").orEmpty()
        val challenge = StandInTls.b64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        if (!MessageDigest.isEqual(challenge.toByteArray(), pending.challenge.toByteArray())) {
            return authError(403, "invalid_grant", "Failed to verify code verifier")
        }
        val account = accounts.byId(pending.userId) ?: return authError(403, "invalid_grant", "The user no longer exists")
        val now = System.currentTimeMillis() / 1000
        val claims = linkedMapOf<String, Any?>(
            "iss" to issuer(), "sub" to "auth0|${account.id}", "aud" to pending.clientId, "iat" to now, "exp" to now + 36_000,
            "auth_time" to now, "nonce" to pending.nonce, "email" to account.email, "email_verified" to true, "name" to account.name,
        )
        return json(200, mapOf(
            "access_token" to accounts.newSession(account),
            "id_token" to StandInTls.signJwt(GSON.toJson(claims)),
            "token_type" to "Bearer",
            "expires_in" to 86_400,
            "scope" to pending.scope,
        ))
    }

    private fun logout(call: StandInCall): MockResponse {
        val returnTo = call.param("returnTo") ?: return MockResponse().setResponseCode(200).setBody("")
        return MockResponse().setResponseCode(302).setHeader("Location", returnTo)
    }

    /** The error shape of Auth0's authentication API: error and error_description. */
    private fun authError(code: Int, error: String, description: String) =
        json(code, mapOf("error" to error, "error_description" to description))

    /** The error shape of Auth0's sign-up: code, description, name and statusCode. */
    private fun signUpError(code: String, description: String) =
        json(400, mapOf("code" to code, "description" to description, "name" to "BadRequestError", "statusCode" to 400))

    private fun html(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
