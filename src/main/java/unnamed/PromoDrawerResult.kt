package unnamed

/**
 * Outcome of HomeViewModel's CaseToNavigatePromoDrawer: the promo drawer was shown, or not (no
 * campaign modules for home, or navigation did not show it). SuspendWorkLambda kind 3 stops its
 * start-up prompt chain on SHOWN.
 */
enum class PromoDrawerResult {
    SHOWN,
    NOT_SHOWN,
}
