/*
 * Maps BillingPeriod ordinals to case numbers for switching on the enum. The entries at ordinals 1
 * and 0 get 1 and 2, and a missing constant leaves its slot at 0.
 */
package unnamed;

public abstract class BillingPeriodSwitchMap {
    public static final int[] $SwitchMap$unnamed$BillingPeriod;

    static {
        int[] ordinals = new int[BillingPeriod.values().length];
        try {
            BillingPeriod period = BillingPeriod.ANNUAL;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BillingPeriod period = BillingPeriod.ANNUAL;
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BillingPeriod = ordinals;
    }
}
