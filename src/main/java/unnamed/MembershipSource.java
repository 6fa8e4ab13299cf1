package unnamed;

/**
 * The membership source the legacy plans subscription gets from AppComponent's membershipSourceProvider:
 * the device the purchase is made on, by the id the account id handed to Google Play is built from.
 */
public interface MembershipSource {
    String deviceId();
}
