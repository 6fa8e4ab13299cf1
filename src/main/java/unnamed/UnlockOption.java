/*
 * Two ways to unlock content: by subscription plan or by unlock count.
 */
package unnamed;

public enum UnlockOption {
    SELECT_SUBSCRIPTION_PLAN,
    SELECT_NUMBER_OF_UNLOCKS
}
