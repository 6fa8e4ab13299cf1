package unnamed

/** A listener of the jump-back-in card that JumpBackInController chooses (its listeners). */
interface CardListener

/**
 * The home tab's listener of JumpBackInController: each card change (the jump-back-in or reading
 * history intro card, or none) becomes [host]'s header row of that type.
 */
class HomeCardListener(@JvmField val host: HomeScreenController) : CardListener
