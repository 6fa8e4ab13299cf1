package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a license record. Dates stay as the raw strings received and prices are nullable
 * Doubles, so a missing value reads as null rather than 0.
 */
public class License {

    /**
     * ID for this particular license.
     */
    @SerializedName(LICENSE_ID)
    public String licenseId;

    /**
     * ID of the content piece to which this license applies
     */
    @SerializedName(CONTENT_ID)
    public String contentId;

    /**
     * ID of the account with which the license is associated
     */
    @SerializedName(ACCOUNT_ID)
    public String accountId;

    /**
     * ID of the purchased product
     */
    @SerializedName(PRODUCT_ID)
    public String productId;

    /**
     * Promotional code if a promotion was used during the purchase.
     */
    @SerializedName(PROMOTION_CODE)
    public String promotionCode;

    /**
     * Date and time that the purchase happened.
     */
    @SerializedName(PURCHASE_DATE)
    public String purchaseDate;

    /**
     * Date and time that the license was last modified
     */
    @SerializedName(MODIFIED_DATE)
    public String modifiedDate;

    /**
     * Total price of the license
     */
    @SerializedName(PURCHASE_PRICE)
    public Double purchasePrice;

    /**
     * Invoiced cost of the license.
     */
    @SerializedName(INVOICE_COST)
    public Double invoiceCost;

    /**
     * External ID of purchase.
     */
    @SerializedName(EXT_PURCHASE_ID)
    public String extPurchaseId;

    /**
     * License's quantity
     */
    public Double quantity;

    /**
     * This content's business model.
     */
    @SerializedName(BUSINESS_MODEL)
    public String businessModel;



    /**
     * JSON keys for the annotated fields above. Changing a value changes which key Gson reads and
     * writes. quantity has no key here, so it maps by its field name.
     */
    public static final String LICENSE_ID = "id";
    public static final String CONTENT_ID = "content_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String PROMOTION_CODE = "promotion_code";
    public static final String PURCHASE_DATE = "purchase_date";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String PURCHASE_PRICE = "purchase_price";
    public static final String INVOICE_COST = "invoice_cost";
    public static final String EXT_PURCHASE_ID = "ext_purchase_id";
    public static final String BUSINESS_MODEL = "business_model";


}
