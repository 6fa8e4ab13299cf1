/*
 * Converts API and Room models for sessions, users, payment plans, prices, memberships and promos
 * into this module's own entities. Most enum fields are found by scanning an enum's entries for a
 * matching string value. When nothing matches, they fall back to a default such as UNKNOWN, NONE
 * or LEGACY, so an unrecognized server string does not throw. Prices go through mapPrice, which
 * looks up the Currency and formats the value. Plans go through mapPaymentPlan, which the
 * subscription, account and membership mappers all reuse. The functions share no state, and any of
 * them can be called in any order.
 */
package unnamed

import com.solvirel.api.models.ActivePromoOfferings
import com.solvirel.api.models.MembershipInfo
import com.solvirel.api.models.PaymentOrder
import com.solvirel.api.models.PaymentPlan
import com.solvirel.api.models.Price
import com.solvirel.api.models.Session
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.room.model.EditorialBlurb
import com.solvirel.dataia.room.model.User
import java.util.Currency
import java.util.Locale

/**
 * username and name are force-unwrapped, so a Session missing either one throws
 * NullPointerException here.
 */
internal fun mapSession(session: Session) = SessionInfo(
    solvirelUserId = session.solvirelUserId,
    email = session.email,
    username = session.username!!,
    name = session.name!!,
    isNewUser = session.isNewUser,
)

internal fun mapSubscriptionAccount(
    promoInfo: UserAccountInfo,
    planTypeOverride: String?,
) = AccountSubscriptionPromoInfo(
    promoState = promoInfo.subscriptionPromoState.findPromoState(),
    subscriberState = when (promoInfo.subscriptionPromoState) {
        // Only GENERIC_UPSELL and RESUBSCRIBE imply a non-subscriber; every other promo state
        // leaves subscriber status UNKNOWN.
        UserAccountInfo.PromoState.GENERIC_UPSELL,
        UserAccountInfo.PromoState.RESUBSCRIBE -> SubscriberStatus.NON_SUBSCRIBER
        else -> SubscriberStatus.UNKNOWN
    },
    freeTrial = TrialPlan.entries.firstOrNull {
        // Needs an exact day-count match, so a ccTrialDays value that no TrialPlan carries falls
        // back to PLAN_NO_TRIAL.
        it.trialDays == promoInfo.ccTrialDays
    } ?: TrialPlan.PLAN_NO_TRIAL,
    price = promoInfo.cheapestPlan?.totalPrice?.mapPrice(),
    eligiblePlans = promoInfo.plans.mapTo(ArrayList()) { mapPaymentPlan(it) },
    convertiblePlans = promoInfo.convertiblePlans.mapTo(ArrayList()) { mapPaymentPlan(it) },
    resubscribeReason = promoInfo.resubscribeReason,
    readFreePromoExpirationDate = promoInfo.readFreePromoExpirationDate,
    planType = planTypeOverride.findPlanType(),
)

/**
 * A null or unrecognized string maps to ContributionType.UNKNOWN.
 */
internal fun String?.findContributionType() =
    ContributionType.entries.firstOrNull { it.value == this } ?: ContributionType.UNKNOWN

/**
 * Arguments are positional, so their order must match ContributionItem's constructor. serverId is
 * force-unwrapped, and a null hasProfileImage counts as false.
 */
internal fun mapUser(user: User) = ContributionItem(
    user.serverId!!,
    user.name,
    user.username,
    user.primaryContributionType.findContributionType(),
    user.hasProfileImage == true,
    user.profileImageText,
    user.editorialBlurb?.let {
        EditorialBlurb(it.title, it.description, it.header, it.footer)
    },
    user.contributionCounts?.let {
        ContributionCounts2(it.booksAuthored, it.audiobooksAuthored)
    },
)

internal fun findBillMethod(method: String?) =
    BillMethod.entries.firstOrNull { it.value == method } ?: BillMethod.UNKNOWN

internal fun mapPaymentPlan(plan: PaymentPlan) = PaymentPlanEntity(
    productHandle = plan.productHandle,
    title = plan.title,
    totalPrice = plan.totalPrice.mapPrice(),
    totalPriceString = plan.totalPriceString,
    formattedPriceString = plan.mobileDisplayMetadata.priceDisplay,
    checkoutStore = CheckoutStore.entries.firstOrNull { it.value == plan.checkoutStore } ?: CheckoutStore.UNKNOWN,
    trialDaysCount = plan.subscriptionFreeTrialDays,
    planType = PlanType.entries.firstOrNull { it.value == plan.planType } ?: PlanType.LEGACY,
    unlocksAmountAtNextRenewal = plan.unlocksAmountAtNextRenewal,
    recurrence = plan.subscriptionDuration?.mapToBillingPeriod(),
)

/**
 * Dividing by a Float literal gives a fractional result, so 4_990_000 micros becomes 4.99.
 */
internal fun mapRawPrice(price: RawPrice) = Money(
    amount = price.micros / 1_000_000f, // Recalculate raw price micros in decimal value
    currency = price.currencyCode.findCurrency(),
    formatted = price.formatted,
)

/**
 * Returns the currency matching this currency code, or null if there is none
 */
internal fun String.findCurrency(): Currency? {
    // Scans every currency the JVM knows on each call. An unknown code is reported through
    // ErrorReporter and yields null, and return@findCurrency exits the whole function with that
    // null.
    return Currency.getAvailableCurrencies().firstOrNull {
        it.currencyCode == this
    } ?: run {
        ErrorReporter.report("Can't find currency for currency code $this")
        return@findCurrency null
    }
}

/**
 * The possibly null currency is passed on both to Money and to formatCurrency.
 */
