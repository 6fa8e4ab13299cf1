package unnamed

/**
 * A description header section of the plan page; SubscriptionHelpers turns each kind into its
 * header row: the plan description with or without its subtitle, the trial timeline's header, or the
 * manual-transition description (with its warning when the page is a manual transition).
 */
abstract class PlanDescriptionSection : PlanSection()

/** The plan description header with its subtitle. */
object PlanDescriptionWithSubtitle : PlanDescriptionSection() {
    override fun toString(): String = "PlanDescriptionWithSubtitle"
}

/** The plan description header without a subtitle. */
object PlanDescriptionWithoutSubtitle : PlanDescriptionSection() {
    override fun toString(): String = "PlanDescriptionWithoutSubtitle"
}

/** The header of the trial timeline. */
object TrialTimelineSection : PlanDescriptionSection() {
    override fun toString(): String = "TrialTimelineSection"
}

/** The manual-transition description header. */
object ManualTransitionDescription : PlanDescriptionSection() {
    override fun toString(): String = "ManualTransitionDescription"
}
