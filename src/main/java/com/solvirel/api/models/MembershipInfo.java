/*
 * Carries a member's billing and plan data read from aliased keys, and turns the raw status and
 * plan type strings into yes-or-no checks. The date fields are nullable Long values that the
 * getters return unchanged. Each status check compares with a string literal first, so a null
 * status or plan type gives false instead of throwing. Two plans and a next bill price hang off
 * the record, and the constructor sets all fourteen fields in one call.
 */
package com.solvirel.api.models;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.Alias;
import unnamed.BaseModel;

public class MembershipInfo extends BaseModel {

    private static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);
    private String status;
    /**
     * Boxed Long, so it stays null when the value is absent and callers must check before
     * unboxing.
     */
    private Long bill_date;
    private String bill_method;
    private Long end_date;
    private Long resume_date;

    @Alias("has_pmp_access")
    private boolean subscriber;

    @Alias("pays_additional_tax")
    private boolean paysAdditionalTax;

    @Alias("next_bill_price")
    private Price nextBillPrice;

    @Alias("credit_cache_bust")
    private String creditCacheBust;

    @Alias("plan_type")
    private String planType;

    @Alias("current_plan")
    private PaymentPlan currentPlan;
    @Alias("next_plan")
    private PaymentPlan nextPlan;

    @Alias("unlocks_used_after_last_accrual")
    private int unlocksUsedSinceLastAccrual;

    @Alias("active_promo_offerings")
    private ActivePromoOfferings activePromoOfferings;

    public MembershipInfo(String status, Long bill_date, String bill_method, String creditCacheBust, Long end_date, Price nextBillPrice, boolean paysAdditionalTax, Long resume_date, boolean subscriber, String planType, PaymentPlan currentPlan, PaymentPlan nextPlan, int unlocksUsedSinceLastAccrual, ActivePromoOfferings activePromoOfferings) {
        super(0);
        this.status = status;
        this.bill_date = bill_date;
        this.bill_method = bill_method;
        this.creditCacheBust = creditCacheBust;
        this.end_date = end_date;
        this.nextBillPrice = nextBillPrice;
        this.paysAdditionalTax = paysAdditionalTax;
        this.resume_date = resume_date;
        this.subscriber = subscriber;
        this.planType = planType;
        this.currentPlan = currentPlan;
        this.nextPlan = nextPlan;
        this.unlocksUsedSinceLastAccrual = unlocksUsedSinceLastAccrual;
        this.activePromoOfferings = activePromoOfferings;
    }

    public ActivePromoOfferings getActivePromoOfferings() {
        return activePromoOfferings;
    }

    public Long getBillDateSeconds() {
        return bill_date;
    }

    public String getBillMethod() {
        return bill_method;
    }

    public String getCreditCacheBust() {
        return creditCacheBust;
    }

    public PaymentPlan getCurrentPlan() {
        return currentPlan;
    }

    public Long getEndDateSeconds() {
        return end_date;
    }

    public Price getNextBillPrice() {
        return nextBillPrice;
    }

    /**
     * Returns an empty string instead of null when no price is set, so the result can go straight
     * into display text. Otherwise it uses Price.toString for the formatting.
     */
    public String getNextBillPriceString() {
        if (nextBillPrice != null) {
            return nextBillPrice.toString();
        }
        return "";
    }

    public PaymentPlan getNextPlan() {
        return nextPlan;
    }

    public String getPlanType() {
        return planType;
    }

    public Long getResumeDateSeconds() {
        return resume_date;
    }

    public String getStatus() {
        return status;
    }

    public int getUnlocksUsedSinceLastAccrual() {
        return unlocksUsedSinceLastAccrual;
    }

    /**
     * The match is exact and case-sensitive, so "Aborted" gives false. The same holds for the
     * canceled and dunning checks below.
     */
    public boolean isAborted() {
        return "aborted".equals(status);
    }

    public boolean isCanceled() {
        return "canceled".equals(status);
    }

    public boolean isDunning() {
        return "dunning".equals(status);
    }

    /**
     * True only when the subscriber flag is set and no plan type came back. For example,
     * subscriber true with planType null gives true, but planType "plus" gives false.
     */
    public boolean isLegacySubscriber() {
        return subscriber && planType == null;
    }

    public boolean isSubscriber() {
        return subscriber;
    }

    /**
     * Returns a boxed Boolean, but the expression can never be null. Only the five listed plan
     * types count. A subscriber with any other non-null plan type is neither tiered nor legacy.
     */
    public Boolean isTieredPlanUser() {
        return "plus".equals(planType) || "standard".equals(planType) || "plus_v2".equals(planType) || "standard_v2".equals(planType) || "deluxe_v2".equals(planType);
    }

    public boolean paysAdditionalTax() {
        return paysAdditionalTax;
    }
}
