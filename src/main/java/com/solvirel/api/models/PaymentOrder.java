/*
 * Models one purchase order: ids, timestamps, price, state strings and subscription terms. isOneOf
 * maps the free-form state string onto the PaymentOrderState enum when called, and isPaused uses
 * it with the paused subset. getPurchaseValidToMS multiplies purchase_valid_to by 1000, and
 * isValid compares that result with the system clock. A missing expiry is treated as never
 * expiring.
 */
package com.solvirel.api.models;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import unnamed.Alias;
import unnamed.Logger;
import unnamed.BaseModel;

public class PaymentOrder extends BaseModel {
    private final static String TAG = "PaymentOrder";
    /**
     * Duration strings take the form count.unit. isMonthly compares subscription_duration against
     * the month constant with exact equality.
     */
    public final static String DURATION_1YEAR = "1.year";
    public final static String DURATION_1MONTH = "1.month";
    public final static String DURATION_100YEARS = "100.years";

    public enum PaymentOrderState {
        NEW, NEW_TRIAL, ACTIVE, TRIALING,
        PAUSED_TRIALING, PAUSED, ABORTED, CANCELED, EXPIRED,
        DUNNING_0, DUNNING_1, DUNNING_2, DUNNING_3, DUNNING_4;

        /**
         * States that isPaused treats as paused. EnumSet makes the contains check a bit test.
         */
        public static Set<PaymentOrderState> pausedStates = EnumSet.of(PAUSED_TRIALING, PAUSED);
    }

    private int created_at;
    private String description;
    private Document doc;
    private int id;
    private int last_paid_date;
    private String limited_validity;
    private Long next_payment_due;
    private String product_handle;
    /**
     * Nullable. A null value is read as no expiry by isValid and as 0 by getPurchaseValidTo.
     */
    private Long purchase_valid_to;
    private boolean subscription;
    private int subscription_free_trial_days;
    private String subscription_duration;
    private String state;
    private String simplified_purchase_state;
    @Alias("total_price")
    private Price totalPrice;
    private String title;
    private String type;
    private boolean can_be_canceled;
    private boolean can_be_renewed;

    public PaymentOrder(int id, String product_handle, boolean subscription, String subscription_duration, String limited_validity, int subscription_free_trial_days, String state, String simplified_purchase_state, int created_at, Long purchase_valid_to, int last_paid_date, Long next_payment_due, String title, String description, Price totalPrice, boolean can_be_renewed, String type, Document doc, boolean can_be_canceled) {
        super(0);
        this.id = id;
        this.product_handle = product_handle;
        this.subscription = subscription;
        this.subscription_duration = subscription_duration;
        this.limited_validity = limited_validity;
        this.subscription_free_trial_days = subscription_free_trial_days;
        this.state = state;
        this.simplified_purchase_state = simplified_purchase_state;
        this.created_at = created_at;
        this.purchase_valid_to = purchase_valid_to;
        this.last_paid_date = last_paid_date;
        this.next_payment_due = next_payment_due;
        this.title = title;
        this.description = description;
        this.totalPrice = totalPrice;
        this.can_be_renewed = can_be_renewed;
        this.type = type;
        this.doc = doc;
        this.can_be_canceled = can_be_canceled;
    }

    /**
     * @return the created_at
     */
    public int getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLastPaidDate() {
        return last_paid_date;
    }

    public String getLimitedValidity() {
        return limited_validity;
    }

    public Long getNextPaymentDue() {
        return next_payment_due;
    }

    public String getProduct_handle() {
        return product_handle;
    }

    /**
     * Returns a primitive, so null becomes 0. The value keeps its stored unit, unlike
     * getPurchaseValidToMS.
     */
    public long getPurchaseValidTo() {

        if (this.purchase_valid_to == null) {
            return 0;
        } else {
            return this.purchase_valid_to;
        }
    }

    /**
     * Unboxes and multiplies in long arithmetic, so 90 becomes 90000. Null passes through, which
     * lets isValid tell no expiry apart from an expiry.
     */
    public Long getPurchaseValidToMS() {
        if (this.purchase_valid_to == null) {
            return null;
        } else {
            return this.purchase_valid_to * 1000;
        }

    }

    public String getSimplifiedPuchaseState() {
        return simplified_purchase_state;
    }

    public String getState() {
        return state;
    }

    public String getSubscriptionDuration() {
        return subscription_duration;
    }

    public int getSubscriptionFreeTrialDays() {
        return subscription_free_trial_days;
    }

    public String getTitle() {
        return title;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public boolean isCanBeCanceled() {
        return can_be_canceled;
    }

    public boolean isCanBeRenewed() {
        return can_be_renewed;
    }

    public boolean isMonthly() {
        return DURATION_1MONTH.equals(subscription_duration);
    }

    public boolean isOneOf(Set<PaymentOrderState> possibleStates) {
        PaymentOrderState stateEnum;
        try {
            // Uppercases with Locale.US so that, for example, "dunning_2" matches DUNNING_2
            // whatever the device locale. In some locales, such as Turkish, "i" would otherwise
            // uppercase to a different character and the match would fail.
            stateEnum = PaymentOrderState.valueOf(state.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            // An unknown state string makes valueOf throw. The exception is logged and the method
            // answers false rather than failing the caller.
            Logger.logFatalTagged(TAG, "isOneOf couldn't find corresponding Enum state");
            return false;
        }

        return possibleStates.contains(stateEnum);
    }

    public boolean isPaused() {
        return isOneOf(PaymentOrderState.pausedStates);
    }

    public boolean isSubscription() {
        return subscription;
    }

    public boolean isTypeCredit() {
        return "credit".equals(type);
    }

    /**
     * Valid when there is no expiry, or when the expiry in ms is later than now. For example, a
     * stored 90 becomes 90000 ms, which is already in the past.
     */
    public boolean isValid() {
        return getPurchaseValidToMS() == null || getPurchaseValidToMS() > System.currentTimeMillis();
    }

    /**
     * Leaves every field at its Java default: ints 0, booleans false, references null.
     */
    public PaymentOrder() {
        super(0);
    }

}
