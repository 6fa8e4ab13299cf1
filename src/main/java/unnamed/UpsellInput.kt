package unnamed

/**
 * Input of AccountUpsellCase (CaseToNavigateToAccountUpsell): the screen the upsell is opened from
 * ([promoLocation], sent as "promo_location" and as the account flow's source) and the action
 * offered there ([promoDisplayMethod], the account flow's action).
 */
sealed class UpsellInput(
    val promoLocation: AppScreen,
    val promoDisplayMethod: AccountFlowAction?,
)

/** Upsell for the document being read now (the repository's current document). */
class UpsellRequest(
    promoLocation: AppScreen,
    promoDisplayMethod: AccountFlowAction?,
) : UpsellInput(promoLocation, promoDisplayMethod)

/** Upsell for the document [documentId]. */
class AccountUpsellInput(
    val documentId: Int?,
    appScreen: AppScreen,
    accessAction: AccountFlowAction?,
) : UpsellInput(appScreen, accessAction)
