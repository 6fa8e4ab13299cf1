// Stand-in for the Zendesk SDK (zendesk.core, not served here): a user identity given by a JWT
// user token.
package zendesk.core;

/** Identity of a user known to the app by a token. */
public final class JwtIdentity {
    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }
}
