/*
 * Adapts a value-or-error callback to four outcomes chosen by kind. Kinds 0 to 2 resume a
 * suspended coroutine held in state: success resumes it with the credentials or Unit, and an error
 * resumes it with a FailureResult3 wrapping the AuthError. Kinds 0 and 1 resume only while the
 * continuation is still incomplete; kind 2 resumes without that check. The default kind drives a
 * PKCE login: an error is forwarded to the flow's callback, and credentials lead to decoding the
 * ID token and then fetching the domain's JWKS public keys on a background executor for
 * TokenVerifyStep.
 */
package unnamed;

import com.auth0.android.request.internal.Jwt;

import android.text.TextUtils;

import com.auth0.android.result.Credentials;
import com.fullstory.FS;
import com.google.gson.reflect.TypeToken;

import java.security.PublicKey;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;

import okhttp3.HttpUrl;

public final class AuthCallback2 implements ValueCallback2 {
    /**
     * 0 to 2 pick the coroutine-resuming variants; any other value picks the PKCE flow branch.
     */
    public final int kind;
    /**
     * An AwaitCancellableCont for kinds 0 to 2, a PkceAuthFlow otherwise; each branch casts it to
     * the type it expects.
     */
    public final Object state;

    public AuthCallback2(int i, Object obj) {
        this.kind = i;
        this.state = obj;
    }

    @Override
    public final void onEvent(BaseAuthError error) {
        switch (this.kind) {
            case 0:
                AuthError authError = (AuthError) error;
                // getClass here only forces a NullPointerException when the error is null.
                authError.getClass();
                AwaitCancellableCont awaitCancellableCont = (AwaitCancellableCont) this.state;
                // Resuming only while the state is IncompleteState keeps a cancelled or completed
                // continuation from being resumed; kind 0 logs which of the two cases happened.
                if (awaitCancellableCont.getState() instanceof IncompleteState) {
                    ConstructorDefaultsMarker constructorDefaultsMarker = CoroutineLogger.instance;
                    awaitCancellableCont.resumeWith(new FailureResult3(authError));
                    Logger.logInfoWithTag("ThirdPartyAuthRepo", "Login failed and the coroutine is active");
                    return;
                }
                Logger.logWarningWithTag("ThirdPartyAuthRepo", "Login failed but the coroutine is cancelled");
                return;
            case 1:
                AuthError authError2 = (AuthError) error;
                authError2.getClass();
                AwaitCancellableCont awaitCancellableCont2 = (AwaitCancellableCont) this.state;
                if (awaitCancellableCont2.getState() instanceof IncompleteState) {
                    ConstructorDefaultsMarker constructorDefaultsMarker2 = CoroutineLogger.instance;
                    awaitCancellableCont2.resumeWith(new FailureResult3(authError2));
                    return;
                }
                return;
            case 2:
                AuthError authError3 = (AuthError) error;
                authError3.getClass();
                // Kind 2 makes no state check and resumes the continuation directly.
                AwaitCancellableCont awaitCancellableCont3 = (AwaitCancellableCont) this.state;
                ConstructorDefaultsMarker constructorDefaultsMarker3 = CoroutineLogger.instance;
                awaitCancellableCont3.resumeWith(new FailureResult3(authError3));
                return;
            default:
                AuthError authError4 = (AuthError) error;
                PkceAuthFlow authFlow = (PkceAuthFlow) this.state;
                authError4.getClass();
                // An Unauthorized code adds one log line on enabling PKCE for the client; the
                // error reaches the flow's callback either way.
                if ("Unauthorized".equals(authError4.getCode())) {
                    FS.log_e("uib", "Unable to complete authentication with PKCE. PKCE support can be enabled by setting Application Type to 'Native' and Token Endpoint Authentication Method to 'None' for this app at 'https://manage.auth0.com/#/applications/" + authFlow.apiClient.account.clientId + "/settings'.");
                }
                authFlow.callback.onEvent(authError4);
                return;
        }
    }

