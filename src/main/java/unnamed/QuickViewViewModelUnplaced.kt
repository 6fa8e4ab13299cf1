package unnamed

/*
 * Kept out of every build (never-read values; ModelFactory case 0):
 * the constructor values of QuickViewViewModel that no built file reads, moved here word for word
 * from its constructor (between analyticsSender/documentRepository/navigator/dispatcher/feedbackCase).
 * Only the kept-out QuickViewContinuationUnbuiltCases (variants 1, 7 and the audio sample toggle)
 * reads tracker, imageLoader and logger; nothing reads followCase/unfollowCase. They come back with
 * the quick view's audio sample and follow cases.
 *
 *     /** Stops the audio sample of the document. */
 *     val tracker: UseCaseRunner,
 *     /** Records the screen view (ScreenViewRequest). */
 *     val imageLoader: UseCaseRunner,
 *     /** Loads the document's audio sample. */
 *     val logger: UseCaseRunner,
 *     /** Follows / unfollows the document's publication (FollowRequest / UnfollowRequest). */
 *     val followCase: UseCaseRunner,
 *     val unfollowCase: UseCaseRunner,
 */
