/*
 * Handles the outcome of a token request. On a response, it builds an ID token verifier from the
 * configured domain, the client id and the response. It then adds max_age, nonce and organization
 * from the request parameters, plus the current time. Finally it verifies with the Jwt object and
 * reports success or the verification error to the callback. On a failure event, it passes the
 * exception straight to the callback.
 */
package unnamed;

import com.auth0.android.request.internal.Jwt;

import android.text.TextUtils;

import java.util.Date;
import java.util.LinkedHashMap;

public final class TokenRequestHandler implements ValueCallback2 {
    public final TokenCallback callback;
    public final AuthRequestConfig config;
    public final Jwt transport;

    public TokenRequestHandler(TokenCallback tokenCallback, AuthRequestConfig requestConfig, Jwt httpTransport) {
        this.callback = tokenCallback;
        this.config = requestConfig;
        this.transport = httpTransport;
    }

    @Override
    public final void onValue(Object obj) {
        TokenResponse tokenResponse = (TokenResponse) obj;
        TokenCallback predicate = this.callback;
        tokenResponse.getClass();
        AuthRequestConfig requestConfig = this.config;
        String str = requestConfig.domain;
        str.getClass();
        BuildMetadataBinding verifier =
                new BuildMetadataBinding(str, requestConfig.options.client.id, tokenResponse);
        LinkedHashMap linkedHashMap = requestConfig.parameters;
        String str2 = (String) linkedHashMap.get("max_age");
        if (!TextUtils.isEmpty(str2)) {
            // max_age is parsed only when present. A non-numeric value throws
            // NumberFormatException out of onValue and never reaches the callback.
            verifier.maxAge = Integer.valueOf(str2);
        }
        verifier.nonce = (String) linkedHashMap.get("nonce");
        // The verification time is taken at the moment the response arrives.
        verifier.validatedAt = new Date(System.currentTimeMillis());
        verifier.organization = (String) linkedHashMap.get("organization");
        try {
            MiscUtils.verifyIdToken(this.transport, verifier);
            // Success is reported with null rather than with the response.
            predicate.onSuccess(null);
        } catch (BaseException e) {
            predicate.onError(e);
        }
    }

    @Override
    public final void onEvent(CallbackError event) {
        BaseException exception = (BaseException) event;
        exception.getClass();
        callback.onError(exception);
    }
}
