package unnamed

/**
 * The reader's account state as a document's upgrade header sees it (AudioPlayerSink.createPreview):
 * a free account is offered the document's Unlimited headers, a paying one its Premium headers, and
 * an anonymous reader or a subscribed author the headers for a document of unknown tier.
 */
enum class AccountState {
    Anonymous,
    FreeWithoutTrialSubscription,
    PayingWithoutTrialSubscription,
    AuthorSubscribed,
}