internal fun Price.mapPrice(): Money {
    val currency = currencyCode.findCurrency()
    return Money(
        amount = value,
        currency = currency,
        formatted = formatCurrency(value, currency),
    )
}

/**
 * Matches on the promo state's stringRepresentation; unmatched states become NONE.
 */
internal fun UserAccountInfo.PromoState.findPromoState() = SubscriptionPromoState.entries.firstOrNull {
    it.value == stringRepresentation
} ?: SubscriptionPromoState.NONE

/**
 * Uppercasing with Locale.US keeps valueOf independent of the device locale. An unlisted state
 * makes valueOf throw IllegalArgumentException. billingPeriod recognizes only the exact strings
 * "1.month" and "1.year", unlike the substring match in mapToBillingPeriod.
 */
internal fun PaymentOrder.mapPaymentOrder(): PaymentOrderInfo = PaymentOrderInfo(
    id = id,
    description = description,
    purchaseValidTo = purchaseValidTo,
    canBeRenewed = isCanBeRenewed,
    canBeCanceled = isCanBeCanceled,
    orderState = SubscriptionStatus.valueOf(state.uppercase(Locale.US)),
    orderType = BillMethod.entries.firstOrNull { it.value == type } ?: BillMethod.CREDIT_CARD,
    nextPaymentDue = nextPaymentDue,
    productHandle = product_handle,
    billingPeriod = when (subscriptionDuration) {
        "1.month" -> BillingPeriod.MONTHLY
        "1.year" -> BillingPeriod.ANNUAL
        else -> null
    },
)

/**
 * A creditNextAccrualDate of zero or below becomes null. The Fable linked account is built only
 * when fable is present.
 */
internal fun mapAccountInfo(
    accountInfo: UserAccountInfo,
) = AccountInfoEntity(
    userId = accountInfo.id,
    email = accountInfo.email,
    paused = accountInfo.isPaused,
    promoState = accountInfo.subscriptionPromoState.findPromoState(),
    membershipInfo = accountInfo.membershipInfo.mapMembership(),
    subscriptionPlans = accountInfo.plans.map { mapPaymentPlan(it) },
    readingSpeedWpm = accountInfo.readingSpeedWpm,
    creditNextAccrualDate = accountInfo.creditNextAccrualDate.takeIf { it > 0 },
    unlockBalance = accountInfo.unlockBalance,
    convertiblePlans = accountInfo.convertiblePlans.map { mapPaymentPlan(it) },
    plansEligibility = LegacyPlansFlag.entries.firstOrNull {
        // An unrecognized plansEligibility defaults to LEGACY.
        it.value == accountInfo.plansEligibility
    } ?: LegacyPlansFlag.LEGACY,
    webCheckoutEnabled = accountInfo.webCheckoutEnabled,
    unlocksRolloutEnabled = accountInfo.unlocksRolloutEnabled,
    seamlessSyncEligible = accountInfo.seamlessSyncEligible,
    seamlessSyncReadingEnabled = accountInfo.seamlessSyncReadingEnabled,
    fableAccountInfo = accountInfo.fable?.let {
        FableLinkedAccountEntity(
            email = it.email,
            fableEverandLinkingUrl = it.fableEverandLinkingUrl,
        )
    },
)

/**
 * planType has no fallback here, so an unknown value becomes null rather than LEGACY as in
 * mapPaymentPlan.
 */
internal fun MembershipInfo.mapMembership() = MembershipInfoEntity(
    status = MembershipStatus.entries.firstOrNull { it.value == status } ?: MembershipStatus.NONE,
    endDateSec = endDateSeconds,
    billingDateSec = billDateSeconds,
    billingMethod = findBillMethod(billMethod),
    nextBillingPrice = nextBillPrice?.mapPrice(),
    nextBillingPriceFormatted = nextBillPriceString,
    creditWalletCache = creditCacheBust,
    isSubscriber = isSubscriber,
    paysAdditionalTax = paysAdditionalTax(),
    planType = PlanType.entries.firstOrNull { it.value == planType },
    currentPlan = currentPlan?.let { mapPaymentPlan(it) },
    nextPlan = nextPlan?.let { mapPaymentPlan(it) },
    unlocksUsedSinceLastAccrual = unlocksUsedSinceLastAccrual,
    activePromoOfferings = activePromoOfferings?.mapActivePromoOffering(),
)

/**
 * Returns null unless all three formatted prices are non-blank. The local vals shadow the
 * properties of the same names, and the check smart-casts them to non-null for the constructor.
 */
private fun ActivePromoOfferings.mapActivePromoOffering(): ActivePromo? {
    val originalPrice = originalPrice?.formattedPrice
    val discountedPrice = discountedPrice?.formattedPrice
    val discountDifference = discountDifference?.formattedPrice
    if (originalPrice.isNullOrBlank() || discountedPrice.isNullOrBlank() || discountDifference.isNullOrBlank()) {
        return null
    }
    return ActivePromo(
        originalPrice = originalPrice,
        discountedPrice = discountedPrice,
        discountDifference = discountDifference,
        monetaryDiscount = hasMonetaryDiscount,
    )
}

/**
 * Only the exact lowercase strings "standard" and "plus" are recognized; null or anything else
 * becomes LEGACY.
 */
private fun String?.findPlanType(): PlanType = when (this) {
    "standard" -> PlanType.STANDARD
    "plus" -> PlanType.PLUS
    else -> PlanType.LEGACY
}

/**
 * "year" is checked before "month". So "1.year" gives ANNUAL, "6.month" gives MONTHLY, and
 * "1.week" gives null.
 */
internal fun String.mapToBillingPeriod() = when {
    contains("year") -> BillingCycle.ANNUAL
    contains("month") -> BillingCycle.MONTHLY
    else -> null
}
