/*
 * Gson-bound record of one loan: the account and consumer key, the audiobook id, the loan period
 * under loan_period_minutes, and checkout, checkin and expiration dates. The JSON key names are
 * exposed as public constants.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Checkout {

    public static final String ACCOUNT_ID_ATTR = "account_id";
    public static final String CONSUMER_ID_ATTR = "consumer_key";
    public static final String CONTENT_ID_ATTR = "audiobook_id";
    public static final String LOAN_PERIOD_ATTR = "loan_period_minutes";
    public static final String ID_ATTR = "id";
    public static final String CHECKOUT_DATE_ATTR = "checkout_date";
    public static final String CHECKIN_DATE_ATTR = "checkin_date";
    public static final String EXPIRATION_DATE_ATTR = "expiration_date";

    @SerializedName(ACCOUNT_ID_ATTR)
    public String accountId;

    @SerializedName(CONSUMER_ID_ATTR)
    public String consumerId;

    @SerializedName(CONTENT_ID_ATTR)
    public String contentId;

    @SerializedName(LOAN_PERIOD_ATTR)
    public Integer loanPeriod;

    /**
     * Carries no annotation, so Gson uses the field name, which already equals ID_ATTR.
     */
    public String id;

    @SerializedName(CHECKOUT_DATE_ATTR)
    public Date checkoutDate;

    @SerializedName(CHECKIN_DATE_ATTR)
    public Date checkinDate;

    @SerializedName(EXPIRATION_DATE_ATTR)
    public Date expirationDate;

    /**
     * Gson uses a no-argument constructor when one exists, so a parsed Checkout has loanPeriod 0
     * when the JSON lacks loan_period_minutes.
     */
    public Checkout() {
        this.loanPeriod = 0;
    }

    /**
     * Leaves loanPeriod null, unlike the no-argument constructor, and leaves id and all dates
     * null.
     */
    public Checkout(String accountId, String consumerId, String contentId) {
        this.accountId = accountId;
        this.consumerId = consumerId;
        this.contentId = contentId;
    }

    public Checkout(String accountId, String consumerId, String contentId, Integer loanPeriod) {
        this.accountId = accountId;
        this.consumerId = consumerId;
        this.contentId = contentId;
        this.loanPeriod = loanPeriod;
    }
}
