/*
 * An API client bound to one of two identity APIs: the UniqueKey constructor uses
 * CREDENTIAL_SAVING_API and the SignInClientOptions constructor uses SIGN_IN_API. Both
 * constructors pass the activity as the first two super arguments along with the default settings,
 * and each instance gets its own clientId from ClientIdGenerator.
 */
package unnamed;

import androidx.credentials.playservices.HiddenActivity;

public final class IdentityClient extends ApiClientBase {
    public static final ReflectiveHolder CREDENTIAL_SAVING_API = new ReflectiveHolder("Auth.Api.Identity.CredentialSaving.API", new ApiResultConverter(5), new DefaultSettingsTransform(9));
    public static final ReflectiveHolder SIGN_IN_API = new ReflectiveHolder("Auth.Api.Identity.SignIn.API", new ApiResultConverter(6), new DefaultSettingsTransform(9));
    public final String clientId;

    public IdentityClient(HiddenActivity hiddenActivity, UniqueKey uniqueKey) {
        super(hiddenActivity, hiddenActivity, CREDENTIAL_SAVING_API, uniqueKey, ApiSettings.DEFAULT_SETTINGS);
        this.clientId = ClientIdGenerator.generate();
    }

    public IdentityClient(HiddenActivity hiddenActivity, SignInClientOptions signInClientOptions) {
        super(hiddenActivity, hiddenActivity, SIGN_IN_API, signInClientOptions, ApiSettings.DEFAULT_SETTINGS);
        this.clientId = ClientIdGenerator.generate();
    }
}
