/*
 * Two billing product kinds, each carrying its lowercase wire string.
 */
package unnamed;

public enum BillingProductType {
    INAPP("inapp"),
    SUBS("subs");
    
    public final String value;

    BillingProductType(String str) {
        this.value = str;
    }
}
