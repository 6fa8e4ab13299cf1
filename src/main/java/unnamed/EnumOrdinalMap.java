/*
 * Builds switch lookup tables at class load that map enum constants to case numbers starting at 1;
 * any slot never filled stays 0. Each store sits in its own try, so a NoSuchFieldError for a
 * missing constant leaves only that slot at 0. Tables are filled for ContentTier, PlanChangeError,
 * AlertLevel and BillingPeriod, and the BillingPeriod table is kept as billingPeriodSwitchMap.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] billingPeriodSwitchMap;

    static {
        // The table is sized by ContentTier's constant count, but slots 0 to 9 get 1 to 10 by
        // fixed index. ContentTier therefore needs at least ten constants; otherwise the store
        // throws ArrayIndexOutOfBoundsException, which these catches do not take.
        int[] tierOrdinals = new int[ContentTier.values().length];
        try {
            tierOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ContentTier tier = ContentTier.PREMIUM_TITLES;
            tierOrdinals[9] = 10;
        } catch (NoSuchFieldError e) {}
        // These slots are found through ordinal(), so each constant gets its case number wherever
        // it is declared; MANUAL_TRANSITION_WEB_CROSS_PAYMENT_ERROR is always case 1.
        int[] errorOrdinals = new int[PlanChangeError.values().length];
        try {
            errorOrdinals[PlanChangeError.MANUAL_TRANSITION_WEB_CROSS_PAYMENT_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.MANUAL_TRANSITION_APPLE_CROSS_PAYMENT_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.MANUAL_TRANSITION_GIFT_CARD_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.MANUAL_TRANSITION_SOLVIREL_SUBSCRIPTION_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.MANUAL_TRANSITION_DUNNING_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            errorOrdinals[PlanChangeError.CHANGE_PLANS_NO_PLAY_STORE_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The order is reversed here: ordinal 1 gets case 1 and ordinal 0 gets case 2.
        int[] alertOrdinals = new int[AlertLevel.values().length];
        try {
            alertOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AlertLevel level = AlertLevel.WARNING;
            alertOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        // Ordinal 0 maps to case 1 and ordinal 1 to case 2, so billingPeriodSwitchMap[p.ordinal()]
        // yields 1 or 2 for the first two periods and 0 for any later one.
        int[] periodOrdinals = new int[BillingPeriod.values().length];
        try {
            periodOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BillingPeriod period = BillingPeriod.ANNUAL;
            periodOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        billingPeriodSwitchMap = periodOrdinals;
    }
}
