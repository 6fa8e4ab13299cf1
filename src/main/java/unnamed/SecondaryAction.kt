package unnamed

/**
 * The tap on an interactive placement's second call to action (PlacementViewModel.onAction), with the
 * link it opens, as [OnCtaTapped] carries the first one's.
 */
data class SecondaryAction(val deeplink: String) : CtaEvent
