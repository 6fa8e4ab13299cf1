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

/**
 * The promo slot when a plan has a promo (trial days) to show: the plan description header with its
 * subtitle, one of the sections SubscriptionHelpers.buildPlanItems makes rows of (it has no branch
 * for a slot of its own).
 */
typealias PlanPromoSection = PlanDescriptionWithSubtitle

/** The promo slot when no plan has a promo: the plan description header without its subtitle. */
typealias NoPlanSection = PlanDescriptionWithoutSubtitle
