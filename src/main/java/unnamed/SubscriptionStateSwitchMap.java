/*
 * Lookup table from each AccountAction to a switch case number: RESUBSCRIBE 1, SUBSCRIPTION_PAUSED
 * 2, RENEW 3, and every other constant 0.
 */
package unnamed;

import com.solvirel.api.models.UserAccountInfo;

public abstract class SubscriptionStateSwitchMap {
    public static final int[] $SwitchMap$com$solvirel$api$models$UserAccountInfo$AccountAction = new int[UserAccountInfo.AccountAction.values().length];

    static {
        // Each entry sits in its own try, so a constant missing from the enum at runtime leaves
        // its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$solvirel$api$models$UserAccountInfo$AccountAction[UserAccountInfo.AccountAction.RESUBSCRIBE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvirel$api$models$UserAccountInfo$AccountAction[UserAccountInfo.AccountAction.SUBSCRIPTION_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvirel$api$models$UserAccountInfo$AccountAction[UserAccountInfo.AccountAction.RENEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
