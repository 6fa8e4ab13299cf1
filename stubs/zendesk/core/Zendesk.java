// Stand-in for the Zendesk SDK (zendesk.core, not served here): the SDK singleton, which here
// only keeps the identity the app sets; there is no Zendesk service to sign in to.
package zendesk.core;

/** The Zendesk SDK entry point. */
public enum Zendesk {
    INSTANCE;

    private volatile JwtIdentity identity;

    /** The user the support calls are made for. */
    public void setIdentity(JwtIdentity identity) {
        this.identity = identity;
    }
}
