package unnamed

/**
 * The collaborators the plan list's subscribe graph shares (AppComponent.multiHolder(): the
 * repository, the navigator, a tracker of its own and the logger); the mail-items case and the
 * Iterable push controller of the document action coordinator hold one.
 */
class MultiHolder(
    val repository: Repository,
    val navigator: Navigator,
    val tracker: AnalyticsTracker5,
    val logger: Logger,
)
