package unnamed

/**
 * Why the promo drawer fragment went away (PromoDrawerFragment: the close button, or the fragment
 * destroyed without it), handed to the promo drawer's view model.
 */
enum class PromoDismissReason {
    X_CLICKED,
    CANCELLED,
}
