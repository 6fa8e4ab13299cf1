/*
 * Holds one user's account data (identity, reading speed, pause and resubscribe state, eligible
 * and convertible payment plans, credit and free-promo timestamps, membership and feature flags)
 * and derives values from it. Most getters return fields directly. The derived ones turn null or
 * non-positive timestamps into 0 or -1, pick plans from the eligible or convertible arrays, and
 * move the credit accrual date for legacy memberships. The promo state is stored as its string
 * form in a volatile field and turned back into a PromoState on read, with an unknown or absent
 * string read as NONE.
 */
package com.solvirel.api.models;

import androidx.annotation.Nullable;

import org.joda.time.DateTimeUtils;

import unnamed.Alias;
import unnamed.Logger;
import unnamed.BaseModel;

public class UserAccountInfo extends BaseModel {

    private static final String TAG = "UserAccountInfo";

    /**
     * Seconds in one day (86400). It is used both to turn a difference in seconds into whole days
     * and to move the accrual date forward by one day.
     */
    private static final int DAY_IN_SECONDS = 60 * 60 * 24;

    /**
     * Same value that getReadFreeRemainingDays returns when no promo is set or the promo ended a
     * full day or more ago.
     */
    public static final int INVALID_REMAINING_DAYS = -1;
    public static final int READ_FREE_COUNTDOWN_DAYS = 7;
    public static final int FALLBACK_TRIAL_PERIOD = 30;

    /**
     * Boxed so it can be absent; getId reads null as 0.
     */
    private Integer id;
    private String email;
    private float reading_speed_wpm;
    private boolean is_paused;
    private String resubscription_reason;
    private PaymentPlan[] eligible_plans;
    private PaymentPlan[] convertible_plans;
    private Integer credit_next_accrual_date;
    /** Whether inviting a friend earns this user credit (the referral program). */
    private boolean referral_creditable;
    /**
     * Promo end time in epoch seconds, since getReadFreeRemainingDays subtracts the current time
     * in seconds from it. Null or non-positive means there is no promo.
     */
    private Integer free_promo_subscription_valid_to;
    private MembershipInfo membership_info;
    @Alias("plans_eligibility")
    private String plansEligibility;
    @Alias("unlock_balance")
    private Integer unlockBalance;
    @Alias("web_checkout_enabled")
    private boolean webCheckoutEnabled;
    @Alias("unlocks_rollout_enabled")
    private boolean unlocksRolloutEnabled;
    @Alias("seamless_sync_eligible")
    private boolean seamlessSyncEligible;
    @Alias("seamless_sync_reading_enabled")
    private boolean seamlessSyncReadingEnabled;
    @Alias("fable_linked_account")
    private FableLinkedAccount fable;
    /**
     * Holds the string form of a PromoState, not the enum. It is volatile so a write on one thread
     * is seen by readers on others. It stays null until one of the setters runs, and
     * getSubscriptionPromoState reports NONE while it is null.
     */
    private volatile String subscription_promo_state;

    /**
     * Leaves every field at its Java default, so id and the timestamps start null and the flags
     * start false.
     */
    public UserAccountInfo() {
        super(0);
    }

    public UserAccountInfo(Integer userId, String email,
                           float readingSpeed, boolean is_paused,
                           String resubscriptionReason,
                           Integer creditNextAccrualDate,
                           Integer readFreePromoExpirationDate,
                           MembershipInfo membershipInfo,
                           @Nullable PaymentPlan[] eligiblePlans,
                           @Nullable PaymentPlan[] convertiblePlans,
                           @Nullable Integer unlockBalance,
                           boolean webCheckoutEnabled,
                           boolean unlocksRolloutEnabled,
                           boolean seamlessSyncEligible,
                           boolean seamlessSyncReadingEnabled,
                           FableLinkedAccount fableLinkedAccount
    ) {
        super(0);
        id = userId;
        this.email = email;
        reading_speed_wpm = readingSpeed;
        this.is_paused = is_paused;
        resubscription_reason = resubscriptionReason;
        credit_next_accrual_date = creditNextAccrualDate;
        free_promo_subscription_valid_to = readFreePromoExpirationDate;
        this.membership_info = membershipInfo;
        eligible_plans = eligiblePlans;
        convertible_plans = convertiblePlans;
        this.unlockBalance = unlockBalance;
        this.webCheckoutEnabled = webCheckoutEnabled;
        this.unlocksRolloutEnabled = unlocksRolloutEnabled;
        this.seamlessSyncEligible = seamlessSyncEligible;
        this.seamlessSyncReadingEnabled = seamlessSyncReadingEnabled;
        this.fable = fableLinkedAccount;
    }