    @Override
    public final void onValue(Object obj) {
        switch (this.kind) {
            case 0:
                Credentials credentials = (Credentials) obj;
                credentials.getClass();
                Logger.logInfoWithTag("ThirdPartyAuthRepo", "Login successful and successfully got the credentials");
                AwaitCancellableCont awaitCancellableCont = (AwaitCancellableCont) this.state;
                if (awaitCancellableCont.getState() instanceof IncompleteState) {
                    Logger.logInfoWithTag("ThirdPartyAuthRepo", "Login successful and the coroutine is active");
                    ConstructorDefaultsMarker constructorDefaultsMarker = CoroutineLogger.instance;
                    awaitCancellableCont.resumeWith(credentials);
                    return;
                }
                Logger.logWarningWithTag("ThirdPartyAuthRepo", "Login successful but the coroutine is cancelled");
                return;
            case 1:
                // The Void value carries nothing, so success resumes the continuation with Unit.
                Void voidR = (Void) obj;
                AwaitCancellableCont awaitCancellableCont2 = (AwaitCancellableCont) this.state;
                if (awaitCancellableCont2.getState() instanceof IncompleteState) {
                    ConstructorDefaultsMarker constructorDefaultsMarker2 = CoroutineLogger.instance;
                    awaitCancellableCont2.resumeWith(Unit.INSTANCE);
                    return;
                }
                return;
            case 2:
                Void voidR2 = (Void) obj;
                AwaitCancellableCont awaitCancellableCont3 = (AwaitCancellableCont) this.state;
                ConstructorDefaultsMarker constructorDefaultsMarker3 = CoroutineLogger.instance;
                awaitCancellableCont3.resumeWith(Unit.INSTANCE);
                return;
            default:
                Credentials credentials2 = (Credentials) obj;
                credentials2.getClass();
                PkceAuthFlow authFlow = (PkceAuthFlow) this.state;
                String idToken = credentials2.getIdToken();
                // stepCallback receives both early failures below and is also handed to
                // verifyStep.
                AuthStepCallback stepCallback = new AuthStepCallback(0, authFlow, credentials2);
                // TextUtils.isEmpty treats null as empty, so a missing or blank ID token fails at
                // once with IdTokenMissingException.
                if (TextUtils.isEmpty(idToken)) {
                    stepCallback.onError(new com.auth0.android.provider.IdTokenMissingException());
                    return;
                }
                Jwt talsanoSdk;
                try {
                    // Any decode failure becomes a ChainedException3 and ends the flow before any
                    // network request is made.
                    talsanoSdk = new Jwt(Objects.requireNonNull(idToken));
                } catch (Exception e) {
                    stepCallback.onError(new ChainedException3("ID token could not be decoded", e));
                    return;
                }
                TokenVerifyStep verifyStep = new TokenVerifyStep(stepCallback, authFlow, talsanoSdk);
                // keyId is handed, together with verifyStep, to keyCallback, which receives the
                // result of the key fetch.
                String keyId = talsanoSdk.getKeyId();
                AuthApiClient apiClient = authFlow.apiClient;
                apiClient.getClass();
                // Public keys used to verify the ID token signature
                HttpUrl build = HttpUrl.Companion.get(apiClient.account.domainUrl.toString()).newBuilder()
                        .addPathSegment(".well-known").addPathSegment("jwks.json").build();
                JsonConverter converter = apiClient.converter;
                converter.getClass();
                // The response body is converted into a Map from String to PublicKey.
                TypeToken parameterized = TypeToken.getParameterized(Map.class, String.class, PublicKey.class);
                parameterized.getClass();
                RequestComponents keysAdapter = new RequestComponents(converter, parameterized);
                NetworkRequestFactory requestFactory = apiClient.requestFactory;
                String httpUrl = build.toString();
                requestFactory.getClass();
                httpUrl.getClass();
                NetworkRequest request = requestFactory.createNetworkSession(FixedSizeSpec.INSTANCE, httpUrl, keysAdapter, (RequestOptions) requestFactory.secondary, null);
                AuthStepCallback keyCallback = new AuthStepCallback(1, keyId, verifyStep);
                RequestComponents components = (RequestComponents) request.options;
                TaskRunnable2 task = new TaskRunnable2(20, request, keyCallback);
                ((Executor) ((ThreadSwitcher) components.delegate).backgroundExecutor).execute(task);
                return;
        }
    }
}
