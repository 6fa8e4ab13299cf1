/*
 * Describes one purchasable payment plan: product handle, title, price as Money and as two
 * strings, checkout store, trial length, plan type, an amount unlocked at the next renewal and an
 * optional billing cycle. equals compares the ten fields in declaration order and stops at the
 * first mismatch. hashCode combines the same fields with a factor of 31, so two equal plans hash
 * alike as long as Money, CheckoutStore, PlanType and BillingCycle keep their own equals and
 * hashCode consistent. toString prints every field by name.
 */
package unnamed

public class PaymentPlanEntity(productHandle: String, title: String, totalPrice: Money, totalPriceString: String, formattedPriceString: String, checkoutStore: CheckoutStore, trialDaysCount: Int, planType: PlanType, unlocksAmountAtNextRenewal: Int, recurrence: BillingCycle?) {
    public val productHandle: String = productHandle

    public val title: String = title

    public val totalPrice: Money = totalPrice

    public val totalPriceString: String = totalPriceString

    public val formattedPriceString: String = formattedPriceString

    public val checkoutStore: CheckoutStore = checkoutStore

    public val trialDaysCount: Int = trialDaysCount

    public val planType: PlanType = planType

    public val unlocksAmountAtNextRenewal: Int = unlocksAmountAtNextRenewal

    /**
     * This is the only nullable field, so a plan without a billing cycle stores null here.
     */
    public val recurrence: BillingCycle? = recurrence

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentPlanEntity) return false
        if (productHandle != other.productHandle) return false
        if (title != other.title) return false
        // Delegates to Money's own equals, so what counts as the same price is decided there.
        if (totalPrice != other.totalPrice) return false
        if (totalPriceString != other.totalPriceString) return false
        if (formattedPriceString != other.formattedPriceString) return false
        if (checkoutStore != other.checkoutStore) return false
        if (trialDaysCount != other.trialDaysCount) return false
        if (planType != other.planType) return false
        if (unlocksAmountAtNextRenewal != other.unlocksAmountAtNextRenewal) return false
        if (recurrence != other.recurrence) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = productHandle.hashCode()
        result = 31 * result + (title.hashCode())
        result = 31 * result + (totalPrice.hashCode())
        result = 31 * result + (totalPriceString.hashCode())
        result = 31 * result + (formattedPriceString.hashCode())
        result = 31 * result + (checkoutStore.hashCode())
        result = 31 * result + (trialDaysCount.hashCode())
        result = 31 * result + (planType.hashCode())
        result = 31 * result + (unlocksAmountAtNextRenewal.hashCode())
        // A null recurrence adds 0, so the final step is just 31 times the previous result.
        result = 31 * result + (recurrence?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        var result =  
            "PaymentPlanEntity(productHandle=$productHandle, title=$title, totalPrice=$totalPrice, " + 
            "totalPriceString=$totalPriceString, formattedPriceString=$formattedPriceString, " + 
            "checkoutStore=$checkoutStore, trialDaysCount=$trialDaysCount, planType=$planType, " + 
            "unlocksAmountAtNextRenewal=$unlocksAmountAtNextRenewal, recurrence=$recurrence)"
        return result
    }
}
