package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Loan record. id has no name annotation and is matched by ID_ATTR in the adapter.
 */
public class Checkout {

    public static final String ID_ATTR = "id";

    public static final String ACCOUNT_ID_ATTR = "account_id";

    public static final String CONSUMER_ID_ATTR = "consumer_key";

    public static final String CONTENT_ID_ATTR = "audiobook_id";

    public static final String CHECKOUT_DATE_ATTR = "checkout_date";

    public static final String CHECKIN_DATE_ATTR = "checkin_date";

    /**
     * Loan length in minutes; for example, 1440 is one day.
     */
    public static final String LOAN_PERIOD_ATTR = "loan_period_minutes";

    /**
     * The unique identifier for the checkout
     */
    public String id;

    /**
     * The account identifier
     */
    @SerializedName(ACCOUNT_ID_ATTR)
    public String accountId;

    /**
     * The consumer key associated with the account holder
     */
    @SerializedName(CONSUMER_ID_ATTR)
    public String consumerId;

    /**
     * The unique identifier for the content
     */
    @SerializedName(CONTENT_ID_ATTR)
    public String contentId;

    /**
     * The date the book was checked out
     */
    @SerializedName(CHECKOUT_DATE_ATTR)
    public Date checkoutDate;

    /**
     * The date the book was checked back in
     */
    @SerializedName(CHECKIN_DATE_ATTR)
    public Date checkinDate;

    /**
     * The length of the loan in minutes
     */
    @SerializedName(LOAN_PERIOD_ATTR)
    public Integer loanPeriod;

    /**
     * Constructor
     */
    public Checkout() {
        // Only the no-arg constructor defaults loanPeriod to 0. The three-argument one leaves it
        // null.
        loanPeriod = 0;
    }

    /**
     * Constructor
     * @param accountId an account identifier
     * @param consumerId the consumer key associated with the account holder
     * @param contentId the unique identifier for the content
     */
    public Checkout(final String accountId, final String consumerId, final String contentId) {
        this.accountId = accountId;
        this.consumerId = consumerId;
        // checkoutDate, checkinDate and id stay null until set.
        this.contentId = contentId;
    }

    /**
     * Constructor
     * @param accountId an account identifier
     * @param consumerId the consumer key associated with the account holder
     * @param contentId the unique identifier for the content
     * @param loanPeriod the length of the loan in minutes
     */
    public Checkout(final String accountId, final String consumerId,
                    final String contentId, final Integer loanPeriod) {
        this.accountId = accountId;
        this.consumerId = consumerId;
        this.contentId = contentId;
        this.loanPeriod = loanPeriod;
    }

}
