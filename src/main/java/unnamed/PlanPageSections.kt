package unnamed

/*
 * The fixed slots of a plan page's section list (AudioPlayerSink's checkout and plan change lists,
 * PlanPageUseCase, PlanSelectionUseCase): each marks its place in the list and carries nothing.
 */

/** The plan page's header slot (the upgrade page opens with it). */
object PlanHeaderSection : PlanSection() {
    override fun toString(): String = "PlanHeaderSection"
}

/** The plan page's footer slot. */
object PlanFooterSection : PlanSection() {
    override fun toString(): String = "PlanFooterSection"
}

/** The promo slot when a plan has a promo (trial days) to show. */
object PlanPromoSection : PlanSection() {
    override fun toString(): String = "PlanPromoSection"
}

/** The promo slot when no plan has a promo: the list keeps its shape, nothing is shown there. */
object NoPlanSection : PlanSection() {
    override fun toString(): String = "NoPlanSection"
}
