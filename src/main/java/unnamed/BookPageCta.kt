package unnamed

/**
 * What one call-to-action button of the book page header offers. The header builds the matching
 * book page action for each state (UnlockState carries whether pay-now is offered); a state it
 * does not know gets an empty action.
 */
abstract class BookPageCta

/** Plays the audiobook's sample. */
data object PlayAudiobookSampleCta : BookPageCta()

/** Opens the same title in the other brand's app. */
data object BrandCrosslinkCta : BookPageCta()

/** Opens the reader. */
data object ReadCta : BookPageCta()

/** Opens the reader on the preview. */
data object PreviewReadCta : BookPageCta()

/** Opens the podcast series this episode belongs to. */
data object PodcastSeriesDetailsCta : BookPageCta()

/** Shows titles related to this one. */
data object SeeRelatedTitlesCta : BookPageCta()

/** Starts the subscription flow. */
data object SubscribeBookPageCta : BookPageCta()

/** Shows the other titles of the series. */
data object SeeTitlesInSeriesCta : BookPageCta()

/** No action: the header's button stays empty and inert (the header's empty action). */
data object NoCta : BookPageCta()
