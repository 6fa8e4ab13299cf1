package unnamed;

/**
 * The membership source the legacy plans subscription gets from AppComponent's membershipSourceProvider.
 */
public interface MembershipSource {
}
