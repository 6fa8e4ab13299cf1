package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the manual plan transition promo row (SearchSection type 1). Like the other
 * search sections' models (EmptyWrapper, UserPublicationSearchModel) it adds no members: the row's
 * taps open the account flow themselves (PromoClickListener).
 */
class ManualTransitionModel : ViewModel()
