/*
 * Describes a purchasable plan, including prices, duration, trial days, checkout store and display
 * metadata. It implements Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and with the same
 * types. The two prices travel as Serializable, and the display metadata travels through
 * writeValue. Setters change the object in place after either constructor has built it.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Alias;
import unnamed.BaseModel;
import unnamed.ProductOffer;

public class PaymentPlan extends BaseModel implements Parcelable {

    /**
     * Parcelable requires this factory. It rebuilds a plan through the Parcel constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PaymentPlan> CREATOR = new Creator<PaymentPlan>() {
        @Override
        public PaymentPlan createFromParcel(Parcel in) {
            return new PaymentPlan(in);
        }

        @Override
        public PaymentPlan[] newArray(int size) {
            return new PaymentPlan[size];
        }
    };

    /**
     * Possible values of checkout_store.
     */
    public static final String CHECKOUT_STORE_WEB = "web";
    public static final String CHECKOUT_STORE_GOOGLE_PLAY = "google_play";

    private String description;
    private String title;
    private String item_description;
    private String item_title;
    private String message;
    /**
     * Written with writeSerializable, so Price must stay Serializable for parceling to compile.
     */
    @Alias("total_price")
    private Price totalPrice;
    @Alias("monthly_price")
    private Price monthlyPrice;
    private String product_handle;
    private String summary;
    private boolean subscription;
    private String subscription_duration;
    private int subscription_free_trial_days;
    private String limited_validity;
    private ProductOffer mobile_display_metadata;
    private String checkout_store;
    @Alias("plan_type")
    private String planType;
    @Alias("unlocks_renewal_amount")
    private int unlocksAmountAtNextRenewal;

    /**
     * Has no alias; set by the constructors, the parcel or setCreditTotal.
     */
    private int credit_total;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only makes every later read pick up the wrong data. The subscription flag
     * comes back from an int, where any non-zero value means true.
     */
    public PaymentPlan(Parcel parcel) {
        super(0);
        this.description = parcel.readString();
        this.title = parcel.readString();
        this.item_description = parcel.readString();
        this.item_title = parcel.readString();
        this.message = parcel.readString();
        this.totalPrice = (Price) parcel.readSerializable();
        this.monthlyPrice = (Price) parcel.readSerializable();
        this.product_handle = parcel.readString();
        this.summary = parcel.readString();
        this.subscription = parcel.readInt() != 0;
        this.subscription_duration = parcel.readString();
        this.subscription_free_trial_days = parcel.readInt();
        this.limited_validity = parcel.readString();
        // Supplies ProductOffer's class loader so readValue can rebuild that type. A null written
        // by writeValue comes back as null.
        this.mobile_display_metadata = (ProductOffer) parcel.readValue(ProductOffer.class.getClassLoader());
        this.credit_total = parcel.readInt();
        this.checkout_store = parcel.readString();
        this.planType = parcel.readString();
        this.unlocksAmountAtNextRenewal = parcel.readInt();
    }

    public PaymentPlan() {
        super(0);
    }

    /**
     * planType is not a parameter here, so a plan built this way reports null from getPlanType
     * until a parcel or deserializer fills it.
     */
    public PaymentPlan(String description, String title, String item_description, String item_title,
                       String message, Price totalPrice, Price monthlyPrice, String product_handle,
                       String summary, boolean subscription, String subscription_duration,
                       int subscription_free_trial_days, String limited_validity,
                       ProductOffer mobile_display_metadata, int creditTotal, String checkoutStore,
                       int unlocksAmountAtNextRenewal) {
        super(0);
        this.description = description;
        this.title = title;
        this.item_description = item_description;
        this.item_title = item_title;
        this.message = message;
        this.totalPrice = totalPrice;
        this.monthlyPrice = monthlyPrice;
        this.product_handle = product_handle;
        this.summary = summary;
        this.subscription = subscription;
        this.subscription_duration = subscription_duration;
        this.subscription_free_trial_days = subscription_free_trial_days;
        this.limited_validity = limited_validity;
        this.mobile_display_metadata = mobile_display_metadata;
        this.credit_total = creditTotal;
        this.checkout_store = checkoutStore;
        this.unlocksAmountAtNextRenewal = unlocksAmountAtNextRenewal;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCheckoutStore() {
        return checkout_store;
    }

    public int getCreditTotal() {
        return credit_total;
    }

    public String getDescription() {
        return description;
    }

    public String getItemDescription() {
        return item_description;
    }

    public String getItemTitle() {
        return item_title;
    }

    public String getLimitedValidity() {
        return limited_validity;
    }

    public String getMessage() {
        return message;
    }

    public ProductOffer getMobileDisplayMetadata() {
        return mobile_display_metadata;
    }

    public Price getMonthlyPrice() {
        return monthlyPrice;
    }

    /**
     * Calls toString with no null check, so monthlyPrice must be set before this is called.
     * getTotalPriceString has the same rule for totalPrice.
     */
    public String getMonthlyString() {
        return monthlyPrice.toString();
    }

    public String getPlanType() {
        return planType;
    }

    public String getProductHandle() {
        return product_handle;
    }

    public String getSubscriptionDuration() {
        return subscription_duration;
    }

    public int getSubscriptionFreeTrialDays() {
        return subscription_free_trial_days;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceString() {
        return totalPrice.toString();
    }

    public int getUnlocksAmountAtNextRenewal() {
        return unlocksAmountAtNextRenewal;
    }

    /**
     * Uses a substring match, so "1.year" and "100.years" both count as annual, and a null
     * duration gives false.
     */
    public boolean isAnnual() {
        return subscription_duration == null ? false : subscription_duration.contains("year");
    }

    /**
     * Also a substring match, so "3.months" gives true here but false in PaymentOrder.isMonthly,
     * which needs exactly "1.month".
     */
    public boolean isMonthly() {
        return subscription_duration == null ? false : subscription_duration.contains("month");
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setCreditTotal(int credit_total) {
        this.credit_total = credit_total;
    }

    public void setItemDescription(String item_description) {
        this.item_description = item_description;
    }

    public void setItemTitle(String item_title) {
        this.item_title = item_title;
    }

    public void setLimitedValidity(String limited_validity) {
        this.limited_validity = limited_validity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobileDisplayMetadata(ProductOffer mobile_display_metadata) {
        this.mobile_display_metadata = mobile_display_metadata;
    }

    /**
     * Setting this to null makes getMonthlyString throw the next time it is called.
     */
    public void setMonthlyPrice(Price monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setProductHandle(String product_handle) {
        this.product_handle = product_handle;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public void setSubscriptionDuration(String subscription_duration) {
        this.subscription_duration = subscription_duration;
    }

    public void setSubscriptionFreeTrialDays(int subscription_free_trial_days) {
        this.subscription_free_trial_days = subscription_free_trial_days;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Must mirror the Parcel constructor field for field. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.description);
        parcel.writeString(this.title);
        parcel.writeString(this.item_description);
        parcel.writeString(this.item_title);
        parcel.writeString(this.message);
        parcel.writeSerializable(this.totalPrice);
        parcel.writeSerializable(this.monthlyPrice);
        parcel.writeString(this.product_handle);
        parcel.writeString(this.summary);
        // Writes 1 or 0, matching the non-zero check on the read side.
        parcel.writeInt(this.subscription ? 1 : 0);
        parcel.writeString(this.subscription_duration);
        parcel.writeInt(this.subscription_free_trial_days);
        parcel.writeString(this.limited_validity);
        // writeValue records the type along with the value, which lets the reader rebuild it and
        // also handles null.
        parcel.writeValue(this.mobile_display_metadata);
        parcel.writeInt(this.credit_total);
        parcel.writeString(this.checkout_store);
        parcel.writeString(this.planType);
        parcel.writeInt(this.unlocksAmountAtNextRenewal);
    }


}
