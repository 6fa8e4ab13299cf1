/*
 * Immutable license record mapped to and from JSON. AutoValue supplies the implementation and,
 * through typeAdapter, a Gson adapter that maps each accessor to the snake_case key in its
 * @SerializedName. The public key constants let other code refer to the same JSON field names.
 */
package io.audioengine.mobile;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class License implements Parcelable {
    public static final String LICENSE_ID = "id";
    public static final String PRODUCT_ID = "product_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String CONTENT_ID = "content_id";
    public static final String BUSINESS_MODEL = "business_model";
    public static final String EXT_PURCHASE_ID = "ext_purchase_id";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String PURCHASE_DATE = "purchase_date";
    public static final String PURCHASE_PRICE = "purchase_price";
    public static final String INVOICE_COST = "invoice_cost";
    public static final String PROMOTION_CODE = "promotion_code";

    /**
     * Returns the AutoValue Gson adapter, for use wherever Gson needs to read or write a License.
     */
    public static TypeAdapter<License> typeAdapter(Gson gson) {
        return new $AutoValue_License.GsonTypeAdapter(gson);
    }

    @SerializedName(LICENSE_ID)
    public abstract String id();

    @SerializedName(ACCOUNT_ID)
    public abstract String accountId();

    @SerializedName(PRODUCT_ID)
    public abstract String productId();

    @SerializedName(CONTENT_ID)
    public abstract String contentId();

    @SerializedName(EXT_PURCHASE_ID)
    public abstract String extPurchaseId();

    @SerializedName(BUSINESS_MODEL)
    public abstract String businessModel();

    @SerializedName(PURCHASE_DATE)
    public abstract String purchaseDate();

    @SerializedName(MODIFIED_DATE)
    public abstract String modifiedDate();

    /**
     * Prices are boxed Doubles, so they can be null and carry binary floating-point rounding.
     */
    @SerializedName(PURCHASE_PRICE)
    public abstract Double purchasePrice();

    @SerializedName(INVOICE_COST)
    public abstract Double invoiceCost();

    @SerializedName(PROMOTION_CODE)
    public abstract String promotionCode();

    public abstract Double quantity();
}
