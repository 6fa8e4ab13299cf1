package unnamed

/**
 * The signed-in account as the app's entity, built from the server's UserAccountInfo by
 * AccountMapper.mapAccountInfo. Dates are in seconds; [creditNextAccrualDate] is null when the
 * server sends none (0).
 */
data class AccountInfoEntity(
    val userId: Int,
    val email: String?,
    val paused: Boolean,
    val promoState: SubscriptionPromoState,
    val membershipInfo: MembershipInfoEntity,
    val subscriptionPlans: List<PaymentPlanEntity>,
    val readingSpeedWpm: Float,
    val creditNextAccrualDate: Int?,
    val unlockBalance: Int?,
    val convertiblePlans: List<PaymentPlanEntity>,
    val plansEligibility: LegacyPlansFlag,
    val webCheckoutEnabled: Boolean,
    val unlocksRolloutEnabled: Boolean,
    val seamlessSyncEligible: Boolean,
    val seamlessSyncReadingEnabled: Boolean,
    val fableAccountInfo: FableLinkedAccountEntity?,
)
