/*
 * Two redemption confirmation outcomes, each carrying a fixed string key.
 */
package unnamed;

public enum RedeemedStatus {
    SUCCESS("redeemed_confirmation_success"),
    FAILURE("redeemed_confirmation_failure");

    public final String value;

    RedeemedStatus(String value) {
        this.value = value;
    }
}
