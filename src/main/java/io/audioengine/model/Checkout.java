package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Checkout is the POJO representation of a checkout.
 *
 */
public class Checkout {

    /**
     * The checkout id
     */
    public String id;

    /**
     * The id of the account
     */
    @SerializedName(ACCOUNT_ID_ATTR)
    public String accountId;

    /**
     * The consumer id
     */
    @SerializedName(CONSUMER_ID_ATTR)
    public String consumerId;

    /**
     * The id of the content
     */
    @SerializedName(CONTENT_ID_ATTR)
    public String contentId;

    /**
     * The loan period in minutes
     */
    @SerializedName(LOAN_PERIOD_ATTR)
    public Integer loanPeriod;

    /**
     * When the item was checked out
     */
    @SerializedName(CHECKOUT_DATE_ATTR)
    public Date checkoutDate;

    /**
     * When the checkout expires
     */
    @SerializedName(EXPIRATION_DATE_ATTR)
    public Date expirationDate;

    /**
     * When the item was checked in
     */
    @SerializedName(CHECKIN_DATE_ATTR)
    public Date checkinDate;

    /**
     * The annotations above can use these constants before their declaration because they are
     * compile-time constants.
     */
    public static final String ID_ATTR = "id";
    public static final String ACCOUNT_ID_ATTR = "account_id";
    /**
     * Field and key names differ: consumerId maps to "consumer_key" and contentId to
     * "audiobook_id".
     */
    public static final String CONSUMER_ID_ATTR = "consumer_key";
    public static final String CONTENT_ID_ATTR = "audiobook_id";
    /**
     * The value is in minutes, so 1440 means one day.
     */
    public static final String LOAN_PERIOD_ATTR = "loan_period_minutes";
    public static final String CHECKOUT_DATE_ATTR = "checkout_date";
    public static final String EXPIRATION_DATE_ATTR = "expiration_date";
    public static final String CHECKIN_DATE_ATTR = "checkin_date";

    /**
     * Creates a new Checkout object.
     */
    public Checkout() {
        // Only this constructor defaults loanPeriod to 0; the three-argument constructor leaves it
        // null.
        this.loanPeriod = 0;
    }

    /**
     * Creates a new Checkout object.
     *
     * @param accountId  The id of the account
     * @param consumerId The id of the consumer
     * @param contentId  The id of the content
     */
    public Checkout(String accountId, String consumerId, String contentId) {
        this.accountId = accountId;
        this.consumerId = consumerId;
        this.contentId = contentId;
    }

    /**
     * Creates a new Checkout object.
     *
     * @param accountId  The id of the account
     * @param consumerId The id of the consumer
     * @param contentId  The id of the content
     * @param loanPeriod The loan period for the checkout
     */
    public Checkout(String accountId, String consumerId, String contentId, Integer loanPeriod) {
        this.accountId = accountId;
        this.consumerId = consumerId;
        this.contentId = contentId;
        // Stored as given, so a null loanPeriod stays null.
        this.loanPeriod = loanPeriod;
    }
}
