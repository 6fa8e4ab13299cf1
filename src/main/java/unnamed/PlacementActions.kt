package unnamed

/**
 * The embedded message placement's own events beside OnCtaTapped (PlacementViewModel.onAction):
 * [LoadAction] loads the placement of the view model's placement id, [ShownAction] reports that the
 * loaded placement was shown.
 */
object LoadAction : CtaEvent

object ShownAction : CtaEvent
