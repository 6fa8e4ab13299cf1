/*
 * Plugs the app's account type into the Android account framework. Only adding an account does
 * real work: it returns an intent that opens the login page of the authentication flow. The other
 * callbacks log their name and then return null, give a fixed negative feature answer or throw.
 * The service passed in serves both as the framework context and as the source the flow builder
 * starts from.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import com.solvirel.app.auth.AuthenticationService;

public final class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Held so that addAccount can build its login flow from the same service the authenticator was
     * created with.
     */
    public final AuthenticationService service;

    public AccountAuthenticator(AuthenticationService authenticationService) {
        super(authenticationService);
        this.service = authenticationService;
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Logger.logVerbose("Authenticator", "addAccount()");
        // The flow starts on the LOGIN page with login set to FALSE, and the framework's response
        // object is put into the intent for the opened screen to reply to. The returned bundle
        // carries that intent under the key "intent".
        AuthFlowBuilder builder = new AuthFlowBuilder(this.service, AppScreen.AUTHENTICATOR);
        builder.page = AccountFlowPage.LOGIN;
        builder.login = Boolean.FALSE;
        Intent intent = builder.buildIntent();
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        Bundle result = new Bundle();
        result.putParcelable("intent", intent);
        return result;
    }

    /**
     * Returns null without touching the response, so nothing is confirmed here.
     */
    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle options) {
        Logger.logVerbose("Authenticator", "confirmCredentials()");
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        Logger.logVerbose("Authenticator", "editProperties()");
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) {
        Logger.logVerbose("Authenticator", "getAuthToken()");
        return null;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        Logger.logVerbose("Authenticator", "getAuthTokenLabel()");
        return null;
    }

    /**
     * Answers false for every feature list, including an empty one, without looking at the
     * account.
     */
    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) {
        Logger.logVerbose("Authenticator", "hasFeatures()");
        Bundle bundle = new Bundle();
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) {
        Logger.logVerbose("Authenticator", "updateCredentials()");
        return null;
    }
}
