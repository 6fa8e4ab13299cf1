package unnamed

/**
 * A promo a book page shows above its general info (ItemActionOutput.promos, handed to
 * BookPageContentAdapter.promoTypes): the failed-payment (dunning) banner, the read-free offer or
 * the manual plan transition, each at most once.
 */
sealed interface ItemActionPromo

object DunningPromoType : ItemActionPromo

object ReadFreePromoType : ItemActionPromo

object ManualTransitionPromoType : ItemActionPromo