    public int getId() {
        return id != null ? id : 0;
    }

    /**
     * Returns the promo end time only when it is set and positive, else 0.
     */
    public int getReadFreePromoExpirationDate() {
        return free_promo_subscription_valid_to != null && free_promo_subscription_valid_to > 0
                ? free_promo_subscription_valid_to
                : 0;
    }

    /**
     * Whole days left before the free promo ends, computed as (end − now) / 86400 with integer
     * division, so partial days are dropped: 1.5 days left gives 1. Division truncates toward
     * zero, so an end passed by less than a day (say −3600 s) gives 0, not -1. Only a full day or
     * more past the end gives a negative quotient, which is then clamped to -1. No promo also
     * gives -1.
     */
    public int getReadFreeRemainingDays() {
        if (free_promo_subscription_valid_to != null && free_promo_subscription_valid_to > 0) {
            // Joda's DateTimeUtils clock can be fixed in tests. Its milliseconds are divided into
            // seconds to match the stored end time.
            int now = (int)(DateTimeUtils.currentTimeMillis() / 1000);
            int remainingSeconds = free_promo_subscription_valid_to - now;
            int remainingDays;
            remainingDays = remainingSeconds / DAY_IN_SECONDS;
            if (remainingDays < 0)
                remainingDays = -1;
            return remainingDays;
        } else {
            return -1;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPlansEligibility() { return plansEligibility; }

    public float getReadingSpeedWpm() {
        return reading_speed_wpm;
    }

    public boolean isPaused() {
        return is_paused;
    }

    /**
     * True whenever a reason is present, whatever its content.
     */
    public boolean shouldOfferResubscribe() {
        return (resubscription_reason != null);
    }

    public void clearSubscriptionPromoState() {
        subscription_promo_state = PromoState.representationOf(PromoState.NONE);
    }

    public void setPromoState(final PromoState state) {
        subscription_promo_state = PromoState.representationOf(state);
    }

    public boolean isReferralCreditable() {
        return referral_creditable;
    }

    public String getResubscribeReason() {
        return resubscription_reason;
    }

    public PaymentPlan[] getPlans() {
        return eligible_plans;
    }

    /**
     * Linear scan that starts from the first plan and keeps the plan whose total price compares
     * lower. A plan replaces the running pick only when compareTo returns -1, so among equal
     * totals the earliest wins: with totals 10, 8, 8 the first 8 is chosen. When either price is
     * null, the pair is skipped with a warning and the pick stays. Returns null when there are no
     * eligible plans.
     */
    public PaymentPlan getCheapestPlan() {
        PaymentPlan cheapest = null;
        if (hasPlans()) {
            cheapest = getFirstPlan();
            // The loop also compares the first plan against itself, which never replaces it.
            for (PaymentPlan plan : getPlans()) {
                Price runningCheapestTotalPrice = cheapest.getTotalPrice();
                Price planTotalPrice = plan.getTotalPrice();
                if (planTotalPrice != null && runningCheapestTotalPrice != null) {
                    if (planTotalPrice.compareTo(runningCheapestTotalPrice) == -1) {
                        cheapest = plan;
                    }
                } else {
                    Logger.logWarning(TAG, "Missing total price: " + planTotalPrice + ", " + runningCheapestTotalPrice);
                }

            }
        }
        return cheapest;
    }

    public boolean hasPlans() {
        return eligible_plans != null && eligible_plans.length > 0;
    }

    /**
     * Free-trial days of the first eligible plan, or 0 when there are no plans.
     */
    public int getCcTrialDays() {
        PaymentPlan plan = getFirstPlan();
        return plan != null ? plan.getSubscriptionFreeTrialDays() : 0;
    }

    public PaymentPlan getFirstPlan() {
        return hasPlans() ? eligible_plans[0] : null;
    }

    public PaymentPlan[] getConvertiblePlans() {
        return convertible_plans;
    }

    public boolean hasConvertiblePlans() {
        return convertible_plans != null && convertible_plans.length > 0;
    }

    /**
     * Returns the first plan, in array order, whose isAnnual is true. Returns null when no plan
     * matches or there are no convertible plans.
     */
    public PaymentPlan getConvertibleAnnualPlan() {
        PaymentPlan result = null;
        if (hasConvertiblePlans()) {
            for (PaymentPlan plan : getConvertiblePlans()) {
                if (plan.isAnnual()) {
                    result = plan;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Returns 0 for a null or non-positive stored date, otherwise the stored value. A null
     * membership or plan type counts as non-legacy. For a legacy plan, 1000000 becomes 1086400.
     */
    public int getCreditNextAccrualDate() {
        final int creditNextAccrualDate;
        if (credit_next_accrual_date != null && credit_next_accrual_date > 0) {
            // Add 1 day to next credit accrual date for legacy plans
            if (membership_info != null && membership_info.getPlanType() != null
                    && membership_info.getPlanType().equals("legacy")) {
                creditNextAccrualDate = credit_next_accrual_date + DAY_IN_SECONDS;
            } else {
                creditNextAccrualDate = credit_next_accrual_date;
            }
        } else {
            creditNextAccrualDate = 0;
        }

        return creditNextAccrualDate;
    }

    public MembershipInfo getMembershipInfo() {
        return membership_info;
    }

    public void setMembershipInfo(MembershipInfo membershipInfo) {
        this.membership_info = membershipInfo;
    }

    public void setPaused(boolean paused) {
        this.is_paused = paused;
    }

    /**
     * Delegates to the membership info, so membership_info must be set before this or isAborted is
     * called.
     */
    public boolean isDunning() {
        return membership_info.isDunning();
    }

    public boolean isAborted() {
        return membership_info.isAborted();
    }

    public Integer getUnlockBalance() {
        return unlockBalance;
    }

    public boolean getWebCheckoutEnabled() {
        return webCheckoutEnabled;
    }

    public boolean getUnlocksRolloutEnabled() { return unlocksRolloutEnabled; }

    public boolean getSeamlessSyncEligible() {
        return seamlessSyncEligible;
    }

    public boolean getSeamlessSyncReadingEnabled() {
        return seamlessSyncReadingEnabled;
    }

    public FableLinkedAccount getFable() {
        return fable;
    }

    /**
     * Retrieve the current state of the Generic Upsell or Resubscribe promotion
     *
     * @return the promo state, NONE if no state matches
     */
    public PromoState getSubscriptionPromoState() {
        // Compares each constant's string with the stored value. equals is called on the
        // constant's string, so a null stored value simply fails to match.
        for (PromoState promoState : PromoState.values()) {
            if (PromoState.representationOf(promoState).equals(subscription_promo_state)) {
                return promoState;
            }
        }
        return PromoState.NONE;
    }

    /**
     * Each constant carries the string kept in subscription_promo_state. The strings must stay
     * distinct, because getSubscriptionPromoState returns the first match in declaration order.
     */
    public enum PromoState {

        GENERIC_UPSELL("generic_upsell"),

        SUBSCRIPTION_PAUSED("subscription_paused"),

        NONE("none"),
        RENEW("renew"),
        RESUBSCRIBE("resubscribe"),
        CONVERT_FREE("convert_free");

        private final String stringRepresentation;

        PromoState(final String stringRepresentation) {
            this.stringRepresentation = stringRepresentation;
        }

        public String getStringRepresentation() {
            return this.stringRepresentation;
        }

        /**
         * returns the instance's string representation.
         *
         * @param type the PromoState to fetch the representation string for
         * @return string representation of the promo state
         */
        public static String representationOf(final PromoState type) {
            // A null type throws NullPointerException.
            return type.getStringRepresentation();
        }
    }

}
